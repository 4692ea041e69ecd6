/*
 * Gives typed access to the activity_disk_sub_dir layout: a ConstraintLayout root, two Buttons,
 * two RecyclerViews and an included toolbar wrapped in its own binding. Both inflate overloads
 * reach bind. bind resolves the five children in field order, wraps the toolbar view with
 * IncludeToolbarLayoutBinding.bind, and either builds the holder or throws for the first missing
 * ID.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityDiskSubDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNewDir;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final RecyclerView rvFile;

  /**
   * This is a nested holder over the toolbar's own views, not a plain View, so its children are
   * reached through this object.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding toolbarSubDir;

  @NonNull
  public final RecyclerView tvNavgation;

  private ActivityDiskSubDirBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNewDir, @NonNull Button btnSelect, @NonNull RecyclerView rvFile,
      @NonNull IncludeToolbarLayoutBinding toolbarSubDir, @NonNull RecyclerView tvNavgation) {
    this.rootView = rootView;
    this.btnNewDir = btnNewDir;
    this.btnSelect = btnSelect;
    this.rvFile = rvFile;
    this.toolbarSubDir = toolbarSubDir;
    this.tvNavgation = tvNavgation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskSubDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskSubDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps parent's layout params for the root. The manual addView then
    // attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_disk_sub_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskSubDirBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports exactly the view that failed, and
    // views after it are never searched.
    missingId: {
      id = R.id.btn_new_dir;
      Button btnNewDir = ViewBindings.findChildViewById(rootView, id);
      if (btnNewDir == null) {
        break missingId;
      }

      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_dir;
      // The toolbar is looked up as a plain View and then handed to
      // IncludeToolbarLayoutBinding.bind. Any exception from that nested bind propagates out of
      // this method unchanged, not through the message below.
      View toolbarSubDir = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubDir == null) {
        break missingId;
      }
      IncludeToolbarLayoutBinding binding_toolbarSubDir =
          IncludeToolbarLayoutBinding.bind(toolbarSubDir);

      id = R.id.tv_navgation;
      RecyclerView tvNavgation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavgation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityDiskSubDirBinding((ConstraintLayout) rootView, btnNewDir, btnSelect,
          rvFile, binding_toolbarSubDir, tvNavgation);
    }
    // If everything up to the toolbar is found but tv_navgation is not, id is R.id.tv_navgation
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
