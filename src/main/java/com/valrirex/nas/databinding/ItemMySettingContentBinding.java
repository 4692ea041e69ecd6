/*
 * Gives typed access to the six children of the item_my_setting_content layout under a FrameLayout
 * root: TextViews for content, sub-content and next step, a plain View, an ImageView and a count
 * TextView. bind resolves all six in declaration order and stops at the first absent one. The
 * inflate overloads only create the tree before delegating to bind.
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

public final class ItemMySettingContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceSettingItemContent;

  @NonNull
  public final TextView deviceSettingItemContentSub;

  /**
   * Typed as plain View, so any widget carrying device_setting_item_line satisfies the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View deviceSettingItemLine;

  @NonNull
  public final TextView deviceSettingNextStep;

  @NonNull
  public final ImageView ivSetIcon;

  @NonNull
  public final TextView tvMsgCount;

  /**
   * Arguments arrive in the same order bind looks them up, and each is stored unchanged.
   */
  private ItemMySettingContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceSettingItemContent, @NonNull TextView deviceSettingItemContentSub,
      @NonNull View deviceSettingItemLine, @NonNull TextView deviceSettingNextStep,
      @NonNull ImageView ivSetIcon, @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.deviceSettingItemContent = deviceSettingItemContent;
    this.deviceSettingItemContentSub = deviceSettingItemContentSub;
    this.deviceSettingItemLine = deviceSettingItemLine;
    this.deviceSettingNextStep = deviceSettingNextStep;
    this.ivSetIcon = ivSetIcon;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass parent whenever the root's layout params should come from it. If attachToParent is true
    // with a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySettingContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.device_setting_item_content;
      TextView deviceSettingItemContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemContent == null) {
        break missingId;
      }

      id = R.id.device_setting_item_content_sub;
      TextView deviceSettingItemContentSub = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemContentSub == null) {
        break missingId;
      }

      id = R.id.device_setting_item_line;
      // No type cast can fail on this lookup because the target type is View.
      View deviceSettingItemLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemLine == null) {
        break missingId;
      }

      id = R.id.device_setting_next_step;
      TextView deviceSettingNextStep = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingNextStep == null) {
        break missingId;
      }

      id = R.id.iv_set_icon;
      // An ImageView is required here; another view type under iv_set_icon throws
      // ClassCastException instead of reaching the null check.
      ImageView ivSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSetIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // Only reached after all six checks pass. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ItemMySettingContentBinding((FrameLayout) rootView, deviceSettingItemContent,
          deviceSettingItemContentSub, deviceSettingItemLine, deviceSettingNextStep, ivSetIcon,
          tvMsgCount);
    }
    // If only tv_msg_count is missing, five lookups succeed first and the message ends with
    // tv_msg_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
