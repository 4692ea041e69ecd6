/*
 * Binds item_backup_image_video, a LinearLayout root with a RecyclerView and a TextView. inflate
 * creates the tree and defers to bind. bind requires both ids, checking the list first. bind only
 * locates the RecyclerView; it attaches no adapter or layout manager, so a caller must supply both
 * before the list can show items.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemBackupImageVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id rv_item_list. The element there must be a RecyclerView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final TextView tvFileData;

  private ItemBackupImageVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemList, @NonNull TextView tvFileData) {
    this.rootView = rootView;
    this.rvItemList = rvItemList;
    this.tvFileData = tvFileData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.item_backup_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupImageVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With two lookups, a missing rv_item_list is always the one reported, even if tv_file_data is
    // also absent.
    missingId: {
      id = R.id.rv_item_list;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tv_file_data;
      TextView tvFileData = ViewBindings.findChildViewById(rootView, id);
      if (tvFileData == null) {
        break missingId;
      }

      // Requires a LinearLayout at the layout's root; other root types make this cast throw.
      return new ItemBackupImageVideoBinding((LinearLayout) rootView, rvItemList, tvFileData);
    }
    // id holds whichever constant failed, converted here to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
