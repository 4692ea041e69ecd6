/*
 * Holds typed references to the item_msg_login row: a LinearLayout root and TextViews for address,
 * device and time. bind resolves them in that order and stops at the first one missing. Both
 * inflate methods only create the view tree and delegate to bind.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemMsgLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsgAddr;

  @NonNull
  public final TextView tvMsgDev;

  @NonNull
  public final TextView tvMsgTime;

  /**
   * Reachable only through bind, so no instance exists with a null child reference.
   */
  private ItemMsgLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsgAddr,
      @NonNull TextView tvMsgDev, @NonNull TextView tvMsgTime) {
    this.rootView = rootView;
    this.tvMsgAddr = tvMsgAddr;
    this.tvMsgDev = tvMsgDev;
    this.tvMsgTime = tvMsgTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_login, parent, false);
    // attachToParent true requires a non-null parent, since the add is done directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_msg_addr;
      TextView tvMsgAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgAddr == null) {
        break missingId;
      }

      id = R.id.tv_msg_dev;
      // A null result here jumps past the constructor to the throw, leaving id set to tv_msg_dev.
      TextView tvMsgDev = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDev == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      return new ItemMsgLoginBinding((LinearLayout) rootView, tvMsgAddr, tvMsgDev, tvMsgTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // failure surfaces as NullPointerException, not as an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
