/*
 * Gives typed access to the activity_device_power layout: a LinearLayoutCompat root, three
 * LinearLayouts and a TextView. Every inflate path ends in bind. bind resolves the four children
 * in a fixed order and either returns a holder with all fields non-null or throws for the first ID
 * it cannot find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityDevicePowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llReboot;

  @NonNull
  public final LinearLayout llSetTime;

  @NonNull
  public final LinearLayout llShutdown;

  @NonNull
  public final TextView tvShutdown;

  private ActivityDevicePowerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llReboot, @NonNull LinearLayout llSetTime,
      @NonNull LinearLayout llShutdown, @NonNull TextView tvShutdown) {
    this.rootView = rootView;
    this.llReboot = llReboot;
    this.llSetTime = llSetTime;
    this.llShutdown = llShutdown;
    this.tvShutdown = tvShutdown;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent still shape the root's layout params. The explicit addView
    // below then does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_device_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePowerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one overwrites id first. For example, if ll_reboot is
    // found but ll_set_time is not, the break leaves id on R.id.ll_set_time and the later views
    // are never searched.
    missingId: {
      id = R.id.ll_reboot;
      LinearLayout llReboot = ViewBindings.findChildViewById(rootView, id);
      if (llReboot == null) {
        break missingId;
      }

      id = R.id.ll_set_time;
      LinearLayout llSetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTime == null) {
        break missingId;
      }

      id = R.id.ll_shutdown;
      LinearLayout llShutdown = ViewBindings.findChildViewById(rootView, id);
      if (llShutdown == null) {
        break missingId;
      }

      id = R.id.tv_shutdown;
      TextView tvShutdown = ViewBindings.findChildViewById(rootView, id);
      if (tvShutdown == null) {
        break missingId;
      }

      // Even when all four children exist, the cast throws ClassCastException if the view given to
      // bind is not a LinearLayoutCompat.
      return new ActivityDevicePowerBinding((LinearLayoutCompat) rootView, llReboot, llSetTime,
          llShutdown, tvShutdown);
    }
    // getResourceName turns the int ID back into its readable resource name so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
