/*
 * Gives typed access to three child views of the item_exif_info layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes it to bind. bind finds the image view and
 * the two text views in turn, and either wraps them with the root or throws naming the first ID it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemExifInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoType;

  /**
   * Private constructor; instances come only from bind after all three lookups have succeeded.
   */
  private ItemExifInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvInfoContent, @NonNull TextView tvInfoType) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoType = tvInfoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExifInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExifInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so that addView below is the single
    // place where the view joins the parent.
    View root = inflater.inflate(R.layout.item_exif_info, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExifInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in the order iv_next, tv_info_content, tv_info_type; the first one that
    // returns null decides the ID in the error.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_type;
      TextView tvInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoType == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemExifInfoBinding((LinearLayout) rootView, ivNext, tvInfoContent, tvInfoType);
    }
    // id still holds the failed lookup, so the thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
