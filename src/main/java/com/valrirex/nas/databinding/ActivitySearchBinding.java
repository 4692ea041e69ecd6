/*
 * Wraps the search screen's layout in a holder with one final field per required view: an input
 * field, three frame containers, a clear icon, a result list, tabs, a tag flow layout and several
 * text views. inflate creates the tree from R.layout.activity_search and passes the root to bind.
 * bind resolves sixteen IDs in a fixed order and builds the holder only if all are found. Compared
 * with ActivitySearchCurrentPageBinding, this layout also requires iv_clear and tv_disk, and its
 * fl_default is a FrameLayout rather than a LinearLayout.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.widget.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flDefault;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivClear;

  /**
   * bind only stores this reference. No adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TabLayout searchTabLayout;

  /**
   * TagFlowLayout comes from the project's widget.flowlayout package. The element under tag_flow
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvDisk;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Sixteen view arguments, most of them TextViews, are matched by position to the call in bind.
   * When adding or removing a view, keep both lists in the same order, because swapping two
   * TextView arguments still compiles.
   */
  private ActivitySearchBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flDefault, @NonNull FrameLayout flHistory,
      @NonNull FrameLayout flSelect, @NonNull ImageView ivClear, @NonNull RecyclerView rvResult,
      @NonNull TabLayout searchTabLayout, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelSelect, @NonNull TextView tvClearHistory, @NonNull TextView tvDisk,
      @NonNull TextView tvEmpty, @NonNull TextView tvSearchResult, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flDefault = flDefault;
    this.flHistory = flHistory;
    this.flSelect = flSelect;
    this.ivClear = ivClear;
    this.rvResult = rvResult;
    this.searchTabLayout = searchTabLayout;
    this.tagFlow = tagFlow;
    this.tvCancel = tvCancel;
    this.tvCancelSelect = tvCancelSelect;
    this.tvClearHistory = tvClearHistory;
    this.tvDisk = tvDisk;
    this.tvEmpty = tvEmpty;
    this.tvSearchResult = tvSearchResult;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller has to add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so any parent only supplies layout parameters here. If
    // attachToParent is true but parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the sixteen steps stores the ID in id, looks it up and breaks out on null. The error
    // path after this block therefore always reports the ID that failed.
    missingId: {
      // Checks run top to bottom, so only the first absent view is reported. For example, if
      // tv_empty and tv_select_num were both absent, the exception would name tv_empty, and
      // tv_select_num would not be looked up at all.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_default;
      FrameLayout flDefault = ViewBindings.findChildViewById(rootView, id);
      if (flDefault == null) {
        break missingId;
      }

      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search_tab_layout;
      // TabLayout comes from the Material components library and is resolved like the platform
      // views. The layout must therefore use that class under search_tab_layout.
      TabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_select;
      TextView tvCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelect == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_disk;
      TextView tvDisk = ViewBindings.findChildViewById(rootView, id);
      if (tvDisk == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast requires the layout's root
      // element to be a LinearLayoutCompat.
      return new ActivitySearchBinding((LinearLayoutCompat) rootView, etSearch, flDefault,
          flHistory, flSelect, ivClear, rvResult, searchTabLayout, tagFlow, tvCancel, tvCancelSelect,
          tvClearHistory, tvDisk, tvEmpty, tvSearchResult, tvSelectAll, tvSelectNum);
    }
    // The reported name has the form "package:id/entry", for example
    // "com.valrirex.nas:id/tv_select_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
