/*
 * Binds the item_secret_space_manager layout: a ConstraintLayout root with an AppCompatSeekBar and
 * three TextViews. Both inflate overloads create the root and call bind. bind resolves the four
 * children in order and builds the binding through the private constructor. A missing child throws
 * a NullPointerException naming the first absent id, so a returned binding always has all four
 * fields set.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemSecretSpaceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekbarDisk;

  @NonNull
  public final TextView tvSpaceMode;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView tvUsedRate;

  private ItemSecretSpaceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar seekbarDisk, @NonNull TextView tvSpaceMode,
      @NonNull TextView tvSpaceName, @NonNull TextView tvUsedRate) {
    this.rootView = rootView;
    this.seekbarDisk = seekbarDisk;
    this.tvSpaceMode = tvSpaceMode;
    this.tvSpaceName = tvSpaceName;
    this.tvUsedRate = tvUsedRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecretSpaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form gives a detached root with only the layout params the inflater can build
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecretSpaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives parent-based layout params without attaching. Attaching is
    // left to the check below, which calls addView on parent and so fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_secret_space_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecretSpaceManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is seekbar_disk, tv_space_mode, tv_space_name, tv_used_rate. If the seek bar is found
    // but tv_space_mode is missing, id is R.id.tv_space_mode at the break, and the last two are
    // never searched.
    missingId: {
      id = R.id.seekbar_disk;
      AppCompatSeekBar seekbarDisk = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDisk == null) {
        break missingId;
      }

      id = R.id.tv_space_mode;
      TextView tvSpaceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceMode == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_used_rate;
      TextView tvUsedRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedRate == null) {
        break missingId;
      }

      // Every lookup passed. The cast needs the root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemSecretSpaceManagerBinding((ConstraintLayout) rootView, seekbarDisk, tvSpaceMode,
          tvSpaceName, tvUsedRate);
    }
    // The id left after the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
