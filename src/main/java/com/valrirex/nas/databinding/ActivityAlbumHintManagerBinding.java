/*
 * Ties the views of the activity_album_hint_manager layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind; bind finds the eight required child
 * views by id and hands them, with the root, to the private constructor. Both entry paths end in
 * the same lookup, which throws a NullPointerException naming the first absent id instead of
 * returning a partly filled object.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAlbumHintManagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like every public field here, this is set once from bind and is never null, since bind
     * throws before construction if any lookup fails.
     */
    @NonNull
    public final Button btnCancelHint;

    @NonNull
    public final FrameLayout flSelect;

    @NonNull
    public final LinearLayout llCancelHint;

    @NonNull
    public final RecyclerView rvHintManager;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectNum;

    /**
     * Private, so each instance comes from bind with a complete set of found views.
     */
    private ActivityAlbumHintManagerBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancelHint,
            @NonNull FrameLayout flSelect, @NonNull LinearLayout llCancelHint,
            @NonNull RecyclerView rvHintManager, @NonNull TextView tvCancel, @NonNull TextView tvEmpty,
            @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.btnCancelHint = btnCancelHint;
        this.flSelect = flSelect;
        this.llCancelHint = llCancelHint;
        this.rvHintManager = rvHintManager;
        this.tvCancel = tvCancel;
        this.tvEmpty = tvEmpty;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectNum = tvSelectNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumHintManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumHintManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater can give the root the
        // parent's layout parameters without adding it; the add happens below only on request.
        View root = inflater.inflate(R.layout.activity_album_hint_manager, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumHintManagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so a break leaves id at the first id not
        // found. If btn_cancel_hint and fl_select exist but ll_cancel_hint does not, id ends as
        // R.id.ll_cancel_hint and the later lookups are skipped.
        missingId: {
            id = R.id.btn_cancel_hint;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // so the root's own id never matches.
            Button btnCancelHint = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelHint == null) {
                break missingId;
            }

            id = R.id.fl_select;
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) {
                break missingId;
            }

            id = R.id.ll_cancel_hint;
            LinearLayout llCancelHint = ViewBindings.findChildViewById(rootView, id);
            if (llCancelHint == null) {
                break missingId;
            }

            id = R.id.rv_hint_manager;
            RecyclerView rvHintManager = ViewBindings.findChildViewById(rootView, id);
            if (rvHintManager == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_select_num;
            TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNum == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout; any other root type
            // throws a ClassCastException here even when every id is found.
            return new ActivityAlbumHintManagerBinding((FrameLayout) rootView, btnCancelHint, flSelect,
                    llCancelHint, rvHintManager, tvCancel, tvEmpty, tvSelectAll, tvSelectNum);
        }
        // Gives a name of the form package:id/entry, for example "com.valrirex.nas:id/tv_empty".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
