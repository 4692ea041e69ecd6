/*
 * Gives typed access to the three child views of the item_file_type_image_video layout under a
 * LinearLayout root: a RecyclerView and two text views. Both inflate overloads build the view tree
 * and end in bind. bind looks each child up in declaration order and either builds the holder or
 * throws a NullPointerException naming the first missing ID. The RecyclerView reference is only
 * stored here; no adapter or layout manager is set on it.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemFileTypeImageVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final TextView tvFileData;

  @NonNull
  public final TextView tvFileSelect;

  /**
   * Private; bind calls it only after all three lookups returned non-null views.
   */
  private ItemFileTypeImageVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemList, @NonNull TextView tvFileData,
      @NonNull TextView tvFileSelect) {
    this.rootView = rootView;
    this.rvItemList = rvItemList;
    this.tvFileData = tvFileData;
    this.tvFileSelect = tvFileSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTypeImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTypeImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams; the view is added to it only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_file_type_image_video, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTypeImageVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view; for
    // example, if rv_item_list exists but tv_file_data does not, the error names tv_file_data even
    // when tv_file_select is also absent.
    missingId: {
      id = R.id.rv_item_list;
      // If the view with this ID is not a RecyclerView, the generic result fails with
      // ClassCastException on assignment rather than taking the missing-view path.
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tv_file_data;
      TextView tvFileData = ViewBindings.findChildViewById(rootView, id);
      if (tvFileData == null) {
        break missingId;
      }

      id = R.id.tv_file_select;
      TextView tvFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSelect == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout.
      return new ItemFileTypeImageVideoBinding((LinearLayout) rootView, rvItemList, tvFileData,
          tvFileSelect);
    }
    // Reports the failed ID by its full resource name, such as com.valrirex.nas:id/rv_item_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
