/*
 * Binds the activity_file_list layout, a FrameLayout root, to fourteen child views held in public
 * final fields. inflate builds the tree from the resource, optionally adds it to a parent, and
 * then calls bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find; it builds the object only when all fourteen are present. The
 * object keeps no state beyond these references.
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

public final class ActivityFileListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; bind casts the given root to this type.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout flSelect;

  @NonNull public final ImageView floatingButton;

  @NonNull public final SwipeRefreshLayout homeRefresh;

  @NonNull public final ImageView ivRefresh;

  @NonNull public final ImageView ivSort;

  @NonNull public final ImageView ivVison;

  @NonNull public final RecyclerView rvFile;

  @NonNull public final TextView secretAddBtn;

  @NonNull public final TextView tvCancel;

  /**
   * tvEmpty is declared as a FrameLayout despite its prefix, so TextView methods such as setText
   * are not available on it, and the view with id tv_empty must be a FrameLayout or subclass.
   */
  @NonNull public final FrameLayout tvEmpty;

  @NonNull public final TextView tvEnd;

  /**
   * tvNavgation is likewise a RecyclerView rather than a TextView, and bind looks it up under
   * tv_navgation exactly as spelled.
   */
  @NonNull public final RecyclerView tvNavgation;

  @NonNull public final TextView tvSelectAll;

  @NonNull public final TextView tvSelectNum;

  /**
   * Only assigns the fourteen references; every check has already happened in bind before this
   * runs.
   */
  private ActivityFileListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSelect,
      @NonNull ImageView floatingButton, @NonNull SwipeRefreshLayout homeRefresh,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSort, @NonNull ImageView ivVison,
      @NonNull RecyclerView rvFile, @NonNull TextView secretAddBtn, @NonNull TextView tvCancel,
      @NonNull FrameLayout tvEmpty, @NonNull TextView tvEnd, @NonNull RecyclerView tvNavgation,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.floatingButton = floatingButton;
    this.homeRefresh = homeRefresh;
    this.ivRefresh = ivRefresh;
    this.ivSort = ivSort;
    this.ivVison = ivVison;
    this.rvFile = rvFile;
    this.secretAddBtn = secretAddBtn;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvNavgation = tvNavgation;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root, but attaching is done on the next lines, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup runs from fl_select through tv_select_num in field order. If floating_button is
    // missing, id is left at R.id.floating_button after the second step, the message names it, and
    // the other twelve views are never searched.
    missingId: {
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

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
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

      id = R.id.secret_add_btn;
      TextView secretAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (secretAddBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      FrameLayout tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_navgation;
      RecyclerView tvNavgation = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all fourteen lookups succeeded; a root that is not a FrameLayout still
      // fails here with ClassCastException.
      return new ActivityFileListBinding((FrameLayout) rootView, flSelect, floatingButton,
          homeRefresh, ivRefresh, ivSort, ivVison, rvFile, secretAddBtn, tvCancel, tvEmpty, tvEnd,
          tvNavgation, tvSelectAll, tvSelectNum);
    }
    // Converts the failing numeric id to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
