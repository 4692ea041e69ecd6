/*
 * Inflates or wraps the fragment_home layout and exposes twenty-six of its child views as typed
 * final fields, with the FrameLayout root returned by getRoot. Both inflate overloads end in bind.
 * bind looks up each required id below the root in alphabetical order of the id names and stops at
 * the first absence with a NullPointerException. Construction is private to bind, so a returned
 * binding has every field set, and each final field keeps pointing at the same view for the
 * binding's life.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the same view object bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final SwipeRefreshLayout homeRefresh;

  @NonNull
  public final ImageView ivDevNext;

  /**
   * Declared as FrameLayout, as are ivUpDown and tvSearch. bind looks each one up with that type,
   * so the view with this id must be a FrameLayout or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ivMsg;

  @NonNull
  public final ImageView ivOpenClose;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final FrameLayout ivUpDown;

  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * rvLastest and rvModule are found by bind but given no adapter or listener there; that setup is
   * left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvLastest;

  @NonNull
  public final RecyclerView rvModule;

  /**
   * Typed AppCompatSeekBar, so the view with id seekbar_disk must be that class or a subclass of
   * it for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatSeekBar seekbarDisk;

  @NonNull
  public final TextView tvClearLast;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDiskSize;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final FrameLayout tvSearch;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTypeFile;

  @NonNull
  public final TextView tvTypeMusic;

  @NonNull
  public final TextView tvTypePic;

  @NonNull
  public final TextView tvTypeVideo;

  @NonNull
  public final TextView tvUserNameRole;

  /**
   * Private and called only from bind; its twenty-seven parameters come root first, then in the
   * same order as the lookups.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView floatingButton,
      @NonNull SwipeRefreshLayout homeRefresh, @NonNull ImageView ivDevNext,
      @NonNull FrameLayout ivMsg, @NonNull ImageView ivOpenClose, @NonNull ImageView ivScan,
      @NonNull FrameLayout ivUpDown, @NonNull RelativeLayout rlUserInfo,
      @NonNull RecyclerView rvLastest, @NonNull RecyclerView rvModule,
      @NonNull AppCompatSeekBar seekbarDisk, @NonNull TextView tvClearLast,
      @NonNull TextView tvClock, @NonNull TextView tvDevName, @NonNull TextView tvDiskSize,
      @NonNull TextView tvEmpty, @NonNull TextView tvMsgCount, @NonNull TextView tvNoMore,
      @NonNull TextView tvOnline, @NonNull FrameLayout tvSearch, @NonNull TextView tvTaskState,
      @NonNull TextView tvTypeFile, @NonNull TextView tvTypeMusic, @NonNull TextView tvTypePic,
      @NonNull TextView tvTypeVideo, @NonNull TextView tvUserNameRole) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.homeRefresh = homeRefresh;
    this.ivDevNext = ivDevNext;
    this.ivMsg = ivMsg;
    this.ivOpenClose = ivOpenClose;
    this.ivScan = ivScan;
    this.ivUpDown = ivUpDown;
    this.rlUserInfo = rlUserInfo;
    this.rvLastest = rvLastest;
    this.rvModule = rvModule;
    this.seekbarDisk = seekbarDisk;
    this.tvClearLast = tvClearLast;
    this.tvClock = tvClock;
    this.tvDevName = tvDevName;
    this.tvDiskSize = tvDiskSize;
    this.tvEmpty = tvEmpty;
    this.tvMsgCount = tvMsgCount;
    this.tvNoMore = tvNoMore;
    this.tvOnline = tvOnline;
    this.tvSearch = tvSearch;
    this.tvTaskState = tvTaskState;
    this.tvTypeFile = tvTypeFile;
    this.tvTypeMusic = tvTypeMusic;
    this.tvTypePic = tvTypePic;
    this.tvTypeVideo = tvTypeVideo;
    this.tvUserNameRole = tvUserNameRole;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params and never lets it attach, so the returned
   * root is the layout itself. With attachToParent true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from fragment_home, or any FrameLayout whose subtree carries all
   * twenty-six ids; it does no inflating itself.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup; the value left in it when control leaves the block identifies
    // the view that failed.
    int id;
    // Each break jumps past the return to the error path. Because lookups run in alphabetical id
    // order, when tv_clock and tv_online are both absent the exception names tv_clock, the first
    // one tried, and tv_online is never searched.
    missingId: {
      id = R.id.floating_button;
      ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_dev_next;
      ImageView ivDevNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDevNext == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      FrameLayout ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_open_close;
      ImageView ivOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenClose == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      FrameLayout ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_lastest;
      RecyclerView rvLastest = ViewBindings.findChildViewById(rootView, id);
      if (rvLastest == null) {
        break missingId;
      }

      id = R.id.rv_module;
      RecyclerView rvModule = ViewBindings.findChildViewById(rootView, id);
      if (rvModule == null) {
        break missingId;
      }

      id = R.id.seekbar_disk;
      AppCompatSeekBar seekbarDisk = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDisk == null) {
        break missingId;
      }

      id = R.id.tv_clear_last;
      TextView tvClearLast = ViewBindings.findChildViewById(rootView, id);
      if (tvClearLast == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_disk_size;
      TextView tvDiskSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskSize == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_search;
      FrameLayout tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tv_type_file;
      TextView tvTypeFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFile == null) {
        break missingId;
      }

      id = R.id.tv_type_music;
      TextView tvTypeMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMusic == null) {
        break missingId;
      }

      id = R.id.tv_type_pic;
      TextView tvTypePic = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePic == null) {
        break missingId;
      }

      id = R.id.tv_type_video;
      TextView tvTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeVideo == null) {
        break missingId;
      }

      id = R.id.tv_user_name_role;
      TextView tvUserNameRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameRole == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a FrameLayout. It runs after all lookups, so a wrong
      // root type shows up as ClassCastException only once every child has been found.
      return new FragmentHomeBinding((FrameLayout) rootView, floatingButton, homeRefresh, ivDevNext,
          ivMsg, ivOpenClose, ivScan, ivUpDown, rlUserInfo, rvLastest, rvModule, seekbarDisk,
          tvClearLast, tvClock, tvDevName, tvDiskSize, tvEmpty, tvMsgCount, tvNoMore, tvOnline,
          tvSearch, tvTaskState, tvTypeFile, tvTypeMusic, tvTypePic, tvTypeVideo, tvUserNameRole);
    }
    // Maps the last attempted id to its resource name, such as "com.valrirex.nas:id/tv_clock", so
    // the failure points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
