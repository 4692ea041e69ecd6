/*
 * Binds the login device manager layout, whose root is a LinearLayoutCompat, to seven typed
 * fields: a host container, an image, a RecyclerView and text views for address, name and time.
 * inflate builds the tree from R.layout.activity_login_device_manager and delegates to bind. bind
 * must find every id before the private constructor runs and otherwise throws, naming the first
 * absent id. Fields are final, so a binding stays tied to the tree it was built from.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityLoginDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flSetHost;

  @NonNull
  public final ImageView ivDeviceType;

  /**
   * Same LinearLayoutCompat type as the root, but this is a separate child found by id, not the
   * root itself.
   */
  @NonNull
  public final LinearLayoutCompat llDeviceHost;

  /**
   * Only the view is held here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLoginDevice;

  @NonNull
  public final TextView tvLoginAddress;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvLoginTime;

  private ActivityLoginDeviceManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flSetHost, @NonNull ImageView ivDeviceType,
      @NonNull LinearLayoutCompat llDeviceHost, @NonNull RecyclerView rvLoginDevice,
      @NonNull TextView tvLoginAddress, @NonNull TextView tvLoginName,
      @NonNull TextView tvLoginTime) {
    this.rootView = rootView;
    this.flSetHost = flSetHost;
    this.ivDeviceType = ivDeviceType;
    this.llDeviceHost = llDeviceHost;
    this.rvLoginDevice = rvLoginDevice;
    this.tvLoginAddress = tvLoginAddress;
    this.tvLoginName = tvLoginName;
    this.tvLoginTime = tvLoginTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root that bind later
    // casts to LinearLayoutCompat. parent, if given, supplies only layout params unless
    // attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.activity_login_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. A null result breaks out with id still set to the failing
    // lookup, so a layout lacking only tv_login_time is reported by that name after the other six
    // lookups succeed.
    missingId: {
      id = R.id.fl_set_host;
      FrameLayout flSetHost = ViewBindings.findChildViewById(rootView, id);
      if (flSetHost == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ll_device_host;
      LinearLayoutCompat llDeviceHost = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHost == null) {
        break missingId;
      }

      id = R.id.rv_login_device;
      RecyclerView rvLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginDevice == null) {
        break missingId;
      }

      id = R.id.tv_login_address;
      TextView tvLoginAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAddress == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      TextView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      return new ActivityLoginDeviceManagerBinding((LinearLayoutCompat) rootView, flSetHost,
          ivDeviceType, llDeviceHost, rvLoginDevice, tvLoginAddress, tvLoginName, tvLoginTime);
    }
    // Resolves the failing id to its resource name for the exception message. This line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
