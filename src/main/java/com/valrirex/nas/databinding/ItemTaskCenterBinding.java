/*
 * Wraps a view tree inflated from the item_task_center layout, a FrameLayout root holding two
 * TextViews, and exposes those children as final fields. Either inflate method produces the tree
 * and passes it to bind, which looks up both children and builds the instance. Calling bind alone
 * serves a tree that already exists. A missing child stops binding with an exception naming the
 * absent ID.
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

public final class ItemTaskCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTaskType;

  private ItemTaskCenterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTaskState,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.tvTaskState = tvTaskState;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.item_task_center, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.tv_task_state;
      TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; another root type raises
      // ClassCastException here.
      return new ItemTaskCenterBinding((FrameLayout) rootView, tvTaskState, tvTaskType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
