/*
 * Shows a centered two-button dialog and reports the pressed button to a listener as a code, 0 for
 * the delete button and 1 for the move button, before closing itself. The listener and style are
 * fixed at construction, the views are bound once the layout is inflated, and the window is sized
 * each time the dialog starts.
 */
package com.valrirex.nas.ui.main.album;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

public class AlbumDeleteDialog2 extends DialogFragment {

    private boolean deleteMode = false;
    private TextView tvDeleteTip;
    private Button btnDelete;
    private String tag = "";
    private Button btnMove;
    private DialogListen mListener;

    /**
     * The type argument is 0 when the delete button is pressed and 1 when the move button is
     * pressed.
     */
    public interface DialogListen {
        void onItemClick(int type);
    }

    public AlbumDeleteDialog2() {
        // With this constructor mListener stays null, so both buttons close the dialog without
        // reporting anything.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * The listener is held only in this field and is called on every button press. A dialog
     * recreated by the framework has none, so its buttons only close it.
     */
    public AlbumDeleteDialog2(DialogListen mListener) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = mListener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_album_delete2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        tvDeleteTip = view.findViewById(R.id.tv_delete_tip);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnMove = view.findViewById(R.id.btn_move);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), so it is called while the fragment is still
                // attached.
                if (mListener != null) {
                    mListener.onItemClick(0);
                }
                dismiss();
            }
        });

        btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(1);
                }
                dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not being shown as a dialog, and then the
        // window setup is skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The width is 80% of the screen width, truncated by the int cast; a 1080 px wide
            // screen gives 864 px.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Together with the outside-touch setting, this lets both back and a tap outside the
            // dialog close it without calling the listener.
            setCancelable(true);
            window.setAttributes(layoutParams);
        }
    }

}
