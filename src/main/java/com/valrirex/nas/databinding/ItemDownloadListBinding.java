/*
 * Holds typed references to the eight child views of the item_download_list layout under a
 * FrameLayout root. It has the same children as the ConstraintLayout variant plus a download_time
 * text view. Both inflate overloads end in bind, which finds each child in the order its fields
 * are declared. bind either returns a holder whose fields all point at real views or throws a
 * NullPointerException naming the first ID that is absent, so no holder with a null field is ever
 * built. The root is kept private and exposed through getRoot, typed as FrameLayout so callers
 * need no cast.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDownloadListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView downloadState;

  @NonNull
  public final TextView downloadTime;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView name;

  @NonNull
  public final SeekBar progressBar;

  private ItemDownloadListBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView downloadSize, @NonNull TextView downloadState,
      @NonNull TextView downloadTime, @NonNull ImageView ivPause, @NonNull ImageView ivThumb,
      @NonNull TextView name, @NonNull SeekBar progressBar) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.downloadSize = downloadSize;
    this.downloadState = downloadState;
    this.downloadTime = downloadTime;
    this.ivPause = ivPause;
    this.ivThumb = ivThumb;
    this.name = name;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no LayoutParams from a container, and it
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation even when a parent is given; the parent only
    // supplies the type of LayoutParams built from the root's layout attributes.
    View root = inflater.inflate(R.layout.item_download_list, parent, false);
    // Attaching is a separate explicit addView, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return below and falls through to the error
    // path, with id still holding the ID that failed.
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

      // download_time is checked after download_state, so when both are missing the error names
      // download_state.
      id = R.id.download_time;
      TextView downloadTime = ViewBindings.findChildViewById(rootView, id);
      if (downloadTime == null) {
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

      // All eight views were found; the cast fails with ClassCastException if rootView is some
      // other type than FrameLayout.
      return new ItemDownloadListBinding((FrameLayout) rootView, cbSelect, downloadSize,
          downloadState, downloadTime, ivPause, ivThumb, name, progressBar);
    }
    // The lookup turns the numeric ID back into its full resource name, such as
    // com.valrirex.nas:id/download_time, so the message names the missing view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
