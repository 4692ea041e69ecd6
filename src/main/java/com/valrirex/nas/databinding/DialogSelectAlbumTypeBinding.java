/*
 * Wraps the dialog_select_album_type layout in a holder with seven typed child views under a root
 * LinearLayout. inflate creates the tree and delegates to bind, which is the only path to the
 * private constructor. bind resolves the children one at a time, in the same order as the
 * constructor parameters, and stops at the first id it cannot find. Callers therefore receive
 * either a fully populated binding or an exception. Nothing here changes view state.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class DialogSelectAlbumTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAlbumPersonal;

    @NonNull
    public final FrameLayout flAlbumShare;

    @NonNull
    public final ImageView ivCheckPersonal;

    @NonNull
    public final ImageView ivCheckShare;

    @NonNull
    public final TextView tvSelectTitle;

    @NonNull
    public final TextView tvType1;

    @NonNull
    public final TextView tvType2;

    /**
     * The constructor is private, so every instance comes from bind after all seven lookups have
     * returned non-null views.
     */
    private DialogSelectAlbumTypeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flAlbumPersonal, @NonNull FrameLayout flAlbumShare,
            @NonNull ImageView ivCheckPersonal, @NonNull ImageView ivCheckShare,
            @NonNull TextView tvSelectTitle, @NonNull TextView tvType1, @NonNull TextView tvType2) {
        this.rootView = rootView;
        this.flAlbumPersonal = flAlbumPersonal;
        this.flAlbumShare = flAlbumShare;
        this.ivCheckPersonal = ivCheckPersonal;
        this.ivCheckShare = ivCheckShare;
        this.tvSelectTitle = tvSelectTitle;
        this.tvType1 = tvType1;
        this.tvType2 = tvType2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectAlbumTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectAlbumTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means the returned View is the layout root itself,
        // not parent, which is what bind expects; the manual addView is reached only when the flag
        // is true, so parent must be non-null then.
        View root = inflater.inflate(R.layout.dialog_select_album_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectAlbumTypeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns any failed lookup into a jump to the throw after it, and id
        // keeps the last id tried. Only the first missing view is reported: if fl_album_share is
        // absent, the later ids are never checked.
        missingId: {
            id = R.id.fl_album_personal;
            // findChildViewById searches the root's descendants, not the root itself, and its
            // generic return is cast to the declared type, so a view with this id but of another
            // class throws ClassCastException.
            FrameLayout flAlbumPersonal = ViewBindings.findChildViewById(rootView, id);
            if (flAlbumPersonal == null) {
                break missingId;
            }

            id = R.id.fl_album_share;
            FrameLayout flAlbumShare = ViewBindings.findChildViewById(rootView, id);
            if (flAlbumShare == null) {
                break missingId;
            }

            id = R.id.iv_check_personal;
            ImageView ivCheckPersonal = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckPersonal == null) {
                break missingId;
            }

            id = R.id.iv_check_share;
            ImageView ivCheckShare = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckShare == null) {
                break missingId;
            }

            id = R.id.tv_select_title;
            TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTitle == null) {
                break missingId;
            }

            id = R.id.tv_type_1;
            TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
            if (tvType1 == null) {
                break missingId;
            }

            id = R.id.tv_type_2;
            TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
            if (tvType2 == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed; the root must be a LinearLayout
            // or the cast throws.
            return new DialogSelectAlbumTypeBinding((LinearLayout) rootView, flAlbumPersonal,
                    flAlbumShare, ivCheckPersonal, ivCheckShare, tvSelectTitle, tvType1, tvType2);
        }
        // getResourceName turns the int id into a package:type/name string, so the message names
        // the view, for example com.valrirex.nas:id/tv_type_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
