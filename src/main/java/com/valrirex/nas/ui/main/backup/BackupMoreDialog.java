/*
 * Shows a bottom dialog with two actions, upload and delete, and reports a tap as index 0 or 1 to
 * the DialogListen given at construction. onStart pins the window to the bottom at full width,
 * with no dim and no focus, and lets an outside touch dismiss it. setHasUpload applies the upload
 * action's enabled look after a short delay.
 */
package com.valrirex.nas.ui.main.backup;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.SetTextViewDrawable;

public class BackupMoreDialog extends DialogFragment {
    private TextView tvUpload;
    private TextView tvDelete;
    private DialogListen mListener;

    /**
     * With this constructor mListener stays null, so both actions do nothing.
     */
    public BackupMoreDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public BackupMoreDialog(DialogListen dialogListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        mListener = dialogListen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_backup_more, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvUpload = view.findViewById(R.id.tv_upload);
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // 0 means upload and 1 means delete; the caller tells them apart by this
                    // index.
                    mListener.onItemClick(0);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(1);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() returns null when the fragment is hosted without a dialog, so the window
        // setup is skipped.
        if (getDialog() != null) {
            Window window = this.getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams l = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            l.width = ViewGroup.LayoutParams.MATCH_PARENT;
            l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            l.dimAmount = 0f;
            // Assigning replaces all existing window flags. The dialog then takes no input focus,
            // so keys and the soft keyboard stay with the window behind it.
            l.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(l);
        }
    }

    public void setHasUpload(boolean hasUpload) {
        // The 300 ms delay lets the views be created first. If they still are not there, or the
        // fragment is detached, the call does nothing. When hasUpload is true, upload is disabled
        // with the banned icon and grey text; when false, it is enabled with the normal icon and
        // black text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvUpload == null || getContext() == null) {
                    return;
                }
                tvUpload.setEnabled(!hasUpload);
                SetTextViewDrawable.setTopView(tvUpload, !hasUpload ? R.mipmap.icon_enable_backup : R.mipmap.icon_ban_backup);
                tvUpload.setTextColor(hasUpload ? getContext().getResources().getColor(R.color.gray_99) : getContext().getResources().getColor(R.color.black));
            }
        }, 300);

    }

    public interface DialogListen {
        void onItemClick(int pos);
    }
}
