/*
 * Binds the single Button btnLink of the activity_host_first_bind layout, under a
 * LinearLayoutCompat root. Both inflate overloads inflate the layout and pass the root to bind.
 * bind builds the binding only when btn_link is found, and otherwise throws an exception naming
 * that id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityHostFirstBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnLink;

  /**
   * Private; instances come only from bind, after btnLink is found non-null.
   */
  private ActivityHostFirstBindBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnLink) {
    this.rootView = rootView;
    this.btnLink = btnLink;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostFirstBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; attaching is done by addView afterwards, so a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityHostFirstBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_host_first_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostFirstBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With a single lookup, a break here always means btn_link was not found, and id holds
    // R.id.btn_link.
    missingId: {
      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityHostFirstBindBinding((LinearLayoutCompat) rootView, btnLink);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
