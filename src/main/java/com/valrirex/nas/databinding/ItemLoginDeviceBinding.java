/*
 * Binds the item_login_device layout, a LinearLayout row holding a TextView named btnExit, two
 * ImageViews and three more TextViews. inflate builds the row and passes the root to bind, which
 * resolves all six children by id in declaration order and builds a holder with final fields. Once
 * built, the holder gives direct access to each view without further lookups.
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

public final class ItemLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout's btn_exit element must be a TextView or a subclass of it;
   * bind assigns the found view to this type.
   */
  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvLoginAddress;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvLoginTime;

  private ItemLoginDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExit,
      @NonNull ImageView ivOnline, @NonNull ImageView ivType, @NonNull TextView tvLoginAddress,
      @NonNull TextView tvLoginName, @NonNull TextView tvLoginTime) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ivOnline = ivOnline;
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
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Six lookups, each reassigning id first: if the first three views exist and tv_login_address
    // does not, the fourth check breaks with id equal to R.id.tv_login_address and the last two
    // are never searched.
    missingId: {
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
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

      // All six views were found, so the holder is fully populated; the root cast assumes the
      // layout's top element is a LinearLayout.
      return new ItemLoginDeviceBinding((LinearLayout) rootView, btnExit, ivOnline, ivType,
          tvLoginAddress, tvLoginName, tvLoginTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
