/*
 * Binds the storage-space edit screen's layout to typed fields so callers can reach its views
 * without their own id lookups. The inflate overloads turn the layout resource into a view tree
 * and then hand the root to bind. bind looks up each of the nineteen required views by id in a
 * fixed order and builds an instance only when all of them are found. If any is absent, it throws
 * a NullPointerException naming the first missing id. Every instance therefore holds non-null
 * references to all of its views, set once in the private constructor and never reassigned.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityStorageSpaceEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup in bind that has
   * already been checked against null.
   */
  @NonNull
  public final FrameLayout flDiskUsed1;

  @NonNull
  public final FrameLayout flDiskUsed2;

  @NonNull
  public final ImageView ivCloseDisk1;

  @NonNull
  public final ImageView ivCloseDisk2;

  @NonNull
  public final ImageView ivDisk;

  @NonNull
  public final ImageView ivSpaceRwStar;

  @NonNull
  public final ImageView ivSpaceSafeStar;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvSize1;

  @NonNull
  public final TextView tvSize2;

  @NonNull
  public final TextView tvSpaceAdd;

  @NonNull
  public final TextView tvSpaceDel;

  @NonNull
  public final TextView tvSpaceMode;

  @NonNull
  public final TextView tvSpaceModeTip;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView tvSpaceSize;

  @NonNull
  public final TextView tvSpaceState;

  @NonNull
  public final TextView tvUsedDisk;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ActivityStorageSpaceEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flDiskUsed1, @NonNull FrameLayout flDiskUsed2,
      @NonNull ImageView ivCloseDisk1, @NonNull ImageView ivCloseDisk2, @NonNull ImageView ivDisk,
      @NonNull ImageView ivSpaceRwStar, @NonNull ImageView ivSpaceSafeStar,
      @NonNull TextView tvIndex1, @NonNull TextView tvIndex2, @NonNull TextView tvSize1,
      @NonNull TextView tvSize2, @NonNull TextView tvSpaceAdd, @NonNull TextView tvSpaceDel,
      @NonNull TextView tvSpaceMode, @NonNull TextView tvSpaceModeTip, @NonNull TextView tvSpaceName,
      @NonNull TextView tvSpaceSize, @NonNull TextView tvSpaceState, @NonNull TextView tvUsedDisk) {
    this.rootView = rootView;
    this.flDiskUsed1 = flDiskUsed1;
    this.flDiskUsed2 = flDiskUsed2;
    this.ivCloseDisk1 = ivCloseDisk1;
    this.ivCloseDisk2 = ivCloseDisk2;
    this.ivDisk = ivDisk;
    this.ivSpaceRwStar = ivSpaceRwStar;
    this.ivSpaceSafeStar = ivSpaceSafeStar;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvSize1 = tvSize1;
    this.tvSize2 = tvSize2;
    this.tvSpaceAdd = tvSpaceAdd;
    this.tvSpaceDel = tvSpaceDel;
    this.tvSpaceMode = tvSpaceMode;
    this.tvSpaceModeTip = tvSpaceModeTip;
    this.tvSpaceName = tvSpaceName;
    this.tvSpaceSize = tvSpaceSize;
    this.tvSpaceState = tvSpaceState;
    this.tvUsedDisk = tvUsedDisk;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageSpaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params taken from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageSpaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it while attachToRoot
    // false keeps the root detached. When attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_storage_space_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attaching, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStorageSpaceEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order and the first null ends the search. If several views
      // are absent, only the earliest in this order is reported.
      id = R.id.fl_disk_used_1;
      FrameLayout flDiskUsed1 = ViewBindings.findChildViewById(rootView, id);
      if (flDiskUsed1 == null) {
        break missingId;
      }

      id = R.id.fl_disk_used_2;
      FrameLayout flDiskUsed2 = ViewBindings.findChildViewById(rootView, id);
      if (flDiskUsed2 == null) {
        break missingId;
      }

      id = R.id.iv_close_disk_1;
      ImageView ivCloseDisk1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDisk1 == null) {
        break missingId;
      }

      id = R.id.iv_close_disk_2;
      ImageView ivCloseDisk2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDisk2 == null) {
        break missingId;
      }

      id = R.id.iv_disk;
      ImageView ivDisk = ViewBindings.findChildViewById(rootView, id);
      if (ivDisk == null) {
        break missingId;
      }

      id = R.id.iv_space_rw_star;
      ImageView ivSpaceRwStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceRwStar == null) {
        break missingId;
      }

      id = R.id.iv_space_safe_star;
      ImageView ivSpaceSafeStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceSafeStar == null) {
        break missingId;
      }

      id = R.id.tv_index_1;
      TextView tvIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_index_2;
      TextView tvIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex2 == null) {
        break missingId;
      }

      id = R.id.tv_size_1;
      TextView tvSize1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize1 == null) {
        break missingId;
      }

      id = R.id.tv_size_2;
      TextView tvSize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize2 == null) {
        break missingId;
      }

      id = R.id.tv_space_add;
      TextView tvSpaceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceAdd == null) {
        break missingId;
      }

      id = R.id.tv_space_del;
      TextView tvSpaceDel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceDel == null) {
        break missingId;
      }

      id = R.id.tv_space_mode;
      TextView tvSpaceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceMode == null) {
        break missingId;
      }

      id = R.id.tv_space_mode_tip;
      TextView tvSpaceModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceModeTip == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_space_size;
      TextView tvSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceSize == null) {
        break missingId;
      }

      id = R.id.tv_space_state;
      TextView tvSpaceState = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceState == null) {
        break missingId;
      }

      id = R.id.tv_used_disk;
      TextView tvUsedDisk = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDisk == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayoutCompat; any other root type
      // fails here with a ClassCastException.
      return new ActivityStorageSpaceEditBinding((LinearLayoutCompat) rootView, flDiskUsed1,
          flDiskUsed2, ivCloseDisk1, ivCloseDisk2, ivDisk, ivSpaceRwStar, ivSpaceSafeStar,
          tvIndex1, tvIndex2, tvSize1, tvSize2, tvSpaceAdd, tvSpaceDel, tvSpaceMode,
          tvSpaceModeTip, tvSpaceName, tvSpaceSize, tvSpaceState, tvUsedDisk);
    }
    // Reached only through a break, so id still holds the id that failed. For example, if the
    // first seven views are found but tv_index_1 is absent, id was last set to R.id.tv_index_1,
    // and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, which makes the exception message name
    // the layout entry rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
