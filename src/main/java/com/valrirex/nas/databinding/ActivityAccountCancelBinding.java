/*
 * Wraps the account-cancel layout in an object that holds its root, its button and its check box.
 * inflate creates the views and passes the root to bind. bind accepts the root only if both
 * children are found under it; otherwise it throws with the name of the missing one.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Binds R.layout.activity_account_cancel: the agreement check box and the cancellation button.
 */
public final class ActivityAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button accountCancellationBtn;

  @NonNull
  public final CheckBox cbAgreen;

  private ActivityAccountCancelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button accountCancellationBtn, @NonNull CheckBox cbAgreen) {
    this.rootView = rootView;
    this.accountCancellationBtn = accountCancellationBtn;
    this.cbAgreen = cbAgreen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent. attachToParent is false here, so
    // parent.addView is never reached with null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the view that was not found. If
    // account_cancellation_btn is missing, cb_agreen is never looked up.
    missingId: {
      id = R.id.account_cancellation_btn;
      Button accountCancellationBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountCancellationBtn == null) {
        break missingId;
      }

      id = R.id.cb_agreen;
      CheckBox cbAgreen = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreen == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws a ClassCastException after both
      // lookups succeeded.
      return new ActivityAccountCancelBinding((LinearLayoutCompat) rootView, accountCancellationBtn,
          cbAgreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
