/*
 * Holds the ten required views of the fragment_album layout under a LinearLayoutCompat root, among
 * them two FrameLayouts, a TabLayout, a LinearLayout and several image and text views. Either
 * inflate overload produces the view tree and passes it to bind. bind looks up each id in a fixed
 * sequence and constructs the holder only when all ten are present, turning the first missing id
 * into a NullPointerException. The holder keeps no other state and does no work beyond these
 * lookups.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

public final class FragmentAlbumBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivAlbumManager;

  @NonNull
  public final ImageView ivAlbumSearch;

  @NonNull
  public final ImageView ivVison;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TabLayout rgAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  private FragmentAlbumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flSelect,
      @NonNull ImageView ivAlbumManager, @NonNull ImageView ivAlbumSearch,
      @NonNull ImageView ivVison, @NonNull LinearLayout llTab, @NonNull TabLayout rgAlbum,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flSelect = flSelect;
    this.ivAlbumManager = ivAlbumManager;
    this.ivAlbumSearch = ivAlbumSearch;
    this.ivVison = ivVison;
    this.llTab = llTab;
    this.rgAlbum = rgAlbum;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent; parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so breaking out leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.iv_album_manager;
      ImageView ivAlbumManager = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumManager == null) {
        break missingId;
      }

      id = R.id.iv_album_search;
      ImageView ivAlbumSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumSearch == null) {
        break missingId;
      }

      id = R.id.iv_vison;
      ImageView ivVison = ViewBindings.findChildViewById(rootView, id);
      if (ivVison == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rg_album;
      // findChildViewById returns an unchecked generic type, so if the view with R.id.rg_album in
      // the layout is not a TabLayout, the ClassCastException surfaces at this assignment and not
      // inside the library.
      TabLayout rgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rgAlbum == null) {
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

      // The cast relies on the layout's root element being a LinearLayoutCompat; given any other
      // root type, bind fails here with ClassCastException after all ten lookups succeed.
      return new FragmentAlbumBinding((LinearLayoutCompat) rootView, flContainer, flSelect,
          ivAlbumManager, ivAlbumSearch, ivVison, llTab, rgAlbum, tvCancel, tvSelectAll,
          tvSelectNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
