/*
 * Binds a download row in a LinearLayout: a progress bar and nine text views, among them name,
 * size and percentage plus cancel, pause, restart, resume and start. inflate builds the layout and
 * bind resolves the ten children, treating the root itself as itemLayout. Lookups follow a fixed
 * order and stop at the first missing id, which is reported by resource name in a
 * NullPointerException. The resulting fields are final, so a binding stays tied to the views of
 * one inflated root.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView downloadSize;

  /**
   * Holds the same object as the root, not a separate child found by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pause;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView restart;

  @NonNull
  public final TextView resume;

  @NonNull
  public final TextView start;

  /**
   * Private, so every instance comes from bind with all ten views already resolved.
   */
  private ItemDownloadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView downloadSize, @NonNull LinearLayout itemLayout, @NonNull TextView name,
      @NonNull TextView pause, @NonNull TextView percentage, @NonNull ProgressBar progressBar,
      @NonNull TextView restart, @NonNull TextView resume, @NonNull TextView start) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downloadSize = downloadSize;
    this.itemLayout = itemLayout;
    this.name = name;
    this.pause = pause;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.restart = restart;
    this.resume = resume;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row that has only the layout params from its own resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params fit it; the view is attached below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_download_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A missing cancel view is reported first, because this is the first id checked.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      // No lookup is done for itemLayout; casting the root here means a non-LinearLayout root
      // fails before name and the views after it are checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pause;
      TextView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The cast to ProgressBar comes from the variable type, so another view class under
      // progress_bar throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restart;
      TextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.resume;
      TextView resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      // start is checked last, so it is reported only when all nine earlier children were found.
      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The root is passed both as rootView and as itemLayout, so getRoot and itemLayout return
      // the same view.
      return new ItemDownloadLayoutBinding((LinearLayout) rootView, cancel, downloadSize,
          itemLayout, name, pause, percentage, progressBar, restart, resume, start);
    }
    // id holds the failed lookup's id, for example R.id.pause when only pause is missing, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
