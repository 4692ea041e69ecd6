/*
 * Dialog fragment for choosing the FTP passive-mode port range, with min and max fields prefilled
 * from the constructor. Confirm requires both fields, parses them as ints and checks that min is
 * at least 1025 and max at most 65535. If these checks pass, it gives the pair to the listener and
 * closes. Any failed check shows a toast and keeps the dialog open. The no-argument constructor
 * leaves both ports at 0 and no listener, so the fields then show 0.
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
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.ToastUtil;

public class FTPSetPassivePortDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvCancel, tvConfirm, tvTitle;
    private OnItemClickListener mSelectListener;
    private String  tag = "";
    private EditText editTextMin, editTextMax;
    private int minPort, maxPort;

    public FTPSetPassivePortDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * Arguments arrive as min then max and are held only in fields until onViewCreated writes them
     * into the two edit texts.
     */
    public FTPSetPassivePortDialog(int min, int max, OnItemClickListener listener) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        maxPort = max;
        minPort = min;
        mSelectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ftp_set_passiv_port, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();

        editTextMin = view.findViewById(R.id.ftp_port_min);
        editTextMax = view.findViewById(R.id.ftp_port_max);
        editTextMax.setText(String.valueOf(maxPort));
        editTextMin.setText(String.valueOf(minPort));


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
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams wl;
            wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            // Width is the ScreenUtils width minus 80, so 720 gives 640. The window is centered,
            // wraps its content, and can be closed by back or an outside touch.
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

                String maxPort1 = editTextMax.getText().toString();
                String minPort1 = editTextMin.getText().toString();
                // Both fields must hold text; either one empty stops here with the empty-port
                // message.
                if(TextUtils.isEmpty(maxPort1) || TextUtils.isEmpty(minPort1)){
                    ToastUtil.showToastShort(getResources().getString(R.string.ftp_port_empty));
                    return;
                }
                int min;
                int max;
                try {
                    min = Integer.valueOf(minPort1);
                    max = Integer.valueOf(maxPort1);
                } catch (NumberFormatException e) {
                    ToastUtil.showToastShort(getResources().getString(R.string.ftp_passive_port_out));
                    return;
                }
                // Only min's lower bound and max's upper bound are tested. For example 1025 and
                // 65535 pass, 1024 and 50000 fail on min, and 30000 and 70000 fail on max.
                if(max > 65535 || min < 1025){
                    ToastUtil.showToastShort(getResources().getString(R.string.ftp_passive_port_out));
                    return;
                }
                if (mSelectListener != null) {
                    // The listener gets min first, in the interface's parameter order.
                    mSelectListener.onItemClick( min,max);
                }

                dismiss();
                break;
            case R.id.dialog_message_cancel_btn://取消
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the parsed range once per successful confirm, before the dialog dismisses itself.
     */
    public interface OnItemClickListener {

        void onItemClick(int min,int max);

    }
}
