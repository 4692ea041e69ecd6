/*
 * Binds the dialog_shutdown_date_select layout: two TextViews and a RecyclerView under a root
 * LinearLayout. inflate creates the tree, optionally attaches it to a parent, and passes the root
 * to bind. bind checks the three ids in turn and builds the holder only when all three are found.
 * The first missing id ends binding with a NullPointerException carrying its resource name.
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

public final class DialogShutdownDateSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The common_dialog_cancel and common_dialog_sure ids are also used by other dialog layouts.
     * Because lookups search only beneath this binding's root, those shared ids resolve to this
     * dialog's own views.
     */
    @NonNull
    public final TextView commonDialogCancel;

    @NonNull
    public final TextView commonDialogSure;

    @NonNull
    public final RecyclerView rvDateWeek;

    private DialogShutdownDateSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonDialogCancel, @NonNull TextView commonDialogSure,
            @NonNull RecyclerView rvDateWeek) {
        this.rootView = rootView;
        this.commonDialogCancel = commonDialogCancel;
        this.commonDialogSure = commonDialogSure;
        this.rvDateWeek = rvDateWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShutdownDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShutdownDateSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here returns the layout root instead of parent; when attachToParent is
        // true, addView attaches that root and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_shutdown_date_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShutdownDateSelectBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup jumps past the return to the throw, leaving id as the id last tried.
        // If rv_date_week is absent, the message names rv_date_week, even though both TextViews
        // were already found.
        missingId: {
            id = R.id.common_dialog_cancel;
            TextView commonDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (commonDialogCancel == null) {
                break missingId;
            }

            id = R.id.common_dialog_sure;
            TextView commonDialogSure = ViewBindings.findChildViewById(rootView, id);
            if (commonDialogSure == null) {
                break missingId;
            }

            id = R.id.rv_date_week;
            RecyclerView rvDateWeek = ViewBindings.findChildViewById(rootView, id);
            if (rvDateWeek == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; if it is another type,
            // ClassCastException is thrown here rather than the NullPointerException used for
            // missing views.
            return new DialogShutdownDateSelectBinding((LinearLayout) rootView, commonDialogCancel,
                    commonDialogSure, rvDateWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
