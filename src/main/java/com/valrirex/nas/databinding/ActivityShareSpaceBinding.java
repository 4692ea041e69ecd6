/*
 * Gives typed access to the views of the activity_share_space layout, which mixes a tab strip, a
 * list and several text views inside a LinearLayoutCompat root. Inflation and binding are split:
 * the inflate overloads only create and optionally attach the tree, then delegate to bind. bind
 * checks the eight required ids one after another. A binding object exists only if every view was
 * found; otherwise construction stops with an exception that names the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

public final class ActivityShareSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final RecyclerView rvShareSpace;

  @NonNull
  public final TabLayout shareSpaceTab;

  @NonNull
  public final TextView tvAllUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  private ActivityShareSpaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flSelect, @NonNull RecyclerView rvShareSpace,
      @NonNull TabLayout shareSpaceTab, @NonNull TextView tvAllUser, @NonNull TextView tvCancel,
      @NonNull TextView tvEmpty, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.rvShareSpace = rvShareSpace;
    this.shareSpaceTab = shareSpaceTab;
    this.tvAllUser = tvAllUser;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the inflated root gets no layout parameters
    // from a container and is not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_space, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps root as the layout's
      // own top view, which bind needs, instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_select;
      // findChildViewById searches the views under rootView, not rootView itself. It returns null
      // rather than throwing when the id is absent, which is what drives the break below.
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.rv_share_space;
      RecyclerView rvShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (rvShareSpace == null) {
        break missingId;
      }

      id = R.id.share_space_tab;
      TabLayout shareSpaceTab = ViewBindings.findChildViewById(rootView, id);
      if (shareSpaceTab == null) {
        break missingId;
      }

      id = R.id.tv_all_user;
      TextView tvAllUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAllUser == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // Reached only after all eight lookups succeed; the cast requires the layout's root element
      // to be a LinearLayoutCompat.
      return new ActivityShareSpaceBinding((LinearLayoutCompat) rootView, flSelect, rvShareSpace,
          shareSpaceTab, tvAllUser, tvCancel, tvEmpty, tvSelectAll, tvSelectNum);
    }
    // id still holds the value from the failing step. If tv_cancel were absent, the name resolved
    // here would be that of tv_cancel, not of a later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
