/*
 * Binds the activity_wired_net_set layout, whose root is a LinearLayoutCompat, exposing a
 * LinearLayout, four EditText fields and one TextView. inflate passes the inflated root to bind.
 * bind looks up six ids in a fixed order and calls the private constructor only when all are
 * present. Otherwise it throws a NullPointerException that names the first absent id, so a
 * returned binding holds no null field.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Objects of this type never change after bind creates them; every field is final.
 */
public final class ActivityWiredNetSetBinding implements ViewBinding {
    /**
     * Returned by getRoot, which narrows the ViewBinding return type to LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayout llNetConfig;

    /**
     * Declared as EditText even though its name starts with tv; the lookup in bind must find an
     * EditText under this id.
     */
    @NonNull
    public final EditText tvNetDns;

    @NonNull
    public final EditText tvNetGway;

    @NonNull
    public final EditText tvNetIp;

    @NonNull
    public final EditText tvNetIpSub;

    @NonNull
    public final TextView tvNetType;

    /**
     * Stores the six children in the order bind finds them; bind has already checked each for
     * null.
     */
    private ActivityWiredNetSetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayout llNetConfig, @NonNull EditText tvNetDns,
            @NonNull EditText tvNetGway, @NonNull EditText tvNetIp, @NonNull EditText tvNetIpSub,
            @NonNull TextView tvNetType) {
        this.rootView = rootView;
        this.llNetConfig = llNetConfig;
        this.tvNetDns = tvNetDns;
        this.tvNetGway = tvNetGway;
        this.tvNetIp = tvNetIp;
        this.tvNetIpSub = tvNetIpSub;
        this.tvNetType = tvNetType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and false, so nothing is attached.
     */
    @NonNull
    public static ActivityWiredNetSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWiredNetSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a non-null parent only supplies layout parameters, and
        // addView is called separately.
        View root = inflater.inflate(R.layout.activity_wired_net_set, parent, false);
        // A true flag with a null parent fails at addView, so callers attaching must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six ids must be in rootView's subtree; each lookup searches that subtree only.
     */
    @NonNull
    public static ActivityWiredNetSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_net_config;
            LinearLayout llNetConfig = ViewBindings.findChildViewById(rootView, id);
            if (llNetConfig == null) {
                break missingId;
            }

            id = R.id.tv_net_dns;
            // If the view under tv_net_dns is not an EditText, this assignment throws
            // ClassCastException rather than reaching the missing-view path.
            EditText tvNetDns = ViewBindings.findChildViewById(rootView, id);
            if (tvNetDns == null) {
                break missingId;
            }

            id = R.id.tv_net_gway;
            EditText tvNetGway = ViewBindings.findChildViewById(rootView, id);
            if (tvNetGway == null) {
                break missingId;
            }

            id = R.id.tv_net_ip;
            EditText tvNetIp = ViewBindings.findChildViewById(rootView, id);
            if (tvNetIp == null) {
                break missingId;
            }

            id = R.id.tv_net_ip_sub;
            EditText tvNetIpSub = ViewBindings.findChildViewById(rootView, id);
            if (tvNetIpSub == null) {
                break missingId;
            }

            id = R.id.tv_net_type;
            TextView tvNetType = ViewBindings.findChildViewById(rootView, id);
            if (tvNetType == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayoutCompat.
            return new ActivityWiredNetSetBinding((LinearLayoutCompat) rootView, llNetConfig,
                    tvNetDns, tvNetGway, tvNetIp, tvNetIpSub, tvNetType);
        }
        // id keeps the last lookup attempted, so a tree lacking tv_net_ip, with the three ids
        // before it found, reports tv_net_ip in package:id/tv_net_ip form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
