/*
 * Binds the activity_album_backup_set layout, a LinearLayoutCompat root holding three CheckBoxes,
 * a FrameLayout, an ImageView and four TextViews, to public final fields so callers need no
 * findViewById calls. inflate builds the view tree and passes its root to bind, and bind may also
 * be called on a root inflated elsewhere. bind collects all nine children in a fixed order and
 * constructs the binding only when every one is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing. Instances hold only
 * references, and every field is final.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and {@link #bind(View)} factory methods to create
 * instances.
 */
public final class ActivityAlbumBackupSetBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which is typed as LinearLayoutCompat so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CheckBox autoBackupCheck;

    @NonNull
    public final CheckBox banBackupCheck;

    @NonNull
    public final FrameLayout flSelectPath;

    @NonNull
    public final ImageView ivBackup;

    @NonNull
    public final CheckBox mobileBackupCheck;

    @NonNull
    public final TextView tvBackupPath;

    @NonNull
    public final TextView tvDiskIndex;

    @NonNull
    public final TextView tvNoOpen;

    @NonNull
    public final TextView tvWaitCount;

    /**
     * Private, so an instance can only come from bind, which has already checked that every
     * argument was found.
     */
    private ActivityAlbumBackupSetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CheckBox autoBackupCheck, @NonNull CheckBox banBackupCheck,
            @NonNull FrameLayout flSelectPath, @NonNull ImageView ivBackup,
            @NonNull CheckBox mobileBackupCheck, @NonNull TextView tvBackupPath,
            @NonNull TextView tvDiskIndex, @NonNull TextView tvNoOpen,
            @NonNull TextView tvWaitCount) {
        this.rootView = rootView;
        this.autoBackupCheck = autoBackupCheck;
        this.banBackupCheck = banBackupCheck;
        this.flSelectPath = flSelectPath;
        this.ivBackup = ivBackup;
        this.mobileBackupCheck = mobileBackupCheck;
        this.tvBackupPath = tvBackupPath;
        this.tvDiskIndex = tvDiskIndex;
        this.tvNoOpen = tvNoOpen;
        this.tvWaitCount = tvWaitCount;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is inflated detached and without parent-derived
     * layout params.
     */
    @NonNull
    public static ActivityAlbumBackupSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumBackupSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only lets the inflater build
        // fitting layout params, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.activity_album_backup_set, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumBackupSetBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // A labeled block. break missingId jumps past the return to the throw with id still
        // holding the failed view's id, which avoids deeply nested ifs.
        missingId: {
            id = R.id.auto_backup_check;
            CheckBox autoBackupCheck = ViewBindings.findChildViewById(rootView, id);
            if (autoBackupCheck == null) {
                break missingId;
            }

            id = R.id.ban_backup_check;
            CheckBox banBackupCheck = ViewBindings.findChildViewById(rootView, id);
            if (banBackupCheck == null) {
                break missingId;
            }

            id = R.id.fl_select_path;
            FrameLayout flSelectPath = ViewBindings.findChildViewById(rootView, id);
            if (flSelectPath == null) {
                break missingId;
            }

            id = R.id.iv_backup;
            ImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
            if (ivBackup == null) {
                break missingId;
            }

            id = R.id.mobile_backup_check;
            CheckBox mobileBackupCheck = ViewBindings.findChildViewById(rootView, id);
            if (mobileBackupCheck == null) {
                break missingId;
            }

            id = R.id.tv_backup_path;
            TextView tvBackupPath = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupPath == null) {
                break missingId;
            }

            id = R.id.tv_disk_index;
            TextView tvDiskIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvDiskIndex == null) {
                break missingId;
            }

            id = R.id.tv_no_open;
            TextView tvNoOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOpen == null) {
                break missingId;
            }

            id = R.id.tv_wait_count;
            TextView tvWaitCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitCount == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast requires the layout root to
            // be a LinearLayoutCompat.
            return new ActivityAlbumBackupSetBinding((LinearLayoutCompat) rootView, autoBackupCheck,
                    banBackupCheck, flSelectPath, ivBackup, mobileBackupCheck, tvBackupPath,
                    tvDiskIndex, tvNoOpen, tvWaitCount);
        }
        // Converts the int id to a readable resource name. For example, if tv_no_open is absent,
        // id equals R.id.tv_no_open and the message ends in id/tv_no_open; every view checked
        // before it is already known to exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
