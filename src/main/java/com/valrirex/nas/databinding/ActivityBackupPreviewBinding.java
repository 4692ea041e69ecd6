/*
 * Binds the activity_backup_preview layout, rooted at a FrameLayout, to an ImageView and a
 * PreviewRecyclerView from the easyphotos library. inflate inflates the layout and delegates to
 * bind. bind checks iv_cancel and then rv_photos, and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huantansheng.easyphotos.ui.widget.PreviewRecyclerView;
import com.valrirex.nas.R;

public final class ActivityBackupPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final PreviewRecyclerView rvPhotos;

  private ActivityBackupPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCancel, @NonNull PreviewRecyclerView rvPhotos) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, not the parent. The
    // optional addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_backup_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, R.id.iv_cancel);
      if (ivCancel == null) {
        id = R.id.iv_cancel;
        break missingId;
      }

      // The lookup's result type comes from this assignment, so the view with this ID must be a
      // PreviewRecyclerView; a view of a different class fails with ClassCastException.
      PreviewRecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, R.id.rv_photos);
      if (rvPhotos == null) {
        id = R.id.rv_photos;
        break missingId;
      }

      return new ActivityBackupPreviewBinding((FrameLayout) rootView, ivCancel, rvPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
