/*
 * Binds the item_ad_easy_photos layout, whose only bound view is the root FrameLayout itself.
 * inflate builds the view and passes it to bind. bind does no id lookups: it checks for null,
 * casts the root, and exposes it both through getRoot and as adFrameEasyPhotos.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrirex.nas.R;

public final class ItemAdEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFrameEasyPhotos;

  private ItemAdEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adFrameEasyPhotos) {
    this.rootView = rootView;
    this.adFrameEasyPhotos = adFrameEasyPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdEasyPhotosBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is rootView, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup because this field is the root. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout adFrameEasyPhotos = (FrameLayout) rootView;

    return new ItemAdEasyPhotosBinding((FrameLayout) rootView, adFrameEasyPhotos);
  }
}
