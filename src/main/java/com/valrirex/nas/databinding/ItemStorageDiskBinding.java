/*
 * Gives access to the disk index and disk size TextViews of one item_storage_disk layout under a
 * FrameLayout root. The inflate overloads route through bind, which resolves both children by id
 * in order. bind either returns a binding with both views set or throws naming the first one
 * missing.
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

/**
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views of the single root it was bound to.
 */
public final class ItemStorageDiskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDiskIndex;

  @NonNull
  public final TextView tvDiskSize;

  private ItemStorageDiskBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDiskIndex,
      @NonNull TextView tvDiskSize) {
    this.rootView = rootView;
    this.tvDiskIndex = tvDiskIndex;
    this.tvDiskSize = tvDiskSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups behave the same whether or not the root was
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemStorageDiskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_disk_index;
      TextView tvDiskIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskIndex == null) {
        break missingId;
      }

      id = R.id.tv_disk_size;
      TextView tvDiskSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskSize == null) {
        break missingId;
      }

      return new ItemStorageDiskBinding((FrameLayout) rootView, tvDiskIndex, tvDiskSize);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
