/*
 * Binds the activity_album_cover_select layout, whose LinearLayoutCompat root holds a single
 * RecyclerView. inflate inflates the layout and passes its root to bind. bind finds the
 * RecyclerView by id and wraps both views, or throws a NullPointerException naming that id when
 * the list is absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and {@link #bind(View)} factory methods to create
 * instances.
 */
public final class ActivityAlbumCoverSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvAlbumCover;

    private ActivityAlbumCoverSelectBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvAlbumCover) {
        this.rootView = rootView;
        this.rvAlbumCover = rvAlbumCover;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumCoverSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout params during inflation. When attachToParent is true it must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityAlbumCoverSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_album_cover_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumCoverSelectBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // With one child the labeled block has a single exit, but it keeps the same
        // break-then-throw shape as the larger bindings.
        missingId: {
            id = R.id.rv_album_cover;
            RecyclerView rvAlbumCover = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumCover == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat.
            return new ActivityAlbumCoverSelectBinding((LinearLayoutCompat) rootView, rvAlbumCover);
        }
        // Here id can only be R.id.rv_album_cover, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
