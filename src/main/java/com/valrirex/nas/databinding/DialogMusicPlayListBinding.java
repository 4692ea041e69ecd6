/*
 * Binds the dialog_music_play_list layout, whose LinearLayout root holds a close icon, a
 * RecyclerView for the play list, and four text views for clear, count, mode and title. inflate
 * creates the layout and delegates to bind. bind finds each child by ID and refuses to build the
 * binding, throwing instead, if any one of them is missing. All public fields are therefore
 * non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogMusicPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvListClear;

  @NonNull
  public final TextView tvListCount;

  @NonNull
  public final TextView tvListMode;

  @NonNull
  public final TextView tvListTitle;

  /**
   * Private, because bind is the only path that guarantees all six views are present.
   */
  private DialogMusicPlayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvPlayList, @NonNull TextView tvListClear,
      @NonNull TextView tvListCount, @NonNull TextView tvListMode, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPlayList = rvPlayList;
    this.tvListClear = tvListClear;
    this.tvListCount = tvListCount;
    this.tvListMode = tvListMode;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root and not the parent.
    // Attaching, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_music_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the views are declared. The first null leaves the block with id
    // naming that view; if rv_play_list is missing, for example, the error names it and the four
    // text views are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_list_clear;
      TextView tvListClear = ViewBindings.findChildViewById(rootView, id);
      if (tvListClear == null) {
        break missingId;
      }

      id = R.id.tv_list_count;
      TextView tvListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListCount == null) {
        break missingId;
      }

      id = R.id.tv_list_mode;
      TextView tvListMode = ViewBindings.findChildViewById(rootView, id);
      if (tvListMode == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // Reached only once all six views were found.
      return new DialogMusicPlayListBinding((LinearLayout) rootView, ivClose, rvPlayList,
          tvListClear, tvListCount, tvListMode, tvListTitle);
    }
    // The exception message gives the resource name rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
