/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a four-column grid of
 * upload choices built by ModuleAdapter. Tapping a choice passes its position to the DialogListen
 * given in the constructor and then dismisses the dialog. The close icon is hidden, so the dialog
 * closes on a choice, a tap outside it or the back key.
 */
package com.valrirex.nas.ui.main.album;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.home.ModuleAdapter;

public class AlbumUploadTypeDialog extends DialogFragment {
    private ModuleAdapter adapter;
    private RecyclerView rvAdd;
    private int[] resid;
    private DialogListen mListener;
    private String tag = "";
    private DismissListen dismissListen;
    private ImageView ivCancel;

    /**
     * This no-argument form is the one used when the fragment is recreated, so mListener is then
     * null and taps only dismiss the dialog.
     */
    public AlbumUploadTypeDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public AlbumUploadTypeDialog(DialogListen mListener) {
        this();
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_album_file_upload, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tag = getTag();
        rvAdd = view.findViewById(R.id.rv_upload_type);
        ivCancel =  view.findViewById(R.id.iv_close);
        ivCancel.setVisibility(View.GONE);
        // The icons pair by index with the strings of album_upload_type, and the position handed
        // to the listener is that index.
        resid = new int[]{R.mipmap.phone_pic, R.mipmap.phone_video, R.mipmap.dev_pic, R.mipmap.dev_video};
        adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.album_upload_type),resid);
        rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mListener is null when the dialog was created without a listener; the dialog
                // still dismisses.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }

                dismiss();
            }
        });
        rvAdd.setAdapter(adapter);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog and its window exist by then;
        // getDialog returns null when the fragment shows no dialog.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Dims the screen behind the sheet to 30%.
            windowParams.dimAmount = 0.3f;
            setCancelable(true);
            window.setAttributes(windowParams);

        }
    }

    public interface DialogListen {
        void onItemClick(int position);
    }

    public void setDismissListen(DismissListen dismissListen) {
        this.dismissListen = dismissListen;
    }

    public interface DismissListen {
        void ondismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
