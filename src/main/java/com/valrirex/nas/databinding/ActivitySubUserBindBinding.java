/*
 * Binds the sub-user bind screen's layout, holding two buttons and a text field, to typed fields.
 * inflate builds the view tree and passes it to bind, which requires all three ids to be present
 * and otherwise throws, naming the first one missing.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivitySubUserBindBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnQr;

  @NonNull
  public final EditText etCode;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ActivitySubUserBindBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnLink,
      @NonNull Button btnQr, @NonNull EditText etCode) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnQr = btnQr;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubUserBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubUserBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached to here; attaching is
    // done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_user_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubUserBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in order btn_link, btn_qr, et_code. If btn_link is present but btn_qr is absent,
      // id is R.id.btn_qr when the block is left.
      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      Button btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is a LinearLayoutCompat.
      return new ActivitySubUserBindBinding((LinearLayoutCompat) rootView, btnLink, btnQr, etCode);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
