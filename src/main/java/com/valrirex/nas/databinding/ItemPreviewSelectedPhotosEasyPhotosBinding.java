/*
 * Wraps the item_preview_selected_photos_easy_photos layout, a FrameLayout root with a
 * PressedImageView, a TextView and a plain View, so callers use fields instead of id lookups.
 * Every path to an instance goes through bind, which finds all three children before calling the
 * private constructor. A layout missing any of them fails at bind time, not when the view is first
 * used.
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

import com.huantansheng.easyphotos.ui.widget.PressedImageView;
import com.valrirex.nas.R;

/**
 * 预览已选图片RecyclerView的适配项布局
 */
public final class ItemPreviewSelectedPhotosEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vSelector;

  private ItemPreviewSelectedPhotosEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull PressedImageView ivPhoto, @NonNull TextView tvType, @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvType = tvType;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it. Attaching is left to the
    // check below, which calls addView on parent and so needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_preview_selected_photos_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order iv_photo, tv_type, v_selector decides which id the error names. If only
    // v_selector is missing, the first two lookups pass and id ends as R.id.v_selector.
    missingId: {
      id = R.id.iv_photo;
      PressedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_selector;
      View vSelector = ViewBindings.findChildViewById(rootView, id);
      if (vSelector == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a FrameLayout; any other root type
      // throws ClassCastException.
      return new ItemPreviewSelectedPhotosEasyPhotosBinding((FrameLayout) rootView, ivPhoto,
          tvType, vSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means a break fired, so id holds the first id that resolved to no view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
