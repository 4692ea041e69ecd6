/*
 * Binds the item_album_file_type_select2 layout, a FrameLayout root with a single tv_type text
 * view. inflate builds the tree and passes its root to bind. bind finds tv_type by id and returns
 * the binding, or throws a NullPointerException naming tv_type when it is absent.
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

public final class ItemAlbumFileTypeSelect2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child field; unlike ItemAlbumFileTypeSelectBinding, this binding has no check
   * image.
   */
  @NonNull
  public final TextView tvType;

  private ItemAlbumFileTypeSelect2Binding(@NonNull FrameLayout rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileTypeSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileTypeSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_album_file_type_select2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileTypeSelect2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // With a single lookup, the only id the error path can report is tv_type.
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once tv_type has been found.
      return new ItemAlbumFileTypeSelect2Binding((FrameLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
