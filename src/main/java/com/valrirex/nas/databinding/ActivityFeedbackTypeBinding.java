/*
 * Binds the activity_feedback_type layout, a LinearLayoutCompat root holding the rv_feedback
 * RecyclerView and the tv_empty TextView. inflate builds the tree from the resource and passes it
 * to bind. bind finds both children by id and throws, naming the first missing one; otherwise it
 * returns an object whose two fields are fixed for its lifetime.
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

public final class ActivityFeedbackTypeBinding implements ViewBinding {
  @NonNull private final LinearLayoutCompat rootView;

  @NonNull public final RecyclerView rvFeedback;

  @NonNull public final TextView tvEmpty;

  private ActivityFeedbackTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFeedback, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvFeedback = rvFeedback;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws at addView; with false, parent only
   * supplies layout params for the root.
   */
  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_feedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      // Reached only after rv_feedback was found; if tv_empty is missing, id now holds
      // R.id.tv_empty for the message.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ActivityFeedbackTypeBinding((LinearLayoutCompat) rootView, rvFeedback, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
