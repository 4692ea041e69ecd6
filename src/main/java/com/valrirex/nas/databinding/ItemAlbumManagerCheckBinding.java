/*
 * Binds the item_album_manager_check row, a FrameLayout root with five required children: a
 * CheckBox, a divider typed as plain View, two ImageViews and an album name TextView. inflate
 * builds the tree and defers to bind. bind resolves the five ids in order and either returns the
 * complete holder or throws, naming the first missing id. The holder exposes the children as
 * public final fields. Callers read or set the checkbox state and texts through them, and the
 * binding itself keeps no other state.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemAlbumManagerCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The id cb_user_check must resolve to a CheckBox or subclass; any other widget type fails the
   * assignment in bind.
   */
  @NonNull
  public final CheckBox cbUserCheck;

  /**
   * Typed as plain View, so whatever element carries device_setting_item_line is accepted. Only
   * its presence is checked.
   */
  @NonNull
  public final View deviceSettingItemLine;

  @NonNull
  public final ImageView ivHintState;

  @NonNull
  public final ImageView ivIconSort;

  @NonNull
  public final TextView tvAlbumName;

  private ItemAlbumManagerCheckBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbUserCheck, @NonNull View deviceSettingItemLine,
      @NonNull ImageView ivHintState, @NonNull ImageView ivIconSort,
      @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.cbUserCheck = cbUserCheck;
    this.deviceSettingItemLine = deviceSettingItemLine;
    this.ivHintState = ivHintState;
    this.ivIconSort = ivIconSort;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumManagerCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumManagerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it without adding the
    // root. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_album_manager_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumManagerCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // cb_user_check is looked up first. If the checkbox is absent, that id is reported even when
      // other views are missing too.
      id = R.id.cb_user_check;
      CheckBox cbUserCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbUserCheck == null) {
        break missingId;
      }

      id = R.id.device_setting_item_line;
      View deviceSettingItemLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItemLine == null) {
        break missingId;
      }

      id = R.id.iv_hint_state;
      ImageView ivHintState = ViewBindings.findChildViewById(rootView, id);
      if (ivHintState == null) {
        break missingId;
      }

      // Both ImageViews are required. Finding iv_hint_state does not excuse a missing
      // iv_icon_sort; bind stops at whichever comes first.
      id = R.id.iv_icon_sort;
      ImageView ivIconSort = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSort == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // Only reached after five non-null lookups. The root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new ItemAlbumManagerCheckBinding((FrameLayout) rootView, cbUserCheck,
          deviceSettingItemLine, ivHintState, ivIconSort, tvAlbumName);
    }
    // id holds the last constant assigned, which is the failing lookup. If only tv_album_name is
    // missing, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
