/*
 * Ties the views of the activity_album_one_month layout to typed fields. inflate builds the tree
 * and hands its root to bind, which looks up five child views by id and passes them to the private
 * constructor; a missing id ends in a NullPointerException rather than an object with empty
 * fields.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityAlbumOneMonthBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set once by the constructor from a view that bind has found, as are the other public fields,
     * so none of them holds null.
     */
    @NonNull
    public final FrameLayout flSelect;

    @NonNull
    public final RecyclerView rvFileList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectNum;

    private ActivityAlbumOneMonthBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flSelect, @NonNull RecyclerView rvFileList,
            @NonNull TextView tvCancel, @NonNull TextView tvSelectAll,
            @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.flSelect = flSelect;
        this.rvFileList = rvFileList;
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
    public static ActivityAlbumOneMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumOneMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent can shape the layout parameters while the
        // add stays under the caller's control below; parent must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_album_one_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumOneMonthBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves id at the first failing lookup. If fl_select and rv_file_list are found
        // but tv_cancel is not, id is R.id.tv_cancel and the last two lookups are skipped.
        missingId: {
            id = R.id.fl_select;
            // findChildViewById looks only among the children of rootView and their subtrees,
            // never at rootView itself.
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) {
                break missingId;
            }

            id = R.id.rv_file_list;
            RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
            if (rvFileList == null) {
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

            // The cast assumes a FrameLayout root; any other top view type throws a
            // ClassCastException.
            return new ActivityAlbumOneMonthBinding((FrameLayout) rootView, flSelect, rvFileList,
                    tvCancel, tvSelectAll, tvSelectNum);
        }
        // The exception message ends with the full resource name, such as
        // "com.valrirex.nas:id/tv_select_num".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
