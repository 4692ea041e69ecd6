/*
 * Wraps the activity_dev_setting layout, exposing four LinearLayout rows and one TextView found
 * under its LinearLayoutCompat root. inflate builds the tree and defers to bind. bind throws an
 * exception naming the first missing id instead of returning a binding with an absent view.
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

public final class ActivityDevSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llDevPower;

  @NonNull
  public final LinearLayout llDevReset;

  @NonNull
  public final LinearLayout llDevUnbind;

  @NonNull
  public final LinearLayout llNetSet;

  @NonNull
  public final TextView tvNetType;

  private ActivityDevSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llDevPower, @NonNull LinearLayout llDevReset,
      @NonNull LinearLayout llDevUnbind, @NonNull LinearLayout llNetSet,
      @NonNull TextView tvNetType) {
    this.rootView = rootView;
    this.llDevPower = llDevPower;
    this.llDevReset = llDevReset;
    this.llDevUnbind = llDevUnbind;
    this.llNetSet = llNetSet;
    this.tvNetType = tvNetType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dev_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_dev_power;
      LinearLayout llDevPower = ViewBindings.findChildViewById(rootView, id);
      if (llDevPower == null) {
        break missingId;
      }

      id = R.id.ll_dev_reset;
      LinearLayout llDevReset = ViewBindings.findChildViewById(rootView, id);
      if (llDevReset == null) {
        break missingId;
      }

      id = R.id.ll_dev_unbind;
      LinearLayout llDevUnbind = ViewBindings.findChildViewById(rootView, id);
      if (llDevUnbind == null) {
        break missingId;
      }

      id = R.id.ll_net_set;
      LinearLayout llNetSet = ViewBindings.findChildViewById(rootView, id);
      if (llNetSet == null) {
        break missingId;
      }

      id = R.id.tv_net_type;
      // The lookup is scoped to this root's subtree, so tv_net_type resolves within this layout
      // even if another layout uses the same id.
      TextView tvNetType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetType == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a LinearLayoutCompat; any other type
      // throws ClassCastException after the five lookups pass.
      return new ActivityDevSettingBinding((LinearLayoutCompat) rootView, llDevPower, llDevReset,
          llDevUnbind, llNetSet, tvNetType);
    }
    // If ll_dev_unbind were absent, the first two lookups succeed, id stays at R.id.ll_dev_unbind,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
