/*
 * Binds the dialog_file_operation layout, keeping its LinearLayout root, a close image, a plain
 * View, a RecyclerView and a text view. Both inflate overloads inflate the layout and hand the
 * root to bind. bind finds each child by id, one after another, and stops at the first one that is
 * absent. Success returns an immutable holder whose views are all non-null.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogFileOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Typed only as View, so the layout may use any view class for this id and bind never casts it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvAdd;

  @NonNull
  public final TextView tvCancelMore;

  private DialogFileOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull View line, @NonNull RecyclerView rvAdd, @NonNull TextView tvCancelMore) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.line = line;
    this.rvAdd = rvAdd;
    this.tvCancelMore = tvCancelMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. Attaching is
    // then done by hand, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // The order of these lookups decides which id is reported. For example, if line and rv_add
      // are both missing, only line is named, because its check comes first.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_add;
      RecyclerView rvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cancel_more;
      TextView tvCancelMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMore == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new DialogFileOperationBinding((LinearLayout) rootView, ivCancel, line, rvAdd,
          tvCancelMore);
    }
    // Only reached through a break, so id is the resource of the first child that was not found,
    // and it is resolved to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
