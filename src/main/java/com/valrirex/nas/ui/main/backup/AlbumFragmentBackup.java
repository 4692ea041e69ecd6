/*
 * Lists the phone's photos and videos for backup and drives automatic and manual uploads of them.
 * On creation it queries the device albums through AlbumModel. refreshTask then records any new
 * paths in the LitePal database on a worker thread, splits the stored rows into pending images and
 * pending videos, and posts the result to the main thread for the adapter and the status labels.
 * The auto-backup switch, item taps and the multi-select dialog all pass through canUplaod, which
 * reads the MMKV preferences plus the network and battery state. EventBus events update the same
 * labels, and hasHide, set in onPause, stops queued UI work from touching the views.
 */
package com.valrirex.nas.ui.main.backup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.FragmentAlbumBackupBinding;
import com.valrirex.nas.ui.main.album.AlbumFileFilterDialog;
import com.valrirex.nas.utils.BatteryUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.upload.UploadManger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class AlbumFragmentBackup extends BaseFragment<FragmentAlbumBackupBinding> {

    private BackupAdapter myAdapter;

    /**
     * Index into the album_file_type string array. fileFilter treats 0 as all rows, 1 as pending
     * images and 2 as pending videos; it is persisted under "backup_type".
     */
    private int currentType;
    /**
     * Photos of the first album returned by the last AlbumModel query. It stays null until that
     * query finds at least one album, and refreshLocalRecordDatas accepts the null.
     */
    private ArrayList<Photo> itemPhotos;
    /**
     * Every database row from the last refresh, including rows already backed up.
     */
    private ArrayList<LocalPhotoBean> photoList = new ArrayList<>();
    /**
     * Rows with a positive duration that are not yet marked state 1 for the logged-in user and the
     * current device.
     */
    private ArrayList<LocalPhotoBean> videoList = new ArrayList<>();
    /**
     * Rows with zero duration that are not yet marked state 1 for the logged-in user and the
     * current device.
     */
    private ArrayList<LocalPhotoBean> imageList = new ArrayList<>();
    private BackupMoreDialog backupMoreDialog;
    private AlbumModel albumModel;
    /**
     * Used to post list updates from the worker thread back to the UI, and to delay the resume
     * check by two seconds.
     */
    private Handler mainHandler=new Handler(Looper.getMainLooper());
    /**
     * Set in onPause and cleared on create and on a proceeding resume. Runnables posted to
     * mainHandler check it so they do nothing while the fragment is paused.
     */
    private boolean hasHide=false;

    /**
     * Time of the previous click on the auto-backup switch, used to spot two taps within two
     * seconds.
     */
    private long lastClickTime=0;

    @Override
    protected FragmentAlbumBackupBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the fragment's own inflater, so the container passed in is not used as a
        // parent.
        FragmentAlbumBackupBinding viewbinding = FragmentAlbumBackupBinding.inflate(getLayoutInflater());
        return viewbinding;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {

        // The click listener only shows a tip when the switch is tapped twice within 2000 ms; it
        // does not block the change, which the checked-change listener below still handles.
        myViewBinding.banBackupCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is reset in both branches, so three quick taps show the tip twice.
                if(System.currentTimeMillis()-lastClickTime<2000){
                    lastClickTime=System.currentTimeMillis();
                    ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.dobule_click_tip));
                }
                lastClickTime=System.currentTimeMillis();

            }
        });

        // The stored flag is applied before the listener is attached, so restoring the switch does
        // not start or stop a backup.
        myViewBinding.banBackupCheck.setChecked(MMKVUtil.getInstance().getBoolean("auto_backup", false));
        myViewBinding.banBackupCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved first; the branches below may overwrite it with false
                // when a backup cannot start.
                MMKVUtil.getInstance().putBoolean("auto_backup", isChecked);
                LogUtil.showLog("backup", "===auto state change==" + isChecked);
                if (isChecked) {
                    // With no storage available the switch is turned back off. That
                    // setChecked(false) call fires this listener again with false, which runs
                    // stopBackUp before the outer call returns.
                    if (MyApplication.storeList.size() == 0) {
                        MMKVUtil.getInstance().putBoolean("auto_backup", false);
                        myViewBinding.banBackupCheck.setChecked(false);
                        myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_no_open));
                        return;
                    }
                    // The key combines the login ID and the device ID, so each user and device
                    // pair keeps its own chosen backup disk. A value of 0 means no disk was
                    // chosen.
                    int backupIndex = MMKVUtil.getInstance().getInt("backup_disk_index_" + MyApplication.userLoginID + MyApplication.currentDevID, 0);
                    if (MyApplication.storeList.size() > 0 && backupIndex == 0) {
                        showSetBackupDiskDialog();
                    } else {
                        LogUtil.showLog("backup", "==canUpload==" + canUplaod(false));
                        if (canUplaod(false)) {
                            MyApplication.forceStopAutoBackup = false;
                            // Passing false skips the album query and calls refreshTask(true),
                            // which rebuilds the lists from the photos already loaded and then
                            // starts the automatic upload.
                            getPhoneAlbum(false);
                        } else {
                            stopBackUp();
                        }
                    }
                } else {
                    stopBackUp();
                }
            }
        });
        myViewBinding.tvFilter.setOnClickListener(this);
        myViewBinding.rvPhoneAlbum.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<LocalPhotoBean> locals = new ArrayList<>();
        myAdapter = new BackupAdapter(getActivity(), locals);
        myAdapter.setCurrentType(currentType);
        // One list is reused for every tap; it is cleared and refilled with the single tapped row
        // before doBackup is called.
        ArrayList<LocalPhotoBean> backlist = new ArrayList<>();
        myAdapter.setItemClickListener(new BackupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LocalPhotoBean path) {
                backlist.clear();
                int backupIndex = MMKVUtil.getInstance().getInt("backup_disk_index_" + MyApplication.userLoginID + MyApplication.currentDevID, 0);
                if (MyApplication.storeList.size() > 0 && backupIndex == 0) {
                    showSetBackupDiskDialog();
                } else {
                    // Manual mode ignores the auto-backup switch but still checks network and
                    // battery, and shows a toast when the upload is refused.
                    if (canUplaod(true)) {
                        backlist.add(path);
                        doBackup(backlist);
                        myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_doing));
                    }
                }

            }

            @Override
            public void onFileSelect(int size) {
                // The dialog is built once and then reused; its callbacks read the adapter's
                // current selection each time they run.
                if (backupMoreDialog == null) {
                    backupMoreDialog = new BackupMoreDialog(new BackupMoreDialog.DialogListen() {
                        @Override
                        public void onItemClick(int pos) {
                            // Position 0 uploads the selection and any other position deletes it.
                            // In both cases the selection is cleared and a "hide_select" event is
                            // posted.
                            if (pos == 0) {
                                //backup
                                doBackup(myAdapter.getSelectList());
                                myAdapter.selectAll(false);
                                backupMoreDialog.dismiss();
                                EventBus.getDefault().post(new PhoneStateEvent("hide_select",""));
                            } else {
                                //delete
                                MessageDialog dialog = new MessageDialog(getString(R.string.backup_delete_title), getString(R.string.backup_delete_tip), new MessageDialog.ClickListen() {
                                    @Override
                                    public void cancelClick() {

                                    }

                                    @Override
                                    public void confirmClick() {
                                        backupMoreDialog.dismiss();
                                        EventBus.getDefault().post(new PhoneStateEvent("hide_select",""));
                                        // The selection is read after the dialog is dismissed.
                                        // Each row is removed from the sorted list and the
                                        // database even if File.delete returns false, whose result
                                        // is only logged.
                                        ArrayList<LocalPhotoBean> selectList = myAdapter.getSelectList();
                                        ArrayList<LocalPhotoBean> sortedTotalList = (ArrayList<LocalPhotoBean>) myAdapter.getSortedTotalList();
                                        LogUtil.showLog("backup", "==total list size==" + sortedTotalList.size() + "==select size==" + selectList.size());
                                        for (int i = 0; i < selectList.size(); i++) {
                                            File sel = new File(selectList.get(i).path);
                                            boolean sres = sel.delete();
                                            LogUtil.showLog("backup", "==delete path ==" + selectList.get(i).path + "==result==" + sres);
                                            sortedTotalList.remove(selectList.get(i));
                                            DatabaseUtils.getInstance(getContext()).deleteLocalPhoto(selectList.get(i));
                                        }
                                        LogUtil.showLog("backup", "==total list delete size==" + sortedTotalList.size());
                                        myAdapter.refresh(sortedTotalList);

                                    }
                                });
                                dialog.showNow(getChildFragmentManager(), "");

                            }
                        }
                    });
                }
                // A selection count of 0 leaves selection mode and hides the action dialog. Any
                // other count shows the dialog once and reports the count with a "show_select"
                // event.
                if (size == 0) {
                    myAdapter.refresh(false);
                    if (backupMoreDialog.isAdded()) {
                        backupMoreDialog.dismiss();
                    }
                    EventBus.getDefault().post(new PhoneStateEvent("hide_select",""));
                } else {
                    if (!backupMoreDialog.isAdded()) {
                        backupMoreDialog.show(getParentFragmentManager(), "");
                    }
                    // Passes true when no selected row is still in state 0, see getHasUpload.
                    backupMoreDialog.setHasUpload(getHasUpload());
                    EventBus.getDefault().post(new PhoneStateEvent("show_select",size,0));
                }

            }
        });
        myViewBinding.rvPhoneAlbum.setAdapter(myAdapter);
        // Cleared so that the first onResume after creation does not return early.
        hasHide=false;
        // true runs the full album query, which shows the loading dialog until refreshTask posts
        // its first result.
        getPhoneAlbum(true);


    }

    /**
     * Sets the global stop flag, pauses every queued backup upload, shows the not-open label and
     * rebuilds the lists without uploading.
     */
    private void stopBackUp() {
        MyApplication.forceStopAutoBackup = true;
        UploadManger.getInstance(getContext()).pauseAllBackUp();
        myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_no_open));
        refreshTask(false);
    }

    /**
     * Returns whether an upload may start now and updates the status text and icon on the way.
     * Automatic mode (manual false) also needs the auto_backup switch on and a chosen disk.
     * Otherwise it unchecks the switch, which fires the switch listener when it was checked.
     */
    private boolean canUplaod(boolean manual) {
        int backupIndex = MMKVUtil.getInstance().getInt("backup_disk_index_" + MyApplication.userLoginID + MyApplication.currentDevID, 0);
        if (!manual && (!MMKVUtil.getInstance().getBoolean("auto_backup", false) || backupIndex == 0)) {
            myViewBinding.banBackupCheck.setChecked(false);
            myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_no_open));
            return false;
        }
        // Without any network it shows the network error; in manual mode it also shows a toast.
        if (!NetworkUtils.hasNetwork(getActivity())) {
            myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.backup_net_error));
            myViewBinding.ivBackupState.setImageResource(R.mipmap.message_net_erro);
            if (manual) {
                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.backup_net_error));
            }
            return false;
        } else {
            // Mobile data passes only when the "flow_backup" preference is on. In that case the
            // labels are left as they were, and only Wi-Fi sets the waiting label.
            if (!NetworkUtils.isWifi(getActivity())) {
                if (!MMKVUtil.getInstance().getBoolean("flow_backup", false)) {
                    myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.backup_net_no_wifi));
                    myViewBinding.ivBackupState.setImageResource(R.mipmap.net_error);
                    if (manual) {
                        ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.backup_net_no_wifi));
                    }
                    return false;
                }
            } else {
                myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_open));
                myViewBinding.ivBackupState.setImageResource(R.mipmap.backup_wait);
            }
        }
        // The battery limit applies only when "ban_backup_battery" is on: 14% fails, 15% passes. A
        // failure also sets the stop flag and pauses all queued uploads, not just this request.
        if (MMKVUtil.getInstance().getBoolean("ban_backup_battery", false) && BatteryUtils.getInstance(getActivity()).getBatteryPercentage() < 15) {
            myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.backup_battery_low));
            if (manual) {
                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.backup_battery_low));
            }
            MyApplication.forceStopAutoBackup = true;
            UploadManger.getInstance(getContext()).pauseAllBackUp();
            return false;
        }
        return true;
    }

    private void showSetBackupDiskDialog() {
        // Shown when storage exists but no backup disk is chosen. Cancel turns auto backup off;
        // confirm opens the settings screen to choose one.
        MessageDialog dialog = new MessageDialog(MyApplication.getStringByResId(R.string.has_no_backup_path), MyApplication.getStringByResId(R.string.has_no_backup_path_tip), new MessageDialog.ClickListen() {
            @Override
            public void cancelClick() {
                MMKVUtil.getInstance().putBoolean("auto_backup", false);
                // Unchecking fires the switch listener again, which saves false and calls
                // stopBackUp.
                myViewBinding.banBackupCheck.setChecked(false);
                myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_no_open));
            }

            @Override
            public void confirmClick() {
                redirectActivity(AlbumBackupSetActivity.class);
            }
        });
        dialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Returns false when any selected row still has state 0. An empty selection returns true.
     */
    private boolean getHasUpload() {
        ArrayList<LocalPhotoBean> selectList = myAdapter.getSelectList();
        for (LocalPhotoBean bean : selectList) {
            if (bean.state == 0)
                return false;
        }

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.showLog("backup", "onresume hasHide==" + hasHide+"=needContinuAutoBackup="+MyApplication.needContinuAutoBackup);
        // After any pause, a resume is skipped unless another component set needContinuAutoBackup,
        // so returning to the screen alone does not recheck or restart uploads.
        if(hasHide && !MyApplication.needContinuAutoBackup){
            return;
        }
        hasHide=false;
        // Registering happens only the first time through, and the loading labels are shown then,
        // until refreshTask posts the first counts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.backup_load_title));
            myViewBinding.tvWaitCount.setText(MyApplication.getStringByResId(R.string.backup_load_tip));
        }

        LogUtil.showLog("backup", "===onresume check needContinuAutoBackup==" + MyApplication.needContinuAutoBackup);
        if (MyApplication.needContinuAutoBackup) {
            // Uploads are paused first and restarted two seconds later through refreshTask(true).
            // The delayed check returns early if the fragment was paused in the meantime.
            UploadManger.getInstance(getContext()).pauseAllBackUp();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(hasHide){
                        return;
                    }
                    if (canUplaod(false)) {
                        refreshTask(true);
                    }
                }
            },2000);

            // The flag is cleared at once, so a second resume before the delay ends does not queue
            // another restart.
            MyApplication.needContinuAutoBackup = false;
        }
        // Runs after the branch above: when an automatic upload is not allowed now, anything still
        // queued is paused straight away.
        if (!canUplaod(false)) {
            UploadManger.getInstance(getContext()).pauseAllBackUp();
        }
    }

    private boolean onHidden=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHidden=hidden;
        LogUtil.showLog("backup", "==onhide==" + hidden);
        // The view binding may not exist yet when visibility changes, so only the flag is recorded
        // then.
        if(myViewBinding==null){
            return;
        }

        if (!hidden) {
            // Registering again when shown lets events reach this fragment without a full resume.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes pending main-thread updates from refreshTask and the delayed resume check skip the
        // views.
        hasHide=true;
        showLoadingDialog(false);
        LogUtil.showLog("backup", "==onpause==");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps events flowing while paused; the handler still writes to
        // the views then.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        // Runs on the main thread. Every case except "cancel_select" and "select_all" updates the
        // adapter or the status views.
        switch (event.getEventType()) {
            case "net":
                LogUtil.showLog("event", "==net state change ==" + event.getNetState());
                // Network changes change nothing while auto backup is off.
                if (!MMKVUtil.getInstance().getBoolean("auto_backup", false)) {
                    return;
                }
                // State 1, or mobile data (2) while backing up over it is allowed, shows the
                // waiting label. State 0 shows the no-network label, and mobile data otherwise the
                // no-Wi-Fi label. Both of those pause all uploads.
                if (event.getNetState() == 1 || event.getNetState() == 2 && MMKVUtil.getInstance().getBoolean("flow_backup", false)) {
                    myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_open));
                    myViewBinding.ivBackupState.setImageResource(R.mipmap.backup_wait);
                } else {
                    myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(event.getNetState() == 0 ? R.string.backup_net_error : R.string.backup_net_no_wifi));
                    myViewBinding.ivBackupState.setImageResource(event.getNetState() == 0 ? R.mipmap.message_net_erro : R.mipmap.net_error);
                    UploadManger.getInstance(getContext()).pauseAllBackUp();
                }
                break;
            case "battery":
                LogUtil.showLog("event", "==battery level==" + event.getBatteryLevel());
                // All three conditions must hold: auto backup on, the battery limit enabled and a
                // level below 15. Then the failure label is shown and all uploads are paused.
                if (MMKVUtil.getInstance().getBoolean("auto_backup", false) && MMKVUtil.getInstance().getBoolean("ban_backup_battery", false) && event.getBatteryLevel() < 15) {
                    myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.backup_battery_low));
                    myViewBinding.tvWaitCount.setText(MyApplication.getStringByResId(R.string.album_backup_failed));
                    myViewBinding.ivBackupState.setImageResource(R.mipmap.backup_failed);
                    UploadManger.getInstance(getContext()).pauseAllBackUp();
                }
                break;
            case "upload_finish":
                myAdapter.stopUploadAnim();
                myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(MMKVUtil.getInstance().getBoolean("auto_backup", false) ? R.string.album_backup_open : R.string.album_backup_no_open));
                // Uses the pending counts that refreshTask last stored in MyApplication, not this
                // fragment's lists.
                myViewBinding.tvWaitCount.setText(getString(R.string.album_backup_wait_count, MyApplication.waitBackupImageSize, MyApplication.waitBackupVideoSize));
                break;
            case "on_upload":
                myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.album_backup_doing));
                break;
            case "refresh_backup":
                // Reloads every stored row into the adapter on the main thread; the split lists
                // and counts are left unchanged.
                List<LocalPhotoBean> allLocalPhotos = DatabaseUtils.getInstance(getContext()).getAllLocalPhotos();
                ArrayList<LocalPhotoBean> uploadList = new ArrayList<>(allLocalPhotos);
                myAdapter.refresh(uploadList);
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                break;
            case "cancel_select":
                myAdapter.selectAll(false);
                // Dismisses the same dialog instance that onFileSelect created.
                backupMoreDialog.dismiss();
                break;
            case "select_all":
                // Any message other than the string "true" clears the selection.
                myAdapter.selectAll("true".equals(event.getMsg()));
                break;
        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_filter:
                AlbumFileFilterDialog dialog = new AlbumFileFilterDialog(new AlbumFileFilterDialog.DialogListen() {
                    @Override
                    public void onItemClick(int pos) {
                        // The running album query is stopped before the list is filtered.
                        // albumModel is set during creation by getPhoneAlbum(true).
                        albumModel.stopQuery();
                        currentType = pos;
                        MMKVUtil.getInstance().putInt("backup_type", currentType);
                        // pos indexes the same string array used at load time, so the label
                        // matches the stored "backup_type".
                        myViewBinding.tvFilter.setText(getResources().getStringArray(R.array.album_file_type)[pos]);
                        myAdapter.setCurrentType(currentType);
                        fileFilter(currentType);

                    }
                }, currentType);
                dialog.showNow(getChildFragmentManager(), "backup");
                break;
        }
    }

    /**
     * Shows the list for the type. An empty all-rows list is not shown, so the adapter keeps its
     * previous rows. The image and video lists are shown even when empty, and any other type does
     * nothing.
     */
    private void fileFilter(int type) {
        switch (type) {
            case 0:
                if (photoList.size() > 0)
                    myAdapter.refresh(photoList);
                break;
            case 1:
                myAdapter.refresh(imageList);
                break;
            case 2:
                myAdapter.refresh(videoList);
                break;
        }

    }

    private void getPhoneAlbum(boolean init) {


        // The lists are cleared before both paths. refreshTask later replaces them with new list
        // objects.
        photoList.clear();
        imageList.clear();
        videoList.clear();


        // The non-init path reuses itemPhotos from the earlier query, then refreshes and uploads.
        if (!init) {
            refreshTask(true);
            return;
        }
        currentType = MMKVUtil.getInstance().getInt("backup_type", 0);
        myViewBinding.tvFilter.setText(getResources().getStringArray(R.array.album_file_type)[currentType]);
        // Resets the EasyPhotos settings and turns on video so that the query returns videos as
        // well as images.
        Setting.clear();
        Setting.showVideo = true;
        showLoadingDialog(true);
        AlbumModel.CallBack callBack = new AlbumModel.CallBack() {
            @Override
            public void onAlbumWorkedCallBack() {
                // The result is handled on the UI thread, so itemPhotos is written there before
                // refreshTask starts its worker thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no albums itemPhotos stays as it was, and refreshTask then works
                        // only from rows already in the database.
                        if (albumModel.getAlbumItems().size() == 0) {
                            refreshTask(false);
                            return;
                        }
                        //首次获取所有本地相册添加数据
                        itemPhotos = albumModel.getCurrAlbumItemPhotos(0);
                        LogUtil.showLog("backup", "==query photo size ==" + itemPhotos.size());
                        refreshTask(false);

                    }
                });
            }
        };
        albumModel = AlbumModel.getInstance();
        albumModel.query(getContext(), callBack);


    }

    /**
     * Adds one LocalPhotoBean for each photo whose path has no row yet. Paths already stored,
     * including repeats within items, are skipped, and the result of save is ignored.
     */
    private void refreshLocalRecordDatas(ArrayList<Photo> items) {
        if (items == null) {
            return;
        }
        for (Photo photo : items) {
            List<LocalPhotoBean> list = LitePal.where("path = ?", photo.path).find(LocalPhotoBean.class);
            if (list.isEmpty()) {
                boolean save = new LocalPhotoBean(photo.name, photo.path, photo.size, photo.duration, photo.time, photo.type).save();
            }
        }
    }

    /**
     * Runs on a new thread for each call; overlapping calls each post their own result to the main
     * thread.
     */
    private void refreshTask(boolean upload) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<LocalPhotoBean> newVideoList = new ArrayList<>();
                ArrayList<LocalPhotoBean> newImageList = new ArrayList<>();
                ArrayList<LocalPhotoBean> newPhotoList = new ArrayList<>();
                //把相册中还没有记录的照片写入本地数据库
                refreshLocalRecordDatas(itemPhotos);
                List<LocalPhotoBean> list = DatabaseUtils.getInstance(getContext()).getAllLocalPhotos();
                LogUtil.showLog("backup", "==update local photo size ==" + list.size());
                newPhotoList.addAll(list);
                for (LocalPhotoBean bean : newPhotoList) {
                    // Rows are split by duration: a positive value means video and zero means
                    // image. A row counts as pending unless it has state 1 for this login and
                    // device. For example, duration 0 with state 1 from another device is a
                    // pending image, and a negative duration goes in neither list.
                    if (bean.duration > 0 && !(bean.state == 1 && bean.getUser().equals(MyApplication.userLoginID) && bean.getDeviceId().equals(MyApplication.currentDevID))) {
                        newVideoList.add(bean);
                    } else if (bean.duration == 0 && !(bean.state == 1 && bean.getUser().equals(MyApplication.userLoginID) && bean.getDeviceId().equals(MyApplication.currentDevID))) {
                        newImageList.add(bean);
                    }
                }
                // Stored globally so that the "upload_finish" event can show the counts without
                // rebuilding the lists.
                MyApplication.waitBackupImageSize = newImageList.size();
                MyApplication.waitBackupVideoSize = newVideoList.size();
                // The UI part runs on the main thread and is dropped while the fragment is paused.
                // Lists rebuilt here then stay unshown until the next refresh.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The lists are swapped before the hasHide check, so data kept in fields
                        // is current even when the view update is skipped.
                        photoList = newPhotoList;
                        imageList = newImageList;
                        videoList = newVideoList;
                        if(hasHide){
                            return;
                        }
                        myAdapter.refresh(photoList);
                        myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(MMKVUtil.getInstance().getBoolean("auto_backup", false) ? R.string.album_backup_open : R.string.album_backup_no_open));
                        myViewBinding.tvWaitCount.setText(getString(R.string.album_backup_wait_count, imageList.size(), videoList.size()));
                        // When nothing is pending, state 1 rows of any user or device are
                        // counted, only to show the finished counts.
                        if (videoList.size() == 0 && imageList.size()==0) {
                            myViewBinding.tvBackupState.setText(MyApplication.getStringByResId(R.string.backup_all_finish));
                            myViewBinding.ivBackupState.setImageResource(R.mipmap.backup_finish);
                            int doneVideos = 0;
                            int doneImages = 0;
                            for (LocalPhotoBean bean : photoList) {
                                if (bean.duration > 0 && bean.state == 1) {
                                    doneVideos++;
                                } else if (bean.duration == 0 && bean.state == 1) {
                                    doneImages++;
                                }
                            }
                            myViewBinding.tvWaitCount.setText(getString(R.string.album_backup_finish_count, doneImages, doneVideos));
                        }
                        showLoadingDialog(false);
                        myAdapter.setCurrentType(currentType);
                        // Applies the saved filter last, so a type 1 or 2 filter replaces the full
                        // list just shown.
                        fileFilter(currentType);
                    }
                });
                // The upload starts on the worker thread right after the UI update is posted,
                // without waiting for it to run.
                if(upload){
                    doBackupAuto();
                }


            }
        };
        thread.start();
    }


}
