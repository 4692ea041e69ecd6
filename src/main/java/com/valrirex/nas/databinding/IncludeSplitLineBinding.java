/*
 * Binds the include_split_line layout, whose binding has no child fields and holds only the root.
 * inflate builds the view and hands it to bind, which wraps it unchanged, with no id lookups and
 * no cast, so a root of any View type is accepted.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrirex.nas.R;

public final class IncludeSplitLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeSplitLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSplitLineBinding bind(@NonNull View rootView) {
    // A null root is the only input bind rejects; it throws a NullPointerException whose message
    // is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeSplitLineBinding(rootView);
  }
}
