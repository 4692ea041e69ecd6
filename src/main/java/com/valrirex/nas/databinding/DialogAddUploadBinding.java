/*
 * Binds the dialog_add_upload layout, whose root is a LinearLayout, exposing an ImageView, a plain
 * View, a RecyclerView and a TextView as typed fields. Both inflate overloads hand the inflated
 * root to bind. bind looks up four ids in order and returns a binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Every field is final and set only through bind, so a returned binding has no null fields.
 */
public final class DialogAddUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    /**
     * Typed as a plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rvAdd;

    @NonNull
    public final TextView tvCancelMore;

    /**
     * Stores the children exactly as bind passes them, after bind has checked each for null.
     */
    private DialogAddUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
            @NonNull View line, @NonNull RecyclerView rvAdd, @NonNull TextView tvCancelMore) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.line = line;
        this.rvAdd = rvAdd;
        this.tvCancelMore = tvCancelMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and false.
     */
    @NonNull
    public static DialogAddUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a given parent only supplies layout parameters, and addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All four ids must lie in rootView's subtree; the fixed order decides which one is named when
     * several are missing.
     */
    @NonNull
    public static DialogAddUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rv_add;
            // If the view under rv_add is not a RecyclerView, this assignment throws
            // ClassCastException instead of taking the missing-view path.
            RecyclerView rvAdd = ViewBindings.findChildViewById(rootView, id);
            if (rvAdd == null) {
                break missingId;
            }

            id = R.id.tv_cancel_more;
            TextView tvCancelMore = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelMore == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new DialogAddUploadBinding((LinearLayout) rootView, ivCancel, line, rvAdd,
                    tvCancelMore);
        }
        // id still holds the failing lookup; its full resource name, in package:id/entry form,
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
