/*
 * Binds the register screen layout to typed fields. inflate builds the tree from
 * R.layout.activity_register and calls bind, which runs sixteen lookups by id in a fixed order and
 * throws, naming the id, on the first that finds nothing. One of them, include_toolbar_rg, is not
 * kept as a view: it is wrapped in its own IncludeToolbarLayoutBinding, which becomes a field, so
 * the toolbar's views are reached through that nested binding. The RelativeLayout at the top is
 * what getRoot returns.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to RelativeLayout, so a root of another type fails
   * with a ClassCastException after all lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a View; it is built from the view found under include_toolbar_rg.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding includeToolbarRg;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final TextView pwdRuleTxt;

  @NonNull
  public final CheckBox registerAgreementCb;

  @NonNull
  public final LinearLayout registerAgreementLayout;

  @NonNull
  public final TextView registerAgreementTxt;

  @NonNull
  public final TextView registerConfirm;

  @NonNull
  public final TextView registerGetSmsBtn;

  /**
   * A RelativeLayout found among the descendants, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout registerInputLayout;

  @NonNull
  public final EditText registerPhoneEd;

  @NonNull
  public final TextView registerPhoneIcon;

  @NonNull
  public final LinearLayout registerPhoneLayout;

  @NonNull
  public final EditText registerPhoneSmsEd;

  @NonNull
  public final LinearLayout registerPhoneSmsLayout;

  @NonNull
  public final EditText registerPwdEd;

  @NonNull
  public final LinearLayout registerPwdLayout;

  /**
   * Private, so every instance comes from bind with all sixteen references resolved.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeToolbarLayoutBinding includeToolbarRg, @NonNull TextView loginLogo,
      @NonNull TextView pwdRuleTxt, @NonNull CheckBox registerAgreementCb,
      @NonNull LinearLayout registerAgreementLayout, @NonNull TextView registerAgreementTxt,
      @NonNull TextView registerConfirm, @NonNull TextView registerGetSmsBtn,
      @NonNull RelativeLayout registerInputLayout, @NonNull EditText registerPhoneEd,
      @NonNull TextView registerPhoneIcon, @NonNull LinearLayout registerPhoneLayout,
      @NonNull EditText registerPhoneSmsEd, @NonNull LinearLayout registerPhoneSmsLayout,
      @NonNull EditText registerPwdEd, @NonNull LinearLayout registerPwdLayout) {
    this.rootView = rootView;
    this.includeToolbarRg = includeToolbarRg;
    this.loginLogo = loginLogo;
    this.pwdRuleTxt = pwdRuleTxt;
    this.registerAgreementCb = registerAgreementCb;
    this.registerAgreementLayout = registerAgreementLayout;
    this.registerAgreementTxt = registerAgreementTxt;
    this.registerConfirm = registerConfirm;
    this.registerGetSmsBtn = registerGetSmsBtn;
    this.registerInputLayout = registerInputLayout;
    this.registerPhoneEd = registerPhoneEd;
    this.registerPhoneIcon = registerPhoneIcon;
    this.registerPhoneLayout = registerPhoneLayout;
    this.registerPhoneSmsEd = registerPhoneSmsEd;
    this.registerPhoneSmsLayout = registerPhoneSmsLayout;
    this.registerPwdEd = registerPwdEd;
    this.registerPwdLayout = registerPwdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params for the root at this point; the attach
    // happens below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a missing view throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // On any null lookup, break jumps out of this labeled block to the throw, leaving id at the
    // view that was missing.
    missingId: {
      id = R.id.include_toolbar_rg;
      // Looked up as a plain View because only its presence is checked here; its type is left to
      // the nested binding.
      View includeToolbarRg = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarRg == null) {
        break missingId;
      }
      // The nested bind takes the found view as its own root and runs before the lookups below, so
      // if it throws, this bind stops before login_logo is searched.
      IncludeToolbarLayoutBinding binding_includeToolbarRg = IncludeToolbarLayoutBinding.bind(includeToolbarRg);

      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.pwd_rule_txt;
      TextView pwdRuleTxt = ViewBindings.findChildViewById(rootView, id);
      if (pwdRuleTxt == null) {
        break missingId;
      }

      id = R.id.register_agreement_cb;
      CheckBox registerAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreementCb == null) {
        break missingId;
      }

      id = R.id.register_agreement_layout;
      LinearLayout registerAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreementLayout == null) {
        break missingId;
      }

      id = R.id.register_agreement_txt;
      TextView registerAgreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreementTxt == null) {
        break missingId;
      }

      id = R.id.register_confirm;
      TextView registerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirm == null) {
        break missingId;
      }

      id = R.id.register_get_sms_btn;
      TextView registerGetSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerGetSmsBtn == null) {
        break missingId;
      }

      id = R.id.register_input_layout;
      RelativeLayout registerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerInputLayout == null) {
        break missingId;
      }

      id = R.id.register_phone_ed;
      EditText registerPhoneEd = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEd == null) {
        break missingId;
      }

      id = R.id.register_phone_icon;
      TextView registerPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneIcon == null) {
        break missingId;
      }

      id = R.id.register_phone_layout;
      LinearLayout registerPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.register_phone_sms_ed;
      EditText registerPhoneSmsEd = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneSmsEd == null) {
        break missingId;
      }

      id = R.id.register_phone_sms_layout;
      LinearLayout registerPhoneSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneSmsLayout == null) {
        break missingId;
      }

      id = R.id.register_pwd_ed;
      EditText registerPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdEd == null) {
        break missingId;
      }

      id = R.id.register_pwd_layout;
      LinearLayout registerPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the toolbar is passed as its nested binding, not
      // as the found view.
      return new ActivityRegisterBinding((RelativeLayout) rootView, binding_includeToolbarRg,
          loginLogo, pwdRuleTxt, registerAgreementCb, registerAgreementLayout, registerAgreementTxt,
          registerConfirm, registerGetSmsBtn, registerInputLayout, registerPhoneEd, registerPhoneIcon,
          registerPhoneLayout, registerPhoneSmsEd, registerPhoneSmsLayout, registerPwdEd,
          registerPwdLayout);
    }
    // Example: if include_toolbar_rg and login_logo are found but pwd_rule_txt is not, id holds
    // R.id.pwd_rule_txt and the message ends with a name of the form package:id/pwd_rule_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
