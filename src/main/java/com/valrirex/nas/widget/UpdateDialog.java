/*
 * Shows a centred, cancellable update prompt with title, message and version text and cancel and
 * confirm buttons. It reports the choice through ClickListen and then closes itself. The texts and
 * the listener come in through the four-argument constructor and wait in fields until
 * onViewCreated copies them into the inflated layout. onStart then makes the window 90% of the
 * screen width and as tall as its content.
 */
package com.valrirex.nas.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContext;
    private TextView tvVersion;
    private TextView tvCancel;
    private TextView tvConfirm;
    private String tag = "";
    private String title;
    private String message;
    private String version;

    private ClickListen clickListen;

    /**
     * Applies the untitled DialogStyle; the four-argument constructor chains here first so it gets
     * the same style.
     */
    public UpdateDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public UpdateDialog(String title, String message, String version, ClickListen clickListen) {
        this();
        this.title = title;
        this.message = message;
        this.version = version;
        this.clickListen = clickListen;
    }

    /**
     * 在该方法加载布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    /**
     * 初始化dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * 在该方法处理dialog中的事件(即是在onCreateView方法之后)
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        tag = getTag();
        tvTitle = view.findViewById(R.id.dialog_message_title);
        tvContext = view.findViewById(R.id.dialog_message_content);
        tvVersion = view.findViewById(R.id.dialog_message_version);
        tvCancel = view.findViewById(R.id.dialog_message_cancel_btn);
        tvConfirm = view.findViewById(R.id.dialog_message_confirm_btn);
        // A null or empty string leaves the layout's own default text in place, so each of the
        // three strings may be omitted.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvContext.setText(message);
        }
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText(version);
        }

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 设置窗口宽度和高度，当然也可以设置dialog的位置
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // Tapping outside or pressing back closes the dialog without going through onClick, so
            // neither callback fires in that case.
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Width is the reported screen width times 0.9, truncated to an int: for a width of
            // 1080 the dialog is 972 wide.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(params);
        }
    }

    /**
     * cancelClick answers the cancel button and confirmClick the confirm button; onClick dismisses
     * the dialog after either one.
     */
    public interface ClickListen {
        void cancelClick();

        void confirmClick();
    }

    @Override
    public void onClick(View v) {
        // Without a listener neither button does anything, not even close the dialog. Any id other
        // than the cancel button is treated as confirm.
        if (clickListen != null) {
            if (v.getId() == R.id.dialog_message_cancel_btn) {
                clickListen.cancelClick();
                dismiss();
            } else {
                clickListen.confirmClick();
                dismiss();
            }
        }
    }

}
