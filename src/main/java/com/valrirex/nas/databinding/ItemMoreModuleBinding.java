/*
 * Gives typed access to the three children of the item_more_module layout, a FrameLayout root with
 * two ImageViews and a TextView. Both inflate overloads end in bind, which resolves every child
 * once and builds the instance. bind alone serves a view that already exists.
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

public final class ItemMoreModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddOrClose;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Private, so bind is the only way in, and every field arrives already checked non-null.
   */
  private ItemMoreModuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddOrClose,
      @NonNull ImageView ivModuleIcon, @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.ivAddOrClose = ivAddOrClose;
    this.ivModuleIcon = ivModuleIcon;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the add is done below, so with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_more_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_add_or_close;
      // If the view under this id is not an ImageView, this assignment throws ClassCastException.
      ImageView ivAddOrClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOrClose == null) {
        break missingId;
      }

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

      return new ItemMoreModuleBinding((FrameLayout) rootView, ivAddOrClose, ivModuleIcon,
          tvModuleName);
    }
    // id still holds the last lookup tried: if only tv_module_name is absent, the message ends
    // with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
