/*
 * Gives access to the views of one item_storage_info layout: a seek bar for disk usage and four
 * TextViews for error, free, index and protected sizes. These sit under a LinearLayout root that
 * is also exposed as the public root field, so getRoot and root return the same view. Inflating
 * goes through bind, which casts the root, looks up the five children in order, and throws naming
 * the first one missing.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemStorageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind fills it from a cast of the root view rather than
   * from a lookup, so it can never be missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatSeekBar sbDiskUsed;

  @NonNull
  public final TextView tvDiskErrorSize;

  @NonNull
  public final TextView tvDiskFreeSize;

  @NonNull
  public final TextView tvDiskIndex;

  @NonNull
  public final TextView tvDiskProtectSize;

  private ItemStorageInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatSeekBar sbDiskUsed, @NonNull TextView tvDiskErrorSize,
      @NonNull TextView tvDiskFreeSize, @NonNull TextView tvDiskIndex,
      @NonNull TextView tvDiskProtectSize) {
    this.rootView = rootView;
    this.root = root;
    this.sbDiskUsed = sbDiskUsed;
    this.tvDiskErrorSize = tvDiskErrorSize;
    this.tvDiskFreeSize = tvDiskFreeSize;
    this.tvDiskIndex = tvDiskIndex;
    this.tvDiskProtectSize = tvDiskProtectSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sb_disk_used;
      // The view at this id must be an AppCompatSeekBar or a subclass of it, or the assignment
      // throws ClassCastException.
      AppCompatSeekBar sbDiskUsed = ViewBindings.findChildViewById(rootView, id);
      if (sbDiskUsed == null) {
        break missingId;
      }

      id = R.id.tv_disk_error_size;
      TextView tvDiskErrorSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskErrorSize == null) {
        break missingId;
      }

      id = R.id.tv_disk_free_size;
      TextView tvDiskFreeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskFreeSize == null) {
        break missingId;
      }

      id = R.id.tv_disk_index;
      TextView tvDiskIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskIndex == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all five children were found.
      id = R.id.tv_disk_protect_size;
      TextView tvDiskProtectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskProtectSize == null) {
        break missingId;
      }

      // rootView is cast again here, and both root arguments refer to the same view.
      return new ItemStorageInfoBinding((LinearLayout) rootView, root, sbDiskUsed, tvDiskErrorSize,
          tvDiskFreeSize, tvDiskIndex, tvDiskProtectSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
