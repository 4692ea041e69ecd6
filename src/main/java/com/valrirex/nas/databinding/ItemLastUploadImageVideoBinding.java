/*
 * Binds the item_last_upload_image_video layout, whose FrameLayout root holds a RoundImageView, an
 * ImageView and a TextView. inflate builds the views and forwards the root to bind. bind checks
 * the three ids in order and either returns a holder with all of them or throws naming the first
 * one absent.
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
import com.valrirex.nas.widget.RoundImageView;

public final class ItemLastUploadImageVideoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a layout with another root type fails
   * with ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final RoundImageView rivImg;

  @NonNull
  public final TextView tvMoreCount;

  private ItemLastUploadImageVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconVideo, @NonNull RoundImageView rivImg,
      @NonNull TextView tvMoreCount) {
    this.rootView = rootView;
    this.iconVideo = iconVideo;
    this.rivImg = rivImg;
    this.tvMoreCount = tvMoreCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastUploadImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastUploadImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_last_upload_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastUploadImageVideoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.riv_img;
      RoundImageView rivImg = ViewBindings.findChildViewById(rootView, id);
      if (rivImg == null) {
        break missingId;
      }

      id = R.id.tv_more_count;
      TextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      return new ItemLastUploadImageVideoBinding((FrameLayout) rootView, iconVideo, rivImg,
          tvMoreCount);
    }
    // Reached only through a break, so id names the first missing view: with icon_video and
    // riv_img present but tv_more_count absent, id holds R.id.tv_more_count and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
