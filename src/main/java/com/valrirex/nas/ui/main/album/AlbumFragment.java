/*
 * Hosts the album screen, which swaps a cloud album view and an album backup view into the same
 * container as the user changes tabs. The chosen tab sets currentMode, and the search and manager
 * icons act on it. Moving to the backup tab goes through a storage-permission callback on
 * MainActivity. Talk with the child views runs over the EventBus default bus through
 * PhoneStateEvent: this fragment posts album_type, select_all, cancel_select and refresh_backup,
 * and it receives show_select and hide_select to swap the tab bar for a selection bar. It
 * registers in onResume and unregisters in onDestroy.
 */
package com.valrirex.nas.ui.main.album;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.FragmentAlbumBinding;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.backup.AlbumBackupSetActivity;
import com.valrirex.nas.ui.main.backup.AlbumBackupTaskActivity;
import com.valrirex.nas.ui.main.backup.AlbumFragmentBackup;
import com.valrirex.nas.ui.main.file.SearchCurrentPageActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragment extends BaseFragment<FragmentAlbumBinding> {

    /**
     * Set only by the tab listener. onClick branches on it, and onResume and onHiddenChanged post
     * it as a string in album_type events.
     */
    private int currentMode = 0;//0：相册  1：相册备份
    /**
     * Flipped between 1 and 2 by the iv_vison click. Here it picks only the icon, and the cloud
     * view is told separately through switchVersion.
     */
    private int viewType = 1;//视图类型：1 或 2
    private boolean selectAll;//是否是全选
    /**
     * Both are created once in onMyCreateView, and the same instances are passed to replace on
     * every tab switch.
     */
    private AlbumFragmentCloud2 fragmentCloud;
    private AlbumFragmentBackup fragmentBackup;

    @Override
    protected FragmentAlbumBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAlbumBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Clearing fullscreen keeps the status bar visible, and onResume and onHiddenChanged set
        // its colour.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fragmentCloud = new AlbumFragmentCloud2();
        fragmentBackup = new AlbumFragmentBackup();
        // The cloud view shows first, which matches the starting currentMode of 0.
        showFragment(fragmentCloud, null);
        myViewBinding.rgAlbum.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        currentMode = 0;
                        myViewBinding.ivAlbumSearch.setImageResource(R.mipmap.icon_search_big);
                        myViewBinding.ivVison.setVisibility(View.VISIBLE);
                        showFragment(fragmentCloud, fragmentBackup);
                        break;
                    case 1:
                        ((MainActivity) getActivity()).CheckPermissionDialog((new CheckPermissionDialogCallBak() {
                            @Override
                            public void hasPermission(boolean hasPermission) {
                                LogUtil.e("ddddddddd", "已获取所有权限==" + hasPermission);
                                currentMode = 1;
                                myViewBinding.ivVison.setVisibility(View.GONE);
                                myViewBinding.ivAlbumSearch.setImageResource(R.mipmap.icon_task);
                                showFragment(fragmentBackup, fragmentCloud);
                                // Posted after the switch so subscribers reload backup data for
                                // the view just shown.
                                EventBus.getDefault().post(new PhoneStateEvent("refresh_backup", ""));
                            }
                        }), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myViewBinding.ivAlbumSearch.setOnClickListener(this);
        myViewBinding.ivAlbumManager.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.ivVison.setOnClickListener(this);
    }

    /**
     * Replaces whatever is in fl_container with fragment, tagged by its simple class name, using
     * the activity's fragment manager. commitAllowingStateLoss lets this run even after the state
     * is saved. A null fragment shows a toast and changes nothing.
     */
    public void showFragment(Fragment fragment, Fragment hideFragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        } else {
            ToastUtil.showToastLong("跳转失败");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_album_manager:
                // In mode 0 the manager icon hands off to the cloud view. In mode 1 it opens the
                // backup settings screen.
                if (currentMode == 0) {
                    fragmentCloud.goAlbumManager();
                } else {//相册备份
                    redirectActivity(AlbumBackupSetActivity.class);
                }
                break;
            case R.id.iv_album_search:
                // The "from"="album" extra tells the search screen where it was opened from.
                if (currentMode == 0) {
                    Intent intent = new Intent(getActivity(), SearchCurrentPageActivity.class);
                    intent.putExtra("from", "album");
                    redirectActivity(intent);
                } else {//相册备份
                    redirectActivity(AlbumBackupTaskActivity.class);
                }
                break;
            case R.id.iv_vison:
                // Toggles 1 to 2 and 2 back to 1. Each tap also flips the cloud view through
                // switchVersion.
                viewType = viewType == 1 ? 2 : 1;
                myViewBinding.ivVison.setImageResource(viewType == 1 ?
                        R.mipmap.icon_shitu_black : R.mipmap.icon_shitu_black2);
                fragmentCloud.switchVersion();
                break;
            case R.id.tv_cancel:
                // Resets selectAll and the label so the next select-all tap starts from "select".
                // It then restores the tab bar and tells subscribers to leave selection.
                selectAll = false;
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                myViewBinding.flSelect.setVisibility(View.GONE);
                myViewBinding.llTab.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new PhoneStateEvent("cancel_select", ""));
                break;
            case R.id.tv_select_all:
                // The label shows what the next tap will do. With selectAll false, the label
                // becomes Cancel, selectAll turns true, and "true" is posted.
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                EventBus.getDefault().post(new PhoneStateEvent("select_all", selectAll ? "true" : "false"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // album_type is posted only while the main tab index is 2. This tells subscribers which
        // mode is showing each time the fragment resumes.
        if (MyApplication.currentMainTabIndex == 2) {
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
            LogUtil.showLog("chw", "==album onresume");
            EventBus.getDefault().post(new PhoneStateEvent("album_type", currentMode + ""));
        }
        // onResume runs many times, so the isRegistered check stops a second register call.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This mirrors onResume for show and hide switches, which do not trigger onResume. The
        // null check covers a fragment no longer attached.
        if (!hidden && getActivity() != null && MyApplication.currentMainTabIndex == 2) {
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
            LogUtil.showLog("chw", "==album onhide false");
            EventBus.getDefault().post(new PhoneStateEvent("album_type", currentMode + ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here instead of in onPause keeps selection events arriving while the
        // fragment is paused or hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        String eventType = event.getEventType();
        if ("show_select".equals(eventType)) {
            myViewBinding.llTab.setVisibility(View.GONE);
            myViewBinding.flSelect.setVisibility(View.VISIBLE);
            // The value from getBatteryLevel fills the selected_num string as the count shown in
            // the selection bar.
            myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, event.getBatteryLevel()));
        } else if ("hide_select".equals(eventType)) {
            // Only the bars are swapped back. selectAll and the select-all label keep their
            // values.
            myViewBinding.flSelect.setVisibility(View.GONE);
            myViewBinding.llTab.setVisibility(View.VISIBLE);
        }
    }

}
