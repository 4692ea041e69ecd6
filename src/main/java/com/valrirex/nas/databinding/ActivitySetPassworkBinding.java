/*
 * Ties the activity_set_passwork layout to typed references so callers reach its eight child views
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each required id in a fixed order and stops at the first one that is absent.
 * The private constructor runs only when every lookup succeeds, so each public field of a returned
 * instance is non-null. A failed lookup ends in a NullPointerException naming the missing resource
 * instead of returning a partial binding.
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

public final class ActivitySetPassworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final TextView resetPwdCancel;

  @NonNull
  public final TextView resetPwdConfirm;

  @NonNull
  public final RelativeLayout resetPwdInputLayout;

  @NonNull
  public final LinearLayout resetPwdLayout;

  @NonNull
  public final EditText resetPwdNewEd;

  @NonNull
  public final LinearLayout resetPwdPhoneSmsLayout;

  @NonNull
  public final EditText resetPwdSmsEd;

  /**
   * Private so that bind is the only way to create an instance; it does no checks of its own and
   * relies on bind having already found every view.
   */
  private ActivitySetPassworkBinding(@NonNull LinearLayout rootView, @NonNull TextView loginLogo,
      @NonNull TextView resetPwdCancel, @NonNull TextView resetPwdConfirm,
      @NonNull RelativeLayout resetPwdInputLayout, @NonNull LinearLayout resetPwdLayout,
      @NonNull EditText resetPwdNewEd, @NonNull LinearLayout resetPwdPhoneSmsLayout,
      @NonNull EditText resetPwdSmsEd) {
    this.rootView = rootView;
    this.loginLogo = loginLogo;
    this.resetPwdCancel = resetPwdCancel;
    this.resetPwdConfirm = resetPwdConfirm;
    this.resetPwdInputLayout = resetPwdInputLayout;
    this.resetPwdLayout = resetPwdLayout;
    this.resetPwdNewEd = resetPwdNewEd;
    this.resetPwdPhoneSmsLayout = resetPwdPhoneSmsLayout;
    this.resetPwdSmsEd = resetPwdSmsEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPassworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPassworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. Attachment happens separately below, which keeps root
    // pointing at the view bind expects.
    View root = inflater.inflate(R.layout.activity_set_passwork, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPassworkBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labelled block, and its last statement returns. Reaching
    // the lines after the block therefore always means a lookup failed, with id naming the view
    // that was absent.
    missingId: {
      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.reset_pwd_cancel;
      TextView resetPwdCancel = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdCancel == null) {
        break missingId;
      }

      id = R.id.reset_pwd_confirm;
      TextView resetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdConfirm == null) {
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

      // The cast requires the layout's top-level element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivitySetPassworkBinding((LinearLayout) rootView, loginLogo, resetPwdCancel,
          resetPwdConfirm, resetPwdInputLayout, resetPwdLayout, resetPwdNewEd,
          resetPwdPhoneSmsLayout, resetPwdSmsEd);
    }
    // getResourceName turns the numeric id into its full package:id/entry name. For example, a
    // missing reset_pwd_sms_ed gives a name ending in id/reset_pwd_sms_ed, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
