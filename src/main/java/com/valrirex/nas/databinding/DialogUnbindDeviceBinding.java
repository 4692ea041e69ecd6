/*
 * Binds the dialog_unbind_device layout, a root LinearLayout with eleven required descendants: two
 * nested LinearLayouts, an EditText and eight TextViews. inflate builds the tree and hands the
 * root to bind. bind looks up each id in the order of the constructor parameters. Only when all
 * eleven are found does it call the private constructor. The first missing id stops the lookups
 * and is reported in a NullPointerException, so no partially filled binding is ever returned.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogUnbindDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * dialogMessageBtnLayout and dialogMessageContentLayout are containers inside the dialog;
     * their own children are reached through the separate fields below, because findChildViewById
     * searches every depth beneath the root, not only its direct children.
     */
    @NonNull
    public final LinearLayout dialogMessageBtnLayout;

    @NonNull
    public final TextView dialogMessageCancelBtn;

    @NonNull
    public final TextView dialogMessageConfirmBtn;

    @NonNull
    public final TextView dialogMessageContent;

    /**
     * This is the only EditText in the binding. Its id must refer to an EditText or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditText dialogMessageContentEd;

    @NonNull
    public final TextView dialogMessageContentEdTip;

    @NonNull
    public final LinearLayout dialogMessageContentLayout;

    @NonNull
    public final TextView dialogMessageTitle;

    @NonNull
    public final TextView tvPhoneSend;

    @NonNull
    public final TextView tvUnbindDelete;

    @NonNull
    public final TextView tvUnbindSave;

    /**
     * The constructor is private and only stores references; all eleven null checks have already
     * run in bind before it is called.
     */
    private DialogUnbindDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
            @NonNull TextView dialogMessageConfirmBtn, @NonNull TextView dialogMessageContent,
            @NonNull EditText dialogMessageContentEd, @NonNull TextView dialogMessageContentEdTip,
            @NonNull LinearLayout dialogMessageContentLayout,
            @NonNull TextView dialogMessageTitle, @NonNull TextView tvPhoneSend,
            @NonNull TextView tvUnbindDelete, @NonNull TextView tvUnbindSave) {
        this.rootView = rootView;
        this.dialogMessageBtnLayout = dialogMessageBtnLayout;
        this.dialogMessageCancelBtn = dialogMessageCancelBtn;
        this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
        this.dialogMessageContent = dialogMessageContent;
        this.dialogMessageContentEd = dialogMessageContentEd;
        this.dialogMessageContentEdTip = dialogMessageContentEdTip;
        this.dialogMessageContentLayout = dialogMessageContentLayout;
        this.dialogMessageTitle = dialogMessageTitle;
        this.tvPhoneSend = tvPhoneSend;
        this.tvUnbindDelete = tvUnbindDelete;
        this.tvUnbindSave = tvUnbindSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false in this call so that the returned view is the layout
        // root, not parent; attachment, if requested, is done by addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_unbind_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnbindDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below follows the same pattern: set id, search, and break on null. Because
        // id is assigned before each search, the throw after the block can report which of the
        // eleven views failed.
        missingId: {
            // The lookups run in a fixed order and stop at the first missing view. For example, if
            // both tv_phone_send and tv_unbind_save are absent, only tv_phone_send is reported,
            // and fixing it exposes the next missing id.
            id = R.id.dialog_message_btn_layout;
            LinearLayout dialogMessageBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageBtnLayout == null) {
                break missingId;
            }

            id = R.id.dialog_message_cancel_btn;
            TextView dialogMessageCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_message_confirm_btn;
            TextView dialogMessageConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageConfirmBtn == null) {
                break missingId;
            }

            id = R.id.dialog_message_content;
            TextView dialogMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageContent == null) {
                break missingId;
            }

            // The generic findChildViewById result is cast to EditText when it is assigned here.
            id = R.id.dialog_message_content_ed;
            EditText dialogMessageContentEd = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageContentEd == null) {
                break missingId;
            }

            id = R.id.dialog_message_content_ed_tip;
            TextView dialogMessageContentEdTip = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageContentEdTip == null) {
                break missingId;
            }

            id = R.id.dialog_message_content_layout;
            LinearLayout dialogMessageContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageContentLayout == null) {
                break missingId;
            }

            id = R.id.dialog_message_title;
            TextView dialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageTitle == null) {
                break missingId;
            }

            id = R.id.tv_phone_send;
            TextView tvPhoneSend = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneSend == null) {
                break missingId;
            }

            id = R.id.tv_unbind_delete;
            TextView tvUnbindDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindDelete == null) {
                break missingId;
            }

            id = R.id.tv_unbind_save;
            TextView tvUnbindSave = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindSave == null) {
                break missingId;
            }

            // This line is reached only when none of the eleven lookups broke out; the root must
            // also be a LinearLayout, or the cast throws ClassCastException.
            return new DialogUnbindDeviceBinding((LinearLayout) rootView, dialogMessageBtnLayout,
                    dialogMessageCancelBtn, dialogMessageConfirmBtn, dialogMessageContent,
                    dialogMessageContentEd, dialogMessageContentEdTip, dialogMessageContentLayout,
                    dialogMessageTitle, tvPhoneSend, tvUnbindDelete, tvUnbindSave);
        }
        // id holds the failing lookup's id, and getResourceName turns it into the
        // package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
