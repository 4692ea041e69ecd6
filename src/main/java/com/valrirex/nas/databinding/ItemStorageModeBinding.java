/*
 * Gives access to five TextViews of one item_storage_mode layout, for disk count, mode, recom,
 * safe and use rate, under a LinearLayout root. The inflate overloads inflate the layout detached,
 * add it to the parent only when asked, and call bind. bind checks the children one by one in that
 * order and returns a binding only when all five are found.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemStorageModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiskCount;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRecom;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvUseRate;

  private ItemStorageModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiskCount,
      @NonNull TextView tvMode, @NonNull TextView tvRecom, @NonNull TextView tvSafe,
      @NonNull TextView tvUseRate) {
    this.rootView = rootView;
    this.tvDiskCount = tvDiskCount;
    this.tvMode = tvMode;
    this.tvRecom = tvRecom;
    this.tvSafe = tvSafe;
    this.tvUseRate = tvUseRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageModeBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns an unattached item, so a caller that wants it in a container must add it there
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the five null checks exit to one shared error path, with id
    // telling which lookup failed.
    missingId: {
      id = R.id.tv_disk_count;
      TextView tvDiskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskCount == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_recom;
      TextView tvRecom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecom == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      // Example: if only tv_use_rate is absent, four lookups succeed, id ends as R.id.tv_use_rate,
      // and the message names that id.
      id = R.id.tv_use_rate;
      TextView tvUseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRate == null) {
        break missingId;
      }

      return new ItemStorageModeBinding((LinearLayout) rootView, tvDiskCount, tvMode, tvRecom,
          tvSafe, tvUseRate);
    }
    // This line is reached only by a break, so id is always one of the five ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
