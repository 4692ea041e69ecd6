/*
 * Binds the dialog_message layout, keeping its RelativeLayout root and nine required children: a
 * button row with cancel and confirm text views, a title, a content text view, an EditText with
 * two text views labelled tip and top, and a content container. The inflate overloads build the
 * tree and hand its root to bind. bind looks up every child by id in a fixed order. It builds the
 * holder only if all nine are present, and otherwise throws a NullPointerException naming the
 * first missing id. All fields are final and non-null once built.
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

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogMessageBtnLayout;

  @NonNull
  public final TextView dialogMessageCancelBtn;

  @NonNull
  public final TextView dialogMessageConfirmBtn;

  /**
   * The plain text view and the EditText are both required fields. The layout must contain both,
   * whichever one the caller shows.
   */
  @NonNull
  public final TextView dialogMessageContent;

  @NonNull
  public final EditText dialogMessageContentEd;

  @NonNull
  public final TextView dialogMessageContentEdTip;

  @NonNull
  public final TextView dialogMessageContentEdTop;

  @NonNull
  public final LinearLayout dialogMessageContentLayout;

  @NonNull
  public final TextView dialogMessageTitle;

  /**
   * Private. bind is the only caller, and it passes nine views already confirmed non-null.
   */
  private DialogMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
      @NonNull TextView dialogMessageConfirmBtn, @NonNull TextView dialogMessageContent,
      @NonNull EditText dialogMessageContentEd, @NonNull TextView dialogMessageContentEdTip,
      @NonNull TextView dialogMessageContentEdTop,
      @NonNull LinearLayout dialogMessageContentLayout, @NonNull TextView dialogMessageTitle) {
    this.rootView = rootView;
    this.dialogMessageBtnLayout = dialogMessageBtnLayout;
    this.dialogMessageCancelBtn = dialogMessageCancelBtn;
    this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
    this.dialogMessageContent = dialogMessageContent;
    this.dialogMessageContentEd = dialogMessageContentEd;
    this.dialogMessageContentEdTip = dialogMessageContentEdTip;
    this.dialogMessageContentEdTop = dialogMessageContentEdTop;
    this.dialogMessageContentLayout = dialogMessageContentLayout;
    this.dialogMessageTitle = dialogMessageTitle;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, which leaves the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not the parent. The parent still
    // supplies layout params when given. The manual addView that follows fails if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_message_btn_layout;
      // Each id is assigned before its lookup, and a null result breaks out at once. So the id
      // left behind is always the first missing child in this order, and later lookups are
      // skipped.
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

      id = R.id.dialog_message_content;
      TextView dialogMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContent == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_ed;
      // The EditText is checked just after the plain content text, so if both were absent the
      // message would name dialog_message_content.
      EditText dialogMessageContentEd = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentEd == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_ed_tip;
      TextView dialogMessageContentEdTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentEdTip == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_ed_top;
      TextView dialogMessageContentEdTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentEdTop == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_layout;
      // The content container is looked up after the views listed before it. Its check does not
      // depend on those earlier views being its children, since every lookup searches from
      // rootView.
      LinearLayout dialogMessageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message_title;
      TextView dialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point. The cast requires the layout root to be a
      // RelativeLayout.
      return new DialogMessageBinding((RelativeLayout) rootView, dialogMessageBtnLayout,
          dialogMessageCancelBtn, dialogMessageConfirmBtn, dialogMessageContent,
          dialogMessageContentEd, dialogMessageContentEdTip, dialogMessageContentEdTop,
          dialogMessageContentLayout, dialogMessageTitle);
    }
    // The name is resolved from the id left by the break. For example, if only the title is
    // missing, the message ends in id/dialog_message_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
