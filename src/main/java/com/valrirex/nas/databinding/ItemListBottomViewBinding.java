/*
 * Binds the item_list_bottom_view layout, a LinearLayout holding an ImageView, a ProgressBar and a
 * TextView. inflate builds the layout from resources and passes the root to bind, which finds each
 * of the three children by id and returns a holder with final references, or throws if one is
 * absent. Its field names match those of ItemListBottomViewVerticalBinding, but the two classes
 * share no common type beyond ViewBinding, so code taking one cannot take the other.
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

public final class ItemListBottomViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as LinearLayout rather than plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemListNoMoreImage;

  @NonNull
  public final ProgressBar itemListNoMoreProgressBar;

  @NonNull
  public final TextView itemListNoMoreTv;

  private ItemListBottomViewBinding(@NonNull LinearLayout rootView,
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
  public static ItemListBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the inflater returns the layout's own
    // root, which bind needs to cast.
    View root = inflater.inflate(R.layout.item_list_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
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

      // Reached once all three lookups returned non-null, so no field of the new holder is null.
      return new ItemListBottomViewBinding((LinearLayout) rootView, itemListNoMoreImage,
          itemListNoMoreProgressBar, itemListNoMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
