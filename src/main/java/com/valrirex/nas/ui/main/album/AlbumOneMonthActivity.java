/*
 * Shows one month of an album's files as a list, opens a tapped image or video, and turns a
 * multi-selection into server requests: download, move, copy, share, delete, rename, favourite,
 * detail, add-as-cover and secret-space move. Selecting files opens an operation dialog whose tag,
 * and the meaning of its item positions, depend on two things: whether the album is the user's own
 * or unshared, and whether the selected files were shared by the user. The "more" entry opens a
 * second dialog chosen by a numeric operation-type code. Requests go out through the TcpClient
 * singleton as JSON built by JsonUtils, and replies come back as messages on mHandler. The rows
 * come from the shared MyApplication.monthList, which is reloaded on every resume.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAlbumOneMonthBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.file.DetailInfoDialog;
import com.valrirex.nas.ui.main.file.FileOperationDialog;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.main.file.ImageEXIFActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
import com.valrirex.nas.ui.main.home.FileTypeListAdapter;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AlbumOneMonthActivity extends BaseActivity<ActivityAlbumOneMonthBinding> {

    /**
     * Read from the "album" extra. Its share mode and owner decide which menus appear, and
     * addToAlbum overwrites its cover fields on this same object before sending it.
     */
    private AlbumBean albumBean;
    /**
     * Select-all toggle state that drives the two labels of tvSelectAll. It is reset to false
     * whenever the selection count drops to zero.
     */
    private boolean selectAll=false;
    /**
     * Created lazily on the first selection change and then reused, so its listener keeps the
     * oparetionType computed during that first call.
     */
    private FileOperationDialog operationDialog;//选择操作弹窗
    private ArrayList<FileBean> fileList;
    /**
     * Positions given to the item listener index into getSortedTotalList(), not into the list
     * passed to the constructor.
     */
    private FileTypeListAdapter mAdapter;

    @Override
    public ActivityAlbumOneMonthBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumOneMonthBinding.inflate(getLayoutInflater());
    }
    /**
     * Rebuilt on every showMoreDialog call. addToSecretSpace and the detail dialog dismiss it when
     * it is set.
     */
    private FileOperationDialog moreDialog;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Registers this screen's handler with JsonUtils so replies reach mHandler. This has to
        // happen before any request is sent from here.
        JsonUtils.getInstance().setHandler(mHandler);
        initToolBar("", getIntent().getStringExtra("title"));
        albumBean= (AlbumBean) getIntent().getSerializableExtra("album");
        myViewBinding.rvFileList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<FileBean> fileBeanArrayList=new ArrayList<>();
        // Starts empty, because onResume fills it. The 5 is passed to the adapter unchanged.
        mAdapter=new FileTypeListAdapter(this,fileBeanArrayList,5);
        mAdapter.setOnItemClickListener(itemClickListener);
        myViewBinding.rvFileList.setAdapter(mAdapter);
        LogUtil.showLog("chw","===one month activity==");

        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the shared MyApplication.monthList each time the screen returns to the
        // foreground, for example after coming back from the viewer or the disk picker.
        mAdapter.refrsh(MyApplication.monthList);

    }

    /**
     * Favourite state of the selection captured when the more dialog last opened. A successful
     * 10014 reply sets the selection's favourite flags to the opposite of this value.
     */
    private boolean currentSelectFavState=false;
    /**
     * Recomputed only when at least one file is selected. With an empty selection it keeps its
     * previous value.
     */
    private boolean shareBySelf=true;

    private FileTypeListAdapter.OnItemClickListener itemClickListener=new FileTypeListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The viewer is chosen from the name's extension, lower-cased with Locale.ROOT so the
            // result does not depend on the device language. For example, "IMG_01.JPG" gives
            // ".jpg", which getMIMEType maps to a category. Only "image" and "video" open
            // anything.
            String path=mAdapter.getSortedTotalList().get(position).getName();
            String extension = path.substring(path.lastIndexOf(".")).toLowerCase(Locale.ROOT);
            String fileType = FileUtil.getMIMEType(extension);
            switch (fileType){
                case "image":
                    // The whole sorted list goes into MyApplication.imagePreviewList so the image
                    // viewer can page through the same order. The tapped file, the album and the
                    // "album_month" origin are passed in the intent.
                    MyApplication.imagePreviewList=mAdapter.getSortedTotalList();
                    Intent intent=new Intent(AlbumOneMonthActivity.this, ImageDisplayActivity.class);
                    intent.putExtra("file", MyApplication.imagePreviewList.get(position));
                    intent.putExtra("album", albumBean);
                    intent.putExtra("from", "album_month");
                    startActivity(intent);
                    break;
                case "video":

                       // The video player gets only the tapped file, not the rest of the list.
                       Intent videoIntent=new Intent(AlbumOneMonthActivity.this, VideoPlayActivity.class);
                       videoIntent.putExtra("from","album_month");
                       videoIntent.putExtra("file", (Serializable) mAdapter.getSortedTotalList().get(position));
                       startActivity(videoIntent);

                    break;
                default:

                    break;
            }
        }

        @Override
        public void onFileSelect(int selectCount) {
            ArrayList<FileBean> selectList = mAdapter.getSelectList();
            if(selectList.size() > 0) {
                shareBySelf= MyConstants.isShareBySelf(selectList);
            }
            //自己创建的
            boolean oparetionType = albumBean.getShare_mode() ==0 || albumBean.getShare_mode() > 0 && albumBean.getOwner().equals(MyApplication.userLoginID);
            if(operationDialog==null){
                operationDialog=new FileOperationDialog(new FileOperationDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position) {
                        ArrayList<FileBean> selectList = mAdapter.getSelectList();
                        if(selectList.size() == 0) {
                            return;
                        }
                        // Every request from this dialog uses the root path of the first selected
                        // file as the disk for all of the paths.
                        String disk = selectList.get(0).getRootPath();
                        String[] paths=new String[selectList.size()];
                        for ( int i=0;i<selectList.size();i++){
                            paths[i]=selectList.get(i).getPathSrc();
                        }
                        LogUtil.showLog("album","==getShare_mode=="+ albumBean.getShare_mode());

                        // Three menus are handled here. Own album with files not shared by the
                        // user runs the first block. Files shared by the user, in either kind of
                        // album, run the second switch. All remaining cases fall to the
                        // download/detail menu.
                        if(oparetionType || shareBySelf) {

                                if(oparetionType && !shareBySelf){
                                    //自己创建的合集
                                    switch (position){
                                        // Menu for the user's own album: download, delete, set as
                                        // album cover, detail, secret space. The returns skip the
                                        // code after the switch.
                                        case 0: {
                                            startDownLoad(disk, selectList, false);
                                            mAdapter.selectAll(false);
                                        }
                                        return;
                                        case 1: {
                                            operationDialog.dismiss();
                                            // Nothing is sent yet; deleteFiles asks for
                                            // confirmation and sends the recycle request only on
                                            // confirm.
                                            deleteFiles(mAdapter.getSelectList());
                                        }
                                        return;
                                        case 2:
                                        {
                                            operationDialog.dismiss();
                                            // Uses the first selected path as the album cover.
                                            addToAlbum(disk,paths);
                                        }
                                        return;
                                        case 3:
                                            // The detail request's loading dialog is hidden again
                                            // in mHandler's 10010 branch.
                                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                            break;
                                        case 4:
                                            addToSecretSpace();
                                            break;
                                    }
                                    return;
                                }


                            // Menu for files shared by the user: move, download, copy, share,
                            // more.
                            switch (position){
                                case 0:{
                                    // The files to move travel through the shared
                                    // MyApplication.operateList rather than the intent. It is
                                    // cleared and refilled with the current selection before the
                                    // disk picker opens with cmd "move", so no stale entries carry
                                    // over.
                                    MyApplication.operateList.clear();
                                    MyApplication.operateList.addAll(mAdapter.getSelectList());
                                    LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
                                    operationDialog.dismiss();
                                    myViewBinding.flSelect.setVisibility(View.GONE);
                                    hideToolBar(false);
                                    Intent tempIntent = new Intent(AlbumOneMonthActivity.this, SelectDiskActivity.class);
                                    tempIntent.putExtra("cmd", "move");
                                    redirectActivity(tempIntent);
                                    mAdapter.selectAll(false);
                                }
                                return;
                                case 1: {
                                    startDownLoad(disk, selectList, false);
                                    mAdapter.selectAll(false);
                                }
                                return;
                                case 2:{
                                    // Same as the move case, but the disk picker is told "copy".
                                    MyApplication.operateList.clear();
                                    MyApplication.operateList.addAll(mAdapter.getSelectList());
                                    LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
                                    operationDialog.dismiss();
                                    myViewBinding.flSelect.setVisibility(View.GONE);
                                    hideToolBar(false);
                                    Intent tempIntent = new Intent(AlbumOneMonthActivity.this, SelectDiskActivity.class);
                                    tempIntent.putExtra("cmd", "copy");
                                    redirectActivity(tempIntent);
                                    mAdapter.selectAll(false);
                                }
                                return;
                                case 3:

                                    // The share-type screen receives the path array, the disk and
                                    // the full list of selected beans.
                                    Intent shareIntent=new Intent(AlbumOneMonthActivity.this,AlbumShareTypeActivity.class);
                                    shareIntent.putExtra("paths",paths);
                                    shareIntent.putExtra("disk",disk);
                                    shareIntent.putExtra("list",selectList);
                                    startActivity(shareIntent);
                                    mAdapter.selectAll(false);
                                    break;
                                case 4:
                                    // The more dialog keeps the current selection, so its actions
                                    // still see mAdapter.getSelectList().
                                    showMoreDialog(paths,disk);
                                    break;
                            }

                        }else{
                            // Neither the album owner nor the sharer, so only download and detail
                            // are offered. The selection is cleared after either.
                            switch (position){
                                case 0:
                                    startDownLoad(disk, selectList, false);
                                    break;
                                case 1:
                                    // The loading dialog shown here is hidden by mHandler's 10010
                                    // branch after the detail dialog appears.
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                    break;
                            }
                            mAdapter.selectAll(false);
                        }

                    }
                });
            }

            // A zero count leaves selection mode. If MyApplication.onSelectAllMode is set, the
            // method returns before hiding the checkboxes and the select bar, so checkbox mode
            // stays on screen.
            if(selectCount==0){
                LogUtil.showLog("album","===selectall=="+selectAll);

                selectAll=false;

                // Dismisses only when the dialog is attached to the fragment manager.
                if(operationDialog.isAdded()) {
                    operationDialog.dismiss();
                }
                if(MyApplication.onSelectAllMode){
                    return;
                }
                mAdapter.setShowCheckbox(false);
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                myViewBinding.flSelect.setVisibility(View.GONE);
                hideToolBar(false);
            }else {
                hideToolBar(true);
                myViewBinding.flSelect.setVisibility(View.VISIBLE);
                myViewBinding.tvSelectNum.setText(getString(R.string.selected_num,selectCount));
                // Shows the dialog only if it is not already added, so repeated count changes just
                // update the open dialog. The tag follows the two flags: both give "normal", own
                // album only gives "my_album_by_other", shared by the user only gives
                // "other_album_by_me", and neither gives "album_share".
                if(!operationDialog.isAdded()){
                    operationDialog.showNow(getSupportFragmentManager(),oparetionType?(shareBySelf ? "normal":"my_album_by_other") : (shareBySelf ? "other_album_by_me" : "album_share"));
                }
                operationDialog.setFileCount(selectCount);
            }
        }
    };

    private void showMoreDialog(String[] paths,String disk){
        // Favourite state of the whole selection. If it is true, the favourite item sends "delete"
        // to unfavourite; otherwise it sends "add".
        boolean favState = MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());
        currentSelectFavState = favState;
        // Only the codes 2022, 2023 and 2024 are handled in the switch below. For any other code,
        // taps in this dialog do nothing.
        int operationType= MyConstants.getFileOperationType(paths);
        boolean shareSelf = MyConstants.isShareBySelf(mAdapter.getSelectList());
        moreDialog=new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int position) {
                // Files the user shared, inside an album owned by someone else. Positions here
                // mean delete, favourite, detail and secret space.
                if(shareSelf && !albumBean.getOwner().equals(MyApplication.userLoginID)){
                    //别人的相册中自己共享的文件
                    switch (position) {

                        case 0: {
                            moreDialog.dismiss();
                            deleteFiles(mAdapter.getSelectList());
                        }
                        return;
                        case 1:
                        {
                            // With more than one path, position 1 runs the secret-space move
                            // instead of the favourite toggle, which is sent only for a single
                            // file.
                            if (paths.length > 1) {
                                addToSecretSpace();
                            } else {
                                moreDialog.dismiss();
                                showLoadingDialog(true);

                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add", disk, paths));
                            }
                        }
                        break;
                        case 2:
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                            break;
                        case 3:
                            addToSecretSpace();
                            break;
                    }

                    return;
                }
                // Code 2022 offers rename, favourite, delete, set as cover, detail and secret
                // space. Code 2023 offers the same without set as cover. Code 2024 offers only
                // favourite, delete and secret space.
                switch (operationType){
                    case 2022:
                        switch (position){
                            case 0:{
                                moreDialog.dismiss();
                                // renameFile acts only on paths[0].
                                renameFile(disk,paths);
                            }
                            break;
                            case 1:{
                                moreDialog.dismiss();
                                showLoadingDialog(true);

                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",disk,paths));
                            }
                            break;
                            case 2: {
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                            }
                            return;
                            case 3: {
                                moreDialog.dismiss();
                                addToAlbum(disk,paths);
                            }
                            return;
                            case 4:
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                break;
                            case 5:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2023:
                        switch (position){
                            case 0:{
                                moreDialog.dismiss();
                                renameFile(disk,paths);
                            }
                            break;
                            case 1:{
                                moreDialog.dismiss();
                                showLoadingDialog(true);

                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",disk,paths));
                            }
                            break;
                            case 2: {
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                            }
                            return;
                            case 3:
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", mAdapter.getSelectList()));
                                break;
                            case 4:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2024:
                        switch (position){
                            case 0:{
                                moreDialog.dismiss();
                                showLoadingDialog(true);

                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState?"delete":"add",disk,paths));
                            }
                            break;
                            case 1: {
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                            }
                            return;
                            case 2:
                                addToSecretSpace();
                                break;
                        }
                        break;
                }
            }
        });
        // The favourite state, operation type and file count are set before showNow so the dialog
        // can build its items from them.
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.setFileCount(paths.length);
        // Uses the same condition as the tag below, so the more type is set only for the
        // other-album-by-me menu.
        if(shareSelf&&!albumBean.getOwner().equals(MyApplication.userLoginID)){
            moreDialog.setMoreType("other_album_by_me_more");
        }
        moreDialog.showNow(getSupportFragmentManager(),shareSelf&&!albumBean.getOwner().equals(MyApplication.userLoginID)?"other_album_by_me_more":"album_more");
    }

    /**
     * Moves the selected files into the secret space with the "enc_space"/"move_in" request. The
     * first selected file's root path is used as the source disk.
     */
    private void addToSecretSpace(){
        //自己的文件移到保险柜
        if(moreDialog!=null){
            moreDialog.dismiss();
        }
        showLoadingDialog(true);
        // The literal arguments are passed to JsonUtils unchanged. A "move_in_success" reply on
        // 10009 or 10020 is reported as success by mHandler.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space", "move_in",2,mAdapter.getSelectList(),mAdapter.getSelectList().get(0).getRootPath(),""));
    }

    private void addToAlbum(String disk,String[] ss){
        // Sets the shared needRefreshAlbumCover flag and clears Glide's caches before changing the
        // cover. clearDiskCache runs on a new thread because Glide requires it off the main
        // thread, while clearMemory must stay on the main thread.
        MyApplication.needRefreshAlbumCover=true;
        new Thread(){
            @Override
            public void run() {
                super.run();
                Glide.get(AlbumOneMonthActivity.this).clearDiskCache();
            }
        }.start();
        Glide.get(this).clearMemory();
        ArrayList<AlbumBean> albumBeans=new ArrayList<>();
        // Modifies this activity's albumBean in place: the name is emptied, the first path becomes
        // cover_path, the disk becomes cover_disk and cover is set to 2. The bean is then sent as
        // a one-element "modify" list.
        albumBean.setName("");
        albumBean.setCover_path(ss[0]);
        albumBean.setCover_disk(disk);
        albumBean.setCover(2);
        // When exactly one file is selected and it is a shared file, its share user is recorded as
        // the cover file's owner.
        if(mAdapter.getSelectList().size()==1){
            FileBean fileBean=mAdapter.getSelectList().get(0);
            if(fileBean.getShare_mode()>0){
                //共享文件添加到相册,相册封面为文件的图片
                albumBean.setFile_owner(fileBean.getShare_user());
            }
        }
        albumBeans.add(albumBean);

        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify",albumBeans));
    }
    /**
     * Example: "photos/2021/a.jpg" gives the file name "a.jpg", so the edit box is prefilled with
     * "a". On confirm the folder prefix "photos/2021/" and the extension ".jpg" are kept, so
     * typing "b" requests the new path "photos/2021/b.jpg".
     */
    private void renameFile(String disk,String[] paths ){
        String filePath=paths[0];
        String fileName=filePath;
        if(filePath.contains("/")){
            fileName=filePath.substring(filePath.lastIndexOf("/")+1);
        }
        new MessageDialog(getString(R.string.rename), true, fileName.substring(0,fileName.lastIndexOf(".")), new MessageDialog.ClickListenForEditView() {

            @Override
            public void confirmClick(String pathString) {
                showLoadingDialog(true);
                String extension=paths[0].substring(paths[0].lastIndexOf("."));
                String prePath="";
                if(paths[0].contains("/")){
                    prePath=paths[0].substring( 0,paths[0].lastIndexOf("/")+1);
                }

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk,paths[0],prePath+pathString+extension));
            }

            @Override
            public void cancelClick() {
            }
        }).showNow(getSupportFragmentManager(), "rename");
    }

    /**
     * The recycle request is sent only after the user confirms. Its "recycle_success" or
     * "recycle_fail" reply is turned into a toast by mHandler's 10009/10020 branch.
     */
    private void deleteFiles(ArrayList<FileBean> fileList){
        new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
            @Override
            public void onConfirmClick() {
                showLoadingDialog(true);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("recycle", fileList));
            }

        },getString(R.string.delete_title),getString(R.string.delete_tip)).showNow(getSupportFragmentManager(),"delete");

    }

    /**
     * Variant without a disk: only the name, cover_path and cover are set before sending, so
     * cover_disk and file_owner keep whatever the bean already holds.
     */
    private void addToAlbum(String[] ss){
        ArrayList<AlbumBean> albumBeans=new ArrayList<>();
        albumBean.setName("");
        albumBean.setCover_path(ss[0]);
        albumBean.setCover(2);
        albumBeans.add(albumBean);

        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify",albumBeans));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The label shows the action the next tap will take: "Cancel" while everything is
            // selected, "Select all" otherwise.
            case R.id.tv_select_all:
                //图片选择全选
                if(selectAll){
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                }else{
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll=!selectAll;
                mAdapter.selectAll(selectAll);
                break;
            case R.id.tv_cancel:
                //图片选择取消
                operationDialog.dismiss();
                myViewBinding.flSelect.setVisibility(View.GONE);
                hideToolBar(false);
                mAdapter.selectAll(false);
                break;
        }

    }

    /**
     * Bound to the main looper so replies arriving from the network side can update views and
     * dialogs directly. Each branch treats msg.obj as a String.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 10009 and 10020 share one mapping from result string to toast. Any of the four
                // success strings, for example "recycle_success", shows create_success.
                // "already_exist" shows create_exist, and either fail string shows create_fail.
                // Otherwise, a string containing "failed" shows create_fail, "not_active" shows
                // its own message, and anything else is shown as it arrived.
                case 10009:
                case 10020:
                    if (operationDialog != null) {
                        operationDialog.dismiss();
                    }

                    showLoadingDialog(false);
                    String[] success = new String[]{"create_success", "operate_success", "recycle_success", "move_in_success"};
                    String[] fail = new String[]{"operate_fail", "recycle_fail"};
                    String str=(String) msg.obj;
                    if (Arrays.asList(success).contains(str)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    }else if("already_exist".equals(str)){
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    }else if(Arrays.asList(fail).contains(str)){
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }else{
                        if(str!=null&&str.contains("failed")){
                            ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                        }else if("not_active".equals(str)) {
                            ToastUtil.showToastShort(getString(R.string.not_active));
                        }else {
                            ToastUtil.showToastShort(str);
                        }
                    }
                    break;
                // Favourite reply. On success the adapter sets the selection's favourite flags to
                // the opposite of currentSelectFavState; for example, a selection that was not
                // favourite becomes favourite.
                case 10014:
                    showLoadingDialog(false);
                    String result=(String) msg.obj;
                    if("create_success".equals(result)||"operate_success".equals(result)){
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        mAdapter.refreshSelectListFavState(!currentSelectFavState);
                    }else if("already_exist".equals(result)){
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    }else if("operate_fail".equals(result)){
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }else{
                        ToastUtil.showToastShort(result);
                    }
                    break;
                // The dialog is built from JsonUtils.getFileDetail(). Tapping its item opens the
                // EXIF screen with this message's string, unless that string is "no_exif".
                case 10010:
                    String exif=(String) msg.obj;
                    DetailInfoDialog dialog=new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String type) {
                            if("no_exif".equals(exif)){
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                            }else {
                                if(moreDialog!=null){
                                    moreDialog.dismiss();
                                }
                                Intent intent=new Intent(AlbumOneMonthActivity.this, ImageEXIFActivity.class);
                                intent.putExtra("exif",exif);
                                redirectActivity(intent);
                            }
                        }
                    },JsonUtils.getInstance().getFileDetail());
                    dialog.showNow(getSupportFragmentManager(), "img");

                    // Hides the loading dialog opened before a detail request.
                    showLoadingDialog(false);
                    break;
            }
        }
    };


}
