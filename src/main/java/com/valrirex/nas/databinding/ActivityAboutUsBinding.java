/*
 * Turns the about-us layout into an object that holds its root and its required child views, so an
 * activity reads fields instead of searching the tree each time. Both inflate overloads end in
 * bind. bind looks up every child under the given root and then either builds the binding or
 * throws, naming the first child it could not find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Binds R.layout.activity_about_us: the service agreement and privacy policy rows and the current
 * version text.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llProtcol;

  @NonNull
  public final TextView tvNewestVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llPrivate, @NonNull LinearLayout llProtcol,
      @NonNull TextView tvNewestVersion) {
    this.rootView = rootView;
    this.llPrivate = llPrivate;
    this.llProtcol = llProtcol;
    this.tvNewestVersion = tvNewestVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attaching is what keeps the addView branch below from running
    // on null. Without a parent, the root's own layout attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the view returned is the layout's own root rather than
    // parent, which is what bind needs. A given parent still supplies layout parameters, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the missing view.
    // For example, with ll_private present but ll_protcol absent, the search stops at the second
    // step and the message ends in the resource name of ll_protcol.
    missingId: {
      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.ll_protcol;
      LinearLayout llProtcol = ViewBindings.findChildViewById(rootView, id);
      if (llProtcol == null) {
        break missingId;
      }

      id = R.id.tv_newest_version;
      TextView tvNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayoutCompat) rootView, llPrivate, llProtcol,
          tvNewestVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
