/*
 * Binds the activity_album_backup_task layout: a LinearLayout root with a RecyclerView, a Material
 * TabLayout and four TextViews, exposed as public final fields. inflate creates the tree from the
 * layout and hands the root to bind, which can also be used directly on an existing root. bind
 * looks up the six children in field order and returns a binding only if all are found. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and {@link #bind(View)} factory methods to create
 * instances.
 */
public final class ActivityAlbumBackupTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvBackTask;

    @NonNull
    public final TabLayout tabBackup;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvPause;

    private ActivityAlbumBackupTaskBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvBackTask, @NonNull TabLayout tabBackup,
            @NonNull TextView tvCount, @NonNull TextView tvEmpty, @NonNull TextView tvEnd,
            @NonNull TextView tvPause) {
        this.rootView = rootView;
        this.rvBackTask = rvBackTask;
        this.tabBackup = tabBackup;
        this.tvCount = tvCount;
        this.tvEmpty = tvEmpty;
        this.tvEnd = tvEnd;
        this.tvPause = tvPause;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumBackupTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater with attaching off, so it only shapes layout params.
     * addView then attaches when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivityAlbumBackupTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_album_backup_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumBackupTaskBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is overwritten before each lookup, so breaking out of the labeled block leaves it
        // pointing at the view that was null. The six checks stop at the first failure.
        missingId: {
            id = R.id.rv_back_task;
            RecyclerView rvBackTask = ViewBindings.findChildViewById(rootView, id);
            if (rvBackTask == null) {
                break missingId;
            }

            id = R.id.tab_backup;
            // The view at tab_backup must be a TabLayout. Otherwise the assignment of the generic
            // lookup result throws ClassCastException instead of the missing-view message.
            TabLayout tabBackup = ViewBindings.findChildViewById(rootView, id);
            if (tabBackup == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_pause;
            TextView tvPause = ViewBindings.findChildViewById(rootView, id);
            if (tvPause == null) {
                break missingId;
            }

            // All six views were found. The root must be a LinearLayout for the cast to succeed.
            return new ActivityAlbumBackupTaskBinding((LinearLayout) rootView, rvBackTask, tabBackup,
                    tvCount, tvEmpty, tvEnd, tvPause);
        }
        // For example, with tv_end missing but the four earlier views present, the message ends in
        // id/tv_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
