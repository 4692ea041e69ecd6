/*
 * Holds typed references to the seven child views of the item_download_list_2 layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout, which then hands the new view to bind,
 * or pass an already inflated view straight to bind. bind looks up each required child in a fixed
 * order and either builds the holder in one step or throws with the name of the first ID it could
 * not find. The fields are final and set only by the private constructor, which bind calls only
 * after every lookup returned non-null.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDownloadList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView downloadState;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView name;

  @NonNull
  public final SeekBar progressBar;

  /**
   * Private, so the only way to get an instance is through bind, after each of the seven views was
   * checked to be non-null.
   */
  private ItemDownloadList2Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView downloadSize, @NonNull TextView downloadState, @NonNull ImageView ivPause,
      @NonNull ImageView ivThumb, @NonNull TextView name, @NonNull SeekBar progressBar) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.downloadSize = downloadSize;
    this.downloadState = downloadState;
    this.ivPause = ivPause;
    this.ivThumb = ivThumb;
    this.name = name;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams that match the parent
    // from the root's layout attributes without adding the view; adding happens next, only on
    // request.
    View root = inflater.inflate(R.layout.item_download_list_2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadList2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id set to the first
    // missing view in this order; for example, if cb_select exists but download_size does not, id
    // ends as R.id.download_size.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.download_state;
      TextView downloadState = ViewBindings.findChildViewById(rootView, id);
      if (downloadState == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ItemDownloadList2Binding((ConstraintLayout) rootView, cbSelect, downloadSize,
          downloadState, ivPause, ivThumb, name, progressBar);
    }
    // getResourceName returns the full package:type/entry form, so a missing cb_select yields
    // "Missing required view with ID: com.valrirex.nas:id/cb_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
