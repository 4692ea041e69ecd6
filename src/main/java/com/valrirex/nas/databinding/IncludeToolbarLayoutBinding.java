/*
 * Gives typed access to the views of the include_toolbar_layout layout: the toolbar, title, left
 * and right items, status background, split line and task-state label. inflate builds the tree and
 * passes its root to bind. bind resolves the children by id in a fixed order and constructs the
 * binding only once all of them are found. The root ConstraintLayout is exposed twice, through
 * getRoot and through the toolbarLayout field, and both refer to the same object.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class IncludeToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The same object as the root. bind sets it with a cast, not with an id lookup.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarLeft2tv;

  @NonNull
  public final TextView toolbarLeftTv;

  @NonNull
  public final TextView toolbarRightTv;

  /**
   * Holds an ImageView, while toolbarRightTv holds a TextView, so the two are used through
   * different APIs.
   */
  @NonNull
  public final ImageView toolbarRightTv2;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View toolbarStatusBg;

  @NonNull
  public final TextView toolbarTitleName;

  @NonNull
  public final View toolbarUnderSplitLine;

  @NonNull
  public final TextView tvTaskState;

  /**
   * bind passes the same ConstraintLayout as both rootView and toolbarLayout.
   */
  private IncludeToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView toolbarLeft2tv, @NonNull TextView toolbarLeftTv,
      @NonNull TextView toolbarRightTv, @NonNull ImageView toolbarRightTv2,
      @NonNull View toolbarStatusBg, @NonNull TextView toolbarTitleName,
      @NonNull View toolbarUnderSplitLine, @NonNull TextView tvTaskState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLeft2tv = toolbarLeft2tv;
    this.toolbarLeftTv = toolbarLeftTv;
    this.toolbarRightTv = toolbarRightTv;
    this.toolbarRightTv2 = toolbarRightTv2;
    this.toolbarStatusBg = toolbarStatusBg;
    this.toolbarTitleName = toolbarTitleName;
    this.toolbarUnderSplitLine = toolbarUnderSplitLine;
    this.tvTaskState = tvTaskState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // toolbar is looked up first. toolbarLayout comes next but has no lookup, so its id is never
    // the one reported as missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself fills toolbarLayout. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any of the later lookups run.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_left_2tv;
      TextView toolbarLeft2tv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft2tv == null) {
        break missingId;
      }

      id = R.id.toolbar_left_tv;
      TextView toolbarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftTv == null) {
        break missingId;
      }

      id = R.id.toolbar_right_tv;
      TextView toolbarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightTv == null) {
        break missingId;
      }

      id = R.id.toolbar_right_tv2;
      ImageView toolbarRightTv2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightTv2 == null) {
        break missingId;
      }

      id = R.id.toolbar_status_bg;
      View toolbarStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStatusBg == null) {
        break missingId;
      }

      id = R.id.toolbar_title_name;
      TextView toolbarTitleName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleName == null) {
        break missingId;
      }

      id = R.id.toolbar_under_split_line;
      View toolbarUnderSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUnderSplitLine == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the earlier one has already
      // succeeded.
      return new IncludeToolbarLayoutBinding((ConstraintLayout) rootView, toolbar, toolbarLayout,
          toolbarLeft2tv, toolbarLeftTv, toolbarRightTv, toolbarRightTv2, toolbarStatusBg,
          toolbarTitleName, toolbarUnderSplitLine, tvTaskState);
    }
    // For example, if every view up to toolbar_title_name is present but toolbar_under_split_line
    // is not, id still holds R.id.toolbar_under_split_line and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
