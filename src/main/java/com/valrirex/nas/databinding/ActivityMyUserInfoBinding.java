/*
 * Binds the activity_my_user_info layout into typed fields, one of them a RoundImageView from the
 * app's widget package. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up seven child ids in a fixed order and either builds the object through the private
 * constructor or throws naming the first id it could not find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ActivityMyUserInfoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayoutCompat and returned by getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final LinearLayout llNick;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvRoleTitle;

    /**
     * Only bind calls this, and only after every lookup returned a view, so no field is ever null.
     */
    private ActivityMyUserInfoBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RoundImageView ivIcon, @NonNull LinearLayout llIcon, @NonNull LinearLayout llNick,
            @NonNull TextView tvNick, @NonNull TextView tvPhone, @NonNull TextView tvRole,
            @NonNull TextView tvRoleTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llIcon = llIcon;
        this.llNick = llNick;
        this.tvNick = tvNick;
        this.tvPhone = tvPhone;
        this.tvRole = tvRole;
        this.tvRoleTitle = tvRoleTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root is returned detached.
     */
    @NonNull
    public static ActivityMyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; the addView below
        // then attaches the root, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyUserInfoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.iv_icon;
            // The found view must be a RoundImageView; a view of another type under this id fails
            // at this assignment with ClassCastException.
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.ll_nick;
            LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
            if (llNick == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tv_role_title;
            TextView tvRoleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleTitle == null) {
                break missingId;
            }

            // All seven views were found; the cast requires rootView to be a LinearLayoutCompat.
            return new ActivityMyUserInfoBinding((LinearLayoutCompat) rootView, ivIcon, llIcon,
                    llNick, tvNick, tvPhone, tvRole, tvRoleTitle);
        }
        // id is the first id in lookup order whose view was absent: ll_nick if ll_nick and
        // tv_phone were both missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
