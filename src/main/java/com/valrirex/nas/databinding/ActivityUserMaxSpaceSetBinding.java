/*
 * Wraps the view tree of the activity_user_max_space_set layout, exposing two EditText, two
 * FrameLayout and eight TextView children as typed fields. The inflate overloads inflate the
 * layout and pass the root to bind, which looks up twelve ids one after another. It stops at the
 * first one that is absent and throws a NullPointerException naming it. Only when all twelve are
 * found does it call the private constructor, so every public field of a returned binding is
 * non-null.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Holds no state beyond the root and the twelve child references, all final and fixed when bind
 * builds the object.
 */
public final class ActivityUserMaxSpaceSetBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower LinearLayoutCompat type, so callers can use it without
     * a cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final EditText etDiskMax1;

    @NonNull
    public final EditText etDiskMax2;

    @NonNull
    public final FrameLayout flContainerDisk1;

    @NonNull
    public final FrameLayout flContainerDisk2;

    @NonNull
    public final TextView tvDiskIndex1;

    @NonNull
    public final TextView tvDiskIndex2;

    @NonNull
    public final TextView tvDiskTotal1;

    @NonNull
    public final TextView tvDiskTotal2;

    @NonNull
    public final TextView tvDiskUsed1;

    @NonNull
    public final TextView tvDiskUsed2;

    @NonNull
    public final TextView tvMaxSpaceTotal;

    @NonNull
    public final TextView tvUsedSpaceTotal;

    /**
     * Takes the root plus the twelve children in the same order bind finds them, and stores each
     * unchanged.
     */
    private ActivityUserMaxSpaceSetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EditText etDiskMax1, @NonNull EditText etDiskMax2,
            @NonNull FrameLayout flContainerDisk1, @NonNull FrameLayout flContainerDisk2,
            @NonNull TextView tvDiskIndex1, @NonNull TextView tvDiskIndex2,
            @NonNull TextView tvDiskTotal1, @NonNull TextView tvDiskTotal2,
            @NonNull TextView tvDiskUsed1, @NonNull TextView tvDiskUsed2,
            @NonNull TextView tvMaxSpaceTotal, @NonNull TextView tvUsedSpaceTotal) {
        this.rootView = rootView;
        this.etDiskMax1 = etDiskMax1;
        this.etDiskMax2 = etDiskMax2;
        this.flContainerDisk1 = flContainerDisk1;
        this.flContainerDisk2 = flContainerDisk2;
        this.tvDiskIndex1 = tvDiskIndex1;
        this.tvDiskIndex2 = tvDiskIndex2;
        this.tvDiskTotal1 = tvDiskTotal1;
        this.tvDiskTotal2 = tvDiskTotal2;
        this.tvDiskUsed1 = tvDiskUsed1;
        this.tvDiskUsed2 = tvDiskUsed2;
        this.tvMaxSpaceTotal = tvMaxSpaceTotal;
        this.tvUsedSpaceTotal = tvUsedSpaceTotal;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the inflated root has no parent layout parameters
     * and is attached nowhere.
     */
    @NonNull
    public static ActivityUserMaxSpaceSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserMaxSpaceSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; a supplied parent only shapes the root's layout
        // parameters here, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_user_max_space_set, parent, false);
        // With attachToParent true a non-null parent is required, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must contain all twelve ids in its subtree; the lookup order below decides which id
     * is reported when several are absent.
     */
    @NonNull
    public static ActivityUserMaxSpaceSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step sets id before its lookup, so on any break id holds the one that was not
            // found; with both et_disk_max ids absent, only et_disk_max_1 is reported.
            id = R.id.et_disk_max_1;
            // If the view under this id is not an EditText, the assignment throws
            // ClassCastException instead of taking the missing-view path.
            EditText etDiskMax1 = ViewBindings.findChildViewById(rootView, id);
            if (etDiskMax1 == null) {
                break missingId;
            }

            id = R.id.et_disk_max_2;
            EditText etDiskMax2 = ViewBindings.findChildViewById(rootView, id);
            if (etDiskMax2 == null) {
                break missingId;
            }

            id = R.id.fl_container_disk1;
            FrameLayout flContainerDisk1 = ViewBindings.findChildViewById(rootView, id);
            if (flContainerDisk1 == null) {
                break missingId;
            }

            id = R.id.fl_container_disk2;
            FrameLayout flContainerDisk2 = ViewBindings.findChildViewById(rootView, id);
            if (flContainerDisk2 == null) {
                break missingId;
            }

            id = R.id.tv_disk_index1;
            TextView tvDiskIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskIndex1 == null) {
                break missingId;
            }

            id = R.id.tv_disk_index2;
            TextView tvDiskIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskIndex2 == null) {
                break missingId;
            }

            id = R.id.tv_disk_total_1;
            TextView tvDiskTotal1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskTotal1 == null) {
                break missingId;
            }

            id = R.id.tv_disk_total_2;
            TextView tvDiskTotal2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskTotal2 == null) {
                break missingId;
            }

            id = R.id.tv_disk_used_1;
            TextView tvDiskUsed1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskUsed1 == null) {
                break missingId;
            }

            id = R.id.tv_disk_used_2;
            TextView tvDiskUsed2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskUsed2 == null) {
                break missingId;
            }

            id = R.id.tv_max_space_total;
            TextView tvMaxSpaceTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxSpaceTotal == null) {
                break missingId;
            }

            id = R.id.tv_used_space_total;
            TextView tvUsedSpaceTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedSpaceTotal == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a LinearLayoutCompat, even
            // after all twelve lookups succeed.
            return new ActivityUserMaxSpaceSetBinding((LinearLayoutCompat) rootView, etDiskMax1,
                    etDiskMax2, flContainerDisk1, flContainerDisk2, tvDiskIndex1, tvDiskIndex2,
                    tvDiskTotal1, tvDiskTotal2, tvDiskUsed1, tvDiskUsed2, tvMaxSpaceTotal,
                    tvUsedSpaceTotal);
        }
        // Turns the failing numeric id into its full resource name in package:id/entry form, so
        // the message names the id as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, this exception also leaves both inflate overloads, so a layout lacking
        // any of the twelve views fails on the first inflate call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
