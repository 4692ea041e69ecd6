/*
 * Binds the music_player_notify_view layout: a RelativeLayout root holding three ImageButtons, an
 * ImageView, a LinearLayout and two TextViews, all exposed as final fields. The inflate overloads
 * create the tree from that layout, add it to a parent only when asked, and pass it to bind. bind
 * resolves the seven children by ID in a fixed order: the next, play and prev buttons, then the
 * icon, the button row, the name and the singer text. It returns a binding only when every child
 * is present; otherwise it throws naming the first absent ID. The fields are public and never
 * reassigned, so a binding stays tied to one view tree.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class MusicPlayerNotifyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCustomNext;

  @NonNull
  public final ImageButton btnCustomPlay;

  @NonNull
  public final ImageButton btnCustomPrev;

  @NonNull
  public final ImageView customSongIcon;

  @NonNull
  public final LinearLayout llCustomButton;

  @NonNull
  public final TextView tvCustomSongName;

  @NonNull
  public final TextView tvCustomSongSinger;

  /**
   * Private; the only caller is bind, after all seven lookups returned non-null views.
   */
  private MusicPlayerNotifyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCustomNext, @NonNull ImageButton btnCustomPlay,
      @NonNull ImageButton btnCustomPrev, @NonNull ImageView customSongIcon,
      @NonNull LinearLayout llCustomButton, @NonNull TextView tvCustomSongName,
      @NonNull TextView tvCustomSongSinger) {
    this.rootView = rootView;
    this.btnCustomNext = btnCustomNext;
    this.btnCustomPlay = btnCustomPlay;
    this.btnCustomPrev = btnCustomPrev;
    this.customSongIcon = customSongIcon;
    this.llCustomButton = llCustomButton;
    this.tvCustomSongName = tvCustomSongName;
    this.tvCustomSongSinger = tvCustomSongSinger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayerNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own RelativeLayout root, which the cast in
    // bind requires, rather than the parent.
    View root = inflater.inflate(R.layout.music_player_notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayerNotifyViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The first lookup; a layout without btn_custom_next fails here before any other child is
      // checked.
      id = R.id.btn_custom_next;
      ImageButton btnCustomNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomNext == null) {
        break missingId;
      }

      id = R.id.btn_custom_play;
      ImageButton btnCustomPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPlay == null) {
        break missingId;
      }

      id = R.id.btn_custom_prev;
      ImageButton btnCustomPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPrev == null) {
        break missingId;
      }

      id = R.id.custom_song_icon;
      ImageView customSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (customSongIcon == null) {
        break missingId;
      }

      // Assigned as a LinearLayout; a view with this ID of another type throws ClassCastException
      // at the assignment rather than breaking out.
      id = R.id.ll_custom_button;
      LinearLayout llCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (llCustomButton == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_name;
      TextView tvCustomSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSongName == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_singer;
      TextView tvCustomSongSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSongSinger == null) {
        break missingId;
      }

      return new MusicPlayerNotifyViewBinding((RelativeLayout) rootView, btnCustomNext,
          btnCustomPlay, btnCustomPrev, customSongIcon, llCustomButton, tvCustomSongName,
          tvCustomSongSinger);
    }
    // For example, if only tv_custom_song_singer is missing, six lookups succeed and the message
    // names that last ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
