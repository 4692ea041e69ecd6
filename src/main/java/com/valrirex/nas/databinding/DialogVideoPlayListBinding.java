/*
 * Wraps the inflated dialog_video_play_list layout, keeping its LinearLayout root and its two
 * required children, a RecyclerView and a TabLayout, in final fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which resolves each child once and either
 * builds the holder or throws if an id is absent.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

public final class DialogVideoPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TabLayout tabList;

  private DialogVideoPlayListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPlayList, @NonNull TabLayout tabList) {
    this.rootView = rootView;
    this.rvPlayList = rvPlayList;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here because LayoutInflater.inflate would otherwise return parent
    // rather than the layout's own root; parent is still used to build the root's LayoutParams,
    // and the manual add below means passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_video_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPlayListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path,
    // while id still holds the id that was being looked up.
    missingId: {
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tab_list;
      TabLayout tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      return new DialogVideoPlayListBinding((LinearLayout) rootView, rvPlayList, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
