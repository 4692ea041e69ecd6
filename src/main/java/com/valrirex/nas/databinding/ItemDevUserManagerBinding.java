/*
 * Binds the user manager item layout to an ImageView cb_user_check, a RoundImageView iv_user_icon
 * and two TextViews, tv_user_nick and tv_user_time, under a LinearLayout root. inflate inflates
 * the layout and passes its root to bind, which looks up the four ids in order and throws naming
 * the first one that is absent. The constructor runs only after all four are found.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemDevUserManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as an ImageView, not a CheckBox, so only ImageView members are available through this
     * field.
     */
    @NonNull
    public final ImageView cbUserCheck;

    @NonNull
    public final RoundImageView ivUserIcon;

    @NonNull
    public final TextView tvUserNick;

    @NonNull
    public final TextView tvUserTime;

    private ItemDevUserManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbUserCheck,
            @NonNull RoundImageView ivUserIcon, @NonNull TextView tvUserNick,
            @NonNull TextView tvUserTime) {
        this.rootView = rootView;
        this.cbUserCheck = cbUserCheck;
        this.ivUserIcon = ivUserIcon;
        this.tvUserNick = tvUserNick;
        this.tvUserTime = tvUserTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false.
     */
    @NonNull
    public static ItemDevUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevUserManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false means bind gets the item view rather than the parent.
        View root = inflater.inflate(R.layout.item_dev_user_manager, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevUserManagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cb_user_check;
            // The result of findChildViewById is typed by the variable it is assigned to, so if
            // the view with this id is not an ImageView, the assignment fails with
            // ClassCastException.
            ImageView cbUserCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbUserCheck == null) {
                break missingId;
            }

            id = R.id.iv_user_icon;
            RoundImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUserIcon == null) {
                break missingId;
            }

            id = R.id.tv_user_nick;
            TextView tvUserNick = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNick == null) {
                break missingId;
            }

            id = R.id.tv_user_time;
            TextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTime == null) {
                break missingId;
            }

            // The root element must be a LinearLayout for this cast to succeed.
            return new ItemDevUserManagerBinding((LinearLayout) rootView, cbUserCheck, ivUserIcon,
                    tvUserNick, tvUserTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
