/*
 * Binds the tech support screen's layout, an image and three text views under a RelativeLayout
 * root, to typed fields. inflate builds the view tree and hands it to bind, which looks up all
 * four ids in order. bind returns an instance only when every view is found and otherwise throws,
 * naming the first missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityTechSupportBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind after all four lookups returned non-null views.
   */
  private ActivityTechSupportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQr,
      @NonNull TextView tvFeedBack, @NonNull TextView tvHelpCenter, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.tvFeedBack = tvFeedBack;
    this.tvHelpCenter = tvHelpCenter;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies the root's layout params; the root is attached only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tech_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_qr is checked first, then tv_feed_back, tv_help_center and tv_tip. If iv_qr and
      // tv_feed_back are found but tv_help_center is absent, id is R.id.tv_help_center at the
      // break.
      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout, otherwise a ClassCastException
      // is thrown.
      return new ActivityTechSupportBinding((RelativeLayout) rootView, ivQr, tvFeedBack,
          tvHelpCenter, tvTip);
    }
    // Resolves the failed id to its resource name so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
