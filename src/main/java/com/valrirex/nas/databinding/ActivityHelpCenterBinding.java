/*
 * Wraps the activity_help_center layout, whose root is a FrameLayout and which has no child views
 * bound. inflate and bind only hold on to that root and return it from getRoot.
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

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityHelpCenterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is done by addView after
   * inflating.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation of the root before the
    // FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHelpCenterBinding((FrameLayout) rootView);
  }
}
