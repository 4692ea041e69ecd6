/*
 * Gives typed access to the views of the recycle-file layout. inflate creates the tree from
 * R.layout.activity_recycle_file and passes its root to bind, which resolves eight child views by
 * id in a fixed order and throws on the first one absent. Only bind calls the private constructor,
 * so every field of a returned binding is a non-null view from that one tree, with the FrameLayout
 * at its top returned by getRoot.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityRecycleFileBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout; flSelect is a different FrameLayout found among the root's
   * descendants, not this one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRecycle;

  @NonNull
  public final TextView btnRecycleDelete;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final LinearLayoutCompat llRecycleAction;

  @NonNull
  public final RecyclerView rvRecycle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  private ActivityRecycleFileBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRecycle,
      @NonNull TextView btnRecycleDelete, @NonNull FrameLayout flSelect,
      @NonNull LinearLayoutCompat llRecycleAction, @NonNull RecyclerView rvRecycle,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.btnRecycle = btnRecycle;
    this.btnRecycleDelete = btnRecycleDelete;
    this.flSelect = flSelect;
    this.llRecycleAction = llRecycleAction;
    this.rvRecycle = rvRecycle;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here; adding it to parent happens
    // below, and only on request.
    View root = inflater.inflate(R.layout.activity_recycle_file, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleFileBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw, with id left at the failing
    // view's id.
    missingId: {
      id = R.id.btn_recycle;
      TextView btnRecycle = ViewBindings.findChildViewById(rootView, id);
      if (btnRecycle == null) {
        break missingId;
      }

      id = R.id.btn_recycle_delete;
      TextView btnRecycleDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnRecycleDelete == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ll_recycle_action;
      LinearLayoutCompat llRecycleAction = ViewBindings.findChildViewById(rootView, id);
      if (llRecycleAction == null) {
        break missingId;
      }

      id = R.id.rv_recycle;
      RecyclerView rvRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // Reached only after all eight lookups succeed; a root that is not a FrameLayout fails at
      // this cast with a ClassCastException.
      return new ActivityRecycleFileBinding((FrameLayout) rootView, btnRecycle, btnRecycleDelete,
          flSelect, llRecycleAction, rvRecycle, tvCancel, tvSelectAll, tvSelectNum);
    }
    // Example: btn_recycle and btn_recycle_delete are found but fl_select is not, so id is
    // R.id.fl_select and the message ends with a name of the form package:id/fl_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
