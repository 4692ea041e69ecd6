/*
 * Gives typed access to the views of the search-within-current-page screen: an input field,
 * containers for the default, history and selection states, a result list, tabs, a tag flow layout
 * and several text views. inflate builds the tree from R.layout.activity_search_current_page and
 * passes its root to bind. bind resolves fifteen IDs in a fixed order and builds the holder only
 * if all are found. The IDs overlap with ActivitySearchBinding, but iv_clear and tv_disk are not
 * required here.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class ActivitySearchCurrentPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Uses the same ID, fl_default, as ActivitySearchBinding but is typed LinearLayout here instead
   * of FrameLayout. Code shared between the two screens can only hold this field through a common
   * supertype such as ViewGroup.
   */
  @NonNull
  public final LinearLayout flDefault;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Fifteen view arguments are matched by position to the call in bind, and seven of them are
   * TextViews. Reordering one list without the other still compiles but assigns views to the wrong
   * fields.
   */
  private ActivitySearchCurrentPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout flDefault, @NonNull FrameLayout flHistory,
      @NonNull FrameLayout flSelect, @NonNull RecyclerView rvResult,
      @NonNull TabLayout searchTabLayout, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelSelect, @NonNull TextView tvClearHistory, @NonNull TextView tvEmpty,
      @NonNull TextView tvSearchResult, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flDefault = flDefault;
    this.flHistory = flHistory;
    this.flSelect = flSelect;
    this.rvResult = rvResult;
    this.searchTabLayout = searchTabLayout;
    this.tagFlow = tagFlow;
    this.tvCancel = tvCancel;
    this.tvCancelSelect = tvCancelSelect;
    this.tvClearHistory = tvClearHistory;
    this.tvEmpty = tvEmpty;
    this.tvSearchResult = tvSearchResult;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  /**
   * Narrows the return type to LinearLayoutCompat, the same class bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCurrentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes produce no layout parameters, and
    // the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCurrentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only supplies layout parameters. Adding the root to
    // the parent happens below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_current_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCurrentPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id, looks it up and breaks out on null. On any failure, id therefore holds
    // the ID of the view that was not found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_default;
      // The inferred generic type makes this a LinearLayout lookup. A FrameLayout under
      // fl_default, as in the other search layout, would throw ClassCastException here rather than
      // being reported as missing.
      LinearLayout flDefault = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search_tab_layout;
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

      // Last check in the sequence. If only tv_select_num is absent, all fourteen earlier lookups
      // run first and then the exception names tv_select_num.
      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The cast throws ClassCastException
      // unless the root element is a LinearLayoutCompat.
      return new ActivitySearchCurrentPageBinding((LinearLayoutCompat) rootView, etSearch,
          flDefault, flHistory, flSelect, rvResult, searchTabLayout, tagFlow, tvCancel,
          tvCancelSelect, tvClearHistory, tvEmpty, tvSearchResult, tvSelectAll, tvSelectNum);
    }
    // The name has the form "package:id/entry", for example "com.valrirex.nas:id/tv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
