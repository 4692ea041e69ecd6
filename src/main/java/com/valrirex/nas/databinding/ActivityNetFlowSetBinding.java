/*
 * Binds the activity_net_flow_set layout, exposing its three CheckBox children as typed fields.
 * inflate inflates the layout and passes its root to bind, which looks up the three ids in order
 * and either builds the object or throws naming the first missing one.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityNetFlowSetBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbFlowBackup;

    @NonNull
    public final CheckBox cbFlowPreview;

    @NonNull
    public final CheckBox cbFlowTransfer;

    private ActivityNetFlowSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFlowBackup,
            @NonNull CheckBox cbFlowPreview, @NonNull CheckBox cbFlowTransfer) {
        this.rootView = rootView;
        this.cbFlowBackup = cbFlowBackup;
        this.cbFlowPreview = cbFlowPreview;
        this.cbFlowTransfer = cbFlowTransfer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetFlowSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetFlowSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, addView attaches it, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_net_flow_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetFlowSetBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.cb_flow_backup;
            // The generic lookup is cast to CheckBox at this assignment, so a view of another type
            // under this id throws ClassCastException.
            CheckBox cbFlowBackup = ViewBindings.findChildViewById(rootView, id);
            if (cbFlowBackup == null) {
                break missingId;
            }

            id = R.id.cb_flow_preview;
            CheckBox cbFlowPreview = ViewBindings.findChildViewById(rootView, id);
            if (cbFlowPreview == null) {
                break missingId;
            }

            id = R.id.cb_flow_transfer;
            CheckBox cbFlowTransfer = ViewBindings.findChildViewById(rootView, id);
            if (cbFlowTransfer == null) {
                break missingId;
            }

            // Only reached with all three CheckBoxes found; the root must be a LinearLayout or
            // this cast throws.
            return new ActivityNetFlowSetBinding((LinearLayout) rootView, cbFlowBackup, cbFlowPreview,
                    cbFlowTransfer);
        }
        // id holds the id that broke out of the block: cb_flow_preview if it and cb_flow_transfer
        // are both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
