/*
 * Shows a centered confirmation dialog with an SMS-code field, whose buttons depend on the
 * logged-in user's type. A constructor stores the title, message and ClickListen. onViewCreated
 * binds the views and fills them from those fields and from MyConstants.getUserInfo(), and onStart
 * sizes the window. Button taps reach ClickListen as a status string, while taps on the code tip
 * go to a separate ClickListenForEditView. startCountDown and getMsgCode touch views, so they work
 * only after the view exists; dismissing stops the SMS countdown.
 */
package com.valrirex.nas.ui.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.utils.TxtSpannableUtil;

public class UnbindDialog extends DialogFragment implements View.OnClickListener {
    private String title;
    private String cancelTxt, confirmTxt;
    private String message;
    private int editTextMaxLength;
    private boolean showEditText;
    private boolean singleButton;
    private String editTextTip;
    private ClickListen clickListen;
    private String tag = "";
    private TextView tvTitle, tvContext, tvCancel, tvConfirm, tvEditTip, tvDeleteData, tvSaveData, tvPhone;
    private EditText editText;
    private ClickListenForEditView clickListenForEditView;
    private String msgCode = "";

    /**
     * Used when the framework re-creates the fragment; no listener or text is set, so the title
     * and message are hidden and button taps only dismiss.
     */
    public UnbindDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public UnbindDialog(String message, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.clickListen = clickListen;
        this.message = message;
    }


    /**
     * Both title and message given: the title gets the smaller top padding chosen in
     * onViewCreated.
     */
    public UnbindDialog(String title, String message, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
        this.clickListen = clickListen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_unbind_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        tvTitle = (TextView) view.findViewById(R.id.dialog_message_title);
        tvContext = (TextView) view.findViewById(R.id.dialog_message_content);
        tvCancel = (TextView) view.findViewById(R.id.dialog_message_cancel_btn);
        tvConfirm = (TextView) view.findViewById(R.id.dialog_message_confirm_btn);
        tvEditTip = (TextView) view.findViewById(R.id.dialog_message_content_ed_tip);
        editText = (EditText) view.findViewById(R.id.dialog_message_content_ed);
        tvDeleteData = (TextView) view.findViewById(R.id.tv_unbind_delete);
        tvSaveData = (TextView) view.findViewById(R.id.tv_unbind_save);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone_send);

        // User type 1 gets the two buttons that report "save" and "delete"; every other type gets
        // the single confirm button that reports "normal". INVISIBLE keeps the hidden pair's space
        // in the layout, while GONE removes the confirm button's.
        if (MyConstants.getUserInfo().getType() == 1) {
            tvSaveData.setVisibility(View.VISIBLE);
            tvDeleteData.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvSaveData.setVisibility(View.INVISIBLE);
            tvDeleteData.setVisibility(View.INVISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // Padding is in pixels: with a message below, the title only needs 40 on top; alone,
            // it is padded 80 above and 60 below to fill the dialog.
            if (!TextUtils.isEmpty(message)) {
                tvTitle.setPadding(0, 40, 0, 0);
            } else {
                tvTitle.setPadding(0, 80, 0, 60);
            }
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvContext.setVisibility(View.VISIBLE);
            TxtSpannableUtil txtSpannableUtil = new TxtSpannableUtil(message);
            // The part between the first and the last full-width comma turns red. For "A，B，C"
            // indexOf gives 1, so the span starts at 2, and lastIndexOf gives 3, so only "B" is
            // colored.
            txtSpannableUtil.setSpanColor(MyApplication.getColorByResId(R.color.red), message.indexOf("，") + 1, message.lastIndexOf("，"));
            tvContext.setText(txtSpannableUtil.build());
        } else {
            tvContext.setVisibility(View.GONE);
        }
        // Without custom texts the buttons keep the labels set in the layout.
        if (!TextUtils.isEmpty(cancelTxt)) {
            tvCancel.setText(cancelTxt);
        }
        if (!TextUtils.isEmpty(confirmTxt)) {
            tvConfirm.setText(confirmTxt);
        }
        if (singleButton) {
            tvCancel.setVisibility(View.GONE);
        }
        // editTextMaxLength of zero or less leaves the field without a length limit.
        if (showEditText) {
            editText.setVisibility(View.VISIBLE);
            if (editTextMaxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(editTextMaxLength)};
                editText.setFilters(filters);
            }
            if (!TextUtils.isEmpty(editTextTip)) {
                // The tip text pre-fills the field and the cursor goes to its end so typing
                // appends.
                editText.setText(editTextTip);
                editText.setSelection(editTextTip.length());
            }
        }

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvDeleteData.setOnClickListener(this);
        tvSaveData.setOnClickListener(this);

        tvEditTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog re-created by the framework has no edit-view listener.
                if (clickListenForEditView != null) {
                    clickListenForEditView.confirmClick();
                }
            }
        });
        // The target number is masked by StringUtil.hidePhoneNumber before it is shown after the
        // sms_code_send_to prefix.
        tvPhone.setText(getResources().getString(R.string.sms_code_send_to) + StringUtil.hidePhoneNumber(MyConstants.getUserInfo().getPhone()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Width is 90% of the screen width, truncated; on a 1080-pixel-wide screen that is
            // 972, and height wraps the content.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Re-created by the framework, the dialog has no caller to report to.
        if (clickListen == null) {
            dismiss();
            return;
        }
        // Only cancel dismisses here; the three confirm statuses leave the dialog open, so the
        // listener can read getMsgCode and close it when it is done.
        switch (v.getId()) {
            case R.id.dialog_message_cancel_btn:
                clickListen.cancelClick();
                dismiss();
                break;
            case R.id.dialog_message_confirm_btn:
                clickListen.confirmClick("normal");
                break;
            case R.id.tv_unbind_delete:
                clickListen.confirmClick("delete");
                break;
            case R.id.tv_unbind_save:
                clickListen.confirmClick("save");
                break;
            default:
                break;
        }
    }


    public void setClickListenForEditView(ClickListenForEditView clickListenForEditView) {
        this.clickListenForEditView = clickListenForEditView;
    }

    /**
     * Reads the current field text; editText is assigned in onViewCreated, so calling this earlier
     * throws a NullPointerException.
     */
    public String getMsgCode() {
        return editText.getText().toString();
    }

    /**
     * Runs the countdown on the tip view, so the view must already be created.
     */
    public void startCountDown() {
        GetSMSCodeUtil.countDownTimer(tvEditTip);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown on every dismissal, so it does not keep updating a view that is
        // gone.
        GetSMSCodeUtil.stopCountDown();
    }

    /**
     * confirmClick gets "normal", "delete" or "save" depending on the button tapped.
     */
    public interface ClickListen {
        void confirmClick(String status);

        void cancelClick();
    }

    public interface ClickListenForEditView {
        void confirmClick();
    }
}
