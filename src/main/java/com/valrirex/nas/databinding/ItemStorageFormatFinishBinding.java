/*
 * Gives access to three TextViews of one item_storage_format_finish layout, for disk mode, index
 * and size, under a LinearLayout root. inflate creates the views and passes the root to bind. bind
 * resolves the children in the order mode, index, size and builds the binding only if all are
 * found; otherwise it throws naming the first gap.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemStorageFormatFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiskMode;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSize;

  private ItemStorageFormatFinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiskMode, @NonNull TextView tvIndex, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.tvDiskMode = tvDiskMode;
    this.tvIndex = tvIndex;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageFormatFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageFormatFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the item root as the return value. Any attaching is done
    // afterwards by addView, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_storage_format_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageFormatFinishBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tv_index missing, the mode lookup succeeds, id becomes R.id.tv_index, the null
    // check breaks, and tv_size is never tried.
    missingId: {
      id = R.id.tv_disk_mode;
      TextView tvDiskMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskMode == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemStorageFormatFinishBinding((LinearLayout) rootView, tvDiskMode, tvIndex,
          tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers see a missing view the same way
    // as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
