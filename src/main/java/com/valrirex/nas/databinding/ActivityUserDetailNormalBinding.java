/*
 * Gives typed access to the views of the normal user detail layout, built the same way as the
 * manager variant. An inflate overload builds the tree from the layout resource, and bind looks up
 * each child by id in field order, constructing the binding only when all are found. Compared with
 * the manager binding, it lacks the delete button, both check boxes, tvSpaceManager and
 * tvSwitchHost, and it adds tvUserMaxSpace and tvUserUsedSpace. A missing child stops binding with
 * a NullPointerException that carries the resource name of the first absent id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Because most field names match the manager binding, code moving between the two must check
 * types: llMine differs, and several fields exist in only one of them.
 */
public final class ActivityUserDetailNormalBinding implements ViewBinding {
  /**
   * Must be a LinearLayoutCompat, since bind casts the root to this class once all child lookups
   * succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flContainerDisk1;

  @NonNull
  public final FrameLayout flContainerDisk2;

  @NonNull
  public final RoundImageView ivUserIcon;

  @NonNull
  public final LinearLayout llHost;

  /**
   * A plain LinearLayout here, whereas the manager binding declares the same field as
   * LinearLayoutCompat; if the layout element's class changes, this type must follow, or the
   * unchecked lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llMine;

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
  public final TextView tvUserMaxSpace;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvUserTime;

  @NonNull
  public final TextView tvUserUsedSpace;

  /**
   * Private, so bind is the only way to obtain an instance; arguments must arrive in this order,
   * because many share the TextView type and a swap would still compile.
   */
  private ActivityUserDetailNormalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flContainerDisk1, @NonNull FrameLayout flContainerDisk2,
      @NonNull RoundImageView ivUserIcon, @NonNull LinearLayout llHost,
      @NonNull LinearLayout llMine, @NonNull TextView tvDiskIndex1, @NonNull TextView tvDiskIndex2,
      @NonNull TextView tvDiskMax1, @NonNull TextView tvDiskMax2, @NonNull TextView tvDiskTotal1,
      @NonNull TextView tvDiskTotal2, @NonNull TextView tvDiskUsed1, @NonNull TextView tvDiskUsed2,
      @NonNull TextView tvLoginTime, @NonNull TextView tvOnline, @NonNull TextView tvUserMaxSpace,
      @NonNull TextView tvUserNick, @NonNull TextView tvUserTime,
      @NonNull TextView tvUserUsedSpace) {
    this.rootView = rootView;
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
    this.tvUserMaxSpace = tvUserMaxSpace;
    this.tvUserNick = tvUserNick;
    this.tvUserTime = tvUserTime;
    this.tvUserUsedSpace = tvUserUsedSpace;
  }

  /**
   * Exposes the root captured by bind, narrowed to LinearLayoutCompat by a covariant override.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so with no parent the layout root gets no parent-specific layout parameters
   * until it is added to a container.
   */
  @NonNull
  public static ActivityUserDetailNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides creation of layout parameters here, and attaching is done separately
    // below so the root is not added twice.
    View root = inflater.inflate(R.layout.activity_user_detail_normal, parent, false);
    // A true flag with a null parent fails on addView, so a null parent suits only detached
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, as long as it contains every id below, because lookups
   * search the root's descendants.
   */
  @NonNull
  public static ActivityUserDetailNormalBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The check order decides which missing view is named when several are absent: the earliest
      // in this sequence wins.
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
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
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

      // tvUserMaxSpace and tvUserUsedSpace are looked up only here and not in the manager binding,
      // so the normal layout must define both.
      id = R.id.tv_user_max_space;
      TextView tvUserMaxSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMaxSpace == null) {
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

      id = R.id.tv_user_used_space;
      TextView tvUserUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUsedSpace == null) {
        break missingId;
      }

      // Every local is non-null by this point, and the cast of the root is the last step that can
      // fail.
      return new ActivityUserDetailNormalBinding((LinearLayoutCompat) rootView, flContainerDisk1,
          flContainerDisk2, ivUserIcon, llHost, llMine, tvDiskIndex1, tvDiskIndex2, tvDiskMax1,
          tvDiskMax2, tvDiskTotal1, tvDiskTotal2, tvDiskUsed1, tvDiskUsed2, tvLoginTime, tvOnline,
          tvUserMaxSpace, tvUserNick, tvUserTime, tvUserUsedSpace);
    }
    // Converts the id saved before the break into its full resource name for the message; for
    // example, an absent tv_user_used_space is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
