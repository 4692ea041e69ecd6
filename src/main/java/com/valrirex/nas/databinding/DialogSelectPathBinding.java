/*
 * Binds the dialog_select_path layout, a root LinearLayout holding a RecyclerView and a title
 * TextView. inflate builds the views and hands the root to bind. bind looks up both children and
 * returns a holder only if both exist. Otherwise it throws with the resource name of the first
 * missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogSelectPathBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSelectPath;

    @NonNull
    public final TextView tvSelectTitle;

    private DialogSelectPathBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvSelectPath, @NonNull TextView tvSelectTitle) {
        this.rootView = rootView;
        this.rvSelectPath = rvSelectPath;
        this.tvSelectTitle = tvSelectTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectPathBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false in the LayoutInflater call so the returned view is the
        // layout root; attachment, when requested, happens through addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_select_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectPathBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below, with id naming the child that was not found;
        // for example, a missing tv_select_title leaves id = R.id.tv_select_title.
        missingId: {
            id = R.id.rv_select_path;
            RecyclerView rvSelectPath = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectPath == null) {
                break missingId;
            }

            id = R.id.tv_select_title;
            TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTitle == null) {
                break missingId;
            }

            // Both lookups succeeded here; the cast throws ClassCastException if the layout's root
            // is not a LinearLayout.
            return new DialogSelectPathBinding((LinearLayout) rootView, rvSelectPath,
                    tvSelectTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
