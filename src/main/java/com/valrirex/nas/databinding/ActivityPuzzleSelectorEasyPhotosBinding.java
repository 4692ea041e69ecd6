/*
 * Gives typed, ready-made references to the views of the puzzle photo selector layout, so callers
 * do not repeat findViewById calls. inflate builds the tree from
 * R.layout.activity_puzzle_selector_easy_photos and hands its root to bind. bind looks up thirteen
 * child views by id in a fixed order and stops at the first one that is absent. A binding object
 * exists only after every lookup has succeeded, so each public field is non-null and keeps
 * pointing at the same view for the binding's life.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huantansheng.easyphotos.ui.widget.PressedImageView;
import com.huantansheng.easyphotos.ui.widget.PressedTextView;
import com.valrirex.nas.R;

public final class ActivityPuzzleSelectorEasyPhotosBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind casts its argument to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException, and only after
   * all thirteen lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so the cast to PressedImageView happens at this assignment; a
   * view of a different class under the same id fails with a ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final PressedImageView ivAlbumItems;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View mBackLine;

  @NonNull
  public final RelativeLayout mSelectorRoot;

  @NonNull
  public final View mToolBar;

  @NonNull
  public final View mToolBarBottomLine;

  @NonNull
  public final RelativeLayout rootViewAlbumItems;

  @NonNull
  public final RecyclerView rvAlbumItems;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvPreviewSelectedPhotos;

  @NonNull
  public final PressedTextView tvAlbumItems;

  @NonNull
  public final PressedTextView tvDone;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so bind is the only path to an instance and no field can hold a view that was not
   * found.
   */
  private ActivityPuzzleSelectorEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressedImageView ivAlbumItems, @NonNull ImageView ivBack, @NonNull View mBackLine,
      @NonNull RelativeLayout mSelectorRoot, @NonNull View mToolBar,
      @NonNull View mToolBarBottomLine, @NonNull RelativeLayout rootViewAlbumItems,
      @NonNull RecyclerView rvAlbumItems, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvPreviewSelectedPhotos, @NonNull PressedTextView tvAlbumItems,
      @NonNull PressedTextView tvDone, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivAlbumItems = ivAlbumItems;
    this.ivBack = ivBack;
    this.mBackLine = mBackLine;
    this.mSelectorRoot = mSelectorRoot;
    this.mToolBar = mToolBar;
    this.mToolBarBottomLine = mToolBarBottomLine;
    this.rootViewAlbumItems = rootViewAlbumItems;
    this.rvAlbumItems = rvAlbumItems;
    this.rvPhotos = rvPhotos;
    this.rvPreviewSelectedPhotos = rvPreviewSelectedPhotos;
    this.tvAlbumItems = tvAlbumItems;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleSelectorEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleSelectorEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_puzzle_selector_easy_photos, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleSelectorEasyPhotosBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null; breaking skips the
    // return and lands on the throw below with id still naming the view that failed.
    missingId: {
      id = R.id.iv_album_items;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id is never matched here.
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

      id = R.id.m_selector_root;
      RelativeLayout mSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (mSelectorRoot == null) {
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

      id = R.id.rv_preview_selected_photos;
      RecyclerView rvPreviewSelectedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.tv_album_items;
      PressedTextView tvAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumItems == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new ActivityPuzzleSelectorEasyPhotosBinding((ConstraintLayout) rootView, ivAlbumItems,
          ivBack, mBackLine, mSelectorRoot, mToolBar, mToolBarBottomLine, rootViewAlbumItems,
          rvAlbumItems, rvPhotos, rvPreviewSelectedPhotos, tvAlbumItems, tvDone, tvMessage);
    }
    // Example: if iv_album_items through rv_photos are found but rv_preview_selected_photos is
    // not, id holds R.id.rv_preview_selected_photos and getResourceName turns it into a name of
    // the form package:id/rv_preview_selected_photos for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
