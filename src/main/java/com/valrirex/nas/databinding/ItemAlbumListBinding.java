/*
 * Gives typed access to the four children of the item_album_list layout: a poster ImageView and
 * TextViews for album name, file count and share name, under a FrameLayout root. inflate builds
 * the view tree and always finishes through bind. bind can also be called on its own for a tree
 * inflated elsewhere. It resolves each id in turn and either returns a fully populated holder or
 * throws, naming the first view it could not find.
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

public final class ItemAlbumListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlbumPoster;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvShareName;

  private ItemAlbumListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlbumPoster,
      @NonNull TextView tvAlbumName, @NonNull TextView tvFileCount,
      @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.ivAlbumPoster = ivAlbumPoster;
    this.tvAlbumName = tvAlbumName;
    this.tvFileCount = tvFileCount;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no container params to resolve against,
    // and the result is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order: poster, name, count, share name. If several views are absent,
    // the exception reports the earliest of them.
    missingId: {
      id = R.id.iv_album_poster;
      ImageView ivAlbumPoster = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all four lookups returned non-null, which is what lets the fields carry
      // @NonNull.
      return new ItemAlbumListBinding((FrameLayout) rootView, ivAlbumPoster, tvAlbumName,
          tvFileCount, tvShareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
