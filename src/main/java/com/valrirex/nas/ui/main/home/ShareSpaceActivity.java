/*
 * Shows the files shared on the NAS, split into items shared by the logged-in user and items
 * shared by others, with one tab for each. On creation it registers mHandler with the JsonUtils
 * singleton and sends a "get" share-file request over TcpClient. The reply arrives as message
 * 10008, refills fileList, and parseDatas splits it into myList and otherList for the adapter.
 * Tapping an item opens a folder or a viewer for its file type. Selecting items shows a select bar
 * and operation dialogs whose requests (copy, download, rename, favourite, recycle, move into
 * enc_space) report back through the same handler.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityShareSpaceBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.file.DetailInfoDialog;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.FileListAdapter;
import com.valrirex.nas.ui.main.file.FileOperationDialog;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.main.file.ImageEXIFActivity;
import com.valrirex.nas.ui.main.file.SearchCurrentPageActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ShareSpaceActivity extends BaseActivity<ActivityShareSpaceBinding> {

    private boolean selectAll;
    private FileListAdapter mAdapter;
    /**
     * Built lazily on the first selection and then reused; moreDialog, by contrast, is rebuilt on
     * every showMoreDialog call.
     */
    private FileOperationDialog operationDialog;
    /**
     * Latest full list from the server, cleared and refilled on each 10008 reply before being
     * split by owner.
     */
    private ArrayList<FileBean> fileList = new ArrayList<>();

    /**
     * Always equals the selected tab position; it decides which list item positions index into and
     * which "from" tag is passed to other screens.
     */
    private int currentShareType = 0;//0-其他人的，1，我的
    private FileOperationDialog moreDialog;
    /**
     * Base name, without extension, of the first selected path; set in renameFile and compared
     * with the typed name to reject an unchanged rename.
     */
    private String srcFileName = "";
    /**
     * Makes the loading dialog appear only on the first onResume; the 10008 reply hides it again.
     */
    private boolean firstEnter = true;
    /**
     * Both lists are created in createdViewByBase before initViews, because the tab and item
     * listeners read them and parseDatas clears them.
     */
    private ArrayList<FileBean> myList;
    private ArrayList<FileBean> otherList;

    /**
     * Splits fileList by comparing each bean's share_user with userLoginID, so every bean needs a
     * non-null share_user. It then feeds the current tab's list to the adapter and shows tvEmpty
     * when that list is empty. Example: with three beans, two of which belong to the user, myList
     * gets 2 and otherList gets 1, and tab 0 shows the single item.
     */
    private void parseDatas() {
        myList.clear();
        otherList.clear();
        for (FileBean bean : fileList) {
            if (bean.getShare_user().equals(MyApplication.userLoginID)) {
                myList.add(bean);
            } else {
                otherList.add(bean);
            }
        }
        if (currentShareType == 0) {//别人的
            mAdapter.refrsh(otherList);
            myViewBinding.tvEmpty.setVisibility(otherList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {//我的
            mAdapter.refrsh(myList);
            myViewBinding.tvEmpty.setVisibility(myList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ActivityShareSpaceBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityShareSpaceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.share_space));
        setToolRightView(R.mipmap.icon_search_big);
        // Registered before the request goes out, so the share list reply can be delivered to
        // mHandler.
        JsonUtils.getInstance().setHandler(mHandler);
        // The lists must exist before initViews wires listeners that read them and before any
        // reply reaches parseDatas.
        myList = new ArrayList<>();
        otherList = new ArrayList<>();
        initViews();
        // Initial share list request with a single empty path; its reply is handled under message
        // 10008.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("get", null, new String[]{""}, 0, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated here so replies are routed to this screen again whenever it returns to the
        // foreground after another screen.
        JsonUtils.getInstance().setHandler(mHandler);
        // Flipped to false so later resumes skip the spinner; createdViewByBase has already sent
        // the request by this point.
        if (firstEnter) {
            firstEnter = !firstEnter;
            showLoadingDialog(true);
        }
    }

    private void initViews() {
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.tvAllUser.setOnClickListener(this);
        // On a tab switch the adapter gets the matching list, currentShareType takes the new
        // position, and any selection is cleared so checked items from one tab are not acted on
        // from the other.
        myViewBinding.shareSpaceTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        mAdapter.refrsh(otherList);
                        myViewBinding.tvEmpty.setVisibility(otherList.size() == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        mAdapter.refrsh(myList);
                        myViewBinding.tvEmpty.setVisibility(myList.size() == 0 ? View.VISIBLE : View.GONE);
                        break;
                }
                currentShareType = tab.getPosition();
                cancelSelect();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myViewBinding.rvShareSpace.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<FileBean> realList = new ArrayList<>();
        // Starts empty; rows only appear once parseDatas or a tab switch calls refrsh.
        mAdapter = new FileListAdapter(this, realList);
        mAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against tapping while the current tab's list is empty, since
                // fList.get(position) below would have nothing to index.
                if (currentShareType == 0 && otherList.size() == 0) {
                    return;//别人的为空
                }
                if (currentShareType != 0 && myList.size() == 0) {
                    return;//我的为空
                }
                ArrayList<FileBean> fList = null;
                if (currentShareType == 0) {
                    fList = otherList;
                } else {
                    fList = myList;
                }
                // Position indexes the current tab's list, which is the same list the adapter was
                // last given through refrsh.
                FileBean bean = fList.get(position);
                String fileName = bean.getName().toLowerCase(Locale.ROOT);
                int type = bean.getType();
                // Any type other than 0 is opened as a folder in FileListActivity, with the bean
                // and a "from" tag naming the tab.
                if (type != 0) {//文件夹
                    Intent intent = new Intent(ShareSpaceActivity.this, FileListActivity.class);
                    intent.putExtra("root", MyApplication.currentStoreId);
                    intent.putExtra("from", currentShareType == 0 ? "share_space_other" : "share_space_my");
                    intent.putExtra("file", bean);
                    redirectActivity(intent);
                } else {
                    String ext = "";
                    // The extension keeps its dot and comes from the last dot: "photo.backup.jpg"
                    // gives ".jpg". A name with no dot leaves ext as "", which is passed to
                    // getMIMEType unchanged.
                    if (fileName.contains(".")) {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                    }
                    ext = ext.toLowerCase(Locale.ROOT);
                    String type2 = FileUtil.getMIMEType(ext);
                    // Only the listed MIME groups open a screen; any other result from getMIMEType
                    // does nothing.
                    switch (type2) {
                        case "image":
                            Intent intent = new Intent(ShareSpaceActivity.this, ImageDisplayActivity.class);
                            intent.putExtra("currentStoreId", MyApplication.currentStoreId);
                            intent.putExtra("file", bean);
                            intent.putExtra("from", currentShareType == 0 ? "share_space_other" : "share_space_my");
                            // The image viewer receives the whole current tab's list through
                            // MyApplication.imagePreviewList, not just the tapped bean.
                            MyApplication.imagePreviewList.addAll(currentShareType == 0 ? otherList : myList);
                            startActivity(intent);
                            break;
                        case "audio":
                            Intent intent1 = new Intent(ShareSpaceActivity.this, MusicPlayerActivity.class);
                            intent1.putExtra("currentStoreId", MyApplication.currentStoreId);
                            intent1.putExtra("file", bean);
                            intent1.putExtra("from", currentShareType == 0 ? "share_space_other" : "share_space_my");
                            startActivity(intent1);
                            break;
                        case "video":
                            Intent intent2 = new Intent(ShareSpaceActivity.this, VideoPlayActivity.class);
                            intent2.putExtra("currentStoreId", MyApplication.currentStoreId);
                            intent2.putExtra("file", bean);
                            intent2.putExtra("from", currentShareType == 0 ? "share_space_other" : "share_space_my");
                            startActivity(intent2);
                            break;
                        case "doc":
                        case "txt":
                            Intent intent4 = new Intent(ShareSpaceActivity.this, DocPreviewActivity.class);
                            intent4.putExtra("currentStoreId", MyApplication.currentStoreId);
                            intent4.putExtra("file", bean);
                            intent4.putExtra("from", currentShareType == 0 ? "share_space_other" : "share_space_my");
                            startActivity(intent4);
                            break;
                        case "unknow":
                            ToastUtil.showToastShort("未知文件");
                            break;
                    }
                }
            }

            // Called with the number of selected rows. On the first call it shows the select bar
            // and resets the Select All label, and it updates the count text every time.
            @Override
            public void onFileSelect(int selectNum) {
                hideToolBar(true);
                if (myViewBinding.flSelect.getVisibility() != View.VISIBLE) {
                    myViewBinding.flSelect.setVisibility(View.VISIBLE);
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                }


                myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, selectNum));

                if (operationDialog == null) {
                    // Created once; its listener reads mAdapter.getSelectList() at click time, so
                    // it always acts on the selection current when a menu item is tapped. paths
                    // holds each selected bean's getDir().
                    operationDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<FileBean> selectList = mAdapter.getSelectList();
                            String[] paths = new String[selectList.size()];
                            for (int x = 0; x < selectList.size(); x++) {
                                paths[x] = selectList.get(x).getDir();
                            }
                            // Positions 2 and 3 swap roles by tab. On the others tab, 2 requests
                            // details and 3 opens AlbumShareTypeActivity. On the my tab, 2 opens
                            // AlbumShareTypeActivity and 3 opens the more dialog. Disk, share mode
                            // and owner all come from the first selected bean.
                            switch (position) {
                                case 0:
                                    moveOrCopy(1);//复制
                                    break;
                                case 1:
                                    toDownload(selectList);
                                    break;
                                case 2:
                                    if (currentShareType == 0) {
                                        // Detail request for the first selected item's owner; the
                                        // reply returns as message 10010.
                                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(selectList.get(0).getShare_user(), "detail", mAdapter.getSelectList()));
                                    } else {
                                        Intent intent = new Intent(ShareSpaceActivity.this, AlbumShareTypeActivity.class);
                                        intent.putExtra("paths", paths);
                                        intent.putExtra("from", "share");
                                        intent.putExtra("disk", selectList.get(0).getRootPath());
                                        intent.putExtra("type", selectList.get(0).getShare_mode());
                                        intent.putExtra("list", selectList);
                                        startActivity(intent);
                                    }
                                    break;
                                case 3:
                                    if (currentShareType == 1) {
                                        showMoreDialog(paths, selectList.get(0).getRootPath());
                                    } else {
                                        Intent intent = new Intent(ShareSpaceActivity.this, AlbumShareTypeActivity.class);
                                        intent.putExtra("paths", paths);
                                        intent.putExtra("from", "share");
                                        intent.putExtra("disk", selectList.get(0).getRootPath());
                                        intent.putExtra("type", selectList.get(0).getShare_mode());
                                        intent.putExtra("list", selectList);
                                        startActivity(intent);
                                    }
                                    break;
                                case 4:
                                    showMoreDialog(paths, selectList.get(0).getRootPath());
                                    break;
                            }
                        }
                    });
                }

                // A count of zero hides the dialog and select bar and restores the toolbar.
                // Otherwise the dialog is shown if not already added, tagged by tab, and given the
                // file count on the others tab only.
                if (selectNum == 0) {
                    if (operationDialog != null && operationDialog.isVisible()) {
                        operationDialog.dismiss();
                    }
                    myViewBinding.flSelect.setVisibility(View.GONE);

                    hideToolBar(false);
                } else {
                    hideToolBar(true);
                    operationDialog.setShareState(true);
                    if (!operationDialog.isAdded()) {
                        operationDialog.showNow(getSupportFragmentManager(), currentShareType == 1 ? "share_space_my" : "share_space_other");
                    }
                    if (currentShareType == 0) {
                        operationDialog.setFileCount(selectNum);
                    }
                }
            }
        });
        myViewBinding.rvShareSpace.setAdapter(mAdapter);
    }

    /**
     * Clears the selection UI and closes the dialog before starting the download. The whole list
     * uses the root path of its first bean.
     */
    private void toDownload(ArrayList<FileBean> list) {
        mAdapter.selectAll(false);
        selectAll = false;
        myViewBinding.flSelect.setVisibility(View.GONE);
        hideToolBar(false);
        operationDialog.dismiss();
        startDownLoad(list.get(0).getRootPath(), list, false);
    }

    /**
     * Stores the selection in MyApplication.operateList before clearing the selection UI, then
     * opens SelectDiskActivity. Type 1 sends cmd "copy" and type 0 sends "move"; this screen only
     * calls it with 1.
     */
    private void moveOrCopy(int type) {
        MyApplication.operateList = mAdapter.getSelectList();
        LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
        operationDialog.dismiss();
        myViewBinding.flSelect.setVisibility(View.GONE);
        mAdapter.selectAll(false);
        selectAll = false;
        hideToolBar(false);
        Intent intent = new Intent(this, SelectDiskActivity.class);
        intent.putExtra("form", "share_space_other");
        intent.putExtra("cmd", type == 0 ? "move" : "copy");
        redirectActivity(intent);
    }

    /**
     * Bound to the main looper, so the UI updates below run on the main thread whatever thread
     * posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // Replaces the cached list with JsonUtils' current list, splits it, and hides the
                // spinner shown on first resume or on a refresh.
                case 10008://共享文件列表
                    fileList.clear();
                    fileList.addAll(JsonUtils.getInstance().getCurrentFileList());
                    parseDatas();
                    showLoadingDialog(false);
                    break;
                // These results share one path: the selection and dialog are cleared, then a toast
                // is chosen from the status string in msg.obj. After create or operate success,
                // only 10013 and 10020 refetch the list; "move_in_success" refetches for any of
                // the four.
                case 10009:
                case 10013:
                case 10014:
                case 10020:
                    mAdapter.selectAll(false);
                    selectAll = false;
                    if (operationDialog != null) {
                        operationDialog.dismiss();
                    }
                    myViewBinding.flSelect.setVisibility(View.GONE);
                    hideToolBar(false);
                    showLoadingDialog(false);
                    String status = (String) msg.obj;
                    if ("create_success".equals(status) || "operate_success".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        if (msg.what == 10013 || msg.what == 10020) {
                            showLoadingDialog(true);
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("get", null, new String[]{""}, 0, null));
                        }
                    } else if ("move_in_success".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("get", null, new String[]{""}, 0, null));
                    } else if ("already_exist".equals(status) || "repeat_operate".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("not_active".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.not_active));
                    } else if ("operate_fail".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        // An unmatched status that contains "failed" gets the generic failure
                        // text; any other status, including null, is passed straight to the toast.
                        if (status != null && status.contains("failed")) {
                            ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                        } else {
                            ToastUtil.showToastShort(status);
                        }
                    }
                    break;
                // The EXIF string is captured for the dialog's button: "no_exif" shows a toast,
                // and any other value opens ImageEXIFActivity with it.
                case 10010://详情
                    showLoadingDialog(false);
                    String exif = (String) msg.obj;
                    new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String name) {
                            if ("no_exif".equals(exif)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                            } else {
                                Intent intent = new Intent(ShareSpaceActivity.this, ImageEXIFActivity.class);
                                intent.putExtra("exif", exif);
                                redirectActivity(intent);
                            }
                        }
                    }, JsonUtils.getInstance().getFileDetail()).showNow(getSupportFragmentManager(), "img");
                    break;
            }
        }
    };

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Computes the favourite state across the selection and an operation type from the paths, then
     * builds a fresh dialog. What a position means depends on that type. 2022/2023 offer rename,
     * favourite, delete, album, detail and secret space. 2024 drops rename and detail. 2025/2027
     * drop album. 2026/2028 keep only favourite, delete and secret space.
     */
    private void showMoreDialog(String[] paths, String disk) {
        boolean favState = MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());//收藏状态
        int operationType = MyConstants.getFileOperationType(paths);
        LogUtil.showLog("tcp", "=favstate==" + favState + "==operationType==" + operationType);
        moreDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int position) {

                switch (operationType) {
                    case 2022:
                    case 2023:
                        switch (position) {
                            case 0://重命名
                                moreDialog.dismiss();
                                renameFile(disk, paths);
                                break;
                            case 1:
                                //收藏
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                // When the selection is already favourited, the beans are sent for
                                // removal; otherwise the disk and paths are sent with "add".
                                if (favState) {//取消收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else {//添加收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson("add", disk, paths));
                                }
                                break;
                            case 2://删除
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList(), paths);
                                break;
                            case 3://添加到相册
                                moreDialog.dismiss();
                                addToAlbum(disk, paths);
                                break;
                            case 4:
                                // Skips the detail request when nothing is selected, since it
                                // reads the first selected bean's owner.
                                if (mAdapter.getSelectList().size() > 0) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(mAdapter.getSelectList().get(0).getShare_user(), "detail", mAdapter.getSelectList()));
                                }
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
                                if (favState) {//取消收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else {//添加收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson("add", disk, paths));
                                }
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList(), paths);
                                break;
                            case 2:
                                moreDialog.dismiss();
                                addToAlbum(disk, paths);
                                break;
                            case 3:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2025:
                    case 2027:
                        switch (position) {
                            case 0://重命名
                                moreDialog.dismiss();
                                renameFile(disk, paths);
                                break;
                            case 1:
                                //收藏
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                if (favState) {//取消收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else {//添加收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson("add", disk, paths));
                                }
                                break;
                            case 2://删除
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList(), paths);
                                break;
                            case 3:
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(mAdapter.getSelectList().get(0).getShare_user(), "detail", mAdapter.getSelectList()));
                                break;
                            case 4:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2026:
                    case 2028:
                        switch (position) {
                            case 0://收藏
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                if (favState) {//取消收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(mAdapter.getSelectList()));
                                } else {//添加收藏
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson("add", disk, paths));
                                }
                                break;
                            case 1://删除
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList(), paths);
                                break;
                            case 2:
                                addToSecretSpace();
                                break;
                        }
                        break;
                }
            }
        });
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.showNow(getSupportFragmentManager(), "more");
    }

    /**
     * Dismisses moreDialog, so it is only reached from that dialog's listener. It sends an
     * "enc_space"/"move_in" request for the selection using the first bean's root path; a
     * "move_in_success" reply triggers a list refresh in the handler.
     */
    private void addToSecretSpace() {//加入加密空间
        moreDialog.dismiss();
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space", "move_in", 2, mAdapter.getSelectList(), mAdapter.getSelectList().get(0).getRootPath(), ""));
    }

    /**
     * Hands the selected paths and disk to AlbumPathSelectActivity; the selection is left as it
     * is.
     */
    private void addToAlbum(String disk, String[] paths) {
        Intent intent2 = new Intent(ShareSpaceActivity.this, AlbumPathSelectActivity.class);
        intent2.putExtra("paths", paths);
        intent2.putExtra("disk", disk);
        startActivity(intent2);
    }

    /**
     * Renames only the first selected path. The name shown in the dialog drops the folder and the
     * last extension: "photos/a.b.jpg" gives "a.b".
     */
    private void renameFile(String disk, String[] paths) {//重命名
        if (paths[0].contains("/")) {
            srcFileName = paths[0].substring(paths[0].lastIndexOf("/") + 1);
        } else {
            srcFileName = paths[0];
        }
        if (srcFileName.contains(".")) {
            srcFileName = srcFileName.substring(0, srcFileName.lastIndexOf("."));
        }
        MessageDialog messageDialog = new MessageDialog(getString(R.string.rename), true, srcFileName, new MessageDialog.ClickListenForEditView() {
            @Override
            public void confirmClick(String string) {
                String path = paths[0];
                String suffix = "";
                // A suffix is kept only when the last dot comes after the last slash. For
                // "dir.v2/readme" the dot is at 3 and the slash at 6, so no suffix is added.
                if (path.lastIndexOf(".") > path.lastIndexOf("/")) {
                    suffix = path.substring(path.lastIndexOf("."));
                }
                // srcFileName holds the name without its extension
                if (srcFileName.equals(string)) {
                    ToastUtil.showToastShort(getString(R.string.rename_same));
                    return;
                }
                // New path is the folder prefix plus the typed name plus the old suffix:
                // "photos/a.b.jpg" renamed to "c" becomes "photos/c.jpg".
                showLoadingDialog(true);
                String prePath = "";
                if (path.contains("/")) {
                    prePath = path.substring(0, path.lastIndexOf("/") + 1);
                }
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk, paths[0], prePath + string + suffix));
            }

            @Override
            public void cancelClick() {

            }
        });
        messageDialog.showNow(getSupportFragmentManager(), "rename");
    }

    /**
     * Asks for confirmation, then sends a "recycle" request for the given beans; the result comes
     * back through the handler, which clears the selection.
     */
    private void deleteFiles(ArrayList<FileBean> fileList, String[] paths) {//批量删除
        CommonConfirmDialog dialog = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
            @Override
            public void onConfirmClick() {
                showLoadingDialog(true);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("recycle", fileList));
            }
        }, getString(R.string.delete_title), getString(R.string.delete_tip));
        dialog.showNow(getSupportFragmentManager(), "delete");
    }

    /**
     * Handles the search icon set as the toolbar's right view, the select-bar buttons and the
     * all-users link; the search screen receives the current tab as both a "from" tag and
     * share_space_type.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                Intent intent = new Intent(ShareSpaceActivity.this, SearchCurrentPageActivity.class);
                intent.putExtra("from", currentShareType == 0 ? "share_space_other" : "share_space_my");
                intent.putExtra("share_space_type", currentShareType);
                redirectActivity(intent);
                break;
            case R.id.tv_cancel:
                cancelSelect();
                break;
            case R.id.tv_select_all:
                // The label shows the action the next tap will take. When nothing is selected, the
                // tap selects all and the label switches to the cancel text.
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                mAdapter.selectAll(selectAll);
                break;
            case R.id.tv_all_user:
                redirectActivity(AllShareUserActivity.class);
                break;
        }
    }

    /**
     * Resets selection state and the select UI; the dialog is dismissed only when it has been
     * added, so calling this before any selection is harmless.
     */
    private void cancelSelect() {
        myViewBinding.flSelect.setVisibility(View.GONE);
        selectAll = false;
        if (operationDialog != null && operationDialog.isAdded()) {
            operationDialog.dismiss();
        }
        mAdapter.selectAll(false);
        hideToolBar(false);
    }
}
