/*
 * Wraps the advanced Samba settings layout in a holder with one final field per required view.
 * inflate builds the view tree from R.layout.activity_samba_advance_set and passes its root to
 * bind. bind looks up a checkbox and two text views by ID and then calls the private constructor.
 * A root inflated elsewhere can also go straight to bind. Any layout change must keep these IDs
 * and view classes, or bind throws when the screen is created.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivitySambaAdvanceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbOppSwitch;

  @NonNull
  public final TextView tvSmbMax;

  @NonNull
  public final TextView tvSmbMin;

  private ActivitySambaAdvanceSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbOppSwitch, @NonNull TextView tvSmbMax, @NonNull TextView tvSmbMin) {
    this.rootView = rootView;
    this.cbOppSwitch = cbOppSwitch;
    this.tvSmbMax = tvSmbMax;
    this.tvSmbMin = tvSmbMin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySambaAdvanceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySambaAdvanceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // attaching happens separately below. With attachToParent true and a null parent, the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_samba_advance_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySambaAdvanceSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor. Control then reaches the error path with
    // id still holding the ID whose lookup returned null.
    missingId: {
      id = R.id.cb_opp_switch;
      CheckBox cbOppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbOppSwitch == null) {
        break missingId;
      }

      id = R.id.tv_smb_max;
      TextView tvSmbMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSmbMax == null) {
        break missingId;
      }

      id = R.id.tv_smb_min;
      TextView tvSmbMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmbMin == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException unless
      // the layout's root element is a LinearLayoutCompat.
      return new ActivitySambaAdvanceSetBinding((LinearLayoutCompat) rootView, cbOppSwitch,
          tvSmbMax, tvSmbMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
