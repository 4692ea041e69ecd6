/*
 * Binds the six views of the dialog_message_normal layout: title, content text, content group,
 * cancel and confirm buttons, and the group holding the buttons, all under a RelativeLayout root.
 * Unlike the code and left-content bindings, it has no EditText or tip field. inflate builds the
 * layout and passes its root to bind. bind searches for each child by ID in a fixed order and
 * either returns a binding whose fields are all non-null or throws for the first ID it cannot
 * find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogMessageNormalBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts to RelativeLayout, so another root type throws
   * ClassCastException.
   */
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
  public final LinearLayout dialogMessageContentLayout;

  @NonNull
  public final TextView dialogMessageTitle;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private DialogMessageNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogMessageBtnLayout, @NonNull TextView dialogMessageCancelBtn,
      @NonNull TextView dialogMessageConfirmBtn, @NonNull TextView dialogMessageContent,
      @NonNull LinearLayout dialogMessageContentLayout, @NonNull TextView dialogMessageTitle) {
    this.rootView = rootView;
    this.dialogMessageBtnLayout = dialogMessageBtnLayout;
    this.dialogMessageCancelBtn = dialogMessageCancelBtn;
    this.dialogMessageConfirmBtn = dialogMessageConfirmBtn;
    this.dialogMessageContent = dialogMessageContent;
    this.dialogMessageContentLayout = dialogMessageContentLayout;
    this.dialogMessageTitle = dialogMessageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the returned view. When attachToParent is
    // true, the manual addView then attaches it, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup returns null, control jumps to the code after the block with id still naming
    // that view. For example, a layout without dialog_message_content reports that ID, and the
    // content layout and title are never searched.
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

      // Reached only if all six required views were found.
      return new DialogMessageNormalBinding((RelativeLayout) rootView, dialogMessageBtnLayout,
          dialogMessageCancelBtn, dialogMessageConfirmBtn, dialogMessageContent,
          dialogMessageContentLayout, dialogMessageTitle);
    }
    // Converts the ID into a package:id/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
