/*
 * Binds the fragment_album_backup layout by taking a LinearLayout-rooted view, resolving its six
 * required children and keeping them as public final fields for callers. Both inflate overloads
 * hand the new tree to bind. bind either returns a holder with every field set or throws, so a
 * built instance never carries a null view.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentAlbumBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox banBackupCheck;

  @NonNull
  public final ImageView ivBackupState;

  @NonNull
  public final RecyclerView rvPhoneAlbum;

  @NonNull
  public final TextView tvBackupState;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvWaitCount;

  private FragmentAlbumBackupBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox banBackupCheck, @NonNull ImageView ivBackupState,
      @NonNull RecyclerView rvPhoneAlbum, @NonNull TextView tvBackupState,
      @NonNull TextView tvFilter, @NonNull TextView tvWaitCount) {
    this.rootView = rootView;
    this.banBackupCheck = banBackupCheck;
    this.ivBackupState = ivBackupState;
    this.rvPhoneAlbum = rvPhoneAlbum;
    this.tvBackupState = tvBackupState;
    this.tvFilter = tvFilter;
    this.tvWaitCount = tvWaitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams from the root element's layout_
    // attributes, so they take effect only once a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent matters even though the inflater is told not to attach, since it is what lets the
    // inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_album_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBackupBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the error path after it can still read the last
    // id tried; the lookups run in the order below and stop at the first miss.
    int id;
    missingId: {
      id = R.id.ban_backup_check;
      CheckBox banBackupCheck = ViewBindings.findChildViewById(rootView, id);
      if (banBackupCheck == null) {
        break missingId;
      }

      id = R.id.iv_backup_state;
      ImageView ivBackupState = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupState == null) {
        break missingId;
      }

      id = R.id.rv_phone_album;
      RecyclerView rvPhoneAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneAlbum == null) {
        break missingId;
      }

      id = R.id.tv_backup_state;
      TextView tvBackupState = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupState == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_wait_count;
      TextView tvWaitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitCount == null) {
        break missingId;
      }

      return new FragmentAlbumBackupBinding((LinearLayout) rootView, banBackupCheck, ivBackupState,
          rvPhoneAlbum, tvBackupState, tvFilter, tvWaitCount);
    }
    // Example: if every view except tv_wait_count resolves, id is R.id.tv_wait_count here and the
    // message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
