/*
 * Wraps the account-and-safety layout in an object whose fields are its root and its five required
 * child views. inflate creates the view tree and hands its root to bind. bind checks each required
 * view in a fixed order, then builds the binding once all are found. The fields are final and are
 * set only by the private constructor, so a binding is always complete.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Binds R.layout.activity_account_and_safe: the phone row with the masked number, the password,
 * account cancellation and log out entries.
 */
public final class ActivityAccountAndSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvClearAccount;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSetPassword;

  private ActivityAccountAndSafeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llPhone, @NonNull TextView tvClearAccount, @NonNull TextView tvLoginOut,
      @NonNull TextView tvNick, @NonNull TextView tvSetPassword) {
    this.rootView = rootView;
    this.llPhone = llPhone;
    this.tvClearAccount = tvClearAccount;
    this.tvLoginOut = tvLoginOut;
    this.tvNick = tvNick;
    this.tvSetPassword = tvSetPassword;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the addView branch is skipped. The root then gets no
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off makes the call return the layout root, not parent. Only then is
    // the root added by hand. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_and_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as one view is missing, and id still holds that
    // view's id. The order of the five checks decides which name is reported. If both tv_login_out
    // and tv_set_password are absent, only tv_login_out, the third lookup, appears in the
    // exception.
    missingId: {
      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_clear_account;
      TextView tvClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_set_password;
      TextView tvSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat. A root of another type fails
      // here with a ClassCastException even though every child was found.
      return new ActivityAccountAndSafeBinding((LinearLayoutCompat) rootView, llPhone,
          tvClearAccount, tvLoginOut, tvNick, tvSetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
