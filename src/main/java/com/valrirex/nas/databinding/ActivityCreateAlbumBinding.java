/*
 * Binds the activity_create_album layout, rooted at a LinearLayoutCompat, to an EditText, a
 * RecyclerView and an IncludeToolbarLayoutBinding for its included toolbar. inflate inflates the
 * layout and hands the root to bind. bind finds the three children in order, wraps the toolbar
 * view in its nested binding and constructs the instance. If any ID cannot be found, it throws a
 * NullPointerException naming the first such ID.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityCreateAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etAlbumName;

  @NonNull
  public final RecyclerView rvCreateAlbum;

  /**
   * Nested binding over the toolbar_create_album view, created during bind.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding toolbarCreateAlbum;

  private ActivityCreateAlbumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etAlbumName, @NonNull RecyclerView rvCreateAlbum,
      @NonNull IncludeToolbarLayoutBinding toolbarCreateAlbum) {
    this.rootView = rootView;
    this.etAlbumName = etAlbumName;
    this.rvCreateAlbum = rvCreateAlbum;
    this.toolbarCreateAlbum = toolbarCreateAlbum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      EditText etAlbumName = ViewBindings.findChildViewById(rootView, R.id.et_album_name);
      if (etAlbumName == null) {
        id = R.id.et_album_name;
        break missingId;
      }

      RecyclerView rvCreateAlbum = ViewBindings.findChildViewById(rootView, R.id.rv_create_album);
      if (rvCreateAlbum == null) {
        id = R.id.rv_create_album;
        break missingId;
      }

      // Looked up as a plain View because it is only passed on to
      // IncludeToolbarLayoutBinding.bind, which works from that view.
      View toolbarCreateAlbum = ViewBindings.findChildViewById(rootView, R.id.toolbar_create_album);
      if (toolbarCreateAlbum == null) {
        id = R.id.toolbar_create_album;
        break missingId;
      }
      IncludeToolbarLayoutBinding binding_toolbarCreateAlbum = IncludeToolbarLayoutBinding.bind(toolbarCreateAlbum);

      return new ActivityCreateAlbumBinding((LinearLayoutCompat) rootView, etAlbumName, rvCreateAlbum,
          binding_toolbarCreateAlbum);
    }
    // Every path that reaches here assigns id before its break, so id names the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
