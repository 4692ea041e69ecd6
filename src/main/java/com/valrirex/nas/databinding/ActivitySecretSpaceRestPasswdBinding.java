/*
 * Holds typed references to the activity_secret_space_rest_passwd layout: one EditText, one
 * LinearLayout and three TextViews. inflate creates the tree and hands its root to bind, which
 * requires all five ids, checks them in a fixed order and either builds the binding or throws for
 * the first one absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivitySecretSpaceRestPasswdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as TextView, so whatever the layout puts under login_btn must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText loginPwdEd;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneSend;

  private ActivitySecretSpaceRestPasswdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView loginBtn, @NonNull EditText loginPwdEd,
      @NonNull LinearLayout loginPwdLayout, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneSend) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.loginPwdEd = loginPwdEd;
    this.loginPwdLayout = loginPwdLayout;
    this.tvPhone = tvPhone;
    this.tvPhoneSend = tvPhoneSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecretSpaceRestPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecretSpaceRestPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not the parent; the parent only lends
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_secret_space_rest_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretSpaceRestPasswdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run login_btn, login_pwd_ed, login_pwd_layout, tv_phone, tv_phone_send; if
      // tv_phone and login_btn are both absent, the error names login_btn.
      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_pwd_ed;
      EditText loginPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEd == null) {
        break missingId;
      }

      id = R.id.login_pwd_layout;
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_send;
      TextView tvPhoneSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSend == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs a LinearLayoutCompat root.
      return new ActivitySecretSpaceRestPasswdBinding((LinearLayoutCompat) rootView, loginBtn,
          loginPwdEd, loginPwdLayout, tvPhone, tvPhoneSend);
    }
    // id here is the first id whose lookup returned null, converted to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
