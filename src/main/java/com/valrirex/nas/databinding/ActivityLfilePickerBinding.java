/*
 * Binds the activity_lfile_picker layout: a RelativeLayout with a file list, path and
 * upload-location rows, several text views, and two included layouts. bind looks up each child in
 * a fixed order. For the included empty view and toolbar it finds the include's root and wraps it
 * in that layout's own binding class, so callers reach the nested views through emptyView and
 * toolbaIncluder. Construction happens only after every lookup succeeds; the first failure throws
 * with that resource's name, and both inflate overloads go through bind.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.leon.lfilepickerlibrary.widget.EmptyRecyclerView;

public final class ActivityLfilePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View; it is built from the included layout's root found
   * under empty_view.
   */
  @NonNull
  public final LfileEmptyviewBinding emptyView;

  @NonNull
  public final LinearLayoutCompat flSelectPath;

  @NonNull
  public final LinearLayout layoutPath;

  /**
   * Declared as the library's EmptyRecyclerView, so the view with ID recylerview must be that
   * class or a subclass, or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView recylerview;

  /**
   * Nested binding for the toolbar include, wrapped from the view found under toolba_includer.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding toolbaIncluder;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSelectUploadPath;

  @NonNull
  public final TextView tvUploadPositionTitle;

  private ActivityLfilePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LfileEmptyviewBinding emptyView,
      @NonNull LinearLayoutCompat flSelectPath, @NonNull LinearLayout layoutPath,
      @NonNull EmptyRecyclerView recylerview,
      @NonNull IncludeToolbarLayoutBinding toolbaIncluder, @NonNull TextView tvBack,
      @NonNull TextView tvDone, @NonNull TextView tvPath, @NonNull TextView tvSelectUploadPath,
      @NonNull TextView tvUploadPositionTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flSelectPath = flSelectPath;
    this.layoutPath = layoutPath;
    this.recylerview = recylerview;
    this.toolbaIncluder = toolbaIncluder;
    this.tvBack = tvBack;
    this.tvDone = tvDone;
    this.tvPath = tvPath;
    this.tvSelectUploadPath = tvSelectUploadPath;
    this.tvUploadPositionTitle = tvUploadPositionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLfilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLfilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout params while bind still receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_lfile_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLfilePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched. For example, if fl_select_path is absent, the
    // empty-view binding already made is discarded, no later ID is checked, and the message names
    // fl_select_path.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include's root is wrapped right after it is found and before fl_select_path is looked
      // up; the raw View is not kept.
      LfileEmptyviewBinding binding_emptyView = LfileEmptyviewBinding.bind(emptyView);

      id = R.id.fl_select_path;
      LinearLayoutCompat flSelectPath = ViewBindings.findChildViewById(rootView, id);
      if (flSelectPath == null) {
        break missingId;
      }

      id = R.id.layout_path;
      LinearLayout layoutPath = ViewBindings.findChildViewById(rootView, id);
      if (layoutPath == null) {
        break missingId;
      }

      id = R.id.recylerview;
      EmptyRecyclerView recylerview = ViewBindings.findChildViewById(rootView, id);
      if (recylerview == null) {
        break missingId;
      }

      id = R.id.toolba_includer;
      View toolbaIncluder = ViewBindings.findChildViewById(rootView, id);
      if (toolbaIncluder == null) {
        break missingId;
      }
      // Same pattern as the empty view: the field keeps this wrapper, not the raw include root.
      IncludeToolbarLayoutBinding binding_toolbaIncluder = IncludeToolbarLayoutBinding.bind(toolbaIncluder);

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_select_upload_path;
      TextView tvSelectUploadPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUploadPath == null) {
        break missingId;
      }

      id = R.id.tv_upload_position_title;
      TextView tvUploadPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPositionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityLfilePickerBinding((RelativeLayout) rootView, binding_emptyView,
          flSelectPath, layoutPath, recylerview, binding_toolbaIncluder, tvBack, tvDone, tvPath,
          tvSelectUploadPath, tvUploadPositionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
