/*
 * Binds the item_mine_module layout, an ImageView and a TextView under a LinearLayout. inflate
 * creates the views and hands the root to bind, which finds both children by id or throws naming
 * the first missing one. It looks up the same two ids as ItemImageOptionBinding, but each class
 * inflates and reads its own layout.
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

public final class ItemMineModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Private, so instances come only from bind, after both views were found.
   */
  private ItemMineModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivModuleIcon,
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
  public static ItemMineModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineModuleBinding bind(@NonNull View rootView) {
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

      return new ItemMineModuleBinding((LinearLayout) rootView, ivModuleIcon, tvModuleName);
    }
    // Reached only by a break: with iv_module_icon present but tv_module_name absent, id holds
    // R.id.tv_module_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
