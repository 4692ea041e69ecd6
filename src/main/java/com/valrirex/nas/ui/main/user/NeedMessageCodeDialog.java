/*
 * Shows a confirmation dialog with a message, an optional input field for a message code, and a
 * tip view that asks the caller to send a code. The constructors set the text and the ClickListen.
 * onViewCreated applies those fields once, and uses the fragment tag to choose the message styling
 * and whether a button click closes the dialog. startCountDown runs a countdown on the tip view,
 * and onDismiss stops it.
 */
package com.valrirex.nas.ui.main.user;

import android.annotation.SuppressLint;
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
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.utils.TxtSpannableUtil;

@SuppressLint("ValidFragment")
public class NeedMessageCodeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Copied from getTag() in onViewCreated. The tags "loginout_other" and "delete_user" change
     * how the message is coloured.
     */
    private String tag = "";
    private String title;
    private String message;
    private String cancelTxt;
    private String confirmTxt;
    private boolean singleButton;
    private boolean showEditText;
    private String editTextTip;
    private int editTextMaxLength;
    private ClickListen clickListen;
    private TextView tvTitle, tvContext, tvCancel, tvConfirm, tvEditTip;
    private EditText editText;
    private String msgCode = "";
    private ClickListenForEditView clickListenForEditView;

    /**
     * Title, message and listener stay null here, so both text views are hidden and onClick
     * returns right after dismissing.
     */
    public NeedMessageCodeDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @SuppressLint("ValidFragment")
    public NeedMessageCodeDialog(String message, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.clickListen = clickListen;
        this.message = message;
    }

    @SuppressLint("ValidFragment")
    public NeedMessageCodeDialog(String title, String message, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
        this.clickListen = clickListen;
    }

    public interface ClickListen {
        public void confirmClick();

        public void cancelClick();
    }

    public interface ClickListenForEditView {
        public void confirmClick();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_message_code, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tag = getTag();
        tvTitle = view.findViewById(R.id.dialog_message_title);
        tvContext = view.findViewById(R.id.dialog_message_content);
        tvCancel = view.findViewById(R.id.dialog_message_cancel_btn);
        tvConfirm = view.findViewById(R.id.dialog_message_confirm_btn);
        tvEditTip = view.findViewById(R.id.dialog_message_content_ed_tip);
        editText = view.findViewById(R.id.dialog_message_content_ed);

        // Padding is in pixels: a title with a message below gets 40 on top, and a title alone
        // gets 80 above and 60 below.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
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
            if ("loginout_other".equals(tag)) {
                tvContext.setText(message);
            } else {
                // highlight the part of the message between single quotes
                TxtSpannableUtil txtSpannableUtil = new TxtSpannableUtil(message);
                // Example: for the message "Remove 'abc'?", indexOf gives 7, so the span starts at
                // 8, and lastIndexOf gives 11, so "abc" is coloured. The colour is red for the
                // "delete_user" tag and the primary colour otherwise.
                txtSpannableUtil.setSpanColor("delete_user".equals(tag) ? MyApplication.getColorByResId(R.color.red)
                        : MyApplication.getColorByResId(R.color.colorPrimary), message.indexOf("'") + 1, message.lastIndexOf("'"));
                tvContext.setText(txtSpannableUtil.build());
            }

        } else {
            tvContext.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(cancelTxt)) {
            tvCancel.setText(cancelTxt);
        }

        if (!TextUtils.isEmpty(confirmTxt)) {
            tvConfirm.setText(confirmTxt);
        }

        // With a single button only confirm stays visible, so cancelClick cannot be triggered from
        // the dialog.
        if (singleButton) {
            tvCancel.setVisibility(View.GONE);
        }
        if (showEditText) {
            editText.setVisibility(View.VISIBLE);
            // A max length of 0 or less adds no length filter.
            if (editTextMaxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(editTextMaxLength)};
                editText.setFilters(filters);
            }
            if (!TextUtils.isEmpty(editTextTip)) {
                // The tip is inserted as real prefilled text, not as a hint, and the cursor is
                // placed after it.
                editText.setText(editTextTip);
                editText.setSelection(editTextTip.length());
            }
        }


        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        tvEditTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClickListenForEditView must be called before the tip view can be tapped,
                // since the listener is called without a null check.
                clickListenForEditView.confirmClick();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // Both touching outside the dialog and pressing Back cancel it, and either one
            // triggers onDismiss and stops the countdown.
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Example: on a screen 1080 pixels wide the dialog is 972 pixels wide, and its height
            // fits its content.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(layoutParams);
        }
    }


    @Override
    public void onClick(View v) {
        // With the "delete_user", "switch_host" and "clear_account" tags the dialog stays open
        // after either button is pressed, so the caller must dismiss it. With any other tag it
        // closes before the listener runs.
        if (!"delete_user".equals(getTag()) && !"switch_host".equals(getTag()) && !"clear_account".equals(getTag())) {
            dismiss();
        }
        if (clickListen == null) {
            return;
        }

        if (v.getId() == R.id.dialog_message_cancel_btn) {
            clickListen.cancelClick();
        } else {
            // In edit mode confirm only keeps the field visible and never calls confirmClick, so
            // the caller has to read the code through getMsgCode.
            if (showEditText) {
                editText.setVisibility(View.VISIBLE);
            } else {
                clickListen.confirmClick();
            }
        }
    }

    public void setClickListenForEditView(ClickListenForEditView clickListenForEditView) {
        this.clickListenForEditView = clickListenForEditView;
    }

    public String getMsgCode() {
        // Reads the live field text, so it works only after onViewCreated has bound editText.
        return editText.getText().toString();
    }

    public void startCountDown() {
        // The countdown is drawn on the tip view that also acts as the send-code button.
        GetSMSCodeUtil.countDownTimer(tvEditTip);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stopping here keeps the countdown from running after the dialog is gone.
        GetSMSCodeUtil.stopCountDown();
    }
}
