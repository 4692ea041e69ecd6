/*
 * Binds the camera item layout, whose root is a ConstraintLayout, to its single FrameLayout child
 * fl_camera. Both inflate overloads funnel into bind, which either returns a complete instance or
 * throws an exception naming the missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemCameraEasyPhotosBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flCamera;

    private ItemCameraEasyPhotosBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flCamera) {
        this.rootView = rootView;
        this.flCamera = flCamera;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching stays manual so that the inflated
        // item, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_camera_easy_photos, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must pass a
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraEasyPhotosBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.fl_camera;
            FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
            if (flCamera == null) {
                break missingId;
            }

            // Reached only after fl_camera was found. The cast requires the layout's root element
            // to be a ConstraintLayout.
            return new ItemCameraEasyPhotosBinding((ConstraintLayout) rootView, flCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
