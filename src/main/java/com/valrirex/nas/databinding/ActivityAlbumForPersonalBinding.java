/*
 * Binds the activity_album_for_personal layout: a ConstraintLayout root holding a RecyclerView and
 * an included toolbar. The included toolbar gets its own binding, IncludeToolbarLayoutBinding,
 * built from the view found at the toolbar_share_type id and stored as a nested field. inflate
 * inflates the layout and passes its root to bind. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and
 * {@link #bind(View)} factory methods to create instances.

 */
public final class ActivityAlbumForPersonalBinding implements ViewBinding {
    /**
     * The rootView.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView rvPersonal;

    /**
     * A nested binding rather than a View, so the toolbar's children are reached through its own
     * fields.
     */
    public final IncludeToolbarLayoutBinding toolbarShareType;

    /**
     * Constructor.
     *
     * @param rootView         ConstraintLayout.
     * @param rvPersonal       RecyclerView.
     * @param toolbarShareType IncludeToolbarLayoutBinding.
     */
    private ActivityAlbumForPersonalBinding(ConstraintLayout rootView, RecyclerView rvPersonal,
                                           IncludeToolbarLayoutBinding toolbarShareType) {
        this.rootView = rootView;
        this.rvPersonal = rvPersonal;
        this.toolbarShareType = toolbarShareType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAlbumForPersonalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. When z is true, parent must be non-null
     * for addView.
     */
    public static ActivityAlbumForPersonalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View inflate = inflater.inflate(R.layout.activity_album_for_personal, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityAlbumForPersonalBinding bind(View rootView) {
        int id = R.id.rv_personal;
        RecyclerView rvPersonal = ViewBindings.findChildViewById(rootView, id);
        if (rvPersonal != null) {
            id = R.id.toolbar_share_type;
            // Fetched as a plain View because the id names the root of the included layout. That
            // root is then handed to IncludeToolbarLayoutBinding.bind, and any exception it throws
            // is not caught here.
            View toolbarShareType = ViewBindings.findChildViewById(rootView, id);
            if (toolbarShareType != null) {
                IncludeToolbarLayoutBinding bind = IncludeToolbarLayoutBinding.bind(toolbarShareType);
                return new ActivityAlbumForPersonalBinding((ConstraintLayout) rootView, rvPersonal, bind);
            }
        }
        // id holds whichever lookup failed, either rv_personal or toolbar_share_type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
