/*
 * Holds typed references to the views of the dialog_message_code layout: a RelativeLayout root
 * with a title, a content text, an EditText with a tip line, and cancel and confirm buttons,
 * grouped in two LinearLayouts. A caller either calls inflate, which builds the layout and hands
 * the root to bind, or passes an already inflated root straight to bind. bind looks up every
 * required child by ID and builds the object only once all of them are found. So each public field
 * is non-null and stays fixed for the life of the binding.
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

public final class DialogMessageCodeBinding implements ViewBinding {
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
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private DialogMessageCodeBinding(@NonNull RelativeLayout rootView,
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
  public static DialogMessageCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so parent is used only to build the root's
    // layout params. Attaching by hand afterwards keeps root, not the parent, as the view handed
    // to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so leaving the block hands the ID of the first
    // missing view to the code below, and no later view is searched. If only the confirm button is
    // absent, for example, id still holds R.id.dialog_message_confirm_btn.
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

      // Reached only when all eight lookups returned a view.
      return new DialogMessageCodeBinding((RelativeLayout) rootView, dialogMessageBtnLayout,
          dialogMessageCancelBtn, dialogMessageConfirmBtn, dialogMessageContent, dialogMessageContentEd,
          dialogMessageContentEdTip, dialogMessageContentLayout, dialogMessageTitle);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, so the
    // exception names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
