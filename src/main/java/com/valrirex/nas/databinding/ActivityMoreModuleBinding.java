/*
 * Binds the more-module layout: two RecyclerViews under a LinearLayoutCompat root. inflate builds
 * the tree from R.layout.activity_more_module, and bind checks it, throwing instead of returning a
 * partial binding.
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

public final class ActivityMoreModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The two lists are distinct fields that bind matches by id, so swapping their positions in the
   * layout does not swap the fields.
   */
  @NonNull
  public final RecyclerView rvHomeApp;

  @NonNull
  public final RecyclerView rvOtherApp;

  private ActivityMoreModuleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvHomeApp, @NonNull RecyclerView rvOtherApp) {
    this.rootView = rootView;
    this.rvHomeApp = rvHomeApp;
    this.rvOtherApp = rvOtherApp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view stays the layout root for bind's cast; a non-null
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. If rv_home_app is missing, rv_other_app is never looked up
    // and the error names rv_home_app.
    missingId: {
      id = R.id.rv_home_app;
      RecyclerView rvHomeApp = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeApp == null) {
        break missingId;
      }

      id = R.id.rv_other_app;
      RecyclerView rvOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherApp == null) {
        break missingId;
      }

      return new ActivityMoreModuleBinding((LinearLayoutCompat) rootView, rvHomeApp, rvOtherApp);
    }
    // Reached only by break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
