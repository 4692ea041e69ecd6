/*
 * Shows a non-modal banner at the top of the screen with counts of unused and used disks. The
 * close icon only dismisses it. The other clickable view calls confirmClick and then dismisses.
 * The window is undimmed and not focusable, so the screen behind stays usable while the banner is
 * up.
 */
package com.valrirex.nas.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

public class DiskNoUsedDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Both counts are formatted into the tip text, with unused as the first argument.
     */
    private int unused, hasused;
    private ClickListen clickListen;
    private TextView tvConfirm;
    private ImageView ivClose;
    private TextView tvTip;
    private String tag = "";

    /**
     * The counts stay 0 and the listener stays null. onViewCreated dismisses such an instance
     * straight away.
     */
    public DiskNoUsedDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * The values live only in fields, so a framework-recreated copy comes up through the no-arg
     * constructor instead.
     */
    public DiskNoUsedDialog(int unused, int hasused, ClickListen clickListen) {
        super();
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.unused = unused;
        this.hasused = hasused;
        this.clickListen = clickListen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_disk_no_used, container, false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Cancelable is set before the dialog is built, so the new dialog starts cancelable.
        setCancelable(true);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (clickListen == null) {
            // Recreated by the framework without the counts or the listener, so there is nothing to
            // show, and with no listener its buttons could not close it.
            super.onViewCreated(view, savedInstanceState);
            dismiss();
            return;
        }
        tag = getTag();
        tvConfirm = view.findViewById(R.id.tv_go_setting);
        ivClose = view.findViewById(R.id.iv_close);
        tvTip = view.findViewById(R.id.tv_tip);
        // The format string receives unused first and hasused second.
        tvTip.setText(getString(R.string.disk_no_used_tip, unused, hasused));
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null){
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            // Pins the banner to the top, at 90% of the screen width and a fixed 100 dp height
            // converted to pixels.
            window.setGravity(Gravity.TOP);
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            params.height = ScreenUtils.dip2px(getContext(), 100);
            setCancelable(true);
            // A dim amount of zero leaves the screen behind unshaded.
            params.dimAmount = 0.0f;
            // Assigning the flags replaces any flags set before rather than adding to them.
            // FLAG_NOT_FOCUSABLE keeps key input away from the banner and lets touches outside it
            // reach the window behind.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener. Any view other than iv_close is treated as the
        // confirm action.
        if (clickListen != null){
            if (v.getId() == R.id.iv_close){
                dismiss();
            } else {
                clickListen.confirmClick();
                dismiss();
            }
        }
    }

    public interface ClickListen{
        void cancelClick();
        void confirmClick();
    }
}
