/*
 * Binds the item_preview_image layout, a LinearLayout root around a single PhotoView, so callers
 * reach the PhotoView through a typed field. inflate creates the tree and calls bind, which fails
 * if the PhotoView is absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.valrirex.nas.R;

public final class ItemPreviewImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PhotoView comes from the chrisbanes photoview library; the view under iv_photo_view must be of
   * that type.
   */
  @NonNull
  public final PhotoView ivPhotoView;

  private ItemPreviewImageBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView ivPhotoView) {
    this.rootView = rootView;
    this.ivPhotoView = ivPhotoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params. attachToParent decides the add,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_photo_view;
      PhotoView ivPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws ClassCastException.
      return new ItemPreviewImageBinding((LinearLayout) rootView, ivPhotoView);
    }
    // Only iv_photo_view can be named here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
