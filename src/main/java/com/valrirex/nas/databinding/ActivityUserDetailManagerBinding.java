/*
 * Gives typed access to the views of the user detail manager layout, so callers use fields instead
 * of repeated id lookups. Both inflate overloads build the view tree from that layout resource and
 * pass its root to bind. bind looks up every child by id in a fixed order and constructs the
 * binding only when all of them are present. If any child is absent, binding stops at the first
 * one and throws a NullPointerException naming that resource. The root is kept privately and
 * returned by getRoot, while the public view fields are final and set once in the private
 * constructor.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundImageView;

/**
 * Instances come only from bind, so every public field points at a view found under the root, and
 * none is null after construction.
 */
public final class ActivityUserDetailManagerBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that class, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final CheckBox cbLoginLimited;

  @NonNull
  public final CheckBox cbOutsideSpace;

  @NonNull
  public final FrameLayout flContainerDisk1;

  @NonNull
  public final FrameLayout flContainerDisk2;

  @NonNull
  public final RoundImageView ivUserIcon;

  @NonNull
  public final LinearLayout llHost;

  /**
   * Declared as LinearLayoutCompat, while the same field in the normal user detail binding is a
   * LinearLayout; these classes share no type below ViewGroup, so code serving both screens can
   * only hold this view as a ViewGroup or View.
   */
  @NonNull
  public final LinearLayoutCompat llMine;

  @NonNull
  public final TextView tvDiskIndex1;

  @NonNull
  public final TextView tvDiskIndex2;

  @NonNull
  public final TextView tvDiskMax1;

  @NonNull
  public final TextView tvDiskMax2;

  @NonNull
  public final TextView tvDiskTotal1;

  @NonNull
  public final TextView tvDiskTotal2;

  @NonNull
  public final TextView tvDiskUsed1;

  @NonNull
  public final TextView tvDiskUsed2;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSpaceManager;

  @NonNull
  public final TextView tvSwitchHost;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvUserTime;

  /**
   * Several parameters share the TextView type, so the argument order in bind must match this
   * parameter order exactly; a swap still compiles and binds the wrong views.
   */
  private ActivityUserDetailManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnDeleteUser, @NonNull CheckBox cbLoginLimited,
      @NonNull CheckBox cbOutsideSpace, @NonNull FrameLayout flContainerDisk1,
      @NonNull FrameLayout flContainerDisk2, @NonNull RoundImageView ivUserIcon,
      @NonNull LinearLayout llHost, @NonNull LinearLayoutCompat llMine,
      @NonNull TextView tvDiskIndex1, @NonNull TextView tvDiskIndex2, @NonNull TextView tvDiskMax1,
      @NonNull TextView tvDiskMax2, @NonNull TextView tvDiskTotal1, @NonNull TextView tvDiskTotal2,
      @NonNull TextView tvDiskUsed1, @NonNull TextView tvDiskUsed2, @NonNull TextView tvLoginTime,
      @NonNull TextView tvOnline, @NonNull TextView tvSpaceManager, @NonNull TextView tvSwitchHost,
      @NonNull TextView tvUserNick, @NonNull TextView tvUserTime) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.cbLoginLimited = cbLoginLimited;
    this.cbOutsideSpace = cbOutsideSpace;
    this.flContainerDisk1 = flContainerDisk1;
    this.flContainerDisk2 = flContainerDisk2;
    this.ivUserIcon = ivUserIcon;
    this.llHost = llHost;
    this.llMine = llMine;
    this.tvDiskIndex1 = tvDiskIndex1;
    this.tvDiskIndex2 = tvDiskIndex2;
    this.tvDiskMax1 = tvDiskMax1;
    this.tvDiskMax2 = tvDiskMax2;
    this.tvDiskTotal1 = tvDiskTotal1;
    this.tvDiskTotal2 = tvDiskTotal2;
    this.tvDiskUsed1 = tvDiskUsed1;
    this.tvDiskUsed2 = tvDiskUsed2;
    this.tvLoginTime = tvLoginTime;
    this.tvOnline = tvOnline;
    this.tvSpaceManager = tvSpaceManager;
    this.tvSwitchHost = tvSwitchHost;
    this.tvUserNick = tvUserNick;
    this.tvUserTime = tvUserTime;
  }

  /**
   * Returns the root given to bind, narrowed from View to LinearLayoutCompat through a covariant
   * override of the interface method.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters for, so the layout
   * root's own layout attributes are dropped.
   */
  @NonNull
  public static ActivityUserDetailManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater build layout parameters of
    // the parent's type, while attaching is left to the next step so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_user_detail_manager, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from a layout that holds these ids, and each id is searched
   * among the root's descendants.
   */
  @NonNull
  public static ActivityUserDetailManagerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the field order and only the first absent id is reported, so a layout
      // missing several of these views reveals them one at a time.
      id = R.id.btn_delete_user;
      // findChildViewById casts to the requested type without checking, so an element of another
      // class under this id throws ClassCastException at this assignment instead of reaching the
      // missing view message.
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.cb_login_limited;
      CheckBox cbLoginLimited = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginLimited == null) {
        break missingId;
      }

      id = R.id.cb_outside_space;
      CheckBox cbOutsideSpace = ViewBindings.findChildViewById(rootView, id);
      if (cbOutsideSpace == null) {
        break missingId;
      }

      id = R.id.fl_container_disk1;
      FrameLayout flContainerDisk1 = ViewBindings.findChildViewById(rootView, id);
      if (flContainerDisk1 == null) {
        break missingId;
      }

      id = R.id.fl_container_disk2;
      FrameLayout flContainerDisk2 = ViewBindings.findChildViewById(rootView, id);
      if (flContainerDisk2 == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_host;
      LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
      if (llHost == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayoutCompat llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.tv_disk_index1;
      TextView tvDiskIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_disk_index2;
      TextView tvDiskIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskIndex2 == null) {
        break missingId;
      }

      id = R.id.tv_disk_max_1;
      TextView tvDiskMax1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskMax1 == null) {
        break missingId;
      }

      id = R.id.tv_disk_max_2;
      TextView tvDiskMax2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskMax2 == null) {
        break missingId;
      }

      id = R.id.tv_disk_total_1;
      TextView tvDiskTotal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskTotal1 == null) {
        break missingId;
      }

      id = R.id.tv_disk_total_2;
      TextView tvDiskTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskTotal2 == null) {
        break missingId;
      }

      id = R.id.tv_disk_used_1;
      TextView tvDiskUsed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskUsed1 == null) {
        break missingId;
      }

      id = R.id.tv_disk_used_2;
      TextView tvDiskUsed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskUsed2 == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_space_manager;
      TextView tvSpaceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceManager == null) {
        break missingId;
      }

      id = R.id.tv_switch_host;
      TextView tvSwitchHost = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchHost == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView tvUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNick == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      TextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and the root cast comes last, so a wrong root
      // class shows up only after all children are found.
      return new ActivityUserDetailManagerBinding((LinearLayoutCompat) rootView, btnDeleteUser,
          cbLoginLimited, cbOutsideSpace, flContainerDisk1, flContainerDisk2, ivUserIcon, llHost,
          llMine, tvDiskIndex1, tvDiskIndex2, tvDiskMax1, tvDiskMax2, tvDiskTotal1, tvDiskTotal2,
          tvDiskUsed1, tvDiskUsed2, tvLoginTime, tvOnline, tvSpaceManager, tvSwitchHost, tvUserNick,
          tvUserTime);
    }
    // Recovers the readable name for the id saved before the break, in package:type/entry form;
    // for example, a missing btn_delete_user is reported by its full resource name rather than as
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that guards inflation must catch that type to
    // handle a layout without a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
