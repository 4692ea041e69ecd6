/*
 * Gives typed access to the item_album_search layout: a cover ImageView and TextViews for name and
 * owner inside a FrameLayout root. inflate creates the tree and hands it to bind. bind checks the
 * three ids in order, builds the holder once all are found, and throws with the resource name of
 * the first one that is not.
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

public final class ItemAlbumSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  /**
   * Private so that a holder is only created by bind, which has already confirmed that the three
   * children are non-null.
   */
  private ItemAlbumSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvName, @NonNull TextView tvOwner) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_ values then have no container
    // to resolve against, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order here is cover, name, owner. With both tv_name and tv_owner missing, the message names
    // tv_name.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so bind only succeeds on a tree whose top element is a
      // FrameLayout.
      return new ItemAlbumSearchBinding((FrameLayout) rootView, ivCover, tvName, tvOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller receives a holder with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
