/*
 * Wraps the activity_storage_manager layout so that code can reach its three lists and six text
 * views through final fields. Both inflate methods end in bind, which looks up each required id in
 * turn and stops at the first absent one. The constructor is private and called only after every
 * lookup succeeds, so holders of a binding can use all fields without null checks. getRoot returns
 * the top LinearLayoutCompat, which the caller must attach when inflate was asked not to.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * All fields are final and assigned once, so a binding refers to a single view tree for its whole
 * life; inflate again to get references to a new tree.
 */
public final class ActivityStorageManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvStorageDisk;

  @NonNull
  public final RecyclerView rvStorageMode;

  @NonNull
  public final RecyclerView rvStorageSizeInfo;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvModeTip1;

  @NonNull
  public final TextView tvModeTip2;

  @NonNull
  public final TextView tvSizeInfo;

  @NonNull
  public final TextView tvSpaceCount;

  /**
   * Takes the root plus nine child views and only stores them; their validity is guaranteed by
   * bind, its sole caller.
   */
  private ActivityStorageManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvStorageDisk, @NonNull RecyclerView rvStorageMode,
      @NonNull RecyclerView rvStorageSizeInfo, @NonNull TextView tvFormat, @NonNull TextView tvHelp,
      @NonNull TextView tvModeTip1, @NonNull TextView tvModeTip2, @NonNull TextView tvSizeInfo,
      @NonNull TextView tvSpaceCount) {
    this.rootView = rootView;
    this.rvStorageDisk = rvStorageDisk;
    this.rvStorageMode = rvStorageMode;
    this.rvStorageSizeInfo = rvStorageSizeInfo;
    this.tvFormat = tvFormat;
    this.tvHelp = tvHelp;
    this.tvModeTip1 = tvModeTip1;
    this.tvModeTip2 = tvModeTip2;
    this.tvSizeInfo = tvSizeInfo;
    this.tvSpaceCount = tvSpaceCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root itself; attachment, when
    // requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_storage_manager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single failure exit. Every null check jumps past the return to
    // the error code below, which reads id to learn which view was missing.
    missingId: {
      // Lookups run in a fixed order, starting here with rv_storage_disk. When several ids are
      // absent, only the first one in this sequence is reported.
      id = R.id.rv_storage_disk;
      RecyclerView rvStorageDisk = ViewBindings.findChildViewById(rootView, id);
      if (rvStorageDisk == null) {
        break missingId;
      }

      id = R.id.rv_storage_mode;
      RecyclerView rvStorageMode = ViewBindings.findChildViewById(rootView, id);
      if (rvStorageMode == null) {
        break missingId;
      }

      id = R.id.rv_storage_size_info;
      RecyclerView rvStorageSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvStorageSizeInfo == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip1;
      TextView tvModeTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip1 == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip2;
      TextView tvModeTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip2 == null) {
        break missingId;
      }

      id = R.id.tv_size_info;
      TextView tvSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeInfo == null) {
        break missingId;
      }

      id = R.id.tv_space_count;
      TextView tvSpaceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceCount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a
      // LinearLayoutCompat.
      return new ActivityStorageManagerBinding((LinearLayoutCompat) rootView, rvStorageDisk,
          rvStorageMode, rvStorageSizeInfo, tvFormat, tvHelp, tvModeTip1, tvModeTip2, tvSizeInfo,
          tvSpaceCount);
    }
    // Converts the numeric id into its package:id/entry name so the exception message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
