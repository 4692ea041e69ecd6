/*
 * Binds the item_login_device_switch layout, which holds a CheckBox, an ImageView and three
 * TextViews under a LinearLayout. It shares the ids iv_type, tv_login_address, tv_login_name and
 * tv_login_time with ItemLoginDeviceBinding, but has cb_select in place of btn_exit and iv_online.
 * inflate creates the row and bind looks up the five children, returning a holder or throwing for
 * the first one missing.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemLoginDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a CheckBox, so its checked state can be read and set directly without a cast.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvLoginAddress;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvLoginTime;

  private ItemLoginDeviceSwitchBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivType, @NonNull TextView tvLoginAddress, @NonNull TextView tvLoginName,
      @NonNull TextView tvLoginTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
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
  public static ItemLoginDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the returned view is the row's own root;
    // attaching happens next only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_login_device_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookup order follows the fields, cb_select first and tv_login_time last; with cb_select
    // missing, the first check breaks and the message names cb_select.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_type;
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

      return new ItemLoginDeviceSwitchBinding((LinearLayout) rootView, cbSelect, ivType,
          tvLoginAddress, tvLoginName, tvLoginTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
