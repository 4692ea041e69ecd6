/*
 * Holds a typed reference to the single required view of the activity_select_disk layout, a
 * RecyclerView. inflate creates the tree and passes its root to bind, which either wraps it or
 * throws when rv_store_path is absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivitySelectDiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvStorePath;

  private ActivitySelectDiskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvStorePath) {
    this.rootView = rootView;
    this.rvStorePath = rvStorePath;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root; a given parent only lends layout params and must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDiskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the view that is missing.
    int id;
    missingId: {
      id = R.id.rv_store_path;
      RecyclerView rvStorePath = ViewBindings.findChildViewById(rootView, id);
      if (rvStorePath == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, else ClassCastException.
      return new ActivitySelectDiskBinding((LinearLayoutCompat) rootView, rvStorePath);
    }
    // Only reachable when rv_store_path was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
