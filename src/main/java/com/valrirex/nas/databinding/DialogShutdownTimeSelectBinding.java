/*
 * Binds the dialog_shutdown_time_select layout, holding two TextViews and two TimePickerView
 * widgets under a root LinearLayout. inflate produces the tree and passes its root to bind. bind
 * resolves the four ids in order. It returns a binding only when every lookup succeeds, and
 * otherwise throws with the resource name of the first missing id.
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
import com.valrirex.nas.widget.TimePickerView;

public final class DialogShutdownTimeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commonDialogCancel;

    @NonNull
    public final TextView commonDialogSure;

    /**
     * TimePickerView is a widget class of this app. findChildViewById is generic, so the view
     * stored under time_picker_1 is cast to TimePickerView on assignment, and a view of any other
     * class there throws ClassCastException.
     */
    @NonNull
    public final TimePickerView timePicker1;

    @NonNull
    public final TimePickerView timePicker2;

    private DialogShutdownTimeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonDialogCancel, @NonNull TextView commonDialogSure,
            @NonNull TimePickerView timePicker1, @NonNull TimePickerView timePicker2) {
        this.rootView = rootView;
        this.commonDialogCancel = commonDialogCancel;
        this.commonDialogSure = commonDialogSure;
        this.timePicker1 = timePicker1;
        this.timePicker2 = timePicker2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShutdownTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShutdownTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout's own root; when
        // attachToParent is true, addView attaches it afterwards and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_shutdown_time_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShutdownTimeSelectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any null lookup to the throw with id still set; for example, a
        // missing time_picker_2 reports time_picker_2 even though the three earlier views were
        // found.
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

            id = R.id.time_picker_1;
            TimePickerView timePicker1 = ViewBindings.findChildViewById(rootView, id);
            if (timePicker1 == null) {
                break missingId;
            }

            id = R.id.time_picker_2;
            TimePickerView timePicker2 = ViewBindings.findChildViewById(rootView, id);
            if (timePicker2 == null) {
                break missingId;
            }

            // This is reached only after all four lookups have returned views; the cast requires
            // the root to be a LinearLayout.
            return new DialogShutdownTimeSelectBinding((LinearLayout) rootView, commonDialogCancel,
                    commonDialogSure, timePicker1, timePicker2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
