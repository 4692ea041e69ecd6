/*
 * Binds the item_rv_photos_easy_photos layout: a ConstraintLayout root holding a FrameLayout, a
 * PressedImageView, an ImageView, two TextViews and a plain View. Callers use inflate, or bind on
 * a root they already have, and get back an object whose six public fields all point at live
 * children. bind checks each id in turn and stops at the first missing one. The private
 * constructor is reached only after all six are found, so no field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huantansheng.easyphotos.ui.widget.PressedImageView;
import com.valrirex.nas.R;

public final class ItemRvPhotosEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSelectContainer;

  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvSelector;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vSelector;

  private ItemRvPhotosEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSelectContainer, @NonNull PressedImageView ivPhoto,
      @NonNull ImageView ivPlay, @NonNull TextView tvSelector, @NonNull TextView tvType,
      @NonNull View vSelector) {
    this.rootView = rootView;
    this.flSelectContainer = flSelectContainer;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.tvSelector = tvSelector;
    this.tvType = tvType;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets only default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here. Joining the parent happens
    // below, only for attachToParent true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_rv_photos_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPhotosEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six ids are tried in fixed order, and later ones are skipped once one fails. If
    // tv_selector is absent, fl_select_container, iv_photo and iv_play are found first, id becomes
    // R.id.tv_selector, and tv_type and v_selector are never searched. Only the earliest missing
    // id is reported even when several are gone.
    missingId: {
      id = R.id.fl_select_container;
      FrameLayout flSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSelectContainer == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      PressedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvSelector == null) {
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

      // All six lookups passed. The cast needs the root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemRvPhotosEasyPhotosBinding((ConstraintLayout) rootView, flSelectContainer,
          ivPhoto, ivPlay, tvSelector, tvType, vSelector);
    }
    // getResourceName turns the failing id into package:type/entry text so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
