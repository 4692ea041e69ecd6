/*
 * Ties the views of the activity_album_personal_manager layout to typed fields. inflate builds the
 * tree from that layout and passes its root to bind; bind locates nine child views by id, in the
 * same order as the constructor parameters, and passes them with the root to the private
 * constructor. Inflating a new tree and binding an existing one share that lookup, so both fail
 * the same way: a NullPointerException naming the first absent id.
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

public final class ActivityAlbumPersonalManagerBinding implements ViewBinding {
    /**
     * Private, exposed through getRoot as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and assigned once from a lookup that bind has checked, so it is
     * never null while the object exists.
     */
    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnHint;

    @NonNull
    public final FrameLayout flSelect;

    @NonNull
    public final FrameLayout flSortTitle;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final RecyclerView rvAlbumSort;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectNum;

    /**
     * Reached only through bind, which ensures all ten arguments are non-null before calling.
     */
    private ActivityAlbumPersonalManagerBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnDelete, @NonNull Button btnHint, @NonNull FrameLayout flSelect,
            @NonNull FrameLayout flSortTitle, @NonNull LinearLayout llDelete,
            @NonNull RecyclerView rvAlbumSort, @NonNull TextView tvCancel,
            @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnHint = btnHint;
        this.flSelect = flSelect;
        this.flSortTitle = flSortTitle;
        this.llDelete = llDelete;
        this.rvAlbumSort = rvAlbumSort;
        this.tvCancel = tvCancel;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectNum = tvSelectNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumPersonalManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout parameters from a container and no attachment; the caller
        // decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumPersonalManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can make matching layout parameters;
        // attachToRoot stays false and the add is done below, which needs parent to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_album_personal_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumPersonalManagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a break, id holds the lookup that failed first. With btn_delete, btn_hint and
        // fl_select present but fl_sort_title missing, id is R.id.fl_sort_title and the five later
        // lookups do not run.
        missingId: {
            id = R.id.btn_delete;
            // findChildViewById walks the children of rootView and their subtrees, so an id placed
            // on rootView itself is not found.
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_hint;
            Button btnHint = ViewBindings.findChildViewById(rootView, id);
            if (btnHint == null) {
                break missingId;
            }

            id = R.id.fl_select;
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) {
                break missingId;
            }

            id = R.id.fl_sort_title;
            FrameLayout flSortTitle = ViewBindings.findChildViewById(rootView, id);
            if (flSortTitle == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.rv_album_sort;
            RecyclerView rvAlbumSort = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumSort == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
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

            // The cast needs a FrameLayout root; any other type throws a ClassCastException even
            // though every id resolved.
            return new ActivityAlbumPersonalManagerBinding((FrameLayout) rootView, btnDelete,
                    btnHint, flSelect, flSortTitle, llDelete, rvAlbumSort, tvCancel, tvSelectAll,
                    tvSelectNum);
        }
        // The resource name, such as "com.valrirex.nas:id/btn_hint", is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
