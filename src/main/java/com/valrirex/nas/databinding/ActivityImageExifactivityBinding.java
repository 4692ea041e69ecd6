/*
 * Binds the activity_image_exifactivity layout, exposing a TabLayout and a RecyclerView under a
 * LinearLayoutCompat root. Both inflate overloads build the tree and pass it to bind. bind checks
 * the two children in order and constructs the binding only when both are found; otherwise it
 * throws with the missing ID's resource name.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

public final class ActivityImageExifactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout imgInfoTabLayout;

  @NonNull
  public final RecyclerView rvImageInfo;

  private ActivityImageExifactivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout imgInfoTabLayout, @NonNull RecyclerView rvImageInfo) {
    this.rootView = rootView;
    this.imgInfoTabLayout = imgInfoTabLayout;
    this.rvImageInfo = rvImageInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageExifactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageExifactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. Attaching is a
    // separate step, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.activity_image_exifactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageExifactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID currently being searched. If img_info_tab_layout is missing, the exception
    // names it and rv_image_info is never looked up.
    missingId: {
      id = R.id.img_info_tab_layout;
      TabLayout imgInfoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoTabLayout == null) {
        break missingId;
      }

      id = R.id.rv_image_info;
      RecyclerView rvImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvImageInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivityImageExifactivityBinding((LinearLayoutCompat) rootView, imgInfoTabLayout,
          rvImageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
