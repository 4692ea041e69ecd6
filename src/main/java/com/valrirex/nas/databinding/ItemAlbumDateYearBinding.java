/*
 * Binds the item_album_date_year layout: a FrameLayout with a RoundImageView cover and two text
 * views, tv_album_count and tv_album_name. inflate builds the tree and hands the root to bind.
 * bind resolves the three children by id in the order cover, count, name, and constructs the
 * binding only when all three exist. If any child is missing, bind throws a NullPointerException
 * that names the first missing id.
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

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemAlbumDateYearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id iv_cover must be a RoundImageView or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvAlbumName;

  private ItemAlbumDateYearBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivCover,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAlbumCount = tvAlbumCount;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumDateYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDateYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; if attachToParent is true, it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_album_date_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumDateYearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // For example, if iv_cover is found but tv_album_count is not, the block is left with id equal
    // to R.id.tv_album_count, and tv_album_name is never looked up.
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_album_count;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, and only after all
      // three lookups have passed.
      return new ItemAlbumDateYearBinding((FrameLayout) rootView, ivCover, tvAlbumCount,
          tvAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
