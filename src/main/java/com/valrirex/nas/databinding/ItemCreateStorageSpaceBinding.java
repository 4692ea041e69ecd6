/*
 * Binds the storage space item layout to an ImageView iv_disk and four TextViews, tv_index,
 * tv_info, tv_mode and tv_state, under a LinearLayout root. Both inflate overloads end in bind,
 * which looks up the five ids in order and stops at the first one that is absent, throwing with
 * its resource name. The private constructor runs only when every lookup succeeds, so a returned
 * binding never holds a null view.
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

public final class ItemCreateStorageSpaceBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout; private so that only the constructor sets it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDisk;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvState;

    private ItemCreateStorageSpaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDisk,
            @NonNull TextView tvIndex, @NonNull TextView tvInfo, @NonNull TextView tvMode,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.ivDisk = ivDisk;
        this.tvIndex = tvIndex;
        this.tvInfo = tvInfo;
        this.tvMode = tvMode;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for callers without a container: nothing is attached and no parent layout
     * params apply.
     */
    @NonNull
    public static ItemCreateStorageSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateStorageSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item root, which bind needs; attaching
        // is handled by the next step.
        View root = inflater.inflate(R.layout.item_create_storage_space, parent, false);
        // The parent may be null only when this flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateStorageSpaceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The lookups run in declaration order. With iv_disk and tv_index present but tv_info
        // missing, the break leaves id at R.id.tv_info and the later views are never searched.
        missingId: {
            id = R.id.iv_disk;
            ImageView ivDisk = ViewBindings.findChildViewById(rootView, id);
            if (ivDisk == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The layout's root element must be a LinearLayout for this cast to succeed.
            return new ItemCreateStorageSpaceBinding((LinearLayout) rootView, ivDisk, tvIndex,
                    tvInfo, tvMode, tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
