/*
 * Binds the activity_album_detail layout, a FrameLayout root with twenty-one child views: a
 * NestedScrollView, a SwipeRefreshLayout, two FrameLayouts, two ImageViews, a LinearLayoutCompat,
 * a RadioGroup with four RadioButtons, a RecyclerView and eight TextViews. inflate creates the
 * tree and hands it to bind, which can also wrap a root inflated elsewhere. bind looks up every
 * child in a fixed order and builds the binding only if all exist, so every public field is
 * non-null once an instance exists. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * Use the {@link #inflate(LayoutInflater)} and {@link #bind(View)} factory methods to create
 * instances.
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Named exactly as the layout id NestScrollView, unlike the camel-case fields around it, so
     * references must use the capital N.
     */
    @NonNull
    public final NestedScrollView NestScrollView;

    @NonNull
    public final FrameLayout flPoster;

    @NonNull
    public final FrameLayout flSelect;

    @NonNull
    public final ImageView floatingButton;

    @NonNull
    public final SwipeRefreshLayout homeRefresh;

    @NonNull
    public final ImageView ivAlbumPoster;

    @NonNull
    public final LinearLayoutCompat llList;

    /**
     * rgAll, rgDay, rgMonth and rgYear are separate RadioButton fields, while rgSort holds the
     * RadioGroup. bind finds each one by its own id and does not check which group the buttons sit
     * in.
     */
    @NonNull
    public final RadioButton rgAll;

    @NonNull
    public final RadioButton rgDay;

    @NonNull
    public final RadioButton rgMonth;

    @NonNull
    public final RadioGroup rgSort;

    @NonNull
    public final RadioButton rgYear;

    @NonNull
    public final RecyclerView rvAlbumFile;

    @NonNull
    public final TextView tvAlbumEmpty;

    @NonNull
    public final TextView tvAlbumName;

    @NonNull
    public final TextView tvCancel1;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvFileCount;

    @NonNull
    public final TextView tvFileFilter;

    @NonNull
    public final TextView tvSelectAll1;

    @NonNull
    public final TextView tvSelectNum;

    /**
     * Private, and bind is its only caller, passing all twenty-one views in field order. When a
     * field is added or removed, the parameter list and the call in bind must change together.
     */
    private ActivityAlbumDetailBinding(@NonNull FrameLayout rootView,
            @NonNull NestedScrollView NestScrollView, @NonNull FrameLayout flPoster,
            @NonNull FrameLayout flSelect, @NonNull ImageView floatingButton,
            @NonNull SwipeRefreshLayout homeRefresh, @NonNull ImageView ivAlbumPoster,
            @NonNull LinearLayoutCompat llList, @NonNull RadioButton rgAll,
            @NonNull RadioButton rgDay, @NonNull RadioButton rgMonth, @NonNull RadioGroup rgSort,
            @NonNull RadioButton rgYear, @NonNull RecyclerView rvAlbumFile,
            @NonNull TextView tvAlbumEmpty, @NonNull TextView tvAlbumName,
            @NonNull TextView tvCancel1, @NonNull TextView tvEnd, @NonNull TextView tvFileCount,
            @NonNull TextView tvFileFilter, @NonNull TextView tvSelectAll1,
            @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.NestScrollView = NestScrollView;
        this.flPoster = flPoster;
        this.flSelect = flSelect;
        this.floatingButton = floatingButton;
        this.homeRefresh = homeRefresh;
        this.ivAlbumPoster = ivAlbumPoster;
        this.llList = llList;
        this.rgAll = rgAll;
        this.rgDay = rgDay;
        this.rgMonth = rgMonth;
        this.rgSort = rgSort;
        this.rgYear = rgYear;
        this.rvAlbumFile = rvAlbumFile;
        this.tvAlbumEmpty = tvAlbumEmpty;
        this.tvAlbumName = tvAlbumName;
        this.tvCancel1 = tvCancel1;
        this.tvEnd = tvEnd;
        this.tvFileCount = tvFileCount;
        this.tvFileFilter = tvFileFilter;
        this.tvSelectAll1 = tvSelectAll1;
        this.tvSelectNum = tvSelectNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater. When attachToParent is true it must be
     * non-null, since addView is then called on it.
     */
    @NonNull
    public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Breaking out of this labeled block skips the return and leaves id set to the lookup that
        // returned null.
        missingId: {
            // Lookups run in ASCII order of the ids, starting with the capitalised NestScrollView
            // and ending at tv_select_num, so the reported id is the first missing one in that
            // order.
            id = R.id.NestScrollView;
            NestedScrollView NestScrollView = ViewBindings.findChildViewById(rootView, id);
            if (NestScrollView == null) {
                break missingId;
            }

            id = R.id.fl_poster;
            FrameLayout flPoster = ViewBindings.findChildViewById(rootView, id);
            if (flPoster == null) {
                break missingId;
            }

            id = R.id.fl_select;
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) {
                break missingId;
            }

            id = R.id.floating_button;
            ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) {
                break missingId;
            }

            id = R.id.home_refresh;
            // The view at home_refresh must be a SwipeRefreshLayout. A different view type there
            // makes the assignment throw ClassCastException rather than the missing-view message.
            SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (homeRefresh == null) {
                break missingId;
            }

            id = R.id.iv_album_poster;
            ImageView ivAlbumPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumPoster == null) {
                break missingId;
            }

            id = R.id.ll_list;
            LinearLayoutCompat llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }

            id = R.id.rg_all;
            RadioButton rgAll = ViewBindings.findChildViewById(rootView, id);
            if (rgAll == null) {
                break missingId;
            }

            id = R.id.rg_day;
            RadioButton rgDay = ViewBindings.findChildViewById(rootView, id);
            if (rgDay == null) {
                break missingId;
            }

            id = R.id.rg_month;
            RadioButton rgMonth = ViewBindings.findChildViewById(rootView, id);
            if (rgMonth == null) {
                break missingId;
            }

            id = R.id.rg_sort;
            // The RadioGroup is looked up between rg_month and rg_year, following the id order,
            // not nesting in the layout.
            RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
            if (rgSort == null) {
                break missingId;
            }

            id = R.id.rg_year;
            RadioButton rgYear = ViewBindings.findChildViewById(rootView, id);
            if (rgYear == null) {
                break missingId;
            }

            id = R.id.rv_album_file;
            RecyclerView rvAlbumFile = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumFile == null) {
                break missingId;
            }

            id = R.id.tv_album_empty;
            TextView tvAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumEmpty == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) {
                break missingId;
            }

            id = R.id.tv_cancel1;
            TextView tvCancel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel1 == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_file_count;
            TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCount == null) {
                break missingId;
            }

            id = R.id.tv_file_filter;
            TextView tvFileFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFileFilter == null) {
                break missingId;
            }

            id = R.id.tv_select_all1;
            TextView tvSelectAll1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll1 == null) {
                break missingId;
            }

            id = R.id.tv_select_num;
            TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNum == null) {
                break missingId;
            }

            // All twenty-one views were found. The root cast requires a FrameLayout.
            return new ActivityAlbumDetailBinding((FrameLayout) rootView, NestScrollView, flPoster,
                    flSelect, floatingButton, homeRefresh, ivAlbumPoster, llList, rgAll, rgDay,
                    rgMonth, rgSort, rgYear, rvAlbumFile, tvAlbumEmpty, tvAlbumName, tvCancel1,
                    tvEnd, tvFileCount, tvFileFilter, tvSelectAll1, tvSelectNum);
        }
        // For example, if both tv_end and tv_select_num are absent, tv_end is checked first, so
        // the message ends in id/tv_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
