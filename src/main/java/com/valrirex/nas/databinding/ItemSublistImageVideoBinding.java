/*
 * Gives access to the views of one item_sublist_image_video layout: a selection checkbox, a video
 * icon and an image, all under a FrameLayout root. The inflate overloads pass the new root to
 * bind, which looks up the three children by id in order. bind builds the binding only when all
 * three exist; a missing one ends in a NullPointerException carrying its resource name.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemSublistImageVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView iconVideo;

  /**
   * This is declared as a plain ImageView, so any ImageView subclass at this id in the layout
   * binds here.
   */
  @NonNull
  public final ImageView rivImg;

  private ItemSublistImageVideoBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView iconVideo, @NonNull ImageView rivImg) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.iconVideo = iconVideo;
    this.rivImg = rivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSublistImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSublistImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sublist_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSublistImageVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      // Example: if the checkbox and video icon are found but riv_img is not, id ends as
      // R.id.riv_img and that id is named in the exception.
      id = R.id.riv_img;
      ImageView rivImg = ViewBindings.findChildViewById(rootView, id);
      if (rivImg == null) {
        break missingId;
      }

      return new ItemSublistImageVideoBinding((FrameLayout) rootView, cbSelect, iconVideo, rivImg);
    }
    // Resolving the name uses the Resources taken from the root view itself, since no context is
    // passed in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
