/*
 * Gives typed access to the views of the user invite layout, including a nested binding for an
 * included toolbar. The inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind resolves the toolbar first, then the remaining children by id, and constructs
 * the binding only when all are found. The first absent id aborts binding with a
 * NullPointerException naming it.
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

public final class ActivityUserInviteBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, and bind casts to it only after every child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding, not a view: bind builds it from the view carrying the include's id, so the
   * toolbar's contents are reached through it.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding includeToolbar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDevNick;

  @NonNull
  public final TextView tvHostNick;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTypeCopy;

  @NonNull
  public final TextView tvTypeRefresh;

  @NonNull
  public final TextView tvTypeSave;

  private ActivityUserInviteBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeToolbarLayoutBinding includeToolbar, @NonNull ImageView ivCode,
      @NonNull TextView tvCode, @NonNull TextView tvDevNick, @NonNull TextView tvHostNick,
      @NonNull TextView tvTip2, @NonNull TextView tvTypeCopy, @NonNull TextView tvTypeRefresh,
      @NonNull TextView tvTypeSave) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivCode = ivCode;
    this.tvCode = tvCode;
    this.tvDevNick = tvDevNick;
    this.tvHostNick = tvHostNick;
    this.tvTip2 = tvTip2;
    this.tvTypeCopy = tvTypeCopy;
    this.tvTypeRefresh = tvTypeRefresh;
    this.tvTypeSave = tvTypeSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters; attaching happens below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInviteBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // Fetched as a plain View because only its presence is checked here, and its contents are
      // bound by the nested binding in the next step.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside it stops binding before any invite
      // view below is checked.
      IncludeToolbarLayoutBinding binding_includeToolbar = IncludeToolbarLayoutBinding.bind(includeToolbar);

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_dev_nick;
      TextView tvDevNick = ViewBindings.findChildViewById(rootView, id);
      if (tvDevNick == null) {
        break missingId;
      }

      id = R.id.tv_host_nick;
      TextView tvHostNick = ViewBindings.findChildViewById(rootView, id);
      if (tvHostNick == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_type_copy;
      TextView tvTypeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCopy == null) {
        break missingId;
      }

      id = R.id.tv_type_refresh;
      TextView tvTypeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_type_save;
      TextView tvTypeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSave == null) {
        break missingId;
      }

      // Only reached once the toolbar and all eight views are present, and the root cast to
      // FrameLayout is the last step.
      return new ActivityUserInviteBinding((FrameLayout) rootView, binding_includeToolbar, ivCode,
          tvCode, tvDevNick, tvHostNick, tvTip2, tvTypeCopy, tvTypeRefresh, tvTypeSave);
    }
    // The id kept from the failed step is turned into its resource name; for example, an absent
    // tv_type_save is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
