/*
 * Binds twelve child views of the activity_ftpset layout, under a LinearLayoutCompat root, to
 * public final fields. Callers inflate through either inflate overload, which hands the new root
 * to bind, or call bind on a root they already have. bind checks each id in a fixed order, from
 * cb_ftp_switch to tv_title, and builds the binding only when every view is present. If one is
 * absent, it throws a NullPointerException naming the first missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityFtpsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbFtpSwitch;

  @NonNull
  public final LinearLayout llAfp;

  @NonNull
  public final LinearLayout llSharePath;

  @NonNull
  public final RecyclerView rvFtpSet;

  @NonNull
  public final TextView tvAddrWin;

  @NonNull
  public final TextView tvAddrWinCopy;

  @NonNull
  public final TextView tvDeleteTip;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvOpenTip;

  @NonNull
  public final TextView tvRedTip;

  @NonNull
  public final TextView tvSharePath;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found every view non-null.
   */
  private ActivityFtpsetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbFtpSwitch, @NonNull LinearLayout llAfp,
      @NonNull LinearLayout llSharePath, @NonNull RecyclerView rvFtpSet,
      @NonNull TextView tvAddrWin, @NonNull TextView tvAddrWinCopy,
      @NonNull TextView tvDeleteTip, @NonNull TextView tvLoginOut, @NonNull TextView tvOpenTip,
      @NonNull TextView tvRedTip, @NonNull TextView tvSharePath, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFtpSwitch = cbFtpSwitch;
    this.llAfp = llAfp;
    this.llSharePath = llSharePath;
    this.rvFtpSet = rvFtpSet;
    this.tvAddrWin = tvAddrWin;
    this.tvAddrWinCopy = tvAddrWinCopy;
    this.tvDeleteTip = tvDeleteTip;
    this.tvLoginOut = tvLoginOut;
    this.tvOpenTip = tvOpenTip;
    this.tvRedTip = tvRedTip;
    this.tvSharePath = tvSharePath;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root given to bind, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent contributes layout params only. When
   * attachToParent is true, the view is added with addView, so a true value needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityFtpsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ftpset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpsetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On the first lookup that returns null, control breaks here to the exception code, with id
    // set to the view not found. For example, if cb_ftp_switch, ll_afp and ll_share_path are
    // present but rv_ftp_set is not, id is R.id.rv_ftp_set, and the eight views after it are not
    // searched.
    missingId: {
      id = R.id.cb_ftp_switch;
      CheckBox cbFtpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbFtpSwitch == null) {
        break missingId;
      }

      id = R.id.ll_afp;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view with this id of an unrelated type throws ClassCastException rather than returning
      // null.
      LinearLayout llAfp = ViewBindings.findChildViewById(rootView, id);
      if (llAfp == null) {
        break missingId;
      }

      id = R.id.ll_share_path;
      LinearLayout llSharePath = ViewBindings.findChildViewById(rootView, id);
      if (llSharePath == null) {
        break missingId;
      }

      id = R.id.rv_ftp_set;
      RecyclerView rvFtpSet = ViewBindings.findChildViewById(rootView, id);
      if (rvFtpSet == null) {
        break missingId;
      }

      id = R.id.tv_addr_win;
      TextView tvAddrWin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrWin == null) {
        break missingId;
      }

      id = R.id.tv_addr_win_copy;
      TextView tvAddrWinCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrWinCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete_tip;
      TextView tvDeleteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_open_tip;
      TextView tvOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTip == null) {
        break missingId;
      }

      id = R.id.tv_red_tip;
      TextView tvRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTip == null) {
        break missingId;
      }

      id = R.id.tv_share_path;
      TextView tvSharePath = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast to LinearLayoutCompat throws
      // ClassCastException for any other root type.
      return new ActivityFtpsetBinding((LinearLayoutCompat) rootView, cbFtpSwitch, llAfp,
          llSharePath, rvFtpSet, tvAddrWin, tvAddrWinCopy, tvDeleteTip, tvLoginOut, tvOpenTip,
          tvRedTip, tvSharePath, tvTitle);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
