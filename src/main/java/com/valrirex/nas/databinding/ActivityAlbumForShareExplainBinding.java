/*
 * Wraps the activity_album_for_share_explain layout, exposing only its LinearLayoutCompat root; no
 * child views are looked up. inflate builds the tree and hands the root to bind, which checks for
 * null and casts.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and {@link #bind(View)} factory methods to create
 * instances.
 */
public final class ActivityAlbumForShareExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private ActivityAlbumForShareExplainBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumForShareExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumForShareExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params during inflation. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_album_for_share_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumForShareExplainBinding bind(@NonNull View rootView) {
        // With no children to look up, this check and the cast below are the only failure paths. A
        // null root throws a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
        return new ActivityAlbumForShareExplainBinding((LinearLayoutCompat) rootView);
    }
}
