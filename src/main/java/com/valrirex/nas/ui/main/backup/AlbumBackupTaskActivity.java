/*
 * Lists album backup uploads in two tabs, in progress and finished, and lets the user pause,
 * resume, delete or clear them. refreshData loads every record on a worker thread and splits them
 * by status into backupList and finishList, then posts 6607 so mHandler fills the adapter on the
 * main looper. Resuming takes two routes. Rows with status 4104 and bytes already sent restart
 * through reBackupByoneFile; the others go to the device as a state query over TcpClient. The
 * 10009 reply then resumes each upload at the offset the device reports or marks it finished.
 */
package com.valrirex.nas.ui.main.backup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.BackupBean;
import com.valrirex.nas.databinding.ActivityAlbumBackupTaskBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.task.BottomDeleteDialog;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.db.Db;
import com.othershe.dutil.upload.UploadManger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class AlbumBackupTaskActivity extends BaseActivity<ActivityAlbumBackupTaskBinding> {

    private BackupListAdapter backupAdapter;
    /**
     * Holds 0 while the in-progress tab is shown and 1 for the finished tab; it decides which list
     * the adapter shows and what a tap on tvPause does.
     */
    private int currentType;
    private BottomDeleteDialog bottomDeleteDialog;
    private ArrayList<BackupBean> backupList = new ArrayList<>();
    /**
     * Set to true once the user has paused everything, and flipped by each tvPause tap in the
     * in-progress tab; while it is true, the automatic retry after reEnterApp is skipped.
     */
    private boolean pauseAll = false;
    private ArrayList<BackupBean> finishList = new ArrayList<>();

    /**
     * Returns the first adapter row, in list order, whose URL contains the given path, or null
     * when none matches; the reply handler skips null results.
     */
    private BackupBean getUploadFileByPath(String path) {
        for (BackupBean file : backupAdapter.getDatas()) {
            if (file.getUrl().contains(path)) {
                return file;
            }
        }
        return null;
    }

    @Override
    public ActivityAlbumBackupTaskBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumBackupTaskBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.album_backup_title));
        // Registers mHandler with JsonUtils; the 10009 branch of mHandler handles the state reply.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.tvCount.setText(getString(R.string.backup_count, 0));
        myViewBinding.tvCount.setText(getString(R.string.backup_finish_count, 0));
        myViewBinding.tvPause.setVisibility(View.GONE);
        // Each tab change stores the position as currentType, passes it to the adapter and reloads
        // from the database. Selecting tab 0 closes any open delete sheet, since selection only
        // applies to the finished list; tab 1 turns tvPause into the red clear-task button.
        myViewBinding.tabBackup.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        myViewBinding.tvPause.setVisibility(View.GONE);
                        if (bottomDeleteDialog != null && bottomDeleteDialog.isAdded()) {
                            bottomDeleteDialog.dismiss();
                        }
                        break;
                    case 1:
                        myViewBinding.tvPause.setVisibility(View.VISIBLE);
                        myViewBinding.tvCount.setText(getString(R.string.backup_finish_count, 0));
                        myViewBinding.tvPause.setText(getString(R.string.clear_task));
                        myViewBinding.tvPause.setTextColor(getResources().getColor(R.color.red));
                        SetTextViewDrawable.setLeftView(myViewBinding.tvPause, R.mipmap.list_clear);
                        break;
                }
                currentType = tab.getPosition();
                backupAdapter.setType(currentType);
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myViewBinding.tvPause.setOnClickListener(this);
        myViewBinding.rvBackTask.setLayoutManager(new LinearLayoutManager(this));
        myViewBinding.rvBackTask.setHasFixedSize(true);
        backupAdapter = new BackupListAdapter(this, new ArrayList<>());
        backupAdapter.setItemClickListener(new BackupListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(boolean isPause, BackupBean bean) {
                if (currentType == 0) {
                    if (isPause) {
                        UploadManger.getInstance(AlbumBackupTaskActivity.this).pause(bean.getUrl());
                    } else {
                        ArrayList<BackupBean> arrayList = new ArrayList<>();
                        arrayList.add(bean);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetBackupFileState(arrayList));
                    }
                } else {
                    if (backupAdapter.getSelectData().size() == 0) {
                        if (bottomDeleteDialog != null && bottomDeleteDialog.isAdded()) {
                            bottomDeleteDialog.dismiss();
                        }
                        return;
                    }
                    if (bottomDeleteDialog != null && bottomDeleteDialog.isAdded()) return;
                    bottomDeleteDialog = new BottomDeleteDialog(currentType == 0 ? ((BackupBean) backupAdapter.getSelectData().get(0)).getName() : "", new BottomDeleteDialog.DialogListen() {
                        @Override
                        public void onDelete() {
                            MessageDialog dialog = new MessageDialog(getString(R.string.backup_task_delete_title), getStringByResId(R.string.backup_task_delete_tip), new MessageDialog.ClickListen() {
                                @Override
                                public void cancelClick() {
                                }

                                @Override
                                public void confirmClick() {
                                    // Removes each selected record from finishList and deletes its
                                    // database row by id, then redraws the finished list and
                                    // closes the sheet.
                                    ArrayList<BackupBean> selectData = backupAdapter.getSelectData();
                                    LogUtil.showLog("upload", "===select data size==" + selectData.size());
                                    for (BackupBean file : selectData) {
                                        finishList.remove(file);
                                        LitePal.delete(BackupBean.class, file.getId());
                                    }
                                    backupAdapter.refresh(finishList);
                                    bottomDeleteDialog.dismiss();
                                }
                            });
                            dialog.showNow(getSupportFragmentManager(), "");
                        }

                        @Override
                        public void onClose() {
                            backupAdapter.cancelSelect();
                        }
                    });
                    bottomDeleteDialog.showNow(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onFinish(BackupBean bean) {
                // Only the in-progress count goes down here; finished uploads show up in
                // finishList on the next refreshData.
                if (currentType == 0) {
                    backupList.remove(bean);
                    myViewBinding.tvCount.setText(getString(R.string.backup_count, backupList.size()));
                }
            }

            @Override
            public void onSelected() {
            }
        });
        myViewBinding.rvBackTask.setAdapter(backupAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.showLog("chw", "backup resume");
        refreshData();
    }

    /**
     * The database is read off the main thread into new lists, which replace the old ones once
     * full, so refreshes running at once don't fill the same lists. Signal 6607 hands the result
     * to mHandler, which updates the views on the main looper.
     */
    public void refreshData() {
        showLoadingDialog(true);
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<BackupBean> backups = new ArrayList<>();
                ArrayList<BackupBean> finished = new ArrayList<>();
                List<BackupBean> allBackupPhotos = DatabaseUtils.getInstance(AlbumBackupTaskActivity.this).getAllBackupPhotos();
                for (BackupBean data : allBackupPhotos) {
                    // A record whose sent length equals its total is marked 4103 and saved at
                    // 100%, so it lands in the finished list; for example, 2048 of 2048 bytes with
                    // any other status is moved. A record with a total of 0 and nothing sent also
                    // matches.
                    if (data.getCurrentLength() == data.getTotalLength() && data.getStatus() != 4103) {
                        data.setStatus(4103);
                        Db.getInstance(AlbumBackupTaskActivity.this).updateUploadProgress(data.getTotalLength(), 100.0f, 4103, data.getUrl(), true);
                    }
                    if (data.getStatus() == 4103) {
                        finished.add(data);
                    } else {
                        backups.add(data);
                    }
                }
                backupList = backups;
                finishList = finished;
                mHandler.sendEmptyMessage(6607);
            }
        }.start();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A click within 2 seconds of the previous one is rejected with a toast. The time is reset
        // even when a click is rejected, so repeated fast taps keep being rejected until a 2
        // second gap.
        if ((System.currentTimeMillis() - lastClickTime) < 2000) {
            lastClickTime = System.currentTimeMillis();
            ToastUtil.showToastShort(getStringByResId(R.string.dobule_click_tip));
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (view.getId() == R.id.tv_pause) {
            if (currentType == 0) {
                pauseAll = !pauseAll;
                // After the flip, a pause goes straight through, and so does a resume when
                // flow_transfer is set or Wi-Fi is on. Otherwise the user is asked: cancel puts
                // back the paused state, and confirm saves flow_transfer as true and resumes.
                if (pauseAll || MMKVUtil.getInstance().getBoolean("flow_transfer", false) || NetworkUtils.isWifi(this)) {
                    allContinu();
                    return;
                }
                MessageDialog messageDialog = new MessageDialog(getStringByResId(R.string.no_wifi_title), getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                    @Override
                    public void cancelClick() {
                        pauseAll = true;
                        refreshPauseAllState();
                    }

                    @Override
                    public void confirmClick() {
                        MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                        allContinu();
                    }
                });
                messageDialog.showNow(getSupportFragmentManager(), "");
            } else {
                // In the finished tab, tvPause clears every row the adapter shows: each upload is
                // cancelled and its record deleted by id.
                for (BackupBean bean : backupAdapter.getDatas()) {
                    UploadManger.getInstance(this).cancel(bean.getUrl());
                    LitePal.delete(BackupBean.class, bean.getId());
                }
                backupList.clear();
                backupAdapter.refresh(backupList);
            }
        }
    }

    /**
     * Applies pauseAll to every adapter row. Pausing stops each URL. Resuming restarts some rows
     * directly and puts the rest into one batched state query; the loading dialog stays up until
     * the 10009 reply hides it.
     */
    private void allContinu() {
        refreshPauseAllState();
        ArrayList<BackupBean> list2 = new ArrayList<>();
        for (BackupBean bean : backupAdapter.getDatas()) {
            if (pauseAll) {
                UploadManger.getInstance(this).pause(bean.getUrl());
            } else {
                if (bean.getStatus() == 4104 && bean.getCurrentLength() > 0) {
                    reBackupByoneFile(bean);
                } else {
                    list2.add(bean);
                }
            }
        }
        if (!pauseAll) {
            showLoadingDialog(true);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetBackupFileState(list2));
        }
        backupAdapter.pauseAll(pauseAll);
    }

    /**
     * The label and icon show what the next tap will do: all start while paused, all pause
     * otherwise.
     */
    private void refreshPauseAllState() {
        LogUtil.showLog("backup", "==refresh pause all state==" + pauseAll);
        myViewBinding.tvPause.setText(getStringByResId(pauseAll ? R.string.all_start : R.string.all_pause));
        SetTextViewDrawable.setLeftView(myViewBinding.tvPause, pauseAll ? R.mipmap.list_start : R.mipmap.list_pause);
    }

    /**
     * Restarts one upload with start, which takes no byte offset, unlike the startRange call in
     * the reply handler; being synchronized on the activity, concurrent calls run one at a time.
     */
    public synchronized void reBackupByoneFile(BackupBean bean) {
        LogUtil.showLog("backup", "==reBackupFile==" + bean.getUrl());
        UploadFile uploadFile = new UploadFile(bean.getUrl(), bean.getName(), new File(bean.getPath()), true, bean.isVideo(), false, 1);
        UploadManger.getInstance(this).start(uploadFile, UploadManger.getInstance(this).getUploadCallback(bean.getUrl()));
    }

    /**
     * Runs on the main looper, so both branches can touch views; 6607 comes from refreshData and
     * 10009 carries the device's state reply.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 6607) {
                LogUtil.showLog("chw", "backup start refresh");
                // The list is chosen by currentType as it is when the message arrives, not when
                // the load started.
                backupAdapter.refresh(currentType == 0 ? backupList : finishList);
                LogUtil.showLog("chw", "backup start refresh finish");
                if (currentType == 0) {
                    // tvEnd appears once the list holds 8 or more rows, and tvEmpty only when it
                    // holds none.
                    myViewBinding.tvEnd.setVisibility(backupList.size() >= 8 ? View.VISIBLE : View.INVISIBLE);
                    myViewBinding.tvEmpty.setVisibility(backupList.size() == 0 ? View.VISIBLE : View.GONE);
                    myViewBinding.tvCount.setText(getString(R.string.backup_count, backupList.size()));
                    backupAdapter.refreshFlags(backupList);
                    // After the app is re-entered, and unless everything is paused, uploads are
                    // resumed once; the flag is cleared first so later refreshes skip this. Rows
                    // with status 4104 and bytes sent are paused, and the rest go into one state
                    // query.
                    if (MyApplication.reEnterApp && !pauseAll) {
                        MyApplication.reEnterApp = false;
                        ArrayList<BackupBean> retryList = new ArrayList<>();
                        for (BackupBean bean : backupAdapter.getDatas()) {
                            if (bean.getStatus() == 4104 && bean.getCurrentLength() > 0) {
                                UploadManger.getInstance(AlbumBackupTaskActivity.this).pause(bean.getUrl());
                            } else {
                                retryList.add(bean);
                            }
                        }
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetBackupFileState(retryList));
                    }
                } else {
                    myViewBinding.tvEnd.setVisibility(finishList.size() >= 8 ? View.VISIBLE : View.INVISIBLE);
                    myViewBinding.tvEmpty.setVisibility(finishList.size() == 0 ? View.VISIBLE : View.GONE);
                    myViewBinding.tvCount.setText(getString(R.string.backup_finish_count, finishList.size()));
                    // The clear-task button is hidden when there is nothing to clear.
                    myViewBinding.tvPause.setVisibility(finishList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                showLoadingDialog(false);
            } else if (msg.what == 10009 && msg.obj instanceof String) {
                // The device's reply to the state query: mode 0 resumes at its filesize, any
                // other mode means the file is already there.
                showLoadingDialog(false);
                try {
                    JSONArray list = new JSONObject((String) msg.obj).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        BackupBean bean = getUploadFileByPath(list.getJSONObject(i).getString("path"));
                        if (bean == null) {
                            continue;
                        }
                        if (list.getJSONObject(i).getInt("mode") == 0) {
                            UploadFile uploadFile = new UploadFile(bean.getUrl(), bean.getName(), new File(bean.getPath()), true, bean.isVideo(), false, 1);
                            UploadManger.getInstance(AlbumBackupTaskActivity.this).startRange(uploadFile, UploadManger.getInstance(AlbumBackupTaskActivity.this).getUploadCallback(bean.getUrl()), list.getJSONObject(i).getLong("filesize"));
                        } else {
                            Db.getInstance(AlbumBackupTaskActivity.this).updateUploadProgress(bean.getTotalLength(), 100f, 4103, bean.getUrl(), true);
                            // Each such entry reloads the whole list from the database, so a reply
                            // with several finished files starts several reloads.
                            refreshData();
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.showLog("backup", "==state reply not read==" + e);
                }
            }
        }
    };
}
