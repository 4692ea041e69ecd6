/*
 * Binds the activity_no_disk layout, exposing three TextView children, one named as a button,
 * through typed fields. inflate inflates the layout and passes its root to bind, which looks up
 * the three ids in order and either builds the object or throws naming the first one absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityNoDiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView enterAppBtn;

    @NonNull
    public final TextView tvOperation1;

    @NonNull
    public final TextView tvOperation2;

    /**
     * Private, so bind is the only path to an instance, and every field it passes is non-null.
     */
    private ActivityNoDiskBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView enterAppBtn,
            @NonNull TextView tvOperation1, @NonNull TextView tvOperation2) {
        this.rootView = rootView;
        this.enterAppBtn = enterAppBtn;
        this.tvOperation1 = tvOperation1;
        this.tvOperation2 = tvOperation2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static ActivityNoDiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoDiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; when attachToParent is true, addView attaches it, and
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_no_disk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoDiskBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.enter_app_btn;
            TextView enterAppBtn = ViewBindings.findChildViewById(rootView, id);
            if (enterAppBtn == null) {
                break missingId;
            }

            id = R.id.tv_operation_1;
            TextView tvOperation1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation1 == null) {
                break missingId;
            }

            id = R.id.tv_operation_2;
            TextView tvOperation2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation2 == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; rootView must be a LinearLayoutCompat
            // for this cast.
            return new ActivityNoDiskBinding((LinearLayoutCompat) rootView, enterAppBtn, tvOperation1,
                    tvOperation2);
        }
        // id is the first missing id: tv_operation_1 if it and tv_operation_2 are both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
