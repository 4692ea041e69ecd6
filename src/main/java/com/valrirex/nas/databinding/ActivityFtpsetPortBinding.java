/*
 * Binds the two child views of the activity_ftpset_port layout, an EditText and the LinearLayout
 * loginPwdLayout, under a LinearLayoutCompat root. The inflate overloads inflate and then call
 * bind. bind finds both views or throws, naming the first one that is missing.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityFtpsetPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText loginPwdEd;

  @NonNull
  public final LinearLayout loginPwdLayout;

  /**
   * Private; bind calls it only after both views are found.
   */
  private ActivityFtpsetPortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText loginPwdEd, @NonNull LinearLayout loginPwdLayout) {
    this.rootView = rootView;
    this.loginPwdEd = loginPwdEd;
    this.loginPwdLayout = loginPwdLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpsetPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; attaching is a separate addView call when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityFtpsetPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ftpset_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpsetPortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If login_pwd_ed is missing, the break happens with id equal to R.id.login_pwd_ed, and
    // login_pwd_layout is never looked up.
    missingId: {
      id = R.id.login_pwd_ed;
      EditText loginPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEd == null) {
        break missingId;
      }

      id = R.id.login_pwd_layout;
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new ActivityFtpsetPortBinding((LinearLayoutCompat) rootView, loginPwdEd,
          loginPwdLayout);
    }
    // Turns the missing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
