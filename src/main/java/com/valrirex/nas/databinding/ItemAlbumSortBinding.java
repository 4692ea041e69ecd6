/*
 * Binds the item_album_sort row, a LinearLayout root with an icon ImageView and TextViews for
 * index and title. inflate creates the tree and passes it to bind. bind checks the three ids in
 * order: icon, index, then title. It builds the holder only when all three exist, and otherwise
 * throws with the first missing id's resource name.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemAlbumSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlbumIcon;

  @NonNull
  public final TextView tvAlbumIndex;

  @NonNull
  public final TextView tvAlbumTitle;

  /**
   * Private constructor. bind is the only caller, and it passes views it has already checked for
   * null.
   */
  private ItemAlbumSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlbumIcon,
      @NonNull TextView tvAlbumIndex, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.ivAlbumIcon = ivAlbumIcon;
    this.tvAlbumIndex = tvAlbumIndex;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received. Callers use it as the item's outer view.
    return rootView;
  }

  @NonNull
  public static ItemAlbumSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; adding it is
    // left to the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_sort, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it
      // unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSortBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_album_icon;
      ImageView ivAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIcon == null) {
        break missingId;
      }

      // Reached only after iv_album_icon was found. If the icon and index are both absent, the
      // message names the icon.
      id = R.id.tv_album_index;
      TextView tvAlbumIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumIndex == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      // The layout's outermost element must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemAlbumSortBinding((LinearLayout) rootView, ivAlbumIcon, tvAlbumIndex,
          tvAlbumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with its resource name, so a broken layout
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
