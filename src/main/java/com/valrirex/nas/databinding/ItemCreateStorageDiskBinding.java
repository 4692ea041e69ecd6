/*
 * Binds the storage disk item layout to three TextViews, tv_index, tv_size and tv_used, under a
 * LinearLayout root. Inflation goes through the three-argument inflate into bind, which checks the
 * ids in that order and builds the instance only when all three are present. Because the fields
 * are final and set once, a binding stays tied to the view tree it was made from.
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

public final class ItemCreateStorageDiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvUsed;

    private ItemCreateStorageDiskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex,
            @NonNull TextView tvSize, @NonNull TextView tvUsed) {
        this.rootView = rootView;
        this.tvIndex = tvIndex;
        this.tvSize = tvSize;
        this.tvUsed = tvUsed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateStorageDiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateStorageDiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated item; the parent, if any, just
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_create_storage_disk, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateStorageDiskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // If tv_index and tv_size exist but tv_used does not, id is left at R.id.tv_used and
            // the exception names it.
            id = R.id.tv_used;
            TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvUsed == null) {
                break missingId;
            }

            // The cast requires a LinearLayout as the layout's root element.
            return new ItemCreateStorageDiskBinding((LinearLayout) rootView, tvIndex, tvSize,
                    tvUsed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
