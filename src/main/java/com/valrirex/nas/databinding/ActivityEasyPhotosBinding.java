/*
 * Wraps the view tree of the activity_easy_photos layout in one object whose public final fields
 * hold each required child view. A caller gets an instance in one of two ways: an inflate overload
 * builds the tree from the layout resource and hands it to bind, or the caller passes an existing
 * tree straight to bind. bind looks up every child by id in a fixed order and constructs the
 * object only once all of them are found. The first absent id stops the lookup and is reported in
 * a NullPointerException. An instance holds no state beyond these references, and none of them
 * change after construction.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;
import com.huantansheng.easyphotos.ui.widget.PressedTextView;
import com.valrirex.nas.R;

/**
 * Only bind can create instances because the constructor is private, so every instance has passed
 * the full id check.
 */
public final class ActivityEasyPhotosBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot with its concrete ConstraintLayout type
   * so callers can use ConstraintLayout methods without casting.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FloatingActionButton fabCamera;

  /**
   * Typed as PressedImageView, so the lookup result for iv_album_items is cast to that type at
   * assignment, and a plain ImageView under this id would fail there with ClassCastException.
   */
  @NonNull public final PressedImageView ivAlbumItems;

  @NonNull public final ImageView ivBack;

  /**
   * mBackLine, mBottomBar, mToolBar and mToolBarBottomLine are held as plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull public final View mBackLine;

  @NonNull public final View mBottomBar;

  @NonNull public final LinearLayout mSecondLevelMenu;

  @NonNull public final View mToolBar;

  @NonNull public final View mToolBarBottomLine;

  @NonNull public final RelativeLayout rlPermissionsView;

  @NonNull public final RelativeLayout rootViewAlbumItems;

  @NonNull public final RecyclerView rvAlbumItems;

  @NonNull public final RecyclerView rvPhotos;

  @NonNull public final TextView tvAddAlbum;

  @NonNull public final PressedTextView tvAlbumItems;

  @NonNull public final TextView tvClear;

  @NonNull public final PressedTextView tvDone;

  @NonNull public final TextView tvOriginal;

  @NonNull public final TextView tvPermission;

  @NonNull public final TextView tvPuzzle;

  @NonNull public final PressedTextView tvSelectAll;

  @NonNull public final TextView tvSelectUploadPath;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvUploadPositionTitle;

  /**
   * Stores the references only and does no checks of its own; it relies on bind having found every
   * view first.
   */
  private ActivityEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCamera, @NonNull PressedImageView ivAlbumItems,
      @NonNull ImageView ivBack, @NonNull View mBackLine, @NonNull View mBottomBar,
      @NonNull LinearLayout mSecondLevelMenu, @NonNull View mToolBar,
      @NonNull View mToolBarBottomLine, @NonNull RelativeLayout rlPermissionsView,
      @NonNull RelativeLayout rootViewAlbumItems, @NonNull RecyclerView rvAlbumItems,
      @NonNull RecyclerView rvPhotos, @NonNull TextView tvAddAlbum,
      @NonNull PressedTextView tvAlbumItems, @NonNull TextView tvClear,
      @NonNull PressedTextView tvDone, @NonNull TextView tvOriginal, @NonNull TextView tvPermission,
      @NonNull TextView tvPuzzle, @NonNull PressedTextView tvSelectAll,
      @NonNull TextView tvSelectUploadPath, @NonNull TextView tvTitle,
      @NonNull TextView tvUploadPositionTitle) {
    this.rootView = rootView;
    this.fabCamera = fabCamera;
    this.ivAlbumItems = ivAlbumItems;
    this.ivBack = ivBack;
    this.mBackLine = mBackLine;
    this.mBottomBar = mBottomBar;
    this.mSecondLevelMenu = mSecondLevelMenu;
    this.mToolBar = mToolBar;
    this.mToolBarBottomLine = mToolBarBottomLine;
    this.rlPermissionsView = rlPermissionsView;
    this.rootViewAlbumItems = rootViewAlbumItems;
    this.rvAlbumItems = rvAlbumItems;
    this.rvPhotos = rvPhotos;
    this.tvAddAlbum = tvAddAlbum;
    this.tvAlbumItems = tvAlbumItems;
    this.tvClear = tvClear;
    this.tvDone = tvDone;
    this.tvOriginal = tvOriginal;
    this.tvPermission = tvPermission;
    this.tvPuzzle = tvPuzzle;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectUploadPath = tvSelectUploadPath;
    this.tvTitle = tvTitle;
    this.tvUploadPositionTitle = tvUploadPositionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not applied
   * when the tree is built.
   */
  @NonNull
  public static ActivityEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always attachToRoot false, so the inflater can use parent to build the
    // root's layout params while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_easy_photos, parent, false);
    // When attachToParent is true, parent must be non-null, because the addView call would throw
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing these ids, not only one from
   * inflate; a root of another type makes the final cast throw ClassCastException.
   */
  @NonNull
  public static ActivityEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes id before its lookup, so on break id still holds the id that failed. For
    // example, if fab_camera and iv_album_items are found but iv_back is not, the break at the
    // third step leaves id equal to R.id.iv_back, the message names iv_back, and the later views
    // are never looked up.
    missingId: {
      id = R.id.fab_camera;
      FloatingActionButton fabCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabCamera == null) {
        break missingId;
      }

      id = R.id.iv_album_items;
      PressedImageView ivAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumItems == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.m_back_line;
      View mBackLine = ViewBindings.findChildViewById(rootView, id);
      if (mBackLine == null) {
        break missingId;
      }

      id = R.id.m_bottom_bar;
      View mBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mBottomBar == null) {
        break missingId;
      }

      id = R.id.m_second_level_menu;
      LinearLayout mSecondLevelMenu = ViewBindings.findChildViewById(rootView, id);
      if (mSecondLevelMenu == null) {
        break missingId;
      }

      id = R.id.m_tool_bar;
      View mToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.m_tool_bar_bottom_line;
      View mToolBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mToolBarBottomLine == null) {
        break missingId;
      }

      id = R.id.rl_permissions_view;
      RelativeLayout rlPermissionsView = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionsView == null) {
        break missingId;
      }

      id = R.id.root_view_album_items;
      RelativeLayout rootViewAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (rootViewAlbumItems == null) {
        break missingId;
      }

      id = R.id.rv_album_items;
      RecyclerView rvAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumItems == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_add_album;
      TextView tvAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_items;
      PressedTextView tvAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumItems == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_puzzle;
      TextView tvPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzle == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      PressedTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_upload_path;
      TextView tvSelectUploadPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUploadPath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_position_title;
      TextView tvUploadPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPositionTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; this cast is what ties the binding
      // to a ConstraintLayout root.
      return new ActivityEasyPhotosBinding((ConstraintLayout) rootView, fabCamera, ivAlbumItems,
          ivBack, mBackLine, mBottomBar, mSecondLevelMenu, mToolBar, mToolBarBottomLine,
          rlPermissionsView, rootViewAlbumItems, rvAlbumItems, rvPhotos, tvAddAlbum, tvAlbumItems,
          tvClear, tvDone, tvOriginal, tvPermission, tvPuzzle, tvSelectAll, tvSelectUploadPath,
          tvTitle, tvUploadPositionTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
