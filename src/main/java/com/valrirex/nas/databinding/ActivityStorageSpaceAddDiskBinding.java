/*
 * Binds the activity_storage_space_add_disk layout to final typed fields; the layout holds three
 * image views and nine text views under a LinearLayoutCompat. Callers either inflate a fresh tree,
 * optionally adding it to a parent, or pass an existing root straight to bind. bind resolves all
 * twelve ids in sequence and builds the object only when none is missing, so every public field of
 * an instance is usable without null checks. A missing view stops the process with a
 * NullPointerException whose message carries the resource name of the first absent id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Implements ViewBinding so generic code can treat it like any other binding through getRoot,
 * which returns the same root that was passed to bind.
 */
public final class ActivityStorageSpaceAddDiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDisk;

  @NonNull
  public final ImageView ivSafeAfter;

  @NonNull
  public final ImageView ivSafeBefore;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView tvDiskAfter;

  @NonNull
  public final TextView tvDiskBefore;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvDiskSize;

  @NonNull
  public final TextView tvModeAfter;

  @NonNull
  public final TextView tvModeBefore;

  @NonNull
  public final TextView tvSizeAfter;

  @NonNull
  public final TextView tvSizeBefore;

  /**
   * Stores the twelve views exactly as bind found them; it is private so no instance can be made
   * with a missing view.
   */
  private ActivityStorageSpaceAddDiskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDisk, @NonNull ImageView ivSafeAfter, @NonNull ImageView ivSafeBefore,
      @NonNull TextView loginBtn, @NonNull TextView tvDiskAfter, @NonNull TextView tvDiskBefore,
      @NonNull TextView tvDiskName, @NonNull TextView tvDiskSize, @NonNull TextView tvModeAfter,
      @NonNull TextView tvModeBefore, @NonNull TextView tvSizeAfter,
      @NonNull TextView tvSizeBefore) {
    this.rootView = rootView;
    this.ivDisk = ivDisk;
    this.ivSafeAfter = ivSafeAfter;
    this.ivSafeBefore = ivSafeBefore;
    this.loginBtn = loginBtn;
    this.tvDiskAfter = tvDiskAfter;
    this.tvDiskBefore = tvDiskBefore;
    this.tvDiskName = tvDiskName;
    this.tvDiskSize = tvDiskSize;
    this.tvModeAfter = tvModeAfter;
    this.tvModeBefore = tvModeBefore;
    this.tvSizeAfter = tvSizeAfter;
    this.tvSizeBefore = tvSizeBefore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageSpaceAddDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built without a container's layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageSpaceAddDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Passing true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_storage_space_add_disk, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since attachToParent true with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageSpaceAddDiskBinding bind(@NonNull View rootView) {
    int id;
    // Every failing check leaves this block by break; the only normal exit is the return at its
    // end.
    missingId: {
      id = R.id.iv_disk;
      ImageView ivDisk = ViewBindings.findChildViewById(rootView, id);
      // If ivDisk were absent, id would still be R.id.iv_disk after the break, and the exception
      // below the block would name iv_disk.
      if (ivDisk == null) {
        break missingId;
      }

      id = R.id.iv_safe_after;
      ImageView ivSafeAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeAfter == null) {
        break missingId;
      }

      id = R.id.iv_safe_before;
      ImageView ivSafeBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeBefore == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.tv_disk_after;
      TextView tvDiskAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskAfter == null) {
        break missingId;
      }

      id = R.id.tv_disk_before;
      TextView tvDiskBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskBefore == null) {
        break missingId;
      }

      id = R.id.tv_disk_name;
      TextView tvDiskName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskName == null) {
        break missingId;
      }

      id = R.id.tv_disk_size;
      TextView tvDiskSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskSize == null) {
        break missingId;
      }

      id = R.id.tv_mode_after;
      TextView tvModeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvModeAfter == null) {
        break missingId;
      }

      id = R.id.tv_mode_before;
      TextView tvModeBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvModeBefore == null) {
        break missingId;
      }

      id = R.id.tv_size_after;
      TextView tvSizeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeAfter == null) {
        break missingId;
      }

      id = R.id.tv_size_before;
      TextView tvSizeBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeBefore == null) {
        break missingId;
      }

      // Reaching this return means all twelve lookups produced views; the cast then requires the
      // layout's top element to be a LinearLayoutCompat.
      return new ActivityStorageSpaceAddDiskBinding((LinearLayoutCompat) rootView, ivDisk,
          ivSafeAfter, ivSafeBefore, loginBtn, tvDiskAfter, tvDiskBefore, tvDiskName, tvDiskSize,
          tvModeAfter, tvModeBefore, tvSizeAfter, tvSizeBefore);
    }
    // Resolves id to its full package:id/entry resource name, so the thrown message points to the
    // view that must be restored in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
