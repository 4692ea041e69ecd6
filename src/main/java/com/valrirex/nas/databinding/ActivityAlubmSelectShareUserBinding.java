/*
 * Binds the activity_alubm_select_share_user layout, rooted at a ConstraintLayout, to typed
 * fields: a FrameLayout, a RecyclerView, a TextView and a nested IncludeToolbarLayoutBinding for
 * the included toolbar. inflate inflates the layout and hands the root to bind. bind looks up the
 * children one after another and constructs the object only when all four are found. The toolbar's
 * own children are reached through toolbarShareType, not through this class.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAlubmSelectShareUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAddConfirm;

  @NonNull
  public final RecyclerView rvShareUser;

  @NonNull
  public final IncludeToolbarLayoutBinding toolbarShareType;

  @NonNull
  public final TextView tvAddConfirm;

  private ActivityAlubmSelectShareUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAddConfirm, @NonNull RecyclerView rvShareUser,
      @NonNull IncludeToolbarLayoutBinding toolbarShareType, @NonNull TextView tvAddConfirm) {
    this.rootView = rootView;
    this.flAddConfirm = flAddConfirm;
    this.rvShareUser = rvShareUser;
    this.toolbarShareType = toolbarShareType;
    this.tvAddConfirm = tvAddConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlubmSelectShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlubmSelectShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, the root is added
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_alubm_select_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlubmSelectShareUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its ID and breaks out of this block. For example, if
    // tv_add_confirm alone is absent, the first three checks pass, id becomes R.id.tv_add_confirm,
    // and the exception names that resource.
    missingId: {
      FrameLayout flAddConfirm = ViewBindings.findChildViewById(rootView, R.id.fl_add_confirm);
      if (flAddConfirm == null) {
        id = R.id.fl_add_confirm;
        break missingId;
      }

      RecyclerView rvShareUser = ViewBindings.findChildViewById(rootView, R.id.rv_share_user);
      if (rvShareUser == null) {
        id = R.id.rv_share_user;
        break missingId;
      }

      View toolbarShareType = ViewBindings.findChildViewById(rootView, R.id.toolbar_share_type);
      if (toolbarShareType == null) {
        id = R.id.toolbar_share_type;
        break missingId;
      }
      // The nested bind runs before tv_add_confirm is checked, so any failure it raises comes
      // first.
      IncludeToolbarLayoutBinding binding_toolbarShareType = IncludeToolbarLayoutBinding.bind(toolbarShareType);

      TextView tvAddConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_add_confirm);
      if (tvAddConfirm == null) {
        id = R.id.tv_add_confirm;
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAlubmSelectShareUserBinding((ConstraintLayout) rootView, flAddConfirm,
          rvShareUser, binding_toolbarShareType, tvAddConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
