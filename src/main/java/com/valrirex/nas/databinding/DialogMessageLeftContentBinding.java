/*
 * Gives typed access to the views of the dialog_message_left_content layout. Its fields, their
 * types and the order of lookups match DialogMessageCodeBinding one for one, and only the inflated
 * layout resource differs. Both inflate overloads end in bind, which accepts the root only if all
 * eight children are found by ID. A caller that already holds an inflated view can call bind
 * directly. In every case the result's public fields are non-null references into a single view
 * tree rooted at a RelativeLayout.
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

public final class DialogMessageLeftContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogMessageBtnLayout;

  @NonNull
  public final TextView dialogMessageCancelBtn;

  @NonNull
  public final TextView dialogMessageConfirmBtn;

  @NonNull
  public final TextView dialogMessageContent;

  @NonNull
  public final EditText dialogMessageContentEd;

  @NonNull
  public final TextView dialogMessageContentEdTip;

  @NonNull
  public final LinearLayout dialogMessageContentLayout;

  @NonNull
  public final TextView dialogMessageTitle;

  /**
   * Only bind calls this, after every view passed in has been found.
   */
  private DialogMessageLeftContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
      @NonNull TextView dialogMessageConfirmBtn, @NonNull TextView dialogMessageContent,
      @NonNull EditText dialogMessageContentEd, @NonNull TextView dialogMessageContentEdTip,
      @NonNull LinearLayout dialogMessageContentLayout, @NonNull TextView dialogMessageTitle) {
    this.rootView = rootView;
    this.dialogMessageBtnLayout = dialogMessageBtnLayout;
    this.dialogMessageCancelBtn = dialogMessageCancelBtn;
    this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
    this.dialogMessageContent = dialogMessageContent;
    this.dialogMessageContentEd = dialogMessageContentEd;
    this.dialogMessageContentEdTip = dialogMessageContentEdTip;
    this.dialogMessageContentLayout = dialogMessageContentLayout;
    this.dialogMessageTitle = dialogMessageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageLeftContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageLeftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater on purpose. With true it would return the parent instead of
    // the new root, and bind would then search the wrong view. When attachToParent is true, the
    // root is added to parent afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_message_left_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageLeftContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for any failed lookup. Each break leaves id set to
    // the view that could not be found, and the lookups after it are skipped. A layout missing
    // both the title and the tip text, for example, reports the tip text, because it is searched
    // first.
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

      id = R.id.dialog_message_content;
      TextView dialogMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContent == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_ed;
      EditText dialogMessageContentEd = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentEd == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_ed_tip;
      TextView dialogMessageContentEdTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentEdTip == null) {
        break missingId;
      }

      id = R.id.dialog_message_content_layout;
      LinearLayout dialogMessageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message_title;
      TextView dialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTitle == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out of the block.
      return new DialogMessageLeftContentBinding((RelativeLayout) rootView,
          dialogMessageBtnLayout, dialogMessageCancelBtn, dialogMessageConfirmBtn,
          dialogMessageContent, dialogMessageContentEd, dialogMessageContentEdTip,
          dialogMessageContentLayout, dialogMessageTitle);
    }
    // The exception carries the resource name, such as package:id/name, rather than the raw
    // integer, so a mismatched layout is easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
