/*
 * Binds item_my_setting_content_sub, a FrameLayout root with three TextViews, to typed fields;
 * their ids match three of the children in item_my_setting_content. Each binding looks only under
 * its own root, so the shared ids do not clash. bind resolves content, sub-content and next step
 * in that order, and both inflate overloads delegate to it.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemMySettingContentSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceSettingItemContent;

  @NonNull
  public final TextView deviceSettingItemContentSub;

  @NonNull
  public final TextView deviceSettingNextStep;

  /**
   * Private; the only caller is bind, after every argument has been checked non-null.
   */
  private ItemMySettingContentSubBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceSettingItemContent, @NonNull TextView deviceSettingItemContentSub,
      @NonNull TextView deviceSettingNextStep) {
    this.rootView = rootView;
    this.deviceSettingItemContent = deviceSettingItemContent;
    this.deviceSettingItemContentSub = deviceSettingItemContentSub;
    this.deviceSettingNextStep = deviceSettingNextStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySettingContentSubBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached with no parent, so the caller attaches it and sets its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySettingContentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching is decided by
    // attachToParent alone.
    View root = inflater.inflate(R.layout.item_my_setting_content_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySettingContentSubBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.device_setting_item_content;
      TextView deviceSettingItemContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemContent == null) {
        break missingId;
      }

      id = R.id.device_setting_item_content_sub;
      // A null result leaves id at device_setting_item_content_sub for the message below.
      TextView deviceSettingItemContentSub = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemContentSub == null) {
        break missingId;
      }

      id = R.id.device_setting_next_step;
      TextView deviceSettingNextStep = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingNextStep == null) {
        break missingId;
      }

      return new ItemMySettingContentSubBinding((FrameLayout) rootView, deviceSettingItemContent,
          deviceSettingItemContentSub, deviceSettingNextStep);
    }
    // Builds the message from the resource name; for example, it ends in
    // id/device_setting_next_step when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
