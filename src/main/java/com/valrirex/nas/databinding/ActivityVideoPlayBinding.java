/*
 * Binds the activity_video_play layout, whose root is a LinearLayout holding an included toolbar
 * and a VideoView from the doikki video player library. inflate passes the inflated root to bind,
 * which first resolves the included toolbar into its own binding and then finds the player view.
 * The first absent id stops bind with a NullPointerException naming it.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Every field is final and set only through bind, so a binding object never holds a null view.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a View; its fields reach the views of the included toolbar
     * layout.
     */
    @NonNull
    public final IncludeToolbarLayoutBinding includeToolbar;

    @NonNull
    public final VideoView videoPlayView;

    private ActivityVideoPlayBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeToolbarLayoutBinding includeToolbar,
            @NonNull VideoView videoPlayView) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.videoPlayView = videoPlayView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a given parent only supplies the root's layout parameters, and
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both ids must be in rootView's subtree; the toolbar is checked first, so it is the one
     * reported when both are absent.
     */
    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.include_toolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Throws as soon as the toolbar's own views are incomplete, before the player view is
            // looked up.
            IncludeToolbarLayoutBinding binding_includeToolbar = IncludeToolbarLayoutBinding.bind(includeToolbar);

            id = R.id.video_play_view;
            VideoView videoPlayView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new ActivityVideoPlayBinding((LinearLayout) rootView, binding_includeToolbar,
                    videoPlayView);
        }
        // id still holds the lookup that failed, and its full resource name, in package:id/entry
        // form, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
