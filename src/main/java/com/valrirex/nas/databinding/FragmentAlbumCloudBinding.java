/*
 * Binds fragment_album_cloud, a FrameLayout-rooted layout with fourteen required children: two
 * FrameLayouts, three RecyclerViews, two Buttons, an ImageView and six TextViews. Callers get a
 * holder from inflate, which creates the tree and forwards it, or from bind on an existing tree.
 * bind fetches each id once, in alphabetical order of resource name, and returns only after all
 * fourteen are found. A missing view raises a NullPointerException carrying its resource name, so
 * a layout edit that drops or renames an id fails at binding time rather than at first use.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentAlbumCloudBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot as a FrameLayout, so callers need no cast to add it to a
   * container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAlbumPersonal;

  @NonNull
  public final FrameLayout flAlbumShare;

  @NonNull
  public final ImageView floatingButton;

  /**
   * The binding only holds references to the three lists; adapters and layout managers are left
   * for callers to attach.
   */
  @NonNull
  public final RecyclerView rvAlbumBackup;

  @NonNull
  public final RecyclerView rvAlbumPersonal;

  @NonNull
  public final RecyclerView rvAlbumShare;

  @NonNull
  public final TextView tvBackupTiltle;

  @NonNull
  public final Button tvCreateAlbumPersonal;

  @NonNull
  public final Button tvCreateAlbumShare;

  @NonNull
  public final TextView tvPersonalMore;

  @NonNull
  public final TextView tvShareExplain;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private FragmentAlbumCloudBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAlbumPersonal, @NonNull FrameLayout flAlbumShare,
      @NonNull ImageView floatingButton, @NonNull RecyclerView rvAlbumBackup,
      @NonNull RecyclerView rvAlbumPersonal, @NonNull RecyclerView rvAlbumShare,
      @NonNull TextView tvBackupTiltle, @NonNull Button tvCreateAlbumPersonal,
      @NonNull Button tvCreateAlbumShare, @NonNull TextView tvPersonalMore,
      @NonNull TextView tvShareExplain, @NonNull TextView tvShareMore, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.flAlbumPersonal = flAlbumPersonal;
    this.flAlbumShare = flAlbumShare;
    this.floatingButton = floatingButton;
    this.rvAlbumBackup = rvAlbumBackup;
    this.rvAlbumPersonal = rvAlbumPersonal;
    this.rvAlbumShare = rvAlbumShare;
    this.tvBackupTiltle = tvBackupTiltle;
    this.tvCreateAlbumPersonal = tvCreateAlbumPersonal;
    this.tvCreateAlbumShare = tvCreateAlbumShare;
    this.tvPersonalMore = tvPersonalMore;
    this.tvShareExplain = tvShareExplain;
    this.tvShareMore = tvShareMore;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root element's layout_ attributes produce no
    // LayoutParams until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Had true been passed as the third argument, LayoutInflater.inflate would return parent
    // itself, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_album_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCloudBinding bind(@NonNull View rootView) {
    int id;
    // Lookups short-circuit: with only tv_tip_2 absent, the thirteen earlier lookups still run,
    // and then control leaves with id set to R.id.tv_tip_2.
    missingId: {
      id = R.id.fl_album_personal;
      FrameLayout flAlbumPersonal = ViewBindings.findChildViewById(rootView, id);
      if (flAlbumPersonal == null) {
        break missingId;
      }

      id = R.id.fl_album_share;
      FrameLayout flAlbumShare = ViewBindings.findChildViewById(rootView, id);
      if (flAlbumShare == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.rv_album_backup;
      RecyclerView rvAlbumBackup = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumBackup == null) {
        break missingId;
      }

      id = R.id.rv_album_personal;
      RecyclerView rvAlbumPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumPersonal == null) {
        break missingId;
      }

      id = R.id.rv_album_share;
      RecyclerView rvAlbumShare = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumShare == null) {
        break missingId;
      }

      id = R.id.tv_backup_tiltle;
      TextView tvBackupTiltle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTiltle == null) {
        break missingId;
      }

      id = R.id.tv_create_album_personal;
      // The field is a Button, so the view carrying this id must be a Button or a subclass, or the
      // unchecked generic return from findChildViewById throws ClassCastException at this
      // assignment.
      Button tvCreateAlbumPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAlbumPersonal == null) {
        break missingId;
      }

      id = R.id.tv_create_album_share;
      Button tvCreateAlbumShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAlbumShare == null) {
        break missingId;
      }

      id = R.id.tv_personal_more;
      TextView tvPersonalMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMore == null) {
        break missingId;
      }

      id = R.id.tv_share_explain;
      TextView tvShareExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvShareExplain == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Fifteen arguments, many of the same type (six TextViews, three RecyclerViews), must follow
      // the constructor's parameter order exactly, since the compiler cannot catch a swap between
      // same-typed views.
      return new FragmentAlbumCloudBinding((FrameLayout) rootView, flAlbumPersonal, flAlbumShare,
          floatingButton, rvAlbumBackup, rvAlbumPersonal, rvAlbumShare, tvBackupTiltle,
          tvCreateAlbumPersonal, tvCreateAlbumShare, tvPersonalMore, tvShareExplain, tvShareMore,
          tvTip1, tvTip2);
    }
    // Only the first missing id is reported; any later absent views go unnoticed until that one is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
