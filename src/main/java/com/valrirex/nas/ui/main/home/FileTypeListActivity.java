/*
 * Shows the files of one category (video, music, photo or document, picked by the "type" extra)
 * that a remote storage device returns over a TCP socket, and lets the user open, page through and
 * batch-operate on them. Requests are JSON strings sent through TcpClient, and replies come back
 * as Message objects on mHandler, which is registered with JsonUtils. On a fresh entry, onResume
 * asks for the display folders; reply 10017 filters them into displayFolder, then goPlaylist
 * requests a page, and reply 10008 appends it to fileList and refreshes the adapter. Selecting
 * items opens an operation dialog whose commands send further requests, and their replies (10009,
 * 10014, 10020) reload the list. With from "album_upload" the screen becomes a picker for one disk
 * that returns the chosen paths to its caller with result code 8899.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityFileTypeListBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.album.AlbumDeleteDialog;
import com.valrirex.nas.ui.main.album.AlbumDetailActivity;
import com.valrirex.nas.ui.main.album.AlbumFileFilterDialog;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.file.DetailInfoDialog;
import com.valrirex.nas.ui.main.file.DisplayFolderManagerActivity;
import com.valrirex.nas.ui.main.file.FileOperationDialog;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.main.file.ImageEXIFActivity;
import com.valrirex.nas.ui.main.file.SearchCurrentPageActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.musicplayer.WindowUtils;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FileTypeListActivity extends BaseActivity<ActivityFileTypeListBinding> {

    private FileTypeListAdapter mAdapter;
    /**
     * Decides what the select-all button does next: false means the next tap selects everything
     * and relabels the button to cancel, true means the next tap clears the selection.
     */
    private boolean selectAll=false;
    /**
     * When true, onResume fetches the display folders again; it is cleared when a file is opened,
     * so coming back only resets selection and reloads the page, and set again before adding a
     * folder so the new folder list is fetched on return.
     */
    private boolean newEnter=true;
    private FileOperationDialog operationDialog;
    private FileOperationDialog moreDialog;
    private String cachePath = Environment.getExternalStorageDirectory() + "/Valrirex/";
    private int type;//1-video,2-music,3-photo,4-doc
    /**
     * Compared with "album_upload".equals(from) throughout, so a missing extra (null) simply means
     * normal mode.
     */
    private String from="";
    /**
     * Passed on to the preview screens; in picker mode it is derived from the disk path instead of
     * the intent extra.
     */
    private int currentStoreId;
    private String disk="";
    private String srcFileName="";
    /**
     * Sent as "sort_mode"; persisted under "common_file_sort" and defaults to 4 when nothing was
     * saved.
     */
    private int sortType;
    /**
     * Holds every page loaded so far; stays null until the first 10008 reply creates it.
     */
    private ArrayList<FileBean> fileList;
    /**
     * Offset of the next page request; it advances by pageMax per extra page (0, 50, 100, ...) and
     * goes back to 0 on any load that is not a load-more.
     */
    private int startIndex=0;
    private int pageMax=50;
    /**
     * Folders of this activity's type, taken from the 10017 reply; sent as the "list" of each page
     * request outside picker mode.
     */
    public ArrayList<BatchArgBean> displayFolder;
    /**
     * True while a next-page request is pending; it blocks repeated triggers from the scroll
     * listener and keeps goPlaylist from showing the loading dialog or resetting startIndex.
     */
    private boolean onLoadMore=false;
    /**
     * Set once a page comes back shorter than pageMax, after which reaching the bottom only shows
     * the end label.
     */
    private boolean loadAllFinish=false;
    @Override
    public ActivityFileTypeListBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFileTypeListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Forces a white status bar for this screen.
        getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        newEnter=true;
        from=getIntent().getStringExtra("from");
        type=getIntent().getIntExtra("type",0);
        currentStoreId=getIntent().getIntExtra("currentStoreId",0);
        // In picker mode the disk comes from the intent and the store id is looked up from that
        // path rather than read from the extra.
        if ("album_upload".equals(from)){
            disk=getIntent().getStringExtra("disk");
            currentStoreId= MyApplication.getStoreIdByPath(disk);
        }
        sortType= MMKVUtil.getInstance().getInt("common_file_sort",4);
        if (!"album_upload".equals(from)){
            setToolRightView2(R.mipmap.icon_search_big);
            setToolRightView(R.mipmap.icon_add_top);
            // The title is indexed by type-1, so type 1 (video) uses the first entry of file_type.
            initToolBar("",getResources().getStringArray(R.array.file_type)[type-1]);
        }else {
            String[] typeArr=getResources().getStringArray(R.array.album_upload_type);
            // Picker titles come from album_upload_type: entry 3 for video, entry 2 for any other
            // type. Sort and refresh are hidden because the picker always lists one fixed disk.
            initToolBar("",type==1?typeArr[3]:typeArr[2]);
            myViewBinding.ivSort.setVisibility(View.GONE);
            myViewBinding.ivRefresh.setVisibility(View.GONE);
        }
        displayFolder=new ArrayList<>();
        JsonUtils.getInstance().setHandler(mHandler);//set the handler to receive socket message
        initViews();
    }

    private void initViews(){
        myViewBinding.ivRefresh.setOnClickListener(this);
        myViewBinding.ivSort.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.tvAddConfirm.setOnClickListener(this);
        myViewBinding.tvAddDir.setOnClickListener(this);
        myViewBinding.rvFileList.setLayoutManager(new LinearLayoutManager(this));
        // Drives paging: reaching the bottom of a long enough list requests the next page.
        myViewBinding.rvFileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling up (negative dy) hides the end/load-more label.
                if (dy<0) {
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                }
                // canScrollVertically(1) is false at the bottom, so the label and the load-more
                // check only apply once the list holds more than 8 items and is scrolled to its
                // end.
                if (fileList.size()>8 && !recyclerView.canScrollVertically(1)){
                    myViewBinding.tvEnd.setVisibility(View.VISIBLE);
                    myViewBinding.tvEnd.setText(loadAllFinish?getString(R.string.latest_end):getString(R.string.load_more));
                    if (!loadAllFinish && !onLoadMore){
                        // Example: after the first page, startIndex goes from 0 to 50; onLoadMore
                        // is set first so further scroll events during the one-second delay do not
                        // advance it again.
                        startIndex=startIndex+pageMax;
                        onLoadMore=true;
                        // The request is posted through mHandler with a one-second delay, and
                        // goPlaylist keeps the advanced startIndex because onLoadMore is already
                        // true.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goPlaylist(type);
                            }
                        },1000);
                    }
                }
            }
        });
        // The adapter starts empty and is filled through refrsh when the first 10008 reply
        // arrives.
        ArrayList<FileBean> list=new ArrayList<>();
        mAdapter=new FileTypeListAdapter(this,list,type);
        mAdapter.setHasStableIds(true);
        mAdapter.setFileType(type);
        mAdapter.setOnItemClickListener(new FileTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In picker mode tapping a row opens nothing; only selection counts.
                if ("album_upload".equals(from)){
                    return;
                }
                // Cleared so that returning from the preview takes the reload branch of onResume
                // instead of refetching folders.
                newEnter=false;
                switch (type){
                    case 1:
                        Intent videoIntent=new Intent(FileTypeListActivity.this, VideoPlayActivity.class);
                        videoIntent.putExtra("currentStoreId",currentStoreId);
                        // Video and image entries are looked up by position in the adapter's
                        // sorted list, and that same list is stored in MyApplication before the
                        // viewer starts.
                        videoIntent.putExtra("file",mAdapter.getSortedTotalList().get(position));
                        videoIntent.putExtra("from","home_type");
                        MyApplication.videoPreviewList=mAdapter.getSortedTotalList();
                        startActivity(videoIntent);
                        break;
                    case 2:
                        Intent audioIntent=new Intent(FileTypeListActivity.this, MusicPlayerActivity.class);
                        audioIntent.putExtra("currentStoreId",currentStoreId);
                        audioIntent.putExtra("file",fileList.get(position));
                        startActivity(audioIntent);
                        break;
                    case 3:
                        Intent imageIntent=new Intent(FileTypeListActivity.this, ImageDisplayActivity.class);
                        imageIntent.putExtra("currentStoreId",currentStoreId);
                        imageIntent.putExtra("file",mAdapter.getSortedTotalList().get(position));
                        MyApplication.imagePreviewList=mAdapter.getSortedTotalList();
                        startActivity(imageIntent);
                        break;
                    case 4:
                        Intent docViewIntent=new Intent(FileTypeListActivity.this, DocPreviewActivity.class);
                        docViewIntent.putExtra("currentStoreId",currentStoreId);
                        docViewIntent.putExtra("file",fileList.get(position));
                        startActivity(docViewIntent);
                        break;
                    default:
                        ToastUtil.showToastLong(getStringByResId(R.string.unknow_file_type));
                        break;
                }
            }

            @Override
            public void onFileSelect(int selectNum) {
                hideToolBar(true);
                // Entering selection mode resets the select-all button to its select state.
                if (myViewBinding.flSelect.getVisibility()!=View.VISIBLE) {
                    myViewBinding.flSelect.setVisibility(View.VISIBLE);//开启多选模式
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                    selectAll=false;
                }
                //已选文件个数：
                myViewBinding.tvSelectNum.setText(getString(R.string.selected_num,selectNum));
                // In picker mode the confirm bar shows only while at least one file is selected,
                // and no operation dialog is used.
                if ("album_upload".equals(from)){
                    myViewBinding.flAddConfirm.setVisibility(selectNum>0?View.VISIBLE:View.GONE);
                }else {
                    // Built once and reused; its listener reads the adapter's selection at click
                    // time, so it always acts on the current selection.
                    if (operationDialog==null){
                        operationDialog=new FileOperationDialog(new FileOperationDialog.DialogListen() {
                            @Override
                            public void onItemClick(int pos) {
                                ArrayList <FileBean> selectList=mAdapter.getSelectList();
                                if (selectList.size()==0){
                                    return;
                                }
                                String rootPath = selectList.get(0).getRootPath();//所有选中文件应该是同一个rootPath
                                String[] srcNames=new String[selectList.size()];
                                //sub_dir为当前路径去掉rootPath的路径
                                for (int i=0;i<selectList.size();i++){
                                    // Builds each path relative to the root: the bare name when
                                    // dir is empty or "./", otherwise dir/name, e.g. dir
                                    // "pics/trip" and name "a.jpg" give "pics/trip/a.jpg".
                                    if (TextUtils.isEmpty(selectList.get(i).getDir()) || "./".equals(selectList.get(i).getDir())){
                                        srcNames[i]=selectList.get(i).getName();
                                    }else {
                                        srcNames[i]=selectList.get(i).getDir()+"/"+selectList.get(i).getName();
                                    }
                                }
                                // Positions 0 and 2 both go to disk selection, sending "move" for
                                // 0 and "copy" for 2; the selection is handed over through
                                // MyApplication.operateList, and the dialog and select bar are
                                // closed before leaving.
                                switch (pos){
                                    case 0:
                                    case 2:
                                        MyApplication.operateList=mAdapter.getSelectList();
                                        LogUtil.showLog("tcp","==select len=="+MyApplication.operateList.size());
                                        operationDialog.dismiss();
                                        myViewBinding.flSelect.setVisibility(View.GONE);
                                        hideToolBar(false);
                                        Intent fileIntent=new Intent(FileTypeListActivity.this, SelectDiskActivity.class);
                                        fileIntent.putExtra("cmd",pos==0?"move":"copy");
                                        redirectActivity(fileIntent);
                                        break;
                                    case 1://下载
                                        startDownLoad(rootPath,selectList,false);
                                        break;
                                    case 3://分享
                                        Intent shareIntent=new Intent(FileTypeListActivity.this, AlbumShareTypeActivity.class);
                                        shareIntent.putExtra("paths",srcNames);
                                        shareIntent.putExtra("disk",rootPath);
                                        shareIntent.putExtra("list",selectList);
                                        startActivity(shareIntent);
                                        break;
                                    case 4://更多
                                        showMoreDialog(srcNames,rootPath);
                                        break;
                                }
                            }
                        });
                    }
                    // showNow commits the fragment at once, so isAdded is already true on the next
                    // selection change and the dialog is not added twice.
                    if (selectNum==0) {
                        if (operationDialog.isAdded()){
                            operationDialog.dismiss();
                        }
                        myViewBinding.flSelect.setVisibility(View.GONE);
                        hideToolBar(false);
                    }else {
                        hideToolBar(true);
                        myViewBinding.flSelect.setVisibility(View.VISIBLE);
                        if (!operationDialog.isAdded()){
                            operationDialog.showNow(getSupportFragmentManager(),"normal");
                        }
                    }
                }
            }
        });
        myViewBinding.rvFileList.setAdapter(mAdapter);
    }

    private void showMoreDialog(String[] srcNames,String rootPath){
        // favState picks the favourite command for the whole selection: true sends "delete", false
        // sends "add".
        boolean favState=MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());
        // operationType chooses which menu the dialog shows, so the same position means different
        // actions per group, e.g. position 0 is rename for 2022 but favourite for 2024.
        int operationType=MyConstants.getFileOperationType(srcNames);
        // Rebuilt on every call so its listener captures this selection's srcNames, rootPath and
        // favState.
        moreDialog=new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int pos) {
                switch (operationType){
                    case 2022:
                    case 2023:
                        switch(pos){
                            case 0:
                                moreDialog.dismiss();
                                renameFile(rootPath,srcNames);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",rootPath,srcNames));
                                //取消选择
                                mAdapter.selectAll(false);
                                break;
                            case 2:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 3:
                                moreDialog.dismiss();
                                addToAlbum(rootPath,srcNames);
                                break;
                            case 4://显示详情
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                // Asks for the details of the selection; the reply arrives as
                                // 10010 and opens DetailInfoDialog.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",mAdapter.getSelectList()));
                                break;
                            case 5:
                                moreDialog.dismiss();
                                // addToSecretSpace dismisses moreDialog itself, which is why some
                                // branches call it without dismissing first.
                                addToSecretSpace();
                                break;
                        }
                        break;

                    // This menu has no rename and no details entry, so its positions are shifted
                    // against 2022/2023.
                    case 2024:
                        switch(pos){
                            case 0:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",rootPath,srcNames));
                                //取消选择
                                mAdapter.selectAll(false);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2:
                                moreDialog.dismiss();
                                addToAlbum(rootPath,srcNames);
                                break;
                            case 3:
                                addToSecretSpace();
                                break;
                        }
                        break;

                    // This menu has rename and details but no add-to-album entry.
                    case 2025:
                    case 2027:
                        switch(pos){
                            case 0:
                                moreDialog.dismiss();
                                renameFile(rootPath,srcNames);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",rootPath,srcNames));
                                //取消选择
                                mAdapter.selectAll(false);
                                break;
                            case 2:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 3://显示详情
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",mAdapter.getSelectList()));
                                break;
                            case 4:
                                addToSecretSpace();
                                break;
                        }
                        break;

                    // This menu offers only favourite, delete and secret space.
                    case 2026:
                    case 2028:
                        switch(pos){
                            case 0:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",rootPath,srcNames));
                                //取消选择
                                mAdapter.selectAll(false);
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
                }
            }
        });
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.showNow(getSupportFragmentManager(),"more");
    }

    //添加到保险箱
    private void addToSecretSpace(){
        moreDialog.dismiss();
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson(
                "enc_space",
                "move_in",
                2,
                mAdapter.getSelectList(),
                ((FileBean) mAdapter.getSelectList().get(0)).getRootPath(),
                ""
        ));
        //取消选择
        mAdapter.selectAll(false);
    }

    //添加到相册
    private void addToAlbum(String rootPath,String[] srcNames){
        Intent intent=new Intent(FileTypeListActivity.this, AlbumPathSelectActivity.class);
        intent.putExtra("paths",srcNames);
        intent.putExtra("disk",rootPath);
        startActivity(intent);
        //取消选择
        mAdapter.selectAll(false);
    }

    //重命名
    private void renameFile(String disk,String[] srcName){
        if (srcName[0].contains("/")){
            srcFileName=srcName[0].substring(srcName[0].lastIndexOf("/")+1);
        }else{
            srcFileName=srcName[0];
        }

        // The edit field is prefilled without the extension, so "a.jpg" shows "a"; a name without
        // a dot is shown whole.
        new MessageDialog(getString(R.string.rename), true,srcFileName.contains(".") ? srcFileName.substring(0,srcFileName.lastIndexOf(".")) : srcFileName,new MessageDialog.ClickListenForEditView() {
            @Override
            public void confirmClick(String value) {
                // The extension is cut from the full path at its last dot and added back to the
                // typed name, e.g. ".jpg"; typing "a" for "a.jpg" gives the same name, which only
                // shows a toast and sends nothing.
                String extention= srcFileName.contains(".") ? srcName[0].substring(srcName[0].lastIndexOf(".")) : "";
                if (srcFileName.equals(value+extention)){
                    ToastUtil.showToastShort(getString(R.string.rename_same));
                    return;
                }
                showLoadingDialog(true);
                //判断是否是子目录
                String path="";
                // The directory part keeps its trailing slash, so "pics/trip/a.jpg" renamed to "b"
                // becomes "pics/trip/b.jpg".
                if (srcName[0].contains("/")){
                    //当前路径去除文件名称
                    path=srcName[0].substring(0,srcName[0].lastIndexOf("/")+1);
                }
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk,srcName[0],path+value+extention));
            }

            @Override
            public void cancelClick() {

            }
        }).showNow(getSupportFragmentManager(),"rename");

    }

    //删除文件
    private void deleteFiles(ArrayList <FileBean> mutiArr){
        new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
            @Override
            public void onItemClick(int pos) {
                showLoadingDialog(true);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson(pos==0?"delete":"recycle",mutiArr));
            }
        }).showNow(getSupportFragmentManager(),"");
        //取消选择
        mAdapter.selectAll(false);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume as well as in onCreate, so replies that arrive after
        // coming back to this screen reach mHandler.
        JsonUtils.getInstance().setHandler(mHandler);//set the handler to receive socket message
        // A fresh entry starts the chain folder request, then 10017, then page request; otherwise
        // selection mode is left and the current folders are reloaded.
        if (newEnter){
            showLoadingDialog(true);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetDisplayFolderJson());
        }else {
            myViewBinding.flSelect.setVisibility(View.GONE);
            if (operationDialog!=null && operationDialog.isAdded()){
                operationDialog.dismiss();
            }
            if (mAdapter!=null) {
                mAdapter.selectAll(false);
                //图片视频不需要显示checkBox
                mAdapter.setShowCheckbox(type == 2 || type == 4);
                mAdapter.notifyDataSetChanged();
            }
            hideToolBar(false);
            // Without known folders there is nothing to request, so the list is not reloaded.
            if (displayFolder.size()>0) {
                goPlaylist(type);
                myViewBinding.flEmpty.setVisibility(View.GONE);
                myViewBinding.rvFileList.setVisibility(View.VISIBLE);
            }
        }
        // Shows the floating music window again if it was showing before.
        if(WindowUtils.isNotifyShow) {
            WindowUtils.showPopupWindow(getApplicationContext(), WindowUtils.currentName);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Picker confirm: return the selected paths to the caller.
            case R.id.tv_add_confirm:
                goBackAlbum();
                break;
            // Leaves selection mode completely: clears the selection, closes the operation dialog
            // and restores the toolbar.
            case R.id.tv_cancel:
                selectAll=false;
                mAdapter.selectAll(false);
                if (operationDialog!=null && operationDialog.isAdded()){
                    operationDialog.dismiss();
                }
                myViewBinding.flSelect.setVisibility(View.GONE);
                hideToolBar(false);
                break;
            case R.id.tv_select_all:
                // The label shows the action of the next tap, so it is swapped before selectAll is
                // toggled.
                if (selectAll){
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                }else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll=!selectAll;
                mAdapter.selectAll(selectAll);
                break;
            case R.id.iv_refresh:
                // With no network no request is sent; otherwise the first page is loaded again and
                // selection cleared.
                if (!NetworkUtils.hasNetwork(FileTypeListActivity.this)){
                    ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                    return;
                }
                goPlaylist(type);
                mAdapter.selectAll(false);
                break;
            case R.id.iv_sort:
                // A new sort mode is saved and the list reloaded from the first page.
                new AlbumFileFilterDialog(new AlbumFileFilterDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        sortType=position;
                        MMKVUtil.getInstance().putInt("common_file_sort",position);
                        startIndex=0;
                        goPlaylist(type);
                    }
                },sortType).showNow(getSupportFragmentManager(),"file_common");
                break;
            case R.id.toolbar_right_tv:
                Intent intent=new Intent(FileTypeListActivity.this,DisplayFolderManagerActivity.class);
                intent.putExtra("file_type",type);
                redirectActivity(intent);
                break;
            // Setting newEnter makes onResume fetch the folder list again after a folder has been
            // added.
            case R.id.tv_add_dir:
                newEnter=true;
                Intent selectIntent=new Intent(FileTypeListActivity.this,SelectDiskActivity.class);
                selectIntent.putExtra("from","folder_manager");
                selectIntent.putExtra("file_type",type);
                startActivity(selectIntent);
                break;
            case R.id.toolbar_right_tv2:
                Intent searchIntent=new Intent(FileTypeListActivity.this,SearchCurrentPageActivity.class);
                searchIntent.putExtra("from","list_type");
                searchIntent.putExtra("type",type);
                // The first loaded file is passed to the search screen only when at least one
                // exists.
                if (fileList!=null && fileList.size()>0){
                    searchIntent.putExtra("file",fileList.get(0));
                }
                redirectActivity(searchIntent);
                break;
        }
    }

    /**
     * Builds one BatchArgBean per selected file from its root path and its relative path (name
     * alone when dir is empty, else dir/name), returns them with result code 8899 and closes the
     * picker.
     */
    private void goBackAlbum(){
        ArrayList <FileBean> selectList=mAdapter.getSelectList();
        ArrayList<BatchArgBean> paths=new ArrayList<>();
        for (int i=0;i<selectList.size();i++){
            String subDir="";
            if (TextUtils.isEmpty(selectList.get(i).getDir())){
                subDir=selectList.get(i).getName();
            }else {
                subDir=selectList.get(i).getDir()+"/"+selectList.get(i).getName();
            }
            paths.add(new BatchArgBean(selectList.get(i).getRootPath(),subDir));
        }
        Intent intent=new Intent(FileTypeListActivity.this,AlbumDetailActivity.class);
        intent.putExtra("paths",paths);
        setResult(8899,intent);
        finish();
    }

    /**
     * Sends one "file_manager" "get" page request built in a LinkedHashMap, so Gson writes the
     * keys in this order. The loading dialog shows only for first-page loads, and startIndex is
     * reset unless a load-more is pending.
     */
    private void goPlaylist(int type){
        showLoadingDialog(onLoadMore?false:true);
        if (!onLoadMore) startIndex=0;
        LinkedHashMap<String, Object> map=new LinkedHashMap<>();
        map.put("msg_type", "file_manager");
        map.put("user",MyApplication.userLoginID);
        map.put("device_id",MyApplication.currentDevID);
        if ("album_upload".equals(from)){
            // The picker lists its one disk from the root, given as a single entry with an empty
            // sub directory.
            ArrayList<BatchArgBean> displays=new ArrayList<>();
            displays.add(new BatchArgBean(disk,""));
            map.put("list",displays);
        }else {
            map.put("list",displayFolder);
        }
        map.put("sort_mode",sortType);
        map.put("start",startIndex);
        map.put("max",pageMax);
        map.put("cmd","get");
        map.put("cycle",1);
        map.put("file_type",type);
        TcpClient.getInstance().sendMessage(new Gson().toJson(map));
    }



    /**
     * Bound to the main looper, so every reply handled here runs on the UI thread and can update
     * views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //文件操作结果
                case 10009:
                case 10014:
                case 10020:
                    // Operation results are ignored in picker mode; otherwise the dialog and
                    // select bar are closed and the list is reloaded before the result toast.
                    if (!"album_upload".equals(from)) {
                        if (operationDialog != null) {
                            operationDialog.dismiss();
                        }
                        myViewBinding.flSelect.setVisibility(View.GONE);
                        hideToolBar(false);
                        // With no load-more pending this reloads from index 0, so the list
                        // reflects the operation.
                        goPlaylist(type);
                        showLoadingDialog(false);
                        String result = (String) msg.obj;
                        if ("create_success".equals(result) || "operate_success".equals(result)) {
                            ToastUtil.showToastShort(getString(R.string.create_success));
                        } else if ("move_in_success".equals(result)) {
                            ToastUtil.showToastShort(getString(R.string.create_success));
                            goPlaylist(type);
                        } else if ("already_exist".equals(result) || "repeat_operate".equals(result)) {
                            ToastUtil.showToastShort(getString(R.string.create_exist));
                        } else if ("operate_fail".equals(result)) {
                            ToastUtil.showToastShort(getString(R.string.create_fail));
                        } else if (result != null && result.contains("failed")) {
                            ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                        } else if ("not_active".equals(result)) {
                            ToastUtil.showToastShort(getString(R.string.not_active));
                        } else {
                            // Any result string not matched above is shown to the user as it came.
                            ToastUtil.showToastShort(result);
                        }
                    }
                    break;

                case 10008: {//当前目录获取成功
                    // Page reply: the pending load-more is cleared so the next bottom reach can
                    // request again.
                    showLoadingDialog(false);
                    onLoadMore=false;
                    if (fileList==null){
                        fileList=new ArrayList<>();
                    }
                    // Only a first-page reply replaces the list; later pages are appended, e.g. 50
                    // loaded plus a page of 20 gives 70.
                    if (startIndex==0) {
                        fileList.clear();
                    }
                    ArrayList <FileBean> currentList= JsonUtils.getInstance().getCurrentFileList();
                    // A short page ends paging: 50 items with pageMax 50 leaves more to load, 20
                    // items sets loadAllFinish.
                    loadAllFinish=currentList.size()<pageMax;
                    fileList.addAll(currentList);
                    mAdapter.refrsh(fileList);
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                    // An empty result swaps the list for the empty placeholder.
                    if (fileList.size()==0){
                        myViewBinding.flEmpty.setVisibility(View.VISIBLE);
                        myViewBinding.rvFileList.setVisibility(View.GONE);
                    }
                    break;
                }

                case 10017://显示文件夹获取成功
                    // The picker does not use display folders; it shows the list and requests its
                    // disk directly.
                    if ("album_upload".equals(from)) {
                        showLoadingDialog(false);
                        myViewBinding.flEmpty.setVisibility(View.GONE);
                        myViewBinding.rvFileList.setVisibility(View.VISIBLE);
                        goPlaylist(type);
                        break;
                    }
                    ArrayList <BatchArgBean> displayList=JsonUtils.getInstance().getDisplayFolderList();
                    // An empty folder reply keeps the previous displayFolder; otherwise it is
                    // rebuilt from entries whose file_type equals this activity's type.
                    if (displayList.size()>0){
                        displayFolder.clear();
                        for (int i=0;i<displayList.size();i++){
                            if (displayList.get(i).getFile_type()==type){
                                displayFolder.add(displayList.get(i));
                            }
                        }
                    }
                    // With matching folders the first page is requested; with none the empty
                    // placeholder is shown.
                    if (displayFolder.size()>0) {
                        goPlaylist(type);
                        myViewBinding.flEmpty.setVisibility(View.GONE);
                        myViewBinding.rvFileList.setVisibility(View.VISIBLE);
                    }else {
                        myViewBinding.flEmpty.setVisibility(View.VISIBLE);
                        myViewBinding.rvFileList.setVisibility(View.GONE);
                    }
                    break;

                case 10010://获取详情成功
                    showLoadingDialog(false);
                    // The reply text is captured here; clicking the dialog action opens the EXIF
                    // screen with it unless it is "no_exif", which only shows a toast.
                    String exif_msg=(String)msg.obj;
                    new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String exif) {
                            if ("no_exif".equals(exif_msg)){
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                                return;
                            }
                            Intent intent=new Intent(FileTypeListActivity.this, ImageEXIFActivity.class);
                            intent.putExtra("exif",exif_msg);
                            redirectActivity(intent);
                        }
                    },JsonUtils.getInstance().getFileDetail()).showNow(getSupportFragmentManager(),"img");
                    showLoadingDialog(false);
                    break;
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
