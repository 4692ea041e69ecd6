/*
 * Binds the task list screen's layout to typed fields: three radio buttons and their group, a
 * list, a Material TabLayout, a nested toolbar binding and four text views. The inflate overloads
 * build the view tree and pass it to bind. bind looks up each id in order, wraps the toolbar
 * include's root with IncludeToolbarLayoutBinding.bind partway through, and builds an instance
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

public final class ActivityTaskListBinding implements ViewBinding {
  /**
   * Root of the tree, typed as plain LinearLayout, unlike the LinearLayoutCompat roots used by
   * some other screens.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rgTaskType;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TabLayout taskListTabLayout;

  /**
   * Nested binding for the included toolbar layout, not a view itself.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding toolbarTask;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPause;

  /**
   * Private, so every instance comes from bind with all eleven references non-null.
   */
  private ActivityTaskListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioGroup rgTaskType,
      @NonNull RecyclerView rvTaskList, @NonNull TabLayout taskListTabLayout,
      @NonNull IncludeToolbarLayoutBinding toolbarTask, @NonNull TextView tvClear,
      @NonNull TextView tvCount, @NonNull TextView tvEnd, @NonNull TextView tvPause) {
    this.rootView = rootView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rgTaskType = rgTaskType;
    this.rvTaskList = rvTaskList;
    this.taskListTabLayout = taskListTabLayout;
    this.toolbarTask = toolbarTask;
    this.tvClear = tvClear;
    this.tvCount = tvCount;
    this.tvEnd = tvEnd;
    this.tvPause = tvPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with layout params from parent; addView below runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks is rb_1, rb_2, rb_3, rg_task_type, rv_task_list, task_list_tab_layout,
      // toolbar_task, then the four text views; the first absent one is the only one reported.
      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rg_task_type;
      RadioGroup rgTaskType = ViewBindings.findChildViewById(rootView, id);
      if (rgTaskType == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.task_list_tab_layout;
      TabLayout taskListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskListTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_task;
      // Found as a plain View because it is the root of an included layout.
      View toolbarTask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTask == null) {
        break missingId;
      }
      // The nested bind runs before tv_clear and the later ids are looked up, so it happens even
      // when one of them turns out to be missing.
      IncludeToolbarLayoutBinding binding_toolbarTask = IncludeToolbarLayoutBinding.bind(toolbarTask);

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // For example, with tv_clear found but tv_count absent, id equals R.id.tv_count when the
      // block is left, and that is the name in the message.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityTaskListBinding((LinearLayout) rootView, rb1, rb2, rb3, rgTaskType,
          rvTaskList, taskListTabLayout, binding_toolbarTask, tvClear, tvCount, tvEnd, tvPause);
    }
    // Converts the failed id to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
