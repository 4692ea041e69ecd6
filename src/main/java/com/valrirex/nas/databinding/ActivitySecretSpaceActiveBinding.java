/*
 * Holds typed references to the views of the activity_secret_space_active layout: two EditText
 * inputs, two ImageViews, three LinearLayout containers and four TextViews. inflate builds the
 * view tree and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * requires all eleven ids, checks them in a fixed order and either returns a binding or throws for
 * the first one absent. The fields are final, so a binding stays tied to one tree.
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

public final class ActivitySecretSpaceActiveBinding implements ViewBinding {
  /**
   * Root view, exposed by getRoot and typed LinearLayoutCompat because bind casts to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llPass2;

  @NonNull
  public final LinearLayout llPassTip;

  @NonNull
  public final EditText loginPwdEd;

  @NonNull
  public final EditText loginPwdEdAgain;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final TextView secretLoginBtn;

  @NonNull
  public final ImageView secretPwdEye;

  @NonNull
  public final ImageView secretPwdEyeAgain;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPassTip;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so every instance is produced by bind after all lookups succeed; arguments follow the
   * same order as the lookups.
   */
  private ActivitySecretSpaceActiveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llPass2, @NonNull LinearLayout llPassTip, @NonNull EditText loginPwdEd,
      @NonNull EditText loginPwdEdAgain, @NonNull LinearLayout loginPwdLayout,
      @NonNull TextView secretLoginBtn, @NonNull ImageView secretPwdEye,
      @NonNull ImageView secretPwdEyeAgain, @NonNull TextView tvForget,
      @NonNull TextView tvPassTip, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.llPass2 = llPass2;
    this.llPassTip = llPassTip;
    this.loginPwdEd = loginPwdEd;
    this.loginPwdEdAgain = loginPwdEdAgain;
    this.loginPwdLayout = loginPwdLayout;
    this.secretLoginBtn = secretLoginBtn;
    this.secretPwdEye = secretPwdEye;
    this.secretPwdEyeAgain = secretPwdEyeAgain;
    this.tvForget = tvForget;
    this.tvPassTip = tvPassTip;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecretSpaceActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays detached until the
    // caller adds it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecretSpaceActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: the parent only supplies layout params, and inflate
    // returns the new root rather than the parent, which bind must receive.
    View root = inflater.inflate(R.layout.activity_secret_space_active, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretSpaceActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // If ll_pass_2 is present but ll_pass_tip and tv_forget are missing, the break at
      // ll_pass_tip leaves id there and tv_forget is never looked up.
      id = R.id.ll_pass_2;
      LinearLayout llPass2 = ViewBindings.findChildViewById(rootView, id);
      if (llPass2 == null) {
        break missingId;
      }

      id = R.id.ll_pass_tip;
      LinearLayout llPassTip = ViewBindings.findChildViewById(rootView, id);
      if (llPassTip == null) {
        break missingId;
      }

      id = R.id.login_pwd_ed;
      EditText loginPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEd == null) {
        break missingId;
      }

      id = R.id.login_pwd_ed_again;
      EditText loginPwdEdAgain = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEdAgain == null) {
        break missingId;
      }

      id = R.id.login_pwd_layout;
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      id = R.id.secret_login_btn;
      TextView secretLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (secretLoginBtn == null) {
        break missingId;
      }

      id = R.id.secret_pwd_eye;
      ImageView secretPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (secretPwdEye == null) {
        break missingId;
      }

      id = R.id.secret_pwd_eye_again;
      ImageView secretPwdEyeAgain = ViewBindings.findChildViewById(rootView, id);
      if (secretPwdEyeAgain == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_pass_tip;
      TextView tvPassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; a root that is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new ActivitySecretSpaceActiveBinding((LinearLayoutCompat) rootView, llPass2, llPassTip,
          loginPwdEd, loginPwdEdAgain, loginPwdLayout, secretLoginBtn, secretPwdEye,
          secretPwdEyeAgain, tvForget, tvPassTip, tvSubTitle);
    }
    // Reached only through a break. getResourceName gives the full name, such as
    // "com.valrirex.nas:id/tv_forget", and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops the caller from ever holding a binding with absent views; its message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
