/*
 * Binds the dialog_update layout, six required descendants under a root LinearLayout, to typed
 * fields. inflate builds the tree and passes its root to bind, which checks each id in constructor
 * order. bind returns a binding only when every view is found. The first missing view causes a
 * NullPointerException whose message gives its resource name. Several ids match those in the
 * unbind-device dialog, but each binding searches only its own root.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The dialog_message_* ids are also used by the unbind-device layout. A lookup under this root
     * cannot return a view from another dialog, even when the ids are equal.
     */
    @NonNull
    public final LinearLayout dialogMessageBtnLayout;

    @NonNull
    public final TextView dialogMessageCancelBtn;

    @NonNull
    public final TextView dialogMessageConfirmBtn;

    @NonNull
    public final TextView dialogMessageContent;

    @NonNull
    public final TextView dialogMessageTitle;

    @NonNull
    public final TextView dialogMessageVersion;

    private DialogUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
            @NonNull TextView dialogMessageConfirmBtn, @NonNull TextView dialogMessageContent,
            @NonNull TextView dialogMessageTitle, @NonNull TextView dialogMessageVersion) {
        this.rootView = rootView;
        this.dialogMessageBtnLayout = dialogMessageBtnLayout;
        this.dialogMessageCancelBtn = dialogMessageCancelBtn;
        this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
        this.dialogMessageContent = dialogMessageContent;
        this.dialogMessageTitle = dialogMessageTitle;
        this.dialogMessageVersion = dialogMessageVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself for bind, with parent used only for layout
        // params; the addView below attaches the root when asked and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block to the throw, with id set to the view
        // that failed; for example, a missing dialog_message_title leaves id =
        // R.id.dialog_message_title.
        missingId: {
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

            id = R.id.dialog_message_title;
            TextView dialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageTitle == null) {
                break missingId;
            }

            // dialog_message_version is the last id checked, so a message naming it means the five
            // earlier views were all found.
            id = R.id.dialog_message_version;
            TextView dialogMessageVersion = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageVersion == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new DialogUpdateBinding((LinearLayout) rootView, dialogMessageBtnLayout,
                    dialogMessageCancelBtn, dialogMessageConfirmBtn, dialogMessageContent,
                    dialogMessageTitle, dialogMessageVersion);
        }
        // getResourceName maps the int id to its package:type/name form, so the exception names
        // the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
