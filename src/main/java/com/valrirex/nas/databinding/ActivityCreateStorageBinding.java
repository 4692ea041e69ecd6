/*
 * Wraps the activity_create_storage layout: inflate builds its view tree and hands the root to
 * bind. bind looks up six required descendants by id and keeps them in final fields next to the
 * root. Callers use those fields to reach the views and place getRoot() wherever the tree is
 * shown. A binding is only returned complete; if any of the six lookups fails, bind throws
 * instead.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityCreateStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView rvDiskSpace;

  @NonNull
  public final RecyclerView rvDiskStatae;

  @NonNull
  public final TextView tvCreateStorage;

  @NonNull
  public final TextView tvDiskState;

  @NonNull
  public final TextView tvStoreSpace;

  private ActivityCreateStorageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flEmpty, @NonNull RecyclerView rvDiskSpace,
      @NonNull RecyclerView rvDiskStatae, @NonNull TextView tvCreateStorage,
      @NonNull TextView tvDiskState, @NonNull TextView tvStoreSpace) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.rvDiskSpace = rvDiskSpace;
    this.rvDiskStatae = rvDiskStatae;
    this.tvCreateStorage = tvCreateStorage;
    this.tvDiskState = tvDiskState;
    this.tvStoreSpace = tvStoreSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent, if any, only supplies layout params here.
    // The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateStorageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // came back null.
    int id;
    missingId: {
      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.rv_disk_space;
      RecyclerView rvDiskSpace = ViewBindings.findChildViewById(rootView, id);
      if (rvDiskSpace == null) {
        break missingId;
      }

      id = R.id.rv_disk_statae;
      RecyclerView rvDiskStatae = ViewBindings.findChildViewById(rootView, id);
      if (rvDiskStatae == null) {
        break missingId;
      }

      id = R.id.tv_create_storage;
      TextView tvCreateStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateStorage == null) {
        break missingId;
      }

      id = R.id.tv_disk_state;
      TextView tvDiskState = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskState == null) {
        break missingId;
      }

      id = R.id.tv_store_space;
      TextView tvStoreSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSpace == null) {
        break missingId;
      }

      // The cast expects the layout's outermost view to be a LinearLayoutCompat; another root type
      // throws ClassCastException even when all six lookups succeeded.
      return new ActivityCreateStorageBinding((LinearLayoutCompat) rootView, flEmpty, rvDiskSpace,
          rvDiskStatae, tvCreateStorage, tvDiskState, tvStoreSpace);
    }
    // For example, if fl_empty and rv_disk_space are found but rv_disk_statae is not, id still
    // holds R.id.rv_disk_statae and the message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
