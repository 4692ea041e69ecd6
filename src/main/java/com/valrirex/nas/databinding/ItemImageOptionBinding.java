/*
 * Binds the item_image_option layout to typed references: inflate turns the layout into a view
 * tree and hands its root to bind, which looks up the icon ImageView and the name TextView by id
 * and wraps them with the root in a new instance. bind can also be called on a view that was
 * inflated elsewhere. A missing child makes bind throw, so a caller gets either a fully populated
 * binding or an exception.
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

public final class ItemImageOptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root view to LinearLayout, so
   * the layout's top element has to be one or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final TextView tvModuleName;

  private ItemImageOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivModuleIcon,
      @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.ivModuleIcon = ivModuleIcon;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageOptionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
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

      return new ItemImageOptionBinding((LinearLayout) rootView, ivModuleIcon, tvModuleName);
    }
    // Resource names look like "com.valrirex.nas:id/tv_module_name", so the message names the
    // first view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
