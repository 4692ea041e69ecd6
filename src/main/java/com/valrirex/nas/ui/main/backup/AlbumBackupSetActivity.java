/*
 * Shows and edits the album auto-backup settings. Three switches are stored in MMKV under
 * auto_backup, ban_backup_battery and flow_backup. A status line is worked out from those flags
 * together with network and battery state. The target disk is picked from MyApplication.storeList
 * and stored per user and device under backup_disk_index_ plus login ID plus device ID;
 * SelectPathDialog writes a new choice back there. Tapping the status text or the backup icon
 * opens AlbumBackupTaskActivity.
 */
package com.valrirex.nas.ui.main.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.databinding.ActivityAlbumBackupSetBinding;
import com.valrirex.nas.ui.main.album.SelectPathDialog;
import com.valrirex.nas.utils.BatteryUtils;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;

public class AlbumBackupSetActivity extends BaseActivity<ActivityAlbumBackupSetBinding> implements CompoundButton.OnCheckedChangeListener {

    /**
     * A 1-based position in MyApplication.storeList of the backup disk, where 0 means none chosen,
     * so storeList is read at currentBackupId - 1 only when the value is above 0.
     */
    private int currentBackupId;

    @Override
    public ActivityAlbumBackupSetBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumBackupSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.album_backup_title));
        showCurrentState();
        // The counts are read from MyApplication once, when the screen is created, and are not
        // updated while it stays open.
        myViewBinding.tvWaitCount.setText(getString(R.string.album_backup_wait_count, MyApplication.waitBackupImageSize, MyApplication.waitBackupVideoSize));
        myViewBinding.ivBackup.setOnClickListener(this);
        myViewBinding.tvNoOpen.setOnClickListener(this);
        myViewBinding.flSelectPath.setOnClickListener(this);
        // The listeners are attached before the switches are restored below, so any setChecked
        // call that changes a switch fires onCheckedChanged and writes the same stored value back
        // to MMKV.
        myViewBinding.autoBackupCheck.setOnCheckedChangeListener(this);
        myViewBinding.banBackupCheck.setOnCheckedChangeListener(this);
        myViewBinding.mobileBackupCheck.setOnCheckedChangeListener(this);
        myViewBinding.mobileBackupCheck.setChecked(MMKVUtil.getInstance().getBoolean("flow_backup", false));
        myViewBinding.autoBackupCheck.setChecked(MMKVUtil.getInstance().getBoolean("auto_backup", false));
        myViewBinding.banBackupCheck.setChecked(MMKVUtil.getInstance().getBoolean("ban_backup_battery", false));
        currentBackupId = MMKVUtil.getInstance().getInt("backup_disk_index_"+ MyApplication.userLoginID+ MyApplication.currentDevID, 0);
        // A stored index beyond the current disk list falls back to the first disk; for example, a
        // stored 3 with two disks becomes 1. An index of 1 is kept even when there are no disks,
        // which is why the next check also requires a non-empty list.
        if (currentBackupId > 1 && MyApplication.storeList.size() < currentBackupId) {
            currentBackupId = 1;
        }
        if (currentBackupId > 0 && MyApplication.storeList.size() > 0) {
            myViewBinding.tvDiskIndex.setText(MyApplication.storeList.get(currentBackupId - 1).getName());
            myViewBinding.tvBackupPath.setText(MyApplication.storeList.get(currentBackupId - 1).getName() + "/" + getString(R.string.album_backup_my));
        }
    }

    /**
     * Sets the status text from the first failing check, in this order: auto backup off, no
     * network, mobile data without flow_backup, then battery under 15% while ban_backup_battery is
     * set. It runs only at creation, so toggling a switch does not refresh the text.
     */
    private void showCurrentState() {
        if (!MMKVUtil.getInstance().getBoolean("auto_backup", false)) {
            myViewBinding.tvNoOpen.setText(getStringByResId(R.string.album_backup_no_open));
            return;
        }
        myViewBinding.tvNoOpen.setText(getStringByResId(R.string.album_backup_on_open));
        if (!NetworkUtils.hasNetwork(this)) {
            myViewBinding.tvNoOpen.setText(getStringByResId(R.string.backup_net_error));
            return;
        }
        if (!NetworkUtils.isWifi(this) && !MMKVUtil.getInstance().getBoolean("flow_backup", false)) {
            myViewBinding.tvNoOpen.setText(getStringByResId(R.string.backup_net_no_wifi));
            return;
        }
        if (MMKVUtil.getInstance().getBoolean("ban_backup_battery", false) && BatteryUtils.getInstance(this).getBatteryPercentage() < 15) {
            myViewBinding.tvNoOpen.setText(getStringByResId(R.string.backup_battery_low));
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.auto_backup_check:
                MMKVUtil.getInstance().putBoolean("auto_backup", b);
                break;
            case R.id.ban_backup_check:
                MMKVUtil.getInstance().putBoolean("ban_backup_battery", b);
                break;
            case R.id.mobile_backup_check:
                MMKVUtil.getInstance().putBoolean("flow_backup", b);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_no_open:
            case R.id.iv_backup:
                redirectActivity(AlbumBackupTaskActivity.class);
                break;
            case R.id.fl_select_path:
                // Reread from MMKV rather than taken from the field, because a pick in an earlier
                // dialog is saved by onItemClick without updating currentBackupId.
                currentBackupId = MMKVUtil.getInstance().getInt("backup_disk_index_" + MyApplication.userLoginID + MyApplication.currentDevID, 0);
                if (currentBackupId > 1 && MyApplication.storeList.size() < currentBackupId) {
                    currentBackupId = 1;
                }
                SelectPathDialog fragment = new SelectPathDialog(new SelectPathDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position, StoreBean storeBean) {
                        // The 0-based dialog position is saved as position + 1, which keeps 0 free
                        // to mean no disk chosen.
                        MMKVUtil.getInstance().putInt("backup_disk_index_"+ MyApplication.userLoginID+MyApplication.currentDevID, position + 1);
                        myViewBinding.tvDiskIndex.setText(storeBean.getName());
                        myViewBinding.tvBackupPath.setText(storeBean.getName() + "/" + getString(R.string.album_backup_my));
                        MyApplication.needContinuAutoBackup = true;
                    }
                });
                // Converts back to a 0-based position; with no disk stored, the dialog starts on
                // the first entry.
                fragment.setCurrentSelectPosition(currentBackupId == 0 ? 0 : currentBackupId - 1);
                fragment.showNow(getSupportFragmentManager(), "album");
                break;
            default:
                break;
        }
    }
}
