/*
 * Ties the views of the activity_album_path_select layout to typed fields, with a
 * LinearLayoutCompat root. inflate builds the tree and forwards its root to bind, which fetches
 * two RecyclerViews, one FrameLayout and two TextViews by id and hands them to the private
 * constructor; the first absent id raises a NullPointerException.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAlbumPathSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvAlbumPersonal;

    @NonNull
    public final RecyclerView rvAlbumShare;

    @NonNull
    public final FrameLayout tvCreateAlbum;

    @NonNull
    public final TextView tvPersonal;

    @NonNull
    public final TextView tvTvShare;

    /**
     * Only bind calls this; it stores the five views without checks, relying on bind's null tests.
     */
    private ActivityAlbumPathSelectBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvAlbumPersonal, @NonNull RecyclerView rvAlbumShare,
            @NonNull FrameLayout tvCreateAlbum, @NonNull TextView tvPersonal,
            @NonNull TextView tvTvShare) {
        this.rootView = rootView;
        this.rvAlbumPersonal = rvAlbumPersonal;
        this.rvAlbumShare = rvAlbumShare;
        this.tvCreateAlbum = tvCreateAlbum;
        this.tvPersonal = tvPersonal;
        this.tvTvShare = tvTvShare;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumPathSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout parameters until
        // the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumPathSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_album_path_select, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumPathSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id is stored before each search, so after a break it names the first view not found.
        // If only tv_tv_share is absent, all four earlier lookups succeed and id is
        // R.id.tv_tv_share.
        missingId: {
            id = R.id.rv_album_personal;
            RecyclerView rvAlbumPersonal = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumPersonal == null) {
                break missingId;
            }

            id = R.id.rv_album_share;
            RecyclerView rvAlbumShare = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumShare == null) {
                break missingId;
            }

            id = R.id.tv_create_album;
            // The generic result of findChildViewById is cast to the local's type at assignment,
            // so a view of another class under this id throws a ClassCastException rather than
            // giving null.
            FrameLayout tvCreateAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateAlbum == null) {
                break missingId;
            }

            id = R.id.tv_personal;
            TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonal == null) {
                break missingId;
            }

            id = R.id.tv_tv_share;
            TextView tvTvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvTvShare == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root; otherwise a ClassCastException is
            // thrown after all five lookups pass.
            return new ActivityAlbumPathSelectBinding((LinearLayoutCompat) rootView,
                    rvAlbumPersonal, rvAlbumShare, tvCreateAlbum, tvPersonal, tvTvShare);
        }
        // Produces "package:id/entry", for example "com.valrirex.nas:id/tv_personal".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
