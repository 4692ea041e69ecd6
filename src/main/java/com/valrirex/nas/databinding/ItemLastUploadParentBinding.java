/*
 * Binds the item_last_upload_parent layout, a LinearLayout with a RecyclerView and two TextViews.
 * inflate produces the view tree and bind resolves the three children by id, so a caller holding
 * the binding reaches each view through a final field instead of repeated lookups. The
 * RecyclerView is only referenced here; nothing in this class sets its adapter or layout manager.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemLastUploadParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUploadSub;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMode;

  private ItemLastUploadParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUploadSub, @NonNull TextView tvDate, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.rvUploadSub = rvUploadSub;
    this.tvDate = tvDate;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastUploadParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; a caller that needs the row in a container adds
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastUploadParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_last_upload_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastUploadParentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order rv_upload_sub, tv_date, tv_mode, and id is reassigned before each
    // one, so after a break it names the view that was not found.
    missingId: {
      id = R.id.rv_upload_sub;
      RecyclerView rvUploadSub = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadSub == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new ItemLastUploadParentBinding((LinearLayout) rootView, rvUploadSub, tvDate, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
