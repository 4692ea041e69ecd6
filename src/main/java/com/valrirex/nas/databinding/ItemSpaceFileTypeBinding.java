/*
 * Gives access to the two TextViews of one item_space_file_type layout, a type name and a type
 * size, under a LinearLayout root. inflate produces the view, and bind looks up both children by
 * id. bind returns the binding, or throws when either child is absent.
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

public final class ItemSpaceFileTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvTypeSize;

  private ItemSpaceFileTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTypeName,
      @NonNull TextView tvTypeSize) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.tvTypeSize = tvTypeSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_space_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceFileTypeBinding bind(@NonNull View rootView) {
    int id;
    // If the name view is found but the size view is not, id is R.id.tv_type_size when the break
    // jumps out, so the message names tv_type_size.
    missingId: {
      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_type_size;
      TextView tvTypeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSize == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSpaceFileTypeBinding((LinearLayout) rootView, tvTypeName, tvTypeSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
