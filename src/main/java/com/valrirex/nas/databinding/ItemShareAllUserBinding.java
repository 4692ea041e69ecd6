/*
 * Gives direct access to the views of one item_share_all_user layout: a FrameLayout root, a
 * RoundImageView icon and a nickname TextView. The inflate overloads inflate the layout detached
 * and pass its root to bind. bind looks up each child by id and builds the binding, or throws
 * naming the first child it cannot find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemShareAllUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivUserIcon;

  @NonNull
  public final TextView tvUserNick;

  private ItemShareAllUserBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView ivUserIcon, @NonNull TextView tvUserNick) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.tvUserNick = tvUserNick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareAllUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareAllUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent while
    // still returning the item root that bind needs. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_share_all_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareAllUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_icon;
      RoundImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView tvUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNick == null) {
        break missingId;
      }

      return new ItemShareAllUserBinding((FrameLayout) rootView, ivUserIcon, tvUserNick);
    }
    // id still holds the id whose lookup failed, so that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
