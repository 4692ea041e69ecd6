/*
 * Holds the views of item_album_list_vertical: a RoundImageView poster and TextViews for album
 * name, file count and share name, under a LinearLayoutCompat root. inflate and its one-argument
 * overload both end in bind. bind is the only place the private constructor is called, and it runs
 * only once every lookup has succeeded. A layout lacking any of the four ids makes bind throw
 * instead of producing a partial holder.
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

public final class ItemAlbumListVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The assignment in bind narrows the lookup result to RoundImageView. If the layout's
   * iv_album_poster element were a plain ImageView, bind would fail with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivAlbumPoster;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvShareName;

  private ItemAlbumListVerticalBinding(@NonNull LinearLayoutCompat rootView,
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
    return rootView;
  }

  @NonNull
  public static ItemAlbumListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root's layout_
    // attributes then have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit false keeps the inflater from adding the root itself. The conditional addView
    // below is then the only place attaching happens.
    View root = inflater.inflate(R.layout.item_album_list_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each id is written to the outer variable before its lookup. A break therefore leaves id
    // pointing at exactly the view that was missing.
    missingId: {
      id = R.id.iv_album_poster;
      RoundImageView ivAlbumPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumPoster == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // tv_file_count is checked only after the poster and album name were found. If it and
      // tv_share_name are both absent, this one is reported.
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

      // The root cast requires a LinearLayoutCompat at the top of the layout; other root types
      // throw ClassCastException.
      return new ItemAlbumListVerticalBinding((LinearLayoutCompat) rootView, ivAlbumPoster,
          tvAlbumName, tvFileCount, tvShareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name, never as a null
    // field discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
