/*
 * Binds a settings row that combines a button-like text, two images, a seek bar and three text
 * views in a FrameLayout. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind checks seven ids in a fixed order and returns a binding only when all
 * seven resolve. The first id that fails to resolve is turned into its resource name and reported
 * in a NullPointerException, and the views after it are never looked up.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDeviceSettingSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so it is used as plain text even though it may be clicked.
   */
  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView deviceSettingCheck;

  @NonNull
  public final ImageView ivStoreIcon;

  /**
   * AppCompatSeekBar gives the tinting of the AppCompat library on top of a standard SeekBar.
   */
  @NonNull
  public final AppCompatSeekBar seekbarDisk;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSize;

  private ItemDeviceSettingSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView btnExit,
      @NonNull ImageView deviceSettingCheck, @NonNull ImageView ivStoreIcon,
      @NonNull AppCompatSeekBar seekbarDisk, @NonNull TextView tvMode, @NonNull TextView tvPosition,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.deviceSettingCheck = deviceSettingCheck;
    this.ivStoreIcon = ivStoreIcon;
    this.seekbarDisk = seekbarDisk;
    this.tvMode = tvMode;
    this.tvPosition = tvPosition;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are taken here; the view is added by the branch below when
    // requested.
    View root = inflater.inflate(R.layout.item_device_setting_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With btn_exit missing, id is R.id.btn_exit when the block is left, so the message reports
      // that entry.
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // device_setting_check resolves to an ImageView in this layout, unlike the CheckBox of the
      // same id in the check row.
      id = R.id.device_setting_check;
      ImageView deviceSettingCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingCheck == null) {
        break missingId;
      }

      id = R.id.iv_store_icon;
      ImageView ivStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreIcon == null) {
        break missingId;
      }

      id = R.id.seekbar_disk;
      // findChildViewById casts to the variable type, so a view with this id that is not an
      // AppCompatSeekBar throws ClassCastException here.
      AppCompatSeekBar seekbarDisk = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDisk == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type fails here after every lookup has
      // passed.
      return new ItemDeviceSettingSelectBinding((FrameLayout) rootView, btnExit, deviceSettingCheck,
          ivStoreIcon, seekbarDisk, tvMode, tvPosition, tvSize);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
