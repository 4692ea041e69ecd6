/*
 * Maps the item_my_device layout, a FrameLayout root with four TextViews, onto typed fields. bind
 * checks link, name, sn and state in that order and builds the binding only when all four resolve.
 * The inflate overloads create the views and then call bind, so a missing child fails at inflate
 * time rather than on first use.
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

public final class ItemMyDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, final and set only in the constructor, so it cannot be swapped
   * for another view later.
   */
  @NonNull
  public final TextView tvDevLink;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevSn;

  @NonNull
  public final TextView tvDevState;

  private ItemMyDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDevLink,
      @NonNull TextView tvDevName, @NonNull TextView tvDevSn, @NonNull TextView tvDevState) {
    this.rootView = rootView;
    this.tvDevLink = tvDevLink;
    this.tvDevName = tvDevName;
    this.tvDevSn = tvDevSn;
    this.tvDevState = tvDevState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to views whose layout params are set later, since none come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_device, parent, false);
    // The add happens before bind, so a failing bind leaves the new root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_dev_link;
      TextView tvDevLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDevLink == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_dev_sn;
      TextView tvDevSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDevSn == null) {
        break missingId;
      }

      id = R.id.tv_dev_state;
      TextView tvDevState = ViewBindings.findChildViewById(rootView, id);
      if (tvDevState == null) {
        break missingId;
      }

      return new ItemMyDeviceBinding((FrameLayout) rootView, tvDevLink, tvDevName, tvDevSn,
          tvDevState);
    }
    // For example, with tv_dev_link and tv_dev_name present and tv_dev_sn missing, the checks stop
    // at tv_dev_sn, tv_dev_state is never looked up, and the message names tv_dev_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
