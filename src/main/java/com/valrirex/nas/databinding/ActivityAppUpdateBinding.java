/*
 * Gives typed access to the views of the activity_app_update layout under a LinearLayoutCompat
 * root: a FrameLayout, a SeekBar and six TextViews. inflate inflates the layout and delegates to
 * bind. bind resolves all eight children by ID in declaration order and either returns a fully
 * populated instance or throws on the first ID it cannot find. Every field is final and set once
 * in the private constructor, so the views stay fixed for the life of the object.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final SeekBar sbUpdate;

  @NonNull
  public final TextView tvDoUpdate;

  @NonNull
  public final TextView tvNewestVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvPublishVer;

  @NonNull
  public final TextView tvUpdateContent;

  private ActivityAppUpdateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flProgress, @NonNull SeekBar sbUpdate, @NonNull TextView tvDoUpdate,
      @NonNull TextView tvNewestVersion, @NonNull TextView tvProgress,
      @NonNull TextView tvPublishTime, @NonNull TextView tvPublishVer,
      @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.sbUpdate = sbUpdate;
    this.tvDoUpdate = tvDoUpdate;
    this.tvNewestVersion = tvNewestVersion;
    this.tvProgress = tvProgress;
    this.tvPublishTime = tvPublishTime;
    this.tvPublishVer = tvPublishVer;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout parameters from a
    // parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters, but attachToRoot stays false so that inflate
    // returns the layout's root instead of the parent. Attaching is done separately below with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and only the first missing ID is reported. For example, with
    // fl_progress and sb_update present but tv_do_update absent, the block exits at the third
    // check, and the message names tv_do_update's resource.
    missingId: {
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, R.id.fl_progress);
      if (flProgress == null) {
        id = R.id.fl_progress;
        break missingId;
      }

      SeekBar sbUpdate = ViewBindings.findChildViewById(rootView, R.id.sb_update);
      if (sbUpdate == null) {
        id = R.id.sb_update;
        break missingId;
      }

      TextView tvDoUpdate = ViewBindings.findChildViewById(rootView, R.id.tv_do_update);
      if (tvDoUpdate == null) {
        id = R.id.tv_do_update;
        break missingId;
      }

      TextView tvNewestVersion = ViewBindings.findChildViewById(rootView, R.id.tv_newest_version);
      if (tvNewestVersion == null) {
        id = R.id.tv_newest_version;
        break missingId;
      }

      TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tv_progress);
      if (tvProgress == null) {
        id = R.id.tv_progress;
        break missingId;
      }

      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, R.id.tv_publish_time);
      if (tvPublishTime == null) {
        id = R.id.tv_publish_time;
        break missingId;
      }

      TextView tvPublishVer = ViewBindings.findChildViewById(rootView, R.id.tv_publish_ver);
      if (tvPublishVer == null) {
        id = R.id.tv_publish_ver;
        break missingId;
      }

      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, R.id.tv_update_content);
      if (tvUpdateContent == null) {
        id = R.id.tv_update_content;
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new ActivityAppUpdateBinding((LinearLayoutCompat) rootView, flProgress, sbUpdate,
          tvDoUpdate, tvNewestVersion, tvProgress, tvPublishTime, tvPublishVer, tvUpdateContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. This
    // line is only reached through a break, so id is always assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
