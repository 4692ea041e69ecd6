/*
 * Gives typed access to the activity_display_folder_manager layout: a FrameLayout root with two
 * FrameLayouts, a RecyclerView, an included toolbar and two TextViews. inflate turns the layout
 * into views and passes the root to bind. bind walks the six IDs in field order, wraps the toolbar
 * view in an IncludeToolbarLayoutBinding, and returns a holder only when every view was found.
 * Otherwise it throws, naming the first absent ID.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityDisplayFolderManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView rvFolder;

  /**
   * A nested binding over the included toolbar, built in bind from the view found under
   * R.id.toolbar_display.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding toolbarDisplay;

  @NonNull
  public final TextView tvAddDir;

  @NonNull
  public final TextView tvCancel;

  private ActivityDisplayFolderManagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCancel, @NonNull FrameLayout flEmpty, @NonNull RecyclerView rvFolder,
      @NonNull IncludeToolbarLayoutBinding toolbarDisplay, @NonNull TextView tvAddDir,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flEmpty = flEmpty;
    this.rvFolder = rvFolder;
    this.toolbarDisplay = toolbarDisplay;
    this.tvAddDir = tvAddDir;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayFolderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayFolderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent influences only the root's layout params here. Attaching is done by addView below, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_display_folder_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayFolderManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the break always leaves id on the failing view. For
    // example, if fl_cancel and fl_empty are found but rv_folder is not, the message names
    // rv_folder and the toolbar is never bound.
    missingId: {
      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.toolbar_display;
      // Only the view's presence is checked here. The nested bind then resolves the toolbar's own
      // children, and any exception it throws escapes this method as is.
      View toolbarDisplay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDisplay == null) {
        break missingId;
      }
      IncludeToolbarLayoutBinding binding_toolbarDisplay =
          IncludeToolbarLayoutBinding.bind(toolbarDisplay);

      id = R.id.tv_add_dir;
      TextView tvAddDir = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDir == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all six
      // lookups succeeded.
      return new ActivityDisplayFolderManagerBinding((FrameLayout) rootView, flCancel, flEmpty,
          rvFolder, binding_toolbarDisplay, tvAddDir, tvCancel);
    }
    // getResourceName maps the failing int ID back to its full resource name, so the exception
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
