/*
 * Gives typed access to the activity_disk_manager layout: a LinearLayoutCompat root and one
 * RecyclerView. inflate creates the views and passes the root to bind. bind either finds rv_disk
 * and returns the holder, or throws, naming that ID.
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

public final class ActivityDiskManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvDisk;

  private ActivityDiskManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvDisk) {
    this.rootView = rootView;
    this.rvDisk = rvDisk;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disk_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskManagerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.rv_disk when the block is exited early.
    missingId: {
      id = R.id.rv_disk;
      RecyclerView rvDisk = ViewBindings.findChildViewById(rootView, id);
      if (rvDisk == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new ActivityDiskManagerBinding((LinearLayoutCompat) rootView, rvDisk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
