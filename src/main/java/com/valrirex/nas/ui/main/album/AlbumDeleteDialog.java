/*
 * Centered dialog with a checkbox and two buttons. The move button reports the checkbox state to a
 * DialogListen and closes; the other button only closes. The listener comes from the constructor
 * or, when none was given, from a parent fragment or activity that implements DialogListen,
 * checked in that order. The fragment tag backup_album_manager hides the tip text and relabels the
 * delete button as cancel.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

public class AlbumDeleteDialog extends DialogFragment {
    private TextView tvDeleteTip;
    private CheckBox cbDelete;
    private Button btnDelete;
    private Button btnMove;
    private DialogListen mListener;
    /**
     * Mirrors the checkbox and starts unchecked, so pressing move without touching it reports 1.
     */
    private boolean deleteMode = false;
    private String tag = "";

    /**
     * The no-argument form is what the framework uses to recreate the fragment; the listener is
     * then found in onViewCreated instead.
     */
    public AlbumDeleteDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public AlbumDeleteDialog(DialogListen mListener) {
        this();
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_album_delete, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag is the one given when the dialog was shown, and it picks the layout variant
        // below.
        tag = getTag();
        if (mListener == null) {
            if (getParentFragment() instanceof DialogListen) {
                mListener = (DialogListen) getParentFragment();
            } else if (getActivity() instanceof DialogListen) {
                mListener = (DialogListen) getActivity();
            }
        }
        tvDeleteTip = view.findViewById(R.id.tv_delete_tip);
        cbDelete = view.findViewById(R.id.cb_delete);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnMove = view.findViewById(R.id.btn_move);

        if ("backup_album_manager".equals(tag)) {
            tvDeleteTip.setVisibility(View.GONE);
            btnDelete.setText(getContext().getResources().getString(R.string.cancel));
        }

        cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deleteMode = isChecked;
            }
        });
        // Closes without calling the listener, so no choice is reported.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Checked reports 0 and unchecked reports 1.
                    mListener.onItemClick(deleteMode ? 0 : 1);
                }
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The width is the screen width minus 90, e.g. 1080 gives 990, so a margin shows on
            // both sides; the height wraps the content.
            mLayoutParams.width = ScreenUtils.getScreenWidth(getContext()) - 90;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(mLayoutParams);
        }
    }

    /**
     * Receives the move choice as 0 when the checkbox was checked and 1 when it was not.
     */
    public interface DialogListen {
        void onItemClick(int delete);
    }
}
