/*
 * A DialogFragment that shows a prompt with an optional title, message and custom button labels,
 * or a single button, or an edit box for entering a name. Constructors only store settings, and
 * onViewCreated applies them to the views. The tag passed when the fragment is shown changes the
 * behavior further: it picks the layout, blocks cancelling, places the edit-box tip, and opens the
 * keyboard. Clicks go to ClickListenForEditView when the edit box is on, after the trimmed text
 * passes validation, and to ClickListen otherwise.
 */
package com.valrirex.nas.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

import java.util.regex.Pattern;

public class MessageDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Settings stored by the constructors and read in onViewCreated. A null or empty string leaves
     * its view hidden or at the layout's default text.
     */
    private String message, title, cancelTxt, confirmTxt, editTextTip;
    private boolean singleButton, showEditText;
    /**
     * 0, the default, means no length filter is applied to the edit box.
     */
    private int editTextMaxLength;
    private ClickListen clickListen;
    private ClickListenForEditView clickListenForEditView;
    private EditText editText;
    private TextView tvConfirm, tvCancel, tvContext, tvTitle, tvEditTop, tvEditTip;
    /**
     * Copied from getTag() in onViewCreated and compared again in onClick.
     */
    private String tag = "";


    /**
     * Sets no texts and no listener, so a click only dismisses the dialog, except under the
     * create_storage tag. Every constructor applies the same no-title style first.
     */
    public MessageDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public MessageDialog(String title, String message, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
        this.clickListen = clickListen;
    }

    public MessageDialog(String message, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.clickListen = clickListen;
        this.message = message;
    }

    public MessageDialog(String message, boolean singleButton, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.message = message;
        this.singleButton = singleButton;
        this.clickListen = clickListen;
    }

    public MessageDialog(String title, String message, boolean singleButton, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
        this.singleButton = singleButton;
        this.clickListen = clickListen;
    }

    public MessageDialog(String title, String message, String cancelTxt, String confirmTxt, boolean singleButton, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
        this.cancelTxt = cancelTxt;
        this.confirmTxt = confirmTxt;
        this.singleButton = singleButton;
        this.clickListen = clickListen;
    }


    /**
     * The edit-box constructors set only clickListenForEditView and leave clickListen null.
     * onClick checks showEditText first, so their clicks never reach ClickListen.
     */
    public MessageDialog(String title, boolean showEditFileView, ClickListenForEditView clickListenForEditView) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.showEditText = showEditFileView;
        this.clickListenForEditView = clickListenForEditView;
    }

    public MessageDialog(String title, boolean showEditFileView, int editTextMaxLength, ClickListenForEditView clickListenForEditView) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.showEditText = showEditFileView;
        this.editTextMaxLength = editTextMaxLength;
        this.clickListenForEditView = clickListenForEditView;
    }

    public MessageDialog(String title, boolean showEditFileView, String editTextTip, ClickListenForEditView clickListenForEditView) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.showEditText = showEditFileView;
        this.editTextTip = editTextTip;
        this.clickListenForEditView = clickListenForEditView;
    }

    public MessageDialog(String title, boolean showEditFileView, String editTextTip, int editTextMaxLength, ClickListenForEditView clickListenForEditView) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.showEditText = showEditFileView;
        this.editTextTip = editTextTip;
        this.editTextMaxLength = editTextMaxLength;
        this.clickListenForEditView = clickListenForEditView;
    }

    public MessageDialog(String title, String message, boolean showEditFileView, String editTextTip, ClickListenForEditView clickListenForEditView) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
        this.showEditText = showEditFileView;
        this.editTextTip = editTextTip;
        this.clickListenForEditView = clickListenForEditView;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The space_explain tag swaps in another layout. onViewCreated looks up the same view ids
        // in either layout and calls methods on the results.
        if ("space_explain".equals(getTag())) {
            return inflater.inflate(R.layout.dialog_message_left_content, container, false);
        }
        return inflater.inflate(R.layout.dialog_message, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog runs before onViewCreated, so these two tags block back-button dismissal
        // from the start. onViewCreated and onStart set the same again.
        if ("ban_login".equals(getTag()) || "switch_host".equals(getTag())) {
            setCancelable(false);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        tvTitle = view.findViewById(R.id.dialog_message_title);
        tvContext = view.findViewById(R.id.dialog_message_content);
        tvCancel = view.findViewById(R.id.dialog_message_cancel_btn);
        tvConfirm = view.findViewById(R.id.dialog_message_confirm_btn);
        tvEditTip = view.findViewById(R.id.dialog_message_content_ed_tip);
        editText = view.findViewById(R.id.dialog_message_content_ed);
        tvEditTop = view.findViewById(R.id.dialog_message_content_ed_top);
        // These two tags also hide the cancel button, so confirm is the only way out.
        if ("ban_login".equals(tag) || "switch_host".equals(tag)) {
            tvCancel.setVisibility(View.GONE);
            setCancelable(false);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // setPadding takes pixels: a title with a message gets 40 px above it, and a title
            // alone gets 80 px above and 60 px below.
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
            tvContext.setText(message);
        } else {
            tvContext.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            tvCancel.setText(cancelTxt);
        }
        if (!TextUtils.isEmpty(confirmTxt)) {
            tvConfirm.setText(confirmTxt);
        }
        if (singleButton) {
            tvCancel.setVisibility(View.GONE);
        }
        if (showEditText) {
            //存在编辑框
            editText.setVisibility(View.VISIBLE);
            // For example, a maximum of 20 stops further typing once the box holds 20 characters.
            // This holds only where the box is shown, since this branch needs showEditText.
            if (editTextMaxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(editTextMaxLength)};
                editText.setFilters(filters);
            }
            if (!TextUtils.isEmpty(editTextTip)) {
                // For create_storage the tip becomes the label above the box and the box starts
                // empty; for select_disk the tip becomes a grey hint. Both then take focus and,
                // 500 ms later, put the cursor at the end and ask for the soft keyboard.
                if ("create_storage".equals(tag) || "select_disk".equals(tag)) {
                    //创建空间 / 选择磁盘
                    tvEditTop.setVisibility(View.VISIBLE);
                    if ("create_storage".equals(tag)) {
                        tvEditTop.setText(editTextTip);
                        editText.setText("");
                    } else {
                        editText.setHint(editTextTip);
                        editText.setHintTextColor(Color.parseColor("#aaaaaa"));
                    }
                    editText.requestFocus();
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editText.setSelection(editText.getText().toString().length());
                            // The null check skips the keyboard request if the fragment has left
                            // its activity before the delayed task runs.
                            if (getActivity() != null) {
                                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                            }

                        }
                    }, 500);
                } else if ("add_disk".equals(tag) || "remove_disk".equals(tag) || "net_reset".equals(tag)) {
                    tvEditTop.setVisibility(View.VISIBLE);
                    tvEditTop.setText(editTextTip);
                    if ("net_reset".equals(tag)) {
                        editText.setHint(getString(R.string.net_service_reset_hint));
                    } else {
                        editText.setHint(getString("add_disk".equals(tag) ? R.string.space_operation_hint : R.string.space_remove_hint));
                    }
                } else {
                    // With any other tag the tip is prefilled as editable text. The cursor moves
                    // to its end only when it is shorter than 50 characters: a 12-character name
                    // puts the cursor at 12, while a 60-character one leaves it where it is.
                    editText.setText(editTextTip);
                    if (editTextTip.length() < 50) {
                        editText.setSelection(editTextTip.length());
                    }
                }
            }
        }
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // rename focuses the box and asks for the keyboard whatever showEditText is set to.
        if ("rename".equals(tag)) {
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().toString().length());
                    if (getActivity() != null) {
                        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                    }
                }
            }, 500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化Window大小，位置。
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // ban_login and switch_host make the dialog impossible to close by touching outside it
            // or pressing back. Every other tag allows both.
            boolean cancelable = !("ban_login".equals(getTag()) || "switch_host".equals(getTag()));
            getDialog().setCanceledOnTouchOutside(cancelable);
            //获取布局参数属性
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            //设置宽度为屏幕宽度的0.9
            wlp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.90);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(cancelable);
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first, except under create_storage, where the dialog
        // stays open after both buttons.
        if (!"create_storage".equals(tag)) {
            dismiss();
        }
        if (showEditText) {
            if (v.getId() == R.id.dialog_message_cancel_btn) {
                clickListenForEditView.cancelClick();
            } else {
                // The text is trimmed. If it is empty, a toast appears and no callback runs.
                String filedName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(filedName)) {
                    ToastUtil.showToastShort(getString(R.string.create_dir_name_empty));
                    return;
                }
                // Accepts one or more CJK ideographs in the range U+4E00 to U+9FA5, ASCII letters,
                // digits or underscores. For example, "my_dir1" passes, while "my dir" or "a-b"
                // shows the error toast and skips confirmClick.
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$", filedName)) {
                    ToastUtil.showToastShort(getString(R.string.create_dir_name_error));
                    return;
                }
                clickListenForEditView.confirmClick(filedName);
            }
        } else if (null != clickListen) {
            //不带编辑框情况
            if (v.getId() == R.id.dialog_message_cancel_btn) {
                clickListen.cancelClick();
            } else {
                if (showEditText) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    clickListen.confirmClick();
                }
            }
        }
    }

    public interface ClickListen {
        void cancelClick();

        void confirmClick();
    }

    public interface ClickListenForEditView {
        void cancelClick();

        void confirmClick(String content);
    }
}
