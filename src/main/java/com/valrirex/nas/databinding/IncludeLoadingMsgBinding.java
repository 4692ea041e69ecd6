/*
 * Binds the include_loading_msg layout: a RelativeLayout root that holds a progress bar and a text
 * view. inflate builds the tree and delegates to bind. bind looks up both children by id and
 * creates the binding only when both exist; otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class IncludeLoadingMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar includeLoadingMsgBar;

  @NonNull
  public final TextView includeLoadingMsgTxt;

  private IncludeLoadingMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar includeLoadingMsgBar, @NonNull TextView includeLoadingMsgTxt) {
    this.rootView = rootView;
    this.includeLoadingMsgBar = includeLoadingMsgBar;
    this.includeLoadingMsgTxt = includeLoadingMsgTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching. Any attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_loading_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The bar is looked up before the text. If both are absent, the message names
    // include_loading_msg_bar, because the block is left at the first failure.
    missingId: {
      id = R.id.include_loading_msg_bar;
      ProgressBar includeLoadingMsgBar = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingMsgBar == null) {
        break missingId;
      }

      id = R.id.include_loading_msg_txt;
      TextView includeLoadingMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingMsgTxt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a root of another
      // type shows up as a ClassCastException.
      return new IncludeLoadingMsgBinding((RelativeLayout) rootView, includeLoadingMsgBar,
          includeLoadingMsgTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
