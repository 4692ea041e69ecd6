/*
 * Binds the activity_edit_device_nick layout, a LinearLayout root holding the et_nick EditText and
 * the iv_clear ImageView, into one object. inflate builds the tree and hands it to bind, which
 * checks both ids and throws naming the first one that is missing.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityEditDeviceNickBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText etNick;

  @NonNull public final ImageView ivClear;

  private ActivityEditDeviceNickBinding(@NonNull LinearLayout rootView, @NonNull EditText etNick,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etNick = etNick;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDeviceNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDeviceNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_device_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDeviceNickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If et_nick is missing, id stays R.id.et_nick and iv_clear is never looked up; if only
    // iv_clear is missing, id ends as R.id.iv_clear.
    missingId: {
      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityEditDeviceNickBinding((LinearLayout) rootView, etNick, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
