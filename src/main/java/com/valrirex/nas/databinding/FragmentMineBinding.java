/*
 * Inflates or wraps the fragment_mine layout, whose root is a ConstraintLayout, and exposes seven
 * child views as typed final fields. Both inflate overloads route to bind. bind finds each id
 * below the root in a fixed order and throws a NullPointerException naming the first one it cannot
 * find, so only a full set of views produces an instance.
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
import com.valrirex.nas.widget.RoundImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot returns that type and bind's cast needs the layout root to
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUser;

  /**
   * Typed as RoundImageView, so the view with id riv_user must be that class for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final RoundImageView rivUser;

  @NonNull
  public final RecyclerView rvMyModules;

  @NonNull
  public final RecyclerView rvMySet;

  @NonNull
  public final TextView tvDeviceNick;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvUserRole;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flUser,
      @NonNull RoundImageView rivUser, @NonNull RecyclerView rvMyModules,
      @NonNull RecyclerView rvMySet, @NonNull TextView tvDeviceNick, @NonNull TextView tvUserNick,
      @NonNull TextView tvUserRole) {
    this.rootView = rootView;
    this.flUser = flUser;
    this.rivUser = rivUser;
    this.rvMyModules = rvMyModules;
    this.rvMySet = rvMySet;
    this.tvDeviceNick = tvDeviceNick;
    this.tvUserNick = tvUserNick;
    this.tvUserRole = tvUserRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by hand below, so the returned view is
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the resource name in the thrown message is the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.fl_user;
      FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.riv_user;
      RoundImageView rivUser = ViewBindings.findChildViewById(rootView, id);
      if (rivUser == null) {
        break missingId;
      }

      id = R.id.rv_my_modules;
      RecyclerView rvMyModules = ViewBindings.findChildViewById(rootView, id);
      if (rvMyModules == null) {
        break missingId;
      }

      id = R.id.rv_my_set;
      RecyclerView rvMySet = ViewBindings.findChildViewById(rootView, id);
      if (rvMySet == null) {
        break missingId;
      }

      id = R.id.tv_device_nick;
      TextView tvDeviceNick = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNick == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView tvUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNick == null) {
        break missingId;
      }

      id = R.id.tv_user_role;
      TextView tvUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRole == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, flUser, rivUser, rvMyModules,
          rvMySet, tvDeviceNick, tvUserNick, tvUserRole);
    }
    // Converts the failing numeric id to its full resource name for the message, for example the
    // package-qualified name of rv_my_set if that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
