/*
 * Binds the views of the activity_file_type_list layout to typed final fields, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root to bind directly.
 * bind looks up twelve child views in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws an exception that names the first missing id. The root must be a
 * FrameLayout, because bind casts it to that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityFileTypeListBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as FrameLayout so callers get the concrete
   * layout type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAddConfirm;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvAddConfirm;

  @NonNull
  public final TextView tvAddDir;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Private, so bind is the only way to build a binding, and bind passes each view in only after
   * checking that it is non-null.
   */
  private ActivityFileTypeListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAddConfirm, @NonNull FrameLayout flEmpty,
      @NonNull FrameLayout flSelect, @NonNull ImageView ivRefresh, @NonNull ImageView ivSort,
      @NonNull RecyclerView rvFileList, @NonNull TextView tvAddConfirm, @NonNull TextView tvAddDir,
      @NonNull TextView tvCancel, @NonNull TextView tvEnd, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.flAddConfirm = flAddConfirm;
    this.flEmpty = flEmpty;
    this.flSelect = flSelect;
    this.ivRefresh = ivRefresh;
    this.ivSort = ivSort;
    this.rvFileList = rvFileList;
    this.tvAddConfirm = tvAddConfirm;
    this.tvAddDir = tvAddDir;
    this.tvCancel = tvCancel;
    this.tvEnd = tvEnd;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  /**
   * Returns the same view that bind received. On the inflate path, that is the freshly inflated
   * root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static ActivityFileTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout params.
   * Attaching, when requested, is a separate addView call, which means a true attachToParent needs
   * a non-null parent.
   */
  @NonNull
  public static ActivityFileTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileTypeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception code below, with id
    // still holding the id that was not found. For example, if fl_add_confirm is found but
    // fl_empty is not, id equals R.id.fl_empty at the break, so the message names fl_empty. Later
    // views are never searched, so only the first missing view is reported.
    missingId: {
      id = R.id.fl_add_confirm;
      FrameLayout flAddConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flAddConfirm == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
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

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.tv_add_confirm;
      TextView tvAddConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddConfirm == null) {
        break missingId;
      }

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

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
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

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityFileTypeListBinding((FrameLayout) rootView, flAddConfirm, flEmpty,
          flSelect, ivRefresh, ivSort, rvFileList, tvAddConfirm, tvAddDir, tvCancel, tvEnd,
          tvSelectAll, tvSelectNum);
    }
    // Converts the numeric id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
