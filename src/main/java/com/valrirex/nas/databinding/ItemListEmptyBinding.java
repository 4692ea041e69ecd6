/*
 * Binds the item_list_empty layout, which pairs an ImageView and a LottieAnimationView from the
 * Lottie library with a TextView under a LinearLayout. inflate creates the tree and bind looks up
 * the three children in order, returning a holder that references all of them. Both the image and
 * the animation view are required, so the layout has to contain each one for bind to succeed.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valrirex.nas.R;

public final class ItemListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEmptyImg;

  /**
   * The found view is assigned to this type in bind, so a view with id item_empty_lottie of
   * another class makes bind fail with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView itemEmptyLottie;

  @NonNull
  public final TextView itemEmptyTv;

  private ItemListEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemEmptyImg,
      @NonNull LottieAnimationView itemEmptyLottie, @NonNull TextView itemEmptyTv) {
    this.rootView = rootView;
    this.itemEmptyImg = itemEmptyImg;
    this.itemEmptyLottie = itemEmptyLottie;
    this.itemEmptyTv = itemEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If item_empty_img exists but item_empty_lottie does not, the second check breaks out with
    // that id and item_empty_tv is never looked up.
    missingId: {
      id = R.id.item_empty_img;
      ImageView itemEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyImg == null) {
        break missingId;
      }

      id = R.id.item_empty_lottie;
      LottieAnimationView itemEmptyLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyLottie == null) {
        break missingId;
      }

      id = R.id.item_empty_tv;
      TextView itemEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyTv == null) {
        break missingId;
      }

      return new ItemListEmptyBinding((LinearLayout) rootView, itemEmptyImg, itemEmptyLottie,
          itemEmptyTv);
    }
    // getResourceName turns the numeric id into a readable name like
    // "com.valrirex.nas:id/item_empty_tv" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
