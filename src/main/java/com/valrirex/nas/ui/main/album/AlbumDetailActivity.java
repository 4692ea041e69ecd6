/*
 * Shows one album's photos and videos, which it fetches from the server page by page and lets the
 * user browse, select and change. getData sends a request through TcpClient, and every reply comes
 * back as a numbered message on mHandler, which JsonUtils is told to use. Each page reply is
 * merged into fileList and drawn by whichever adapter the currentDate mode picks. Paging is driven
 * by startIndex, onLoadMore and loadAllFinish, which the scroll listeners, refresh, sort and
 * filter actions all reset or advance. Selection, menu dialogs and uploads all end in further
 * TcpClient requests, whose results arrive as more handler messages.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAlbumDetailBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.file.DetailInfoDialog;
import com.valrirex.nas.ui.main.file.FileOperationDialog;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.main.file.ImageEXIFActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
import com.valrirex.nas.ui.main.home.FileTypeListActivity;
import com.valrirex.nas.ui.main.home.FileTypeListAdapter;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.ui.musicplayer.WindowUtils;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single album passed in the intent. As the pull-to-refresh listener, onRefresh
 * restarts paging from index zero unless a "ban_refresh" event has set the one-shot flag.
 */
public class AlbumDetailActivity extends BaseActivity<ActivityAlbumDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * A four-column grid spacing that filterData removes before adding again, so that repeated
     * switches to the day grid do not stack several decorations on the list.
     */
    private GridSpacingItemDecoration spacingItemDecoration;

    /**
     * Adapter for the photo-date list (mode 3) and for any mode other than 0 wherever selection is
     * read; it is replaced with a fresh instance each time mode 3 is chosen.
     */
    private FileTypeListAdapter mAdapter;
    /**
     * Adapter for the day grid (mode 0) and the year and month groupings (modes 1 and 2);
     * refreshMothYearList creates a new one each time it runs.
     */
    private AlbumYearMounthAdapter yearMounthAdapter;
    /**
     * Selection action sheet, created on the first selection and reused afterwards; its listener
     * keeps the permission flag computed at that first creation.
     */
    private FileOperationDialog operationDialog;
    private String name = "", from = "";
    /**
     * Album being shown, read from the "file" extra; later code dereferences it without a null
     * check, so the extra must be present.
     */
    private AlbumBean albumBean;
    /**
     * Passed unchanged to both adapters as their type argument.
     */
    private int type = 5;
    private int currentStoreId = MyApplication.currentStoreId;

    /**
     * onFloatingButtonShow holds the opposite of the last moveFloatingButton argument, and the
     * upload click checks it. doHintAlbum is set by hintAlbum, so that a 10012 success closes the
     * screen instead of reloading the cover.
     */
    private boolean onFloatingButtonShow, doHintAlbum;
    /**
     * Date grouping mode, as the filterData cases mark it: 0 daily grid, 1 yearly, 2 monthly, 3
     * photo-date list. It starts at 3 to match the linear mAdapter that createdViewByBase
     * installs.
     */
    private int currentDate = 3;
    /**
     * Filter index last chosen in the filter dialog, kept so the dialog reopens on it and an
     * unchanged choice sends no request.
     */
    private int currentType;
    private String srcFileName = "";
    /**
     * Every file loaded so far across pages, in reply order. It stays null until the first 10008
     * reply, so readers must check it.
     */
    private ArrayList<FileBean> fileList;
    /**
     * onMonthOrYear is true in modes 1 and 2, so that page replies rebuild the grouped list.
     * canOparetion decides whether the upload button appears at all.
     */
    private boolean onMonthOrYear = false, canOparetion = true;
    /**
     * Filter value actually sent in getData, mapped from currentType in the filter dialog
     * callback.
     */
    private int fileterType;
    /**
     * startIndex is the offset of the next page request and grows by pageMax per page. For
     * example, the third page is requested with startIndex 96 and a size of 48.
     */
    private int startIndex = 0, pageMax = 48;
    /**
     * onLoadMore blocks a second page request while one is pending and is cleared by the 10008
     * reply. loadAllFinish becomes true once a reply returns fewer than pageMax files.
     */
    private boolean onLoadMore = false, loadAllFinish = false;
    /**
     * Current state of the select-all toggle, which flips on each tap of the select-all button.
     */
    private boolean selectAll;
    /**
     * Sort order sent with every page request; only the owner's sort dialog changes it.
     */
    private int sortMode;
    /**
     * Last oldScrollY reported by the list, read by the scroll-state listener to decide on loading
     * the next page.
     */
    private int scrollOldY;
    /**
     * Local cover path from the "cover" extra. When it is empty, onResume loads the cover from the
     * server instead.
     */
    private String coverPath;
    /**
     * Rebuilt from the whole fileList on each page reply. videoList receives every file that
     * FileUtil does not recognise as an image by name.
     */
    private ArrayList<FileBean> imageList = new ArrayList<>();
    private ArrayList<FileBean> videoList = new ArrayList<>();
    /**
     * Favourite state of the current selection, taken when the more menu opens. It decides between
     * "add" and "delete", and a 10014 success writes its inverse into the adapter.
     */
    private boolean currentSelectFavState;
    private FileOperationDialog moreDialog;

    /**
     * One-shot flag set by a "ban_refresh" event; the next pull-to-refresh stops the spinner,
     * sends no request and clears the flag.
     */
    private boolean banRefresh = false;

    @Override
    public ActivityAlbumDetailBinding getViewBindingByBase(Bundle savedInstanceState) {
        // Inflates the view binding that every myViewBinding cast in this class expects.
        return ActivityAlbumDetailBinding.inflate(getLayoutInflater());
    }


    /**
     * Setup runs once, before onResume. It reads the intent extras, works out permissions and
     * wires the scroll paging and refresh listeners; no data is requested here.
     */
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Routes JsonUtils replies to this screen's handler. onResume sets it again, so the route
        // is restored each time the screen comes back to the front.
        JsonUtils.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");
        coverPath = getIntent().getStringExtra("cover");
        initToolBar(R.mipmap.album_back, R.mipmap.album_more);
        albumBean = (AlbumBean) getIntent().getSerializableExtra("file");

        // Stores in MMKV whether this album allows sharing (other_enable == 1) and whether it is
        // hidden (hint == 1), so that code reading those keys sees this album's settings.
        MMKVUtil.getInstance().putBoolean("allow_share", albumBean.getOther_enable() == 1);
        MMKVUtil.getInstance().putBoolean("hide_album", albumBean.getHint() == 1);
        ((ActivityAlbumDetailBinding) myViewBinding).tvAlbumName.setText(albumBean.getName());

        // Shows the storage name with zero counts until the first page arrives; the guard avoids
        // indexing an empty store list.
        if (MyApplication.storeList.size() > 0) {
            ((ActivityAlbumDetailBinding) myViewBinding).tvFileCount.setText(getString(R.string.album_file_count, MyApplication.storeList.get(MyApplication.getStoreIdByPath(albumBean.getDisk())).getName(), 0, 0));
        }
        // Files may be changed when the album is not shared, when the current user owns it, or
        // when the album's operation flag is 1. For example, share_mode 2 with another owner and
        // operation 0 gives false, which hides the upload button.
        canOparetion = albumBean.getShare_mode() == 0 || (albumBean.getShare_mode() > 0 && albumBean.getOwner().equals(MyApplication.userLoginID)) || (albumBean.getShare_mode() > 0 && albumBean.getOperation() == 1);
        if (!canOparetion) {
            ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setVisibility(View.GONE);
        }
        ((ActivityAlbumDetailBinding) myViewBinding).tvFileFilter.setOnClickListener(this);
        ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setOnClickListener(this);
        ((ActivityAlbumDetailBinding) myViewBinding).tvCancel1.setOnClickListener(this);
        ((ActivityAlbumDetailBinding) myViewBinding).tvSelectAll1.setOnClickListener(this);


        spacingItemDecoration = new GridSpacingItemDecoration(4, 10, false);
        ((ActivityAlbumDetailBinding) myViewBinding).NestScrollView.setNestedScrollingEnabled(true);
        ((ActivityAlbumDetailBinding) myViewBinding).NestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Paging for modes 0 and 3: the bottom is reached when scrollY plus the viewport
            // height is at least the content height. For example, with content 3000, viewport 1000
            // and scrollY 2000, the next page loads. The grouped year and month views do not page.
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检测分页
                if (scrollY + v.getMeasuredHeight() >= v.getChildAt(0).getMeasuredHeight() && (currentDate == 0 || currentDate == 3)) {
                    loadNextPage();
                }
            }
        });

        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setHasFixedSize(false);
        // Starts with an empty list; the first 10008 reply fills it through refrsh.
        ArrayList<FileBean> list = new ArrayList<>();
        mAdapter = new FileTypeListAdapter(this, list, type);
        mAdapter.setOnItemClickListener(itemClickListener);
        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setAdapter(mAdapter);
        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setNestedScrollingEnabled(true);
        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Kept for the scroll-state listener below. Once the list scrolls past 10, the
                // "end" or "load more" label is hidden.
                scrollOldY = oldScrollY;
                if (oldScrollY > 10 && ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.getVisibility() == View.VISIBLE) {
                    ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.setVisibility(View.GONE);
                }
            }
        });

        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Shared or backup albums also page from the list itself: when scrolling stops and
                // the last reported oldScrollY was negative, the next page is requested.
                if ((albumBean.getShare_mode() > 0 || albumBean.getBackup_mode() == 1)) {
                    if (scrollOldY < 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadNextPage();
                    }
                }


            }
        });

        ((ActivityAlbumDetailBinding) myViewBinding).homeRefresh.setDistanceToTriggerSync(50);
        ((ActivityAlbumDetailBinding) myViewBinding).homeRefresh.setOnRefreshListener(this);
    }

    // 加载下一页
    private void loadNextPage() {
        // Does nothing until more than 15 files are loaded. After that it shows the end label,
        // reading "latest end" once every page has arrived and "load more" otherwise.
        if (fileList != null && fileList.size() > 15) {
            ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.setVisibility(View.VISIBLE);
            ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.setText(getString(loadAllFinish ? R.string.latest_end : R.string.load_more));

            // At most one request is in flight at a time, and none is sent after the last page.
            // startIndex moves ahead before the request, so the reply lands as the following page,
            // for example 0 to 48.
            if (!loadAllFinish && !onLoadMore) {
                startIndex += pageMax;
                onLoadMore = true;
                // The request goes out one second later, which leaves the "load more" label
                // visible in the meantime; onLoadMore stays true until the reply arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1000);
            }
        }
    }


    /**
     * Redraws the fileList already held for the chosen date mode without asking the server again.
     * The caller sets currentDate first.
     */
    private void filterData(int state) {
        switch (state) {
            case 0://每天
                // Day grid: four columns with the spacing decoration, drawn by yearMounthAdapter
                // in view type 1.
                onMonthOrYear = false;
                ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setLayoutManager(new GridLayoutManager(this, 4));
                ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.removeItemDecoration(spacingItemDecoration);
                ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.addItemDecoration(spacingItemDecoration);
                // The existing adapter is reused here, unlike in refreshMothYearList, so only its
                // view type, listener and data are reset.
                if (yearMounthAdapter == null) {
                    ArrayList<FileBean> list = new ArrayList<>();
                    yearMounthAdapter = new AlbumYearMounthAdapter(this, list, 1);
                }
                yearMounthAdapter.setViewType(1);
                yearMounthAdapter.setOnItemClickListener(itemClickListener);
                ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setAdapter(yearMounthAdapter);
                yearMounthAdapter.refreshType(type, fileList);
                break;
            case 1://每年
            case 2://每月
                // Years and months share one path; the state number becomes sortType, which
                // refreshMothYearList passes to the new adapter.
                onMonthOrYear = true;
                sortType = state;
                refreshMothYearList();
                break;

            // The photo-date list gets a new mAdapter, so any earlier checkbox or selection state
            // is dropped.
            case 3://拍照日期
                onMonthOrYear = false;
                ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setLayoutManager(new LinearLayoutManager(this));
                ArrayList<FileBean> list = new ArrayList<>();
                mAdapter = new FileTypeListAdapter(this, list, type);
                mAdapter.setOnItemClickListener(itemClickListener);
                ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setAdapter(mAdapter);
                mAdapter.refrsh(fileList);
                break;
        }
    }

    /**
     * Grouping for the year and month list, 1 for years and 2 for months, taken from filterData's
     * state.
     */
    int sortType = 0;

    /**
     * Builds a new grouped adapter over fileList each time. Tapping a year moves to the month view
     * at that year, and tapping a month opens that month's files in a separate screen.
     */
    private void refreshMothYearList() {
        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<FileBean> list = new ArrayList<>();
        yearMounthAdapter = new AlbumYearMounthAdapter(this, list, sortType);
        yearMounthAdapter.setViewType(0);
        yearMounthAdapter.setSortType(sortType);
        yearMounthAdapter.setOnItemClickListener(new FileTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (sortType == 1) {
                    // The assignment updates currentDate before filterData runs, and the second
                    // radio child is checked to match. filterData replaces yearMounthAdapter with
                    // the month adapter, which then maps the tapped year position to its index in
                    // the month list.
                    filterData(currentDate = 2);
                    ((RadioButton) ((ActivityAlbumDetailBinding) myViewBinding).rgSort.getChildAt(1)).setChecked(true);
                    // 获取要滚动到的目标项的位置
                    // 使用scrollToPosition方法滚动到指定位置
                    ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.scrollToPosition(yearMounthAdapter.getYearIndexOnMounthList(position));
                } else {
                    // The month's files go to the next screen through a static field rather than
                    // the intent, set before the activity starts.
                    MyApplication.monthList = yearMounthAdapter.getFileListByMonth(position);
                    Intent intent = new Intent(AlbumDetailActivity.this, AlbumOneMonthActivity.class);
                    intent.putExtra("title", yearMounthAdapter.getMonthTitle(position));
                    intent.putExtra("album", albumBean);
                    redirectActivity(intent);
                }
            }

            @Override
            public void onFileSelect(int select) {

            }
        });
        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setAdapter(yearMounthAdapter);
        // Grouped views show no paging label, so the end text is hidden after filling.
        yearMounthAdapter.refreshType(sortType, fileList);
        ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.setVisibility(View.GONE);
    }


    private void SortAlbumData(int sort_type) {
    }


    /**
     * Sets the list's top margin in dp, converted to pixels. Callers pass 280 to leave room for
     * the poster and 10 in selection mode, where the poster is hidden.
     */
    private void refreshListPosition(int toppadding) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ActivityAlbumDetailBinding) myViewBinding).llList.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, ScreenUtils.dip2px(this, toppadding), 0, 0);
        ((ActivityAlbumDetailBinding) myViewBinding).llList.setLayoutParams(layoutParams);
    }

    @Override
    protected void onClickTitleBack() {
        // Leaving the screen also posts an "album_list" event for EventBus subscribers.
        goBackByQuick();
        EventBus.getDefault().post(new PhoneStateEvent("album_list", ""));
    }


    /**
     * Receives the result of the file-type picker opened by goToFileTypeList. Result code 8899,
     * which the inline comment marks as a return from the upload picker, carries the chosen paths,
     * and they are sent as an add-to-album request.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 8899) {//从本地上传返回
                    showLoadingDialog(true);
                    ArrayList<com.valrirex.nas.bean.BatchArgBean> serializableExtra = (ArrayList) result.getData().getSerializableExtra("paths");

                    // Only the request is sent here; its outcome arrives later as a handler
                    // message, which clears the loading dialog.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtAddRemoteFileToAlbumJson(albumBean.getDisk(), albumBean.getAlbum_id(), serializableExtra));

                }
            });


    @Override
    protected void onResume() {
        super.onResume();
        // The guard avoids registering twice when the screen resumes repeatedly, which EventBus
        // rejects; onDestroy is where it unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyApplication.needRefreshAlbumCover = false;
        // MMKV upload flags are set to true on every resume, and the upload paths set them back to
        // false before leaving the screen.
        MMKVUtil.getInstance().putBoolean("hide_upload", true);
        MMKVUtil.getInstance().putBoolean("album_upload", true);
        JsonUtils.getInstance().setHandler(mHandler);
        // Opened from the list: the first page is reloaded on every resume, so changes made in
        // other screens appear. Opened after creating an album: any list already held is cleared
        // instead.
        if ("list".equals(from)) {
            showLoadingDialog(true);
            startIndex = 0;
            getData();
        } else if ("create".equals(from)) {
            if (fileList != null && mAdapter != null) {
                // 清空原列表
                fileList.clear();
                mAdapter.refrsh(new ArrayList<>());
            }
        }

        LogUtil.showLog("album", "==cover path==" + coverPath + "==from==" + from);
        // Memory and disk caching are skipped so a changed cover shows up at once. The image is
        // resized to the screen width by 560 pixels.
        if (!TextUtils.isEmpty(coverPath)) {
            Glide.with(this).load(coverPath).placeholder(R.mipmap.album_default_bg)
                    .override(ScreenUtils.getScreenWidth(this), 560).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.album_default_bg)
                    .into(((ActivityAlbumDetailBinding) myViewBinding).ivAlbumPoster);
        } else {
            loadOnlineCover();
        }

        // Shows the music player's floating window again if it was visible.
        if (WindowUtils.isNotifyShow) {
            WindowUtils.showPopupWindow(getApplicationContext(), WindowUtils.currentName);
        }
    }

    /**
     * Loads the cover straight from the server's file URL. The URL is built from the base address,
     * the album id with ".jpg", and query parameters for disk, user, device, file type "cover" and
     * socket id. No caching is used, so a new cover replaces the old one.
     */
    private void loadOnlineCover() {
        String url = MyConstants.file_http_base_url + albumBean.getAlbum_id() + ".jpg?disk=" + albumBean.getDisk() + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&file_type=cover&websocket_id=" + MyApplication.webSocket_id;

        LogUtil.showLog("album", "==cover url ==" + url);
        Glide.with(this).load(url).error(R.mipmap.album_default_bg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ActivityAlbumDetailBinding) myViewBinding).ivAlbumPoster);
    }

    /**
     * Shared by the list and grid adapters. A tap previews the file at that position in the
     * adapter's full list, and a checkbox change drives the selection UI and its action sheet.
     */
    private FileTypeListAdapter.OnItemClickListener itemClickListener = new FileTypeListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {//进入预览
            ArrayList<FileBean> list = new ArrayList<>();
            // Mode 0, or a missing mAdapter, reads the grid's list; other modes read mAdapter's
            // sorted list. The position has to index the same list the adapter shows.
            if (currentDate == 0 || mAdapter == null) {
                if (yearMounthAdapter != null) {
                    list.addAll(yearMounthAdapter.getTotalList());
                }
            } else {
                list.addAll(mAdapter.getSortedTotalList());
            }
            String name = "";
            if (list.size() > 0) {
                name = list.get(position).getName();
            }
            LogUtil.showLog("chw", "==album list item name==" + name + "==position==" + position + "==detail list size==" + fileList.size());
            // The type comes from the lowercased extension, for example "IMG_1.JPG" gives ".jpg".
            // A name without a dot is treated as "image". A MIME result other than "image" or
            // "video" does nothing.
            String tempType = name.contains(".") ? name.substring(name.lastIndexOf(".")).toLowerCase(Locale.ROOT) : "image";
            String mitype = FileUtil.getMIMEType(tempType);
            switch (mitype) {
                case "image":/**进入查看图片界面**/
                    Intent intent = new Intent(AlbumDetailActivity.this, ImageDisplayActivity.class);
                    intent.putExtra("file", list.get(position));
                    intent.putExtra("album", albumBean);
                    // The full list goes to the image viewer through a static field, so it can
                    // page through the other files.
                    MyApplication.imagePreviewList = list;
                    intent.putExtra("from", "album");
                    startActivity(intent);
                    break;
                case "video":/**播放视频**/
                    Intent intent2 = new Intent(AlbumDetailActivity.this, VideoPlayActivity.class);
                    intent2.putExtra("from", "album");
                    intent2.putExtra("file", list.get(position));
                    // The video player gets videoList, every loaded file not recognised as an
                    // image, as its playlist.
                    MyApplication.videoPreviewList = videoList;
                    startActivity(intent2);
                    break;

            }
        }

        @Override
        public void onFileSelect(int select) {
            // Switches to the selection layout even when the count is zero; the count-zero branch
            // below undoes that unless select-all mode is on.
            changeToSelectUI(select);
            ArrayList<FileBean> selectList = selected();
            // shareBySelf is recomputed only when something is selected, so an empty selection
            // keeps the previous value.
            if (selectList.size() > 0) {
                shareBySelf = MyConstants.isShareBySelf(selectList);
            }
            // Unlike canOparetion, this ignores the operation flag: only an unshared album or the
            // owner counts.
            boolean oparetionType = albumBean.getShare_mode() == 0 || (albumBean.getShare_mode() > 0 && albumBean.getOwner().equals(MyApplication.userLoginID));
            if (operationDialog == null) {

                operationDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                    @Override
                    public void onItemClick(int operaType) {
                        // The selection is read again when a menu item is tapped, because it may
                        // have changed since the dialog opened. The disk comes from the first
                        // selected file.
                        ArrayList<FileBean> selectList = selected();
                        if (selectList.size() == 0) {
                            return;
                        }
                        String disk = selectList.get(0).getRootPath();
                        String[] cmd = new String[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            cmd[i] = selectList.get(i).getPathSrc();
                        }

                        LogUtil.showLog("album", "==getShare_mode==" + albumBean.getShare_mode());
                        // Three menus, matching the dialog tag chosen below. Album rights without
                        // self-shared files get download, delete, set cover, detail and secret
                        // space. Self-shared files get move, download, copy, share and more.
                        // Neither gets only download and detail.
                        if (oparetionType || shareBySelf) {
                            if (oparetionType && !shareBySelf) {
                                switch (operaType) {
                                    case 0://下载
                                        startDownLoad(disk, selectList,false);
                                        if (currentDate == 0) {
                                            yearMounthAdapter.selectAll(false);
                                        } else {
                                            mAdapter.selectAll(false);
                                        }
                                        break;
                                    case 1://删除
                                        operationDialog.dismiss();
                                        deleteFiles(selectList);
                                        break;
                                    case 2://添加到相册
                                        operationDialog.dismiss();
                                        // addToAlbum sends the first selected path as the album's
                                        // new cover.
                                        addToAlbum(disk, cmd);
                                        break;
                                    case 3://详情
                                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",
                                                selectList));
                                        break;
                                    case 4://添加到私密空间
                                        addToSecretSpace();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                switch (operaType) {
                                    case 0:
                                    case 2:
                                        // Move and copy: the selection is handed over through the
                                        // static operateList, the selection UI is closed, and
                                        // SelectDiskActivity is told "move" for item 0 or "copy"
                                        // for item 2.
                                        MyApplication.operateList.clear();
                                        MyApplication.operateList.addAll(selectList);
                                        LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
                                        operationDialog.dismiss();
                                        ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setVisibility(View.VISIBLE);
                                        ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.GONE);
                                        hideToolBar(false);
                                        Intent intent = new Intent(AlbumDetailActivity.this, SelectDiskActivity.class);
                                        intent.putExtra("cmd", operaType == 0 ? "move" : "copy");
                                        redirectActivity(intent);
                                        if (currentDate == 0) {
                                            yearMounthAdapter.selectAll(false);
                                        } else {
                                            mAdapter.selectAll(false);
                                        }
                                        break;
                                    case 1:
                                        startDownLoad(disk, selectList,false);
                                        if (currentDate == 0) {
                                            yearMounthAdapter.selectAll(false);
                                        } else {
                                            mAdapter.selectAll(false);
                                        }
                                        break;
                                    case 3:
                                        // Sharing passes both the raw paths and the FileBean list,
                                        // together with the first file's disk.
                                        Intent shareIntent = new Intent(AlbumDetailActivity.this, AlbumShareTypeActivity.class);
                                        shareIntent.putExtra("paths", cmd);
                                        shareIntent.putExtra("disk", disk);
                                        shareIntent.putExtra("list", selectList);
                                        startActivity(shareIntent);
                                        if (currentDate == 0) {
                                            yearMounthAdapter.selectAll(false);
                                        } else {
                                            mAdapter.selectAll(false);
                                        }
                                        break;
                                    case 4:
                                        // "More" opens a second menu for the same selection
                                        // instead of acting directly.
                                        showMoreDialog(cmd, disk);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            switch (operaType) {
                                case 0://下载
                                    startDownLoad(disk, selectList,false);
                                    break;
                                case 1://详情
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",
                                            selectList));
                                    break;
                            }
                            mAdapter.selectAll(false);
                        }
                    }
                });
            }
            // A count of zero leaves selection mode. In select-all mode the bar stays open, so
            // "select all" can be tapped again to reselect.
            if (select == 0) {/**退出多选状态**/
                LogUtil.showLog("album", "===selectall==" + selectAll);
                selectAll = false;
                if (operationDialog.isAdded()) {
                    operationDialog.dismiss();
                }
                if (!MyApplication.onSelectAllMode) {
                    if (currentDate == 0) {
                        yearMounthAdapter.setShowCheckbox(false);
                    } else {
                        mAdapter.setShowCheckbox(false);
                    }
                    ((ActivityAlbumDetailBinding) myViewBinding).tvSelectAll1.setText(getString(R.string.lfile_SelectAll));
                    ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.GONE);
                    ((ActivityAlbumDetailBinding) myViewBinding).flPoster.setVisibility(View.VISIBLE);
                    ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setVisibility(canOparetion ? View.VISIBLE : View.GONE);
                    if (canOparetion) {
                        moveFloatingButton(true);
                    }
                    ((ActivityAlbumDetailBinding) myViewBinding).tvFileFilter.setVisibility(View.VISIBLE);
                    hideToolBar(false);
                    // Restores the list below the poster after the selection bar closes.
                    refreshListPosition(280);
                }

            } else {
                hideToolBar(true);
                if (!operationDialog.isAdded()) {
                    // The dialog tag picks the menu layout and mirrors the three-way branch above:
                    // "my_album_by_other", "normal" or "other_album_by_me" for self-shared files,
                    // and "album_share" when neither applies.
                    operationDialog.showNow(getSupportFragmentManager(), oparetionType ? (shareBySelf ? "normal" : "my_album_by_other") : (shareBySelf ? "other_album_by_me" : "album_share"));
                }
                // The count shown in the sheet is updated on every checkbox change, whether or not
                // the sheet was just opened.
                operationDialog.setFileCount(select);
            }
        }
    };

    /**
     * Whether the selected files were shared by the current user, according to MyConstants; it
     * starts as true.
     */
    private boolean shareBySelf = true;

    /** The files selected in the list shown: the day grid's or the date list's. */
    private ArrayList<FileBean> selected() {
        return currentDate == 0 ? yearMounthAdapter.getSelectList() : mAdapter.getSelectList();
    }


    /**
     * Unlike addToAlbum, this changes the screen's own albumBean, setting hint to 1 and clearing
     * the name, before sending the modify request. The 10012 reply then closes the screen because
     * doHintAlbum is set.
     */
    private void hintAlbum() {
        doHintAlbum = true;

        showLoadingDialog(true);
        ArrayList<AlbumBean> list = new ArrayList<>();
        albumBean.setHint(1);
        albumBean.setName("");
        list.add(albumBean);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", list));
    }

    /**
     * The request uses the fileterType field the caller has already set; onRefresh resets paging
     * and fetches again.
     */
    private void fileFilter(int index) {
        showLoadingDialog(true);

        onRefresh();


    }


    /**
     * Opens the server-side file picker for the given type and disk. It goes through the result
     * launcher, so a return with code 8899 adds the chosen files to this album.
     */
    private void goToFileTypeList(int position) {
        Intent intent = new Intent(this, FileTypeListActivity.class);
        intent.putExtra("type", position);
        intent.putExtra("disk", albumBean.getDisk());
        intent.putExtra("from", "album_upload");
        intentActivityResultLauncher.launch(intent);
    }

    /**
     * Builds a new more-menu each time. Self-shared files in an album the user does not own get a
     * short menu. Otherwise the menu layout follows the operation type MyConstants derives from
     * the paths, and the switch must use the same item order as the dialog for that type.
     */
    private void showMoreDialog(String[] cmd, String disk) {

        // Taken before the dialog opens, so the favourite item knows whether to add or remove.
        currentSelectFavState = MyConstants.getMuliteFilesFavState(selected());
        int type = MyConstants.getFileOperationType(cmd);
        boolean byself = MyConstants.isShareBySelf(selected());
        moreDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int position) {
                if (byself && !albumBean.getOwner().equals(MyApplication.userLoginID)) {
                    switch (position) {
                        case 0://删除
                            moreDialog.dismiss();
                            deleteFiles(selected());
                            break;
                        case 1://喜欢
                            // With several files selected, item 1 goes to the secret space; with
                            // one file it toggles that file's favourite.
                            if (cmd.length > 1) {
                                addToSecretSpace();
                            } else {
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(currentSelectFavState ? "delete" : "add", disk, cmd));
                            }
                            break;
                        case 2://详情
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",
                                    selected()));
                            break;
                        case 3:
                            addToSecretSpace();
                            break;

                    }
                } else {
                    switch (type) {
                        // Types 2022, 2023 and 2024 each have their own item order. Only 2022
                        // offers set-as-cover, and 2024 has no rename or detail.
                        case 2022:
                            switch (position) {
                                case 0://重命名
                                    moreDialog.dismiss();
                                    renameFile(disk, cmd);
                                    break;
                                case 1://喜欢
                                    moreDialog.dismiss();
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(currentSelectFavState ? "delete" : "add", disk, cmd));
                                    break;
                                case 2://删除
                                    moreDialog.dismiss();
                                    deleteFiles(selected());
                                    break;
                                case 3:
                                    moreDialog.dismiss();
                                    addToAlbum(disk, cmd);
                                    break;
                                case 4://详情
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",
                                            selected()));
                                    break;
                                case 5:
                                    addToSecretSpace();
                                    break;
                            }
                            break;
                        case 2023:
                            switch (position) {
                                case 0://重命名
                                    moreDialog.dismiss();
                                    renameFile(disk, cmd);
                                    break;
                                case 1://喜欢
                                    moreDialog.dismiss();
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(currentSelectFavState ? "delete" : "add", disk, cmd));
                                    break;
                                case 2://删除
                                    moreDialog.dismiss();
                                    deleteFiles(selected());
                                    break;
                                case 3://详情
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",
                                            selected()));
                                    break;
                                case 4:
                                    addToSecretSpace();
                                    break;
                            }
                            break;
                        case 2024:
                            switch (position) {
                                case 0://喜欢
                                    moreDialog.dismiss();
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(currentSelectFavState ? "delete" : "add",
                                            disk, cmd));
                                    break;
                                case 1://删除
                                    moreDialog.dismiss();
                                    deleteFiles(selected());
                                    break;
                                case 2:
                                    addToSecretSpace();
                                    break;
                            }
                            break;
                    }
                }
            }
        });
        // The dialog needs the favourite state, the type and the count before it is shown, so it
        // can build the matching items.
        moreDialog.setFavState(currentSelectFavState);
        moreDialog.setFileOperationType(type);
        moreDialog.setFileCount(cmd.length);
        // The same condition sets the more type and the tag, so the short menu appears exactly
        // when the first switch branch handles the clicks.
        if (byself && !albumBean.getOwner().equals(MyApplication.userLoginID)) {
            moreDialog.setMoreType("other_album_by_me_more");
        }
        moreDialog.showNow(getSupportFragmentManager(), byself && !albumBean.getOwner().equals(MyApplication.userLoginID) ? "other_album_by_me_more" : "album_more");
    }

    /**
     * Moves the selection into the encrypted space in one request, using the root path of the
     * first selected file, so at least one file must be selected. The result arrives as a 10009 or
     * 10020 message with "move_in_success" or a failure text.
     */
    private void addToSecretSpace() {
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space",
                "move_in", 2, selected(), selected().get(0).getRootPath(), ""));
    }

    /**
     * Sets the first selected file as the album cover, stored as
     * cmd[0] with cover type 2.
     */
    private void addToAlbum(String disk, String[] cmd) {
        // Tells other screens the cover changed. Both Glide caches are cleared so the new cover is
        // not served from an old image.
        MyApplication.needRefreshAlbumCover = true;

        // Glide's disk cache must be cleared off the main thread and its memory cache on it, which
        // is why the two calls run on different threads.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 清除缓存
                Glide.get(AlbumDetailActivity.this).clearDiskCache();
            }
        }.start();

        Glide.get(this).clearMemory();
        ArrayList<AlbumBean> list = new ArrayList<>();
        // The request is a copy: the screen's album keeps its name and cover.
        AlbumBean cover = new Gson().fromJson(new Gson().toJson(albumBean), AlbumBean.class);
        cover.setName("");
        cover.setCover_path(cmd[0]);
        cover.setCover_disk(disk);
        cover.setCover(2);
        // When exactly one file is chosen and it is a shared file, its sharing user is recorded as
        // the cover file's owner.
        if (selected().size() == 1) {
            FileBean file = selected().get(0);
            if (file.getShare_mode() > 0) {
                cover.setFile_owner(file.getShare_user());
            }
        }
        list.add(cover);
        // The 10012 reply refreshes the cover through loadOnlineCover and resets the selection UI.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", list));
    }


    /**
     * Renames the first path. The last path segment becomes srcFileName, for example
     * "photos/a.jpg" gives "a.jpg", and the dialog is prefilled with "a".
     */
    private void renameFile(String disk, String[] cmd) {
        if (cmd[0].contains("/")) {
            srcFileName = cmd[0].substring(cmd[0].lastIndexOf("/") + 1);
        } else {
            srcFileName = cmd[0];
        }
        MessageDialog reNameDialog = new MessageDialog(getString(R.string.rename), true, srcFileName.substring(0, srcFileName.lastIndexOf(".")),
                new MessageDialog.ClickListenForEditView() {
                    @Override
                    public void cancelClick() {

                    }

                    @Override
                    public void confirmClick(String text) {
                        String oldPath = cmd[0];
                        // The suffix comes from the full old path and is kept, so the user edits
                        // only the base name.
                        String suffix = oldPath.substring(oldPath.lastIndexOf("."));
                        // Typing the same base name only shows a toast and sends no request.
                        if (srcFileName.equals(text + suffix)) {
                            ToastUtil.showToastShort(getString(R.string.rename_same));
                        } else {
                            showLoadingDialog(true);
                            String path = "";
                            // The new path keeps the old directory. For example, "photos/" with
                            // "b" and ".jpg" gives "photos/b.jpg", and a path without "/" stays
                            // bare.
                            if (cmd[0].contains("/")) {
                                path = cmd[0].substring(0, cmd[0].lastIndexOf("/") + 1);
                            }

                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk, cmd[0], path + text + suffix));
                        }
                    }
                });
        reNameDialog.showNow(getSupportFragmentManager(), "rename");
    }

    /**
     * Asks whether to delete permanently (item 0, "delete") or move to the recycle bin (other
     * items, "recycle"). It then sends the request for the album's disk and id and clears the
     * selection in both adapters.
     */
    private void deleteFiles(ArrayList<FileBean> list) {
        new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
            @Override
            public void onItemClick(int posit) {
                showLoadingDialog(true);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtDeleteAlbumFileJson(posit == 0 ? "delete" : "recycle", albumBean.getDisk(), albumBean.getAlbum_id(), list));
                ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.GONE);
                if (mAdapter != null) {
                    mAdapter.selectAll(false);
                }
                if (yearMounthAdapter != null) {
                    yearMounthAdapter.selectAll(false);
                }
            }
        }).showNow(getSupportFragmentManager(), "");
    }

    /**
     * Uploads photos picked from the phone. The MMKV upload flags are set to false before the
     * upload, and onResume sets them back to true.
     */
    private void addFilesToAlbum(ArrayList<Photo> resultPhotos) {
        MMKVUtil.getInstance().putBoolean("hide_upload", false);
        MMKVUtil.getInstance().putBoolean("album_upload", false);

        LogUtil.showLog("local", "===select size==" + resultPhotos.size() + "==path==" + resultPhotos.get(0).path);

        String[] cmd = new String[resultPhotos.size()];
        for (int i = 0; i < resultPhotos.size(); i++) {
            cmd[i] = resultPhotos.get(i).path;
        }


        showLoadingDialog(true);
        // The upload is handed to uploadToAlbum with this album. The list is refreshed after a
        // fixed five seconds, not when the upload reports completion.
        uploadToAlbum(resultPhotos, albumBean);
        // 延时刷新列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 5000);
    }


    /**
     * Run after a successful change. It shows the success toast, closes the action sheet, clears
     * mAdapter's selection and brings back the poster, toolbar and upload button.
     */
    private void resetUI() {
        ToastUtil.showToastShort(getString(R.string.create_success));
        if (operationDialog != null && operationDialog.isAdded()) {
            operationDialog.dismiss();
        }
        mAdapter.selectAll(false);
        ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.GONE);
        ((ActivityAlbumDetailBinding) myViewBinding).flPoster.setVisibility(View.VISIBLE);
        ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setVisibility(canOparetion ? View.VISIBLE : View.GONE);
        hideToolBar(false);
    }

    /**
     * Enters selection mode. Only mAdapter's checkboxes are switched on here, the poster, upload
     * button and filter are hidden, and the list moves up to a 10 dp margin.
     */
    public void changeToSelectUI(int count) {
        hideToolBar(true);
        mAdapter.setShowCheckbox(true);
        ((ActivityAlbumDetailBinding) myViewBinding).flPoster.setVisibility(View.GONE);
        ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.VISIBLE);
        ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setVisibility(View.GONE);
        ((ActivityAlbumDetailBinding) myViewBinding).tvFileFilter.setVisibility(View.INVISIBLE);
        ((ActivityAlbumDetailBinding) myViewBinding).tvSelectNum.setText(getString(R.string.selected_num, count));
        refreshListPosition(10);
    }

    /**
     * Handles the server replies that JsonUtils routes here. It is bound to the looper of the
     * thread that creates the activity, the main thread, so views can be touched directly.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Replies 10009 and 10020 carry a status string. The action sheet and loading
                // dialog are cleared first so no outcome leaves them open.
                case 10009:
                case 10020:
                    if (operationDialog != null && operationDialog.isAdded()) {
                        operationDialog.dismiss();
                    }
                    ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setVisibility(canOparetion ? View.VISIBLE : View.GONE);
                    showLoadingDialog(false);
                    String tips = (String) msg.obj;
                    // On success the list is requested again from the first page and the
                    // selection UI is reset.
                    if ("create_success".equals(tips) || "operate_success".equals(tips) || "recycle_success".equals(tips) || "move_in_success".equals(tips)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        startIndex = 0;
                        getData();
                        resetUI();
                    } else if ("already_exist".equals(tips)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals(tips) || "recycle_fail".equals(tips)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        // Any other text containing "failed" gets the generic failure toast,
                        // "not_active" has its own message, and anything else is shown as
                        // received.
                        if (tips != null && tips.contains("failed")) {
                            ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                        } else if ("not_active".equals(tips)) {
                            ToastUtil.showToastShort(getString(R.string.not_active));
                        } else {
                            ToastUtil.showToastShort(tips);
                        }
                    }
                    break;

                // A page of the album's files; it also stops the refresh spinner and the
                // page-in-flight guard.
                case 10008:

                    showLoadingDialog(false);
                    ((ActivityAlbumDetailBinding) myViewBinding).homeRefresh.setRefreshing(false);
                    onLoadMore = false;
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    }
                    // A request from offset zero, sent by refresh, sort, filter or resume,
                    // replaces the list; later pages are appended.
                    if (startIndex == 0) {
                        fileList.clear();
                    }
                    ArrayList<FileBean> list = JsonUtils.getInstance().getAlbumFileList();
                    // A short page marks the end. For example, with pageMax 48 a reply of 30 sets
                    // loadAllFinish, and a reply of exactly 48 leaves it false, so one more
                    // request follows.
                    loadAllFinish = list.size() < pageMax;
                    fileList.addAll(list);
                    LogUtil.showLog("chw", "===10008  fileList size==" + fileList.size() + "==onMonthOrYear==" + onMonthOrYear + "==loadFinish==" + loadAllFinish + "==onLoadMore==" + onLoadMore);
                    LogUtil.showLog("chw", "==currentdate==" + currentDate);
                    // An empty album shows the empty view, but the current adapter is still given
                    // the empty list so rows from a previous load disappear.
                    if (fileList.size() == 0) {
                        if (MyApplication.storeList.size() > 0) {
                            ((ActivityAlbumDetailBinding) myViewBinding).tvFileCount.setText(getString(R.string.album_file_count, MyApplication.storeList.get(MyApplication.getStoreIdByPath(albumBean.getDisk())).getName(), 0, 0));
                        }
                        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setVisibility(View.GONE);
                        ((ActivityAlbumDetailBinding) myViewBinding).tvAlbumEmpty.setVisibility(View.VISIBLE);
                        ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.setVisibility(View.GONE);
                        if (onMonthOrYear) {
                            refreshMothYearList();
                        } else if (currentDate == 0) {
                            yearMounthAdapter.refreshType(type, fileList);
                        } else {
                            mAdapter.refrsh(fileList);
                        }
                        return;
                    }

                    if (onMonthOrYear) {
                        refreshMothYearList();
                    } else if (currentDate == 0) {
                        yearMounthAdapter.refreshType(type, fileList);
                    } else {
                        mAdapter.refrsh(fileList);
                    }
                    // The image and video lists are rebuilt from all loaded files, not just the
                    // new page.
                    imageList.clear();
                    videoList.clear();
                    for (FileBean item : fileList) {
                        if (FileUtil.isImageFile(item.getName())) {
                            imageList.add(item);
                        } else {
                            videoList.add(item);
                        }
                    }
                    // The counts shown come from totals held in JsonUtils, not from the size of
                    // fileList, so they do not depend on how many pages are loaded.
                    if (MyApplication.storeList.size() > 0) {
                        ((ActivityAlbumDetailBinding) myViewBinding).tvFileCount.setText(getString(R.string.album_file_count, MyApplication.storeList.get(MyApplication.getStoreIdByPath(albumBean.getDisk())).getName(), JsonUtils.getInstance().getCurrentAlbumImageCount(), JsonUtils.getInstance().getCurrentAlbumVideoCount()));
                        ((ActivityAlbumDetailBinding) myViewBinding).tvAlbumEmpty.setVisibility(View.GONE);
                        ((ActivityAlbumDetailBinding) myViewBinding).rvAlbumFile.setVisibility(View.VISIBLE);
                        LogUtil.showLog("chw", "==currentDate 111==" + currentDate);
                        ((ActivityAlbumDetailBinding) myViewBinding).tvEnd.setVisibility((currentDate == 3 || currentDate == 0) && fileList.size() > 12 ? View.VISIBLE : View.GONE);
                    }
                    if (canOparetion) {
                        moveFloatingButton(true);
                    }
                    break;
                // Replies 10013 and 10014 share their messages. A 10013 success closes the screen,
                // and a 10014 success flips the favourite flag on the selected files.
                case 10013:
                case 10014:
                    showLoadingDialog(false);
                    String state = (String) msg.obj;
                    if ("create_success".equals(state) || "operate_success".equals(state)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        if (msg.what == 10013) {
                            AlbumDetailActivity.this.finish();
                        } else {
                            if (currentDate == 0) {
                                yearMounthAdapter.refreshSelectListFavState(!currentSelectFavState);
                            } else {
                                mAdapter.refreshSelectListFavState(!currentSelectFavState);
                            }
                        }
                    } else if ("already_exist".equals(state)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals(state)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(state);
                    }
                    break;
                // Reply to an album modify request, whose result is either a plain status string
                // or a JSON object with a "status" field.
                case 10012:
                    showLoadingDialog(false);
                    String operaType = (String) msg.obj;
                    if ("operate_success".equals(operaType)) {
                        // A success after hiding closes the screen. Otherwise the change was a new
                        // cover, so the flag is raised and the cover reloaded.
                        if (doHintAlbum) {
                            AlbumDetailActivity.this.finish();
                        } else {
                            MyApplication.needRefreshAlbumCover = true;
                            resetUI();
                            loadOnlineCover();
                        }
                    } else {
                        // A JSON "operate_success" also closes the screen, while other statuses
                        // show a toast. A string that is not JSON is only printed.
                        try {
                            JSONObject jsobj = new JSONObject(operaType);
                            String status = jsobj.getString("status");
                            if ("operate_success".equals(status)) {
                                ToastUtil.showToastShort(getString(R.string.create_success));
                                AlbumDetailActivity.this.finish();
                            } else if ("already_exist".equals(status)) {
                                ToastUtil.showToastShort(getString(R.string.create_exist));
                            } else if ("operate_fail".equals(status)) {
                                ToastUtil.showToastShort(getString(R.string.create_fail));
                            } else {
                                ToastUtil.showToastShort(status);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // File details: the message text is either "no_exif" or EXIF data, and the dialog
                // itself shows JsonUtils' detail info. Its button opens the EXIF screen, or shows
                // a toast when there is no EXIF data.
                case 10010:
                    String detail = (String) msg.obj;
                    DetailInfoDialog infoDialog = new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String position) {
                            if ("no_exif".equals(detail)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                            } else {
                                if (moreDialog != null) {
                                    moreDialog.dismiss();
                                }
                                Intent intent = new Intent(AlbumDetailActivity.this, ImageEXIFActivity.class);
                                intent.putExtra("exif", detail);
                                redirectActivity(intent);
                            }
                        }
                    }, JsonUtils.getInstance().getFileDetail());
                    infoDialog.showNow(getSupportFragmentManager(), "img");
                    showLoadingDialog(false);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_tv:// 更多

                // The album menu layout: "album_manager" for an unshared album or its owner,
                // checked against the user's uuid, "share_album_manager" for others, and
                // "backup_album_manager" for any backup album.
                String moreType = albumBean.getShare_mode() == 0 || albumBean.getOwner().equals(MyConstants.getUserInfo().getUserUuid()) ? "album_manager" : "share_album_manager";
                moreType = albumBean.getBackup_mode() == 1 ? "backup_album_manager" : moreType;
                FileOperationDialog dialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        // Clicks are split by ownership alone, so the item order of each menu
                        // layout must match these two switches.
                        if (albumBean.getShare_mode() == 0 || albumBean.getOwner().equals(MyConstants.getUserInfo().getUserUuid())) {
                            switch (position) {
                                case 0://选择
                                    // Selection is refused in the year and month views, and when
                                    // nothing has been loaded yet.
                                    if (currentDate == 1 || currentDate == 2) {
                                        ToastUtil.showToastShort(getStringByResId(R.string.album_select_limit_on_year));
                                    } else {
                                        if (fileList == null || fileList.size() == 0) {
                                            ToastUtil.showToastShort(getStringByResId(R.string.file_list_empty));
                                        } else {
                                            changeToSelectUI(0);
                                        }
                                    }
                                    break;
                                case 1://编辑
                                    Intent intent = new Intent(AlbumDetailActivity.this, CreateAlbumActivity.class);
                                    intent.putExtra("from", "edit_album");
                                    intent.putExtra("album", albumBean);
                                    // The editor is given the number of files loaded so far, which
                                    // is zero before the first page.
                                    intent.putExtra("list_size", fileList != null ? fileList.size() : 0);
                                    startActivity(intent);
                                    break;
                                case 2://排序
                                    new AlbumFileFilterDialog(new AlbumFileFilterDialog.DialogListen() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // The owner's sort choice is saved to MMKV, used as
                                            // sortMode and fetched from the first page.
                                            MMKVUtil.getInstance().putInt("album_file_sort", position);
                                            sortMode = position;
                                            startIndex = 0;
                                            showLoadingDialog(true);
                                            getData();
                                        }
                                    }, 0
                                    ).showNow(getSupportFragmentManager(), "sort");
                                    break;
                                case 3://隐藏
                                    hintAlbum();

                                    break;
                                case 4://删除
                                    new AlbumDeleteDialog2(new AlbumDeleteDialog2.DialogListen() {
                                        @Override
                                        public void onItemClick(int type) {
                                            // A backup album cannot take delete option 0. Option 1
                                            // sends "delete", and any other option sends "recycle"
                                            // together with the type.
                                            if (albumBean.getBackup_mode() == 1 && type == 0) {
                                                ToastUtil.showToastShort(getStringByResId(R.string.backup_album_delete_tip));
                                            } else {
                                                ArrayList<AlbumBean> list = new ArrayList<>();
                                                list.add(albumBean);
                                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson(type == 1 ? "delete" : "recycle", list, type));
                                            }
                                        }
                                    }).showNow(getSupportFragmentManager(), "");
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            switch (position) {
                                case 0://选择
                                    if (fileList == null || fileList.size() == 0) {
                                        ToastUtil.showToastShort(getStringByResId(R.string.file_list_empty));
                                    } else {
                                        changeToSelectUI(0);
                                    }
                                    break;
                                case 1://排序
                                    new AlbumFileFilterDialog(new AlbumFileFilterDialog.DialogListen() {
                                                                  @Override
                                                                  public void onItemClick(int position) {
                                                                      // The choice is saved and passed to SortAlbumData;
                                                                      // unlike the owner branch, sortMode is not changed
                                                                      // and no page is requested.
                                                                      MMKVUtil.getInstance().putInt("album_file_sort", position);
                                                                      SortAlbumData(position);
                                                                  }
                                                              }, 0
                                    ).showNow(getSupportFragmentManager(), "sort");
                                    break;
                                case 2://隐藏
                                    hintAlbum();
                                    break;
                            }
                        }
                    }
                });
                dialog.showNow(getSupportFragmentManager(), moreType);
                break;

            case R.id.floating_button://浮动点击->上传
                // Pulls the upload button back out to its 20 dp margin when it was pushed aside,
                // then offers the upload sources.
                if (!onFloatingButtonShow) {
                    moveFloatingButton(false);
                }
                new AlbumUploadTypeDialog(new AlbumUploadTypeDialog.DialogListen() {
                    @Override
                    public void onItemClick(int index) {
                        switch (index) {
                            // Pick up to 50 photos from the phone and upload them into this album
                            // through addFilesToAlbum.
                            case 0:// 来自图片
                                MMKVUtil.getInstance().putBoolean("hide_upload", false);
                                MMKVUtil.getInstance().putBoolean("album_upload", true);
                                EasyPhotos.createAlbum(AlbumDetailActivity.this, false, false, GlideEngine.getInstance())
                                        .setFileProviderAuthority("com.valrirex.nas.fileprovider").setCount(50)
                                        .setPuzzleMenu(false)
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                LogUtil.showLog("local", "==select photos size==" + resultPhotos.size());
                                                addFilesToAlbum(resultPhotos);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                break;
                            // Pick up to 30 phone videos, with the picker filtered to video, and
                            // upload them the same way.
                            case 1: // 来自视频
                                MMKVUtil.getInstance().putBoolean("hide_upload", false);
                                MMKVUtil.getInstance().putBoolean("album_upload", true);
                                EasyPhotos.createAlbum(AlbumDetailActivity.this, false, true, GlideEngine.getInstance())
                                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                                        .setCount(30).setCleanMenu(false).setPuzzleMenu(false).filter("video")
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                AlbumDetailActivity.this.addFilesToAlbum(resultPhotos);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                break;
                            // Items 2 and 3 pick files already on the server, by types 3 and 1,
                            // and return through the result launcher.
                            case 2:
                                goToFileTypeList(3);

                                break;
                            case 3:
                                goToFileTypeList(1);

                                break;
                        }
                    }
                }).showNow(getSupportFragmentManager(), "");

                break;
            case R.id.tv_file_filter:
                new AlbumFileFilterDialog2(new AlbumFileFilterDialog2.DialogListen() {
                    @Override
                    public void onItemClick(int filterType, int dateType) {
                        LogUtil.showLog("chw", "==new date type==" + dateType);
                        // A filter change restarts from the first page and sends a new request.
                        // A date change only re-renders the fileList
                        // already held.
                        if (currentType != filterType) {
                            startIndex = 0;
                            currentType = filterType;
                            // Maps the dialog's filter to the request value: 0 stays 0, 1 becomes
                            // 3, and any other choice becomes 1.
                            if (filterType == 0) {
                                fileterType = 0;
                            } else {
                                fileterType = filterType == 1 ? 3 : 1;
                            }
                            fileFilter(fileterType);
                        }
                        if (currentDate != dateType) {
                            currentDate = dateType;
                            filterData(dateType);
                        }
                    }
                }, currentType, currentDate).showNow(getSupportFragmentManager(), "");

                break;

            // Leaves selection mode completely, including select-all mode, and clears the
            // selection of the adapter for the current mode.
            case R.id.tv_cancel1:
                MyApplication.onSelectAllMode = false;
                selectAll = false;
                LogUtil.showLog("chw", "==cancel select all ==" + selectAll);
                if (operationDialog != null && operationDialog.isVisible()) {
                    operationDialog.dismiss();
                }
                ((ActivityAlbumDetailBinding) myViewBinding).tvSelectAll1.setText(getString(R.string.lfile_SelectAll));
                ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.GONE);
                ((ActivityAlbumDetailBinding) myViewBinding).flPoster.setVisibility(View.VISIBLE);
                hideToolBar(false);
                if (currentDate == 0) {
                    yearMounthAdapter.selectAll(false);
                } else {
                    mAdapter.selectAll(false);
                }
                refreshListPosition(280);
                break;
            // Select-all toggles between selecting and clearing everything. Setting
            // onSelectAllMode keeps the selection bar open when the count drops to zero.
            case R.id.tv_select_all1:
                LogUtil.showLog("chw", "==select all ==" + selectAll);
                MyApplication.onSelectAllMode = true;
                selectAll = !selectAll;
                if (!selectAll) {
                    ((ActivityAlbumDetailBinding) myViewBinding).tvSelectAll1.setText(getString(R.string.lfile_SelectAll));
                } else {
                    ((ActivityAlbumDetailBinding) myViewBinding).tvSelectAll1.setText(getString(R.string.lfile_Cancel));
                }
                if (currentDate == 0) {
                    // The grid adapter may not have its full list yet, so it is first synced with
                    // fileList so "select all" covers every loaded file.
                    if (yearMounthAdapter.getTotalList().size() == 0) {
                        yearMounthAdapter.forceSyncData(fileList);
                    }
                    yearMounthAdapter.selectAll(selectAll);
                } else {
                    mAdapter.selectAll(selectAll);
                }
                break;
        }
    }

    /**
     * Requests one page using the current filter, offset, page size and sort; callers set
     * startIndex first. The reply comes back as message 10008.
     */
    private void getData() {
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumFileJson(albumBean.getAlbum_id(), albumBean.getDisk(), fileterType, startIndex, pageMax, sortMode));

    }


    /**
     * Pull-to-refresh reloads from the first page and leaves selection mode first if the action
     * sheet is open.
     */
    @Override
    public void onRefresh() {
        if (banRefresh) {
            ((ActivityAlbumDetailBinding) myViewBinding).homeRefresh.setRefreshing(false);
            banRefresh = false;
        } else {
            startIndex = 0;
            if (operationDialog != null && operationDialog.isAdded()) {
                operationDialog.dismiss();
                ((ActivityAlbumDetailBinding) myViewBinding).flSelect.setVisibility(View.GONE);
                hideToolBar(false);
                mAdapter.setShowCheckbox(false);
            }
            getData();
        }

    }

    /**
     * Slides the upload button: true sets a -30 dp right margin, which pushes it partly off the
     * edge, and false sets 20 dp. onFloatingButtonShow keeps the inverse of the argument.
     */
    private void moveFloatingButton(boolean show) {
        onFloatingButtonShow = !show;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.dip2px(this, show ? -30 : 20);
        ((ActivityAlbumDetailBinding) myViewBinding).floatingButton.setLayoutParams(layoutParams);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only if registered, matching the guarded registration in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread. Only "ban_refresh" is acted on, by arming the one-shot flag that
     * onRefresh reads; every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent phoneStateEvent) {
        String eventType = phoneStateEvent.getEventType();
        LogUtil.showLog("chw", "==eventType==" + eventType);
        switch (eventType) {
            case "ban_refresh":
                banRefresh = true;
                break;
        }
    }

}
