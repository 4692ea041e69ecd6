/*
 * Binds the dialog_permission_description layout, whose root is the app's RoundLinerLayout and
 * which holds a confirm text and a description text. inflate creates the layout and passes its
 * root to bind. bind finds both children by ID and builds the binding only when both exist,
 * otherwise it throws for the first one missing. getRoot returns the same root that bind was
 * given.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.RoundLinerLayout;

public final class DialogPermissionDescriptionBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final TextView permissionDescriptionSure;

  @NonNull
  public final TextView permissionDescriptionTxt;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private DialogPermissionDescriptionBinding(@NonNull RoundLinerLayout rootView,
      @NonNull TextView permissionDescriptionSure, @NonNull TextView permissionDescriptionTxt) {
    this.rootView = rootView;
    this.permissionDescriptionSure = permissionDescriptionSure;
    this.permissionDescriptionTxt = permissionDescriptionTxt;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since that would return the parent instead of the new
    // root. Any attaching is done on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. If permission_description_sure is absent, the block is left at
    // once with that ID, and the text view is not searched.
    missingId: {
      id = R.id.permission_description_sure;
      TextView permissionDescriptionSure = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescriptionSure == null) {
        break missingId;
      }

      id = R.id.permission_description_txt;
      TextView permissionDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescriptionTxt == null) {
        break missingId;
      }

      return new DialogPermissionDescriptionBinding((RoundLinerLayout) rootView,
          permissionDescriptionSure, permissionDescriptionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the resource name of the missing view, in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
