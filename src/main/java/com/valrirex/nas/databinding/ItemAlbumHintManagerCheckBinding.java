/*
 * Wraps the item_album_hint_manager_check layout in a holder of typed view references. inflate
 * turns the XML into a view tree and passes it to bind, which looks up the poster ImageView and
 * three TextViews by id and stores them, with the FrameLayout root, in final fields. Callers get a
 * holder from inflate, or from bind when the tree was inflated elsewhere. In both paths a missing
 * child stops construction with an exception, so a holder never exists with an unset field.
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

public final class ItemAlbumHintManagerCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlbumPoster;

  @NonNull
  public final TextView ivCheck;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumState;

  /**
   * Private so instances come only from bind, which has already checked each view for null before
   * calling it.
   */
  private ItemAlbumHintManagerCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAlbumPoster, @NonNull TextView ivCheck, @NonNull TextView tvAlbumName,
      @NonNull TextView tvAlbumState) {
    this.rootView = rootView;
    this.ivAlbumPoster = ivAlbumPoster;
    this.ivCheck = ivCheck;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumState = tvAlbumState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumHintManagerCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHintManagerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build the root's layout params
    // from it without adding it. Adding is left to the explicit addView below, which runs only
    // when the caller asks.
    View root = inflater.inflate(R.layout.item_album_hint_manager_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHintManagerCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_album_poster;
      ImageView ivAlbumPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumPoster == null) {
        break missingId;
      }

      id = R.id.iv_check;
      TextView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_state;
      TextView tvAlbumState = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumState == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; binding a tree with any other
      // root type throws ClassCastException here.
      return new ItemAlbumHintManagerCheckBinding((FrameLayout) rootView, ivAlbumPoster, ivCheck,
          tvAlbumName, tvAlbumState);
    }
    // id still holds the constant of the lookup that failed. If only tv_album_state is absent, for
    // example, the first three checks pass, id ends as R.id.tv_album_state, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
