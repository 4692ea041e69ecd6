/*
 * Binds the loading_layout layout: a LinearLayout root with a TextView loadingMsg and an ImageView
 * loadingPb. inflate builds the tree and calls bind, which looks up the two children by ID and
 * returns an instance holding them. loadingLay is the root itself rather than a child, so it and
 * getRoot() return the same LinearLayout.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; never searched for among the children.
   */
  @NonNull
  public final LinearLayout loadingLay;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final ImageView loadingPb;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingLay,
      @NonNull TextView loadingMsg, @NonNull ImageView loadingPb) {
    this.rootView = rootView;
    this.loadingLay = loadingLay;
    this.loadingMsg = loadingMsg;
    this.loadingPb = loadingPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // Taken straight from rootView, so this step cannot break out; id is first assigned below,
      // before any break can occur. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout loadingLay = (LinearLayout) rootView;

      id = R.id.loading_msg;
      TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsg == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ImageView loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // Both casts of rootView must succeed; loadingLay and the first argument are the same view.
      return new LoadingLayoutBinding((LinearLayout) rootView, loadingLay, loadingMsg, loadingPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
