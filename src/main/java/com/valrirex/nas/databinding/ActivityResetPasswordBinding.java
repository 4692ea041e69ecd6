/*
 * Binds the password reset layout to typed fields. inflate builds the tree from
 * R.layout.activity_reset_password and passes its root to bind, which looks up thirteen views by
 * id in a fixed order and throws on the first missing one, naming its id. Only bind creates
 * instances, so each public field of a binding it returns is a non-null view from one tree.
 * getRoot returns the LinearLayout at the top of that tree.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to LinearLayout, so a root of another type fails
   * with a ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmPwdLayout;

  @NonNull
  public final EditText confirmPwdNewEd;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final TextView resetPwdConfirm;

  @NonNull
  public final TextView resetPwdGetSmsBtn;

  @NonNull
  public final RelativeLayout resetPwdInputLayout;

  /**
   * A LinearLayout found among the descendants, separate from rootView although both share the
   * type.
   */
  @NonNull
  public final LinearLayout resetPwdLayout;

  @NonNull
  public final EditText resetPwdNewEd;

  @NonNull
  public final EditText resetPwdPhoneEd;

  @NonNull
  public final TextView resetPwdPhoneIcon;

  @NonNull
  public final LinearLayout resetPwdPhoneLayout;

  @NonNull
  public final LinearLayout resetPwdPhoneSmsLayout;

  @NonNull
  public final EditText resetPwdSmsEd;

  /**
   * Private, so the fields can only be set by bind after every lookup returned a view.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmPwdLayout, @NonNull EditText confirmPwdNewEd,
      @NonNull TextView loginLogo, @NonNull TextView resetPwdConfirm,
      @NonNull TextView resetPwdGetSmsBtn, @NonNull RelativeLayout resetPwdInputLayout,
      @NonNull LinearLayout resetPwdLayout, @NonNull EditText resetPwdNewEd,
      @NonNull EditText resetPwdPhoneEd, @NonNull TextView resetPwdPhoneIcon,
      @NonNull LinearLayout resetPwdPhoneLayout, @NonNull LinearLayout resetPwdPhoneSmsLayout,
      @NonNull EditText resetPwdSmsEd) {
    this.rootView = rootView;
    this.confirmPwdLayout = confirmPwdLayout;
    this.confirmPwdNewEd = confirmPwdNewEd;
    this.loginLogo = loginLogo;
    this.resetPwdConfirm = resetPwdConfirm;
    this.resetPwdGetSmsBtn = resetPwdGetSmsBtn;
    this.resetPwdInputLayout = resetPwdInputLayout;
    this.resetPwdLayout = resetPwdLayout;
    this.resetPwdNewEd = resetPwdNewEd;
    this.resetPwdPhoneEd = resetPwdPhoneEd;
    this.resetPwdPhoneIcon = resetPwdPhoneIcon;
    this.resetPwdPhoneLayout = resetPwdPhoneLayout;
    this.resetPwdPhoneSmsLayout = resetPwdPhoneSmsLayout;
    this.resetPwdSmsEd = resetPwdSmsEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false creates the root's layout params from parent but
    // leaves the attach to the step below.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below, with id left at the
    // view that failed.
    missingId: {
      id = R.id.confirm_pwd_layout;
      // findChildViewById searches only the descendants of rootView, so rootView's own id cannot
      // satisfy a lookup.
      LinearLayout confirmPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_new_ed;
      EditText confirmPwdNewEd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdNewEd == null) {
        break missingId;
      }

      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.reset_pwd_confirm;
      TextView resetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.reset_pwd_get_sms_btn;
      TextView resetPwdGetSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdGetSmsBtn == null) {
        break missingId;
      }

      id = R.id.reset_pwd_input_layout;
      RelativeLayout resetPwdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdInputLayout == null) {
        break missingId;
      }

      id = R.id.reset_pwd_layout;
      LinearLayout resetPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdLayout == null) {
        break missingId;
      }

      id = R.id.reset_pwd_new_ed;
      EditText resetPwdNewEd = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdNewEd == null) {
        break missingId;
      }

      id = R.id.reset_pwd_phone_ed;
      EditText resetPwdPhoneEd = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdPhoneEd == null) {
        break missingId;
      }

      id = R.id.reset_pwd_phone_icon;
      TextView resetPwdPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdPhoneIcon == null) {
        break missingId;
      }

      id = R.id.reset_pwd_phone_layout;
      LinearLayout resetPwdPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdPhoneLayout == null) {
        break missingId;
      }

      id = R.id.reset_pwd_phone_sms_layout;
      LinearLayout resetPwdPhoneSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdPhoneSmsLayout == null) {
        break missingId;
      }

      id = R.id.reset_pwd_sms_ed;
      EditText resetPwdSmsEd = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdSmsEd == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found views.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, confirmPwdLayout,
          confirmPwdNewEd, loginLogo, resetPwdConfirm, resetPwdGetSmsBtn, resetPwdInputLayout,
          resetPwdLayout, resetPwdNewEd, resetPwdPhoneEd, resetPwdPhoneIcon, resetPwdPhoneLayout,
          resetPwdPhoneSmsLayout, resetPwdSmsEd);
    }
    // Example: confirm_pwd_layout, confirm_pwd_new_ed and login_logo are found but
    // reset_pwd_confirm is not, so id is R.id.reset_pwd_confirm and the message ends with a name
    // of the form package:id/reset_pwd_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
