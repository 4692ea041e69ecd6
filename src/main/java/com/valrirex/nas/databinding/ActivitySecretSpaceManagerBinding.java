/*
 * Holds typed references to the two required views of the activity_secret_space_manager layout, a
 * RecyclerView and a TextView. inflate creates the tree and passes its root to bind, which looks
 * up both ids and either builds the binding or throws for the first one absent.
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

public final class ActivitySecretSpaceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSpace;

  @NonNull
  public final TextView tvHasUsed;

  private ActivitySecretSpaceManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSpace, @NonNull TextView tvHasUsed) {
    this.rootView = rootView;
    this.rvSpace = rvSpace;
    this.tvHasUsed = tvHasUsed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecretSpaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecretSpaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent; the parent, when
    // given, only supplies layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_secret_space_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretSpaceManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // rv_space is checked first, so when both ids are missing the error names rv_space.
      id = R.id.rv_space;
      RecyclerView rvSpace = ViewBindings.findChildViewById(rootView, id);
      if (rvSpace == null) {
        break missingId;
      }

      id = R.id.tv_has_used;
      TextView tvHasUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvHasUsed == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat, otherwise ClassCastException.
      return new ActivitySecretSpaceManagerBinding((LinearLayoutCompat) rootView, rvSpace,
          tvHasUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
