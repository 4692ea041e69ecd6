/*
 * Wraps the activity_image_display layout in typed references to its four images, two lists and
 * one text view. Callers get an instance from inflate or bind: inflate builds the view tree and
 * passes it to bind, which finds each required child and only then calls the private constructor.
 * The fields are final and set once, so a binding stays tied to the single view tree it was built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huantansheng.easyphotos.ui.widget.PreviewRecyclerView;
import com.valrirex.nas.R;

public final class ActivityImageDisplayBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout rather than as
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivMaskTop;

  @NonNull
  public final RecyclerView rvImageOption;

  @NonNull
  public final PreviewRecyclerView rvPhotos;

  @NonNull
  public final TextView tvDisplayOrigin;

  /**
   * Only stores references; bind has already checked that none of them is null before calling
   * this.
   */
  private ActivityImageDisplayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFav, @NonNull ImageView ivMaskTop,
      @NonNull RecyclerView rvImageOption, @NonNull PreviewRecyclerView rvPhotos,
      @NonNull TextView tvDisplayOrigin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivFav = ivFav;
    this.ivMaskTop = ivMaskTop;
    this.rvImageOption = rvImageOption;
    this.rvPhotos = rvPhotos;
    this.tvDisplayOrigin = tvDisplayOrigin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container; use the
    // three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done below with addView, so the returned
    // View is the layout root itself, never the parent.
    View root = inflater.inflate(R.layout.activity_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDisplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its resource ID into id before searching, so a break leaves id naming the
    // first child not found. For example, if iv_delete is absent the block exits there, iv_fav
    // through tv_display_origin are never searched, and the message names iv_delete.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_mask_top;
      ImageView ivMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskTop == null) {
        break missingId;
      }

      id = R.id.rv_image_option;
      RecyclerView rvImageOption = ViewBindings.findChildViewById(rootView, id);
      if (rvImageOption == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      PreviewRecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_display_origin;
      TextView tvDisplayOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayOrigin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityImageDisplayBinding((FrameLayout) rootView, ivClose, ivDelete, ivFav,
          ivMaskTop, rvImageOption, rvPhotos, tvDisplayOrigin);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
