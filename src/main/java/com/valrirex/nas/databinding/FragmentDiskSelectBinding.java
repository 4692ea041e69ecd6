/*
 * Binds fragment_disk_select, a FrameLayout root holding a LinearLayoutCompat, a RecyclerView and
 * a TextView, all three required. inflate builds the tree and defers to bind, which looks each id
 * up once and throws a NullPointerException naming the first one it cannot find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentDiskSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llList;

  @NonNull
  public final RecyclerView rvSelectPath;

  @NonNull
  public final TextView tvStoreEmpty;

  private FragmentDiskSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llList, @NonNull RecyclerView rvSelectPath,
      @NonNull TextView tvStoreEmpty) {
    this.rootView = rootView;
    this.llList = llList;
    this.rvSelectPath = rvSelectPath;
    this.tvStoreEmpty = tvStoreEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiskSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiskSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disk_select, parent, false);
    if (attachToParent) {
      // The view is added by hand because the inflater call keeps attachToRoot false so that it
      // returns the inflated root; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiskSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_list;
      LinearLayoutCompat llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.rv_select_path;
      RecyclerView rvSelectPath = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPath == null) {
        break missingId;
      }

      id = R.id.tv_store_empty;
      TextView tvStoreEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreEmpty == null) {
        break missingId;
      }

      // The (FrameLayout) cast assumes the layout's root element type; bind on a view with another
      // root type passes all three lookups and then fails with ClassCastException.
      return new FragmentDiskSelectBinding((FrameLayout) rootView, llList, rvSelectPath,
          tvStoreEmpty);
    }
    // For example, with ll_list and rv_select_path present but tv_store_empty absent, id is
    // R.id.tv_store_empty and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
