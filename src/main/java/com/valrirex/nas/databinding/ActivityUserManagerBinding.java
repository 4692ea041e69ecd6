/*
 * Wraps the view tree of the activity_user_manager layout so callers reach its child views as
 * typed fields instead of looking them up by id. Both inflate overloads hand the inflated root to
 * bind. bind searches for eight ids in a fixed order, binds the included toolbar through its own
 * binding class, and builds an instance only when every lookup succeeds, so a returned binding
 * holds no null field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

/**
 * Instances never change: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class ActivityUserManagerBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to
     * LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView cbUserCheck;

    /**
     * A nested binding object rather than a View; its own fields reach the views inside the
     * included layout.
     */
    @NonNull
    public final IncludeToolbarLayoutBinding includeToolbar;

    @NonNull
    public final RoundImageView ivUserIcon;

    @NonNull
    public final LinearLayout llHost;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final TextView tvTitleSub;

    @NonNull
    public final TextView tvUserNick;

    @NonNull
    public final TextView tvUserTime;

    private ActivityUserManagerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView cbUserCheck, @NonNull IncludeToolbarLayoutBinding includeToolbar,
            @NonNull RoundImageView ivUserIcon, @NonNull LinearLayout llHost,
            @NonNull RecyclerView rvUser, @NonNull TextView tvTitleSub,
            @NonNull TextView tvUserNick, @NonNull TextView tvUserTime) {
        this.rootView = rootView;
        this.cbUserCheck = cbUserCheck;
        this.includeToolbar = includeToolbar;
        this.ivUserIcon = ivUserIcon;
        this.llHost = llHost;
        this.rvUser = rvUser;
        this.tvTitleSub = tvTitleSub;
        this.tvUserNick = tvUserNick;
        this.tvUserTime = tvUserTime;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static ActivityUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always stays detached; a non-null parent only supplies layout parameters for
        // the new root.
        View root = inflater.inflate(R.layout.activity_user_manager, parent, false);
        // attachToParent true needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must hold all eight ids in its subtree; each lookup searches that subtree.
     */
    @NonNull
    public static ActivityUserManagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cb_user_check;
            ImageView cbUserCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbUserCheck == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // A view missing inside the included toolbar makes this call throw before the lookups
            // after it run.
            IncludeToolbarLayoutBinding binding_includeToolbar = IncludeToolbarLayoutBinding.bind(includeToolbar);

            id = R.id.iv_user_icon;
            RoundImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUserIcon == null) {
                break missingId;
            }

            id = R.id.ll_host;
            LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
            if (llHost == null) {
                break missingId;
            }

            id = R.id.rv_user;
            RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSub == null) {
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

            // Throws ClassCastException if rootView is not a LinearLayoutCompat, even when every
            // child was found.
            return new ActivityUserManagerBinding((LinearLayoutCompat) rootView, cbUserCheck,
                    binding_includeToolbar, ivUserIcon, llHost, rvUser, tvTitleSub, tvUserNick,
                    tvUserTime);
        }
        // id still holds the lookup that failed, so a tree without rv_user yields a message ending
        // in that id's full resource name, in the package:id/rv_user form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
