/*
 * Binds the settings row that shows content text, secondary text, a subtitle and a trailing image
 * inside a FrameLayout. inflate builds the layout and bind then resolves five children by id,
 * always in the same order. If any child is missing, construction stops at that point and a
 * NullPointerException names its id. Otherwise the private constructor stores all five views
 * together with the root, and the root is what getRoot returns to whoever adds the row to a screen
 * or list.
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

public final class ItemDeviceSettingContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceSettingItemContent;

  @NonNull
  public final TextView deviceSettingItemContentSub;

  @NonNull
  public final View deviceSettingItemLine;

  @NonNull
  public final TextView deviceSettingItemSubtitle;

  @NonNull
  public final ImageView deviceSettingNextStep;

  /**
   * Reached only through bind, so every field is non-null once an instance exists.
   */
  private ItemDeviceSettingContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceSettingItemContent, @NonNull TextView deviceSettingItemContentSub,
      @NonNull View deviceSettingItemLine, @NonNull TextView deviceSettingItemSubtitle,
      @NonNull ImageView deviceSettingNextStep) {
    this.rootView = rootView;
    this.deviceSettingItemContent = deviceSettingItemContent;
    this.deviceSettingItemContentSub = deviceSettingItemContentSub;
    this.deviceSettingItemLine = deviceSettingItemLine;
    this.deviceSettingItemSubtitle = deviceSettingItemSubtitle;
    this.deviceSettingNextStep = deviceSettingNextStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row whose layout params come only from its own layout resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding it to the parent is the job of the branch
    // below.
    View root = inflater.inflate(R.layout.item_device_setting_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A view whose id is missing here makes bind throw before any later id is tried.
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
      View deviceSettingItemLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemLine == null) {
        break missingId;
      }

      id = R.id.device_setting_item_subtitle;
      TextView deviceSettingItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemSubtitle == null) {
        break missingId;
      }

      // Reached only after the four earlier lookups succeed, so a missing next-step image is
      // reported only when nothing before it is missing.
      id = R.id.device_setting_next_step;
      ImageView deviceSettingNextStep = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingNextStep == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new ItemDeviceSettingContentBinding((FrameLayout) rootView, deviceSettingItemContent,
          deviceSettingItemContentSub, deviceSettingItemLine, deviceSettingItemSubtitle,
          deviceSettingNextStep);
    }
    // The id left over from the last lookup attempt is the one that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
