/*
 * Dialog fragment for entering a passive-mode IP address, prefilled with the address given to its
 * constructor. Confirm strips a leading "WAN:" marker, checks the rest with
 * NetworkUtils.isValidIPAddress, then hands it to the listener and closes; cancel just closes.
 * Title, address and listener come only from the three-argument constructor. The no-argument one
 * leaves the title null, the address empty and no listener.
 */
package com.valrirex.nas.ui.netservice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.ToastUtil;

public class FTPSetPassiveIPDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvCancel, tvConfirm, tvTitle;
    private OnItemClickListener mSelectListener;
    private String mTitle, tag = "", ip = "";
    private EditText editText;

    public FTPSetPassiveIPDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * Arguments are only held in fields here; onViewCreated later writes the title and address
     * into the views.
     */
    public FTPSetPassiveIPDialog(String title, String ip, OnItemClickListener listener) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        mTitle = title;
        this.ip = ip;
        mSelectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ftp_set_passiv_ip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        editText = view.findViewById(R.id.ftp_ip_ed);
        editText.setText(ip);

        tvConfirm = view.findViewById(R.id.dialog_message_confirm_btn);
        tvCancel = view.findViewById(R.id.dialog_message_cancel_btn);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);


    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // Both an outside touch and the back key dismiss without calling the listener, which
            // is reached only through confirm.
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams wl;
            wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            // Width is the ScreenUtils screen width minus 80, so a 1080-wide screen gives 1000;
            // the window is centered and its height wraps its content.
            int width = ScreenUtils.getScreenWidth(getContext()) - 80;
            wl.width = width;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setCancelable(true);//是否能够被回退按键关闭掉
            window.setAttributes(wl);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_message_confirm_btn://确定
                // Empty text is rejected before the marker is looked at, and the dialog stays
                // open.
                String str = editText.getText().toString();
                // The device's default comes prefilled as "WAN:" and the address; the prefix is
                // dropped, and an address set before comes back without it.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToastShort(getResources().getString(R.string.ip_format_error));
                    return;
                }
                if (str.startsWith("WAN:")) {
                    str = str.substring(4);
                }
                if (!NetworkUtils.isValidIPAddress(str)) {
                    ToastUtil.showToastShort(getResources().getString(R.string.ip_format_error));
                    return;
                }
                // The listener receives the address without the prefix, then the dialog closes. A
                // failed check keeps the dialog open for correction.
                if (mSelectListener != null) {
                    mSelectListener.onItemClick(str);
                }

                dismiss();
                break;
            // Closes without calling the listener, so the caller's address is left as it was.
            case R.id.dialog_message_cancel_btn://取消
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Called once per successful confirm, just before dismiss, with the address after the marker
     * step and the validity check.
     */
    public interface OnItemClickListener {

        void onItemClick(String  str);

    }
}
