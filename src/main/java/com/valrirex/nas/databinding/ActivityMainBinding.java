/*
 * Binds the main screen layout to typed fields: a RelativeLayout root, a bottom RadioGroup, four
 * RadioButtons, a TextView and a FrameLayout content area. inflate creates the tree from
 * R.layout.activity_main, and bind collects each widget by id, refusing to build the binding if
 * any one is absent. The buttons and their group are separate fields, so callers can reach each
 * button without walking the group's children.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each button is found by its own id in the tree, not by its index inside mainBottomMenuLayout.
   * Reordering the buttons in the layout therefore does not change which field each one lands in.
   */
  @NonNull
  public final RadioButton mainBottomMenu1;

  @NonNull
  public final RadioButton mainBottomMenu2;

  @NonNull
  public final RadioButton mainBottomMenu3;

  @NonNull
  public final RadioButton mainBottomMenu4;

  @NonNull
  public final RadioGroup mainBottomMenuLayout;

  @NonNull
  public final TextView mainBottomMenuMessageRedPoint;

  /**
   * Holds only the container view; nothing in this class places content into it.
   */
  @NonNull
  public final FrameLayout mainContentLayout;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton mainBottomMenu1, @NonNull RadioButton mainBottomMenu2,
      @NonNull RadioButton mainBottomMenu3, @NonNull RadioButton mainBottomMenu4,
      @NonNull RadioGroup mainBottomMenuLayout, @NonNull TextView mainBottomMenuMessageRedPoint,
      @NonNull FrameLayout mainContentLayout) {
    this.rootView = rootView;
    this.mainBottomMenu1 = mainBottomMenu1;
    this.mainBottomMenu2 = mainBottomMenu2;
    this.mainBottomMenu3 = mainBottomMenu3;
    this.mainBottomMenu4 = mainBottomMenu4;
    this.mainBottomMenuLayout = mainBottomMenuLayout;
    this.mainBottomMenuMessageRedPoint = mainBottomMenuMessageRedPoint;
    this.mainContentLayout = mainContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root that bind casts; parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run from main_bottom_menu_1 to main_content_layout. The first null lookup breaks out
    // with its id kept, so a layout missing main_bottom_menu_3 fails there and the later ids are
    // never looked up.
    missingId: {
      id = R.id.main_bottom_menu_1;
      RadioButton mainBottomMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenu1 == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_2;
      RadioButton mainBottomMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenu2 == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_3;
      RadioButton mainBottomMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenu3 == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_4;
      RadioButton mainBottomMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenu4 == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_layout;
      RadioGroup mainBottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_message_red_point;
      TextView mainBottomMenuMessageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenuMessageRedPoint == null) {
        break missingId;
      }

      id = R.id.main_content_layout;
      FrameLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed, so a mismatched
      // root fails with ClassCastException rather than the missing-view error.
      return new ActivityMainBinding((RelativeLayout) rootView, mainBottomMenu1, mainBottomMenu2,
          mainBottomMenu3, mainBottomMenu4, mainBottomMenuLayout, mainBottomMenuMessageRedPoint,
          mainContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, and the message carries the resolved name of the first id
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
