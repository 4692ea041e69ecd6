/*
 * Holds typed references to the eight child views of the item_file_list_select layout under a
 * LinearLayout root. The children are a checkbox, a frame, two image views and four text views.
 * inflate creates the view tree and delegates to bind. bind looks up each required child in a
 * fixed order and fails fast with a NullPointerException naming the first ID it could not find.
 * Because construction happens only after every lookup succeeded, code using a holder can read any
 * field without a null check.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemFileListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWaitSelect;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileRemain;

  @NonNull
  public final TextView tvFileSub;

  @NonNull
  public final TextView tvFileTime;

  /**
   * Only bind calls this, passing views it has already verified, so no field ends up null.
   */
  private ItemFileListSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull FrameLayout flSelect, @NonNull ImageView ivIcon, @NonNull ImageView ivWaitSelect,
      @NonNull TextView tvFileName, @NonNull TextView tvFileRemain, @NonNull TextView tvFileSub,
      @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flSelect = flSelect;
    this.ivIcon = ivIcon;
    this.ivWaitSelect = ivWaitSelect;
    this.tvFileName = tvFileName;
    this.tvFileRemain = tvFileRemain;
    this.tvFileSub = tvFileSub;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root then has no container-specific LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root LayoutParams of the
    // parent's type built from its XML attributes; attaching is done separately.
    View root = inflater.inflate(R.layout.item_file_list_select, parent, false);
    // addView on a null parent would throw, so this flag is only usable together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The labeled block makes the first null lookup jump straight past the return to the error
    // path, with id still set to that view's ID.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_wait_select;
      ImageView ivWaitSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitSelect == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // tv_file_remain, tv_file_sub and tv_file_time are checked in that order after tv_file_name,
      // so when several are missing the error names the earliest of them.
      id = R.id.tv_file_remain;
      TextView tvFileRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvFileRemain == null) {
        break missingId;
      }

      id = R.id.tv_file_sub;
      TextView tvFileSub = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSub == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      // All eight views were found; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ItemFileListSelectBinding((LinearLayout) rootView, cbSelect, flSelect, ivIcon,
          ivWaitSelect, tvFileName, tvFileRemain, tvFileSub, tvFileTime);
    }
    // The message carries the full resource name of the first missing ID, such as
    // com.valrirex.nas:id/tv_file_sub, instead of its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
