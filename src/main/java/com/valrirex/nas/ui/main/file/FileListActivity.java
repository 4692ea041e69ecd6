/*
 * Browses folders on a remote store page by page, for several entry modes chosen by the intent's
 * "from" extra, such as a home store, favourites, shares, the secret space, an outside device or a
 * search hit. Requests are built by the JsonUtils singleton and sent through TcpClient. JsonUtils
 * is given mHandler, whose message codes bring back list pages, operation results, details and
 * task state. A breadcrumb list, navgationList, holds the root label and the folder names below
 * it, and refreshCurrentPath turns it into currentPath before most requests. Selecting items opens
 * operation dialogs that send move, copy, delete, rename, favourite and secret-space requests,
 * while the floating button starts uploads. Paging is driven by startIndex and pageMax, with
 * onLoadMore and loadAllFinish guarding the loads that scrolling starts.
 */
package com.valrirex.nas.ui.main.file;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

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
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityFileListBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.album.AlbumDeleteDialog;
import com.valrirex.nas.ui.main.album.AlbumFileFilterDialog;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.album.FileNavgationAdapter;
import com.valrirex.nas.ui.main.home.AddUploadDialog;
import com.valrirex.nas.ui.main.home.CreateDirDialog;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.musicplayer.WindowUtils;
import com.valrirex.nas.ui.secret.SecretSpaceManagerActivity;
import com.valrirex.nas.ui.secret.SecretSpaceModifyPassActivity;
import com.valrirex.nas.ui.task.TaskListActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.SecretSpaceMoreDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Swipe-to-refresh calls onRefresh through the listener interface, and every view given a click
 * listener in initViews is routed to onClick.
 */
public class FileListActivity extends BaseActivity<ActivityFileListBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Relative folder path inside the current disk, with segments joined by "/". It is rebuilt by
     * refreshCurrentPath, except in favourites, where it is set from fileBean and trimmed on back
     * presses and breadcrumb clicks.
     */
    private String currentPath = "";
    /**
     * Entry mode read from the intent. initViews switches on it, so it must not be null there.
     * onResume rereads it, which undoes the switch to "secret_space" that showMoreDialog and the
     * item click listener make when an encrypted item is involved.
     */
    private String from = "";
    /**
     * Disk root path of the folder last opened from the favourites list; listings inside
     * favourites are requested on this disk.
     */
    private String favdisk = "";
    private String usbName = "";
    private GridLayoutManager mGridLayoutManager;
    private int viewType; //0竖向，1网格
    private FileListAdapter mAdapter;
    /**
     * Sort order sent with most list requests; it is saved under "common_file_sort" and read back
     * with a default of 4.
     */
    private int sortType;
    private boolean selectAll = false;
    /**
     * True until the first onResume, so that resume only shows the loading dialog instead of
     * sending a second list request right after the one createdViewByBase already sent.
     */
    private boolean newEnter = true;
    private String srcFileName = "";
    /**
     * Offset of the first item of the page to request. It grows by pageMax each time the list is
     * scrolled to the bottom (0, 50, 100 with the default of 50). It is set back to 0 before any
     * fresh listing, which also tells message 10008 to replace the list rather than append to it.
     */
    private int startIndex = 0;
    private int pageMax = 50;
    private FileBean fileBean;
    private ShareUserBean shareUserBean;
    /**
     * All items loaded so far, across pages, for the folder on screen. Item click positions index
     * into it, so onResume rebuilds it from the adapter.
     */
    private ArrayList<FileBean> fileList;
    /**
     * Set when a next-page request is scheduled and cleared when a page arrives, so sitting at the
     * bottom sends only one request.
     */
    private boolean onLoadMore = false;
    /**
     * Set when the last page came back shorter than pageMax; it stops further page requests and
     * switches the footer text.
     */
    private boolean loadAllFinish = false;
    /**
     * Path of the first folder opened under the favourites root, recorded by refreshCurrentPath
     * when the breadcrumb has two entries; clicking breadcrumb entry 1 in favourites lists this
     * path again.
     */
    private String favSecondPath = "";
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    private LinearLayoutManager mLinearLayoutManager;
    private FileNavgationAdapter navgationAdapter;
    /**
     * Breadcrumb labels. Entry 0 is the mode's root label; in the default mode entry 1 is the
     * starting folder's name, and each opened folder appends its name. Breadcrumb clicks and back
     * presses trim it, and refreshCurrentPath derives currentPath from it.
     */
    private ArrayList<String> navgationList;
    /**
     * Index into MyApplication.getAllStoreList(), taken from the "root" extra; in "home" mode it
     * selects the disk.
     */
    private int currentStoreId;
    /**
     * Kept as a field so the dialog's own click callback can dismiss it.
     */
    private DetailInfoDialog infoDialog;
    /**
     * Last choice made in the add dialog, kept so that a "permission" event can run it again
     * through doFileOperation.
     */
    private int currentFileOperationId = 0;
    /**
     * Bound to the main looper, so replies posted from other threads can update views directly.
     * Each msg.what is a reply type sent by JsonUtils or by checkTaskList.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // These three reply codes share one path: clear any selection and its bars, turn
                // the result keyword in msg.obj into a toast, and reload the first page only on
                // success.
                case 10014:
                case 10020:
                case 10009:
                    showLoadingDialog(false);
                    if (operationDialog != null && operationDialog.isVisible())
                        operationDialog.dismiss();
                    mAdapter.selectAll(false);
                    refreshFloatingButtonState();
                    hideToolBar(false);
                    // Keywords are tested in order, so "already_exist" and "repeat_operate" win
                    // over the generic "fail" check, and any other string is shown as it arrives.
                    // For example, "move_in_success" reloads the folder, while "copy_fail" only
                    // shows the failure toast.
                    String operate = (String) msg.obj;
                    if ("create_success".equals(operate)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        startIndex = 0;
                        refreshCurrentDir();
                    } else if ("operate_success".equals(operate)
                            || "recycle_success".equals(operate)
                            || "move_out_success".equals(operate)
                            || "move_in_success".equals(operate)){
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        startIndex = 0;
                        refreshCurrentDir();
                    } else if ("already_exist".equals(operate) || "repeat_operate".equals(operate)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if (operate != null && operate.contains("fail")) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else if ("same_path".equals(operate)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.same_path));
                    } else if ("not_active".equals(operate))
                        ToastUtil.showToastShort(getString(R.string.not_active));
                        else
                        ToastUtil.showToastShort(operate);

                    break;
                // A page of listing has been parsed into JsonUtils. This case merges it into
                // fileList and ends both the refresh spinner and the pending load-more.
                case 10008:
                    if(myViewBinding.homeRefresh!=null)
                        myViewBinding.homeRefresh.setRefreshing(false);
                    showLoadingDialog(false);
                    //重置上拉刷新
                    onLoadMore = false;
                    //第一页时候需要清空
                    if (fileList == null)
                        fileList = new ArrayList<>();
                    // Page 0 replaces the list and later pages append. For example, after
                    // scrolling with startIndex 50, items 51 to 100 are added behind the first 50.
                    if (startIndex == 0)
                        fileList.clear();
                    ArrayList<FileBean> currentFileList = JsonUtils.getInstance().getCurrentFileList();
                    //当前页返回个数如果小于数量，代表已经加载完所有
                    loadAllFinish = currentFileList.size() >= pageMax ? false : true;
                    fileList.addAll(currentFileList);
                    mAdapter.refrsh(fileList);
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                    myViewBinding.tvEmpty.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);
                    if(fileList.size()>0){
                        myViewBinding.secretAddBtn.setVisibility(View.GONE);
                        //保密空间不可以将文件夹移动到别的文件夹的时候，需要保存可以移动的文件夹信息
                        if("secret_space".equals(from)){
                            MyApplication.encrypt_move_in_disk = fileList.get(0).getRootPath();
                            MyApplication.encrypt_move_in_dir = fileList.get(0).getDir();
                        }
                    }
                    break;
                //文件夹详细信息
                case 10010:
                    // Details have arrived. msg.obj holds the EXIF text or "no_exif", and the
                    // dialog's contents come from JsonUtils.getFileDetail().
                    showLoadingDialog(false);
                    String exif = (String) msg.obj;
                    infoDialog = new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String type) {
                            // The dialog's button leads to the EXIF screen only when EXIF text
                            // exists; otherwise it shows a toast and leaves the dialog open.
                            if ("no_exif".equals(exif)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                            } else {
                                infoDialog.dismiss();
                                //跳转到exif显示
                                Intent intent = new Intent(FileListActivity.this, ImageEXIFActivity.class);
                                intent.putExtra("exif", exif);
                                redirectActivity(intent);
                            }

                        }
                    }, JsonUtils.getInstance().getFileDetail());
                    infoDialog.showNow(getSupportFragmentManager(), "img");
                    break;
                // 10034 and 10035 are posted by checkTaskList: the first when any upload or
                // download record is in one of its listed states, the second when none is.
                case 10034:
                    showTaskTip(true);
                    break;
                case 10035:
                    showTaskTip(false);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean favState = false;

    /**
     * Reloads the folder on screen at the current startIndex, so callers set startIndex first: 0
     * for a fresh listing, or the next offset for load-more. currentPath is rebuilt before the
     * mode decides which request to send. When no branch matches, for example a plain mode with a
     * null fileBean, nothing is sent.
     */
    private void refreshCurrentDir() {
        refreshCurrentPath();
        LogUtil.showLog("chw", "==refresh current path==" + currentPath);
        // In favourites, the root (a breadcrumb of one entry) uses the favourites list request,
        // while deeper levels list currentPath on favdisk. In "share" mode, the root asks for the
        // sharing user's top level by uuid, and deeper levels list through fileBean's share user.
        if ("fav".equals(from)) {
            //收藏最外层和里面调用不同的获取文件列表
            if (navgationList.size() == 1)
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileListsJson(sortType, startIndex, pageMax));
            else
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", favdisk, currentPath, sortType, startIndex, pageMax));
        } else if ("share".equals(from)) {
            //请求某个子用户的分享空间文件夹列表,需要区分根目录和第一层文件夹
            if (navgationList.size() > 1)
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), currentPath, fileBean.getShare_user(), sortType, startIndex, pageMax));
            else
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareOwnerFileJson(shareUserBean.getUuid(), "", ""));
        } else {
            // Share spaces, and any folder whose fileBean has a share mode above 0, are listed
            // through the share request, which needs a non-null fileBean.
            if ((!TextUtils.isEmpty(from) && from.contains("share_space")) || (fileBean != null && fileBean.getShare_mode() > 0))
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), currentPath, fileBean.getShare_user(), sortType, startIndex, pageMax));
            else if ("secret_space".equals(from)) {
                // The secret-space root has its own list request; below it, the encrypted space is
                // listed on fileBean's disk, or on a null disk when fileBean is null.
                if (navgationList.size() == 1)
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpacelist());
                else {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("enc_space",fileBean==null?null:fileBean.getRootPath(), currentPath, sortType, startIndex, pageMax));
                }
            } else if("home".equals(from)){
                // Home mode lists on the selected store's position instead of fileBean's disk.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", MyApplication.getAllStoreList().get(currentStoreId).getPosition(), currentPath, sortType, startIndex, pageMax));
            } else if (fileBean != null)
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson(fileBean.getEncMode() == 1 ? "enc_space" : "file_manager", fileBean.getRootPath(), currentPath, sortType, startIndex, pageMax));
        }
    }

    /**
     * Inflates the layout binding that the rest of the class reaches through myViewBinding.
     */
    @Override
    public ActivityFileListBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFileListBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads the entry mode and starting folder from the intent, titles the toolbar, then sends the
     * first page request. The handler is handed to JsonUtils and its previous list is cleared
     * before the request, so the first 10008 reply lands here with no leftover items. initViews
     * runs before the request because the reply handler uses mAdapter and navgationList.
     */
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        //设置状态栏颜色
        getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        newEnter = true;
        from = getIntent().getStringExtra("from");
        fileBean = (FileBean) getIntent().getSerializableExtra("file");
        LogUtil.showLog("tcp", "==from==" + from);
        currentStoreId = getIntent().getIntExtra("root", 0);
        if ("home".equals(from)) {
            // An out-of-range store index leaves the title unset instead of throwing here.
            if (currentStoreId < MyApplication.getAllStoreList().size())
                initToolBar("", MyApplication.getAllStoreList().get(currentStoreId).getName());
        } else if ("search_all".equals(from)) {
            initToolBar("", fileBean.getName());
        } else if ("share".equals(from)) {
            shareUserBean = (ShareUserBean) getIntent().getSerializableExtra("user");
            initToolBar("", getString(R.string.share_by_user_title, shareUserBean.getNick()));
        } else if ("outside".equals(from)) {
            usbName = getIntent().getStringExtra("usbName");
            if (TextUtils.isEmpty(usbName))
                usbName = getStringByResId(R.string.out_side_device);
            initToolBar("", usbName);
        } else if ("fav".equals(from)) {
            initToolBar("", getStringByResId(R.string.my_fav));
        } else if("secret_space".equals(from)){
            initToolBar("", getStringByResId(R.string.home_module_private));
        }else {
            // Every mode not named above, search_all included, needs the "file" extra, since its
            // name titles the screen.
            initToolBar("", fileBean.getName());
        }
        sortType = MMKVUtil.getInstance().getInt("common_file_sort", 4);
        JsonUtils.getInstance().setHandler(mHandler);
        JsonUtils.getInstance().clearFileList();
        initViews();
        //收藏需要单独区分
        if ("fav".equals(from)) {
            // Favourites have no upload button and start from the favourites list request.
            myViewBinding.floatingButton.setVisibility(View.GONE);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileListsJson(sortType, startIndex, pageMax));
        } else {
            myViewBinding.floatingButton.setVisibility(View.VISIBLE);
            // Outside devices get no search button. Every non-favourite mode gets the task button,
            // which the secret space replaces with its more button.
            if (!"outside".equals(from))
                setToolRightView2(R.mipmap.icon_search_big);
            setToolRightView(R.mipmap.icon_task);
            if ("share".equals(from))
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareOwnerFileJson(shareUserBean.getUuid(), "", ""));
            else if("secret_space".equals(from)) {
                setToolRightView(R.mipmap.icon_more_small);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpacelist());
            } else if ((!TextUtils.isEmpty(from) && from.contains("share_space")) || (fileBean != null && fileBean.getShare_mode() > 0))
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), fileBean.getDir().contains(fileBean.getName()) ? fileBean.getDir() : fileBean.getDir() + "/" + fileBean.getName(), fileBean.getShare_user(), sortType, startIndex, pageMax));
            else if ("home".equals(from)) {
                // Home starts at the store's top level, so the path is empty. The share branch
                // above uses dir alone when it already contains the name, and dir + "/" + name
                // otherwise.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager",
                        MyApplication.getAllStoreList().get(currentStoreId).getPosition(),
                        "",
                        sortType, startIndex, pageMax));
            }
            else {
                // This local path shadows the field, which stays empty until refreshCurrentPath
                // runs. An empty or "./" dir means the folder is at the top, so the path is just
                // its name; dir "Docs" with name "2021" gives "Docs/2021".
                String currentPath = "";
                if (!TextUtils.isEmpty(fileBean.getDir()) && !"./".equals(fileBean.getDir()))
                    currentPath = fileBean.getDir() + "/" + fileBean.getName();
                else
                    currentPath = fileBean.getName();
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson(fileBean.getEncMode() == 1 ? "enc_space" : "file_manager", fileBean.getRootPath(), currentPath, sortType, startIndex, pageMax));
            }
        }
        // Any share space hides the upload button, even though the branch above showed it.
        if(from!=null&&from.contains("share_space_"))
            myViewBinding.floatingButton.setVisibility(View.GONE);
        myViewBinding.homeRefresh.setColorSchemeColors(MyApplication.getColorByResId(R.color.colorPrimary));
        myViewBinding.homeRefresh.setOnRefreshListener(this);
    }

    /**
     * Wires click listeners and sets up the file list with the saved layout, the paging scroll
     * listener and the breadcrumb bar. The breadcrumb's starting entries depend on from and on
     * shareUserBean, fileBean and the store list read earlier in createdViewByBase.
     */
    private void initViews() {
        myViewBinding.ivRefresh.setOnClickListener(this);
        myViewBinding.ivSort.setOnClickListener(this);
        myViewBinding.ivVison.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.floatingButton.setOnClickListener(this);
        myViewBinding.secretAddBtn.setOnClickListener(this);
        // The secret-space add button starts visible only in that mode; message 10008 hides it
        // once the folder has items.
        myViewBinding.secretAddBtn.setVisibility("secret_space".equals(from)?View.VISIBLE:View.GONE);
        //获取已经设置的显示方式
        viewType = MMKVUtil.getInstance().getInt("file_view", 0);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mGridLayoutManager = new GridLayoutManager(this, 2);
        // Built once and added only in grid mode; the view toggle removes it before adding it, so
        // the spacing is not doubled.
        gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 40, true);
        if (viewType == 0) {
            myViewBinding.rvFile.setLayoutManager(mLinearLayoutManager);
        } else {
            myViewBinding.rvFile.setLayoutManager(mGridLayoutManager);
            myViewBinding.rvFile.addItemDecoration(gridSpacingItemDecoration);
        }

        mAdapter = new FileListAdapter(this, new ArrayList<>());
        mAdapter.setHasStableIds(true);
        mAdapter.setViewType(viewType);
        mAdapter.setOnItemClickListener(myItemClickListener);
        mAdapter.setEncryptMode("secret_space".equals(from));
        myViewBinding.rvFile.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上滑的时候隐藏loadmore
                if (dy < 0) {
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                }
                // Load-more starts when more than 10 items are loaded and the list can no longer
                // scroll down. The footer text shows whether more exists. If more exists and no
                // load is pending, startIndex advances by pageMax and refreshCurrentDir runs after
                // one second. Example: with 50 items, startIndex goes from 0 to 50, and onLoadMore
                // blocks further requests until message 10008 clears it.
                if (fileList.size() > 10 && !recyclerView.canScrollVertically(1)) {
                    //加载更多
                    myViewBinding.tvEnd.setVisibility(View.VISIBLE);
                    myViewBinding.tvEnd.setText(loadAllFinish ? getString(R.string.latest_end) : getString(R.string.load_more));
                    if(!loadAllFinish&&!onLoadMore){
                        //界面到达底部，加载下一页
                        startIndex = startIndex + pageMax;
                        onLoadMore = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshCurrentDir();
                            }
                        }, 1000);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change tucks the upload button away again if it was slid out.
                if (onFloatingButtonShow)
                    moveFloatingButton(true);
            }
        });
        myViewBinding.rvFile.setAdapter(mAdapter);
        // The breadcrumb bar scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //横向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myViewBinding.tvNavgation.setLayoutManager(linearLayoutManager);
        navgationList = new ArrayList<>();
        ArrayList<String> adapterList = new ArrayList<>();
        // A switch on a String throws NullPointerException when from is null. adapterList and
        // navgationList start with the same entries but are separate lists; later refreshes hand
        // navgationList to the adapter.
        switch (from) {
            case "share":
                myViewBinding.floatingButton.setVisibility(View.GONE);
                adapterList.add(getString(R.string.share_by_user_title, shareUserBean.getNick()));
                navgationList.add(getString(R.string.share_by_user_title, shareUserBean.getNick()));
                break;
            case "fav":
                adapterList.add(getStringByResId(R.string.my_fav));
                navgationList.add(getStringByResId(R.string.my_fav));
                break;
            case "search_all":
                adapterList.clear();
                navgationList.clear();
                adapterList.add(fileBean.getName());
                navgationList.add(fileBean.getName());
                break;
            case "outside":
                adapterList.add(usbName);
                navgationList.add(usbName);
                break;
            case "home":
                // With no stores, the breadcrumb is left empty.
                if (MyApplication.getAllStoreList().size() == 0)
                    break;
                adapterList.add(MyApplication.getAllStoreList().get(currentStoreId).getName());
                navgationList.add(MyApplication.getAllStoreList().get(currentStoreId).getName());
                break;
            case "secret_space":
                adapterList.add(getStringByResId(R.string.secret_space_title));
                navgationList.add(getStringByResId(R.string.secret_space_title));
                break;
            // Modes not listed start two entries deep: the "all" label, then the starting folder.
            // This is why several paths below are built from entry 2 onward.
            default:
                adapterList.add(getStringByResId(R.string.all));
                navgationList.add(getStringByResId(R.string.all));
                adapterList.add(fileBean.getName());
                navgationList.add(fileBean.getName());
                break;
        }
        navgationAdapter = new FileNavgationAdapter(this, adapterList);
        // Breadcrumb clicks close any selection, go back to page 0 and reload the clicked level.
        // Position 0 returns to the mode's root or leaves the screen, position 1 reloads the first
        // level, and deeper positions trim the path to the clicked entry. The title then follows
        // the clicked entry and currentPath is recomputed.
        navgationAdapter.setOnItemClickListener(new FileNavgationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                refreshFloatingButtonState();
                hideToolBar(false);
                if (operationDialog != null)
                    operationDialog.dismiss();
                //返回第一页
                startIndex = 0;
                showLoadingDialog(true);
                switch (position) {
                    case 0:
                        // A search hit has nothing above its own folder, so clicking the root
                        // leaves the screen.
                        if ("search_all".equals(from)) {
                            goBackByQuick();
                        } else if ("fav".equals(from) || "outside".equals(from)) {
                            // At the favourites or outside root there is nothing to reload, so
                            // only the loading dialog is closed. Otherwise the breadcrumb is cut
                            // back to its root label and the top level is requested again.
                            if (navgationList.size() == 1) {
                                showLoadingDialog(false);
                            }else{
                                navgationList.clear();
                                navgationList.add("fav".equals(from) ? getStringByResId(R.string.my_fav) : usbName);
                                navgationAdapter.refresh(navgationList);
                                startIndex = 0;
                                if("fav".equals(from))
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson("get", "", new String[]{""}));
                                else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", fileBean.getRootPath(), "", sortType, startIndex, pageMax));
                            }
                        } else if("home".equals(from)){
                            navgationList.clear();
                            navgationList.add(MyApplication.getAllStoreList().get(currentStoreId).getName());
                            navgationAdapter.refresh(navgationList);
                            startIndex = 0;
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", MyApplication.getAllStoreList().get(currentStoreId).getPosition(), "", sortType, startIndex, pageMax));
                        } else if("secret_space".equals(from)){
                            // Both cases reload the secret-space root; when deeper, the breadcrumb
                            // is trimmed to the root first.
                            if (navgationList.size() == 1)
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpacelist());
                            else{
                                refreshNavgation(position);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpacelist());
                            }
                        } else if ("share".equals(from)) {
                            // Keeps only the root label for the sharing user and asks for that
                            // user's top level by uuid.
                            String root = navgationList.get(0);
                            navgationList.clear();
                            navgationList.add(root);
                            navgationAdapter.refresh(navgationList);
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareOwnerFileJson(shareUserBean.getUuid(), "", ""));
                        } else {
                            // Other modes post a "refresh_all_home" event and leave the screen.
                            EventBus.getDefault().post(new PhoneStateEvent("refresh_all_home", 0, 0));
                            goBackByQuick();
                        }
                        break;
                    case 1:
                        LogUtil.showLog("chw", "==fav second path==" + favSecondPath);
                        startIndex = 0;
                        // Home trims the breadcrumb to the clicked entry and rebuilds a path with
                        // a leading slash from entry 1 onward. Example: [Store, Docs, 2021]
                        // clicked at 1 becomes [Store, Docs] and lists "/Docs".
                        if("home".equals(from)){
                            //进行退回到选择的目录
                            if(position<navgationList.size()-1){
                                for(int i = navgationList.size()-1;i>position;i--){
                                    navgationList.remove(i);
                                }
                            }
                            navgationAdapter.refresh(navgationList);
                            String path = "";
                            for (int i = 1; i < navgationList.size(); i++) {
                                path = path + "/" + navgationList.get(i);
                            }
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("secret_space".equals(from)?"enc_space":"file_manager", MyApplication.getAllStoreList().get(currentStoreId).getPosition(), path, sortType, startIndex, pageMax));
                        } else {
                            // Other modes rebuild the breadcrumb as their root label plus the old
                            // entry 1, dropping everything deeper.
                            String navition = navgationList.get(1);
                            navgationList.clear();
                            if ("outside".equals(from))
                                navgationList.add(usbName);
                            else if ("share".equals(from))
                                navgationList.add(getString(R.string.share_by_user_title, shareUserBean.getNick()));
                            else if ("fav".equals(from))
                                navgationList.add(getStringByResId(R.string.my_fav));
                            else if ("secret_space".equals(from))
                                navgationList.add(getStringByResId(R.string.home_module_private));
                            else
                                navgationList.add(getStringByResId(R.string.all));

                            // Favourites reload the recorded favSecondPath on favdisk. Outside and
                            // secret-space modes list entry 1 on fileBean's disk, or on the store
                            // at MyApplication.currentStoreId, not the field, when fileBean is
                            // null.
                            if ("fav".equals(from) || "outside".equals(from) || "secret_space".equals(from)) {
                                //只刷新当前一级目录
                                navgationList.add(navition);
                                if ("fav".equals(from))
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", favdisk, favSecondPath, sortType, startIndex, pageMax));
                                else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("secret_space".equals(from)?"enc_space":"file_manager", fileBean==null? MyApplication.storeList.get(MyApplication.currentStoreId).getPosition():fileBean.getRootPath(), navgationList.get(1), sortType, startIndex, pageMax));
                                navgationAdapter.refresh(navgationList);
                            } else if ((!TextUtils.isEmpty(from) && from.contains("share_space")) || "share".equals(from)) {
                                // Share modes rebuild currentPath from the trimmed breadcrumb and
                                // list it through the share request.
                                navgationList.add(navition);
                                navgationAdapter.refresh(navgationList);
                                refreshCurrentPath();
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), currentPath, fileBean.getShare_user(), sortType, startIndex, pageMax));
                            } else {
                                //只刷新当前一级目录,一级目录的时候fileBean不能push
                                if (fileBean != null) {
                                    // The default mode lists the starting folder again by
                                    // fileBean's name; with a null fileBean, the breadcrumb keeps
                                    // only its root label and nothing is sent.
                                    navgationList.add(fileBean.getName());
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", fileBean.getRootPath(), fileBean.getName(), sortType, startIndex, pageMax));
                                }
                                navgationAdapter.refresh(navgationList);
                            }
                        }
                        break;
                    default:
                        // Favourites cut one trailing segment off currentPath for each breadcrumb
                        // entry removed, then drop the final slash added while rejoining. Example:
                        // currentPath "A/B/C" with four entries, clicked at position 2, loses one
                        // segment and becomes "A/B".
                        if ("fav".equals(from)) {
                            //根据点击的位置截取收藏的路径
                            String[] dirs = currentPath.split("/");
                            LogUtil.showLog("chw", "==fav path split==" + Arrays.toString(dirs));
                            ArrayList<String> pathList = new ArrayList<>();
                            for (int i = 0; i < dirs.length; i++) {
                                pathList.add(dirs[i]);
                            }
                            LogUtil.showLog("chw", "==fav split to list size==" + pathList.size() + "==navgation size==" + navgationList.size() + "==navgation position==" + position);
                            for (int i = navgationList.size() - 1; i > position; i--) {
                                LogUtil.showLog("chw", "==fav list remove==i==" + i + "==position==" + position);
                                pathList.remove(pathList.size() - 1);
                            }
                            LogUtil.showLog("chw", "==fav path list after click navgation size==" + pathList.size());
                            String tmpPath = "";
                            for (int i = 0; i < pathList.size(); i++) {
                                tmpPath = tmpPath + pathList.get(i) + "/";
                            }
                            LogUtil.showLog("chw", "==fav tmpPath==" + tmpPath);
                            currentPath = tmpPath.substring(0, tmpPath.lastIndexOf("/"));
                            LogUtil.showLog("chw", "===fav currentPath==" + currentPath);
                            refreshNavgation(position);
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", favdisk, currentPath, sortType, startIndex, pageMax));
                        } else {
                            // Other modes trim the breadcrumb first, since the path is rebuilt
                            // from it.
                            refreshNavgation(position);
                            if ((!TextUtils.isEmpty(from) && from.contains("share_space")) || "share".equals(from)) {
                                refreshCurrentPath();
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), currentPath, fileBean.getShare_user(), sortType, startIndex, pageMax));
                            } else {
                                // Outside and secret-space modes take currentPath from the
                                // breadcrumb. Home builds "/" plus the entries from 1, and other
                                // modes start from "/" + fileBean's name and add the entries from
                                // 2. Example: default [All, Music, Rock, 80s] clicked at 2 becomes
                                // [All, Music, Rock] and lists "/Music/Rock".
                                String path;
                                if ("outside".equals(from) || "secret_space".equals(from)) {
                                    refreshCurrentPath();
                                    path = currentPath;
                                } else {
                                    path = "home".equals(from) ? "" : "/" + fileBean.getName();
                                    for (int i = "home".equals(from) ? 1 : 2; i < navgationList.size(); i++) {
                                        path = path + "/" + navgationList.get(i);
                                    }
                                }
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("secret_space".equals(from) ? "enc_space" : "file_manager", "home".equals(from) ? MyApplication.getAllStoreList().get(currentStoreId).getPosition() : fileBean.getRootPath(), path, sortType, startIndex, pageMax));
                            }
                        }
                        break;
                }
                initToolBar("", navgationList.get(position));
                //记录当前的路径
                refreshCurrentPath();
            }
        });
        myViewBinding.tvNavgation.setAdapter(navgationAdapter);
    }

    /**
     * Drops every breadcrumb entry after position and resets paging; the caller still sends the
     * list request. Example: five entries clicked at 2 keep entries 0 to 2, and clicking the last
     * entry removes nothing.
     */
    private void refreshNavgation(int position) {
        if (position < navgationList.size() - 1) {
            for (int i = navgationList.size() - 1; i > position; i--) {
                navgationList.remove(i);
            }
        }
        navgationAdapter.refresh(navgationList);
        startIndex = 0;
    }

    /**
     * Derives currentPath for the folder on screen and publishes it to MyApplication: the secret
     * space sets secretSpaceDir and encrypt_move_in_dir, and other modes set uploadDirPath. In
     * most modes the path is the breadcrumb entries from index 1 joined by "/", so [Store, Docs,
     * 2021] gives "Docs/2021". Favourites return early and publish nothing.
     */
    private void refreshCurrentPath() {
        LogUtil.showLog("chw", "==refreshCurrentPath==from==" + from + "==file==" + fileBean);
        currentPath = "";
        //接收到分享的文件需要动态解析一层，fileBean并不会变
        int start = 1;
        // A search hit restores fileBean from the intent and starts from its dir, or from dir plus
        // name when the dir does not contain the name. It then appends the breadcrumb entries from
        // index 1, which are folders opened below the hit.
        if ("search_all".equals(from)) {
            fileBean = (FileBean) getIntent().getSerializableExtra("file");
            LogUtil.showLog("chw", "==refreshCurrentPath==filebean==" + fileBean);
            if (!TextUtils.isEmpty(fileBean.getDir())&&fileBean.getDir().contains(fileBean.getName()))
                currentPath = fileBean.getDir();
            else
                currentPath = fileBean.getDir()+ "/" + fileBean.getName();
        } else if (fileBean != null && !TextUtils.isEmpty(from) && from.contains("fav")) {
            // Favourites take the path straight from the opened folder's dir and name instead of
            // from the breadcrumb.
            currentPath = fileBean.getDir() + "/" + fileBean.getName();
            //设置收藏第二级的目录
            if (TextUtils.isEmpty(favSecondPath) && navgationList.size() == 2) {
                // Recorded only while empty, so later visits two levels deep keep the first value.
                favSecondPath = currentPath;
                LogUtil.showLog("chw", "==fav second path refresh==" + favSecondPath);
            }
            return;
        }
        // Share spaces start from fileBean's own path and add breadcrumb entries from index 2,
        // since entries 0 and 1 are the "all" label and that folder.
        if (!TextUtils.isEmpty(from) && from.contains("share_space")) {
            start = 2;
            if (!TextUtils.isEmpty(fileBean.getDir())&&fileBean.getDir().contains(fileBean.getName()))
                currentPath = fileBean.getDir();
            else
                currentPath = fileBean.getDir() + "/" + fileBean.getName();
        }
        if (navgationList.size() > start) {
            for (int i = start; i < navgationList.size(); i++) {
                if (TextUtils.isEmpty(currentPath)) {
                    currentPath = navgationList.get(i);
                } else
                    currentPath = currentPath + "/" + navgationList.get(i);
            }
        }
        if("secret_space".equals(from)) {
            MyApplication.secretSpaceDir = currentPath;
            MyApplication.encrypt_move_in_dir = currentPath;
        } else
            MyApplication.uploadDirPath = currentPath;
    }

    /**
     * Called only from the operation dialog's callback, so operationDialog exists here. It clears
     * the selection, then downloads the selected items on the first item's disk, marking the batch
     * encrypted in the secret space or when the first item is encrypted.
     */
    private void toDownload(ArrayList<FileBean> selectList) {
        mAdapter.selectAll(false);
        myViewBinding.flSelect.setVisibility(View.GONE);
        hideToolBar(false);
        operationDialog.dismiss();
        startDownLoad(selectList.get(0).getRootPath(), selectList, "secret_space".equals(from) || selectList.get(0).getEncMode() == 1);
    }

    /*
     * 0,移动
     * 1，复制
     * */
    private void moveOrCopy(int type) {
        // The selection reaches SelectDiskActivity through the shared MyApplication.operateList,
        // which is cleared first so that an empty or refused selection leaves no stale entries.
        MyApplication.operateList.clear();
        if (mAdapter.getSelectList() == null || mAdapter.getSelectList().size() == 0) {
            ToastUtil.showToastShort(getStringByResId(R.string.lfile_NotFoundBooks));
            return;
        }
        //保密空间文件不允许移动
        if("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1){
            // Refused for the secret space and for encrypted items, judged by the first selected
            // item only.
            ToastUtil.showToastShort(getStringByResId(R.string.secret_operation_limit));
            return;
        }
        // Copied before the adapter's selection is cleared below, so the list survives that reset.
        MyApplication.operateList.addAll(mAdapter.getSelectList());
        LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
        operationDialog.dismiss();
        refreshFloatingButtonState();
        mAdapter.selectAll(false);
        hideToolBar(false);
        Intent intent = new Intent(FileListActivity.this, SelectDiskActivity.class);
        // The cmd extra is "move" for type 0 and "copy" for anything else.
        intent.putExtra("from", "secret_space".equals(from)?(type==0?"secret_move_between":"secret_move_copy"):from);
        intent.putExtra("cmd", type == 0 ? "move" : "copy");
        redirectActivity(intent);
    }


    /**
     * The toolbar back arrow behaves like the hardware back key.
     */
    @Override
    protected void onClickTitleBack() {
        keybackAction();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens search over the folder on screen. The from extra keeps the home, share,
            // secret-space and share-space modes and maps every other mode to "file_list". Share
            // mode passes the user's uuid, and below the root a copy of fileBean describes the
            // current folder.
            case R.id.toolbar_right_tv2:
                LogUtil.showLog("chw", "===from==" + from + "==filebean==" + fileBean);
                Intent intent = new Intent(this, SearchCurrentPageActivity.class);
                intent.putExtra("from", ("home".equals(from)||"share".equals(from)||"secret_space".equals(from)) ? from : (from!=null&&from.contains("share_space")?from:"file_list"));
                if ("share".equals(from))
                    intent.putExtra("uuid", shareUserBean.getUuid());
                else if (fileBean != null) {
                    // Below the root, and for search results, a copy of fileBean with the folder
                    // now shown as its dir is passed; the fileBean field itself is not changed.
                    if(navgationList.size() > 1||"search_all".equals(from)){
                        refreshCurrentPath();
                        FileBean searchBean = new FileBean();
                        searchBean.setRootPath(fileBean.getRootPath());
                        searchBean.setType(fileBean.getType());
                        searchBean.setEncMode(fileBean.getEncMode());
                        searchBean.setShare_mode(fileBean.getShare_mode());
                        searchBean.setShare_user(fileBean.getShare_user());
                        searchBean.setName(fileBean.getName());
                        searchBean.setDir(currentPath);
                        //如果是在里面搜索，替换最后一个name作为fileparam
                        if(!searchBean.getDir().contains(searchBean.getName())){
                            // When the current path does not contain fileBean's name, the last
                            // path segment becomes the name: dir "Docs/2021" with name "Music"
                            // gives the name "2021".
                            String[] dirs = searchBean.getDir().split("/");
                            searchBean.setName(dirs[dirs.length-1]);
                        }
                        intent.putExtra("file", searchBean);
                    }
                }
                intent.putExtra("page", startIndex);
                redirectActivity(intent);
                break;
            case R.id.toolbar_right_tv:
                // The right toolbar button is the more menu in the secret space and the task list
                // elsewhere, matching the icon chosen in createdViewByBase.
                if("secret_space".equals(from)){
                    new SecretSpaceMoreDialog(new SecretSpaceMoreDialog.ClickListen() {
                        @Override
                        public void modifyClick() {
                            redirectActivity(SecretSpaceModifyPassActivity.class);
                        }

                        @Override
                        public void managerClick() {
                            redirectActivity(SecretSpaceManagerActivity.class);
                        }
                    }).showNow(getSupportFragmentManager(),"");
                } else{
                    redirectActivity(TaskListActivity.class);
                }
                break;
            case R.id.iv_refresh:
                showLoadingDialog(true);
                onRefresh();
                break;
            // A new sort order is saved and the folder is reloaded from page 0.
            case R.id.iv_sort:
                new AlbumFileFilterDialog(new AlbumFileFilterDialog.DialogListen() {
                    @Override
                    public void onItemClick(int type) {
                        sortType = type;
                        MMKVUtil.getInstance().putInt("common_file_sort", type);
                        startIndex = 0;
                        refreshCurrentDir();
                    }
                }, sortType).showNow(getSupportFragmentManager(), "file_common");
                break;
            // Toggles between list and grid, saves the choice, and builds a new adapter with the
            // same settings as initViews, refilled from fileList; any selection held by the old
            // adapter is dropped.
            case R.id.iv_vison:
                viewType = viewType == 0 ? 1 : 0;
                myViewBinding.ivVison.setImageResource(viewType == 0 ? R.mipmap.icon_shitu : R.mipmap.icon_shitu2);
                MMKVUtil.getInstance().putInt("file_view", viewType);
                if (viewType == 0) {
                    myViewBinding.rvFile.setLayoutManager(mLinearLayoutManager);
                    myViewBinding.rvFile.removeItemDecoration(gridSpacingItemDecoration);
                } else {
                    myViewBinding.rvFile.setLayoutManager(mGridLayoutManager);
                    // Removing before adding keeps a single spacing decoration.
                    myViewBinding.rvFile.removeItemDecoration(gridSpacingItemDecoration);
                    myViewBinding.rvFile.addItemDecoration(gridSpacingItemDecoration);
                }
                mAdapter = new FileListAdapter(this, new ArrayList<>());
                mAdapter.setHasStableIds(true);
                mAdapter.setViewType(viewType);
                mAdapter.setOnItemClickListener(myItemClickListener);
                mAdapter.setEncryptMode("secret_space".equals(from));
                myViewBinding.rvFile.setAdapter(mAdapter);
                mAdapter.refrsh(fileList);
                break;
            case R.id.tv_cancel:
                selectAll = false;
                mAdapter.selectAll(false);
                if (operationDialog != null && operationDialog.isVisible())
                    operationDialog.dismiss();
                refreshFloatingButtonState();
                hideToolBar(false);
                break;
            case R.id.tv_select_all:
                // The label shows the next action: "Cancel" after selecting all, "Select all"
                // after clearing.
                if (selectAll)
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                else
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                selectAll = !selectAll;
                mAdapter.selectAll(selectAll);
                break;
            case R.id.floating_button:
                // The first tap slides the button out; moveFloatingButton(true) tucks it away
                // again on scroll or when selection ends.
                if (!onFloatingButtonShow) {
                    moveFloatingButton(false);
                }
                // Uploads in the secret space are flagged in MMKV, and onResume clears the flag;
                // elsewhere the current folder becomes the upload target.
                if("secret_space".equals(from))
                    MMKVUtil.getInstance().putBoolean("secret_space", true);
                else{
                    MyApplication.uploadDirPath = currentPath;
                    LogUtil.showLog("chw","==upload dir path=="+currentPath);
                }
                new AddUploadDialog(new AddUploadDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        // Recorded before the permission check, so a later "permission" event can
                        // repeat the choice.
                        currentFileOperationId = position;
                        // Choices 2, 3 and 4 (the document, audio and file pickers) go through the
                        // storage permission check first. Every other choice runs at once.
                        if(position==2||position==3||position==4){
                            requestPermission(position);
                        }
                        else
                            doFileOperation(position);
                    }
                }).showNow(getSupportFragmentManager(), from);
                break;
            case R.id.secret_add_btn:
                secretMovieIn();
                break;
        }
    }

    /**
     * On Android 11 and later the pickers need all-files access. If it is missing, a confirm
     * dialog opens the system settings page for this package and the choice does not run now. On
     * older versions, the base class's permission dialog asks for read and write storage, and the
     * choice runs in its callback whatever isHasAllPermission reports.
     */
    public void requestPermission(int position){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()) {
                new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // The settings screen is started for a result with
                        // REQUEST_MANAGE_FILES_ACCESS.
                        startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS);
                    }
                },getStringByResId(R.string.request_storage_permission_title),getStringByResId(R.string.request_storage_permission_content)).showNow(getSupportFragmentManager(),"");
            }else{
                doFileOperation(position);
            }
        } else{
            CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                @Override
                public void hasPermission(boolean isHasAllPermission) {
                    LogUtil.e("ddddddddd","已获取所有权限=="+isHasAllPermission);
                    doFileOperation(position);
                }
            },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Runs an add-dialog choice by its position. Photos and videos come from the EasyPhotos album
     * and go straight to doUpload, flagged for the secret space in that mode. Documents, audio and
     * other files open LFilePicker, whose selection comes back as an activity result under the
     * request code given.
     */
    private void doFileOperation(int type){
        //0,照片图片
        //1，视频
        //2，文档
        //3，音乐
        //4，其他文件
        //5,新建文件夹
        //6,移入保密空间
        switch (type) {
            case 0:
                // Up to 50 photos; the video choice allows up to 30.
                EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                        .setCount(50)
                        .setPuzzleMenu(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                doUpload(photos,"secret_space".equals(from));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 1:
                EasyPhotos.createAlbum(this, true, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                        .setCount(30)
                        .setCleanMenu(false)
                        .setPuzzleMenu(false)
                        .filter("video")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                doUpload(photos,"secret_space".equals(from));
                                // Only video uploads post a "refresh_all" event, which onEvent
                                // turns into a reload from page 0.
                                EventBus.getDefault().post(new PhoneStateEvent("refresh_all", ""));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 2:
                // The document and audio pickers allow 50 files and filter by extension; the
                // other-files picker sets neither limit.
                new LFilePicker()
                        .withActivity(FileListActivity.this)
                        .withRequestCode(DOC_PICKER_REQUEST)
                        .withMaxNum(50)
                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())//指定初始显示路径
                        .withFileFilter(new String[]{".txt", ".docx", ".doc", ".ppt", ".pptx", ".pdf", ".xls", ".xlsx"})
                        .start();
                break;
            case 3:
                //音频，支持多选和过滤
                new LFilePicker()
                        .withActivity(FileListActivity.this)
                        .withRequestCode(AUDIO_PICKER_REQUEST)
                        .withMaxNum(50)
                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())//指定初始显示路径
                        .withFileFilter(new String[]{".mp3", ".flac", ".ogg", ".wav", ".aac", ".wma", ".amr"})
                        .start();
                break;
            case 4:
                new LFilePicker()
                        .withActivity(FileListActivity.this)
                        .withRequestCode(FILE_PICKER_REQUEST_CODE)
                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())//指定初始显示路径
                        .start();
                break;
            case 5:
                //新建文件夹
                //获取当前的目录信息
                StringBuffer sb = new StringBuffer();
                // The new folder's path is each breadcrumb entry from index 1 followed by "/",
                // plus the typed name: [Store, Docs] and "New" give "Docs/New", and at the root
                // only the name is sent. The dialog is tagged "secret_space" only at the
                // secret-space root and "sub_dir" otherwise.
                for (int i = 1; i < navgationList.size(); i++) {
                    sb.append(navgationList.get(i)).append("/");
                }
                new CreateDirDialog(new CreateDirDialog.DialogListen() {
                    @Override
                    public void onItemClick(String dirName) {
                        // Home mode creates the folder on the selected store; every other mode
                        // needs fileBean's disk.
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCreateDir("secret_space".equals(from)?"enc_space":"file_manager", "home".equals(from)?MyApplication.getAllStoreList().get(currentStoreId).getPosition():fileBean.getRootPath(), sb.toString() + dirName));
                    }
                }).showNow(getSupportFragmentManager(), navgationList.size() == 1&&"secret_space".equals(from) ? "secret_space" : "sub_dir");
                break;
            case 6:
                //移入
                secretMovieIn();
                break;
            default:
                break;
        }
    }

    /**
     * Starts moving local items into the secret space. refreshCurrentPath runs first so that
     * encrypt_move_in_dir names the folder on screen. The target disk falls back to the first
     * store's position when no listing has recorded one.
     */
    private void secretMovieIn() {
        refreshCurrentPath();
        if(TextUtils.isEmpty(MyApplication.encrypt_move_in_disk)){
            //默认使用第一个disk
            MyApplication.encrypt_move_in_disk = MyApplication.storeList.get(0).getPosition();
        }
        Intent intent = new Intent(this, SelectDiskActivity.class);
        intent.putExtra("from", "secret_move_in");
        intent.putExtra("cmd", "move_in");
        redirectActivity(intent);
    }

    /**
     * Reached only from the more dialog, which is itself opened from the operation dialog, so both
     * exist here. It copies the selection to operateList and opens SelectDiskActivity to move the
     * items out of the secret space.
     */
    private void secretMoveOut() {
        if (moreDialog.isAdded())
            moreDialog.dismiss();
        if (operationDialog.isVisible())
            operationDialog.dismiss();
        MyApplication.operateList.clear();
        MyApplication.operateList.addAll(mAdapter.getSelectList());
        Intent intent = new Intent(this, SelectDiskActivity.class);
        intent.putExtra("from", "secret_move_out");
        intent.putExtra("cmd", "move_out");
        redirectActivity(intent);
    }


    /**
     * Opens the second-level menu for the selection. MyConstants.getFileOperationType picks a type
     * code from the paths, and the dialog's positions mean different actions for each group of
     * codes, so a position must be read together with its group. favState decides whether the
     * favourite entry adds or removes.
     */
    private void showMoreDialog(String[] paths) {
        // At the favourites root every item is treated as favourited, whatever the per-file state
        // says.
        favState = MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());
        //如果是根目录的带标记收藏夹，一般都是收藏的
        if ("fav".equals(from) && navgationList.size() == 1)
            favState = true;
        int operationType = MyConstants.getFileOperationType(paths);
        LogUtil.showLog("chw", "===more operation type==" + operationType);
        moreDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int position) {
                // A click with nothing selected does nothing, which also keeps the get(0) calls
                // below from reading an empty list.
                if (mAdapter.getSelectList().size() == 0)
                    return;
                switch (operationType) {
                    case 2022:
                    case 2023:
                        // For 2022 and 2023: 0 rename, 1 favourite or move out, 2 delete (details
                        // for outside devices), 3 details or add to album, 4 details, 5 move into
                        // the secret space.
                        switch (position) {
                            case 0:
                                //重命名
                                moreDialog.dismiss();
                                renameFile(mAdapter.getSelectList().get(0).getRootPath(), paths);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                // The favourite slot changes meaning by mode: outside devices
                                // delete, the favourites root removes favourites, the secret space
                                // or an encrypted item moves out, and elsewhere favState chooses
                                // "add" or "delete".
                                if ("outside".equals(from)) {
                                    deleteFiles(mAdapter.getSelectList());
                                } else if ("fav".equals(from) && navgationList.size() == 1) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else if ("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1) {
                                    secretMoveOut();
                                } else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", mAdapter.getSelectList().get(0).getRootPath(), paths));
                                break;
                            case 2:
                                if ("outside".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                } else {
                                    moreDialog.dismiss();
                                    deleteFiles(mAdapter.getSelectList());
                                }
                                break;
                            case 3:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                } else if("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1){
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space","detail",mAdapter.getSelectList()));
                                } else
                                    addToAlbum(paths);
                                break;
                            case 4:
                                //详细信息
                                showLoadingDialog(true);
                                moreDialog.dismiss();
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                break;
                            case 5:
                                addToSecretSpace();
                                break;
                            default:
                                break;
                        }
                        break;
                    // For 2024: 0 favourite slot, 1 delete, 2 add to album, 3 secret space; this
                    // group has no rename.
                    case 2024:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    deleteFiles(mAdapter.getSelectList());
                                } else if ("fav".equals(from) && navgationList.size() == 1) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else if ("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1) {
                                    secretMoveOut();
                                } else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", mAdapter.getSelectList().get(0).getRootPath(), paths));
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2:
                                moreDialog.dismiss();
                                addToAlbum(paths);
                                break;
                            case 3:
                                addToSecretSpace();
                                break;
                            default:
                                break;
                        }
                        break;
                    // For 2025 and 2027: 0 rename, 1 favourite slot, 2 delete (details for outside
                    // devices), 3 details, 4 secret space. At the favourites root only the first
                    // selected item is removed.
                    case 2025:
                    case 2027:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                if (mAdapter.getSelectList().size() > 0)
                                    renameFile(mAdapter.getSelectList().get(0).getRootPath(), paths);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    if (mAdapter.getSelectList().size() > 0)
                                        deleteFiles(mAdapter.getSelectList());
                                } else if ("fav".equals(from) && navgationList.size() == 1) {
                                    showLoadingDialog(true);
                                    ArrayList<FileBean> favList = new ArrayList<>();
                                    favList.add(mAdapter.getSelectList().get(0));
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(favList));
                                } else if ("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1) {
                                    secretMoveOut();
                                } else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", mAdapter.getSelectList().get(0).getRootPath(), paths));
                                break;
                            case 2:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                } else if (mAdapter.getSelectList().size() > 0)
                                    deleteFiles(mAdapter.getSelectList());
                                break;
                            case 3:
                                //详细信息
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                if ("secret_space".equals(from))
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "detail", mAdapter.getSelectList()));
                                else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                break;
                            case 4:
                                addToSecretSpace();
                                break;
                            default:
                                break;
                        }
                        break;
                    // For 2026 and 2028: 0 favourite slot, 1 delete, 2 secret space; the select
                    // bar and toolbar are reset before acting.
                    case 2026:
                    case 2028:
                        switch (position) {
                            case 0:
                                moreDialog.dismiss();
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                hideToolBar(false);
                                if ("outside".equals(from)) {
                                    deleteFiles(mAdapter.getSelectList());
                                } else if ("fav".equals(from) && navgationList.size() == 1) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else if ("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1) {
                                    secretMoveOut();
                                } else
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(!favState ? "add" : "delete", mAdapter.getSelectList().get(0).getRootPath(), paths));
                                break;
                            case 1:
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                hideToolBar(false);
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2:
                                addToSecretSpace();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // An encrypted first item switches from to "secret_space" for the dialog and for the rest
        // of this screen, until onResume reads it again. This step needs a non-empty selection.
        if(mAdapter.getSelectList().get(0).getEncMode() == 1)
            from = "secret_space";
        moreDialog.setMoreType(from);
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.showNow(getSupportFragmentManager(), "more");
    }

    /**
     * Moves the selection into the secret space. Outside devices use the first store's position as
     * the source disk; other modes use the first item's disk.
     */
    private void addToSecretSpace() {
        moreDialog.dismiss();
        ToastUtil.showToastLong(getStringByResId(R.string.file_manage_doing));
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space","move_in",2,mAdapter.getSelectList(),"outside".equals(from)? MyApplication.storeList.get(0).getPosition():mAdapter.getSelectList().get(0).getRootPath(),""));
    }

    /**
     * Opens album selection with the paths and the first item's disk, then clears the selection.
     */
    private void addToAlbum(String[] paths) {
        Intent intent = new Intent(this, AlbumPathSelectActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("disk", mAdapter.getSelectList().get(0).getRootPath());
        startActivity(intent);
        mAdapter.selectAll(false);
    }

    /**
     * Renames only the first selected path. The dialog is prefilled with its last segment minus
     * the extension: "Docs/report.v2.pdf" gives "report.v2".
     */
    private void renameFile(String disk, String[] paths) {
        if (paths[0].contains("/"))
            srcFileName = paths[0].substring(paths[0].lastIndexOf("/") + 1);
        else
            srcFileName = paths[0];
        if (srcFileName.contains("."))
            srcFileName = srcFileName.substring(0, srcFileName.lastIndexOf("."));
        new MessageDialog(getString(R.string.rename), true, srcFileName, new MessageDialog.ClickListenForEditView() {
            @Override
            public void confirmClick(String name) {
                // The extension is kept only when its dot comes after the last slash, so
                // "Docs/report.v2.pdf" keeps ".pdf" while "v1.2/readme" keeps nothing. Typing
                // "summary" then sends the new path "Docs/summary.pdf".
                String suffix = paths[0].lastIndexOf(".") > paths[0].lastIndexOf("/") ? paths[0].substring(paths[0].lastIndexOf(".")) : "";
                //srcFileName不带后缀，直接和输入的名字比较
                if (srcFileName.equals(name)) {
                    ToastUtil.showToastShort(getString(R.string.rename_same));
                    return;
                }
                showLoadingDialog(true);
                // The directory prefix keeps its trailing slash, and is empty for a top-level
                // item.
                String path = "";
                if (paths[0].contains("/"))
                    path = paths[0].substring(0, paths[0].lastIndexOf("/") + 1);
                // Secret-space and encrypted items use the encrypted-space form of the rename
                // request.
                if("secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1){
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson("enc_space", disk, paths[0], path + name + suffix));

                }else
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk, paths[0], path + name + suffix));
            }

            @Override
            public void cancelClick() {

            }
        }).showNow(getSupportFragmentManager(), "rename");
    }

    /**
     * Favourites, the secret space and outside devices confirm with a message for the mode, and
     * the parameter shadows the fileList field. Confirming sends a hard delete for outside
     * devices, a "recycle" request for favourites and an encrypted-space delete for the secret
     * space.
     */
    private void deleteFiles(ArrayList<FileBean> fileList) {
        if("fav".equals(from) || "secret_space".equals(from) || "outside".equals(from))
        {
            String[] commonTip = {getStringByResId("outside".equals(from)?R.string.delete_outside_tip:("fav".equals(from)?R.string.delete_fav:R.string.delete_secret_tip))};
            new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                @Override
                public void onConfirmClick() {
                    showLoadingDialog(true);
                    if ("outside".equals(from))
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("delete", fileList));
                    else if("fav".equals(from))
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("recycle", fileList));
                    else if("secret_space".equals(from) || fileList.get(0).getEncMode() == 1)
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "delete", fileList));
                }
            },getString(R.string.delete_title),commonTip[0]).showNow(getSupportFragmentManager(),"delete");
        } else{
            new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
                @Override
                public void onItemClick(int index) {
                    showLoadingDialog(true);
                    // Index 0 deletes outright; any other index sends "recycle".
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson(index == 0 ? "delete" : "recycle", fileList));
                }
            }).showNow(getSupportFragmentManager(), "");
        }
    }

    private FileOperationDialog moreDialog;
    /**
     * Item callbacks from the adapter. Tapping a file opens a viewer chosen by its extension,
     * tapping a folder goes into it, and onFileSelect drives selection mode and the operation
     * dialog.
     */
    private FileListAdapter.OnItemClickListener myItemClickListener = new FileListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            //如果上滑过，没有点底部加载更多，可能当前没有显示全部，所以获得当前的数据列表
            if (fileList.size() == 0) {
                // An empty fileList is refilled from the adapter's current list before the
                // position is used; when both are empty, the tap is ignored.
                fileList.addAll(mAdapter.getCurrentList());
            }
            if (fileList.size() == 0) {
                LogUtil.showLog("chw", "==file list size == 0");
                return;
            }
            // fileName picks the viewer for files and becomes the breadcrumb label and title for
            // folders.
            String fileName = fileList.get(position).getName();
            //如果不是文件夹
            if (0 == fileList.get(position).getType()) {
                // The lower-cased extension picks the viewer: "Song.MP3" looks up ".mp3", and a
                // name without a dot looks up "".
                String type = FileUtil.getMIMEType(fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase(Locale.ROOT) : "");
                switch (type) {
                    case "audio":
                        Intent intent = new Intent(FileListActivity.this, MusicPlayerActivity.class);
                        intent.putExtra("currentStoreId", currentStoreId);
                        // Each viewer gets the store index, the item and from; an encrypted item
                        // switches from to "secret_space" first, and the switch lasts until
                        // onResume.
                        intent.putExtra("file", fileList.get(position));
                        //不是文件，而是保密空间列表
                        if (fileList.get(position).getEncMode() == 1)
                            from = "secret_space";
                        intent.putExtra("from", from);
                        startActivity(intent);
                        break;
                    case "image":
                        intent = new Intent(FileListActivity.this, ImageDisplayActivity.class);
                        intent.putExtra("currentStoreId", currentStoreId);
                        intent.putExtra("file", fileList.get(position));
                        // The image viewer reads the whole folder through
                        // MyApplication.imagePreviewList, which refers to this same fileList
                        // object.
                        MyApplication.imagePreviewList = fileList;
                        //不是文件，而是保密空间列表
                        if (fileList.get(position).getEncMode() == 1)
                            from = "secret_space";
                        intent.putExtra("from", from);
                        startActivity(intent);
                        break;
                    case "video":
                        intent = new Intent(FileListActivity.this, VideoPlayActivity.class);
                        intent.putExtra("currentStoreId", currentStoreId);
                        intent.putExtra("file", fileList.get(position));
                        //不是文件，而是保密空间列表
                        if (fileList.get(position).getEncMode() == 1)
                            from = "secret_space";
                        intent.putExtra("from", from);
                        startActivity(intent);
                        break;
                    case "txt":
                    case "doc":
                        Intent docIntent = new Intent(FileListActivity.this, DocPreviewActivity.class);
                        docIntent.putExtra("currentStoreId", currentStoreId);
                        docIntent.putExtra("file", fileList.get(position));
                        //不是文件，而是保密空间列表
                        if (fileList.get(position).getEncMode() == 1)
                            from = "secret_space";
                        docIntent.putExtra("from", from);
                        startActivity(docIntent);
                        break;
                    case "unknow":
                        ToastUtil.showToastLong(getStringByResId(R.string.unknow_file_type));
                        break;
                    default:
                        break;
                }
            } else {
                // Opening a folder resets paging and pushes its name onto the breadcrumb.
                // Favourites also record its disk in favdisk. Favourites, share, secret-space and
                // home modes take the folder as fileBean, while other modes keep their starting
                // fileBean and rely on the breadcrumb for the path.
                startIndex = 0;
                initToolBar("", fileName);
                if ("fav".equals(from)) {
                    favdisk = fileList.get(position).getRootPath();
                    fileBean = fileList.get(position);
                } else if ("share".equals(from) || "secret_space".equals(from) || "home".equals(from)) {
                    fileBean = fileList.get(position);
                }
                navgationList.add(fileName);
                navgationAdapter.refresh(navgationList);
                myViewBinding.tvNavgation.smoothScrollToPosition(navgationList.size() - 1);
                showLoadingDialog(true);
                //记录当前的currentpath路径,防止分享的级别解析错误
                refreshCurrentPath();
                LogUtil.showLog("chw", "-==current dir path==" + currentPath);
                // refreshCurrentPath above must run before these requests, since they read
                // currentPath.
                if ("fav".equals(from)) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", favdisk, currentPath, sortType, startIndex, pageMax));
                } else {
                    //需要检测是否添加了分享目录
                    if ((!TextUtils.isEmpty(from) && from.contains("share_space")) || "share".equals(from))
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), currentPath, fileBean.getShare_user(), sortType, startIndex, pageMax));
                    else
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("secret_space".equals(from)?"enc_space":"file_manager", "home".equals(from)?MyApplication.getAllStoreList().get(currentStoreId).getPosition():fileBean.getRootPath(), currentPath, sortType, startIndex, pageMax));
                }
            }
        }

        // position here is the number of selected items, not a list index. The operation dialog is
        // created on the first call and reused; its callback reads the adapter's selection at
        // click time.
        @Override
        public void onFileSelect(int position) {
            hideToolBar(true);
            mAdapter.showCheckboxButton(false);
            if(myViewBinding.flSelect.getVisibility()!=View.VISIBLE) {
                myViewBinding.flSelect.setVisibility(View.VISIBLE);
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
            }
            myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, position));
            if (operationDialog == null) {
                operationDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        ArrayList<FileBean> selectList = mAdapter.getSelectList();
                        // Each selected item becomes dir/name, or just its name when dir is empty
                        // or "./": dir "Docs" and name "a.txt" give "Docs/a.txt".
                        String[] paths = new String[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            if(!TextUtils.isEmpty(selectList.get(i).getDir())&&!"./".equals(selectList.get(i).getDir()))
                                paths[i] = selectList.get(i).getDir() + "/" + selectList.get(i).getName();
                            else
                                paths[i] = selectList.get(i).getName();
                        }
                        // Positions: 0 move (copy in share modes), 1 download, 2 share-user
                        // details, share settings or copy, 3 more menu or share settings, 4 more
                        // menu.
                        switch (position) {
                            case 0:
                                //移动或复制
                                if ((!TextUtils.isEmpty(from) && from.contains("share_space")) || "share".equals(from)) {
                                    moveOrCopy(1);
                                } else
                                    moveOrCopy(0);
                                break;
                            case 1:
                                //下载多个文件到本地
                                toDownload(selectList);
                                break;
                            case 2:
                                // Position 2 depends on the mode: others' share spaces and share
                                // mode ask the owner for details, the user's own share space opens
                                // share settings, and other modes copy.
                                if ("share_space_other".equals(from) || "share".equals(from))
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(selectList.get(0).getShare_user(), "detail", mAdapter.getSelectList()));
                                else if ("share_space_my".equals(from)) {
                                    mAdapter.selectAll(false);
                                    myViewBinding.flSelect.setVisibility(View.GONE);
                                    if (operationDialog != null && operationDialog.isVisible())
                                        operationDialog.dismiss();
                                    hideToolBar(false);
                                    Intent intent = new Intent(FileListActivity.this, AlbumShareTypeActivity.class);
                                    intent.putExtra("paths", paths);
                                    intent.putExtra("disk", selectList.get(0).getRootPath());
                                    intent.putExtra("list", selectList);
                                    startActivity(intent);
                                } else
                                    moveOrCopy(1);
                                break;
                            case 3:
                                // Position 3 opens the more menu for outside devices, the user's
                                // own share space, the secret space or encrypted items; otherwise
                                // it opens share settings for a non-empty selection.
                                if ("outside".equals(from) ||
                                        "share_space_my".equals(from) ||
                                        "secret_space".equals(from) || mAdapter.getSelectList().get(0).getEncMode() == 1)
                                    showMoreDialog(paths);
                                else if (selectList.size() == 0)
                                    ToastUtil.showToastShort(getString(R.string.upload_path_empty));
                                else {
                                    mAdapter.selectAll(false);
                                    myViewBinding.flSelect.setVisibility(View.GONE);
                                    if (operationDialog != null && operationDialog.isVisible())
                                        operationDialog.dismiss();
                                    hideToolBar(false);
                                    Intent intent = new Intent(FileListActivity.this, AlbumShareTypeActivity.class);
                                    intent.putExtra("paths", paths);
                                    intent.putExtra("disk", selectList.get(0).getRootPath());
                                    intent.putExtra("list", selectList);
                                    startActivity(intent);
                                }
                                break;
                            case 4:
                                //更多选项
                                showMoreDialog(paths);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            // A count of 0 leaves selection mode, restoring the checkboxes, the toolbar and the
            // upload button where the mode has one.
            if (position == 0) {
                mAdapter.showCheckboxButton(true);
                if (operationDialog != null && operationDialog.isVisible())
                    operationDialog.dismiss();
                if(!"fav".equals(from)&&!TextUtils.isEmpty(from)&&!from.contains("share"))
                {
                    myViewBinding.floatingButton.setVisibility(View.VISIBLE);
                    moveFloatingButton(true);
                }
                refreshFloatingButtonState();
                hideToolBar(false);
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                selectAll = false;
            } else {
                //显示选择更多按钮
                hideToolBar(true);
                myViewBinding.floatingButton.setVisibility(View.GONE);
                // Share and secret-space modes tag the dialog with from and pass it the count.
                // Other modes tag it "outside", "secret_space" for an encrypted first item, or
                // "normal".
                if (!TextUtils.isEmpty(from) && (from.contains("share_space")||"secret_space".equals(from) || "share".equals(from))) {
                    //分享空间
                    if (!operationDialog.isVisible())
                        operationDialog.showNow(getSupportFragmentManager(), from);
                    operationDialog.setFileCount(position);
                } else if (!operationDialog.isVisible())
                    operationDialog.showNow(getSupportFragmentManager(),"outside".equals(from)?"outside":(mAdapter.getSelectList().get(0).getEncMode()==1?"secret_space":"normal"));
                // Selecting as many items as fileList holds flips the select-all label to cancel.
                if (position == fileList.size()) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                    selectAll = true;
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                    selectAll = false;
                }
            }
        }
    };
    private FileOperationDialog operationDialog;
    /**
     * Request codes for the file pickers and the all-files access screen.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1003;
    private static final int AUDIO_PICKER_REQUEST = 1004;
    private static final int DOC_PICKER_REQUEST = 1005;
    private static final int REQUEST_MANAGE_FILES_ACCESS = 2025;

    /**
     * Takes the JsonUtils handler back, rebuilds fileList from the adapter, registers with
     * EventBus once, and rereads from and the saved sort and layout. The first resume only shows
     * loading, because createdViewByBase already asked for the list. Later resumes reload only on
     * page 0 and outside search and favourites, so a list scrolled across several pages is not
     * reset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        //补偿fileList的数据，避免某个文件item点击获取不到list
        fileList = new ArrayList<>();
        fileList.addAll(mAdapter.getCurrentList());
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Rereading from undoes the "secret_space" switch made for encrypted items.
        from = getIntent().getStringExtra("from");
        LogUtil.showLog("tcp", "==resume from==" + from + "==file==" + fileBean);
        // Clears the flag that the upload button sets in the secret space.
        MMKVUtil.getInstance().putBoolean("secret_space",false);
        sortType = MMKVUtil.getInstance().getInt("common_file_sort", 4);
        viewType = MMKVUtil.getInstance().getInt("file_view", 0);
        myViewBinding.ivVison.setImageResource(viewType == 0 ? R.mipmap.icon_shitu : R.mipmap.icon_shitu2);
        if (newEnter) {
            LogUtil.showLog("tcp", "===file list new enter");
            showLoadingDialog(true);
            newEnter = false;
        } else {
            //后台切换回来不可以随意刷新
            if (!"search_all".equals(from) && !"fav".equals(from)&&startIndex==0) {
                refreshCurrentDir();
            }
        }
        //需要时显示漂浮窗口
        if(WindowUtils.isNotifyShow){
            // Shows the floating window again while WindowUtils reports it as shown.
            WindowUtils.showPopupWindow(getApplicationContext(),WindowUtils.currentName);
        }
        checkTaskList();
    }


    /**
     * Unregisters from EventBus only when registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so it can touch views and send requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        String type = event.getEventType();
        // List-refresh events take the handler back and reload from the first page. A
        // "permission" event repeats the last add choice.
        if("refresh_list".equals(type)||"refresh_all".equals(type)){
            JsonUtils.getInstance().setHandler(mHandler);
            startIndex = 0;
            refreshCurrentDir();
        } else if("permission".equals(type)){
            doFileOperation(currentFileOperationId);
        }
    }

    /**
     * Back is consumed here and handled by keybackAction, which either goes up one folder or
     * leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keybackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves selection mode, resets paging and goes up one level. Search hits and favourites use
     * navgationBack, which finishes the screen at the root. Other modes pop the breadcrumb when it
     * is deeper than two entries; at two entries they pop to the root and send the mode's root
     * request, while the default mode leaves instead. With one entry or none, the screen is left.
     */
    private void keybackAction() {
        refreshFloatingButtonState();
        hideToolBar(false);
        if (operationDialog != null && operationDialog.isVisible())
            operationDialog.dismiss();
        startIndex = 0;
        if ("search_all".equals(from)) {
            navgationBack();
            refreshCurrentDir();
        } else if ("fav".equals(from)) {
            navgationBack();
            if (navgationList.size() == 1) {
                //收藏夹，返回按钮得到根目录
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileListsJson(sortType, startIndex, pageMax));
            } else {
                // Going back in favourites keeps everything before the last slash.
                // "a/b/c" becomes "a/b". A path without a slash becomes "".
                currentPath = currentPath.substring(0, Math.max(currentPath.lastIndexOf("/"), 0));
                // Favourites keep listing on favdisk.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", favdisk, currentPath, sortType, startIndex, pageMax));
            }
        } else if (navgationList.size() > 2) {
            navgationList.remove(navgationList.size() - 1);
            navgationAdapter.refresh(navgationList);
            initToolBar("", navgationList.get(navgationList.size() - 1));
            refreshCurrentDir();
        } else if (navgationList.size() == 2) {
            navgationList.remove(navgationList.size() - 1);
            navgationAdapter.refresh(navgationList);
            initToolBar("", navgationList.get(navgationList.size() - 1));
            // The default branch covers modes whose two entries are the "all" label and the
            // starting folder, so going up from there leaves the screen.
            switch (from) {
                case "outside":
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", fileBean.getRootPath(), "", sortType, startIndex, pageMax));
                    break;
                case "fav":
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson("get", "", new String[]{""}));
                    break;
                case "share":
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareOwnerFileJson(shareUserBean.getUuid(), "", ""));
                    break;
                case "secret_space":
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpacelist());
                    break;
                case "home":
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", MyApplication.getAllStoreList().get(currentStoreId).getPosition(), "", sortType, startIndex, pageMax));
                    break;
                default:
                    goBackByQuick();
                    break;
            }
        } else {
            goBackByQuick();
        }
    }

    /**
     * Pops the last breadcrumb entry and retitles, or finishes the activity when only the root is
     * left; the caller still sends its request in either case.
     */
    private void navgationBack() {
        if (navgationList.size() == 1) {
            FileListActivity.this.finish();
            return;
        }
        navgationList.remove(navgationList.size() - 1);
        navgationAdapter.refresh(navgationList);
        initToolBar("", navgationList.get(navgationList.size() - 1));
    }

    /**
     * Hides the select bar. In modes with uploads (from non-empty, not favourites, not containing
     * "share") it shows the upload button tucked against the edge.
     */
    private void refreshFloatingButtonState() {
        myViewBinding.flSelect.setVisibility(View.GONE);
        if(!"fav".equals(from)&&!TextUtils.isEmpty(from)&&!from.contains("share"))
            {
                myViewBinding.floatingButton.setVisibility(View.VISIBLE);
                moveFloatingButton(true);
            }
    }

    /**
     * Without a network the spinner stops at once. Otherwise any selection dialog is closed and
     * page 0 is reloaded, and message 10008 stops the spinner.
     */
    @Override
    public void onRefresh() {
        if(!NetworkUtils.hasNetwork(this)){
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
            myViewBinding.homeRefresh.setRefreshing(false);
            return;
        }
        startIndex = 0;
        if (operationDialog != null && operationDialog.isVisible()) {
            operationDialog.dismiss();
            refreshFloatingButtonState();
            hideToolBar(false);
        }
        refreshCurrentDir();
    }

    /**
     * True while the upload button is slid out.
     */
    private boolean onFloatingButtonShow;
    /**
     * Moves the upload button by its right margin: -30dp when hiding, which pushes it past the
     * right edge, and 20dp when showing.
     */
    private void moveFloatingButton(boolean isHide){
        onFloatingButtonShow = !isHide;
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) myViewBinding.floatingButton.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.dip2px(this,isHide?-30:20);
        myViewBinding.floatingButton.setLayoutParams(layoutParams);
    }


    /**
     * Reads every stored upload and download record on a new thread, then posts 10034 to show the
     * task tip or 10035 to hide it, and mirrors the result in MyApplication.taskOnProgress. The
     * check is skipped in the secret space.
     */
    private void checkTaskList(){
        if("secret_space".equals(from))
            return;
        new Thread(){
            @Override
            public void run() {
                super.run();
                List<UploadFile> dbUploadList = UploadManger.getInstance(FileListActivity.this).getAllDbData();
                List<UploadFile> upProgressList = new ArrayList<>();
                List<DownloadData> allDbDownList = DownloadManger.getInstance(FileListActivity.this).getAllDbData();
                List<DownloadData> onProgressList = new ArrayList<>();
                for(DownloadData data:allDbDownList){
                    // A record counts when its status is from 4096 to 4099 or exactly 4105.
                    if((data.getStatus()>=4096&&data.getStatus()<=4099)||data.getStatus()==4105)
                        onProgressList.add(data);
                }
                for(UploadFile file:dbUploadList){
                    if((file.getStatus()>=4096&&file.getStatus()<=4099)||file.getStatus()==4105)
                        upProgressList.add(file);
                }
                LogUtil.showLog("home","==onProgressList=="+onProgressList.size()+"==upProgressList=="+upProgressList.size());
                if(onProgressList.size()>0||upProgressList.size()>0){
                    FileListActivity.this.mHandler.sendEmptyMessage(10034);
                    MyApplication.taskOnProgress = true;
                }else{
                    FileListActivity.this.mHandler.sendEmptyMessage(10035);
                    MyApplication.taskOnProgress = false;
                }
            }
        }.start();
    }
}
