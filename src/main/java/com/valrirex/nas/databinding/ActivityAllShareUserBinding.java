/*
 * Holds typed references to the views of the activity_all_share_user layout: its
 * LinearLayoutCompat root and the RecyclerView with ID rv_share_user. inflate inflates the layout
 * and passes the result to bind, while a caller that already has the inflated view can call bind
 * directly. bind is the only place the child is looked up and the object is built.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAllShareUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvShareUser;

  private ActivityAllShareUserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvShareUser) {
    this.rootView = rootView;
    this.rvShareUser = rvShareUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // and bind gets the view it expects. When attachToParent is true, addView is called on parent,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.activity_all_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllShareUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rvShareUser = ViewBindings.findChildViewById(rootView, R.id.rv_share_user);
      if (rvShareUser == null) {
        id = R.id.rv_share_user;
        break missingId;
      }

      return new ActivityAllShareUserBinding((LinearLayoutCompat) rootView, rvShareUser);
    }
    // Reached only through the break above, so id holds the ID that was not found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
