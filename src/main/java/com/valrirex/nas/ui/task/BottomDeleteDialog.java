/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a task title, a delete
 * control and a close control, and reports the user's choice through DialogListen. The title and
 * listener come only from the two-argument constructor. onViewCreated writes the title and wires
 * the clicks, and onStart reapplies the window placement each time the dialog starts. The close
 * control, the back key and an outside touch all end in onDismiss, which forwards onClose when a
 * listener is present.
 */
package com.valrirex.nas.ui.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;

public class BottomDeleteDialog extends DialogFragment {
    private TextView tvDelete;
    private DialogListen mListener;
    private TextView ivClose;
    private String taskTitle;
    private TextView tvTitle;

    /**
     * Used when the framework recreates the fragment; taskTitle and mListener stay null, so the
     * title shows empty and onStart turns dimming off.
     */
    public BottomDeleteDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);  //取消标题栏
    }

    /**
     * The values are held only in fields, not in the fragment's arguments, so only this instance
     * has them.
     */
    public BottomDeleteDialog(String taskTitle, DialogListen mListener) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);  //取消标题栏
        this.mListener = mListener;
        this.taskTitle = taskTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_delete, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDelete = view.findViewById(R.id.tv_delete);
        ivClose = view.findViewById(R.id.iv_close);
        tvTitle = view.findViewById(R.id.tv_task_name);
        tvTitle.setText(taskTitle);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does not dismiss the dialog; the listener decides whether it closes.
                // A dialog recreated by the framework has no listener, so it just closes.
                if (mListener != null) {
                    mListener.onDelete();
                } else {
                    dismiss();
                }
            }
        });
        this.setCancelable(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() leads to onDismiss, which calls onClose.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // onClose fires on every dismissal path: the close control, back, an outside touch, or a
        // dismiss() that the listener itself calls from onDelete.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onClose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置对话框在底部
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            // Changes made to these attributes reach the window only through the setAttributes
            // call at the end of this block.
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);  //显示在底部
            //设置宽度
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //标题为空时背景不变暗
            if (TextUtils.isEmpty(taskTitle)) {
                // Assigning flags replaces all of the existing flags with FLAG_NOT_FOCUSABLE
                // alone, so the window does not take focus and does not capture touches outside
                // it.
                attributes.dimAmount = 0f;
                attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;   //非模态框(不获取焦点，可穿透)

            }
            this.setCancelable(true);
            window.setAttributes(attributes);
        }
    }

    /**
     * onDelete leaves closing to the implementer; onClose follows any dismissal, including one
     * made after onDelete.
     */
    public interface DialogListen {
        /**
         * 删除任务
         */
        public void onDelete();

        /**
         * 关闭对话框
         */
        public void onClose();
    }
}
