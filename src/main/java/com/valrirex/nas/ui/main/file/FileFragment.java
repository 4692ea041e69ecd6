/*
 * Shows the files of one NAS store, or of all stores, as a paged list or a two-column grid, and
 * runs file operations on the items the user selects. Each request is built by JsonUtils and sent
 * with TcpClient. Replies come back as messages to mHandler, which reads the data from JsonUtils
 * and updates fileList and the adapter. startIndex, pageMax, onLoadMore and loadAllFinish are
 * shared by the scroll listener, getData and the handler to fetch one page at a time. After a file
 * operation the handler reloads from the first page and sets needRefresh, so onResume reloads too,
 * while opening an item clears it.
 */
package com.valrirex.nas.ui.main.file;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.FragmentFileBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.album.AlbumDeleteDialog;
import com.valrirex.nas.ui.main.album.AlbumFileFilterDialog;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.album.SelectPathDialog;
import com.valrirex.nas.ui.main.home.AddUploadDialog;
import com.valrirex.nas.ui.main.home.CreateDirDialog;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.task.TaskListActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.leon.lfilepickerlibrary.LFilePicker;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileFragment extends BaseFragment<FragmentFileBinding> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both layout managers and the grid decoration are built once in onMyCreateView, and
     * switchVison swaps between them.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    /**
     * Position picked in the store dialog: 0 means all stores and n means store n-1.
     * MyApplication.currentStoreId holds that n-1 index.
     */
    private int currentStoreId;
    /**
     * sortType is kept under "common_file_sort" (default 4) and viewType under "file_view" (0 is
     * list, anything else is grid).
     */
    private int sortType, viewType;

    /**
     * Every page received so far, in order. The adapter is refilled from this list, and item
     * clicks index into it.
     */
    private ArrayList<FileBean> fileList = new ArrayList<>();
    private FileOperationDialog operationDialog, moreDialog;
    private FileListAdapter mAdapter;
    /**
     * Tracks whether the select-all button last selected every item, so the next press inverts it.
     */
    private boolean selectAll = false;
    /**
     * Cleared when an item is opened, so coming back from a preview does not reload. Set again
     * after any file operation result.
     */
    private boolean needRefresh = true;
    public static final int FILE_PICKER_REQUEST_CODE = 1003;
    /**
     * Request codes that tag the picker result for documents, audio and any file.
     * FILE_PICKER_REQUEST_CODE is public and is used for the any-file picker.
     */
    private static final int VIDEO_PICKER_REQUEST = 1002, AUDIO_PICKER_REQUEST = 1004, DOC_PICKER_REQUEST = 1005;

    @Override
    protected FragmentFileBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentFileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onMyCreateView(View inflate, Bundle savedInstanceState) {
        // Clears the fullscreen flag so the status bar shows behind this tab.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // JsonUtils is given this fragment's handler, and the handler cases read the parsed data
        // back from JsonUtils. onResume and onHiddenChanged hand it over again when the fragment
        // shows.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.tvAll.setOnClickListener(this);
        myViewBinding.ivSearch.setOnClickListener(this);
        myViewBinding.ivTask.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.ivRefresh.setOnClickListener(this);
        myViewBinding.ivSort.setOnClickListener(this);
        myViewBinding.ivVison.setOnClickListener(this);
        myViewBinding.floatingButton.setOnClickListener(this);

        // Restores the saved sort order and view mode before the layout manager is chosen, so the
        // first page uses them.
        sortType = MMKVUtil.getInstance().getInt("common_file_sort", 4);
        viewType = MMKVUtil.getInstance().getInt("file_view", 0);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The grid has two columns. The decoration is set up for 2 columns and spacing 40, with
        // the final true argument passed through.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 40, true);
        if (viewType == 0) {
            myViewBinding.rvFile.setLayoutManager(linearLayoutManager);
        } else {
            myViewBinding.rvFile.setLayoutManager(gridLayoutManager);
            myViewBinding.rvFile.addItemDecoration(gridSpacingItemDecoration);
        }
        // The adapter starts empty. Items arrive only when the handler gets a page and calls
        // refrsh.
        mAdapter = new FileListAdapter(getContext(), new ArrayList<>());
        mAdapter.setViewType(viewType);
        mAdapter.setOnItemClickListener(myItemClickListener);

        myViewBinding.rvFile.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back up hides the end-of-list label that the bottom check below may
                // have shown.
                if (dy < 0) {
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                }
                // Paging only triggers when more than 8 items are loaded and the list is at its
                // bottom. With fewer items, the first page already fits on screen.
                if (fileList.size() > 8 && !recyclerView.canScrollVertically(1)) { // 手指不能向上滑动了
                    myViewBinding.tvEnd.setVisibility(View.VISIBLE);
                    myViewBinding.tvEnd.setText(loadAllFinish ? getString(R.string.latest_end) : getString(R.string.load_more));
                    // onLoadMore stops more scroll events from queuing another request until the
                    // handler clears it.
                    if (!loadAllFinish && !onLoadMore) {
                        // Moves to the next page. For example, startIndex 0 becomes 50, and
                        // getData asks for items 50 to 99 after a one second delay.
                        startIndex += pageMax;
                        onLoadMore = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        }, 1000);

                    }
                }
            }
        });
        myViewBinding.rvFile.setAdapter(mAdapter);
        // The empty label is shown when no store is known.
        myViewBinding.tvStoreEmpty.setVisibility(MyApplication.storeList.size() == 0 ? View.VISIBLE : View.GONE);
        myViewBinding.homeRefresh.setColorSchemeColors(MyApplication.getColorByResId(R.color.colorPrimary));
        myViewBinding.homeRefresh.setOnRefreshListener(this);
    }

    /**
     * Created on the looper of the thread that builds the fragment. Its cases touch views, so
     * replies are only handled while the view binding exists.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // a page of the file list has arrived
                case 10008:
                    // Stops the swipe spinner that onRefresh or a pull may have started.
                    if (myViewBinding.homeRefresh != null) {
                        myViewBinding.homeRefresh.setRefreshing(false);
                    }
                    showLoadingDialog(false);
                    onLoadMore = false;
                    // Only a first-page reply replaces the list. Later pages are appended after
                    // what is already shown.
                    if (startIndex == 0) {
                        fileList.clear();
                    }
                    // A short page means the server has no more items. For example, with pageMax
                    // 50, a reply of 20 sets loadAllFinish, and the scroll listener then shows the
                    // end label instead of loading.
                    loadAllFinish = JsonUtils.getInstance().getCurrentFileList().size() < pageMax;
                    fileList.addAll(JsonUtils.getInstance().getCurrentFileList());
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                    if (fileList.size() == 0) {
                        myViewBinding.tvStoreEmpty.setVisibility(View.VISIBLE);
                        myViewBinding.tvStoreEmpty.setText(getString(R.string.display_empty));
                    } else {
                        myViewBinding.tvStoreEmpty.setVisibility(View.GONE);
                    }
                    // After new data arrives, the adapter is refilled and any selection, the
                    // operation dialog and the selection bar are reset to the default toolbar.
                    mAdapter.refrsh(fileList);
                    if (operationDialog != null) {
                        operationDialog.dismiss();
                    }
                    mAdapter.selectAll(false);
                    selectAll = false;
                    myViewBinding.flSelect.setVisibility(View.GONE);
                    myViewBinding.flDefault.setVisibility(View.VISIBLE);
                    myViewBinding.floatingButton.setVisibility(View.VISIBLE);
                    break;
                // result of a file operation
                case 10009:
                case 10014:
                case 10020:
                    LogUtil.showLog("tcp", "===fragment handler==");
                    // After any operation the list is fetched again from the first page.
                    // needRefresh is set so the next onResume reloads too.
                    needRefresh = true;
                    // Reloading from index 0 makes the handler's 10008 case clear the list rather
                    // than append to it.
                    startIndex = 0;
                    mAdapter.selectAll(false);
                    getData();
                    showLoadingDialog(false);
                    String result = (String) msg.obj;
                    // Reply strings map to toasts. The four success replies show create_success,
                    // and already_exist or repeat_operate show create_exist. operate_fail or any
                    // reply containing "failed" shows create_fail, and any other text is shown as
                    // is.
                    if ("create_success".equals(result) || "operate_success".equals(result) || "recycle_success".equals(result) || "move_in_success".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    } else if ("already_exist".equals(result) || "repeat_operate".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else {
                        if ("operate_fail".equals(result)) {
                            ToastUtil.showToastShort(getString(R.string.create_fail));
                        } else {
                            if (result != null && result.contains("failed")) {
                                ToastUtil.showToastShort(getString(R.string.create_fail));
                            } else {
                                ToastUtil.showToastShort(result);
                            }
                        }
                    }
                    break;
                // file detail has arrived
                case 10010:
                    showLoadingDialog(false);
                    // msg.obj carries the EXIF text, or "no_exif" when there is none. It is
                    // captured for the detail dialog's button.
                    String exif = (String) msg.obj;
                    DetailInfoDialog dialog = new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String info) {
                            // With "no_exif" the user only gets a toast. Otherwise the EXIF string
                            // is passed on to ImageEXIFActivity.
                            if ("no_exif".equals(exif)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                            } else {
                                Intent intent = new Intent(getActivity(), ImageEXIFActivity.class);
                                intent.putExtra("exif", exif);
                                redirectActivity(intent);
                            }
                        }
                    }, JsonUtils.getInstance().getFileDetail());
                    dialog.showNow(getParentFragmentManager(), "img");
                    showLoadingDialog(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Paging state: startIndex is the offset of the next request and pageMax is the page size.
     * Both are sent by getData.
     */
    private int startIndex = 0, pageMax = 50;
    private boolean onLoadMore = false, loadAllFinish = false;
    /**
     * Last file name passed to renameFile. The rename dialog callback reads it back to get the
     * suffix and to compare names.
     */
    private String srcFileName = "";

    /**
     * Builds the second-level operation menu. The order of menu entries depends on operationType,
     * which MyConstants derives from the selected paths, so the same position means different
     * actions per type group. favState decides whether the favourite entry sends "add" or
     * "delete". For example, in group 2022/2023 position 1 toggles the favourite, while in group
     * 2024 position 0 does. Detail and secret-space requests are answered through mHandler, and
     * detail arrives as case 10010.
     */
    private void showMoreDialog(String[] srcPaths, String disk) {
        boolean favState = MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());
        int operationType = MyConstants.getFileOperationType(srcPaths);
        LogUtil.showLog("tcp", "=favstate==" + favState + "==operationType==" + operationType);
        moreDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int position) {
                switch (operationType) {
                    case 2022:
                    case 2023:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                renameFile(disk, srcPaths);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                // Sends "add" when the selection is not all favourites, otherwise
                                // "delete".
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", disk, srcPaths));
                                break;
                            case 2:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 3:
                                moreDialog.dismiss();
                                addToAlbum(disk, srcPaths);
                                break;
                            case 4:
                                showLoadingDialog(true);
                                // The menu stays open while the detail request runs, and the
                                // handler's 10010 case opens the detail dialog.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                break;
                            case 5:
                                addToSecretSpace();
                                break;

                        }
                        break;
                    case 2024:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", disk, srcPaths));
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2:
                                moreDialog.dismiss();
                                addToAlbum(disk, srcPaths);
                                break;
                            case 3:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2025:
                    case 2027:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                renameFile(disk, srcPaths);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", disk, srcPaths));
                                break;
                            case 2:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 3:
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                break;
                            case 4:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2026:
                    case 2028:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", disk, srcPaths));
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2:
                                addToSecretSpace();
                                break;

                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // The dialog is told the favourite state and operation type before it is shown, so it can
        // build its entries to match the positions handled above.
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.showNow(getParentFragmentManager(), "more");
    }

    /**
     * Moves every selected item into "enc_space", using the first selected item's root path as the
     * source disk. It needs a non-empty selection and an existing moreDialog, and it is only
     * called from the more menu.
     */
    private void addToSecretSpace() {
        moreDialog.dismiss();
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space", "move_in", 2, mAdapter.getSelectList(), mAdapter.getSelectList().get(0).getRootPath(), ""));
    }

    /**
     * Hands the selected paths and disk to AlbumPathSelectActivity. No request is sent from here.
     */
    private void addToAlbum(String disk, String[] srcPaths) {
        Intent intent = new Intent(getActivity(), AlbumPathSelectActivity.class);
        intent.putExtra("paths", srcPaths);
        intent.putExtra("disk", disk);
        startActivity(intent);
    }

    /**
     * Renames only the first selected path. The dialog shows the name without its extension, and
     * the extension and parent folder are added back on confirm. For example, "photos/a.b.jpg"
     * shows "a.b". Entering "new" sends "photos/new.jpg", while entering "a.b" only shows the
     * rename_same toast.
     */
    private void renameFile(String disk, String[] srcPaths) {
        // A path without "/" is already a bare name in the store root.
        if (srcPaths[0].contains("/")) {
            srcFileName = srcPaths[0].substring(srcPaths[0].lastIndexOf("/") + 1);
        } else {
            srcFileName = srcPaths[0];
        }
        new MessageDialog(getString(R.string.rename), true, srcFileName.contains(".") ? srcFileName.substring(0, srcFileName.lastIndexOf(".")) : srcFileName, new MessageDialog.ClickListenForEditView() {
            @Override
            public void confirmClick(String msg) {
                // The suffix is everything from the last dot. Names without a dot keep no suffix.
                String suffix = srcFileName.contains(".") ? srcFileName.substring(srcFileName.lastIndexOf(".")) : "";
                if (srcFileName.equals(msg + suffix)) {
                    ToastUtil.showToastShort(getString(R.string.rename_same));
                    return;
                }
                showLoadingDialog(true);
                // The parent folder keeps its trailing slash, so the new name can be appended
                // straight to it. It is empty for root items.
                String topPath = srcPaths[0].contains("/") ? srcPaths[0].substring(0, srcPaths[0].lastIndexOf("/") + 1) : "";
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk, srcPaths[0], topPath + msg + suffix));
            }

            @Override
            public void cancelClick() {

            }
        }).showNow(getParentFragmentManager(), "rename");
    }

    /**
     * Asks how to remove the given items. Choice 0 sends "delete" and any other choice sends
     * "recycle". The reply comes back through mHandler and reloads the list.
     */
    private void deleteFiles(ArrayList<FileBean> fileList) {
        AlbumDeleteDialog dialog = new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
            @Override
            public void onItemClick(int post) {
                showLoadingDialog(true);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson(post == 0 ? "delete" : "recycle", fileList));
            }
        });
        dialog.showNow(getParentFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler and white status bar are claimed only when this fragment's tab (index 1) is
        // the current main tab.
        if (MyApplication.currentMainTabIndex == 1) {
            JsonUtils.getInstance().setHandler(mHandler);
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
        }
        // While hidden behind another tab, onHiddenChanged does the reload instead.
        if (onHidden) return;
        // Re-reads the sort order in case it changed in the stored preferences while the fragment
        // was paused.
        sortType = MMKVUtil.getInstance().getInt("common_file_sort", 4);
        myViewBinding.tvStoreEmpty.setVisibility(MyApplication.storeList.size() == 0 ? View.VISIBLE : View.GONE);
        myViewBinding.ivVison.setImageResource(viewType == 0 ? R.mipmap.icon_shitu : R.mipmap.icon_shitu2);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myViewBinding.tvNavgation.setText(myViewBinding.tvAll.getText());
        // Reloads the first page only when needRefresh is set and at least one store exists, so an
        // empty store list sends no request.
        if (needRefresh) {
            LogUtil.showLog("chw", "==FileFragment onresume refresh");
            if (MyApplication.getAllStoreList().size() > 0) {
                showLoadingDialog(true);
                startIndex = 0;
                getData();
            }
        }
        // If the stored view mode differs from the field, the field is updated and the layout is
        // rebuilt.
        if (viewType != MMKVUtil.getInstance().getInt("file_view", 0)) {
            viewType = MMKVUtil.getInstance().getInt("file_view", 0);
            switchVison();
        }
    }

    /**
     * Mirrors the last onHiddenChanged value so onResume can skip work while the fragment is
     * hidden.
     */
    private boolean onHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHidden = hidden;
        LogUtil.showLog("backup", "==onhide==" + hidden);
        // Showing the fragment again takes the handler back and re-registers for events. It then
        // reloads the first page without the loading dialog.
        if (!hidden) {
            JsonUtils.getInstance().setHandler(mHandler);
        }
        if (!hidden && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!hidden && null != getActivity()) {
            myViewBinding.tvStoreEmpty.setVisibility(MyApplication.storeList.size() == 0 ? View.VISIBLE : View.GONE);
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
            startIndex = 0;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Events stay registered across hide and resume, and are only unregistered when the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread. "refresh_all_home" reloads the first page, and this fragment
     * posts it itself after choosing photos or videos to upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        if ("refresh_all_home".equals(event.getEventType())) {
            startIndex = 0;
            getData();

        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_all:
                // The store picker's position 0 is "all stores". Other positions are shifted by
                // one to index the store list. For example, position 2 stores 1 in
                // MyApplication.currentStoreId, and getData then reads getAllStoreList().get(1).
                // The position is also saved under "disk_index".
                SelectPathDialog dialog = new SelectPathDialog(new SelectPathDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position, StoreBean storeBean) {
                        currentStoreId = position;
                        MMKVUtil.getInstance().putInt("disk_index", position);
                        if (currentStoreId == 0) {
                            MyApplication.currentStoreId = position;
                            myViewBinding.tvAll.setText(getString(R.string.all));
                            myViewBinding.ivSearch.setVisibility(View.VISIBLE);
                        } else {
                            MyApplication.currentStoreId = currentStoreId - 1;
                            myViewBinding.tvAll.setText(storeBean.getName());
                            // Search is offered for "all" and for stores of type 1 only.
                            myViewBinding.ivSearch.setVisibility(storeBean.getType() == 1 ? View.VISIBLE : View.GONE);
                        }
                        myViewBinding.tvNavgation.setText(myViewBinding.tvAll.getText());
                        startIndex = 0;
                        getData();
                    }
                });
                dialog.setCurrentSelectPosition(currentStoreId);
                dialog.showNow(getParentFragmentManager(), "home");
                break;
            case R.id.floating_button:
                // In the all-stores view, a folder (type 1) at the top of the list becomes the
                // upload folder. Otherwise the upload folder is cleared.
                if (currentStoreId == 0 && fileList.size() > 0) {
                    if (fileList.get(0).getType() == 1) {
                        MyApplication.uploadDirPath = fileList.get(0).getName();
                    } else {
                        MyApplication.uploadDirPath = "";
                    }
                }
                // Upload choices by position: 0 photos (up to 50), 1 videos (up to 30), 2
                // documents after the storage permission check, 3 audio, 4 any file, and 5 create
                // a folder.
                AddUploadDialog addUploadDialog = new AddUploadDialog(new AddUploadDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                EasyPhotos.createAlbum(getActivity(), true, false, GlideEngine.getInstance())
                                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                                        .setCount(50)
                                        .setPuzzleMenu(false)
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                LogUtil.showLog("local", "==select photos size==" + photos.size());
                                                // After the photos are handed to doUpload, the
                                                // refresh event is posted, which reloads this list
                                                // through onEvent.
                                                doUpload(photos);
                                                EventBus.getDefault().post(new PhoneStateEvent("refresh_all_home", ""));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                break;
                            case 1:
                                EasyPhotos.createAlbum(getActivity(), true, true, GlideEngine.getInstance())
                                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                                        .setCount(30)
                                        .setCleanMenu(false)
                                        .setPuzzleMenu(false)
                                        .filter("video")
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                doUpload(photos);
                                                EventBus.getDefault().post(new PhoneStateEvent("refresh_all_home", ""));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                break;
                            case 5:
                                CreateDirDialog createDirDialog = new CreateDirDialog(new CreateDirDialog.DialogListen() {
                                    @Override
                                    public void onItemClick(String name) {
                                        // Creates the folder on the selected store. In the
                                        // all-stores view it uses the first store, because index
                                        // currentStoreId-1 would be -1 there.
                                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCreateDir("file_manager", MyApplication.getAllStoreList().get(currentStoreId > 0 ? currentStoreId - 1 : 0).getPosition(), name));
                                    }
                                });
                                // The dialog tag is "sub_dir" only when a single store is
                                // selected.
                                createDirDialog.showNow(getParentFragmentManager(), currentStoreId == 0 ? "" : "sub_dir");
                                break;
                            case 2:
                                ((MainActivity) getActivity()).CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                                    @Override
                                    public void hasPermission(boolean isPermission) {
                                        // Documents are limited to the listed office and text
                                        // extensions. The picker starts at the external storage
                                        // root.
                                        new LFilePicker()
                                                .withActivity(getActivity())
                                                .withRequestCode(DOC_PICKER_REQUEST)
                                                .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                                                .withFileFilter(new String[]{".txt", ".docx", ".doc", ".ppt", ".pptx", ".pdf", ".xls", ".xlsx"})
                                                .start();
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE);

                                break;
                            case 3:
                                new LFilePicker()
                                        .withActivity(getActivity())
                                        .withRequestCode(AUDIO_PICKER_REQUEST)
                                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                                        .withFileFilter(new String[]{".mp3", ".flac", ".ogg", ".wav", ".aac", ".wma", ".amr"})
                                        .start();
                                break;
                            case 4:
                                new LFilePicker()
                                        .withActivity(getActivity())
                                        .withRequestCode(FILE_PICKER_REQUEST_CODE)
                                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                                        .start();
                                break;
                        }
                    }
                });
                addUploadDialog.showNow(getParentFragmentManager(), "");
                break;
            case R.id.tv_select_all:
                // The label is flipped before the state. Pressing while nothing is fully selected
                // shows the cancel text and selects every item.
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                mAdapter.selectAll(selectAll);
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchCurrentPageActivity.class);
                intent.putExtra("from", "home_file");
                redirectActivity(intent);
                break;
            case R.id.iv_vison:
                // Toggles between list (0) and grid (1). switchVison then saves the choice and
                // rebuilds the adapter.
                viewType = viewType == 0 ? 1 : 0;
                switchVison();
                break;
            case R.id.iv_sort:

                AlbumFileFilterDialog albumFileFilterDialog = new AlbumFileFilterDialog(new AlbumFileFilterDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        // The dialog position is stored directly as the sort type and sent with
                        // the next request.
                        sortType = position;
                        MMKVUtil.getInstance().putInt("common_file_sort", sortType);
                        fileFilter();
                    }
                }, sortType);
                albumFileFilterDialog.showNow(getParentFragmentManager(), "file_common");
                break;
            case R.id.tv_cancel:
                cancelSelectAll();
                break;
            case R.id.iv_refresh:
                onRefresh();
                break;
            case R.id.iv_task:
                redirectActivity(TaskListActivity.class);
                break;
        }
    }

    /**
     * Requests one page of the file manager listing: "all" for the combined view, otherwise the
     * position of store MyApplication.currentStoreId, using the current sort, offset startIndex
     * and page size pageMax. The reply arrives at mHandler as case 10008.
     */
    private void getData() {
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", currentStoreId == 0 ? "all" : MyApplication.getAllStoreList().get(MyApplication.currentStoreId).getPosition(), "", sortType, startIndex, pageMax));
    }

    /**
     * Reloads from the first page with the new sort order, but only when at least one store
     * exists.
     */
    private void fileFilter() {
        if (MyApplication.getAllStoreList().size() > 0) {
            showLoadingDialog(true);
            startIndex = 0;
            getData();
        }
    }


    /**
     * Rebuilds the list for the current viewType and saves it under "file_view".
     */
    private void switchVison() {
        myViewBinding.ivVison.setImageResource(viewType == 0 ? R.mipmap.icon_shitu : R.mipmap.icon_shitu2);
        MMKVUtil.getInstance().putInt("file_view", viewType);
        if (viewType == 0) {
            myViewBinding.rvFile.setLayoutManager(linearLayoutManager);
            // Removing before adding keeps exactly one grid decoration. Adding it on each switch
            // to grid without removing it first would stack the spacing.
            myViewBinding.rvFile.removeItemDecoration(gridSpacingItemDecoration);
        } else {
            myViewBinding.rvFile.setLayoutManager(gridLayoutManager);
            myViewBinding.rvFile.removeItemDecoration(gridSpacingItemDecoration);
            myViewBinding.rvFile.addItemDecoration(gridSpacingItemDecoration);
        }
        // A new adapter is built with the new view type and refilled from fileList, so the loaded
        // pages are kept without asking the server again.
        mAdapter = new FileListAdapter(getContext(), new ArrayList<>());
        mAdapter.setViewType(viewType);
        mAdapter.setOnItemClickListener(myItemClickListener);
        myViewBinding.rvFile.setAdapter(mAdapter);
        mAdapter.refrsh(fileList);
    }

    /**
     * Leaves selection mode: clears the adapter selection, restores the default toolbar and upload
     * button, and closes the operation dialog.
     */
    private void cancelSelectAll() {
        selectAll = false;
        myViewBinding.floatingButton.setVisibility(View.VISIBLE);
        mAdapter.selectAll(false);
        myViewBinding.flSelect.setVisibility(View.GONE);
        myViewBinding.flDefault.setVisibility(View.VISIBLE);
        operationDialog.dismiss();
    }

    private FileListAdapter.OnItemClickListener myItemClickListener = new FileListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions outside fileList are ignored.
            if (position >= 0 && position < fileList.size()) {
                needRefresh = false;
                // Type 0 is a file and is opened by its MIME group. Anything else is treated as a
                // folder and opened in FileListActivity.
                if (fileList.get(position).getType() == 0) {
                    String type = fileList.get(position).getName();
                    // The extension is taken from the last dot and lowercased. For example,
                    // "Clip.MP4" gives ".mp4", and a name without a dot passes "". A MIME group
                    // not listed below does nothing.
                    String mime = FileUtil.getMIMEType(type.contains(".") ? type.substring(type.lastIndexOf(".")).toLowerCase(Locale.ROOT) : "");
                    switch (mime) {
                        case "image":
                            Intent imageIntent = new Intent(getActivity(), ImageDisplayActivity.class);
                            imageIntent.putExtra("currentStoreId", currentStoreId);
                            imageIntent.putExtra("file", fileList.get(position));
                            startActivity(imageIntent);
                            break;
                        case "video":
                            Intent videoIntent = new Intent(getActivity(), VideoPlayActivity.class);
                            videoIntent.putExtra("currentStoreId", currentStoreId);
                            videoIntent.putExtra("file", fileList.get(position));
                            startActivity(videoIntent);
                            break;
                        case "doc":
                        case "txt":
                            Intent docIntent = new Intent(getActivity(), DocPreviewActivity.class);
                            docIntent.putExtra("currentStoreId", currentStoreId);
                            docIntent.putExtra("file", fileList.get(position));
                            startActivity(docIntent);
                            break;
                        case "audio":
                            Intent audioIntent = new Intent(getActivity(), MusicPlayerActivity.class);
                            audioIntent.putExtra("currentStoreId", currentStoreId);
                            audioIntent.putExtra("file", fileList.get(position));
                            startActivity(audioIntent);
                            break;
                        case "unknow":
                            ToastUtil.showToastLong(getStringByRes(R.string.unknow_file_type));
                            break;

                    }
                } else {
                    Intent intent = new Intent(getActivity(), FileListActivity.class);
                    intent.putExtra("root", currentStoreId);
                    intent.putExtra("file", fileList.get(position));
                    intent.putExtra("from", "home");
                    redirectActivity(intent);
                }
            }
        }

        // Called as the selection changes. It shows the selection bar with the count and opens the
        // operation dialog. A count of 0 returns to the default toolbar.
        @Override
        public void onFileSelect(int selectCount) {
            myViewBinding.flDefault.setVisibility(View.GONE);
            // The select-all label is reset only when the selection bar first appears, so later
            // changes keep whatever the user toggled.
            if (myViewBinding.flSelect.getVisibility() != View.VISIBLE) {
                myViewBinding.flSelect.setVisibility(View.VISIBLE);
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
            }
            myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, selectCount));
            // The operation dialog is created once and reused. Its listener always reads the
            // current selection from mAdapter.
            if (operationDialog == null) {
                operationDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                    @Override
                    public void onItemClick(int pos) {
                        ArrayList<FileBean> selectList = mAdapter.getSelectList();
                        // Each path is the item's dir plus "/" plus its name, or just the name
                        // when dir is empty or "./". For example, dir "docs" and name "x.pdf" give
                        // "docs/x.pdf". The disk comes from the first selected item.
                        String[] paths = new String[selectList.size()];
                        if (selectList.size() == 0) {
                            return;
                        }
                        String disk = selectList.get(0).getRootPath();
                        for (int m = 0; m < selectList.size(); m++) {
                            paths[m] = (TextUtils.isEmpty(selectList.get(m).getDir()) || "./".equals(selectList.get(m).getDir()) ? selectList.get(m).getName() : selectList.get(m).getDir() + "/" + selectList.get(m).getName());
                        }
                        switch (pos) {
                            case 0:
                            case 2:
                                // Move (0) and copy (2) hand the selection over through
                                // MyApplication.operateList. SelectDiskActivity then gets "move"
                                // or "copy" as its cmd.
                                MyApplication.operateList = mAdapter.getSelectList();
                                LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
                                operationDialog.dismiss();
                                myViewBinding.floatingButton.setVisibility(View.VISIBLE);
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                myViewBinding.flDefault.setVisibility(View.VISIBLE);
                                Intent intent = new Intent(getActivity(), SelectDiskActivity.class);
                                intent.putExtra("cmd", pos == 0 ? "move" : "copy");
                                redirectActivity(intent);
                                break;
                            case 3:
                                Intent intent1 = new Intent(getActivity(), AlbumShareTypeActivity.class);
                                intent1.putExtra("paths", paths);
                                intent1.putExtra("disk", disk);
                                intent1.putExtra("list", selectList);
                                startActivity(intent1);
                                break;
                            case 1:
                                // Download leaves selection mode first, but keeps the list it
                                // already read.
                                cancelSelectAll();
                                startDownLoad(disk, selectList);
                                break;
                            case 4:
                                showMoreDialog(paths, disk);
                                break;
                        }
                    }
                });
            }
            if (selectCount == 0) {
                operationDialog.dismiss();
                myViewBinding.floatingButton.setVisibility(View.VISIBLE);
                myViewBinding.flSelect.setVisibility(View.GONE);
                myViewBinding.flDefault.setVisibility(View.VISIBLE);
            } else {
                myViewBinding.floatingButton.setVisibility(View.GONE);
                // showNow would fail on a dialog that is already added, so it is only shown when
                // it is not showing yet.
                if (!operationDialog.isAdded()) {
                    operationDialog.showNow(getParentFragmentManager(), "normal");
                }
            }
        }
    };


    @Override
    public void onRefresh() {
        // Without a network connection, the swipe spinner is stopped here, because no reply will
        // reach the handler to stop it.
        if (!NetworkUtils.hasNetwork(getActivity())) {
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
            myViewBinding.homeRefresh.setRefreshing(false);
            return;
        }
        showLoadingDialog(true);
        startIndex = 0;
        getData();
    }
}
