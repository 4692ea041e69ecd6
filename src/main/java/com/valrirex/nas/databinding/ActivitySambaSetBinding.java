/*
 * Gives typed access to the Samba settings screen: two checkboxes and five text views, held in
 * final fields. inflate creates the tree from R.layout.activity_samba_set without attaching it and
 * hands the root to bind. bind resolves all seven IDs in a fixed order and builds the holder only
 * if every lookup succeeds. The constructor is private, so every instance comes from bind, either
 * directly or through inflate.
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

public final class ActivitySambaSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbExtenalSwitch;

  @NonNull
  public final CheckBox cbSambaSwitch;

  @NonNull
  public final TextView tvAddrMac;

  @NonNull
  public final TextView tvAddrMacCopy;

  @NonNull
  public final TextView tvAddrWin;

  @NonNull
  public final TextView tvAddrWinCopy;

  @NonNull
  public final TextView tvAdvanceSetting;

  /**
   * Arguments are matched to fields by position, and five of them are TextViews. Swapping two
   * TextView arguments here or in bind's call still compiles, but the fields end up pointing at
   * the wrong views.
   */
  private ActivitySambaSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbExtenalSwitch, @NonNull CheckBox cbSambaSwitch,
      @NonNull TextView tvAddrMac, @NonNull TextView tvAddrMacCopy, @NonNull TextView tvAddrWin,
      @NonNull TextView tvAddrWinCopy, @NonNull TextView tvAdvanceSetting) {
    this.rootView = rootView;
    this.cbExtenalSwitch = cbExtenalSwitch;
    this.cbSambaSwitch = cbSambaSwitch;
    this.tvAddrMac = tvAddrMac;
    this.tvAddrMacCopy = tvAddrMacCopy;
    this.tvAddrWin = tvAddrWin;
    this.tvAddrWinCopy = tvAddrWinCopy;
    this.tvAdvanceSetting = tvAdvanceSetting;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, the class that bind casts the
   * root to.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySambaSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySambaSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_samba_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySambaSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup keeps it in step with the view being searched for. The error
      // path therefore names the first absent ID in this order. For example, if both tv_addr_mac
      // and tv_advance_setting were absent, the message would name tv_addr_mac.
      id = R.id.cb_extenal_switch;
      // The lookup's generic return type is inferred from this local. A view found under this ID
      // but of another class fails with ClassCastException at this assignment instead of being
      // reported as missing.
      CheckBox cbExtenalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbExtenalSwitch == null) {
        break missingId;
      }

      id = R.id.cb_samba_switch;
      CheckBox cbSambaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSambaSwitch == null) {
        break missingId;
      }

      id = R.id.tv_addr_mac;
      TextView tvAddrMac = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrMac == null) {
        break missingId;
      }

      id = R.id.tv_addr_mac_copy;
      TextView tvAddrMacCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrMacCopy == null) {
        break missingId;
      }

      id = R.id.tv_addr_win;
      TextView tvAddrWin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrWin == null) {
        break missingId;
      }

      id = R.id.tv_addr_win_copy;
      TextView tvAddrWinCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrWinCopy == null) {
        break missingId;
      }

      id = R.id.tv_advance_setting;
      TextView tvAdvanceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSetting == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new ActivitySambaSetBinding((LinearLayoutCompat) rootView, cbExtenalSwitch,
          cbSambaSwitch, tvAddrMac, tvAddrMacCopy, tvAddrWin, tvAddrWinCopy, tvAdvanceSetting);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.valrirex.nas:id/tv_addr_win".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
