/*
 * Dialog fragment offering two port choices, default and custom, with a check mark beside the
 * current one. currentSelect is 0 for default and 1 for custom. Tapping an option changes it and
 * redraws the marks, and only confirm gives it to the listener before closing. Title and selection
 * are kept in the saved instance state, but only the three-argument constructor sets the listener.
 * After a rebuild through the no-argument constructor, the title and mark come back and confirm
 * just dismisses.
 */
package com.valrirex.nas.ui.netservice;

import android.content.DialogInterface;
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

public class FTPSetPortDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvCancel, tvConfirm, tvTitle, tvDefault, tvCustom;
    private ImageView ivSelect1, ivSelect2;
    private OnItemClickListener mSelectListener;
    private String mTitle, tag = "";
    /**
     * The two option taps set 0 for default and 1 for custom; refreshSelect treats any nonzero
     * value as custom.
     */
    private int currentSelect = 0;

    public FTPSetPortDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public FTPSetPortDialog(String title, int current, OnItemClickListener listener) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        mTitle = title;
        currentSelect = current;
        mSelectListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when saved state exists. A missing selection key falls back to the field's
        // current value, and a missing title gives null.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("ftp_port_title");
            currentSelect = savedInstanceState.getInt("ftp_port_select", currentSelect);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read back in onCreate, or the title and selection are
        // lost on recreation.
        super.onSaveInstanceState(outState);
        outState.putString("ftp_port_title", mTitle);
        outState.putInt("ftp_port_select", currentSelect);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ftp_port_set, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);

        tvDefault = view.findViewById(R.id.tv_port_default);
        tvCustom = view.findViewById(R.id.tv_port_custom);
        ivSelect1 = view.findViewById(R.id.iv_select);
        ivSelect2 = view.findViewById(R.id.iv_select1);
        tvConfirm = view.findViewById(R.id.dialog_message_confirm_btn);
        tvCancel = view.findViewById(R.id.dialog_message_cancel_btn);
        tvDefault.setOnClickListener(this);
        tvCustom.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Draws the first marks from currentSelect; it has to run after the two image views are
        // found, since refreshSelect uses them.
        refreshSelect();

    }

    /**
     * Exactly one mark is visible: ivSelect1 for 0, and ivSelect2 for any other value such as 1.
     */
    private void refreshSelect() {
        if (currentSelect == 0) {
            ivSelect1.setVisibility(View.VISIBLE);
            ivSelect2.setVisibility(View.GONE);
        } else {
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.VISIBLE);
        }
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

            // Same sizing as the other FTP dialogs: the ScreenUtils width less 80, centered, with
            // the height wrapping the content.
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
            // Option taps change the selection only inside the dialog. The listener hears nothing
            // until confirm, and cancel, back or an outside touch drop the change.
            case R.id.tv_port_default:
                currentSelect = 0;
                refreshSelect();
                break;
            case R.id.tv_port_custom:
                currentSelect = 1;
                refreshSelect();

                break;
            case R.id.dialog_message_confirm_btn://确定

                if (mSelectListener != null) {
                    mSelectListener.onItemClick(currentSelect);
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

    public interface OnItemClickListener {

        /**
         * selectType is currentSelect at the moment of confirm: 0 for default, 1 for custom unless
         * the constructor passed another value.
         */
        void onItemClick(int selectType);

    }
}
