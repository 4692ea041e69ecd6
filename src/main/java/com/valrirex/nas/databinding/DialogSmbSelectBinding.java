/*
 * Binds the dialog_smb_select layout: a RecyclerView and a title TextView under a root
 * LinearLayout. inflate creates the views and delegates to bind. bind finds both children by id
 * and returns a holder only when both exist. If either is missing, it throws with the resource
 * name of that id.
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

public final class DialogSmbSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSelect;

    @NonNull
    public final TextView tvTitle;

    private DialogSmbSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSelect,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvSelect = rvSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSmbSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSmbSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root that bind needs; the optional
        // addView below then attaches it, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_smb_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSmbSelectBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup returns null, control breaks out of this block to the throw, and id names
        // the failing view; for example, a missing tv_title leaves id = R.id.tv_title.
        missingId: {
            id = R.id.rv_select;
            RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
            if (rvSelect == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both views were found here; the cast throws ClassCastException if the layout root is
            // not a LinearLayout.
            return new DialogSmbSelectBinding((LinearLayout) rootView, rvSelect, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
