/*
 * Holds typed references to the views of the activity_search_dev layout so callers reach them as
 * fields instead of by id lookups. Both inflate methods inflate that layout and hand the new root
 * to bind, and bind can also be called directly on a view already inflated from it. bind looks up
 * every required id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. All fields are final and set once, so a binding describes one view tree for
 * its whole life.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivitySearchDevBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to
   * LinearLayoutCompat, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnQr;

  /**
   * Binding of the included toolbar layout rather than a plain view; the views inside the include
   * are reached through its own fields.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding devToolbar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final LinearLayoutCompat llScan;

  @NonNull
  public final RecyclerView rvDev;

  @NonNull
  public final TextView tvScanTip1;

  @NonNull
  public final TextView tvScanTip2;

  private ActivitySearchDevBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnAgain,
      @NonNull Button btnQr, @NonNull IncludeToolbarLayoutBinding devToolbar,
      @NonNull ImageView ivSearch, @NonNull LinearLayoutCompat llBtn,
      @NonNull LinearLayoutCompat llScan, @NonNull RecyclerView rvDev,
      @NonNull TextView tvScanTip1, @NonNull TextView tvScanTip2) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnQr = btnQr;
    this.devToolbar = devToolbar;
    this.ivSearch = ivSearch;
    this.llBtn = llBtn;
    this.llScan = llScan;
    this.rvDev = rvDev;
    this.tvScanTip1 = tvScanTip1;
    this.tvScanTip2 = tvScanTip2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with a non-null parent the inflater then only borrows its
    // layout params and returns the inflated root, not the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_search_dev, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDevBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_again;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      Button btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }
      // The include is first found as a plain View, so a missing include is reported under its own
      // id before its inner views are bound.
      IncludeToolbarLayoutBinding binding_devToolbar = IncludeToolbarLayoutBinding.bind(devToolbar);

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayoutCompat llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayoutCompat llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.rv_dev;
      RecyclerView rvDev = ViewBindings.findChildViewById(rootView, id);
      if (rvDev == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip_1;
      TextView tvScanTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip1 == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip_2;
      TextView tvScanTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip2 == null) {
        break missingId;
      }

      return new ActivitySearchDevBinding((LinearLayoutCompat) rootView, btnAgain, btnQr,
          binding_devToolbar, ivSearch, llBtn, llScan, rvDev, tvScanTip1, tvScanTip2);
    }
    // With btn_again and rv_dev both absent, the first break leaves id at R.id.btn_again, so only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
