/*
 * Gives direct access to the views of one item_share_user_has_selected layout: a move ImageView, a
 * RoundImageView icon and a nickname TextView under a FrameLayout root. Inflating goes through
 * bind, which finds each child by id. It either returns a binding with all three set or throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

public final class ItemShareUserHasSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final RoundImageView ivUserIcon;

  @NonNull
  public final TextView tvUserNick;

  private ItemShareUserHasSelectedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMove,
      @NonNull RoundImageView ivUserIcon, @NonNull TextView tvUserNick) {
    this.rootView = rootView;
    this.ivMove = ivMove;
    this.ivUserIcon = ivUserIcon;
    this.tvUserNick = tvUserNick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserHasSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument overload with a null parent and no attaching, so the root
    // gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserHasSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_user_has_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserHasSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_move;
      // The lookup returns whatever type the variable expects. If the view at this id is of an
      // incompatible class, the assignment fails with ClassCastException rather than producing
      // null.
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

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

      // The root cast fails with ClassCastException when bind receives a view that is not a
      // FrameLayout.
      return new ItemShareUserHasSelectedBinding((FrameLayout) rootView, ivMove, ivUserIcon,
          tvUserNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
