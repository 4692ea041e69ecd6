/*
 * Binds the item_album_file_type_select layout: a FrameLayout with a device_setting_check image
 * and a tv_type text view. inflate builds the tree and passes its root to bind. bind finds both
 * children by id, the image first, and constructs the binding only when both are present;
 * otherwise it throws a NullPointerException that names the first missing id. It exposes one more
 * view than ItemAlbumFileTypeSelect2Binding, which holds tv_type alone.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemAlbumFileTypeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deviceSettingCheck;

  @NonNull
  public final TextView tvType;

  private ItemAlbumFileTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deviceSettingCheck, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.deviceSettingCheck = deviceSettingCheck;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; if attachToParent is true, it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_album_file_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileTypeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // For example, if device_setting_check is present but tv_type is not, id ends as R.id.tv_type
    // and the message names it. If the image is missing, tv_type is never looked up.
    missingId: {
      id = R.id.device_setting_check;
      ImageView deviceSettingCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingCheck == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after both lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new ItemAlbumFileTypeSelectBinding((FrameLayout) rootView, deviceSettingCheck, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
