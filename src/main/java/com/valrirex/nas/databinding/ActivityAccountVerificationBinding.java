/*
 * Wraps the account-verification layout in an object holding its root and nine required child
 * views: text fields, buttons, an image and two sub-layouts. inflate builds the view tree and
 * passes its root to bind. bind looks the nine views up one by one in a fixed order and stops at
 * the first one absent, reporting it by resource name. Only a fully resolved set reaches the
 * private constructor, so each public field is non-null for the life of the binding.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Binds R.layout.activity_account_verification: the SMS code and password inputs, which one shows
 * being switched, and the next button.
 */
public final class ActivityAccountVerificationBinding implements ViewBinding {
  /**
   * The root here is a plain LinearLayout. getRoot returns that type, and the cast in bind expects
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountVerificationGetSmsBtn;

  @NonNull
  public final Button accountVerificationNextBtn;

  @NonNull
  public final EditText accountVerificationPhoneSmsEd;

  @NonNull
  public final LinearLayout accountVerificationPhoneSmsLayout;

  @NonNull
  public final TextView accountVerificationPhoneTxt;

  @NonNull
  public final EditText accountVerificationPwdEd;

  @NonNull
  public final ImageView accountVerificationPwdEye;

  @NonNull
  public final LinearLayout accountVerificationPwdLayout;

  @NonNull
  public final TextView accountVerificationSwitchModuleBtn;

  private ActivityAccountVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountVerificationGetSmsBtn, @NonNull Button accountVerificationNextBtn,
      @NonNull EditText accountVerificationPhoneSmsEd,
      @NonNull LinearLayout accountVerificationPhoneSmsLayout,
      @NonNull TextView accountVerificationPhoneTxt, @NonNull EditText accountVerificationPwdEd,
      @NonNull ImageView accountVerificationPwdEye,
      @NonNull LinearLayout accountVerificationPwdLayout,
      @NonNull TextView accountVerificationSwitchModuleBtn) {
    this.rootView = rootView;
    this.accountVerificationGetSmsBtn = accountVerificationGetSmsBtn;
    this.accountVerificationNextBtn = accountVerificationNextBtn;
    this.accountVerificationPhoneSmsEd = accountVerificationPhoneSmsEd;
    this.accountVerificationPhoneSmsLayout = accountVerificationPhoneSmsLayout;
    this.accountVerificationPhoneTxt = accountVerificationPhoneTxt;
    this.accountVerificationPwdEd = accountVerificationPwdEd;
    this.accountVerificationPwdEye = accountVerificationPwdEye;
    this.accountVerificationPwdLayout = accountVerificationPwdLayout;
    this.accountVerificationSwitchModuleBtn = accountVerificationSwitchModuleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the addView branch cannot run with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call so that the returned view is the layout root itself,
    // which bind needs. When attachToParent is true, the root is added to parent afterwards, and a
    // null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the first missing view. For
    // example, if both account_verification_pwd_ed and account_verification_pwd_eye are absent,
    // the search stops at pwd_ed, the sixth lookup, and only that name is reported. The views
    // after it are not searched.
    missingId: {
      id = R.id.account_verification_get_sms_btn;
      TextView accountVerificationGetSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationGetSmsBtn == null) {
        break missingId;
      }

      id = R.id.account_verification_next_btn;
      Button accountVerificationNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationNextBtn == null) {
        break missingId;
      }

      id = R.id.account_verification_phone_sms_ed;
      EditText accountVerificationPhoneSmsEd = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationPhoneSmsEd == null) {
        break missingId;
      }

      id = R.id.account_verification_phone_sms_layout;
      LinearLayout accountVerificationPhoneSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationPhoneSmsLayout == null) {
        break missingId;
      }

      id = R.id.account_verification_phone_txt;
      TextView accountVerificationPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationPhoneTxt == null) {
        break missingId;
      }

      id = R.id.account_verification_pwd_ed;
      EditText accountVerificationPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationPwdEd == null) {
        break missingId;
      }

      id = R.id.account_verification_pwd_eye;
      ImageView accountVerificationPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationPwdEye == null) {
        break missingId;
      }

      id = R.id.account_verification_pwd_layout;
      LinearLayout accountVerificationPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationPwdLayout == null) {
        break missingId;
      }

      id = R.id.account_verification_switch_module_btn;
      TextView accountVerificationSwitchModuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationSwitchModuleBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws a ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityAccountVerificationBinding((LinearLayout) rootView,
          accountVerificationGetSmsBtn, accountVerificationNextBtn, accountVerificationPhoneSmsEd,
          accountVerificationPhoneSmsLayout, accountVerificationPhoneTxt, accountVerificationPwdEd,
          accountVerificationPwdEye, accountVerificationPwdLayout,
          accountVerificationSwitchModuleBtn);
    }
    // getResourceName turns the numeric id left by the break into the resource's name, so the
    // exception names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
