/*
 * Binds the activity_last_upload_image_more layout: a LinearLayout root holding a RecyclerView and
 * a date TextView. inflate builds the view tree and defers to bind. bind finds both children by ID
 * and only then builds the immutable binding; if one is absent it throws a NullPointerException
 * that names the first ID not found.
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

public final class ActivityLastUploadImageMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUploadSub;

  @NonNull
  public final TextView tvDate;

  private ActivityLastUploadImageMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUploadSub, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rvUploadSub = rvUploadSub;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastUploadImageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastUploadImageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout root, whether or not it is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_last_upload_image_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastUploadImageMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order matters for the message: rv_upload_sub is checked before tv_date, so when both are
    // absent only rv_upload_sub is reported.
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

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityLastUploadImageMoreBinding((LinearLayout) rootView, rvUploadSub, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
