/*
 * Shows the folders on the server that are set for display for the one file type passed in the
 * intent, and lets the user add or delete them. onResume registers mHandler with the JsonUtils
 * singleton and sends a list request over TcpClient. Replies come back to the handler as message
 * 10017 (the list) or 10009 (an edit result). Selecting items in the adapter switches the
 * toolbar's right button from add to select-all and shows the bottom delete bar. After a
 * successful delete, the list is requested again, so the screen refreshes through 10017. The
 * handler, the adapter callback and the click handlers all share the onSelect and selectAll flags.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.databinding.ActivityDisplayFolderManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class DisplayFolderManagerActivity extends BaseActivity<ActivityDisplayFolderManagerBinding> {

    /**
     * Read from the "file_type" extra, or 0 if absent; used to filter replies and passed on to
     * SelectDiskActivity.
     */
    private int fileType;
    private FileListAdapter mAdapter;
    private ArrayList<FileBean> fileList;
    private ArrayList<FileBean> selectPaths;
    /**
     * While onSelect is true, selectAll is the value the next right-button press passes to the
     * adapter; true means the button is labelled select-all.
     */
    private boolean onSelect, selectAll;

    /**
     * Bound to the main looper, so handleMessage and its view updates run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 10017: display folder list received
            if(msg.what == 10017){
                // Clearing first makes each 10017 reply replace the shown list instead of
                // appending to it.
                fileList.clear();
                showLoadingDialog(false);
                ArrayList<BatchArgBean> displayFolderList = JsonUtils.getInstance().getDisplayFolderList();
                if(displayFolderList.size() > 0){
                    for(int i = 0; i <displayFolderList.size(); i++){
                        // Only entries matching this screen's type are kept; with fileType 2 and
                        // reply types 1, 2, 2, two rows are shown.
                        if(displayFolderList.get(i).getFile_type() == fileType){
                            fileList.add(displayFolderList.get(i).switch2File());
                        }
                    }
                    mAdapter.refrsh(fileList);
                    if(fileList.size() > 0){
                       myViewBinding.flEmpty.setVisibility(View.GONE);
                    }else {
                        // The reply had entries but none of this type, so the empty view shows and
                        // the toolbar returns to add mode.
                        myViewBinding.flEmpty.setVisibility(View.VISIBLE);
                        myViewBinding.flCancel.setVisibility(View.GONE);
                        initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.add),true);
                    }
                }else {
                    fileList.clear();
                    mAdapter.refrsh(fileList);
                    myViewBinding.flEmpty.setVisibility(View.VISIBLE);
                    myViewBinding.flCancel.setVisibility(View.GONE);
                    initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.add),true);
                }
            // 10009: result of editing the display folders
            }else if(msg.what == 10009){
                showLoadingDialog(false);
                // The constant-first equals sends a null result to the failure branch instead of
                // throwing.
                String result = (String) msg.obj;
                if("operate_success".equals(result)){
                    ToastUtil.showToastShort(getStringByResId(R.string.create_success));
                    // Asks for the list again so deleted folders disappear; the answer arrives as
                    // 10017.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetDisplayFolderJson());
                }else {
                    ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                }
                // Selection mode is left whether the edit succeeded or failed.
                myViewBinding.flCancel.setVisibility(View.GONE);
                mAdapter.selectAll(false);
                onSelect = false;
                selectAll = false;
                initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.add),true);
            }
        }
    };

    @Override
    public ActivityDisplayFolderManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDisplayFolderManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.add),true);
        setToolBarRightColor(R.color.blue);
        fileType = getIntent().getIntExtra("file_type",0);
        fileList = new ArrayList<>();
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvAddDir.setOnClickListener(this);
        myViewBinding.rvFolder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled by refrsh when 10017 arrives.
        ArrayList<FileBean> list = new ArrayList<>();
        mAdapter = new FileListAdapter(this,list);
        mAdapter.setDisplayFolderList(true);
        mAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onFileSelect(int selectNum) {
                // A count of 1 enters selection mode and a count of 0 leaves it; larger counts
                // keep the current mode and labels.
                if(selectNum == 1){
                    onSelect = true;
                    selectAll = true;
                    initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.lfile_SelectAll),true);
                    myViewBinding.flCancel.setVisibility(View.VISIBLE);
                }else if(selectNum == 0){
                    onSelect = false;
                    selectAll = false;
                    myViewBinding.flCancel.setVisibility(View.GONE);
                    initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.add),true);
                }
            }
        });
        myViewBinding.rvFolder.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Doing this in onResume means a return from SelectDiskActivity re-registers this handler
        // and refetches, so newly added folders appear.
        JsonUtils.getInstance().setHandler(mHandler);
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetDisplayFolderJson());
    }

    @Override
    protected void onClickTitleBack() {
        // In selection mode, back only clears the selection; a second press leaves the screen.
        if(onSelect){
            mAdapter.selectAll(false);
            myViewBinding.flCancel.setVisibility(View.GONE);
            initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(R.string.add),true);
            onSelect = false;
            selectAll = false;
        }else {
            goBackByQuick();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.tv_add_dir){
            Intent intent = new Intent(this,SelectDiskActivity.class);
            intent.putExtra("from","folder_manager");
            intent.putExtra("file_type",fileType);
            startActivity(intent);
        }else if(id == R.id.toolbar_right_tv){
            if(onSelect){
                // Toggle trace: entering selection sets selectAll true; a press selects all, flips
                // it to false and labels the button cancel; the next press deselects all and flips
                // it back.
                mAdapter.selectAll(selectAll);
                selectAll = !selectAll;
                initToolBar("",getStringByResId(R.string.display_folder_manager),getStringByResId(selectAll?R.string.lfile_SelectAll:R.string.lfile_Cancel),true);
            }else {
                // Outside selection mode the right button acts like tv_add_dir.
                Intent intent2 = new Intent(this,SelectDiskActivity.class);
                intent2.putExtra("from","folder_manager");
                intent2.putExtra("file_type",fileType);
                startActivity(intent2);
            }
        }else if(id == R.id.tv_cancel){
            showLoadingDialog(true);
            ArrayList<FileBean> selectList = mAdapter.getSelectList();
            ArrayList<BatchArgBean> deleteReqist = new ArrayList<>();
            // Each selected row becomes a request of root path, dir (or name when dir is empty)
            // and file type.
            for(FileBean file:selectList){
                deleteReqist.add(new BatchArgBean(file.getRootPath(),
                        TextUtils.isEmpty(file.getDir())? file.getName():file.getDir(),file.getFileType()));
            }
            // The reply to "delete_dir" comes back to the handler as 10009.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditDisplayFolderJson("delete_dir",deleteReqist));
        }
    }
}
