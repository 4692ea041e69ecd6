/*
 * Maps the activity_storage_space_detail layout to a list, a ColorSeekBar from the app's own
 * widget package, and two text views under a LinearLayoutCompat root. The inflate overloads
 * produce the tree and pass its root to bind, which checks the four required ids in order. A
 * binding is returned only when all four exist; otherwise a NullPointerException names the first
 * missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.ColorSeekBar;

public final class ActivityStorageSpaceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFileType;

  @NonNull
  public final ColorSeekBar seekbarDisk;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView tvSpaceSize;

  private ActivityStorageSpaceDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFileType, @NonNull ColorSeekBar seekbarDisk,
      @NonNull TextView tvSpaceName, @NonNull TextView tvSpaceSize) {
    this.rootView = rootView;
    this.rvFileType = rvFileType;
    this.seekbarDisk = seekbarDisk;
    this.tvSpaceName = tvSpaceName;
    this.tvSpaceSize = tvSpaceSize;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageSpaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_storage_space_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that tree has all four ids beneath
   * rootView and the root itself is a LinearLayoutCompat.
   */
  @NonNull
  public static ActivityStorageSpaceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_file_type;
      RecyclerView rvFileType = ViewBindings.findChildViewById(rootView, id);
      if (rvFileType == null) {
        break missingId;
      }

      id = R.id.seekbar_disk;
      // The result is assigned straight to a ColorSeekBar, so the view with this id must be that
      // class or a subclass, or a ClassCastException follows.
      ColorSeekBar seekbarDisk = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDisk == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_space_size;
      TextView tvSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceSize == null) {
        break missingId;
      }

      // Only reached after all four lookups return views, which is why the constructor can trust
      // its arguments.
      return new ActivityStorageSpaceDetailBinding((LinearLayoutCompat) rootView, rvFileType,
          seekbarDisk, tvSpaceName, tvSpaceSize);
    }
    // id holds the last attempted id here. For example, it is R.id.tv_space_name if only that view
    // was absent, and its readable name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
