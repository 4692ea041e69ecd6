/*
 * Binds the dialog_ftp_set_passiv_port layout: its LinearLayoutCompat root plus seven required
 * children, among them two EditText fields for a maximum and a minimum port. Both inflate
 * overloads go through the inflater and then call bind on the new root. bind looks up each child
 * id in sequence. It returns a holder with all fields set, or stops at the first missing child
 * with a NullPointerException carrying that id's name.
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

public final class DialogFtpSetPassivPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout dialogMessageBtnLayout;

  @NonNull
  public final TextView dialogMessageCancelBtn;

  @NonNull
  public final TextView dialogMessageConfirmBtn;

  /**
   * The two EditText fields are separate views. Any check that the minimum is not above the
   * maximum is left to whoever reads them.
   */
  @NonNull
  public final EditText ftpPortMax;

  @NonNull
  public final EditText ftpPortMin;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, so the stored views always belong to the tree under
   * rootView.
   */
  private DialogFtpSetPassivPortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
      @NonNull TextView dialogMessageConfirmBtn, @NonNull EditText ftpPortMax,
      @NonNull EditText ftpPortMin, @NonNull LinearLayout loginPwdLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogMessageBtnLayout = dialogMessageBtnLayout;
    this.dialogMessageCancelBtn = dialogMessageCancelBtn;
    this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
    this.ftpPortMax = ftpPortMax;
    this.ftpPortMin = ftpPortMin;
    this.loginPwdLayout = loginPwdLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFtpSetPassivPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach. The caller owns the placement of the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFtpSetPassivPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false: the inflater uses it for layout params but still
    // returns the layout root, which bind needs. The manual addView then requires a parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ftp_set_passiv_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFtpSetPassivPortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_message_btn_layout;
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

      id = R.id.ftp_port_max;
      // The maximum field is looked up before the minimum, so if both are missing the error names
      // ftp_port_max.
      EditText ftpPortMax = ViewBindings.findChildViewById(rootView, id);
      if (ftpPortMax == null) {
        break missingId;
      }

      id = R.id.ftp_port_min;
      EditText ftpPortMin = ViewBindings.findChildViewById(rootView, id);
      if (ftpPortMin == null) {
        break missingId;
      }

      id = R.id.login_pwd_layout;
      // This container is required here just as in the other dialogs. A layout without this id
      // fails to bind.
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. It is reached only when all seven lookups
      // have found their view.
      return new DialogFtpSetPassivPortBinding((LinearLayoutCompat) rootView, dialogMessageBtnLayout,
          dialogMessageCancelBtn, dialogMessageConfirmBtn, ftpPortMax, ftpPortMin, loginPwdLayout,
          tvTitle);
    }
    // Because id was set just before the lookup that failed, the resolved name identifies that
    // child, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
