/*
 * Shows a small cancellable popup in the top-right corner with two text actions. A tap on either
 * action goes to a ClickListen callback, and then the popup closes. The callback comes from the
 * constructor; if none was given, onAttach takes it from the parent fragment or else from the host
 * context. onViewCreated wires both labels to onClick, and onStart sizes the window to its content
 * and places it at a fixed offset over a dimmed background.
 */
package com.valrirex.nas.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.ScreenUtils;

public class SecretSpaceMoreDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvModify;
    private TextView tvManager;
    private String tag = "";
    private ClickListen clickListen;

    public SecretSpaceMoreDialog() {
        // The style is set here so that both constructors get it, and so does recreation by the
        // framework, which always calls the no-argument constructor.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public SecretSpaceMoreDialog(ClickListen clickListen) {
        this();
        this.clickListen = clickListen;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the constructor wins. The parent fragment is checked before the
        // context, so a listening fragment inside a listening activity gets the clicks.
        if (clickListen == null) {
            if (getParentFragment() instanceof ClickListen) {
                clickListen = (ClickListen) getParentFragment();
            } else if (context instanceof ClickListen) {
                clickListen = (ClickListen) context;
            }
        }
    }


    /**
     * 在该方法加载布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_secret_space_more, container, false);
    }

    /**
     * 初始化dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * 在该方法处理dialog中的事件(即是在onCreateView方法之后)
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        tag = getTag();
        tvModify = view.findViewById(R.id.tv_modify);
        tvManager = view.findViewById(R.id.tv_manager);
        tvModify.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 设置窗口宽度和高度，当然也可以设置dialog的位置
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            // With TOP|RIGHT gravity, x and y count in from the right and top edges, so the popup
            // sits 30 pixels from the right and 100 down.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.x = 30;
            params.y = 100;
            LogUtil.showLog("chw","=="+"width=="+params.width+"==screen width=="+ScreenUtils.getScreenWidth(getContext())+"==x=="+params.x);
            setCancelable(true);
            // Half-dims the screen behind the popup.
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
    }

    /**
     * modifyClick answers tv_modify and managerClick answers tv_manager; onClick dismisses the
     * popup after either one.
     */
    public interface ClickListen {
        void modifyClick();

        void managerClick();
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing and the popup stays open. Any view other than
        // tv_modify counts as the manager action.
        if (clickListen != null) {
            if (v.getId() == R.id.tv_modify) {
               clickListen.modifyClick();
               dismiss();
            } else{
                clickListen.managerClick();
                dismiss();
            }
        }
    }

}
