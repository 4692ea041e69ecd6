/*
 * Shows the home module list passed in by the caller next to the rest of a fixed ten-module
 * catalogue, in two four-column grids, and either opens a module's screen or, in edit mode, moves
 * modules between the grids. Taps go through goToTarget by module type. The secret-space entry
 * instead sends a TCP request, and its reply arrives on mHandler, which is registered with the
 * JsonUtils singleton on create and again on resume. Edit mode snapshots both lists so cancel can
 * restore them, and confirm saves the home list as JSON in MMKV.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.HomeModuleBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityMoreModuleBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.device.DeviceInfoActivity;
import com.valrirex.nas.ui.device.DiskManagerActivity;
import com.valrirex.nas.ui.device.TechSupportActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.OutsideDeviceActivity;
import com.valrirex.nas.ui.main.file.RecycleFileActivity;
import com.valrirex.nas.ui.netservice.NetManagerActivity;
import com.valrirex.nas.ui.netservice.NetServiceActivity;
import com.valrirex.nas.ui.secret.SecretSpaceActiveActivity;
import com.valrirex.nas.ui.storage.CreateStorageActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreModuleActivity extends BaseActivity<ActivityMoreModuleBinding> {

    /**
     * Full catalogue; each entry's type is what buildinHomeApp compares and what goToTarget
     * switches on.
     */
    private ArrayList<HomeModuleBean> allModuleBeans;
    /**
     * Modules shown in the upper grid; edits change this list in place and it is what gets saved
     * on confirm.
     */
    private ArrayList<HomeModuleBean> homeModuleBeans;
    /**
     * Catalogue entries whose type does not appear in homeModuleBeans when the screen is built.
     */
    private ArrayList<HomeModuleBean> otherModuleBeans;
    private HomeMoreModuleAdapter homeMoreModuleAdapter;
    private HomeMoreModuleAdapter otherModuleAdapter;
    /**
     * Switched on by the toolbar's right button; it decides whether a grid tap opens a module or
     * moves it.
     */
    private boolean onEditMode = false;
    /**
     * Shallow copies of both lists taken when edit mode starts; cancelling restores the lists from
     * them.
     */
    private ArrayList<HomeModuleBean> editHomeBackup;
    private ArrayList<HomeModuleBean> editOtherBackup;

    /**
     * Bound to the main looper, so the reply can start an activity directly from handleMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // secret space state reply
            if (msg.what == 10027) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Stays 0 when the reply has no active_status field, so the next screen always
                    // receives a state value.
                    int state = 0;
                    if (jsonObject.has("active_status")) {
                        state = jsonObject.getInt("active_status");
                    }
                    Intent intent = new Intent(MoreModuleActivity.this, SecretSpaceActiveActivity.class);
                    intent.putExtra("from", "home");
                    intent.putExtra("state", state);
                    redirectActivity(intent);
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }
        }
    };

    @Override
    public ActivityMoreModuleBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityMoreModuleBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.more), getStringByResId(R.string.edit_easy_photos), true);
        homeModuleBeans = (ArrayList<HomeModuleBean>) getIntent().getSerializableExtra("module");
        // Drops the last entry of the list passed under "module", so the upper grid shows one
        // fewer than the caller's list; a missing or empty list throws here.
        homeModuleBeans.remove(homeModuleBeans.size() - 1);
        // Routes JsonUtils replies to this screen, including the reply to the request sent for
        // type 8.
        JsonUtils.getInstance().setHandler(mHandler);
        // Types 0 to 6 and 8 to 10 are present once each; no entry has type 7.
        allModuleBeans = new ArrayList<>();
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_outside), R.mipmap.module_outside, 0, 0));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_share_space), R.mipmap.module_share, 1, 1));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_recycle), R.mipmap.module_recycle, 2, 2));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_fav), R.mipmap.module_fav, 3, 3));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_disk_manager), R.mipmap.module_disk, 4, 4));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_storage_space), R.mipmap.module_storage, 5, 5));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_dev_manager), R.mipmap.module_device, 6, 6));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_private), R.mipmap.module_jiami, 0, 8));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_net_namager), R.mipmap.module_net, 1, 9));
        allModuleBeans.add(new HomeModuleBean(getString(R.string.home_module_tech), R.mipmap.module_help, 3, 10));
        ((ActivityMoreModuleBinding) myViewBinding).rvHomeApp.setLayoutManager(new GridLayoutManager(this, 4));
        ((ActivityMoreModuleBinding) myViewBinding).rvHomeApp.addItemDecoration(new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 20, false));
        homeMoreModuleAdapter = new HomeMoreModuleAdapter(this, homeModuleBeans, 1);
        homeMoreModuleAdapter.setItemClickListener(new HomeMoreModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // In edit mode a tap moves the module down: it is read and added before it is
                // removed, because removing first would shift pos onto a different item.
                if (onEditMode) {
                    otherModuleBeans.add(homeModuleBeans.get(pos));
                    otherModuleAdapter.notifyDataSetChanged();
                    homeModuleBeans.remove(pos);
                    homeMoreModuleAdapter.notifyDataSetChanged();
                } else {
                    int target = homeModuleBeans.get(pos).getType();
                    goToTarget(target);
                }
            }
        });
        ((ActivityMoreModuleBinding) myViewBinding).rvHomeApp.setAdapter(homeMoreModuleAdapter);
        otherModuleBeans = new ArrayList<>();
        // Runs after homeModuleBeans is filled, since buildinHomeApp scans it; any catalogue type
        // not on the home list lands here.
        for (int i = 0; i < allModuleBeans.size(); i++) {
            if (!buildinHomeApp(allModuleBeans.get(i))) {
                otherModuleBeans.add(allModuleBeans.get(i));
            }
        }
        ((ActivityMoreModuleBinding) myViewBinding).rvOtherApp.setLayoutManager(new GridLayoutManager(this, 4));
        ((ActivityMoreModuleBinding) myViewBinding).rvOtherApp.addItemDecoration(new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 20, false));
        otherModuleAdapter = new HomeMoreModuleAdapter(this, otherModuleBeans, 2);
        otherModuleAdapter.setItemClickListener(new HomeMoreModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (onEditMode) {
                    // Caps the home list at seven while editing: with seven already shown, further
                    // taps only show the limit toast.
                    if (homeModuleBeans.size() >= 7) {
                        ToastUtil.showToastShort(getStringByResId(R.string.home_module_limit));
                        return;
                    }
                    // Same add-then-remove order as the upper grid, for the same reason.
                    homeModuleBeans.add(otherModuleBeans.get(pos));
                    homeMoreModuleAdapter.notifyDataSetChanged();
                    otherModuleBeans.remove(pos);
                    otherModuleAdapter.notifyDataSetChanged();
                } else {
                    int target = otherModuleBeans.get(pos).getType();
                    goToTarget(target);
                }
            }
        });
        ((ActivityMoreModuleBinding) myViewBinding).rvOtherApp.setAdapter(otherModuleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each return, so replies reach this handler even if the singleton's
        // handler was changed while the screen was hidden.
        JsonUtils.getInstance().setHandler(mHandler);
    }

    /**
     * Maps a module type to its action; 7 and any value outside 0 to 10 reach default and do
     * nothing.
     */
    private void goToTarget(int target) {
        switch (target) {
            case 0:
                // Blocked only when the user's type is 2 and their outside state is not 1; for
                // example type 2 with state 0 gets the toast, while type 1 always opens the
                // screen.
                if (MyConstants.getUserInfo().getOutsideState() != 1 &&
                        MyConstants.getUserInfo().getType() == 2) {
                    ToastUtil.showToastShort(getStringByResId(R.string.ban_device_for_outside));
                } else {
                    redirectActivity(OutsideDeviceActivity.class);
                }
                break;
            case 1:
                redirectActivity(ShareSpaceActivity.class);
                break;
            case 2:
                redirectActivity(RecycleFileActivity.class);
                break;
            case 3:
                // Uses startActivity directly so the file list gets the "fav" origin extra.
                Intent intent = new Intent(this, FileListActivity.class);
                intent.putExtra("from", "fav");
                startActivity(intent);
                break;
            case 4:
                redirectActivity(DiskManagerActivity.class);
                break;
            case 5:
                redirectActivity(CreateStorageActivity.class);
                break;
            case 6:
                redirectActivity(DeviceInfoActivity.class);
                break;
            case 8:
                // Checked in order: no spaces, then the local-login flag, and only if both pass is
                // the TCP request sent; the screen opens later from mHandler.
                if (JsonUtils.getInstance().getSpaceList().size() == 0) {
                    ToastUtil.showToastShort(getStringByResId(R.string.no_build_disk));
                } else if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_enprect_limite));
                } else {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceState());
                }
                break;
            case 9:
                // An empty or null account opens the manager screen; otherwise the service screen
                // opens.
                if (TextUtils.isEmpty(MyApplication.netServiceState.getAccount())) {
                    redirectActivity(NetManagerActivity.class);
                } else {
                    redirectActivity(NetServiceActivity.class);
                }
                break;
            case 10:
                redirectActivity(TechSupportActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan by type; returns true if any home entry shares the bean's type.
     */
    private boolean buildinHomeApp(HomeModuleBean bean) {
        for (int i = 0; i < homeModuleBeans.size(); i++) {
            if (bean.getType() == homeModuleBeans.get(i).getType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onClickTitleBack() {
        keybackAction();
    }

    /**
     * Shared by the toolbar back button and the hardware back key: in edit mode it discards edits
     * by restoring the snapshots and stays on the screen, otherwise it leaves.
     */
    private void keybackAction() {
        if (onEditMode) {
            homeModuleBeans.clear();
            homeModuleBeans.addAll(editHomeBackup);
            otherModuleBeans.clear();
            otherModuleBeans.addAll(editOtherBackup);
            onEditMode = false;
            refreshMode(false);
        } else {
            goBackByQuick();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            if (!onEditMode) {
                // Copies are made before any edit so cancel can bring back the exact starting
                // order.
                editHomeBackup = new ArrayList<>(homeModuleBeans);
                editOtherBackup = new ArrayList<>(otherModuleBeans);
                onEditMode = true;
                refreshMode(true);
            } else {
                // Confirm needs at least seven home modules; with the cap of seven on adds,
                // removing one from seven leaves six and blocks saving until another is added
                // back.
                if (homeModuleBeans.size() < 7) {
                    ToastUtil.showToastShort(getStringByResId(R.string.home_module_least));
                    return;
                }
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<>();
                // Saved shape is an object with a single "list" array of the home beans, stored
                // under "home_module".
                map.put("list", homeModuleBeans);
                String moduleJson = gson.toJson(map);
                MMKVUtil.getInstance().putString("home_module", moduleJson);
                onEditMode = false;
                refreshMode(false);
            }
        }
    }

    /**
     * Swaps the toolbar texts between cancel/confirm and more/edit, then redraws both grids in the
     * new mode.
     */
    private void refreshMode(boolean edit) {
        initToolBar("", getStringByResId(edit ? R.string.cancel : R.string.more), getStringByResId(edit ? R.string.confirm : R.string.edit_easy_photos), true);
        otherModuleAdapter.setOnEditMode(edit);
        otherModuleAdapter.notifyDataSetChanged();
        homeMoreModuleAdapter.setOnEditMode(edit);
        homeMoreModuleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so leaving goes only through keybackAction.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keybackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
