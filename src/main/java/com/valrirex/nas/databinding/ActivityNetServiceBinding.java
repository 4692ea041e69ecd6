/*
 * Binds the activity_net_service layout, whose only required child is a RecyclerView. inflate
 * inflates the layout and passes its root to bind, which looks up that one id and either builds
 * the object or throws naming it.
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

public final class ActivityNetServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvNetService;

    private ActivityNetServiceBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvNetService) {
        this.rootView = rootView;
        this.rvNetService = rvNetService;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView then attaches it, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_net_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetServiceBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block; the check below throws directly.
        int id = R.id.rv_net_service;
        RecyclerView rvNetService = ViewBindings.findChildViewById(rootView, id);
        if (rvNetService == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs rootView to be a LinearLayoutCompat, else it throws ClassCastException.
        return new ActivityNetServiceBinding((LinearLayoutCompat) rootView, rvNetService);
    }
}
