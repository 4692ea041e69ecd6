/*
 * Ties the views of the activity_album_share_type layout to typed fields, with a ConstraintLayout
 * root. bind finds two RecyclerViews and the root of an included toolbar layout, wraps that
 * toolbar view in its own IncludeToolbarLayoutBinding, and passes all three to the private
 * constructor; inflate only creates the tree and defers to bind.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAlbumShareTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvShareType;

    @NonNull
    public final RecyclerView rvShareUser;

    /**
     * Holds a binding object for the included toolbar layout rather than a plain view.
     */
    @NonNull
    public final IncludeToolbarLayoutBinding toolbarShareType;

    private ActivityAlbumShareTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvShareType, @NonNull RecyclerView rvShareUser,
            @NonNull IncludeToolbarLayoutBinding toolbarShareType) {
        this.rootView = rootView;
        this.rvShareType = rvShareType;
        this.rvShareUser = rvShareUser;
        this.toolbarShareType = toolbarShareType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumShareTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout parameters; parent must be non-null
        // when attachToParent is true, since the add below uses it.
        View root = inflater.inflate(R.layout.activity_album_share_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumShareTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records its id first, so a break leaves id at the first missing view. If
        // rv_share_type is found but rv_share_user is not, id is R.id.rv_share_user and the
        // toolbar is never looked up.
        missingId: {
            id = R.id.rv_share_type;
            RecyclerView rvShareType = ViewBindings.findChildViewById(rootView, id);
            if (rvShareType == null) {
                break missingId;
            }

            id = R.id.rv_share_user;
            RecyclerView rvShareUser = ViewBindings.findChildViewById(rootView, id);
            if (rvShareUser == null) {
                break missingId;
            }

            id = R.id.toolbar_share_type;
            // Fetched as a plain View because only its root is needed here; the line below builds
            // the typed binding for the included layout from it.
            View toolbarShareType = ViewBindings.findChildViewById(rootView, id);
            if (toolbarShareType == null) {
                break missingId;
            }
            IncludeToolbarLayoutBinding binding_toolbarShareType = IncludeToolbarLayoutBinding.bind(toolbarShareType);

            // The cast requires a ConstraintLayout root; otherwise a ClassCastException is thrown.
            return new ActivityAlbumShareTypeBinding((ConstraintLayout) rootView, rvShareType,
                    rvShareUser, binding_toolbarShareType);
        }
        // Only failures of the three lookups above reach this line. The message names the id, for
        // example "com.valrirex.nas:id/rv_share_user".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
