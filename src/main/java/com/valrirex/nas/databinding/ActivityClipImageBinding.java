/*
 * Binds the activity_clip_image layout, rooted at a RelativeLayout, to a RelativeLayout, three
 * TextViews and a ClipImageView from the app's clipimage package. inflate inflates the layout and
 * passes the root to bind. bind looks up bottom, cancel, clip, clip_image_view and title in that
 * order, and throws naming the first one that is absent. The fields are public and final, so
 * callers reach the views directly but cannot replace them.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.ui.clipimage.ClipImageView;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView clip;

  @NonNull
  public final ClipImageView clipImageView;

  @NonNull
  public final TextView title;

  private ActivityClipImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull TextView cancel, @NonNull TextView clip,
      @NonNull ClipImageView clipImageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cancel = cancel;
    this.clip = clip;
    this.clipImageView = clipImageView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root instead of the parent. The
    // separate addView attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup stores its ID and jumps past the return. For example, if only title is
      // missing, four checks pass and the exception names title's resource.
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        id = R.id.bottom;
        break missingId;
      }

      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      TextView clip = ViewBindings.findChildViewById(rootView, R.id.clip);
      if (clip == null) {
        id = R.id.clip;
        break missingId;
      }

      ClipImageView clipImageView = ViewBindings.findChildViewById(rootView, R.id.clip_image_view);
      if (clipImageView == null) {
        id = R.id.clip_image_view;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityClipImageBinding((RelativeLayout) rootView, bottom, cancel, clip,
          clipImageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
