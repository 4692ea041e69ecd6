/*
 * Wraps the link-status layout in an object holding its RelativeLayout root and seven required
 * children: two buttons, an image, an error row and three text views. inflate creates the views
 * and passes the root to bind. bind finds each child in a fixed order and only then calls the
 * private constructor. The first missing child stops the search and is named in a
 * NullPointerException.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Binds R.layout.activity_onlink: the rotating connect image, the device name and link state, and
 * the error row with its relogin and link-other buttons.
 */
public final class ActivityOnlinkBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, which is the type getRoot returns and the type bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLinkOther;

  @NonNull
  public final Button btnRelogin;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvDevBan;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvOnlink;

  /**
   * Called only from bind once all seven views were found, so each final field is non-null from
   * here on.
   */
  private ActivityOnlinkBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLinkOther,
      @NonNull Button btnRelogin, @NonNull ImageView ivAnim, @NonNull LinearLayout llError,
      @NonNull TextView tvDevBan, @NonNull TextView tvDevName, @NonNull TextView tvOnlink) {
    this.rootView = rootView;
    this.btnLinkOther = btnLinkOther;
    this.btnRelogin = btnRelogin;
    this.ivAnim = ivAnim;
    this.llError = llError;
    this.tvDevBan = tvDevBan;
    this.tvDevName = tvDevName;
    this.tvOnlink = tvOnlink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent must be false, as it is here, or addView would be called
    // on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so this call returns the layout root rather than
    // parent. A given parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_onlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing child. If
    // btn_relogin is absent, the search stops at the second step, and iv_anim and the later views
    // are never looked up.
    missingId: {
      id = R.id.btn_link_other;
      Button btnLinkOther = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkOther == null) {
        break missingId;
      }

      id = R.id.btn_relogin;
      Button btnRelogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRelogin == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_dev_ban;
      TextView tvDevBan = ViewBindings.findChildViewById(rootView, id);
      if (tvDevBan == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_onlink;
      TextView tvOnlink = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlink == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout, even
      // when every child was found.
      return new ActivityOnlinkBinding((RelativeLayout) rootView, btnLinkOther, btnRelogin, ivAnim,
          llError, tvDevBan, tvDevName, tvOnlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
