/*
 * Gives direct access to the views of one item_share_user_check layout: a checkbox, a divider
 * view, a RoundImageView icon and a nickname TextView, all under a FrameLayout root. The inflate
 * overloads inflate the layout detached, add it to the parent only when asked, and hand the root
 * to bind. bind resolves the four children in a fixed order and builds the binding only when every
 * one is present.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemShareUserCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbUserCheck;

  /**
   * This is typed as a plain View, so only View members are available on the divider without a
   * cast.
   */
  @NonNull
  public final View deviceSettingItemLine;

  @NonNull
  public final RoundImageView ivUserIcon;

  @NonNull
  public final TextView tvUserNick;

  private ItemShareUserCheckBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbUserCheck,
      @NonNull View deviceSettingItemLine, @NonNull RoundImageView ivUserIcon,
      @NonNull TextView tvUserNick) {
    this.rootView = rootView;
    this.cbUserCheck = cbUserCheck;
    this.deviceSettingItemLine = deviceSettingItemLine;
    this.ivUserIcon = ivUserIcon;
    this.tvUserNick = tvUserNick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate because inflate would then return the parent instead
    // of the item root that bind needs.
    View root = inflater.inflate(R.layout.item_share_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, divider, icon, nickname, and the first one missing ends the block with
    // id set to it. For example, a layout lacking both the divider and the icon reports
    // device_setting_item_line, because the divider is checked first.
    missingId: {
      id = R.id.cb_user_check;
      CheckBox cbUserCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbUserCheck == null) {
        break missingId;
      }

      id = R.id.device_setting_item_line;
      View deviceSettingItemLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemLine == null) {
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

      return new ItemShareUserCheckBinding((FrameLayout) rootView, cbUserCheck,
          deviceSettingItemLine, ivUserIcon, tvUserNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
