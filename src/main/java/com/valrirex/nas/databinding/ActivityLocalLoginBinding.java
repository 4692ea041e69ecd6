/*
 * Binds the activity_local_login layout: a password input with an eye icon, a phone input, a login
 * button and four device-detail text views, all under a LinearLayoutCompat root. inflate inflates
 * the layout and passes it to bind. bind resolves each of the ten children by ID in declaration
 * order and only then builds the binding. A missing child stops the lookup and raises a
 * NullPointerException carrying that ID's resource name, so a returned binding always has every
 * field set.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityLocalLoginBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as TextView, so the view with ID login_btn only has to be a TextView or a subclass such
   * as Button.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText loginPwdEd;

  @NonNull
  public final ImageView loginPwdEye;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final EditText resetPwdPhoneEd;

  @NonNull
  public final LinearLayout resetPwdPhoneLayout;

  @NonNull
  public final TextView tvDevIp;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevSn;

  @NonNull
  public final TextView tvDevState;

  /**
   * Stores the references unchanged; bind has checked each one for null before calling.
   */
  private ActivityLocalLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView loginBtn, @NonNull EditText loginPwdEd, @NonNull ImageView loginPwdEye,
      @NonNull LinearLayout loginPwdLayout, @NonNull EditText resetPwdPhoneEd,
      @NonNull LinearLayout resetPwdPhoneLayout, @NonNull TextView tvDevIp,
      @NonNull TextView tvDevName, @NonNull TextView tvDevSn, @NonNull TextView tvDevState) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.loginPwdEd = loginPwdEd;
    this.loginPwdEye = loginPwdEye;
    this.loginPwdLayout = loginPwdLayout;
    this.resetPwdPhoneEd = resetPwdPhoneEd;
    this.resetPwdPhoneLayout = resetPwdPhoneLayout;
    this.tvDevIp = tvDevIp;
    this.tvDevName = tvDevName;
    this.tvDevSn = tvDevSn;
    this.tvDevState = tvDevState;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, when asked, is done by addView so that bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_local_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing ID. For example, if
    // login_pwd_eye is missing, login_btn and login_pwd_ed have already matched, the block exits
    // there, the seven later IDs are never searched, and the message names login_pwd_eye.
    missingId: {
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

      id = R.id.login_pwd_eye;
      ImageView loginPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEye == null) {
        break missingId;
      }

      id = R.id.login_pwd_layout;
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      id = R.id.reset_pwd_phone_ed;
      EditText resetPwdPhoneEd = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdPhoneEd == null) {
        break missingId;
      }

      id = R.id.reset_pwd_phone_layout;
      LinearLayout resetPwdPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdPhoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_dev_ip;
      TextView tvDevIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDevIp == null) {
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

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ActivityLocalLoginBinding((LinearLayoutCompat) rootView, loginBtn, loginPwdEd,
          loginPwdEye, loginPwdLayout, resetPwdPhoneEd, resetPwdPhoneLayout, tvDevIp, tvDevName,
          tvDevSn, tvDevState);
    }
    // getResourceName converts the failing numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
