/*
 * Gives access to the mode and position TextViews of one item_store_list layout under a
 * LinearLayout root. inflate builds the view, and bind resolves both children by id. bind returns
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPosition;

  private ItemStoreListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMode,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.tvMode = tvMode;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that the item root, not the parent, reaches
    // bind. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is mode, then position, so when both are missing the reported id is
    // tv_mode.
    missingId: {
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

      // The root cast throws ClassCastException if bind gets a view that is not a LinearLayout.
      return new ItemStoreListBinding((LinearLayout) rootView, tvMode, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
