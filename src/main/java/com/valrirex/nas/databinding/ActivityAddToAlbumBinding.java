/*
 * Binds the views of the activity_add_to_album layout: a ConstraintLayout root holding a
 * RecyclerView and two TextViews, exposed as public final fields. Callers either inflate the
 * layout through inflate, which hands the new root to bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and
 * {@link #bind(View)} factory methods to create instances.

 */
public final class ActivityAddToAlbumBinding implements ViewBinding {
    /**
     * The rootView.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView rvAlbumFile;

    public final TextView tvAlbumEmpty;

    public final TextView tvConfirm;

    /**
     * Constructor.
     *
     * @param rootView          ConstraintLayout.
     * @param rvAlbumFile       RecyclerView.
     * @param tvAlbumEmpty      TextView.
     * @param tvConfirm         TextView.
     */
    private ActivityAddToAlbumBinding(ConstraintLayout rootView, RecyclerView rvAlbumFile, TextView tvAlbumEmpty, TextView tvConfirm) {
        this.rootView = rootView;
        this.rvAlbumFile = rvAlbumFile;
        this.tvAlbumEmpty = tvAlbumEmpty;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    public static ActivityAddToAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only supplies layout params to the inflater. Attaching is done by
     * addView when z is true, so parent must then be non-null.
     */
    public static ActivityAddToAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View inflate = inflater.inflate(R.layout.activity_add_to_album, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityAddToAlbumBinding bind(View rootView) {
        // id is reassigned before each lookup so that the throw below reports the view that was
        // missing. If two views are absent, the one earlier in this sequence is named.
        int id = R.id.rv_album_file;
        RecyclerView rvAlbumFile = ViewBindings.findChildViewById(rootView, id);
        if (rvAlbumFile != null) {
            id = R.id.tv_album_empty;
            TextView tvAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumEmpty != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm != null) {
                    // The cast requires the layout root to be a ConstraintLayout; any other type
                    // throws ClassCastException.
                    return new ActivityAddToAlbumBinding((ConstraintLayout) rootView, rvAlbumFile, tvAlbumEmpty, tvConfirm);
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the int id into its
        // package:type/entry name, so if only tvConfirm was missing, the message ends in
        // id/tv_confirm.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
