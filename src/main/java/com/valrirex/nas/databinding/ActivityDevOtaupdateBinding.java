/*
 * Wraps the activity_dev_otaupdate layout, holding a CheckBox, a SeekBar, a FrameLayout and eight
 * TextViews found under its LinearLayoutCompat root. inflate creates the tree and passes it to
 * bind; bind can also be called on a tree inflated elsewhere. Each field is set once in the
 * private constructor, so a caller either gets all eleven views or an exception from bind, never a
 * partial binding.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityDevOtaupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbAutoUpdate;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final SeekBar sbUpdate;

  @NonNull
  public final TextView tvCurrentNew;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDoUpdate;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvPublishVer;

  @NonNull
  public final TextView tvUpdateContent;

  private ActivityDevOtaupdateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbAutoUpdate, @NonNull TextView contentTitle,
      @NonNull FrameLayout flProgress, @NonNull SeekBar sbUpdate, @NonNull TextView tvCurrentNew,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvDoUpdate, @NonNull TextView tvProgress,
      @NonNull TextView tvPublishTime, @NonNull TextView tvPublishVer,
      @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.cbAutoUpdate = cbAutoUpdate;
    this.contentTitle = contentTitle;
    this.flProgress = flProgress;
    this.sbUpdate = sbUpdate;
    this.tvCurrentNew = tvCurrentNew;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDoUpdate = tvDoUpdate;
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
  public static ActivityDevOtaupdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not added
    // anywhere; the caller is left to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevOtaupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent only shapes the root's layout params.
    // Attaching, when requested, is the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_otaupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevOtaupdateBinding bind(@NonNull View rootView) {
    int id;
    // Each view is looked up in the order of the fields. A null result breaks out of this labeled
    // block with id still set to the id that failed, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.cb_auto_update;
      CheckBox cbAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoUpdate == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.sb_update;
      // The generic lookup is cast to SeekBar at this assignment, so a view that carries sb_update
      // but is of another class throws ClassCastException here rather than returning null.
      SeekBar sbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sbUpdate == null) {
        break missingId;
      }

      id = R.id.tv_current_new;
      TextView tvCurrentNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNew == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_do_update;
      TextView tvDoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDoUpdate == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_publish_ver;
      TextView tvPublishVer = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishVer == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's outer view is not a LinearLayoutCompat.
      return new ActivityDevOtaupdateBinding((LinearLayoutCompat) rootView, cbAutoUpdate,
          contentTitle, flProgress, sbUpdate, tvCurrentNew, tvCurrentVersion, tvDoUpdate,
          tvProgress, tvPublishTime, tvPublishVer, tvUpdateContent);
    }
    // For instance, if every view through tv_publish_ver is found but tv_update_content is not,
    // this is the id resolved to a name and the exception names tv_update_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
