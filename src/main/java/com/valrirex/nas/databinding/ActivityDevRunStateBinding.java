/*
 * Wraps the activity_dev_run_state layout, binding its LinearLayoutCompat root to one RecyclerView
 * and seven TextViews located by id. inflate produces the view tree, and bind collects the eight
 * children in a fixed order, constructing the binding only after every one is found. Callers keep
 * the returned object to reach these views and attach getRoot() to the screen.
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

public final class ActivityDevRunStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvDiskState;

  @NonNull
  public final TextView tvCpuUsed;

  @NonNull
  public final TextView tvCupTemp;

  @NonNull
  public final TextView tvFanRate;

  @NonNull
  public final TextView tvFlashSize;

  @NonNull
  public final TextView tvFlashUsed;

  @NonNull
  public final TextView tvNetDownload;

  @NonNull
  public final TextView tvNetUpload;

  private ActivityDevRunStateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvDiskState, @NonNull TextView tvCpuUsed, @NonNull TextView tvCupTemp,
      @NonNull TextView tvFanRate, @NonNull TextView tvFlashSize, @NonNull TextView tvFlashUsed,
      @NonNull TextView tvNetDownload, @NonNull TextView tvNetUpload) {
    this.rootView = rootView;
    this.rvDiskState = rvDiskState;
    this.tvCpuUsed = tvCpuUsed;
    this.tvCupTemp = tvCupTemp;
    this.tvFanRate = tvFanRate;
    this.tvFlashSize = tvFlashSize;
    this.tvFlashUsed = tvFlashUsed;
    this.tvNetDownload = tvNetDownload;
    this.tvNetUpload = tvNetUpload;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevRunStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached with no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevRunStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the block below does it, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_dev_run_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevRunStateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name
    // whichever one returned null.
    int id;
    missingId: {
      id = R.id.rv_disk_state;
      // findChildViewById looks through the root's child views and their descendants, not the root
      // itself; with duplicate ids the first match in child order wins.
      RecyclerView rvDiskState = ViewBindings.findChildViewById(rootView, id);
      if (rvDiskState == null) {
        break missingId;
      }

      id = R.id.tv_cpu_used;
      TextView tvCpuUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCpuUsed == null) {
        break missingId;
      }

      id = R.id.tv_cup_temp;
      TextView tvCupTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCupTemp == null) {
        break missingId;
      }

      id = R.id.tv_fan_rate;
      TextView tvFanRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFanRate == null) {
        break missingId;
      }

      id = R.id.tv_flash_size;
      TextView tvFlashSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSize == null) {
        break missingId;
      }

      id = R.id.tv_flash_used;
      TextView tvFlashUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashUsed == null) {
        break missingId;
      }

      id = R.id.tv_net_download;
      TextView tvNetDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDownload == null) {
        break missingId;
      }

      id = R.id.tv_net_upload;
      TextView tvNetUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvNetUpload == null) {
        break missingId;
      }

      // All eight views are known non-null here, which the @NonNull fields rely on; the root must
      // be a LinearLayoutCompat or the cast throws ClassCastException.
      return new ActivityDevRunStateBinding((LinearLayoutCompat) rootView, rvDiskState, tvCpuUsed,
          tvCupTemp, tvFanRate, tvFlashSize, tvFlashUsed, tvNetDownload, tvNetUpload);
    }
    // Example: if rv_disk_state through tv_flash_used resolve but tv_net_download does not, id is
    // R.id.tv_net_download and tv_net_upload is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
