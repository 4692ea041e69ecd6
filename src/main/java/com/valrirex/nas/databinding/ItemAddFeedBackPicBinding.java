/*
 * Binds the item_add_feed_back_pic layout: a FrameLayout holding a delete image and a
 * RoundImageView picture. inflate builds the tree and passes the root to bind. bind finds both
 * children by id and constructs the binding only when both are present; otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemAddFeedBackPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The view with id iv_pic must be a RoundImageView or a subclass of it, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivPic;

  private ItemAddFeedBackPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RoundImageView ivPic) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFeedBackPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFeedBackPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the root is added to the parent
    // below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_add_feed_back_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFeedBackPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // iv_delete is checked before iv_pic, so if both are absent the message names iv_delete.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after both lookups succeed.
      return new ItemAddFeedBackPicBinding((FrameLayout) rootView, ivDelete, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
