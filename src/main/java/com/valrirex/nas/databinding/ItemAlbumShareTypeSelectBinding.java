/*
 * Wraps item_album_share_type_select, a FrameLayout root holding a selection ImageView and two
 * TextViews for content and sub text. inflate builds the tree and always finishes in bind. bind
 * can also adopt a tree inflated elsewhere. It resolves the three ids in a fixed order and either
 * returns the populated holder or throws, naming the first id it could not find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemAlbumShareTypeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as a plain ImageView; the binding itself sets no image or visibility, so any selected
   * state shown here is set by the caller.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSub;

  private ItemAlbumShareTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvContent, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumShareTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. The root then gets no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumShareTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params built from parent
    // while still unattached. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_album_share_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumShareTypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // iv_select is checked first. If it is absent, the text views are never looked up and its id
      // is the one reported.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The cast needs a FrameLayout at the layout's root; any other root type throws
      // ClassCastException.
      return new ItemAlbumShareTypeSelectBinding((FrameLayout) rootView, ivSelect, tvContent,
          tvSub);
    }
    // getResourceName turns the failing id back into package:type/entry form for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
