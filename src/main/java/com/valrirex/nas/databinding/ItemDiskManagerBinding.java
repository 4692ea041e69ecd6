/*
 * Binds a disk entry row: a LinearLayout with a disk image, a nested list, a seek bar and three
 * text views. inflate creates the layout and passes it to bind, which resolves the six children in
 * a fixed order. Any missing child stops the lookups and raises a NullPointerException that names
 * its id. On success the private constructor stores the six views with the root, and the root is
 * what getRoot hands to the list or screen that shows the row.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDiskManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisk;

  /**
   * Only the view itself is bound; its adapter and layout manager have to be set by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvDiskInfo;

  /**
   * Typed as AppCompatSeekBar, so a plain SeekBar under this id fails the cast in bind.
   */
  @NonNull
  public final AppCompatSeekBar seekbarDisk;

  @NonNull
  public final TextView tvDiskIndex;

  @NonNull
  public final TextView tvDiskSize;

  @NonNull
  public final TextView tvDiskState;

  private ItemDiskManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDisk,
      @NonNull RecyclerView rvDiskInfo, @NonNull AppCompatSeekBar seekbarDisk,
      @NonNull TextView tvDiskIndex, @NonNull TextView tvDiskSize, @NonNull TextView tvDiskState) {
    this.rootView = rootView;
    this.ivDisk = ivDisk;
    this.rvDiskInfo = rvDiskInfo;
    this.seekbarDisk = seekbarDisk;
    this.tvDiskIndex = tvDiskIndex;
    this.tvDiskSize = tvDiskSize;
    this.tvDiskState = tvDiskState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a standalone row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, while attaching, when asked, is done by addView
    // below.
    View root = inflater.inflate(R.layout.item_disk_manager, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiskManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this order, so iv_disk is reported first if several children are missing.
      id = R.id.iv_disk;
      ImageView ivDisk = ViewBindings.findChildViewById(rootView, id);
      if (ivDisk == null) {
        break missingId;
      }

      id = R.id.rv_disk_info;
      // The nested RecyclerView is found like any other child, and bind does no setup on it.
      RecyclerView rvDiskInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDiskInfo == null) {
        break missingId;
      }

      id = R.id.seekbar_disk;
      AppCompatSeekBar seekbarDisk = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDisk == null) {
        break missingId;
      }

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

      id = R.id.tv_disk_state;
      TextView tvDiskState = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskState == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new ItemDiskManagerBinding((LinearLayout) rootView, ivDisk, rvDiskInfo, seekbarDisk,
          tvDiskIndex, tvDiskSize, tvDiskState);
    }
    // The name of the id that failed its lookup goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
