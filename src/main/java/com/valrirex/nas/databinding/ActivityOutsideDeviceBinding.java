/*
 * Wraps the outside-device layout in an object holding its root, its list view and its empty-state
 * text. inflate creates the views and passes the root to bind. bind returns a binding only if both
 * children are found under the root; otherwise it throws, naming the missing one.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Binds R.layout.activity_outside_device: the list of external devices and the text shown when it
 * is empty.
 */
public final class ActivityOutsideDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvOutSide;

  @NonNull
  public final TextView tvEmpty;

  private ActivityOutsideDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvOutSide, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvOutSide = rvOutSide;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutsideDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutsideDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. attachToParent then decides
    // whether the root is added to parent, and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_outside_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutsideDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being looked up, so a break reports that view; tv_empty
    // is checked only after rv_out_side was found.
    missingId: {
      id = R.id.rv_out_side;
      RecyclerView rvOutSide = ViewBindings.findChildViewById(rootView, id);
      if (rvOutSide == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws a ClassCastException.
      return new ActivityOutsideDeviceBinding((LinearLayoutCompat) rootView, rvOutSide, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
