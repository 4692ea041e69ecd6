/*
 * Inflates or wraps the fragment_file layout and exposes seventeen of its child views as typed
 * final fields, with the FrameLayout root kept private behind getRoot. Both inflate overloads end
 * in bind. bind looks up each required id below the root in a fixed order and, at the first one it
 * cannot find, throws a NullPointerException naming that id's resource. The constructor is private
 * and bind calls it only after every lookup has found a view, so callers can use the fields
 * without null checks.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentFileBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; bind stores the view it was given here, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDefault;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final SwipeRefreshLayout homeRefresh;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivVison;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvNavgation;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvStoreEmpty;

  /**
   * Private, so every instance comes from bind after all seventeen lookups succeed; the arguments
   * are stored without any checks.
   */
  private FragmentFileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDefault,
      @NonNull FrameLayout flSelect, @NonNull ImageView floatingButton,
      @NonNull SwipeRefreshLayout homeRefresh, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSort, @NonNull ImageView ivTask,
      @NonNull ImageView ivVison, @NonNull RecyclerView rvFile, @NonNull TextView tvAll,
      @NonNull TextView tvCancel, @NonNull TextView tvEnd, @NonNull TextView tvNavgation,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum,
      @NonNull TextView tvStoreEmpty) {
    this.rootView = rootView;
    this.flDefault = flDefault;
    this.flSelect = flSelect;
    this.floatingButton = floatingButton;
    this.homeRefresh = homeRefresh;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.ivTask = ivTask;
    this.ivVison = ivVison;
    this.rvFile = rvFile;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvEnd = tvEnd;
    this.tvNavgation = tvNavgation;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
    this.tvStoreEmpty = tvStoreEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root comes back
   * without them.
   */
  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false while parent is still passed. This lets the inflater build the
    // root's layout params from parent but still return the layout root rather than parent.
    // Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a FrameLayout whose subtree holds every listed id.
   */
  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup fails it still holds the id that was not
    // found.
    int id;
    // Labeled block with a single way out on failure: any null breaks to the error path, while
    // success returns from inside, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.fl_default;
      // findChildViewById searches below the root and returns null when no view matches; a match
      // of a different type fails the typed assignment with ClassCastException instead.
      FrameLayout flDefault = ViewBindings.findChildViewById(rootView, id);
      if (flDefault == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_vison;
      ImageView ivVison = ViewBindings.findChildViewById(rootView, id);
      if (ivVison == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_navgation;
      TextView tvNavgation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavgation == null) {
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

      id = R.id.tv_store_empty;
      TextView tvStoreEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreEmpty == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout. The arguments must follow the constructor's order because many
      // of them share a type.
      return new FragmentFileBinding((FrameLayout) rootView, flDefault, flSelect, floatingButton,
          homeRefresh, ivRefresh, ivSearch, ivSort, ivTask, ivVison, rvFile, tvAll, tvCancel, tvEnd,
          tvNavgation, tvSelectAll, tvSelectNum, tvStoreEmpty);
    }
    // Turns the numeric id into its resource name, such as "com.valrirex.nas:id/tv_end", so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
