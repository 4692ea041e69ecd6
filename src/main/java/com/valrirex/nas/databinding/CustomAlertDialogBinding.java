/*
 * Binds the custom_alert_dialog layout, whose root is a LinearLayout, exposing two TextViews and
 * two Buttons as typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds four ids in a fixed order and builds the binding only when all are present; the first
 * absent id ends it with a NullPointerException naming that id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Every field is final and assigned once by the private constructor, which only bind reaches.
 */
public final class CustomAlertDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView title;

    /**
     * Receives the children in bind's lookup order and stores each unchanged.
     */
    private CustomAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
            @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.message = message;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root carries no parent layout parameters.
     */
    @NonNull
    public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true then calls addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The four ids must be in rootView's subtree; message is checked first, so it is reported when
     * several are absent.
     */
    @NonNull
    public static CustomAlertDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup so the failing one survives the break for the message
            // below.
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.negative_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a LinearLayout, even if all
            // four children exist.
            return new CustomAlertDialogBinding((LinearLayout) rootView, message, negativeButton,
                    positiveButton, title);
        }
        // Gives the failing id's full resource name in package:id/entry form; a tree without
        // positive_button ends the message with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
