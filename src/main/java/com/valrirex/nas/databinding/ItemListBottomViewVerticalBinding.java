/*
 * Binds the item_list_bottom_view_vertical layout: an ImageView, a ProgressBar and a TextView
 * under a LinearLayout root. It looks up the same three ids as ItemListBottomViewBinding, while
 * each binding reads only from its own inflated tree. inflate creates the views, bind finds the
 * children and builds the holder, and getRoot hands back the root for adding to a container.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemListBottomViewVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemListNoMoreImage;

  @NonNull
  public final ProgressBar itemListNoMoreProgressBar;

  @NonNull
  public final TextView itemListNoMoreTv;

  private ItemListBottomViewVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemListNoMoreImage, @NonNull ProgressBar itemListNoMoreProgressBar,
      @NonNull TextView itemListNoMoreTv) {
    this.rootView = rootView;
    this.itemListNoMoreImage = itemListNoMoreImage;
    this.itemListNoMoreProgressBar = itemListNoMoreProgressBar;
    this.itemListNoMoreTv = itemListNoMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBottomViewVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBottomViewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the inflater from attaching, and
    // the explicit addView below does it instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_bottom_view_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBottomViewVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // findChildViewById searches under rootView, so a view with the same id elsewhere on screen is
    // not picked up; only this tree's children count.
    missingId: {
      id = R.id.item_list_no_more_image;
      ImageView itemListNoMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (itemListNoMoreImage == null) {
        break missingId;
      }

      id = R.id.item_list_no_more_progress_bar;
      ProgressBar itemListNoMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemListNoMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.item_list_no_more_tv;
      TextView itemListNoMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (itemListNoMoreTv == null) {
        break missingId;
      }

      return new ItemListBottomViewVerticalBinding((LinearLayout) rootView, itemListNoMoreImage,
          itemListNoMoreProgressBar, itemListNoMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never has to null-check the result of
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
