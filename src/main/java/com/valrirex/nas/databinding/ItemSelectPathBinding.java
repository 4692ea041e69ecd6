/*
 * Binds the item_select_path layout: a FrameLayout root holding a SeekBar and two TextViews.
 * inflate creates the root and passes it to bind. bind finds each child in turn and calls the
 * private constructor only when all three are present, so an instance never carries a null view.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemSelectPathBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar sbDiskUsed;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvDiskSize;

  private ItemSelectPathBinding(@NonNull FrameLayout rootView, @NonNull SeekBar sbDiskUsed,
      @NonNull TextView tvDiskName, @NonNull TextView tvDiskSize) {
    this.rootView = rootView;
    this.sbDiskUsed = sbDiskUsed;
    this.tvDiskName = tvDiskName;
    this.tvDiskSize = tvDiskSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPathBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout params here. The root is added to parent below just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPathBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The SeekBar is checked first, then tv_disk_name and tv_disk_size. If only tv_disk_size is
    // missing, id ends as R.id.tv_disk_size after the first two lookups succeed.
    missingId: {
      id = R.id.sb_disk_used;
      SeekBar sbDiskUsed = ViewBindings.findChildViewById(rootView, id);
      if (sbDiskUsed == null) {
        break missingId;
      }

      id = R.id.tv_disk_name;
      TextView tvDiskName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskName == null) {
        break missingId;
      }

      id = R.id.tv_disk_size;
      TextView tvDiskSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskSize == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSelectPathBinding((FrameLayout) rootView, sbDiskUsed, tvDiskName, tvDiskSize);
    }
    // getResourceName gives the failing id as package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
