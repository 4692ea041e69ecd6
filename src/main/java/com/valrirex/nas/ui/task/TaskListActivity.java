/*
 * Shows upload tasks (type 0) and download tasks (type 1) from the local database in one
 * RecyclerView. A top tab picks the type, and a radio group picks in-progress, finished or failed
 * tasks (subType 0, 1, 2). refreshData copies the current type's records into upList or downList.
 * filterData then splits that list by status into onProgressList, finishList or failList and hands
 * the chosen list to the adapter. Item taps, the pause-all and clear buttons and the delete dialog
 * drive the upload and download managers, delete database rows and redraw the count text. Resuming
 * an upload first asks the server over TCP for the file's state, and mHandler applies the reply.
 */
package com.valrirex.nas.ui.task;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityTaskListBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.db.Db;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 任  务 列 表
 **/
public class TaskListActivity extends BaseActivity<ActivityTaskListBinding> {

    /**
     * Set in createdViewByBase and used where the handler needs a Context for Db.getInstance.
     */
    private Context mContext;
    /**
     * Index of the selected top tab. It starts from the intent extra "type" (default 0) and
     * changes when the user picks a tab. It decides which manager, database table and full list
     * every action uses.
     */
    private int type;
    private DownloadListAdapter downloadListAdapter;
    /**
     * Full record lists for downloads and uploads. refreshData rebuilds them, and the three status
     * lists below are filtered from them.
     */
    private List<DownloadData> downList;
    private List<DownloadData> upList;
    /**
     * A finished filter replaces this with a new sorted list object, so a reference kept from
     * before a refresh may point at a stale list.
     */
    private ArrayList<DownloadData> finishList;
    private ArrayList<DownloadData> failList;
    /**
     * Tasks whose status getTypeData(111) classes as in progress. Item finish callbacks and server
     * replies remove entries from it.
     */
    private ArrayList<DownloadData> onProgressList;

    /**
     * Set only in filterData. It picks which list the scroll listener and delete dialog use and
     * which count string is shown.
     */
    private int subType;//0 进行中 1 已完成 2 失败
    /**
     * Loaded per type from MMKV in initSubTab and saved back by allContinu. When true, the button
     * offers "start all".
     */
    private boolean pauseAll;//上传记录当前是否为全部暂停或者开始

    /**
     * Snapshot of the adapter's checked items, taken each time the selection changes.
     */
    private ArrayList<DownloadData> selectedList;
    /**
     * Shown while at least one item is checked. A new one is created only when none is currently
     * added, so two never stack.
     */
    private BottomDeleteDialog bottomDeleteDialog;

    /**
     * getTypeData calls this on the UI thread once it has filled onProgressList or finishList.
     */
    public interface OnFilterDataFinishListener {
        void onFilterFinish();
    }

    private String path = Environment.getExternalStorageDirectory() + "/Valrirex/";
    private boolean hasDoClear;
    private boolean onProgressRefresh = false;
    private boolean onFinishRefresh = false;
    private boolean onFailedRefresh = false;
    /**
     * Empty list given to the adapter at construction. The adapter's contents are later replaced
     * through refresh.
     */
    private List<DownloadData> datas;

    /**
     * True from the start of a finished-list sort until its result is installed. While it is true,
     * newly finished tasks are parked in waitAddAfterSort, so they survive finishList being
     * swapped for the sorted copy.
     */
    private boolean onFinishListSort = false;
    /**
     * Cleared when each sort starts and appended to finishList when the sort result is installed.
     * It is not cleared after the append.
     */
    private ArrayList<DownloadData> waitAddAfterSort = new ArrayList<>();

    private DownloadData currentFile;
    /**
     * One-shot flag for the automatic scroll to the active row. filterData and allContinu set it
     * back to true, and the first qualifying progress callback clears it.
     */
    private boolean needScroll = true;

    /**
     * Bound to the main looper so replies handed over by JsonUtils can change views and lists
     * directly. It is registered in createdViewByBase and unregistered in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper() ) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reply to an upload-state query: a JSON string with a "list" array whose entries
                // hold "mode" and "path", plus "filesize" when mode is 0.
                case 10009:
                    String result = (String) msg.obj;
                    // A null or empty reply shows an error toast and changes no list.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.upload_state_check_error));
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            int mode = itemObject.getInt("mode");
                            String path = itemObject.getString("path");

                            // Each entry is matched to an adapter item by URL substring. Entries
                            // with no match are skipped.
                            DownloadData state = getUploadFileByPath(path);
                            LogUtil.showLog("tcp", "reupload file mode==" + mode);
                            // Mode 0 restarts the upload with the server's reported filesize
                            // passed to startRange. It reuses the manager's callback for that URL,
                            // so progress still reaches this list.
                            if (mode == 0) {//续传
                                long filesize = itemObject.getLong("filesize");
                                if (state != null) {
                                    UploadFile uploadFile = new UploadFile(state.getUrl(), state.getName(), new File(state.getPath()), 1);
                                    UploadManger.getInstance(TaskListActivity.this).startRange(uploadFile, UploadManger.getInstance(TaskListActivity.this).getUploadCallback(state.getUrl()), filesize);
                                }
                            } else {
                                // Every other mode moves the task from in-progress to finished.
                                // The toast fires only for mode 1 on the first entry, so a batch
                                // reply shows at most one toast.
                                if (mode == 1 && i == 0) {//已完成
                                    ToastUtil.showToastShort(getStringByResId(R.string.upload_finish));
                                }

                                if (state != null) {
                                    onProgressList.remove(state);
                                    // Same parking rule as onFinish: while a sort is running, the
                                    // task waits in waitAddAfterSort instead of the list about to
                                    // be replaced.
                                    if (onFinishListSort) {
                                        waitAddAfterSort.add(state);
                                    } else {
                                        finishList.add(state);
                                    }
                                    //更新任务状态
                                    Db.getInstance(mContext).updateUploadProgress(state.getTotalLength(), 100f, 4103, state.getUrl(), false);
                                    downloadListAdapter.refresh(onProgressList);
                                }
                            }
                        }
                        // Only the in-progress view shows this remaining count. The other views
                        // keep their own count text.
                        if (subType == 0) {
                            myViewBinding.tvCount.setText(getString(R.string.residue_file, onProgressList.size()));
                        }
                    } catch (JSONException e) {
                        // Entries handled before the parse error keep their changes. Later entries
                        // are dropped.
                        LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Linear scan over the items the adapter currently holds. It returns the first whose URL
     * contains the given path, or null, so tasks not on screen are never matched.
     */
    private DownloadData getUploadFileByPath(String path) {
        LogUtil.showLog("upload", "==getUploadFileByPath=" + path);
        String md5FileName = path;
        List<DownloadData> downloadDataList = downloadListAdapter.getDatas();
        for (DownloadData data : downloadDataList) {
            if (data.getUrl().contains(md5FileName)) {
                return data;
            }
        }
        return null;
    }


    @Override
    public ActivityTaskListBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityTaskListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Registers mHandler with JsonUtils before the views are built, so upload-state replies
        // reach this screen.
        mContext = this;
        initToolBar("", getStringByResId(R.string.title_task_list));
        JsonUtils.getInstance().setHandler(mHandler);
        initViews();
    }

    /**
     * Builds the lists, adapter and listeners, then loads the starting tab. initSubTab checks rb1
     * here before the radio group listener is attached, so this first check triggers no reload.
     */
    private void initViews() {
        type = getIntent().getIntExtra("type", 0);
        downList = new ArrayList<>();
        upList = new ArrayList<>();
        onProgressList = new ArrayList<>();
        finishList = new ArrayList<>();
        failList = new ArrayList<>();
        // getTabAt returns null for an index with no tab, and then the tab selection is left as it
        // is.
        TabLayout.Tab tab = myViewBinding.taskListTabLayout.getTabAt(type);
        if (tab != null) {
            tab.select();
        }
        initSubTab();
        datas = new ArrayList<>();
        downloadListAdapter = new DownloadListAdapter(this, datas);
        downloadListAdapter.setType(type);
        // The adapter reports taps, checkbox selection changes and finished tasks through this
        // listener.
        downloadListAdapter.setItemClickListener(new DownloadListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean b, DownloadData data) {
                LogUtil.showLog("task", "==state==" + downloadListAdapter.getState() + "==type==" + type + "==pause==" + b);
                // refreshFailedList sets adapter state 2, so a tap in the failed view retries the
                // task instead of pausing or resuming it.
                if (downloadListAdapter.getState() == 2) {//重新上传
                    if (type == 0) {//上传任务
                        // Writing status 4098 (the same value the resume path below writes)
                        // replaces 4104, the status the failed filter looks for, so the row leaves
                        // the failed view on the next filter.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("status", 4098);
                        LitePal.update(UploadFile.class, contentValues, data.getId());
                        LogUtil.showLog("task", "===reupload url=" + data.getUrl());
                        LogUtil.showLog("task", "==current server ip ==" + WebSocketUtils.getInstance().getServerIP());
                        // Rebuilds a Photo from the record's name, path and total length as the
                        // input for reUpload.
                        Photo photo = new Photo(data.getName(), data.getPath(), data.getTotalLength());
                        reUpload(data.getUrl(), photo);
                    } else if (type == 1) {//下载重做
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("status", 4098);
                        LitePal.update(DownloadData.class, contentValues, data.getId());
                        downloadBinder.resumeDownload(data.getUrl());
                    }
                    // Removed from failList and the count is updated at once. The adapter's rows
                    // change only when it is next refreshed.
                    failList.remove(data);
                    myViewBinding.tvCount.setText(getString(R.string.task_on_error_count, failList.size()));
                    return;
                }
                // b true means pause. The database state is written before the manager or binder
                // is told, for both types.
                if (b) {
                    //暂停
                    Db.getInstance(TaskListActivity.this).updateTaskState(data.getUrl(), 4099);
                    if (type == 0) {
                        UploadManger.getInstance(TaskListActivity.this).pause(data.getUrl());
                    } else if (type == 1) {
                        downloadBinder.pauseDownload(data.getUrl());
                    }
                } else {
                    Db.getInstance(TaskListActivity.this).updateTaskState(data.getUrl(), 4098);
                    //继续
                    if (type == 0) {
                        // An upload is not restarted here. disk and path are cut from the URL and
                        // the server is asked for the file's state, and mHandler case 10009 then
                        // resumes or finishes it. Example: "x?disk=d1&path=/a.jpg" gives "d1" and
                        // "/a.jpg". The URL must have disk before path and at least one '&'.
                        currentFile = data;
                        String addition = data.getUrl().split("&")[0];
                        String disk = addition.substring(addition.indexOf("disk=") + 5);
                        String path = data.getUrl().split("&")[1];
                        String path_real = path.substring(path.indexOf("path=") + 5);
                        LogUtil.showLog("task", "==resume uplaod disk=" + disk + "==path==" + path_real);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetUplaodFileState(disk, path_real));
                    } else if (type == 1) {
                        downloadBinder.resumeDownload(data.getUrl());
                    }
                }
            }

            @Override
            public void onSelected() {
                // Opens the delete dialog when the first item is checked and closes it when the
                // selection becomes empty.
                selectedList = downloadListAdapter.getSelectedList();
                if (selectedList.size() == 0) {
                    if (bottomDeleteDialog != null && bottomDeleteDialog.isAdded()) {
                        bottomDeleteDialog.dismiss();
                    }
                } else {//调出底部 弹框
                    if (bottomDeleteDialog != null && bottomDeleteDialog.isAdded()) {

                    } else {
                        String tag;
                        // Only the in-progress view passes the first checked item's name as the
                        // dialog tag. The other views pass an empty string.
                        if (subType == 0) {
                            tag = downloadListAdapter.getSelectedList().get(0).getName();
                        } else {
                            tag = "";
                        }
                        bottomDeleteDialog = new BottomDeleteDialog(tag, new BottomDeleteDialog.DialogListen() {
                            @Override
                            public void onDelete() {
                                // Each checked task is cancelled and its row deleted, and the
                                // adapter drops them. The current status list is then rebuilt from
                                // what the adapter still shows, so the count matches the screen.
                                List<DownloadData> datas = downloadListAdapter.getSelectedList();
                                for (DownloadData dd : datas) {
                                    if (type == 0) {//上传任务
                                        UploadManger.getInstance(TaskListActivity.this).cancel(dd.getUrl());
                                        LitePal.delete(UploadFile.class, dd.getId());
                                    } else if (type == 1) {//下载任务
                                        //取消下载
                                        downloadBinder.cancelDownload(dd.getUrl());
                                        LitePal.delete(DownloadData.class, dd.getId());
                                    }
                                }
                                downloadListAdapter.deleteTask();
                                bottomDeleteDialog.dismiss();
                                switch (subType) {
                                    case 0:
                                        onProgressList.clear();
                                        onProgressList.addAll(downloadListAdapter.getDatas());
                                        myViewBinding.tvCount.setText(getString(R.string.residue_file, onProgressList.size()));
                                        break;
                                    case 1:
                                        finishList.clear();
                                        finishList.addAll(downloadListAdapter.getDatas());
                                        myViewBinding.tvCount.setText(getString(R.string.task_on_finish, finishList.size()));
                                        break;
                                    case 2:
                                        failList.clear();
                                        failList.addAll(downloadListAdapter.getDatas());
                                        myViewBinding.tvCount.setText(getString(R.string.task_on_error_count, failList.size()));
                                        break;
                                }
                            }

                            @Override
                            public void onClose() {
                                // Closing without deleting leaves selection mode and hides the
                                // checkboxes.
                                downloadListAdapter.setShowCheckbox(false);
                                downloadListAdapter.notifyDataSetChanged();
                            }
                        });
                        // showNow commits at once, so isAdded is already true on the next
                        // selection change and no second dialog is created.
                        bottomDeleteDialog.showNow(getSupportFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onFinish(DownloadData data) {
                LogUtil.showLog("task", "==on task finish callback==");

                if (type == 0) {
                    upList.remove(data);
                } else if (type == 1) {//下载成功
                    downList.remove(data);
                }
                onProgressList.remove(data);
                data.setStatus(4103);
                if (onFinishListSort) {
                    waitAddAfterSort.add(data);
                } else {
                    finishList.add(data);
                }
                if (subType == 0) {
                    myViewBinding.tvCount.setText(getString(R.string.residue_file, onProgressList.size()));
                }
            }
        });

        // Scrolls once to the row reporting progress. Position 0 and positions at or beyond the
        // full list's size are ignored. Example: with 10 uploads, position 5 scrolls once, and
        // later calls do nothing until needScroll is reset.
        downloadListAdapter.setCurrentProgressListener(new DownloadListAdapter.CurrentProgressListener() {
            @Override
            public void onCurrentProgress(int position) {
                LogUtil.showLog("task", "onCurrentProgress position==" + position + "==type==" + type + "==needScroll==" + needScroll);
                List<DownloadData> downloadDataList = type == 0 ? upList : downList;
                if (position > 0 && position < downloadDataList.size()) {
                    if (needScroll) {
                        needScroll = false;
                        myViewBinding.rvTaskList.smoothScrollToPosition(position);
                    }
                }
            }
        });
        myViewBinding.rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        myViewBinding.rvTaskList.setAdapter(downloadListAdapter);
        // Controls the tvEnd end marker. Scrolling up hides it. Reaching the bottom shows it only
        // when the current status list has more than 8 items, so 9 finished tasks show it and 8 do
        // not.
        myViewBinding.rvTaskList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    myViewBinding.tvEnd.setVisibility(View.GONE);
                } else {
                    if (!recyclerView.canScrollVertically(1)) {
                        int size = 0;
                        switch (subType) {
                            case 0:
                                size = onProgressList.size();
                                break;
                            case 1:
                                size = finishList.size();
                                break;
                            case 2:
                                size = failList.size();
                                break;
                        }
                        myViewBinding.tvEnd.setVisibility(size > 8 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        // Switching tabs clears all three status lists, relabels the sub-tabs, reloads from the
        // database and shows the in-progress view. The loading dialog opened here is closed by the
        // refresh method that filterData reaches.
        myViewBinding.taskListTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLoadingDialog(true);
                type = tab.getPosition();
                downloadListAdapter.setType(type);
                onProgressList.clear();
                finishList.clear();
                failList.clear();
                initSubTab();
                refreshData();
                filterData(type, R.id.rb_1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Clears any earlier listener before the new one is attached.
        myViewBinding.rgTaskType.setOnCheckedChangeListener(null);
        // Every sub-tab change reloads the full list from the database before filtering.
        myViewBinding.rgTaskType.setOnCheckedChangeListener((group, checkedId) -> {
            showLoadingDialog(true);
            //type二级标签的切换需要隐藏tv_end
            myViewBinding.tvEnd.setVisibility(View.GONE);
            refreshData();
            filterData(type, group.getCheckedRadioButtonId());
        });
        // Both buttons are handled in onClick.
        myViewBinding.tvClear.setOnClickListener(this);
        myViewBinding.tvPause.setOnClickListener(this);
        myViewBinding.tvCount.setText(getString(R.string.residue_file, 0));


        //进行中 清除按钮隐藏
        myViewBinding.tvClear.setVisibility(View.GONE);
        // First load for the tab chosen by the intent extra.
        refreshData();
        this.filterData(this.type, R.id.rb_1);
    }

    /**
     * The in-progress and finished filters run in getTypeData on a worker thread and finish on the
     * UI thread. The failed filter runs right here. Each path ends in a refresh method that hands
     * its list to the adapter.
     */
    private void filterData(int type, int checkedId) {
        needScroll = true;
        downloadListAdapter.setShowCheckbox(false);
        // Selection mode is turned off above, so any open delete dialog is closed with it.
        if (bottomDeleteDialog != null) {
            bottomDeleteDialog.dismiss();
        }
        switch (checkedId) {
            case R.id.rb_1://进行中
                subType = 0;
                onProgressList.clear();
                getTypeData(111, new OnFilterDataFinishListener() {
                    @Override
                    public void onFilterFinish() {
                        // The listener already runs on the UI thread, so runOnUiThread runs this
                        // at once rather than queuing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshProgressList();
                            }
                        });
                    }
                });
                break;
            case R.id.rb_2://完成
                subType = 1;
                finishList.clear();
                myViewBinding.tvPause.setVisibility(View.GONE);
                getTypeData(222, new OnFilterDataFinishListener() {
                    @Override
                    public void onFilterFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Installs the tasks parked during the sort and lowers the flag
                                // before the list is shown.
                                onFinishListSort = false;
                                finishList.addAll(waitAddAfterSort);
                                refreshFinishList();
                            }
                        });
                    }
                });
                break;
            case R.id.rb_3://失败
                subType = 2;
                failList.clear();
                // Failed tasks are those whose status is 4104 in the full list for the current
                // type.
                List<DownloadData> dataList = (type == 0 ? upList : downList);
                for (DownloadData downloadData : dataList) {
                    if (downloadData.getStatus() == 4104) {
                        failList.add(downloadData);
                    }
                }
                refreshFailedList();
                break;
        }
    }

    /**
     * Adapter state 2 turns item taps into retries. The clear button appears only when there are
     * failed tasks, and the pause button is hidden.
     */
    private void refreshFailedList() {
        myViewBinding.tvPause.setVisibility(View.GONE);
        SetTextViewDrawable.setLeftView(myViewBinding.tvPause, R.mipmap.list_retry);
        downloadListAdapter.setState(2);
        downloadListAdapter.refresh(failList);
        myViewBinding.tvCount.setText(getString(R.string.task_on_error_count, failList.size()));
        myViewBinding.tvClear.setVisibility(failList.size() != 0 ? View.VISIBLE : View.GONE);
        showLoadingDialog(false);
    }

    /**
     * State 0 gives normal pause and resume taps. The pause button's label and icon follow
     * pauseAll, and the button is shown only when tasks remain.
     */
    private void refreshProgressList() {
        downloadListAdapter.setState(0);
        downloadListAdapter.refresh(onProgressList);
        myViewBinding.tvClear.setVisibility(View.GONE);
        myViewBinding.tvPause.setText(getStringByResId(pauseAll ? R.string.all_start : R.string.all_pause));
        SetTextViewDrawable.setLeftView(myViewBinding.tvPause, pauseAll ? R.mipmap.list_start : R.mipmap.list_pause);
        myViewBinding.tvCount.setText(getString(R.string.residue_file, onProgressList.size()));
        myViewBinding.tvPause.setVisibility(onProgressList.size() != 0 ? View.VISIBLE : View.GONE);
        showLoadingDialog(false);
    }

    /**
     * State 1 is the finished view. The clear button is shown only when finished tasks exist.
     */
    private void refreshFinishList() {
        downloadListAdapter.setState(1);
        downloadListAdapter.refresh(finishList);
        myViewBinding.tvCount.setText(getString(R.string.task_on_finish, finishList.size()));
        myViewBinding.tvClear.setVisibility(finishList.size() == 0 ? View.GONE : View.VISIBLE);
        showLoadingDialog(false);
    }

    /**
     * 刷新子标签栏
     */
    private void initSubTab() {
        // If rb1 was not already checked, this fires the radio group listener attached in
        // initViews, which reloads and filters on its own.
        myViewBinding.rb1.setChecked(true);
        switch (type) {
            case 0://上传
                myViewBinding.rb1.setText(getStringByResId(R.string.upload_on));
                myViewBinding.rb2.setText(getStringByResId(R.string.upload_finish));
                myViewBinding.rb3.setText(getStringByResId(R.string.upload_failed));
                // Each type keeps its own persisted pause-all flag, under "pause_all_upload" or
                // "pause_all_download".
                pauseAll = MMKVUtil.getInstance().getBoolean("pause_all_upload", false);
                break;
            case 1://下载
                myViewBinding.rb1.setText(getStringByResId(R.string.download_on));
                myViewBinding.rb2.setText(getStringByResId(R.string.download_finish));
                myViewBinding.rb3.setText(getStringByResId(R.string.download_failed));
                pauseAll = MMKVUtil.getInstance().getBoolean("pause_all_download", false);
                break;
        }
        myViewBinding.tvPause.setText(getStringByResId(pauseAll ? R.string.all_start : R.string.all_pause));
        SetTextViewDrawable.setLeftView(myViewBinding.tvPause, pauseAll ? R.mipmap.list_start : R.mipmap.list_pause);
        LogUtil.showLog("upload", "==pause all ==" + pauseAll);
    }

    /**
     * Rebuilds upList or downList from the manager's database records for the current type. Upload
     * records are copied field by field into DownloadData, so one adapter serves both types. With
     * no upload records, upList stays empty and the pause button's visibility is left as it was.
     */
    public void refreshData() {
        List<DownloadData> allData = new ArrayList<>();

        upList.clear();
        downList.clear();

        switch (type) {
            case 0:
                List<UploadFile> uploadFiles = UploadManger.getInstance(TaskListActivity.this).getAllDbData();
                if (uploadFiles == null || uploadFiles.size() == 0) {

                } else {
                    for (int i = 0; i < uploadFiles.size(); i++) {
                        DownloadData data = new DownloadData();
                        UploadFile file = uploadFiles.get(i);
                        data.setCurrentLength(file.getCurrentLength());
                        data.setTotalLength(file.getTotalLength());
                        data.setPath(file.getPath());
                        data.setName(file.getName());
                        data.setUrl(file.getUrl());
                        data.setPercentage(file.getPercentage());
                        data.setStatus(file.getStatus());
                        data.setId(file.getId());
                        data.setFinishTime(file.getFinishTime());
                        allData.add(data);
                    }
                    upList.addAll(allData);
                    myViewBinding.tvPause.setVisibility(upList.size() != 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 1:
                allData.addAll(DownloadManger.getInstance(TaskListActivity.this).getAllDbData());
                downList.addAll(allData);
                myViewBinding.tvPause.setVisibility(allData.size() != 0 ? View.VISIBLE : View.GONE);
                break;
        }

        // When finishList is empty, a finished filter starts with no listener, so its result is
        // installed and the parked tasks appended inside getTypeData.
        if (finishList.size() == 0) {
            getTypeData(222, null);
        }

        LogUtil.showLog("task", "===uplist size==" + upList.size());
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Deletes every row the adapter shows, both from the full list and from the database,
            // then empties the visible status list. Only the finished and failed views are reset
            // here, since the clear button stays hidden in the in-progress view.
            case R.id.tv_clear://清除
                hasDoClear = true;
                List<DownloadData> clearFiles = downloadListAdapter.getDatas();
                for (DownloadData data : clearFiles) {
                    if (type == 0) {
                        upList.remove(data);
                        LitePal.delete(UploadFile.class, data.getId());
                    } else if (type == 1) {
                        downList.remove(data);
                        LitePal.delete(DownloadData.class, data.getId());
                    }
                }
                if (subType == 1) {
                    finishList.clear();
                    downloadListAdapter.refresh(finishList);
                    myViewBinding.tvCount.setText(getString(R.string.task_on_finish, finishList.size()));
                } else if (subType == 2) {
                    failList.clear();
                    downloadListAdapter.refresh(failList);
                    myViewBinding.tvCount.setText(getString(R.string.task_on_error_count, failList.size()));
                }
                myViewBinding.tvEnd.setVisibility(View.GONE);
                break;
            case R.id.tv_pause://全部暂停
                // The flag is toggled first. Starting on a non-WiFi network without the stored
                // "flow_transfer" consent asks the user: cancel puts pauseAll back to true without
                // touching tasks or the button, and confirm stores the consent so the prompt is
                // not shown again.
                pauseAll = !pauseAll;
                if (!pauseAll) {
                    if (!MMKVUtil.getInstance().getBoolean("flow_transfer", false) && !NetworkUtils.isWifi(this)) {
                        new MessageDialog(getStringByResId(R.string.no_wifi_title), getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                            @Override
                            public void cancelClick() {
                                pauseAll = true;
                            }

                            @Override
                            public void confirmClick() {
                                MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                                allContinu();
                            }
                        }).showNow(getSupportFragmentManager(), "");
                        return;
                    }
                }
                allContinu();
                break;
            case R.id.tv_delete://长按删除
                // Cancels and deletes the checked tasks like the dialog's delete, but rebuilds no
                // status list and leaves the count text unchanged.
                List<DownloadData> deleteList = downloadListAdapter.getSelectedList();
                for (DownloadData dd : deleteList) {
                    if (type == 0) {//删除上传任务
                        UploadManger.getInstance(TaskListActivity.this).cancel(dd.getUrl());
                        LitePal.delete(UploadFile.class, dd.getId());
                    } else if (type == 1) {//删除下载任务
                        //取消下载
                        downloadBinder.cancelDownload(dd.getUrl());
                        LitePal.delete(DownloadData.class, dd.getId());
                    }
                }
                downloadListAdapter.deleteTask();
                break;
        }
    }

    /**
     * Persists pauseAll per type, updates the button and applies the flag to every row the adapter
     * shows. When resuming uploads, status 4104 tasks that have sent some bytes restart locally,
     * and all others are gathered into one server state query that mHandler answers. Downloads
     * pause or resume directly through the binder.
     */
    private void allContinu() {
        needScroll = true;
        myViewBinding.tvPause.setText(getStringByResId(pauseAll ? R.string.all_start : R.string.all_pause));
        MMKVUtil.getInstance().putBoolean(type == 0 ? "pause_all_upload" : "pause_all_download", pauseAll);
        SetTextViewDrawable.setLeftView(myViewBinding.tvPause, pauseAll ? R.mipmap.list_start : R.mipmap.list_pause);
        List<DownloadData> list = downloadListAdapter.getDatas();
        List<DownloadData> needCheckList = new ArrayList<>();
        for (DownloadData data : list) {
            if (type == 0) {//上传任务
                if (pauseAll) {
                    UploadManger.getInstance(TaskListActivity.this).pause(data.getUrl());
                } else {
                    if (data.getStatus() == 4104 && data.getCurrentLength() > 0) {
                        reBackupByoneFile(data);
                    } else {
                        needCheckList.add(data);
                    }
                }
            } else if (type == 1) {
                if (pauseAll) {
                    downloadBinder.pauseDownload(data.getUrl());
                } else {
                    downloadBinder.resumeDownload(data.getUrl());
                }
            }
        }
        //批量检查上传服务器文件的状态并进行续传
        if (!pauseAll) {
            if (type == 0) {
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetUplaodFileState(needCheckList));
            }
        }
        // The adapter is told last, after every task has been paused or resumed.
        downloadListAdapter.pauseAll(pauseAll);
    }

    /**
     * 重新开始上传失败的文件
     *
     * @param data 上传的文件
     */
    public synchronized void reBackupByoneFile(DownloadData data) {
        LogUtil.showLog("backup", "==reBackupFile==" + data.getUrl());
        UploadFile uploadFile = new UploadFile(data.getUrl(), data.getName(), new File(data.getPath()), true, data.isVideo(), false, 1);
        UploadManger.getInstance(TaskListActivity.this).start(uploadFile, UploadManger.getInstance(this).getUploadCallback(data.getUrl()));
    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops JsonUtils from posting new replies. Then pending messages are
        // dropped, so none run after the activity is gone.
        JsonUtils.getInstance().clearHandler(mHandler);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 筛选 进行中或者已完成的文件
     *
     * @param code 区分不同的状态
     */
    public void getTypeData(int code, OnFilterDataFinishListener listener) {
        // Filtering runs on a new thread and reads upList or downList for the current type. It
        // fills onProgressList or finishList on the UI thread, where the listener is also called.
        if (code == 222) {
            onFinishListSort = true;
            // Clearing waitAddAfterSort here means only tasks that finish during this sort get
            // appended afterwards.
            waitAddAfterSort.clear();
        }
        new Thread() {
            @Override
            public void run() {
                // The loop iterates this private copy rather than the shared list the UI thread
                // changes.
                ArrayList<DownloadData> all = new ArrayList<>();
                all.addAll(type == 0 ? upList : downList);
                switch (code) {
                    case 111://进行中
                        ArrayList<DownloadData> progressList = new ArrayList<>();
                        for (DownloadData data : all) {
                            LogUtil.showLog("task", "==data status==" + data.getStatus());
                            // In progress means status 4096 to 4099 inclusive, or 4105. For
                            // example, 4098 and 4105 are kept, while 4103 and 4104 are not.
                            if (data.getStatus() >= 4096 && data.getStatus() <= 4099) {
                                progressList.add(data);
                            } else if (data.getStatus() == 4105) {
                                progressList.add(data);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Contents are replaced on the UI thread, so the adapter and click
                                // handlers never see a half-built list.
                                onProgressList.clear();
                                onProgressList.addAll(progressList);
                                if (listener != null) {
                                    listener.onFilterFinish();
                                }
                            }
                        });
                        break;
                    case 222://完成
                        ArrayList<DownloadData> tempList = new ArrayList<>();
                        for (DownloadData data : all) {
                            if (data.getStatus() == 4103) {
                                tempList.add(data);
                            }
                        }
                        // The flag is raised before the thread starts because finishList is
                        // replaced by a sorted copy below. Tasks that finish meanwhile go to
                        // waitAddAfterSort rather than into the list being replaced, and they are
                        // appended once the sort is done.
                        Collections.sort(tempList, new Comparator<DownloadData>() {
                            @Override
                            public int compare(DownloadData o1, DownloadData o2) {
                                if (o1 != null && o2 != null) {
                                    // Sorts by id descending, newest first: ids 3, 7, 5 become 7,
                                    // 5, 3. A null on either side compares as equal.
                                    return (int) (o2.getId() - o1.getId());
                                }
                                return 0;
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Swaps in the new list object rather than copying into the old
                                // one.
                                finishList = tempList;
                                if (listener != null) {
                                    listener.onFilterFinish();
                                } else {
                                    onFinishListSort = false;
                                    finishList.addAll(waitAddAfterSort);
                                }
                            }
                        });
                        break;
                }
                super.run();
            }
        }.start();

    }
}
