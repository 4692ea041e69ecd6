/*
 * Binds the lfile_listitem layout: a RelativeLayout root holding a CheckBox, an ImageView, a
 * LinearLayout and two TextViews, each exposed as a final field. Calling inflate builds the tree
 * and passes it to bind. bind resolves cb_choose, iv_type, layout_info, tv_detail and tv_name in
 * that order and stops at the first one absent. One field, layoutItemRoot, is not looked up at
 * all: it is the root itself, so rootView and layoutItemRoot always refer to the same view.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class LfileListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutItemRoot;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  private LfileListitemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoose,
      @NonNull ImageView ivType, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutItemRoot, @NonNull TextView tvDetail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.ivType = ivType;
    this.layoutInfo = layoutInfo;
    this.layoutItemRoot = layoutItemRoot;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LfileListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LfileListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lfile_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LfileListitemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail; id still holds R.id.layout_info, which has
      // already been found. The cast requires the root to be a RelativeLayout.
      RelativeLayout layoutItemRoot = (RelativeLayout) rootView;

      // Only reached after three successful lookups; a null here reports tv_detail, not any
      // earlier ID.
      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root goes in twice in effect, once as rootView and once as layoutItemRoot.
      return new LfileListitemBinding((RelativeLayout) rootView, cbChoose, ivType, layoutInfo,
          layoutItemRoot, tvDetail, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
