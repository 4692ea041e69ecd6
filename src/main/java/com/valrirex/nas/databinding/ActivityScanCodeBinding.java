/*
 * Gives typed access to the code-scanning screen's views: a SurfaceView, a ViewfinderView from the
 * project's scan package, an ImageView and four text views. inflate creates the tree from
 * R.layout.activity_scan_code and passes the root to bind. bind looks up the seven IDs in a fixed
 * order and builds the holder only if all are found; otherwise it throws NullPointerException
 * naming the first absent ID. The root is a plain LinearLayout here, unlike the LinearLayoutCompat
 * roots of the neighbouring bindings.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.scan.view.ViewfinderView;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanCodeDeviceAlbum;

  @NonNull
  public final TextView scanCodeDeviceLight;

  @NonNull
  public final TextView scannerToolbarAlbum;

  @NonNull
  public final ImageView scannerToolbarBack;

  @NonNull
  public final TextView scannerToolbarTitle;

  @NonNull
  public final SurfaceView scannerView;

  /**
   * bind resolves this project class the same way as the platform views, so the element under
   * viewfinder_content must be a ViewfinderView or a subclass. Otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ViewfinderView viewfinderContent;

  /**
   * Parameter order must match the constructor call in bind. Four of these arguments are
   * TextViews, so a swap still compiles but silently mixes up the fields.
   */
  private ActivityScanCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scanCodeDeviceAlbum, @NonNull TextView scanCodeDeviceLight,
      @NonNull TextView scannerToolbarAlbum, @NonNull ImageView scannerToolbarBack,
      @NonNull TextView scannerToolbarTitle, @NonNull SurfaceView scannerView,
      @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.scanCodeDeviceAlbum = scanCodeDeviceAlbum;
    this.scanCodeDeviceLight = scanCodeDeviceLight;
    this.scannerToolbarAlbum = scannerToolbarAlbum;
    this.scannerToolbarBack = scannerToolbarBack;
    this.scannerToolbarTitle = scannerToolbarTitle;
    this.scannerView = scannerView;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent; nothing is attached to a window or container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent while attachToRoot is false gives the root layout parameters generated by
    // that parent without adding it as a child. Adding happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one made by inflate. rootView must be a
   * LinearLayout whose subtree contains every required ID with a matching view class.
   */
  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.scan_code_device_album;
      // Because id is assigned just before each lookup, a failed lookup leaves id naming exactly
      // the view that was not found when control breaks out of the block.
      TextView scanCodeDeviceAlbum = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeDeviceAlbum == null) {
        break missingId;
      }

      id = R.id.scan_code_device_light;
      TextView scanCodeDeviceLight = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeDeviceLight == null) {
        break missingId;
      }

      id = R.id.scanner_toolbar_album;
      TextView scannerToolbarAlbum = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbarAlbum == null) {
        break missingId;
      }

      id = R.id.scanner_toolbar_back;
      ImageView scannerToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbarBack == null) {
        break missingId;
      }

      id = R.id.scanner_toolbar_title;
      TextView scannerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      ViewfinderView viewfinderContent = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityScanCodeBinding((LinearLayout) rootView, scanCodeDeviceAlbum,
          scanCodeDeviceLight, scannerToolbarAlbum, scannerToolbarBack, scannerToolbarTitle,
          scannerView, viewfinderContent);
    }
    // The name has the form "package:id/entry", for example "com.valrirex.nas:id/scanner_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
