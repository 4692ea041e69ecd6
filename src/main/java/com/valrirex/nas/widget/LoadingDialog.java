/*
 * Shows a full-screen loading indicator with a rotating image and a message, built on
 * ProgressDialog. Its views exist only after onCreate, which runs on the first show, so
 * showDialog(String) shows the dialog before it touches them. closeDialog stops the rotation and
 * dismisses.
 */
package com.valrirex.nas.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;

/**
 * 耗时操作时的对话框
 *
 */
public class LoadingDialog extends ProgressDialog{
    /*
     *   使用方法：showDialog(String msg) 展示对话框
     *            closeDialog() 取消对话框
     */

    private Context mContext;

    /**
     * These views stay null until onCreate has run on the first show.
     */
    private TextView msgTv;
    private String msg;
    private ImageView ivLoading;
    private Animation playAnimation;

    public LoadingDialog(Context context) {
        // 在对话框中使用自己定义的style
        this(context, 0);
        this.mContext = context;
    }

    /**
     * The theme argument is not used. The style is always DialogLoading.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, R.style.DialogLoading);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        setCanceledOnTouchOutside(false);

        msgTv = (TextView) findViewById(R.id.loading_msg);
        ivLoading = findViewById(R.id.loading_pb);
        // The animation is loaded here but started only by showDialog(String). The no-arg
        // showDialog shows a still image.
        playAnimation = AnimationUtils.loadAnimation(mContext,R.anim.rotate1);
        // 设置提示信息
        if(TextUtils.isEmpty(msg)){
            msgTv.setText(MyApplication.getStringByResId(R.string.loading_msg));
        }else{
            msgTv.setText(msg);
        }

    }

    /**
     * The isShowing guard makes repeated calls harmless.
     */
    public void showDialog(){
        if(!isShowing()){
            show();
        }
    }
    /*
     * 外部调用 closeDialog()取消对话框
     */
    public void closeDialog() {
        // ivLoading is still null if the dialog was never shown, so the null check lets
        // closeDialog run safely before a first show.
        if (ivLoading != null) {
            ivLoading.clearAnimation();
        }
        dismiss();
    }

    /**
     * 外部调用 showDialog(String msg)展示对话框
     */
    public void showDialog(String msg) {
        // 设置提示信息
        if(!TextUtils.isEmpty(msg)) {
            this.msg = msg;
        }else{
            this.msg = MyApplication.getStringByResId(R.string.loading_msg);
        }
        // show comes before the view updates below. On the first call it runs onCreate, which
        // creates msgTv and ivLoading and already applies this.msg.
        if(!isShowing()){
            show();
        }

        if (ivLoading != null ) {
            ivLoading.startAnimation(playAnimation);
        }

        if(msgTv != null){
            msgTv.setText(this.msg);
        }
    }
}
