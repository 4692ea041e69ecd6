/*
 * Wraps the activity_dev_shut_down_by_time layout, gathering a CheckBox, two ImageViews, two
 * LinearLayout rows and four TextViews beneath its LinearLayoutCompat root. inflate produces the
 * tree, and bind resolves all nine children by id in declaration order, building the binding only
 * if every lookup succeeds. Otherwise bind throws a NullPointerException whose message names the
 * first id it could not find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityDevShutDownByTimeBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; the declared type matches the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbShut;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llSetRepeat;

  @NonNull
  public final LinearLayout llShutdownTime;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvShutTime;

  @NonNull
  public final TextView tvTimeTitle;

  private ActivityDevShutDownByTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbShut, @NonNull ImageView ivRepeat, @NonNull ImageView ivTime,
      @NonNull LinearLayout llSetRepeat, @NonNull LinearLayout llShutdownTime,
      @NonNull TextView tvRepeat, @NonNull TextView tvRepeatTitle, @NonNull TextView tvShutTime,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.cbShut = cbShut;
    this.ivRepeat = ivRepeat;
    this.ivTime = ivTime;
    this.llSetRepeat = llSetRepeat;
    this.llShutdownTime = llShutdownTime;
    this.tvRepeat = tvRepeat;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvShutTime = tvShutTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevShutDownByTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevShutDownByTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the parent, when given, only informs layout params.
    // The explicit addView below needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dev_shut_down_by_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevShutDownByTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sits in this labeled block, so a single break on the first null skips the rest
    // and reaches one shared error path with id still set.
    missingId: {
      id = R.id.cb_shut;
      CheckBox cbShut = ViewBindings.findChildViewById(rootView, id);
      if (cbShut == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      // The result is cast to ImageView on assignment, so a view with iv_repeat of another class
      // throws ClassCastException instead of yielding null.
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_set_repeat;
      LinearLayout llSetRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llSetRepeat == null) {
        break missingId;
      }

      id = R.id.ll_shutdown_time;
      LinearLayout llShutdownTime = ViewBindings.findChildViewById(rootView, id);
      if (llShutdownTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_shut_time;
      TextView tvShutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShutTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // All nine views are non-null here; the root cast throws ClassCastException if the layout's
      // outermost view is not a LinearLayoutCompat.
      return new ActivityDevShutDownByTimeBinding((LinearLayoutCompat) rootView, cbShut, ivRepeat,
          ivTime, llSetRepeat, llShutdownTime, tvRepeat, tvRepeatTitle, tvShutTime, tvTimeTitle);
    }
    // For example, with cb_shut through tv_shut_time present and tv_time_title missing, id is
    // R.id.tv_time_title and getResourceName gives its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
