/*
 * Binds the dialog_secret_space_more layout to a typed holder. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds the two required TextViews by id and stores them
 * with the root LinearLayout. bind can also be called on a root that was inflated elsewhere. A
 * missing child stops binding with an exception naming its id, so a returned binding has every
 * field set.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogSecretSpaceMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvManager;

    @NonNull
    public final TextView tvModify;

    private DialogSecretSpaceMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvManager,
            @NonNull TextView tvModify) {
        this.rootView = rootView;
        this.tvManager = tvManager;
        this.tvModify = tvModify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSecretSpaceMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSecretSpaceMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root rather than parent,
        // while a non-null parent still supplies layout params; the addView below then attaches
        // it, so passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_secret_space_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSecretSpaceMoreBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw with id still set to the lookup that failed; for example, a missing tv_modify
        // leaves id = R.id.tv_modify.
        missingId: {
            id = R.id.tv_manager;
            TextView tvManager = ViewBindings.findChildViewById(rootView, id);
            if (tvManager == null) {
                break missingId;
            }

            id = R.id.tv_modify;
            TextView tvModify = ViewBindings.findChildViewById(rootView, id);
            if (tvModify == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a root of any other type
            // throws ClassCastException here.
            return new DialogSecretSpaceMoreBinding((LinearLayout) rootView, tvManager, tvModify);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
