/*
 * Binds the notification layout: a LinearLayout root holding four ImageButtons, an ImageView, a
 * ProgressBar and four TextViews, each exposed as a final field. Either inflate overload builds
 * the tree and passes it to bind. bind searches under the root for all ten children by ID in a
 * fixed order, and builds the instance only after every lookup returns a view. The first ID that
 * is absent ends binding with a NullPointerException naming it, and later IDs are never checked.
 * getRoot hands back the LinearLayout for placing the tree in a hierarchy.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNotificationClose;

  @NonNull
  public final ImageButton btnNotificationNext;

  @NonNull
  public final ImageButton btnNotificationPlay;

  @NonNull
  public final ImageButton btnNotificationPrevious;

  @NonNull
  public final ImageView ivAlbumCover;

  /**
   * Typed as ProgressBar although named seekbar, so only ProgressBar methods are available without
   * a cast.
   */
  @NonNull
  public final ProgressBar seekbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNotificationSinger;

  @NonNull
  public final TextView tvNotificationSongName;

  /**
   * Private, called only from bind with the ten children in field order after the root.
   */
  private NotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNotificationClose, @NonNull ImageButton btnNotificationNext,
      @NonNull ImageButton btnNotificationPlay, @NonNull ImageButton btnNotificationPrevious,
      @NonNull ImageView ivAlbumCover, @NonNull ProgressBar seekbar,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration,
      @NonNull TextView tvNotificationSinger, @NonNull TextView tvNotificationSongName) {
    this.rootView = rootView;
    this.btnNotificationClose = btnNotificationClose;
    this.btnNotificationNext = btnNotificationNext;
    this.btnNotificationPlay = btnNotificationPlay;
    this.btnNotificationPrevious = btnNotificationPrevious;
    this.ivAlbumCover = ivAlbumCover;
    this.seekbar = seekbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvNotificationSinger = tvNotificationSinger;
    this.tvNotificationSongName = tvNotificationSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from; the
    // caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's LinearLayout root, which bind casts
    // to.
    View root = inflater.inflate(R.layout.notification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.btn_notification_close;
      ImageButton btnNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationClose == null) {
        break missingId;
      }

      id = R.id.btn_notification_next;
      ImageButton btnNotificationNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationNext == null) {
        break missingId;
      }

      id = R.id.btn_notification_play;
      ImageButton btnNotificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPlay == null) {
        break missingId;
      }

      id = R.id.btn_notification_previous;
      ImageButton btnNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPrevious == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      // The lookup is typed ProgressBar; a view under this ID must be a ProgressBar or a subclass,
      // else the assignment throws ClassCastException.
      id = R.id.seekbar;
      ProgressBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_notification_singer;
      TextView tvNotificationSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSinger == null) {
        break missingId;
      }

      id = R.id.tv_notification_song_name;
      TextView tvNotificationSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSongName == null) {
        break missingId;
      }

      return new NotificationBinding((LinearLayout) rootView, btnNotificationClose,
          btnNotificationNext, btnNotificationPlay, btnNotificationPrevious, ivAlbumCover, seekbar,
          tvCurrentTime, tvDuration, tvNotificationSinger, tvNotificationSongName);
    }
    // For instance, if the layout lacks tv_duration, seven lookups succeed, id holds
    // R.id.tv_duration, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
