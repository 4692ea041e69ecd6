/*
 * Ties the views of the activity_album_manager layout to typed fields, with a LinearLayoutCompat
 * as root. inflate creates the tree from that layout and forwards its root to bind, which looks up
 * fourteen child views by id in a fixed order and passes them to the private constructor. Any
 * absent id stops the lookup and raises a NullPointerException instead of yielding a partial
 * binding.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAlbumManagerBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it typed as LinearLayoutCompat so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Each public field below is assigned once in the constructor from a view that bind has
     * already checked for null, so none of them is ever null.
     */
    @NonNull
    public final ImageView ivHintBackup;

    @NonNull
    public final ImageView ivHintPersonal;

    @NonNull
    public final ImageView ivHintShare;

    @NonNull
    public final RelativeLayout rlHintAlbum;

    @NonNull
    public final RecyclerView rvAlbumSort;

    @NonNull
    public final TextView tvAlbumHint;

    @NonNull
    public final TextView tvAlbumSort;

    @NonNull
    public final TextView tvBackupHintCount;

    @NonNull
    public final TextView tvHintBackup;

    @NonNull
    public final TextView tvHintPersonal;

    @NonNull
    public final TextView tvHintShare;

    @NonNull
    public final TextView tvHintTitle;

    @NonNull
    public final TextView tvPersonalHintCount;

    @NonNull
    public final TextView tvShareHintCount;

    /**
     * Only bind calls this constructor; its fifteen parameters are assigned to fields of the same
     * names without checks, relying on bind to have rejected nulls.
     */
    private ActivityAlbumManagerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivHintBackup, @NonNull ImageView ivHintPersonal,
            @NonNull ImageView ivHintShare, @NonNull RelativeLayout rlHintAlbum,
            @NonNull RecyclerView rvAlbumSort, @NonNull TextView tvAlbumHint,
            @NonNull TextView tvAlbumSort, @NonNull TextView tvBackupHintCount,
            @NonNull TextView tvHintBackup, @NonNull TextView tvHintPersonal,
            @NonNull TextView tvHintShare, @NonNull TextView tvHintTitle,
            @NonNull TextView tvPersonalHintCount, @NonNull TextView tvShareHintCount) {
        this.rootView = rootView;
        this.ivHintBackup = ivHintBackup;
        this.ivHintPersonal = ivHintPersonal;
        this.ivHintShare = ivHintShare;
        this.rlHintAlbum = rlHintAlbum;
        this.rvAlbumSort = rvAlbumSort;
        this.tvAlbumHint = tvAlbumHint;
        this.tvAlbumSort = tvAlbumSort;
        this.tvBackupHintCount = tvBackupHintCount;
        this.tvHintBackup = tvHintBackup;
        this.tvHintPersonal = tvHintPersonal;
        this.tvHintShare = tvHintShare;
        this.tvHintTitle = tvHintTitle;
        this.tvPersonalHintCount = tvPersonalHintCount;
        this.tvShareHintCount = tvShareHintCount;
    }

    /**
     * Returns the same root instance that was inflated or bound.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout parameters from a container and is attached
        // nowhere, so the caller must add it, for example by passing getRoot() to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the parent only supplies layout parameters, and adding the
        // root is left to the branch below, so the binding's root is the layout's own top view.
        View root = inflater.inflate(R.layout.activity_album_manager, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumManagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every search, so on a break it holds the first id that failed. If
        // every view up to rv_album_sort is found but tv_album_hint is absent, id is
        // R.id.tv_album_hint and the eight lookups after it never run.
        missingId: {
            id = R.id.iv_hint_backup;
            // The search covers the children of rootView and their subtrees; a view whose id sits
            // only on the root itself is not found.
            ImageView ivHintBackup = ViewBindings.findChildViewById(rootView, id);
            if (ivHintBackup == null) {
                break missingId;
            }

            id = R.id.iv_hint_personal;
            ImageView ivHintPersonal = ViewBindings.findChildViewById(rootView, id);
            if (ivHintPersonal == null) {
                break missingId;
            }

            id = R.id.iv_hint_share;
            ImageView ivHintShare = ViewBindings.findChildViewById(rootView, id);
            if (ivHintShare == null) {
                break missingId;
            }

            id = R.id.rl_hint_album;
            RelativeLayout rlHintAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rlHintAlbum == null) {
                break missingId;
            }

            id = R.id.rv_album_sort;
            RecyclerView rvAlbumSort = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumSort == null) {
                break missingId;
            }

            id = R.id.tv_album_hint;
            TextView tvAlbumHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumHint == null) {
                break missingId;
            }

            id = R.id.tv_album_sort;
            TextView tvAlbumSort = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumSort == null) {
                break missingId;
            }

            id = R.id.tv_backup_hint_count;
            TextView tvBackupHintCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupHintCount == null) {
                break missingId;
            }

            id = R.id.tv_hint_backup;
            TextView tvHintBackup = ViewBindings.findChildViewById(rootView, id);
            if (tvHintBackup == null) {
                break missingId;
            }

            id = R.id.tv_hint_personal;
            TextView tvHintPersonal = ViewBindings.findChildViewById(rootView, id);
            if (tvHintPersonal == null) {
                break missingId;
            }

            id = R.id.tv_hint_share;
            TextView tvHintShare = ViewBindings.findChildViewById(rootView, id);
            if (tvHintShare == null) {
                break missingId;
            }

            id = R.id.tv_hint_title;
            TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTitle == null) {
                break missingId;
            }

            id = R.id.tv_personal_hint_count;
            TextView tvPersonalHintCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalHintCount == null) {
                break missingId;
            }

            id = R.id.tv_share_hint_count;
            TextView tvShareHintCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShareHintCount == null) {
                break missingId;
            }

            // Reaching this line means all fourteen lookups succeeded; the cast still fails with a
            // ClassCastException if the layout's top view is not a LinearLayoutCompat.
            return new ActivityAlbumManagerBinding((LinearLayoutCompat) rootView, ivHintBackup,
                    ivHintPersonal, ivHintShare, rlHintAlbum, rvAlbumSort, tvAlbumHint, tvAlbumSort,
                    tvBackupHintCount, tvHintBackup, tvHintPersonal, tvHintShare, tvHintTitle,
                    tvPersonalHintCount, tvShareHintCount);
        }
        // Turns the numeric id into a readable name such as "com.valrirex.nas:id/tv_hint_title",
        // so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
