/*
 * Binds the item_album_list_home layout, whose root is a LinearLayoutCompat. The poster is a
 * RoundImageView from the app's widget package, next to TextViews for name, file count and share
 * name. inflate creates the tree and defers to bind. bind checks the four ids in order and builds
 * the holder only when all of them resolve; otherwise it converts the failing id to its resource
 * name and throws.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemAlbumListHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as RoundImageView, so the view with id iv_album_poster in this layout must be that
   * class or a subclass. Otherwise the assignment of the lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView ivAlbumPoster;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvShareName;

  private ItemAlbumListHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundImageView ivAlbumPoster, @NonNull TextView tvAlbumName,
      @NonNull TextView tvFileCount, @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.ivAlbumPoster = ivAlbumPoster;
    this.tvAlbumName = tvAlbumName;
    this.tvFileCount = tvFileCount;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat that bind received, not a copy. Callers such as an
    // adapter that need the item's outer view use this.
    return rootView;
  }

  @NonNull
  public static ItemAlbumListHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up parent-specific layout
    // params, while the choice to add it stays with attachToParent.
    View root = inflater.inflate(R.layout.item_album_list_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_album_poster;
      // findChildViewById returns a generic view type, which is narrowed to RoundImageView on
      // assignment. A null result means the id was not found below rootView.
      RoundImageView ivAlbumPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumPoster == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      // Requires the layout's outermost element to be a LinearLayoutCompat; any other root type
      // fails this cast.
      return new ItemAlbumListHomeBinding((LinearLayoutCompat) rootView, ivAlbumPoster,
          tvAlbumName, tvFileCount, tvShareName);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message names
    // a view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
