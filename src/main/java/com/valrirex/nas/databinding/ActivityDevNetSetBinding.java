/*
 * Wraps the activity_dev_net_set layout, pairing its LinearLayoutCompat root with two LinearLayout
 * sections and seven TextViews found by id. Both inflate overloads end in bind, which is also the
 * entry point when the tree already exists. bind either finds all nine views and returns a full
 * binding, or throws naming the first id it could not find.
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

public final class ActivityDevNetSetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the narrower LinearLayoutCompat type
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llNetConfig;

  @NonNull
  public final LinearLayout llNetEth;

  @NonNull
  public final TextView tvNetConfigType;

  @NonNull
  public final TextView tvNetDns;

  @NonNull
  public final TextView tvNetGway;

  @NonNull
  public final TextView tvNetIp;

  @NonNull
  public final TextView tvNetIpSub;

  @NonNull
  public final TextView tvNetState;

  @NonNull
  public final TextView tvNetType;

  private ActivityDevNetSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llNetConfig, @NonNull LinearLayout llNetEth,
      @NonNull TextView tvNetConfigType, @NonNull TextView tvNetDns, @NonNull TextView tvNetGway,
      @NonNull TextView tvNetIp, @NonNull TextView tvNetIpSub, @NonNull TextView tvNetState,
      @NonNull TextView tvNetType) {
    this.rootView = rootView;
    this.llNetConfig = llNetConfig;
    this.llNetEth = llNetEth;
    this.tvNetConfigType = tvNetConfigType;
    this.tvNetDns = tvNetDns;
    this.tvNetGway = tvNetGway;
    this.tvNetIp = tvNetIp;
    this.tvNetIpSub = tvNetIpSub;
    this.tvNetState = tvNetState;
    this.tvNetType = tvNetType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevNetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevNetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is built detached and added by
    // hand below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dev_net_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevNetSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from ll_net_config to tv_net_type. The first null breaks out of
    // this block, so later ids are not searched and only the first missing view is reported.
    missingId: {
      id = R.id.ll_net_config;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, returning the first match or null.
      LinearLayout llNetConfig = ViewBindings.findChildViewById(rootView, id);
      if (llNetConfig == null) {
        break missingId;
      }

      id = R.id.ll_net_eth;
      LinearLayout llNetEth = ViewBindings.findChildViewById(rootView, id);
      if (llNetEth == null) {
        break missingId;
      }

      id = R.id.tv_net_config_type;
      TextView tvNetConfigType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetConfigType == null) {
        break missingId;
      }

      id = R.id.tv_net_dns;
      TextView tvNetDns = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDns == null) {
        break missingId;
      }

      id = R.id.tv_net_gway;
      TextView tvNetGway = ViewBindings.findChildViewById(rootView, id);
      if (tvNetGway == null) {
        break missingId;
      }

      id = R.id.tv_net_ip;
      TextView tvNetIp = ViewBindings.findChildViewById(rootView, id);
      if (tvNetIp == null) {
        break missingId;
      }

      id = R.id.tv_net_ip_sub;
      TextView tvNetIpSub = ViewBindings.findChildViewById(rootView, id);
      if (tvNetIpSub == null) {
        break missingId;
      }

      id = R.id.tv_net_state;
      TextView tvNetState = ViewBindings.findChildViewById(rootView, id);
      if (tvNetState == null) {
        break missingId;
      }

      id = R.id.tv_net_type;
      TextView tvNetType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetType == null) {
        break missingId;
      }

      return new ActivityDevNetSetBinding((LinearLayoutCompat) rootView, llNetConfig, llNetEth,
          tvNetConfigType, tvNetDns, tvNetGway, tvNetIp, tvNetIpSub, tvNetState, tvNetType);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into its
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
