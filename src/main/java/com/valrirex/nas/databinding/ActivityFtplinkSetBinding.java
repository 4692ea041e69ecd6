/*
 * Binds the four EditText fields of the activity_ftplink_set layout, whose root is a
 * LinearLayoutCompat. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each field in turn and throws, naming the first id it cannot find, before any binding
 * is created.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityFtplinkSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText idelTimeOut;

  @NonNull
  public final EditText loginTimeOut;

  @NonNull
  public final EditText maxLink;

  @NonNull
  public final EditText netRate;

  /**
   * Private; only bind calls it, after confirming all four views exist.
   */
  private ActivityFtplinkSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText idelTimeOut, @NonNull EditText loginTimeOut, @NonNull EditText maxLink,
      @NonNull EditText netRate) {
    this.rootView = rootView;
    this.idelTimeOut = idelTimeOut;
    this.loginTimeOut = loginTimeOut;
    this.maxLink = maxLink;
    this.netRate = netRate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtplinkSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly: parent only lends layout params, and addView attaches
   * afterwards if asked. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityFtplinkSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ftplink_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtplinkSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block exits early on the first null result with id still naming that view. For
    // example, if max_link is missing, id_time_out-style lookups before it have succeeded, id
    // equals R.id.max_link, and net_rate is never searched.
    missingId: {
      id = R.id.idel_time_out;
      EditText idelTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (idelTimeOut == null) {
        break missingId;
      }

      id = R.id.login_time_out;
      EditText loginTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (loginTimeOut == null) {
        break missingId;
      }

      id = R.id.max_link;
      EditText maxLink = ViewBindings.findChildViewById(rootView, id);
      if (maxLink == null) {
        break missingId;
      }

      id = R.id.net_rate;
      EditText netRate = ViewBindings.findChildViewById(rootView, id);
      if (netRate == null) {
        break missingId;
      }

      // Reached only with all four views found. The root is cast to LinearLayoutCompat and throws
      // ClassCastException if it is another type.
      return new ActivityFtplinkSetBinding((LinearLayoutCompat) rootView, idelTimeOut, loginTimeOut,
          maxLink, netRate);
    }
    // The missing id is resolved to its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
