/*
 * Binds the dialog_ftp_set_passiv_ip layout, keeping its LinearLayoutCompat root together with a
 * button row, cancel and confirm text views, an EditText, a second LinearLayout and a title. The
 * inflate overloads produce the view tree and pass its root to bind. bind checks the six children
 * in order. It either returns a fully populated holder or throws a NullPointerException naming the
 * first id it could not find.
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

public final class DialogFtpSetPassivIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout dialogMessageBtnLayout;

  @NonNull
  public final TextView dialogMessageCancelBtn;

  @NonNull
  public final TextView dialogMessageConfirmBtn;

  /**
   * This is the only editable view in the binding. Callers read and write its text directly
   * through this field.
   */
  @NonNull
  public final EditText ftpIpEd;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, and every field is a view found under the same
   * root.
   */
  private DialogFtpSetPassivIpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
      @NonNull TextView dialogMessageConfirmBtn, @NonNull EditText ftpIpEd,
      @NonNull LinearLayout loginPwdLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogMessageBtnLayout = dialogMessageBtnLayout;
    this.dialogMessageCancelBtn = dialogMessageCancelBtn;
    this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
    this.ftpIpEd = ftpIpEd;
    this.loginPwdLayout = loginPwdLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFtpSetPassivIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attach, so the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFtpSetPassivIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value even when a parent is
    // given. The optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ftp_set_passiv_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFtpSetPassivIpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_message_btn_layout;
      // Lookups run one at a time. A null result breaks out immediately, so later ids are never
      // searched once one is missing.
      LinearLayout dialogMessageBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageBtnLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message_cancel_btn;
      TextView dialogMessageCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_message_confirm_btn;
      TextView dialogMessageConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageConfirmBtn == null) {
        break missingId;
      }

      id = R.id.ftp_ip_ed;
      EditText ftpIpEd = ViewBindings.findChildViewById(rootView, id);
      if (ftpIpEd == null) {
        break missingId;
      }

      id = R.id.login_pwd_layout;
      // Required like the others: if the layout has no view with this id, bind fails even if every
      // other child is present.
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means the layout root must be a LinearLayoutCompat, or a ClassCastException is
      // thrown after all the lookups have passed.
      return new DialogFtpSetPassivIpBinding((LinearLayoutCompat) rootView, dialogMessageBtnLayout,
          dialogMessageCancelBtn, dialogMessageConfirmBtn, ftpIpEd, loginPwdLayout, tvTitle);
    }
    // The id left by the break is turned into its full resource name for the message. For example,
    // if only ftp_ip_ed is missing, the message ends in id/ftp_ip_ed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
