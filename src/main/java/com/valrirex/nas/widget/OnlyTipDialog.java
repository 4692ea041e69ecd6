/*
 * A button-less DialogFragment that shows a title and message, centred at 90% of the screen width.
 * It closes by back or by touching outside, and under the off_line tag it also closes itself after
 * 3 seconds.
 */
package com.valrirex.nas.widget;

import android.app.Dialog;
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
import com.valrirex.nas.utils.ScreenUtils;

public class OnlyTipDialog extends DialogFragment {
    private String message, title;
    private TextView tvTitle, tvContent;
    private String tag = "";


    /**
     * Title and message stay null here, so both views show empty text. The framework also uses
     * this constructor when it recreates the fragment, so the constructor arguments are not
     * restored then.
     */
    public OnlyTipDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public OnlyTipDialog(String title, String message) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.title = title;
        this.message = message;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_only_tip, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(message);
        if ("off_line".equals(tag)) {
            // new Handler() binds to the looper of the calling thread, the main one in
            // onViewCreated. dismissAllowingStateLoss avoids the exception a normal dismiss throws
            // once the activity's state has been saved.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 3000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化Window大小，位置。
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            //获取布局参数属性
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            //设置宽度为屏幕宽度的0.9
            wlp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.90);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(wlp);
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
