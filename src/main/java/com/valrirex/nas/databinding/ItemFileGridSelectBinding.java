/*
 * Gives typed access to the eight child views of the item_file_grid_select layout under a
 * LinearLayout root. One of them, iv_icon, is the project's own RoundImageView, while the rest are
 * platform widgets. Both inflate overloads build the view tree and hand it to bind. bind resolves
 * every child in declaration order and either returns a holder with all fields set or throws
 * naming the first ID it could not find. Each field is final and written once, so a holder keeps
 * pointing at the same views for its whole life.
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
import com.valrirex.nas.widget.RoundImageView;

public final class ItemFileGridSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flDir;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView iconFile;

  /**
   * Typed as RoundImageView, so the iv_icon view in the layout must be that class or a subclass of
   * it.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivWaitSelect;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTime;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private ItemFileGridSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull FrameLayout flDir, @NonNull FrameLayout flSelect, @NonNull ImageView iconFile,
      @NonNull RoundImageView ivIcon, @NonNull ImageView ivWaitSelect,
      @NonNull TextView tvFileName, @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flDir = flDir;
    this.flSelect = flSelect;
    this.iconFile = iconFile;
    this.ivIcon = ivIcon;
    this.ivWaitSelect = ivWaitSelect;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileGridSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes are not
    // turned into container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileGridSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build matching LayoutParams for the root; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_file_grid_select, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileGridSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Every lookup writes its ID to id first, so after a break id names the first missing view in
    // this order; for example, with cb_select and fl_dir present but fl_select absent, id is
    // R.id.fl_select.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fl_dir;
      FrameLayout flDir = ViewBindings.findChildViewById(rootView, id);
      if (flDir == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.icon_file;
      ImageView iconFile = ViewBindings.findChildViewById(rootView, id);
      if (iconFile == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // findChildViewById is generic, so if a view with this ID exists but is not a
      // RoundImageView, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; rootView must be a LinearLayout or the
      // cast throws.
      return new ItemFileGridSelectBinding((LinearLayout) rootView, cbSelect, flDir, flSelect,
          iconFile, ivIcon, ivWaitSelect, tvFileName, tvFileTime);
    }
    // Converts the failed numeric ID to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
