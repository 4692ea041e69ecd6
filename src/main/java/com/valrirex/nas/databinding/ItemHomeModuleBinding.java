/*
 * Binds the item_home_module layout, a FrameLayout root with an icon image view and a name text
 * view. It uses the same child IDs as the item_file_oparetion binding but a different root type.
 * inflate builds the view tree and hands it to bind, which either returns a holder with both views
 * or throws naming the first missing ID.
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

public final class ItemHomeModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Private; bind is the only caller, and it calls only after both lookups succeed.
   */
  private ItemHomeModuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivModuleIcon,
      @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.ivModuleIcon = ivModuleIcon;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the parent, if any, only supplies the type of LayoutParams
    // built for the root.
    View root = inflater.inflate(R.layout.item_home_module, parent, false);
    // addView runs only when asked, and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeModuleBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // iv_module_icon is looked up before tv_module_name, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.iv_module_icon;
      ImageView ivModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleIcon == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout, for instance when a
      // LinearLayout root is passed in.
      return new ItemHomeModuleBinding((FrameLayout) rootView, ivModuleIcon, tvModuleName);
    }
    // The message uses the full resource name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
