/*
 * Binds fragment_album_cloud2, a FrameLayout-rooted layout, and exposes thirteen required
 * children, among them a SwipeRefreshLayout, four AppCompatRadioButtons, a RadioGroup, a
 * RecyclerView and a LinearLayoutCompat. The constructor is private, so instances come only from
 * inflate or bind. bind resolves the ids one after another and either returns a holder with every
 * field set or throws, naming the first absent id. The fields are public and final, so callers
 * read the views directly but cannot replace them.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentAlbumCloud2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field shares its type's simple name, so inside this class an expression like
   * SwipeRefreshLayout.x resolves to the field rather than the class, and static members of the
   * type need the fully qualified name here.
   */
  @NonNull
  public final SwipeRefreshLayout SwipeRefreshLayout;

  @NonNull
  public final AppCompatRadioButton albumAll;

  @NonNull
  public final AppCompatRadioButton albumBackup;

  @NonNull
  public final AppCompatRadioButton albumMy;

  @NonNull
  public final AppCompatRadioButton albumShare;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivVison;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvAlbumList;

  /**
   * Declared as Button; the view carrying R.id.tv_create_album_personal must be a Button or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvCreateAlbumPersonal;

  @NonNull
  public final TextView tvTip1;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private FragmentAlbumCloud2Binding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout SwipeRefreshLayout, @NonNull AppCompatRadioButton albumAll,
      @NonNull AppCompatRadioButton albumBackup, @NonNull AppCompatRadioButton albumMy,
      @NonNull AppCompatRadioButton albumShare, @NonNull ImageView floatingButton,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivVison,
      @NonNull LinearLayoutCompat llEmpty, @NonNull RadioGroup rgType,
      @NonNull RecyclerView rvAlbumList, @NonNull Button tvCreateAlbumPersonal,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.SwipeRefreshLayout = SwipeRefreshLayout;
    this.albumAll = albumAll;
    this.albumBackup = albumBackup;
    this.albumMy = albumMy;
    this.albumShare = albumShare;
    this.floatingButton = floatingButton;
    this.ivRefresh = ivRefresh;
    this.ivVison = ivVison;
    this.llEmpty = llEmpty;
    this.rgType = rgType;
    this.rvAlbumList = rvAlbumList;
    this.tvCreateAlbumPersonal = tvCreateAlbumPersonal;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumCloud2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumCloud2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for LayoutParams, and is added by
    // hand below when attachToParent is true; the one-argument inflate passes null and false,
    // which skips both.
    View root = inflater.inflate(R.layout.fragment_album_cloud2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCloud2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.SwipeRefreshLayout;
      // The local is named after its type; the declaration compiles because the first token is
      // read as a type and the second as a variable name.
      SwipeRefreshLayout SwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (SwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.album_all;
      AppCompatRadioButton albumAll = ViewBindings.findChildViewById(rootView, id);
      if (albumAll == null) {
        break missingId;
      }

      id = R.id.album_backup;
      AppCompatRadioButton albumBackup = ViewBindings.findChildViewById(rootView, id);
      if (albumBackup == null) {
        break missingId;
      }

      id = R.id.album_my;
      AppCompatRadioButton albumMy = ViewBindings.findChildViewById(rootView, id);
      if (albumMy == null) {
        break missingId;
      }

      id = R.id.album_share;
      AppCompatRadioButton albumShare = ViewBindings.findChildViewById(rootView, id);
      if (albumShare == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_vison;
      ImageView ivVison = ViewBindings.findChildViewById(rootView, id);
      if (ivVison == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rg_type;
      // Looked up on its own, apart from the four radio buttons; bind does not check that those
      // buttons sit inside this RadioGroup.
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rv_album_list;
      RecyclerView rvAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.tv_create_album_personal;
      Button tvCreateAlbumPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAlbumPersonal == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as the
      // four radio buttons, so a swap would compile and put the wrong view in a field.
      return new FragmentAlbumCloud2Binding((FrameLayout) rootView, SwipeRefreshLayout, albumAll,
          albumBackup, albumMy, albumShare, floatingButton, ivRefresh, ivVison, llEmpty, rgType,
          rvAlbumList, tvCreateAlbumPersonal, tvTip1);
    }
    // getResourceName gives the package:type/entry form, and it throws Resources.NotFoundException
    // if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
