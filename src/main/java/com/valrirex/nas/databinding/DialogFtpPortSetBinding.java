/*
 * Binds the dialog_ftp_port_set layout by holding its LinearLayoutCompat root and eight required
 * children: a button row, two text buttons, two image views, two port text views and a title.
 * inflate always builds the view tree and then delegates to bind. bind resolves each child id in a
 * fixed order. The holder is created only when every lookup succeeds, so its public fields are
 * never null. The first id that cannot be found is reported in a NullPointerException.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogFtpPortSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout dialogMessageBtnLayout;

  @NonNull
  public final TextView dialogMessageCancelBtn;

  @NonNull
  public final TextView dialogMessageConfirmBtn;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final TextView tvPortCustom;

  @NonNull
  public final TextView tvPortDefault;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and only stores its arguments. bind is the one caller, and it
   * passes only views it has already found.
   */
  private DialogFtpPortSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
      @NonNull TextView dialogMessageConfirmBtn, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSelect1, @NonNull TextView tvPortCustom, @NonNull TextView tvPortDefault,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogMessageBtnLayout = dialogMessageBtnLayout;
    this.dialogMessageCancelBtn = dialogMessageCancelBtn;
    this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
    this.ivSelect = ivSelect;
    this.ivSelect1 = ivSelect1;
    this.tvPortCustom = tvPortCustom;
    this.tvPortDefault = tvPortDefault;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed from View to LinearLayoutCompat, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFtpPortSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false. This means the caller must add the returned
    // root to a container, or show it, on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFtpPortSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attach false, so the
    // returned view is the layout root. If attachToParent is true it is added explicitly, and a
    // null parent would then fail on addView.
    View root = inflater.inflate(R.layout.dialog_ftp_port_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFtpPortSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_message_btn_layout;
      // Each lookup assigns id before searching, so when a break leaves the block, id names
      // exactly the child that was missing.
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      // This second image is looked up and checked separately, so each of the two image ids must
      // exist on its own.
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_port_custom;
      TextView tvPortCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvPortCustom == null) {
        break missingId;
      }

      id = R.id.tv_port_default;
      TextView tvPortDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvPortDefault == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // By this point all eight lookups have returned non-null. The cast requires the root of the
      // layout to be a LinearLayoutCompat.
      return new DialogFtpPortSetBinding((LinearLayoutCompat) rootView, dialogMessageBtnLayout,
          dialogMessageCancelBtn, dialogMessageConfirmBtn, ivSelect, ivSelect1, tvPortCustom,
          tvPortDefault, tvTitle);
    }
    // Resolves the failing id to a name such as package:id/tv_port_default, so the exception says
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
