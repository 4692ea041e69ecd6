/*
 * Wraps the dialog_loading_easy_photos layout, whose only bound view is its FrameLayout root.
 * inflate builds the tree and passes the root to bind, which checks it for null and casts it.
 * There are no children to look up.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrirex.nas.R;

public final class DialogLoadingEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds only the root: there are no child fields, so callers reach any inner view through
   * getRoot.
   */
  private DialogLoadingEasyPhotosBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root. Attaching happens afterwards, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingEasyPhotosBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed, so without this check a holder with a null root
    // would be built. The explicit throw stops that with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root of the layout must be a FrameLayout, or this cast throws ClassCastException.
    return new DialogLoadingEasyPhotosBinding((FrameLayout) rootView);
  }
}
