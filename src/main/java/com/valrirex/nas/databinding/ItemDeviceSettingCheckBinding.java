/*
 * Binds the settings row with a check box: a FrameLayout holding a CheckBox, two text views and
 * one plain View. inflate creates the view from its layout and hands it to bind. bind looks up the
 * four children in a fixed order and stops at the first one it cannot find. The fields are final
 * and set once in the private constructor, so a binding always refers to the views under the one
 * root it was built from.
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

public final class ItemDeviceSettingCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox deviceSettingCheck;

  @NonNull
  public final TextView deviceSettingItemContent;

  @NonNull
  public final TextView deviceSettingItemContentSub;

  /**
   * Held as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View deviceSettingItemLine;

  private ItemDeviceSettingCheckBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox deviceSettingCheck, @NonNull TextView deviceSettingItemContent,
      @NonNull TextView deviceSettingItemContentSub, @NonNull View deviceSettingItemLine) {
    this.rootView = rootView;
    this.deviceSettingCheck = deviceSettingCheck;
    this.deviceSettingItemContent = deviceSettingItemContent;
    this.deviceSettingItemContentSub = deviceSettingItemContentSub;
    this.deviceSettingItemLine = deviceSettingItemLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only the layout params its own layout resource defines.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_device_setting_check, parent, false);
    // A caller that leaves attaching to a container, as a RecyclerView adapter does, passes false
    // and gets a detached but correctly sized view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the exception reports
      // device_setting_check first.
      id = R.id.device_setting_check;
      CheckBox deviceSettingCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingCheck == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout; a different root type fails at this cast even after all
      // four children were found.
      return new ItemDeviceSettingCheckBinding((FrameLayout) rootView, deviceSettingCheck,
          deviceSettingItemContent, deviceSettingItemContentSub, deviceSettingItemLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the error text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
