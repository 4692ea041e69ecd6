/*
 * Shows a centred confirm dialog with a title, a message and two buttons, and reports the chosen
 * button through DialogListen. The fragment's tag decides the behaviour. With the tag
 * "install_first", the button labels change, the message is left-aligned, and the roles flip so
 * that cancel fires the callback while confirm only closes the dialog.
 */
package com.valrirex.nas.widget;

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

public class CommonConfirmDialog extends DialogFragment implements View.OnClickListener {
    private DialogListen mListener;
    private Button confirm;
    private Button cancel;
    private TextView title;
    private TextView content;
    private String setContent;
    private String setTitle;
    private String tag = "";

    /**
     * Leaves the listener, title and content null. A dialog built this way, as the framework does
     * when it recreates the fragment, shows blank text and only dismisses on a click.
     */
    public CommonConfirmDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * The listener and texts are held only in fields, not in fragment arguments, so they do not
     * survive recreation.
     */
    public CommonConfirmDialog(DialogListen listener, String title, String content) {
        super();
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = listener;
        this.setContent = content;
        this.setTitle = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_common_confirm, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag is read here, from the one passed to show. onClick relies on this stored value.
        tag = getTag();
        title = view.findViewById(R.id.tv_dialog_title);
        content = view.findViewById(R.id.tv_dialog_content);
        confirm = view.findViewById(R.id.btn_confirm);
        cancel = view.findViewById(R.id.btn_cancel);
        title.setText(setTitle);
        content.setText(setContent);
        if ("install_first".equals(tag)) {
            confirm.setText(getContext().getResources().getString(R.string.disagree_tip_comfirm));
            cancel.setText(getContext().getResources().getString(R.string.disagree_tip_cancel));
            content.setGravity(Gravity.LEFT);
        }
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // setCancelable(false) below runs after this call, so neither a back press nor an
            // outside touch cancels the dialog. It closes only through its buttons.
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Sets the width to 90% of the screen. A 1080 px screen, for example, gives 972 px.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setCancelable(false);
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons always dismiss. Only one of them calls the listener, chosen by the tag, and
        // a null listener is skipped.
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (!"install_first".equals(tag) && mListener != null) {
                    mListener.onConfirmClick();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if ("install_first".equals(tag) && mListener != null) {
                    mListener.onConfirmClick();
                }
                dismiss();
                break;
        }
    }

    public interface DialogListen {
        void onConfirmClick();
    }
}
