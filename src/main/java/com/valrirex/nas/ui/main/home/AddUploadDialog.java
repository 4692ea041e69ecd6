/*
 * Shows a bottom-anchored, full-width dialog holding a four-column grid of upload choices, and
 * reports the tapped grid position to a DialogListen. The fragment tag given when the dialog is
 * shown picks the labels: "secret_space" selects the secret-space label array, and any other tag
 * selects the general one. The same seven icons are used with either label set. Tapping a cell
 * dismisses the dialog and then forwards its position, while the cancel icon only dismisses.
 */
package com.valrirex.nas.ui.main.home;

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
import com.valrirex.nas.utils.MMKVUtil;

public class AddUploadDialog extends DialogFragment {
    private RecyclerView rvAdd;
    private ImageView ivCancel;
    private String tag = "";
    private DialogListen mListener;

    /**
     * With this constructor mListener stays null, so a tap only closes the dialog, and the two
     * stored upload flags are not reset.
     */
    public AddUploadDialog(){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * Each dialog built with a listener resets the stored hide_upload and album_upload flags to
     * false before it is shown.
     */
    public AddUploadDialog(DialogListen listen){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = listen;
        MMKVUtil.getInstance().putBoolean("hide_upload",false);
        MMKVUtil.getInstance().putBoolean("album_upload",false);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_upload, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getTag() returns the tag passed when the fragment was shown. A null tag fails the
        // "secret_space" comparison below, so it gets the general labels.
        tag = getTag();
        rvAdd = view.findViewById(R.id.rv_add);
        ivCancel = view.findViewById(R.id.iv_cancel);
        // The seven icons are passed alongside whichever label array is chosen, in the same order
        // for both.
        int[] imgs=new int[]{R.mipmap.file_type_pic1,R.mipmap.file_type_video1,R.mipmap.file_type_doc1,R.mipmap.file_type_audio,R.mipmap.file_type_other,R.mipmap.file_type_new,R.mipmap.file_type_move};
        String[] texts = "secret_space".equals(tag) ? getResources().getStringArray(R.array.add_upload_secret) : getResources().getStringArray(R.array.add_upload);
        ModuleAdapter adapter = new ModuleAdapter(getContext(),texts,imgs);
        adapter.setItemType(1);
        rvAdd.setLayoutManager(new GridLayoutManager(getContext(),4));
        adapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog is dismissed before the listener runs, and the listener gets the raw
                // grid position, e.g. 0 for the first cell.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        rvAdd.setAdapter(adapter);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped in that case.
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            setCancelable(true);
            // Writing the attributes back applies the full width, and the window is also anchored
            // to the bottom of the screen.
            window.setAttributes((WindowManager.LayoutParams) params);
        }

    }

    public interface DialogListen{
        void onItemClick(int position);
    }

}
