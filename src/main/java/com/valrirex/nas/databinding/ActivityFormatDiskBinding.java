/*
 * Holds typed references to the seven child views of the activity_format_disk layout, with a
 * LinearLayoutCompat root. Both inflate overloads inflate the layout and then call bind. bind
 * searches for each view in a fixed order and constructs the binding only when none is missing.
 * Otherwise it throws a NullPointerException that names the first missing resource.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityFormatDiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAnimBottom;

  @NonNull
  public final ImageView ivFormatAnim;

  @NonNull
  public final ImageView ivFormatFinish;

  @NonNull
  public final RecyclerView rvDiskFormat;

  @NonNull
  public final TextView tvFormatTip;

  @NonNull
  public final TextView tvFormatTitle;

  @NonNull
  public final TextView tvStartUse;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityFormatDiskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAnimBottom, @NonNull ImageView ivFormatAnim,
      @NonNull ImageView ivFormatFinish, @NonNull RecyclerView rvDiskFormat,
      @NonNull TextView tvFormatTip, @NonNull TextView tvFormatTitle, @NonNull TextView tvStartUse) {
    this.rootView = rootView;
    this.ivAnimBottom = ivAnimBottom;
    this.ivFormatAnim = ivFormatAnim;
    this.ivFormatFinish = ivFormatFinish;
    this.rvDiskFormat = rvDiskFormat;
    this.tvFormatTip = tvFormatTip;
    this.tvFormatTitle = tvFormatTitle;
    this.tvStartUse = tvStartUse;
  }

  /**
   * Returns the root passed to bind, already typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormatDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so parent only supplies layout params.
   * Attaching is done separately by addView when attachToParent is true, so a true value requires
   * a non-null parent.
   */
  @NonNull
  public static ActivityFormatDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_format_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormatDiskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return with id set to the view it was searching for. For
    // example, if iv_anim_bottom is found but iv_format_anim is missing, id is R.id.iv_format_anim
    // at the break, and the remaining five views are not searched.
    missingId: {
      id = R.id.iv_anim_bottom;
      ImageView ivAnimBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimBottom == null) {
        break missingId;
      }

      id = R.id.iv_format_anim;
      ImageView ivFormatAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatAnim == null) {
        break missingId;
      }

      id = R.id.iv_format_finish;
      ImageView ivFormatFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatFinish == null) {
        break missingId;
      }

      id = R.id.rv_disk_format;
      RecyclerView rvDiskFormat = ViewBindings.findChildViewById(rootView, id);
      if (rvDiskFormat == null) {
        break missingId;
      }

      id = R.id.tv_format_tip;
      TextView tvFormatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTip == null) {
        break missingId;
      }

      id = R.id.tv_format_title;
      TextView tvFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The cast fails with ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ActivityFormatDiskBinding((LinearLayoutCompat) rootView, ivAnimBottom,
          ivFormatAnim, ivFormatFinish, rvDiskFormat, tvFormatTip, tvFormatTitle, tvStartUse);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
