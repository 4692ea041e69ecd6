/*
 * Binds the dialog_privacy_policy layout: a LinearLayout root with decline and accept texts and a
 * policy content text whose ID uses the popu prefix. inflate builds the view and calls bind. bind
 * finds the three children by ID in turn, stops at the first one that is missing and throws with
 * its name. A binding that is returned therefore has all three fields non-null.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPrivacyPolicyNo;

  @NonNull
  public final TextView dialogPrivacyPolicyYes;

  @NonNull
  public final TextView popuPrivacyPolicyContent;

  /**
   * Private, so every instance has passed bind's checks.
   */
  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPrivacyPolicyNo, @NonNull TextView dialogPrivacyPolicyYes,
      @NonNull TextView popuPrivacyPolicyContent) {
    this.rootView = rootView;
    this.dialogPrivacyPolicyNo = dialogPrivacyPolicyNo;
    this.dialogPrivacyPolicyYes = dialogPrivacyPolicyYes;
    this.popuPrivacyPolicyContent = popuPrivacyPolicyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned view is the new root and not the container. When
    // attachToParent is true, addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id naming that view. A layout lacking the yes button and
    // the content text, for example, reports dialog_privacy_policy_yes, because it is searched
    // first.
    missingId: {
      id = R.id.dialog_privacy_policy_no;
      TextView dialogPrivacyPolicyNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyPolicyNo == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_yes;
      TextView dialogPrivacyPolicyYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyPolicyYes == null) {
        break missingId;
      }

      id = R.id.popu_privacy_policy_content;
      TextView popuPrivacyPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (popuPrivacyPolicyContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, dialogPrivacyPolicyNo,
          dialogPrivacyPolicyYes, popuPrivacyPolicyContent);
    }
    // Resolves the ID into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
