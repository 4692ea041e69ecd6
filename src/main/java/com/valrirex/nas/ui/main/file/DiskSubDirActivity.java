/*
 * Lets the user browse folders on a NAS disk over TCP and either pick a destination folder or tick
 * folders, depending on the "from" extra. The breadcrumb list navgationList (title first, then
 * folder names) is the shared state from which listing, create-folder, result and copy/move paths
 * are all built. Requests are JSON strings from JsonUtils sent through TcpClient, and replies come
 * back asynchronously on mHandler. Upload, ftp and secret_space modes return the chosen path with
 * setResult; folder_manager sends the ticked folders as display folders; the other modes send a
 * copy/move request through done().
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityDiskSubDirBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.album.FileNavgationAdapter;
import com.valrirex.nas.ui.main.home.CreateDirDialog;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

/**
 * Screen state lives entirely in fields: the breadcrumbs decide the directory, and the mode string
 * decides which namespace and which final action are used.
 */
public class DiskSubDirActivity extends BaseActivity<ActivityDiskSubDirBinding> {


    /**
     * Last listing delivered through mHandler; item clicks index into it by position, so it stays
     * null until the first listing reply arrives.
     */
    private ArrayList<FileBean> fileList;
    private FileListAdapter mAdapter;
    private FileNavgationAdapter navgationAdapter;
    /**
     * Name typed in the create-folder dialog, kept so the reply handler can append it to the
     * breadcrumbs after a successful create.
     */
    private String newDirName = "";
    /**
     * Mode string from the intent; replaced by "" when missing, so the equals and contains checks
     * below never see null.
     */
    private String from = "";
    private int fileType;
    private String name;
    private boolean selectAll;
    /**
     * Position string of the chosen store, sent with every listing and create request; left as ""
     * when storeList is empty.
     */
    private String disk = "";
    /**
     * Relative directory derived from MyApplication.uploadDirPath; only the first listing request
     * uses it.
     */
    private String dir = "";
    /**
     * Relative path without a leading slash, rebuilt from the breadcrumbs on item clicks and on a
     * successful create.
     */
    private String currentPath = "";
    /**
     * Index 0 holds the screen title, never a folder; entries 1..n are the folder names below the
     * disk root.
     */
    private ArrayList<String> navgationList;
    /**
     * Read with default true, so unless the caller passes false the screen starts at the disk root
     * and ignores uploadDirPath.
     */
    private boolean needReset = false;

    @Override
    public ActivityDiskSubDirBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDiskSubDirBinding.inflate(getLayoutInflater());
    }

    /**
     * Operation command passed unchanged to formatCopyMoveJson in done().
     */
    private String cmd;
    private ArrayList<FileBean> selectPaths;
    /**
     * Store index from the "position" extra; used to look up disk and handed back in the
     * upload/ftp result.
     */
    private int currentStoreId;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {


        // The handler is registered before the first listing request is sent at the end of this
        // method, so that reply reaches this screen.
        JsonUtils.getInstance().setHandler(mHandler);
        name = getIntent().getStringExtra("title");
        cmd = getIntent().getStringExtra("cmd");
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        fileType = getIntent().getIntExtra("file_type", 0);
        needReset= getIntent().getBooleanExtra("need_reset", true);
        LogUtil.showLog("tcp", "==disk sub dir operation list==" + MyApplication.operateList);
        selectPaths = MyApplication.operateList;
        currentStoreId = getIntent().getIntExtra("position", 0);
        LogUtil.showLog("chw", "==diskSubDir receive disk index==" + currentStoreId);
        // Outside users (state 1) or type 1 users pick from getAllStoreList, except in
        // folder_manager and secret modes, which use the visible storeList; an index past the end
        // falls back to entry 0.
        if (!"folder_manager".equals(from)
                && (MyConstants.getUserInfo().getOutsideState() == 1 || MyConstants.getUserInfo().getType() == 1)
                && !"secret_space".equals(from)
                && !"secret_move_copy".equals(from)
                && !"secret_move_between".equals(from)) {
            if(currentStoreId>=MyApplication.getAllStoreList().size()){
                disk = ((StoreBean) MyApplication.getAllStoreList().get(0)).getPosition();
            }else {
                disk = ((StoreBean) MyApplication.getAllStoreList().get(currentStoreId)).getPosition();
            }

        } else {
            if(MyApplication.storeList.size() == 0){
                // no visible disk; the first request is sent with "all"
                disk = "";
            }else if(currentStoreId>=MyApplication.storeList.size()){
                // index out of range, fall back to the first disk
                disk = MyApplication.storeList.get(0).getPosition();
            }else {
                disk = MyApplication.storeList.get(currentStoreId).getPosition();
            }

        }

        // Creating folders is offered in every mode except folder_manager.
        myViewBinding.btnNewDir.setVisibility("folder_manager".equals(from) ? View.GONE : View.VISIBLE);
        myViewBinding.btnNewDir.setOnClickListener(this);
        myViewBinding.btnSelect.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myViewBinding.tvNavgation.setLayoutManager(linearLayoutManager);
        navgationList = new ArrayList<>();
        ArrayList<String> navgationTmpSet = new ArrayList<>();
        // Example: uploadDirPath "./a/b" splits into [".", "a", "b"]; "." is skipped, the
        // breadcrumbs become [title, a, b], i=1 adds "a/", and the last segment gives dir "a/b".
        if (TextUtils.isEmpty(MyApplication.uploadDirPath)||needReset) {
            navgationTmpSet.add(name);
            navgationList.add(name);
        } else {
            navgationTmpSet.add(name);
            navgationList.add(name);
            LogUtil.showLog("chw", "name==" + name+"==uploadDirPath=="+MyApplication.uploadDirPath);
            if (MyApplication.uploadDirPath.contains("/")) {
                String[] dirSet = MyApplication.uploadDirPath.split("/");
                // skip "." segments; the first segment is not part of dir
                for (int i = 0; i < dirSet.length; i++) {
                    if (".".equals(dirSet[i])) {
                        continue;
                    }
                    navgationTmpSet.add(dirSet[i]);
                    navgationList.add(dirSet[i]);
                    if (i > 0 && i < dirSet.length - 1) {
                        dir += dirSet[i] + "/";
                    }
                }
                dir += dirSet[dirSet.length - 1];
            } else {
                // A path without "/" is one folder: it becomes dir and a single breadcrumb after
                // the title.
                dir = MyApplication.uploadDirPath;
                navgationTmpSet.add(MyApplication.uploadDirPath);
                navgationList.add(MyApplication.uploadDirPath);
            }
        }
        LogUtil.showLog("tcp", "==current dir ==" + dir);
        // Title shows the deepest breadcrumb; the right button reads Select All in folder_manager
        // and Cancel elsewhere.
        initToolBar("", navgationList.get(navgationList.size() - 1), getStringByResId("folder_manager".equals(from) ?
                R.string.lfile_SelectAll : R.string.cancel), true);
        // The adapter starts with navgationTmpSet, a separate list holding the same entries; every
        // later refresh passes navgationList.
        navgationAdapter = new FileNavgationAdapter(this, navgationTmpSet);
        navgationAdapter.setOnItemClickListener(new FileNavgationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String dir) {
                showLoadingDialog(true);
                String currentDir = "";
                // Tapping the title returns to the root with an empty dir; if the root is already
                // shown, only the loading dialog is closed.
                if (position == 0) {
                    if (navgationList.size() == 1) {
                        showLoadingDialog(false);
                        return;
                    }
                    navgationList.clear();
                    navgationList.add(name);
                    navgationAdapter.refresh(navgationList);

                    myViewBinding.tvNavgation.smoothScrollToPosition(navgationList.size() - 1);
                    refreshCurrentList(disk, currentDir);
                    initToolBar("", navgationList.get(navgationList.size() - 1), getStringByResId("folder_manager".equals(from) ?
                            R.string.lfile_SelectAll : R.string.cancel), true);
                    return;
                }
                // Tapping a middle crumb drops every crumb after it, and tapping the last one just
                // reloads. The path keeps a leading slash, e.g. [title, a, b] gives "/a/b".
                if (position < navgationList.size() - 1) {
                    for (int i = navgationList.size() - 1; i > position; i--) {
                        navgationList.remove(i);
                    }
                }

                navgationAdapter.refresh(navgationList);
                for (int i = 1; i < navgationList.size(); i++) {
                    currentDir += "/" + navgationList.get(i);
                }
                refreshCurrentList(disk, currentDir);
            }
        });
        myViewBinding.tvNavgation.setAdapter(navgationAdapter);

        myViewBinding.rvFile.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FileListAdapter(this, new ArrayList<FileBean>());

        mAdapter.setShowCheckbox("folder_manager".equals(from)||"secret_move_in".equals(from));
        mAdapter.setOnDisplaySelect(true);
        if ("folder_manager".equals(from)) {
            mAdapter.setFileType(fileType);
        }
        mAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Entries of type 0 are not opened; any other type is pushed as a new breadcrumb
                // and listed.
                if (fileList.get(position).getType() == 0) {
                    return;
                }
                String name = fileList.get(position).getName();
                initToolBar("", name);
                navgationList.add(name);
                navgationAdapter.refresh(navgationList);
                myViewBinding.tvNavgation.smoothScrollToPosition(navgationList.size() - 1);
                showLoadingDialog(true);
                // Example: breadcrumbs [title, a, c] build "/a/c", and the slash is stripped to
                // give "a/c".
                currentPath = "";
                for (int i = 1; i < navgationList.size(); i++) {
                    currentPath += "/" + navgationList.get(i);
                }
                if(currentPath.startsWith("/")){
                    currentPath = currentPath.substring(1);
                }
                LogUtil.showLog("chw", "-==current dir path==" + currentPath);
                refreshCurrentList(disk, currentPath);
            }

            @Override
            public void onFileSelect(int position) {
            }
        });
        myViewBinding.rvFile.setAdapter(mAdapter);

        // Secret modes list the enc_space namespace, the others file_manager; "all" replaces disk
        // when no store is visible, and secret_move_in passes 0 instead of 5 as the last argument.
        showLoadingDialog(true);
        if ("secret_move_copy".equals(from) || "secret_move_between".equals(from) || "secret_space".equals(from)) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTypeListJson("enc_space",
                    MyApplication.storeList.size() != 0 ? disk : "all", dir, 5));
        } else {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTypeListJson("file_manager",
                    MyApplication.storeList.size() != 0 ? disk : "all", dir, !"secret_move_in".equals(from) ? 5 : 0));
        }

    }

    /**
     * Uses the same namespace and last-argument choice as the first request, but sends disk as
     * given, with no "all" substitution.
     */
    private void refreshCurrentList(String disk, String dir) {
        if ("secret_move_copy".equals(from) || "secret_move_between".equals(from) || "secret_space".equals(from)) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTypeListJson("enc_space", disk, dir,
                    5));
        } else {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTypeListJson("file_manager", disk, dir,
                    !"secret_move_in".equals(from) ? 5 : 0));
        }
    }

    @Override
    protected void onClickTitleBack() {
        keybackAction();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.toolbar_right_tv:
                // The label is picked from selectAll before it is toggled, so it shows the next
                // action; the adapter then ticks or clears every row. Other modes just close.
                if ("folder_manager".equals(from)) {
                    initToolBar("", navgationList.get(navgationList.size() - 1),
                            getStringByResId(selectAll ? R.string.lfile_SelectAll : R.string.lfile_Cancel), true);
                    selectAll = !selectAll;
                    mAdapter.selectAll(selectAll);
                } else {
                    finish();
                }
                break;
            case R.id.btn_new_dir:
                CreateDirDialog createDirDialog = new CreateDirDialog(new CreateDirDialog.DialogListen() {
                    @Override
                    public void onItemClick(String content) {
                        newDirName = content;
                        showLoadingDialog(true);
                        String currentDir = "";
                        // Example: breadcrumbs [title, a] and the name "new" give "a/new"; at the
                        // root the path is just the name.
                        if (navgationList.size() > 1) {
                            for (int i = 1; i < navgationList.size(); i++) {
                                currentDir += navgationList.get(i) + "/";
                            }
                        }
                        currentDir += newDirName;

                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCreateDir(from.equals("secret_move_copy") || from.equals("secret_move_between") || "secret_space".equals(from) ? "enc_space":"file_manager", disk, currentDir));
                    }
                });
                createDirDialog.showNow(getSupportFragmentManager(), "select_disk");
                break;
            case R.id.btn_select:
                LogUtil.showLog("chw", "==click btn_select,from==" + from);
                // secret_move_in needs at least one ticked row; it then falls through to the
                // copy/move branch below.
                if ("secret_move_in".equals(from)) {
                    ArrayList<FileBean> selectList = mAdapter.getSelectList();
                    if (selectList == null || selectList.size() == 0) {
                        ToastUtil.showToastShort(getStringByResId(R.string.upload_path_empty));
                        return;
                    }
                }
                if ("folder_manager".equals(from)) {
                    ArrayList<FileBean> selectList = mAdapter.getSelectList();
                    if (selectList.size() == 0) {
                        ToastUtil.showToastShort(getStringByResId(R.string.upload_path_empty));
                    } else {
                        showLoadingDialog(true);
                        ArrayList<BatchArgBean> list = new ArrayList<>();
                        for (FileBean fileBean : selectList) {
                            LogUtil.showLog("chw","===add display folder=="+fileBean.getDir());
                            // Each folder path is dir + "/" + name, or the name alone when dir is
                            // empty or "./"; fileType is attached to every entry.
                            list.add(new BatchArgBean(fileBean.getRootPath(), !TextUtils.isEmpty(fileBean.getDir()) && !"./".equals(fileBean.getDir()) ? fileBean.getDir() + "/" + fileBean.getName() : fileBean.getName(), fileType));
                        }
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditDisplayFolderJson("add_dir", list));
                    }
                } else {
                    // Example: breadcrumbs [title, a, b] build "a/b/", and the last character is
                    // cut to give "a/b"; at the root "/" becomes "". Result code 8023 goes to
                    // upload and secret_space, 8028 to ftp.
                    if ("upload".equals(from) || "ftp".equals(from)||"secret_space".equals(from)) {
                        StringBuffer sb = new StringBuffer();
                        if (navgationList.size() > 1) {
                            for (int i = 1; i < navgationList.size(); i++) {
                                sb.append(navgationList.get(i) + "/");
                            }
                        } else if (navgationList.size() == 1) {
                            sb.append("/");
                        }

                        if (sb.toString().length() == 0) {
                            return;
                        }

                        Intent intent = new Intent();
                        intent.putExtra("result", sb.toString().substring(0, sb.toString().length() - 1));
                        LogUtil.showLog("chw", "==select result disk index==" + currentStoreId);
                        intent.putExtra("position",currentStoreId);
                        setResult("upload".equals(from) || "secret_space".equals(from) ? 8023 : 8028, intent);
                        finish();
                    } else {
                        // When the "file_mode_default" preference is set, the same-name dialog is
                        // skipped and the operation runs at once.
                        if (MMKVUtil.getInstance().getBoolean("file_mode_default", false)) {
                            done();
                        } else {
                            SameNameFileSetDialog sameNameFileSetDialog = new SameNameFileSetDialog(new SameNameFileSetDialog.DialogListen() {
                                @Override
                                public void onItemClick() {
                                    done();
                                }
                            });

                            sameNameFileSetDialog.showNow(getSupportFragmentManager(), "file_set");
                        }

                    }
                }

                break;
        }
    }

    /**
     * Builds one copy/move request from the current breadcrumbs and closes the screen right after
     * sending, without waiting for the reply.
     */
    private void done() {
        //确定开始执行
        ToastUtil.showToastLong(getStringByResId(R.string.file_manage_doing));
        showLoadingDialog(true);
        // Stored same-name handling mode, passed to the request as-is, with 0 when nothing is
        // stored.
        int fileSetMode = MMKVUtil.getInstance().getInt("file_set_mode", 0);
        String targetDisk = "";
        // pick the target disk from the visible store list or from all stores
        targetDisk = "folder_manager".equals(from) || (MyConstants.getUserInfo().getOutsideState() != 1 && MyConstants.getUserInfo().getType() == 2 && !"outside".equals(from)) || "ftp".equals(from) || "secret_space".equals(from) ?
                (MyApplication.storeList.size() == 0 ? disk : MyApplication.storeList.get(currentStoreId >= MyApplication.storeList.size() ? 0 : currentStoreId).getPosition())
                : ((StoreBean) MyApplication.getAllStoreList().get(currentStoreId >= MyApplication.getAllStoreList().size() ? 0 : currentStoreId)).getPosition();
        String targetDir = "";

        if (navgationList.size() > 1) {
            // At the root targetDir stays "". Otherwise it is the breadcrumbs' path, which has no
            // leading slash.
            targetDir = TextUtils.join("/", navgationList.subList(1, navgationList.size()));
        }
        LogUtil.showLog("tcp", "==dstDir==" + targetDir + "==selctList==" + selectPaths + "==operationList==" + MyApplication.operateList);
        // Any mode containing "secret" targets enc_space. secret_move_in sends the rows ticked on
        // this screen, while the other modes send the items in MyApplication.operateList.
        TcpClient.getInstance().sendMessage(
                JsonUtils.getInstance().formatCopyMoveJson(
                        from.contains("secret") ? "enc_space" : "file_manager",
                        cmd, fileSetMode,
                        "secret_move_in".equals(from) ? mAdapter.getSelectList() : selectPaths,
                        //安全空间内，不管是上传还是下载，存放地址是固定的
                        "secret_move_in".equals(from) ? MyApplication.encrypt_move_in_disk : targetDisk,
                        "secret_move_in".equals(from) ? MyApplication.encrypt_move_in_dir : (targetDir.length() == 0 ? "" : targetDir)));
        finish();
    }

    /****
     * ----------------------------------------------------------------------------------------------
     * 结果回传处理
     * ----------------------------------------------------------------------------------------------
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10008: file list loaded, 10009: file operation result
            if (msg.what == 10008) {
                showLoadingDialog(false);
                // The listing is replaced wholesale; the row positions used by the item click
                // refer to this new list.
                fileList = JsonUtils.getInstance().getCurrentFileList();
                mAdapter.refrsh(fileList);
            } else if (msg.what == 10009) {
                LogUtil.showLog("tcp", "===Activity handler==");
                showLoadingDialog(false);
                String content = (String) msg.obj;

                if ("create_success".equals(content) || "operate_success".equals(content)
                        || "move_in_success".equals(content)
                        || "move_out_success".equals(content)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.create_success));
                    // In folder_manager and secret modes, any success other than a create closes
                    // the screen. Otherwise the new folder name becomes the deepest breadcrumb and
                    // the shown list is emptied.
                    if (("folder_manager".equals(from)||from.contains("secret"))&&!"create_success".equals(content)) {
                        finish();
                        return;
                    }
                    navgationList.add(newDirName);
                    navgationAdapter.refresh(navgationList);
                    fileList.clear();
                    mAdapter.refrsh(fileList);
                    currentPath = "";
                    // Rebuilt in the same way as on an item click, e.g. [title, a, new] gives
                    // "a/new".
                    for (int i = 1; i < navgationList.size(); i++) {
                        currentPath += "/" + navgationList.get(i);
                    }
                    if(currentPath.startsWith("/")){
                        currentPath = currentPath.substring(1);
                    }
                } else if ("already_exist".equals(content)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.create_exist));
                } else if (content != null && content.contains("fail")) {
                    ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                } else if ("same_path".equals(content)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.same_path));
                } else {
                    ToastUtil.showToastShort(content);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the toolbar back arrow, so it leaves one
        // folder level before it leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keybackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void keybackAction() {
        // Pops the deepest breadcrumb and lists the parent with a leading-slash path, e.g. [title,
        // a, b] lists "/a"; at the root the screen is closed.
        if (navgationList.size() > 1) {
            navgationList.remove(navgationList.size() - 1);
            navgationAdapter.refresh(navgationList);
            initToolBar("", navgationList.get(navgationList.size() - 1));
            String currentDir = "";
            for (int i = 1; i < navgationList.size(); i++) {
                currentDir += "/" + navgationList.get(i);
            }
            refreshCurrentList(disk, currentDir);
        } else {
            goBackByQuick();
        }
    }
}
