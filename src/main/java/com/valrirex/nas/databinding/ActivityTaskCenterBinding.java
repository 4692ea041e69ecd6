/*
 * Binds the task center screen's layout to a list view and a nested binding for an included
 * toolbar layout. bind finds the list and the include's root view by id, then wraps that root with
 * IncludeToolbarLayoutBinding.bind, so the toolbar's own views are reached through taskToolbar
 * instead of directly.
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

public final class ActivityTaskCenterBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * Holds a binding object for the included layout, not a view.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding taskToolbar;

  private ActivityTaskCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvTask, @NonNull IncludeToolbarLayoutBinding taskToolbar) {
    this.rootView = rootView;
    this.rvTask = rvTask;
    this.taskToolbar = taskToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only if asked; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // rv_task is looked up first, so when it and task_toolbar are both missing, rv_task is the
      // id reported.
      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.task_toolbar;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // handed to the nested binding.
      View taskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (taskToolbar == null) {
        break missingId;
      }
      // The nested bind runs only once the include root has been found.
      IncludeToolbarLayoutBinding binding_taskToolbar = IncludeToolbarLayoutBinding.bind(taskToolbar);

      return new ActivityTaskCenterBinding((LinearLayoutCompat) rootView, rvTask,
          binding_taskToolbar);
    }
    // Resolves the id that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
