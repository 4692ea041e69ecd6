/*
 * Binds the backup photo item layout to typed view references. inflate turns the layout resource
 * into a view tree and passes its root to bind, which looks up five child views by id and hands
 * them, with the FrameLayout root, to the private constructor. If any child is missing, binding
 * stops with an exception that names the first absent id, so a returned instance always holds all
 * six views. The references are final and set once at construction, so one instance stays tied to
 * the one tree it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemBackupPhotoBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot typed as FrameLayout, so callers get the concrete
     * root type without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final ImageView ivBackup;

    @NonNull
    public final RoundImageView ivPhoto;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView tvDuration;

    private ItemBackupPhotoBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull ImageView ivBackup, @NonNull RoundImageView ivPhoto, @NonNull ImageView ivVideo,
            @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.ivBackup = ivBackup;
        this.ivPhoto = ivPhoto;
        this.ivVideo = ivVideo;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemBackupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBackupPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params,
        // and attaching is done separately so that bind still receives the inflated item rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_backup_photo, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBackupPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // For example, if iv_photo is absent, id still holds R.id.iv_photo when the break runs, so
        // the message names iv_photo even though cb_select and iv_backup were found.
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.iv_backup;
            ImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
            if (ivBackup == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            RoundImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a FrameLayout; any other root type
            // makes it throw ClassCastException.
            return new ItemBackupPhotoBinding((FrameLayout) rootView, cbSelect, ivBackup, ivPhoto,
                    ivVideo, tvDuration);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
