/*
 * Binds the activity_my_device layout into typed fields: a button, a RecyclerView, a TextView and
 * a nested IncludeToolbarLayoutBinding for an included toolbar. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks four ids in order, throws on the first one absent,
 * and otherwise builds the object through the private constructor.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityMyDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAddDev;

    @NonNull
    public final RecyclerView rvMyDev;

    /**
     * Holds the nested binding built from the view with id toolbar_dev, not that view itself.
     */
    @NonNull
    public final IncludeToolbarLayoutBinding toolbarDev;

    @NonNull
    public final TextView tvEmpty;

    private ActivityMyDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddDev,
            @NonNull RecyclerView rvMyDev, @NonNull IncludeToolbarLayoutBinding toolbarDev,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.btnAddDev = btnAddDev;
        this.rvMyDev = rvMyDev;
        this.toolbarDev = toolbarDev;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached afterwards by addView, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.btn_add_dev;
            Button btnAddDev = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDev == null) {
                break missingId;
            }

            id = R.id.rv_my_dev;
            RecyclerView rvMyDev = ViewBindings.findChildViewById(rootView, id);
            if (rvMyDev == null) {
                break missingId;
            }

            id = R.id.toolbar_dev;
            // Looked up as a plain View because it only serves as the root handed to
            // IncludeToolbarLayoutBinding.bind.
            View toolbarDev = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDev == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind propagates out unchanged, before tv_empty
            // is ever looked up.
            IncludeToolbarLayoutBinding binding_toolbarDev = IncludeToolbarLayoutBinding.bind(toolbarDev);

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Reached only if all four views were found; the cast fails with ClassCastException
            // unless rootView is a ConstraintLayout.
            return new ActivityMyDeviceBinding((ConstraintLayout) rootView, btnAddDev, rvMyDev,
                    binding_toolbarDev, tvEmpty);
        }
        // id holds the first id whose lookup returned null: rv_my_dev when both it and tv_empty
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
