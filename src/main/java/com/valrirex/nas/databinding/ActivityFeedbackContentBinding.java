/*
 * Binds the activity_feedback_content layout, rooted at a LinearLayoutCompat, to six child views:
 * three TextViews, two EditTexts and one RecyclerView. A caller gets an instance either from
 * inflate, which inflates the resource and passes the root to bind, or from bind on an existing
 * tree. bind checks the six ids in declaration order and throws a NullPointerException naming the
 * first one not found, so a returned binding always has all six.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityFeedbackContentBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayoutCompat type, and the final cast in bind requires the
   * root to be that appcompat class or a subclass of it.
   */
  @NonNull private final LinearLayoutCompat rootView;

  /**
   * Declared as TextView, so a Button or any other TextView subclass under commit_btn passes the
   * cast at assignment.
   */
  @NonNull public final TextView commitBtn;

  @NonNull public final EditText editPhone;

  @NonNull public final EditText etFeedContent;

  @NonNull public final RecyclerView rvFeedPics;

  @NonNull public final TextView tvCount;

  @NonNull public final TextView tvFeedType;

  private ActivityFeedbackContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView commitBtn, @NonNull EditText editPhone, @NonNull EditText etFeedContent,
      @NonNull RecyclerView rvFeedPics, @NonNull TextView tvCount, @NonNull TextView tvFeedType) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.editPhone = editPhone;
    this.etFeedContent = etFeedContent;
    this.rvFeedPics = rvFeedPics;
    this.tvCount = tvCount;
    this.tvFeedType = tvFeedType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, which is why false is passed here
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_feedback_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is commit_btn, edit_phone, et_feed_content, rv_feed_pics, tv_count,
    // tv_feed_type. If both edit_phone and tv_count are absent, only edit_phone is reported,
    // because the break comes at the second step.
    missingId: {
      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.et_feed_content;
      EditText etFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedContent == null) {
        break missingId;
      }

      id = R.id.rv_feed_pics;
      RecyclerView rvFeedPics = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedPics == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_feed_type;
      TextView tvFeedType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedType == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException even when
      // all six children were found.
      return new ActivityFeedbackContentBinding((LinearLayoutCompat) rootView, commitBtn, editPhone,
          etFeedContent, rvFeedPics, tvCount, tvFeedType);
    }
    // The message is built from the resource name of the failing id, which is easier to read than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
