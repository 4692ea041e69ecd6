/*
 * Binds the item_file_navgation layout, a FrameLayout root holding one required text view, tv_dir;
 * inflate builds the view and bind either wraps tv_dir or throws naming its ID when it is absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemFileNavgationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDir;

  /**
   * Private; bind is the only caller, and it calls only once tv_dir has been found.
   */
  private ItemFileNavgationBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDir) {
    this.rootView = rootView;
    this.tvDir = tvDir;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileNavgationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileNavgationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the parent only shapes the root's LayoutParams,
    // and attaching happens below on request.
    View root = inflater.inflate(R.layout.item_file_navgation, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileNavgationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // With a single lookup, the only way to reach the error path is a missing tv_dir.
    missingId: {
      id = R.id.tv_dir;
      TextView tvDir = ViewBindings.findChildViewById(rootView, id);
      if (tvDir == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemFileNavgationBinding((FrameLayout) rootView, tvDir);
    }
    // Builds the message from the full resource name, for example com.valrirex.nas:id/tv_dir.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
