/*
 * Binds the item_same_file_set layout, whose FrameLayout root must hold one TextView. inflate
 * creates the root and bind finds the child, then builds the binding, throwing if the child is
 * absent.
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

public final class ItemSameFileSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFileSet;

  private ItemSameFileSetBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFileSet) {
    this.rootView = rootView;
    this.tvFileSet = tvFileSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSameFileSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that has no parent for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSameFileSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. The root is attached below when attachToParent
    // is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_same_file_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSameFileSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, a failed lookup always reports R.id.tv_file_set.
    missingId: {
      id = R.id.tv_file_set;
      TextView tvFileSet = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSet == null) {
        break missingId;
      }

      // The root has to be a FrameLayout, or the cast throws ClassCastException.
      return new ItemSameFileSetBinding((FrameLayout) rootView, tvFileSet);
    }
    // The exception text carries the resource name of tv_file_set, not its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
