/*
 * Binds the message notification layout: a RecyclerView, a TabLayout and a FrameLayout named
 * tvEmpty under a LinearLayoutCompat root. inflate builds the tree from
 * R.layout.activity_message_notify. bind requires all three ids to be found before it constructs
 * the binding, and throws otherwise.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

public final class ActivityMessageNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TabLayout tabMessage;

  /**
   * Despite the tv prefix this field is a FrameLayout, as both its declaration and the lookup in
   * bind use that type.
   */
  @NonNull
  public final FrameLayout tvEmpty;

  private ActivityMessageNotifyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvMessage, @NonNull TabLayout tabMessage,
      @NonNull FrameLayout tvEmpty) {
    this.rootView = rootView;
    this.rvMessage = rvMessage;
    this.tabMessage = tabMessage;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaks out at the first null lookup with its id kept, so a layout without tab_message is
    // reported by that name and tv_empty is never searched for.
    missingId: {
      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tab_message;
      TabLayout tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      FrameLayout tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityMessageNotifyBinding((LinearLayoutCompat) rootView, rvMessage, tabMessage,
          tvEmpty);
    }
    // Reached only by break; the id is turned into its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
