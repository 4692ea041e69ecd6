/*
 * Binds the per-disk run item layout to five TextViews, tv_disk_index, tv_disk_read, tv_disk_temp,
 * tv_disk_verify and tv_disk_write, under a LinearLayout root. The three-argument inflate inflates
 * the layout and calls bind, and the one-argument form supplies no parent. bind resolves the five
 * ids in that fixed order; the first miss stops it with an exception naming that id, so a
 * constructed binding always has every field set.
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

public final class ItemDevRunForDiskBinding implements ViewBinding {
    /**
     * Private, so getRoot is the only way to reach it, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDiskIndex;

    @NonNull
    public final TextView tvDiskRead;

    @NonNull
    public final TextView tvDiskTemp;

    @NonNull
    public final TextView tvDiskVerify;

    @NonNull
    public final TextView tvDiskWrite;

    private ItemDevRunForDiskBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDiskIndex, @NonNull TextView tvDiskRead,
            @NonNull TextView tvDiskTemp, @NonNull TextView tvDiskVerify,
            @NonNull TextView tvDiskWrite) {
        this.rootView = rootView;
        this.tvDiskIndex = tvDiskIndex;
        this.tvDiskRead = tvDiskRead;
        this.tvDiskTemp = tvDiskTemp;
        this.tvDiskVerify = tvDiskVerify;
        this.tvDiskWrite = tvDiskWrite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means no layout params from a container and no attachment.
     */
    @NonNull
    public static ItemDevRunForDiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevRunForDiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the item as the value passed to bind.
        View root = inflater.inflate(R.layout.item_dev_run_for_disk, parent, false);
        // With this flag true, a null parent makes the next line throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevRunForDiskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // For instance, if only tv_disk_verify is missing, the first three lookups succeed and id
        // ends at R.id.tv_disk_verify. tv_disk_write is never searched, and the message names
        // tv_disk_verify.
        missingId: {
            id = R.id.tv_disk_index;
            TextView tvDiskIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskIndex == null) {
                break missingId;
            }

            id = R.id.tv_disk_read;
            TextView tvDiskRead = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskRead == null) {
                break missingId;
            }

            id = R.id.tv_disk_temp;
            TextView tvDiskTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskTemp == null) {
                break missingId;
            }

            id = R.id.tv_disk_verify;
            TextView tvDiskVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskVerify == null) {
                break missingId;
            }

            id = R.id.tv_disk_write;
            TextView tvDiskWrite = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskWrite == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a LinearLayout.
            return new ItemDevRunForDiskBinding((LinearLayout) rootView, tvDiskIndex, tvDiskRead,
                    tvDiskTemp, tvDiskVerify, tvDiskWrite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
