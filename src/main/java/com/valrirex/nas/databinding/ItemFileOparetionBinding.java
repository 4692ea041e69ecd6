/*
 * Binds the item_file_oparetion layout, whose LinearLayout root holds an icon image view and a
 * name text view. inflate builds the view tree and passes it to bind. bind finds both children in
 * order and either returns a holder or throws naming the first ID it could not find.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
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

public final class ItemFileOparetionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Private; instances exist only once bind has found both views.
   */
  private ItemFileOparetionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModuleIcon, @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.ivModuleIcon = ivModuleIcon;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileOparetionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attaching nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileOparetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that any attaching goes through the single addView call
    // below.
    View root = inflater.inflate(R.layout.item_file_oparetion, parent, false);
    // Only valid with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileOparetionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // iv_module_icon is checked first, so when both views are missing the error names
    // iv_module_icon.
    missingId: {
      id = R.id.iv_module_icon;
      ImageView ivModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleIcon == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a root of any other type makes this cast throw.
      return new ItemFileOparetionBinding((LinearLayout) rootView, ivModuleIcon, tvModuleName);
    }
    // Turns the failed numeric ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
