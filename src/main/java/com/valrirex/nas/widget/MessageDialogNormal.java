/*
 * A plain Dialog with a title, a message and two buttons, centred at 90% of the screen width and
 * closable by back or by touching outside. onlyTip hides the button row. Clicks go to ClickListen,
 * or simply dismiss the dialog when no listener was given.
 */
package com.valrirex.nas.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

public class MessageDialogNormal extends Dialog implements View.OnClickListener {
    private String message,title;
    /**
     * When true, onCreate hides the whole button row, leaving only the title and message.
     */
    private boolean onlyTip=false;
    private ClickListen clickListen;
    private TextView tvConfirm, tvCancel,tvContext,tvTitle;

    public MessageDialogNormal(Context context, String title,String message, boolean onlyTip) {
        super(context);
        this.title = title;
        this.message = message;
        this.onlyTip = onlyTip;
    }

    public MessageDialogNormal(Context context, String title, String message, ClickListen clickListen) {
        super(context);
        this.title = title;
        this.message = message;
        this.clickListen = clickListen;
    }

    /**
     * This constructor leaves title, message and listener null; its buttons only close it.
     */
    public MessageDialogNormal(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_normal);
        tvTitle = findViewById(R.id.dialog_message_title);
        tvContext = findViewById(R.id.dialog_message_content);
        // onClick dispatches by view id, not by field. The view with the cancel_btn id is the one
        // that triggers cancelClick, whichever field holds it.
        tvConfirm  = findViewById(R.id.dialog_message_cancel_btn);
        tvCancel = findViewById(R.id.dialog_message_confirm_btn);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // A null title or message is set as empty text.
        tvTitle.setText(title);
        tvContext.setText(message);
        if(onlyTip){
            findViewById(R.id.dialog_message_btn_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化Window大小，位置。
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        //获取布局参数属性
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //设置宽度为屏幕宽度的0.9
        wlp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.90);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, neither branch dismisses the dialog, so it stays open unless the
        // listener closes it.
        if (clickListen == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.dialog_message_cancel_btn) {
            clickListen.cancelClick();
        } else {
            clickListen.confirmClick();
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
