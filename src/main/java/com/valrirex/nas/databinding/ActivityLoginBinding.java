/*
 * Ties the login screen's view tree to typed fields. inflate turns R.layout.activity_login into
 * views and hands the root to bind, which looks up each required child by id and passes them all
 * to the private constructor. The toolbar include is wrapped in its own
 * IncludeToolbarLayoutBinding rather than kept as a raw view. Fields are final after construction,
 * so callers read widgets through them and put getRoot on screen. A layout lacking any expected id
 * never yields a binding, because bind throws instead.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Holds one reference per required widget of the login layout. Every field is set once by the
 * constructor and is non-null, because bind refuses to build an instance when any lookup fails.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as RelativeLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included toolbar, not the include's view itself, so toolbar children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding includeToolbar;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginByWechat;

  @NonNull
  public final TextView loginForgetPwdBtn;

  @NonNull
  public final TextView loginGetSmsBtn;

  @NonNull
  public final RelativeLayout loginInputLayout;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final EditText loginPhoneEd;

  @NonNull
  public final TextView loginPhoneIcon;

  @NonNull
  public final LinearLayout loginPhoneLayout;

  @NonNull
  public final EditText loginPhoneSmsEd;

  @NonNull
  public final LinearLayout loginPhoneSmsLayout;

  @NonNull
  public final EditText loginPwdEd;

  @NonNull
  public final ImageView loginPwdEye;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final CheckBox loginRegisterAgreementCb;

  @NonNull
  public final LinearLayout loginRegisterAgreementLayout;

  @NonNull
  public final TextView loginRegisterAgreementTxt;

  @NonNull
  public final TextView loginSwitchModuleBtn;

  @NonNull
  public final TextView tvLocalLogin;

  @NonNull
  public final TextView tvOtherLogin;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument was
   * found in the same view tree.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeToolbarLayoutBinding includeToolbar, @NonNull TextView loginBtn,
      @NonNull ImageView loginByWechat, @NonNull TextView loginForgetPwdBtn,
      @NonNull TextView loginGetSmsBtn, @NonNull RelativeLayout loginInputLayout,
      @NonNull TextView loginLogo, @NonNull EditText loginPhoneEd, @NonNull TextView loginPhoneIcon,
      @NonNull LinearLayout loginPhoneLayout, @NonNull EditText loginPhoneSmsEd,
      @NonNull LinearLayout loginPhoneSmsLayout, @NonNull EditText loginPwdEd,
      @NonNull ImageView loginPwdEye, @NonNull LinearLayout loginPwdLayout,
      @NonNull CheckBox loginRegisterAgreementCb,
      @NonNull LinearLayout loginRegisterAgreementLayout, @NonNull TextView loginRegisterAgreementTxt,
      @NonNull TextView loginSwitchModuleBtn, @NonNull TextView tvLocalLogin,
      @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.loginBtn = loginBtn;
    this.loginByWechat = loginByWechat;
    this.loginForgetPwdBtn = loginForgetPwdBtn;
    this.loginGetSmsBtn = loginGetSmsBtn;
    this.loginInputLayout = loginInputLayout;
    this.loginLogo = loginLogo;
    this.loginPhoneEd = loginPhoneEd;
    this.loginPhoneIcon = loginPhoneIcon;
    this.loginPhoneLayout = loginPhoneLayout;
    this.loginPhoneSmsEd = loginPhoneSmsEd;
    this.loginPhoneSmsLayout = loginPhoneSmsLayout;
    this.loginPwdEd = loginPwdEd;
    this.loginPwdEye = loginPwdEye;
    this.loginPwdLayout = loginPwdLayout;
    this.loginRegisterAgreementCb = loginRegisterAgreementCb;
    this.loginRegisterAgreementLayout = loginRegisterAgreementLayout;
    this.loginRegisterAgreementTxt = loginRegisterAgreementTxt;
    this.loginSwitchModuleBtn = loginSwitchModuleBtn;
    this.tvLocalLogin = tvLocalLogin;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot to a window or view itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given but attachToParent is false, parent only supplies layout params for the
   * root. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. That way the returned
    // view is the layout's own top view rather than parent, which is what bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that is already inflated, such as one created by
   * setContentView(R.layout.activity_login). rootView must be a RelativeLayout or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor, and id still
    // holds that lookup's id. Checks run in field order and only the first missing view is
    // reported, so with both login_btn and tv_other_login absent the error names login_btn.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include is bound before the next lookup, so any failure inside the toolbar's own bind
      // surfaces here, before the remaining views are checked.
      IncludeToolbarLayoutBinding binding_includeToolbar = IncludeToolbarLayoutBinding.bind(includeToolbar);

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_by_wechat;
      ImageView loginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginByWechat == null) {
        break missingId;
      }

      id = R.id.login_forget_pwd_btn;
      TextView loginForgetPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPwdBtn == null) {
        break missingId;
      }

      id = R.id.login_get_sms_btn;
      TextView loginGetSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGetSmsBtn == null) {
        break missingId;
      }

      id = R.id.login_input_layout;
      RelativeLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_phone_ed;
      EditText loginPhoneEd = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEd == null) {
        break missingId;
      }

      id = R.id.login_phone_icon;
      TextView loginPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneIcon == null) {
        break missingId;
      }

      id = R.id.login_phone_layout;
      LinearLayout loginPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_sms_ed;
      EditText loginPhoneSmsEd = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneSmsEd == null) {
        break missingId;
      }

      id = R.id.login_phone_sms_layout;
      LinearLayout loginPhoneSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneSmsLayout == null) {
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

      id = R.id.login_register_agreement_cb;
      CheckBox loginRegisterAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterAgreementCb == null) {
        break missingId;
      }

      id = R.id.login_register_agreement_layout;
      LinearLayout loginRegisterAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterAgreementLayout == null) {
        break missingId;
      }

      id = R.id.login_register_agreement_txt;
      TextView loginRegisterAgreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterAgreementTxt == null) {
        break missingId;
      }

      id = R.id.login_switch_module_btn;
      TextView loginSwitchModuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSwitchModuleBtn == null) {
        break missingId;
      }

      id = R.id.tv_local_login;
      TextView tvLocalLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLogin == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrongly typed root fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityLoginBinding((RelativeLayout) rootView, binding_includeToolbar, loginBtn,
          loginByWechat, loginForgetPwdBtn, loginGetSmsBtn, loginInputLayout, loginLogo, loginPhoneEd,
          loginPhoneIcon, loginPhoneLayout, loginPhoneSmsEd, loginPhoneSmsLayout, loginPwdEd,
          loginPwdEye, loginPwdLayout, loginRegisterAgreementCb, loginRegisterAgreementLayout,
          loginRegisterAgreementTxt, loginSwitchModuleBtn, tvLocalLogin, tvOtherLogin);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, which keeps the
    // @NonNull promise on the return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
