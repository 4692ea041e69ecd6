/*
 * Binds the device info item layout to an ImageView iv_next and three TextViews, tv_copy, tv_sub
 * and tv_title, under a LinearLayout root. inflate inflates the layout and passes its root to
 * bind. bind checks the four ids in that order and returns a binding only when all are present;
 * otherwise it throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvSub;

    @NonNull
    public final TextView tvTitle;

    private ItemDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
            @NonNull TextView tvCopy, @NonNull TextView tvSub, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.tvCopy = tvCopy;
        this.tvSub = tvSub;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment.
     */
    @NonNull
    public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item itself; the parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.item_device_info, parent, false);
        // Callers that set attachToParent must pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // If iv_next, tv_copy and tv_sub resolve but tv_title does not, the break leaves id at
        // R.id.tv_title, and that name appears in the exception.
        missingId: {
            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_sub;
            TextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root element other than LinearLayout makes this cast throw.
            return new ItemDeviceInfoBinding((LinearLayout) rootView, ivNext, tvCopy, tvSub,
                    tvTitle);
        }
        // Turns the stored id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
