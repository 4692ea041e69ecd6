/*
 * Gives typed access to the activity_device_info layout: its root FrameLayout, a delete-user
 * Button and a RecyclerView. Both inflate overloads pass the new root to bind. bind looks up each
 * required child by ID and either builds the holder or throws, naming the first ID it could not
 * find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final RecyclerView rvDeviceInfo;

  private ActivityDeviceInfoBinding(@NonNull FrameLayout rootView, @NonNull Button btnDeleteUser,
      @NonNull RecyclerView rvDeviceInfo) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.rvDeviceInfo = rvDeviceInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching is left to
    // addView below, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id on
    // the first view that was not found.
    missingId: {
      id = R.id.btn_delete_user;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.rv_device_info;
      RecyclerView rvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceInfo == null) {
        break missingId;
      }

      return new ActivityDeviceInfoBinding((FrameLayout) rootView, btnDeleteUser, rvDeviceInfo);
    }
    // If btn_delete_user is found but rv_device_info is not, id is R.id.rv_device_info here and
    // the message ends with that ID's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
