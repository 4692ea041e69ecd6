/*
 * Maps the item_outside_device row onto typed fields: a LinearLayout root holding btn_exit, an
 * ImageView iv_type, and three TextViews for login address, name and time. Both inflate overloads
 * create the tree and call bind. bind checks those five children in that order and builds the
 * binding only when every one is found.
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

public final class ItemOutsideDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view under btn_exit may be a TextView or any subclass of it, such
   * as Button.
   */
  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvLoginAddress;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvLoginTime;

  private ItemOutsideDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExit,
      @NonNull ImageView ivType, @NonNull TextView tvLoginAddress, @NonNull TextView tvLoginName,
      @NonNull TextView tvLoginTime) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ivType = ivType;
    this.tvLoginAddress = tvLoginAddress;
    this.tvLoginName = tvLoginName;
    this.tvLoginTime = tvLoginTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_outside_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iv_type;
      // Anything but an ImageView under iv_type throws ClassCastException at this assignment.
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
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

      // Arguments follow the lookup order, matching the constructor's parameter order.
      return new ItemOutsideDeviceBinding((LinearLayout) rootView, btnExit, ivType, tvLoginAddress,
          tvLoginName, tvLoginTime);
    }
    // With btn_exit and iv_type found but tv_login_address absent, id is R.id.tv_login_address and
    // the remaining two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
