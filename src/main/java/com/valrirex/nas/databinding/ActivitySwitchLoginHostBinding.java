/*
 * Binds the login-host switching screen's layout, a list plus a text view under a FrameLayout
 * root, to typed fields. bind looks up both views by id and either builds an instance holding them
 * or throws, naming the missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivitySwitchLoginHostBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLoginDevice;

  @NonNull
  public final TextView tvSwitchHost;

  private ActivitySwitchLoginHostBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLoginDevice, @NonNull TextView tvSwitchHost) {
    this.rootView = rootView;
    this.rvLoginDevice = rvLoginDevice;
    this.tvSwitchHost = tvSwitchHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchLoginHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchLoginHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent-derived layout params; when attachToParent is true, the caller
    // must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_switch_login_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchLoginHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // rv_login_device is checked before tv_switch_host, so when both are absent, only
      // rv_login_device is named.
      id = R.id.rv_login_device;
      RecyclerView rvLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginDevice == null) {
        break missingId;
      }

      id = R.id.tv_switch_host;
      TextView tvSwitchHost = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchHost == null) {
        break missingId;
      }

      // Requires the layout's top element to be a FrameLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivitySwitchLoginHostBinding((FrameLayout) rootView, rvLoginDevice,
          tvSwitchHost);
    }
    // id still holds whichever lookup returned null, resolved here to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
