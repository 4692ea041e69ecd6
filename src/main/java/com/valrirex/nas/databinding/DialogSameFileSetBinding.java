/*
 * Binds the dialog_same_file_set layout, a LinearLayout root holding a CheckBox and a
 * RecyclerView. inflate creates the layout and passes it to bind. bind finds both views by ID and
 * returns a binding only if both exist, otherwise it throws, naming the first one missing.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogSameFileSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final RecyclerView rvSameFileSet;

  /**
   * Private, so every instance has had both views checked against null.
   */
  private DialogSameFileSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDefault,
      @NonNull RecyclerView rvSameFileSet) {
    this.rootView = rootView;
    this.cbDefault = cbDefault;
    this.rvSameFileSet = rvSameFileSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSameFileSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSameFileSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns root. If attachToParent is true, it is added on the
    // next line and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_same_file_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSameFileSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cb_default is looked up first, so if both views are missing the error names it.
    missingId: {
      id = R.id.cb_default;
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.rv_same_file_set;
      RecyclerView rvSameFileSet = ViewBindings.findChildViewById(rootView, id);
      if (rvSameFileSet == null) {
        break missingId;
      }

      return new DialogSameFileSetBinding((LinearLayout) rootView, cbDefault, rvSameFileSet);
    }
    // The exception message gives the resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
