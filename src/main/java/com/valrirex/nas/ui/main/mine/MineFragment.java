/*
 * Builds the account tab of the main screen: it shows the signed-in user's name, role and avatar
 * plus the device name, and lays out two four-column grids of shortcut tiles that open other
 * screens. Before opening a screen, each tile or header tap may check the persisted "local_login"
 * flag, the user's type or flags held on MyApplication, and shows a toast instead when a check
 * fails. onMyCreateView fills the views and wires the adapters once per view creation. onResume
 * and onHiddenChanged refresh the header, recolour the status bar when tab index 3 is current, and
 * keep the fragment registered on EventBus while it is visible. onEvent then updates the nickname,
 * avatar or device name, or finishes the activity, as events arrive.
 */
package com.valrirex.nas.ui.main.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.FragmentMineBinding;
import com.valrirex.nas.ui.account.AccountAndSafeActivity;
import com.valrirex.nas.ui.account.MyUserInfoActivity;
import com.valrirex.nas.ui.device.DevOTAUpdateActivity;
import com.valrirex.nas.ui.device.DevRunStateActivity;
import com.valrirex.nas.ui.device.DevSettingActivity;
import com.valrirex.nas.ui.device.DeviceInfoActivity;
import com.valrirex.nas.ui.device.DiskManagerActivity;
import com.valrirex.nas.ui.device.HelpCenterActivity;
import com.valrirex.nas.ui.device.TechSupportActivity;
import com.valrirex.nas.ui.feedback.FeedbackTypeActivity;
import com.valrirex.nas.ui.login_device.LoginDeviceManagerActivity;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.ui.main.user.UserManagerActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements MineContract.View {

    /**
     * Filled in by setPresenter. onMyCreateView calls start() right after constructing the
     * presenter, so the assignment must already have happened inside that constructor or the call
     * fails.
     */
    private MinePresenter minePresenter;

    /**
     * API 21 and up gets a transparent status-bar colour. API 19 and 20 fall back to the
     * translucent-status window flag, and older versions are left unchanged.
     */
    public static void setTransparentForWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Inflates with the fragment's own inflater rather than the one passed in, and passes no
     * parent, so the root is not attached to container.
     */
    @Override
    protected FragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets a status-bar colour, starts the presenter, fills the header from cached user info, and
     * builds both tile grids with their click routing. Tile positions are array indices, so
     * reordering R.array.my_modules or R.array.my_set without also reordering the icon arrays and
     * the switch cases mismatches labels, icons and targets.
     */
    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {

        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F1F5FF"));

        // the presenter registers itself through setPresenter
        new MinePresenter(this, this);
        minePresenter.start();

        // The header is filled only when user info is cached. Otherwise the views keep their
        // layout defaults until onResume or an event fills them.
        if (MyConstants.getUserInfo() != null) {
            myViewBinding.tvUserNick.setText(MyConstants.getUserInfo().getUserName());
            // Type 1 is shown as the host role. Any other value is shown as the share role.
            myViewBinding.tvUserRole.setText(getStringByRes(MyConstants.getUserInfo().getType() == 1 ? R.string.role_host : R.string.role_share));
            // The device name is read from MMKV under "device_name", with a fixed fallback when it
            // was never saved. onEvent rereads it on "device_nick".
            myViewBinding.tvDeviceNick.setText(MMKVUtil.getInstance().getString("device_name", "WK21"));

            LogUtil.showLog("chw","==mine refresh on create");

            // Memory and disk caches are both skipped, so a changed avatar at the same path is
            // reloaded rather than served from cache. The default user icon shows while loading
            // and on failure.
            Glide.with(getActivity())
                    .load(MyConstants.getUserInfo().getAvatar())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.icon_default_user)
                    .error(R.mipmap.icon_default_user)
                    .into(myViewBinding.rivUser);
        }
        // The fragment itself is the listener, so header taps reach onClick below.
        myViewBinding.flUser.setOnClickListener(this);

        myViewBinding.rvMyModules.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The first argument repeats the grid's span count of 4.
        myViewBinding.rvMyModules.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));

        // Eight icons, paired by index with the labels of R.array.my_modules. The switch positions
        // below follow the same order.
        ModuleAdapter moduleAdapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.my_modules), new int[]{
                R.mipmap.my_module_user,R.mipmap.my_module_update, R.mipmap.my_module_run, R.mipmap.my_module_setting,
                R.mipmap.my_module_disk, R.mipmap.my_module_device, R.mipmap.my_module_server, R.mipmap.my_module_help});
        moduleAdapter.setItemType(6);
        moduleAdapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // pos is the tapped tile's index. The "local_login" flag is read fresh on every
                // tap, so a change takes effect without rebuilding the grid.
                switch (pos) {
                    case 0:
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                        } else {
                            redirectActivity(UserManagerActivity.class);
                        }
                        break;
                    case 1:
                        // The offline check runs before the local-login check. An offline device
                        // therefore shows only the offline toast, whatever the login mode.
                        if (MyApplication.hasOffLine) {
                            ToastUtil.showToastLong(getString(R.string.dev_has_offline));
                        } else {
                            if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                            } else {
                                redirectActivity(DevOTAUpdateActivity.class);
                            }
                        }
                        break;
                    // The run state, disk, device info and tech support tiles (positions 2, 4, 5
                    // and 6) open with no login or role check.
                    case 2:
                        redirectActivity(DevRunStateActivity.class);
                        break;
                    case 3:
                        // Device settings open only for a type 1 user. Any other type gets the
                        // host-only tip.
                        if (MyConstants.getUserInfo().getType() == 1) {
                            redirectActivity(DevSettingActivity.class);
                        }else{
                            ToastUtil.showToastShort(getResources().getString(R.string.dev_set_for_host_tip));
                        }
                        break;
                    case 4:
                        redirectActivity(DiskManagerActivity.class);
                        break;
                    case 5:
                        redirectActivity(DeviceInfoActivity.class);
                        break;
                    case 6:
                        redirectActivity(TechSupportActivity.class);
                        break;
                    case 7:
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                        } else {
                            redirectActivity(HelpCenterActivity.class);
                        }
                        break;
                }
            }
        });
        myViewBinding.rvMyModules.setAdapter(moduleAdapter);


        myViewBinding.rvMySet.setLayoutManager(new GridLayoutManager(getContext(), 4));
        myViewBinding.rvMySet.addItemDecoration(new GridSpacingItemDecoration(4, 30, false));

        // Second grid: six icons paired by index with R.array.my_set. Spacing here is 30, against
        // 20 in the grid above.
        ModuleAdapter myset = new ModuleAdapter(getActivity(), getResources().getStringArray(R.array.my_set), new int[]{
                R.mipmap.icon_my_safe, R.mipmap.icon_my_user, R.mipmap.icon_my_net, R.mipmap.icon_my_version, R.mipmap.icon_my_about, R.mipmap.icon_my_feed
        });
        myset.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Account and safety, network flow and about open directly. Login devices, app
                // update and feedback are refused with a toast when "local_login" is true.
                switch (pos) {
                    case 0:
                        redirectActivity(AccountAndSafeActivity.class);
                        break;
                    case 1:
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                        } else {
                            redirectActivity(LoginDeviceManagerActivity.class);
                        }
                        break;
                    case 2:
                        redirectActivity(NetFlowSetActivity.class);
                        break;
                    case 3:
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                        } else {
                            // MyApplication.hasNewVersion alone decides between the update screen
                            // and the no-new-version toast. No version lookup happens here.
                            if (MyApplication.hasNewVersion) {
                                redirectActivity(AppUpdateActivity.class);
                            } else {
                                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.no_new_apk));
                            }

                        }
                        break;
                    case 4:
                        redirectActivity(AboutUsActivity.class);
                        break;
                    case 5:
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                        } else {
                            redirectActivity(FeedbackTypeActivity.class);
                        }
                        break;
                }
            }
        });
        myViewBinding.rvMySet.setAdapter(myset);

    }

    @Override
    public void initView() {

    }

    /**
     * The base handler runs first, then the header tap is routed. The user info screen is refused
     * under local login, like the other account tiles.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fl_user:
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                } else {
                    redirectActivity(MyUserInfoActivity.class);
                }
                break;
        }
    }

    /**
     * Cast to MinePresenter. Any other MineContract.Presenter implementation would throw
     * ClassCastException here.
     */
    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        minePresenter = (MinePresenter) presenter;
    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> shareUserList) {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> deviceList) {

    }

    @Override
    public void checkCodeFinish(String code) {

    }

    @Override
    public void bindSuccess(int status) {

    }

    /**
     * Runs on every resume: it hides the loading dialog, recolours the status bar only while tab
     * index 3 is selected, registers on EventBus, and refreshes name and role from cached user
     * info.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog(false);

        LogUtil.showLog("chw","==mine onResume==");
        if (MyApplication.currentMainTabIndex==3) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#DFE7F9"));
        }
        // EventBus throws if a subscriber registers twice, and onHiddenChanged may already have
        // registered this fragment, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (MyConstants.getUserInfo() != null) {
            myViewBinding.tvUserNick.setText(MyConstants.getUserInfo().getUserName());
            myViewBinding.tvUserRole.setText(MyConstants.getUserInfo().getType()==1?getStringByRes(R.string.role_host):getStringByRes(R.string.role_share));
        }

        // When MyApplication.firstEnter is set, the avatar is loaded from chosen.jpg in the
        // external cache directory and that path is written back into the user info. Later reads
        // of getAvatar then point at the local file. Unlike onMyCreateView, no placeholder is set,
        // but failures still show the default icon.
        if (MyApplication.firstEnter && MyConstants.getUserInfo() != null) {
            File oldFile = new File(getActivity().getExternalCacheDir(), "chosen.jpg");
            String newPath =oldFile.getPath();
            Glide.with(getActivity())
                    .load(newPath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.icon_default_user)
                    .into(myViewBinding.rivUser);
            MyConstants.getUserInfo().setAvatar(newPath);

            myViewBinding.tvUserNick.setText(MyConstants.getUserInfo().getUserName());
            myViewBinding.tvUserRole.setText(MyConstants.getUserInfo().getType()==1?getStringByRes(R.string.role_host):getStringByRes(R.string.role_share));
        }

    }

    /**
     * Tabs are hidden and shown rather than recreated, so this keeps EventBus registration in step
     * with visibility. It unregisters on hide and registers on show, each step guarded so it never
     * repeats. On show, the status bar is recoloured only when the fragment is attached and tab
     * index 3 is current.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.showLog("chw", "===mine onhidden==" + hidden);
        if (!hidden && getActivity()!=null) {
            if (MyApplication.currentMainTabIndex==3) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor("#DFE7F9"));
            }
        }

        if (hidden && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        } else if (!hidden && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so views can be touched here whatever thread posted the event.
     * Events arrive only while the fragment is registered, which onResume and onHiddenChanged
     * manage. Event types not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {


        switch (event.getEventType()) {
            // The new name is reread from MMKV rather than taken from the event message.
            case "device_nick":
                myViewBinding.tvDeviceNick.setText(MMKVUtil.getInstance().getString("device_name", "小沃智存-Pro MAX"));
                break;
            case "user_avatar":
                // Skipped while the fragment is hidden or detached. The event message is the new
                // avatar location, and it is both loaded into the view and stored in the user
                // info.
                if (!isHidden() && getActivity() != null) {
                    Glide.with(getActivity())
                            .load(event.getMsg())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.icon_default_user)
                            .into(myViewBinding.rivUser);
                    MyConstants.getUserInfo().setAvatar(event.getMsg());
                    myViewBinding.tvUserNick.setText(MyConstants.getUserInfo().getUserName());
                    myViewBinding.tvUserRole.setText(getStringByRes(MyConstants.getUserInfo().getType() ==1?R.string.role_host:R.string.role_share));
                }
                break;
            case "user_nick":
                // The nickname comes straight from the event message. The cached user info is not
                // updated here, so onResume shows the cached name again.
                myViewBinding.tvUserNick.setText(event.getMsg());
                break;
            case "finish_main":
                // Closes the hosting activity, taking this fragment with it.
                getActivity().finish();
                break;
        }

    }
}
