/*
 * Runs the home tab of the main screen. It shows a device and user header, a disk usage bar, a
 * grid of module shortcuts, a recent-upload list and a floating upload button. Requests go to the
 * device through TcpClient as JSON built by JsonUtils, or through HomePresenter. Replies come back
 * as Message codes on mHandler (JsonUtils is handed this handler in onMyCreateView, onResume and
 * onHiddenChanged), as View callbacks from the presenter, or as PhoneStateEvent posts on EventBus.
 * onResume starts a full redraw through refreshHomeModules, refreshShowInfo and onRefresh, and
 * boolean fields shared between the lifecycle methods and the handler decide when a request is
 * sent or a dialog is shown.
 */
package com.valrirex.nas.ui.main.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.bean.HomeModuleBean;
import com.valrirex.nas.bean.MessageBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.bean.UserInfoBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.FragmentHomeBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.scan.ScanCodeActivity;
import com.valrirex.nas.ui.device.DevOTAUpdateActivity;
import com.valrirex.nas.ui.device.DeviceInfoActivity;
import com.valrirex.nas.ui.device.DiskManagerActivity;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.device.TechSupportActivity;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.OutsideDeviceActivity;
import com.valrirex.nas.ui.main.file.RecycleFileActivity;
import com.valrirex.nas.ui.message.MessageNotifyActivity;
import com.valrirex.nas.ui.message.MessageStoreBean;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.netservice.NetManagerActivity;
import com.valrirex.nas.ui.netservice.NetServiceActivity;
import com.valrirex.nas.ui.secret.SecretSpaceActiveActivity;
import com.valrirex.nas.ui.storage.CreateStorageActivity;
import com.valrirex.nas.ui.storage.NoDiskActivity;
import com.valrirex.nas.ui.task.TaskListActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.DiskNoUsedDialog;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.valrirex.nas.widget.UpdateDialog;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements HomeContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes given to LFilePicker in doFileOperation, so each picker's result can be
     * matched by its code. The picker is started with the host activity, so its result reaches the
     * activity rather than this fragment's onActivityResult. FILE_PICKER_REQUEST_CODE is public so
     * code outside this class can match it.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1003;
    private static final int VIDEO_PICKER_REQUEST = 1002;
    private static final int AUDIO_PICKER_REQUEST = 1004;
    private static final int DOC_PICKER_REQUEST = 1005;
    /**
     * Sent with the all-files-access settings screen in requestPermission, and checked in
     * onActivityResult to find out when that screen returns.
     */
    private static final int REQUEST_MANAGE_FILES_ACCESS = 2024;

    private HomePresenter homePresenter;
    /**
     * Upload records from the last 10032 reply. The field stays null until the first reply
     * arrives, and refreshLastRecord leaves the list alone while it is null.
     */
    private List<FileBean> allDbData;
    private LastUploadRecordAdapter uploadListAdapter;
    /**
     * Whether the recent-upload list is expanded. The value is saved under "last_hint" when
     * toggled and read back in onMyCreateView.
     */
    private boolean isOpen = true;
    /**
     * Controls whether onRefresh requests the device user list. onRefresh sets it back to true at
     * its end, so a false value (from onHiddenChanged or the 10028 reply) skips that request only
     * once.
     */
    private boolean showLoading = true;
    /**
     * Becomes true once a 10021 reply reports a new version, so later replies in this fragment's
     * life show no second update dialog. No code in this class clears it.
     */
    private boolean devUpdateOnShow = false;
    /**
     * Becomes true once the host-only disk prompts in the 10022 case have been considered, so
     * those prompts appear at most once per fragment instance.
     */
    private boolean diskNoUsedShow = false;
    /**
     * The add-upload item last picked (0 to 5, as in doFileOperation). It is replayed by the
     * "permission" event after the settings screen grants file access.
     */
    private int currentFileOperationId = 0;
    /**
     * True while the floating button sits fully on screen after moveFloatingButton(false).
     * onResume tucks the button partly off the edge again and sets this to false.
     */
    private boolean onFloatingButtonShow;

    /**
     * Message lists filled by the presenter callbacks getDeviceMsgList and getAppMsgList.
     * checkMsgCount compares their sizes with the stored read counts.
     */
    private ArrayList<MessageBean> devMsgList;
    private ArrayList<MessageBean> appMsgList;
    private HomeMoreModuleAdapter homeModuleAdapter;
    /**
     * Handler on the main looper that receives device replies, so every view change in the cases
     * below runs on the UI thread. checkTaskList also posts 10034 and 10035 here from its worker
     * thread. msg.obj holds the reply text in the string cases.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            JSONObject object;
            switch (msg.what) {
                case 10008:
                    // refresh the home page info
                    myViewBinding.homeRefresh.setRefreshing(false);
                    // The seekbar only displays usage, so it is disabled again before
                    // refreshShowInfo redraws the header, the online badge and the disk usage.
                    myViewBinding.seekbarDisk.setEnabled(false);
                    refreshShowInfo();
                    break;
                case 10021:
                    // device firmware version check result
                    if (onHidden) {
                        break;
                    }
                    String msgInfo = (String) msg.obj;
                    // An empty reply, or an update dialog already shown, ends here.
                    // devUpdateOnShow is set before the ignore check below, so a version the user
                    // skipped still counts as shown for this fragment.
                    if (TextUtils.isEmpty(msgInfo) || devUpdateOnShow) {
                        break;
                    }
                    try {
                        object = new JSONObject(msgInfo);
                        int newVersion = object.getInt("has_new");
                        if (newVersion == 1) {
                            devUpdateOnShow = true;
                            String verMsg = object.getString("version_msg");
                            String onlineVer = object.getString("online_version");
                            // The dialog is skipped only when the user earlier dismissed this
                            // exact online version. cancelClick stores the version under "ota_ver"
                            // and sets "ignor_ota". For example, with "1.2" stored and "1.3"
                            // online, the strings differ and the dialog appears again.
                            if (MMKVUtil.getInstance().getBoolean("ignor_ota",false) && onlineVer.equals(MMKVUtil.getInstance().getString("ota_ver",""))){
                                break;
                            }
                            new UpdateDialog(MyApplication.getStringByResId(R.string.nas_update_dialog_title), verMsg,onlineVer, new UpdateDialog.ClickListen() {
                                @Override
                                public void cancelClick() {
                                    MMKVUtil.getInstance().putString("ota_ver",onlineVer);
                                    MMKVUtil.getInstance().putBoolean("ignor_ota",true);
                                }

                                @Override
                                public void confirmClick() {
                                    // Confirming clears the ignore flag, so no later version is
                                    // suppressed because of an earlier dismissal.
                                    MMKVUtil.getInstance().putBoolean("ignor_ota",false);
                                    redirectActivity(DevOTAUpdateActivity.class);
                                }
                            }).showNow(getChildFragmentManager(), "dev");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10022:
                    // hard disk list received
                    ArrayList<HddBean> needCreate = new ArrayList<>();
                    ArrayList<HddBean> used = new ArrayList<>();
                    ArrayList<HddBean> storeList = JsonUtils.getInstance().getHddList();
                    // Right after binding with no disks at all, the user goes to NoDiskActivity
                    // instead. firstBind is cleared first, so this redirect happens only once per
                    // process.
                    if (MyApplication.firstBind && storeList.size() == 0) {
                        MyApplication.firstBind = false;
                        redirectActivity(NoDiskActivity.class);
                    } else {
                        // A disk whose used value is 0 counts as not yet set up. Every other value
                        // counts as in use.
                        for (HddBean bean : storeList) {
                            if (bean.getUsed() == 0) {
                                needCreate.add(bean);
                            } else {
                                used.add(bean);
                            }
                        }
                        // These prompts appear only for a host account (type 1), only while the
                        // tab is not hidden, and only once because of diskNoUsedShow.
                        if (!onHidden && MyConstants.getUserInfo().getType() == 1 && !diskNoUsedShow) {
                            diskNoUsedShow = true;
                            // With no disk in use, the dialog offers to create storage (confirm,
                            // marked "first_bind") or opens the device page (cancel). Otherwise,
                            // if some disks are unused, DiskNoUsedDialog receives both counts, for
                            // example 1 unused and 2 used.
                            if (used.size() == 0) {
                                new MessageDialog(MyApplication.getStringByResId(R.string.create_store_space), MyApplication.getStringByResId(R.string.create_store_space_tip), new MessageDialog.ClickListen() {
                                    @Override
                                    public void cancelClick() {
                                        redirectActivity(MyDeviceActivity.class);
                                    }

                                    @Override
                                    public void confirmClick() {
                                        Intent intent = new Intent(getActivity(), CreateStorageActivity.class);
                                        intent.putExtra("from", "first_bind");
                                        redirectActivity(intent);
                                    }
                                }).showNow(getChildFragmentManager(), "create_space");
                            } else if (needCreate.size() > 0) {
                                new DiskNoUsedDialog(needCreate.size(), used.size(), new DiskNoUsedDialog.ClickListen() {
                                    @Override
                                    public void cancelClick() {
                                    }

                                    @Override
                                    public void confirmClick() {
                                        redirectActivity(CreateStorageActivity.class);
                                    }
                                }).showNow(getChildFragmentManager(), "");
                            }
                        }
                    }
                    // Every path through this case ends by queuing 10008, so the header and disk
                    // bar are redrawn after the disk list has been handled.
                    mHandler.sendEmptyMessage(10008);
                    break;
                case 10028:
                    // storage creation reply
                    showLoadingDialog(false);
                    // Only the exact string "operate_success" counts as success. It triggers a
                    // full refresh; any other reply shows the failure toast.
                    if ("operate_success".equals((String) msg.obj)) {
                        onRefresh();
                    } else {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }
                    // This line runs after onRefresh, which sets showLoading to true at its end.
                    // As a result, the next refresh skips the device user list request once.
                    showLoading = false;
                    break;
                case 10027:
                    // secret space state reply
                    showLoadingDialog(false);
                    try {
                        object = new JSONObject(msg.obj.toString());
                        // If the reply has no "active_status" key, the state defaults to 0. The
                        // value is passed to SecretSpaceActiveActivity as an int extra next to
                        // from="home".
                        int activeState = 0;
                        if (object.has("active_status")) {
                            activeState = object.getInt("active_status");
                        }
                        Intent intent = new Intent(getActivity(),
                                SecretSpaceActiveActivity.class);
                        intent.putExtra("from", "home");
                        intent.putExtra("state", activeState);
                        redirectActivity(intent);
                    } catch (JSONException e) {
                        LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                    }

                    break;

                case 10009:
                    // folder creation reply
                    if ("create_success".equals((String) msg.obj)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    } else if ("already_exist".equals((String) msg.obj)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals((String) msg.obj)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort((String) msg.obj);
                    }
                    break;

                case 10032:
                    // upload record list received
                    allDbData = JsonUtils.getInstance().getUploadRecordList();
                    LogUtil.showLog("upload", "==upload finish count==" + allDbData.size());
                    // Both the eye toggle and the clear button hide when the list is empty. For
                    // example, a reply with 0 records hides both and shows tvEmpty while the list
                    // is open.
                    myViewBinding.ivOpenClose.setVisibility(allDbData.size() == 0 ? View.GONE : View.VISIBLE);
                    myViewBinding.tvClearLast.setVisibility(allDbData.size() == 0 ? View.GONE : View.VISIBLE);
                    if (isOpen) {
                        myViewBinding.rvLastest.setVisibility(allDbData.size() == 0 ? View.GONE : View.VISIBLE);
                        myViewBinding.tvEmpty.setVisibility(allDbData.size() == 0 ? View.VISIBLE : View.GONE);
                        uploadListAdapter.refrsh(allDbData);
                        // The "no more" hint is made visible here when more than two sorted
                        // records are held, for example 3.
                        if (uploadListAdapter.getSortedListSize() > 2) {
                            myViewBinding.tvNoMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // While the list is collapsed, refreshLastRecord keeps the list hidden,
                        // shows the clock and hides the clear button that was just made visible.
                        refreshLastRecord();
                    }
                    break;
                case 10023:
                    // network service state received
                    showLoadingDialog(false);
                    try {
                        object = new JSONObject((String) msg.obj);
                        // An empty account means the network service is not set up, so every field
                        // is reset. Module 9 then opens NetManagerActivity instead of
                        // NetServiceActivity, because it tests this same account value.
                        if (!TextUtils.isEmpty(object.getString("account"))) {
                            MyApplication.netServiceState.setAccount(object.getString("account"));
                            MyApplication.netServiceState.setPasswd(object.getString("passwd"));
                            MyApplication.netServiceState.setSamba(object.getInt("Samba"));
                            MyApplication.netServiceState.setFtp(object.getInt("FTP"));
                            MyApplication.netServiceState.setAfp(object.getInt("AFP"));
                            MyApplication.netServiceState.setWebDav(object.getInt("WebDAV"));
                            MyApplication.netServiceState.setLocal(object.getInt("Local"));
                        } else {
                            MyApplication.netServiceState.setAccount("");
                            MyApplication.netServiceState.setPasswd("");
                            MyApplication.netServiceState.setSamba(0);
                            MyApplication.netServiceState.setFtp(0);
                            MyApplication.netServiceState.setAfp(0);
                            MyApplication.netServiceState.setWebDav(0);
                            MyApplication.netServiceState.setLocal(0);
                        }
                    } catch (JSONException e) {

                    }
                    break;
                case 10033:
                    // outside device usage state
                    MyConstants.getUserInfo().setOutsideState(msg.arg1);
                    if (msg.arg1 == 0 && MyConstants.getUserInfo().getType() == 2) {
                        ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.ban_device_for_outside));
                    } else {
                        redirectActivity(OutsideDeviceActivity.class);
                    }
                    break;
                case 10019:
                    // read message list received
                    myViewBinding.homeRefresh.setRefreshing(false);
                    // The read-message list feeds the third test in checkMsgCount, which compares
                    // the combined message count against it.
                    hasReadMsgList = JsonUtils.getInstance().getMsgStoreList();
                    checkMsgCount();
                    break;
                case 10034:
                    // some transfer task is running
                    myViewBinding.tvTaskState.setVisibility(View.VISIBLE);
                    break;
                case 10035:
                    // no transfer task is running
                    myViewBinding.tvTaskState.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private ArrayList<MessageStoreBean> hasReadMsgList;

    private boolean onHidden = false;

    @Override
    protected FragmentHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without the container, so it is not attached to a parent here.
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The handler is registered before the presenter starts and before any request is sent, so
        // early replies already reach this fragment.
        JsonUtils.getInstance().setHandler(mHandler);
        // The new instance is not stored here. homePresenter is assigned only in setPresenter, and
        // the start() call below relies on it being set by then.
        new HomePresenter(HomeFragment.this, this);
        homePresenter.start();

        // The device id and the login id are cached on MyApplication because the TCP commands
        // built below read them from there. The login id falls back to the stored user's uuid when
        // empty.
        MyApplication.currentDevID = MMKVUtil.getInstance().getString("device_id", "");
        if (TextUtils.isEmpty(MyApplication.userLoginID)) {
            MyApplication.userLoginID = MyConstants.getUserInfo().getUserUuid();
        }
        myViewBinding.homeRefresh.setColorSchemeColors(MyApplication.getColorByResId(R.color.colorPrimary));
        myViewBinding.homeRefresh.setOnRefreshListener(this);
        // The module grid has four columns, and its adapter starts with an empty list that
        // refreshHomeModules fills on every onResume.
        myViewBinding.rvModule.setLayoutManager(new GridLayoutManager(getContext(), 4));
        myViewBinding.rvModule.addItemDecoration(new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 10, false));
        ArrayList<HomeModuleBean> moduleList = new ArrayList<>();
        homeModuleAdapter = new HomeMoreModuleAdapter(getActivity(), moduleList, 0);
        homeModuleAdapter.setItemClickListener(new HomeMoreModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The case values match the type values passed to HomeModuleBean in
                // refreshHomeModules. For example, 8 is the private-space entry and 7 the "more"
                // entry. Types with no case do nothing.
                switch (pos) {
                    case 0:
                        // Type 0 opens nothing by itself. It only asks the device for the
                        // external-device state, and the 10033 reply decides whether
                        // OutsideDeviceActivity opens.
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOutSideDevOperation("get_extern", MyApplication.userLoginID, 0));
                        break;
                    case 1:
                        redirectActivity(ShareSpaceActivity.class);
                        break;
                    case 5:
                        redirectActivity(CreateStorageActivity.class);
                        break;
                    case 7:
                        Intent intent = new Intent(getActivity(), MoreModuleActivity.class);
                        intent.putExtra("module", moduleList);
                        redirectActivity(intent);
                        break;
                    case 2:
                        redirectActivity(RecycleFileActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("from", "fav");
                        startActivity(intent);
                        break;
                    case 8:
                        // The private space needs at least one created space and a remote login.
                        // Only then does the loading dialog appear and the state request go out.
                        // The 10027 reply closes the dialog and opens the activation screen.
                        if (JsonUtils.getInstance().getSpaceList().size() == 0) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.no_build_disk));
                            return;
                        }
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_enprect_limite));
                            return;
                        }
                        showLoadingDialog(true);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceState());
                        break;
                    case 9:
                        // The same account test as in the 10023 reply: an empty account means the
                        // service is not set up yet, so the management screen opens instead of the
                        // service screen.
                        if (TextUtils.isEmpty(MyApplication.netServiceState.getAccount())) {
                            redirectActivity(NetManagerActivity.class);
                        } else {
                            redirectActivity(NetServiceActivity.class);
                        }
                        break;
                    case 10:
                        redirectActivity(TechSupportActivity.class);
                        break;
                    case 4:
                        redirectActivity(DiskManagerActivity.class);
                        break;
                    case 6:
                        redirectActivity(DeviceInfoActivity.class);
                        break;
                }
            }
        });
        myViewBinding.rvModule.setAdapter(homeModuleAdapter);

        myViewBinding.rlUserInfo.setOnClickListener(this);
        myViewBinding.ivScan.setOnClickListener(this);
        myViewBinding.ivUpDown.setOnClickListener(this);
        myViewBinding.ivMsg.setOnClickListener(this);
        myViewBinding.tvTypePic.setOnClickListener(this);
        myViewBinding.tvTypeMusic.setOnClickListener(this);
        myViewBinding.tvTypeVideo.setOnClickListener(this);
        myViewBinding.tvTypeFile.setOnClickListener(this);
        myViewBinding.ivOpenClose.setOnClickListener(this);
        myViewBinding.floatingButton.setOnClickListener(this);
        myViewBinding.tvSearch.setOnClickListener(this);
        myViewBinding.rlUserInfo.setOnClickListener(this);
        myViewBinding.tvClearLast.setOnClickListener(this);

        // When no device name is stored, the literal default is shown. The same key and default
        // are used in refreshShowInfo, onHiddenChanged and the "device_nick" event.
        myViewBinding.tvDevName.setText(MMKVUtil.getInstance().getString("device_name", "N20"));
        devMsgList = new ArrayList<>();
        appMsgList = new ArrayList<>();
        // isOpen must be read before refreshLastRecord runs. At this point allDbData is still
        // null, so only the toggle icon and visibilities are set, and uploadListAdapter, created
        // by initLastUpload right after, is not touched yet.
        isOpen = MMKVUtil.getInstance().getBoolean("last_hint", true);
        refreshLastRecord();
        initLastUpload();
        // Registers the activity-result contract that parses QR scan results. The scan button
        // relies on this registration being done.
        setLocalResultCallBack();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRefresh() {
        // While offline, the websocket is set up again before the requests below go out.
        if (MyApplication.hasOffLine) {
            WebSocketUtils.getInstance().init();
        }
        if (homePresenter != null) {
            homePresenter.getUserInfo();
            if (showLoading) {
                // skipped once after the tab is shown again or after a storage creation reply
                homePresenter.getDeviceUserList();
            }
            // Disk and network service requests go out only while the tab is visible. Message
            // lists are fetched only for a remote login, never for a "local_login" session.
            if (!onHidden){
                getStoreList();
            }
            if (!MMKVUtil.getInstance().getBoolean("local_login",false)) {
                homePresenter.getAppMsgList(0);
                homePresenter.getDeviceMsgList(0);
            }
            // Asks the device for its firmware version state. The answer is handled by the 10021
            // case, which may show the update dialog.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("get",0));
        }
        showLoading = true;
        // The upload records are requested after 5000 ms on the first entry and after 100 ms
        // otherwise, and the spinner is stopped in the same run. onResume calls onRefresh before
        // it flips firstEnter, so the first resume uses the long delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatUploadRecord("get"));
                if (null != myViewBinding){
                    myViewBinding.homeRefresh.setRefreshing(false);
                }
            }
        }, MyApplication.firstEnter ? 5000 : 100);

        // A 10-second fallback stops a spinner that is still running. myViewBinding is checked
        // because the view may already be gone when this runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!onHidden) {
                    if ( null != myViewBinding && myViewBinding.homeRefresh.isRefreshing()) {
                        myViewBinding.homeRefresh.setRefreshing(false);
                    }
                }
            }
        }, 10000);
    }

    private void getStoreList() {
        // "hdd_info" is sent at once. The "get" disk request and the network service query follow
        // 500 ms later, so they always reach TcpClient after the first command.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("hdd_info"));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetServiceCmd("get_all", "", ""));
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_user_info:
                Intent intent = new Intent(getActivity(), MyDeviceActivity.class);
                intent.putExtra("from", "home");
                redirectActivity(intent);
                break;
            case R.id.iv_scan:
                // Scanning is refused in a "local_login" session, and the camera permission is
                // checked before the scanner starts.
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.local_login_limite));
                    return;
                }
                ((MainActivity) getActivity()).CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                    @Override
                    public void hasPermission(boolean state) {
                        // The scanner is started through the inherited resultLauncher, and only
                        // when the permission callback reports success.
                        if (state) {
                            Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                            resultLauncher.launch(intent);
                        }
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.iv_up_down:
                redirectActivity(TaskListActivity.class);
                break;
            case R.id.iv_msg:
                redirectActivity(MessageNotifyActivity.class);
                break;
            case R.id.tv_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", "home");
                redirectActivity(intent);
                break;
            case R.id.iv_open_close:
                // Toggling saves the new state at once, so the next onMyCreateView opens the list
                // the same way.
                isOpen = !isOpen;
                MMKVUtil.getInstance().putBoolean("last_hint", isOpen);
                refreshLastRecord();
                break;
            case R.id.tv_clear_last:
                new MessageDialog(getStringByRes(R.string.latest_clear_tip), "", new MessageDialog.ClickListen() {
                    @Override
                    public void cancelClick() {

                    }

                    @Override
                    public void confirmClick() {
                        showLoadingDialog(true);
                        // Confirming asks the device to clear the records. The loading dialog
                        // shown here is also closed by onPause.
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatUploadRecord("clean"));
                    }
                }).showNow(getChildFragmentManager(), "");
                break;
            case R.id.floating_button:
                // The first tap after onResume pulls the half-hidden button fully in. The
                // add-upload dialog opens on every tap.
                if (!onFloatingButtonShow) {
                    moveFloatingButton(false);
                }
                new AddUploadDialog(new AddUploadDialog.DialogListen() {
                    @Override
                    public void onItemClick(int dirName) {
                        // With no storage space, no picker opens and only a toast is shown.
                        if (MyApplication.getAllStoreList().size() == 0) {
                            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.no_storage));
                            return;
                        }
                        // Marks the home screen as the source of the upload before the picker
                        // opens.
                        MyApplication.uploadDirPath = "home";
                        currentFileOperationId = dirName;
                        // Items 2 (documents), 3 (audio) and 4 (files) browse shared storage with
                        // LFilePicker, so they need the storage permission first. The picked item
                        // is kept in currentFileOperationId for the retry after the settings
                        // screen.
                        if (dirName == 2 || dirName == 3 || dirName == 4) {
                            requestPermission(dirName);

                        } else {
                            doFileOperation(dirName);
                        }
                    }
                }).showNow(getParentFragmentManager(), "");
                break;
            case R.id.tv_type_pic:
                // The "type" extra uses these codes: 3 for pictures, 2 for music, 1 for video and
                // 4 for other files.
                goToFileTypeList(3);
                break;
            case R.id.tv_type_music:
                goToFileTypeList(2);
                break;
            case R.id.tv_type_video:
                goToFileTypeList(1);
                break;
            case R.id.tv_type_file:
                goToFileTypeList(4);
                break;
        }
    }

    public void requestPermission(int index) {
        // On Android 11 (R) and later, browsing shared storage needs the all-files-access special
        // permission, which can only be granted in the system settings screen. Earlier versions
        // use the runtime read and write permissions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        // The settings screen returns to onActivityResult with this request code.
                        // There, the remembered picker is reopened only if access was granted.
                        startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS);
                    }
                }, MyApplication.getStringByResId(R.string.request_storage_permission_title), MyApplication.getStringByResId(R.string.request_storage_permission_content)).showNow(getParentFragmentManager(), "");
            } else {
                doFileOperation(index);
            }
        } else {
            ((MainActivity) getActivity()).CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                @Override
                public void hasPermission(boolean state) {
                    LogUtil.e("ddddddddd", "已获取所有权限==" + state);
                    // Below R, the picker opens whether the callback reports true or false. The
                    // state is only logged.
                    doFileOperation(index);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Maps the add-upload item to an action: 0 opens photos (up to 50), 1 videos (up to 30), 2
     * documents (up to 50), 3 audio, 4 any files in multi-select mode, and 5 a folder dialog.
     * Items 0 and 1 upload their selection directly through doUpload.
     */
    private void doFileOperation(int index) {
        switch (index) {
            case 0:
                // The FileProvider authority must match the provider declared for the app, or the
                // camera capture inside the album cannot share its file.
                EasyPhotos.createAlbum(getActivity(), true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                        .setCount(50)
                        .setPuzzleMenu(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                LogUtil.showLog("local", "==select photos size==" + photos.size());
                                doUpload(photos);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                break;
            case 1:
                EasyPhotos.createAlbum(getActivity(), true, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                        .setCount(30)
                        .setCleanMenu(false)
                        .setPuzzleMenu(false)
                        .filter("video")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                doUpload(photos);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 2:
                // Lists only files whose names end in the given extensions, starting from the
                // external storage root.
                new LFilePicker()
                        .withActivity(getActivity())
                        .withRequestCode(DOC_PICKER_REQUEST)
                        .withMaxNum(50)
                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .withFileFilter(new String[]{".txt", ".docx", ".doc", ".ppt", ".pptx", ".pdf", ".xls", ".xlsx"})
                        .start();
                break;
            case 3:
                new LFilePicker()
                        .withActivity(getActivity())
                        .withRequestCode(AUDIO_PICKER_REQUEST)
                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .withFileFilter(new String[]{".mp3", ".flac", ".ogg", ".wav", ".aac", ".wma", ".amr"})
                        .start();
                break;
            case 4:
                // No extension filter and no max count is set, so any file type can be picked.
                new LFilePicker()
                        .withActivity(getActivity())
                        .withRequestCode(FILE_PICKER_REQUEST_CODE)
                        .withStartPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .withMutilyMode(true)
                        .start();
                break;
            case 5:
                new CreateDirDialog(new CreateDirDialog.DialogListen() {
                    @Override
                    public void onItemClick(String dirName) {

                    }
                }).showNow(getParentFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the all-files-access request is handled here. If access is still missing, a toast
        // explains it. Otherwise a "permission" event is posted 500 ms later, and onEvent turns it
        // into doFileOperation(currentFileOperationId). The event reaches onEvent only if EventBus
        // registration from onResume or onHiddenChanged is in place by then.
        if (requestCode == REQUEST_MANAGE_FILES_ACCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Toast.makeText(getContext(), MyApplication.getStringByResId(R.string.file_access_permission_tip), Toast.LENGTH_SHORT).show();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PhoneStateEvent("permission", String.valueOf(requestCode)));
                    }
                }, 500);
            }
        }
    }

    private void goToFileTypeList(int type) {
        // The list screen receives the type code together with the store id currently selected on
        // MyApplication.
        Intent intent = new Intent(getActivity(), FileTypeListActivity.class);
        intent.putExtra("from", "home");
        intent.putExtra("type", type);
        intent.putExtra("currentStoreId", MyApplication.currentStoreId);
        startActivity(intent);
    }

    private void refreshLastRecord() {
        // When the list is open, it is shown and the clock hidden. With an empty record list, the
        // toggle also hides and tvEmpty appears. When closed, the toggle always shows the
        // closed-eye icon, and the list, empty text and clear button are hidden.
        if (isOpen) {
            myViewBinding.ivOpenClose.setImageResource(R.mipmap.icon_eye_open);
            myViewBinding.rvLastest.setVisibility(View.VISIBLE);
            myViewBinding.tvClock.setVisibility(View.GONE);
            if (null != allDbData) {
                uploadListAdapter.refrsh(allDbData);
                if (allDbData.size() == 0) {
                    myViewBinding.ivOpenClose.setVisibility(View.GONE);
                    myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    myViewBinding.tvClearLast.setVisibility(View.VISIBLE);
                }
            }
        } else {
            myViewBinding.ivOpenClose.setVisibility(View.VISIBLE);
            myViewBinding.ivOpenClose.setImageResource(R.mipmap.icon_eye_close);
            myViewBinding.rvLastest.setVisibility(View.GONE);
            myViewBinding.tvEmpty.setVisibility(View.GONE);
            myViewBinding.tvClock.setVisibility(View.VISIBLE);
            myViewBinding.tvClearLast.setVisibility(View.GONE);
        }
    }

    private void initLastUpload() {
        ArrayList<FileBean> list = new ArrayList<>();
        uploadListAdapter = new LastUploadRecordAdapter(getContext(), list);
        myViewBinding.rvLastest.setLayoutManager(new LinearLayoutManager(getContext()));
        uploadListAdapter.setOnItemClickListener(new LastUploadRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FileBean fileBean) {
                // The suffix is everything from the last dot, in lower case. For example,
                // "Report.PDF" gives ".pdf", and a name without a dot gives an empty suffix.
                String suffix = fileBean.getName().contains(".") ? fileBean.getName().substring(fileBean.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT) : "";
                // Only audio opens the player, and "doc" and "txt" open the previewer. A tap on
                // any other type does nothing.
                switch (FileUtil.getMIMEType(suffix)) {
                    case "audio":
                        Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
                        intent.putExtra("from", "last_record");
                        intent.putExtra("file", fileBean);
                        startActivity(intent);
                        break;
                    case "doc":
                    case "txt":
                        intent = new Intent(getActivity(), DocPreviewActivity.class);
                        intent.putExtra("from", "last_record");
                        intent.putExtra("file", fileBean);
                        startActivity(intent);
                        break;
                }

            }
        });
        myViewBinding.rvLastest.setAdapter(uploadListAdapter);
    }

    private void setLocalResultCallBack() {
        // createIntent casts its input to Intent, so this launcher must always be given an Intent.
        redirectActivityForResult(new ActivityResultContract() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Object o) {
                return (Intent) o;

            }

            @Override
            public Object parseResult(int i, @Nullable Intent intent) {
                //处理扫码结果
                if (intent != null) {
                    String result = intent.getStringExtra("qr_scan_result");
                    LogUtil.showLog("local", "==resultCode==" + i + "==" + result);
                    parseScanResult(result);
                }
                return intent;
            }
        }, new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                LogUtil.showLog("locla", "==onResult==" + o);
            }
        });
    }

    private void parseScanResult(String result) {
        // A valid code has at least five parts around the separator token: [0] device id, [1]
        // invite code, [2] device name, [3] p2p id and [4] creation time in milliseconds.
        if (null != result && result.contains("##voocool##")) {
            String[] split = result.split("##voocool##");
            //判断二维码上的时间是否在5分钟内
            if (split.length < 5) {
                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.invite_code_error));
                return;
            }
            long createTime = Long.valueOf(split[4]).longValue();
            // Codes older than five minutes (300000 ms) are rejected. For example, a code created
            // at time t and scanned at t+301000 ms gets the timeout toast.
            if (System.currentTimeMillis() - createTime > 5 * 60 * 1000) {
                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.invite_code_time_out));
                return;
            }

            new MessageDialog(MyApplication.getStringByResId(R.string.device_bind_title), getString(R.string.device_bind_by_code_tip, split[2]), new MessageDialog.ClickListen() {
                @Override
                public void cancelClick() {

                }

                @Override
                public void confirmClick() {
                    String code = split[1];
                    // The device identity is saved before the invite code is checked. The
                    // presenter's check then decides whether binding goes ahead, and bindSuccess
                    // finishes it.
                    MMKVUtil.getInstance().putString("device_id", split[0]);
                    MMKVUtil.getInstance().putString("device_nick", split[2]);
                    MMKVUtil.getInstance().putString("device_name", split[2]);
                    MMKVUtil.getInstance().putString("p2p_id", split[3]);
                    LogUtil.showLog("scan", "==code==" + code);

                    homePresenter.checkInviteCodeState(code);
                }
            }).showNow(getChildFragmentManager(), "");
        } else if (null != result && result.startsWith("pc####-")) {
            //登录PC
            new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                @Override
                public void onConfirmClick() {
                    homePresenter.login2PC(result);
                }
            }, MyApplication.getStringByResId(R.string.login_pc_title), MyApplication.getStringByResId(R.string.login_pc_tip)).showNow(getChildFragmentManager(), "");
        } else if (null != result && !result.contains("##voocool##")) {
            ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.invite_code_error));
        }
    }


    private void refreshHomeModules() {
        // The stored "home_module" JSON holds a "list" of objects with name, resId, index and
        // type. Without it, the built-in set of eight entries is used.
        String jsonStr = MMKVUtil.getInstance().getString("home_module", "");
        ArrayList<HomeModuleBean> moduleList = new ArrayList<>();

        if (TextUtils.isEmpty(jsonStr)) {
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_outside), R.mipmap.module_outside, 0, 0));
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_share_space), R.mipmap.module_share, 1, 1));
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_private), R.mipmap.module_jiami, 0, 8));
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_net_namager), R.mipmap.module_net, 1, 9));

            moduleList.add(new HomeModuleBean(getString(R.string.home_module_fav), R.mipmap.module_fav, 3, 3));
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_storage_space), R.mipmap.module_storage, 5, 5));
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_recycle), R.mipmap.module_recycle, 2, 2));
            moduleList.add(new HomeModuleBean(getString(R.string.home_module_more), R.mipmap.module_more, 7, 7));
        } else {
            try {
                JSONObject object = new JSONObject(jsonStr);
                JSONArray jsonArray = object.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    moduleList.add(new HomeModuleBean(jsonObject.getString("name"), jsonObject.getInt("resId"), jsonObject.getInt("index"), jsonObject.getInt("type")));
                }
                // The "more" entry is always added last, so the user can always reach
                // MoreModuleActivity. If parsing fails midway, the entries read so far are still
                // shown, but without "more".
                moduleList.add(new HomeModuleBean(getString(R.string.home_module_more), R.mipmap.module_more, 7, 7));
            } catch (JSONException e) {
                LogUtil.showLog("chw", "==get home modules error=" + e.toString());
            }
        }
        homeModuleAdapter.refresh(moduleList);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.showLog("chw", "==home resume==");
        // Registration is checked first because onResume runs many times, and EventBus does not
        // allow registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        moveFloatingButton(true);
        checkTaskList();
        // The handler and the status bar color are claimed only when the home tab is the current
        // tab, so another tab keeps its own handler.
        if (MyApplication.currentMainTabIndex == 0) {
            JsonUtils.getInstance().setHandler(mHandler);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#E1E8F7"));
        }
        refreshHomeModules();
        refreshShowInfo();
        LogUtil.showLog("chw", "==home onResume=firstEnter=" + MyApplication.firstEnter);
        onRefresh();
        // On the first entry, the loading dialog is shown only if the app has run before, because
        // "first_run" reads true on a fresh install. firstEnter is then cleared, so this block
        // runs once per process.
        if (MyApplication.firstEnter) {
            if (!MMKVUtil.getInstance().getBoolean("first_run", true)) {
                showLoadingDialog(true);
            }
            MMKVUtil.getInstance().putBoolean("first_run", false);
            showLoading = true;
            MyApplication.firstEnter = !MyApplication.firstEnter;
        }
        // On every resume, the device is told to leave the secret space.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceCmd("exit", "", ""));

    }

    private void refreshShowInfo() {
        // A reply can arrive after the fragment has been detached. Without a context, getString
        // would fail, so nothing is redrawn.
        if (null == getContext()) {
            return;
        }
        LogUtil.showLog("chw", "==refreshShowInfo==hasOffline==" + MyApplication.hasOffLine);
        myViewBinding.tvDevName.setText(MMKVUtil.getInstance().getString("device_name", "N20"));
        // The header reads as the user name, " | ", the host or shared role text, and a
        // local-login marker when "local_login" is set.
        myViewBinding.tvUserNameRole.setText(MyConstants.getUserInfo().getUserName() + " | " + (MyConstants.getUserInfo().getType() == 1 ? getStringByRes(R.string.role_host) : getStringByRes(R.string.role_share)) + (MMKVUtil.getInstance().getBoolean("local_login", false) ? " " + getString(R.string.local_login_state) : ""));
        if (MyApplication.hasOffLine) {
            myViewBinding.tvOnline.setText(getString(R.string.offline));
            myViewBinding.tvOnline.setBackgroundResource(R.drawable.bg_gray_radius_15);
        } else {
            myViewBinding.tvOnline.setText(getString(R.string.online));
            myViewBinding.tvOnline.setBackgroundResource(R.drawable.bg_green_radius_15);
        }
        // Message lists are requested on every redraw, including local-login sessions, which
        // onRefresh skips.
        homePresenter.getAppMsgList(0);
        homePresenter.getDeviceMsgList(0);
        setDiskInfo();
    }

    private void setDiskInfo() {
        float fontSize = getResources().getConfiguration().fontScale;
        LogUtil.showLog("chw", "===getsystem font size==" + fontSize);
        // When the system font scale is above 1, the disk size text gets a fixed size, so large
        // fonts do not overflow the bar.
        if (fontSize > 1) {
            myViewBinding.tvDiskSize.setTextSize(ScreenUtils.dip2px(getContext(), 2));
        }
        // One store is shown as is. Two stores are summed into a temporary StoreBean: for example,
        // totals of 100 and 200 give 300, and StoreBean formats the text and progress. With three
        // or more stores, the bar and text are left unchanged.
        if (MyApplication.storeList.size() > 0) {
            StoreBean storeBean = MyApplication.storeList.get(0);
            if (storeBean == null) {
                return;
            }
            if (MyApplication.storeList.size() == 1) {
                myViewBinding.seekbarDisk.setProgress(storeBean.getUsedProcess());
                myViewBinding.tvDiskSize.setText(storeBean.getUsedSzie() + "/" + storeBean.getTotalSize());
            } else if (MyApplication.storeList.size() == 2) {
                StoreBean storeBean1 = new StoreBean();
                storeBean1.setTotalSize(MyApplication.storeList.get(0).getTotal() + MyApplication.storeList.get(1).getTotal());
                storeBean1.setUsedSzie(MyApplication.storeList.get(0).getUsed() + MyApplication.storeList.get(1).getUsed());
                myViewBinding.seekbarDisk.setProgress(storeBean1.getUsedProcess());
                myViewBinding.tvDiskSize.setText(storeBean1.getUsedSzie() + "/" + storeBean1.getTotalSize());
            }
            myViewBinding.seekbarDisk.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog is closed when the tab pauses, so it does not stay up after leaving
        // while a reply is still pending.
        showLoadingDialog(false);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // The presenter is cast to HomePresenter, so passing any other HomeContract.Presenter
        // throws ClassCastException.
        this.homePresenter = (HomePresenter) presenter;
    }

    @Override
    public void getUserInfoFinish(UserInfoBean userInfoBean) {
        // The stored role is 2 (shared) but the server now reports a host (type 1), so the user is
        // prompted to log in again with the new role.
        if (MMKVUtil.getInstance().getInt("role", 1) == 2 && userInfoBean.getType() == 1) {
            new MessageDialog(getStringByRes(R.string.role_chage_title), getStringByRes(R.string.role_chage_tip), true, new MessageDialog.ClickListen() {
                @Override
                public void cancelClick() {

                }

                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putInt("role", 1);
                    relogin();
                }
            }).showNow(getChildFragmentManager(), "switch_host");

        }
        // A device login state of 2 means the link is banned. The dialog's confirm button logs the
        // user out.
        if (userInfoBean.getDeviceLoginState() == 2) {
            new MessageDialog(getString(R.string.ban_user_link), "", new MessageDialog.ClickListen() {
                @Override
                public void cancelClick() {

                }

                @Override
                public void confirmClick() {
                    relogin();
                }
            }).showNow(getChildFragmentManager(), "ban_login");
        }
        // The new role is saved only after the checks above, so those checks compared against the
        // previous value.
        MMKVUtil.getInstance().putInt("role", userInfoBean.getType());
        MyApplication.userLoginID = userInfoBean.getUserUuid();
        refreshShowInfo();
        EventBus.getDefault().post(new PhoneStateEvent("user_avatar", MyConstants.getUserInfo().getAvatar()));
    }

    private void relogin() {
        // Clears the token and every stored login and device key, opens LoginActivity and finishes
        // the host activity, so the back button cannot return to the home screen.
        MyConstants.token = "";
        MMKVUtil.getInstance().putString("User_Info_Key", "");
        MyConstants.loginOut();
        MMKVUtil.getInstance().putString("login_user", "");
        MMKVUtil.getInstance().putString("Token_KEY", "");
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
        MMKVUtil.getInstance().putString("device_id", "");
        MMKVUtil.getInstance().putString("device_nick", "");
        MMKVUtil.getInstance().putString("p2p_id", "");
        MMKVUtil.getInstance().putBoolean("hasbind", false);
        redirectActivity(LoginActivity.class);
        getActivity().finish();
    }

    private void checkMsgCount() {
        // The badge shows when either list is longer than its stored read count, or when both
        // lists together exceed the read list. For example, 5 device messages with a read count of
        // 3 show the badge.
        int devMsgReadCount = MMKVUtil.getInstance().getInt("dev_msg_read", 0);
        int appMsgReadCount = MMKVUtil.getInstance().getInt("app_msg_read", 0);
        LogUtil.showLog("msg", "==local devcount=" + devMsgReadCount + "==appcount=" + appMsgReadCount);
        //1.未读消息列表>本地同步条数
        if ((devMsgList != null && devMsgList.size() > devMsgReadCount) || (appMsgList != null && appMsgList.size() > appMsgReadCount) || ((devMsgList != null && appMsgList != null && hasReadMsgList != null) && (devMsgList.size() + appMsgList.size() > hasReadMsgList.size()))) {
            myViewBinding.tvMsgCount.setVisibility(View.VISIBLE);
        } else {
            myViewBinding.tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindSuccess() {
        // After binding, the role is stored as 0 and the app moves to OnlinkActivity, finishing
        // the current activity.
        MMKVUtil.getInstance().putBoolean("hasbind", true);
        MMKVUtil.getInstance().putInt("role", 0);
        redirectActivity(OnlinkActivity.class);
        getActivity().finish();
    }

    @Override
    public void getDeviceMsgList(ArrayList<MessageBean> list) {
        // The list contents are replaced rather than appended, so repeated fetches never
        // double-count messages in checkMsgCount.
        devMsgList.clear();
        devMsgList.addAll(list);
        checkMsgCount();
    }

    @Override
    public void getAppMsgList(ArrayList<MessageBean> list) {
        appMsgList.clear();
        appMsgList.addAll(list);
        checkMsgCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.showLog("chw", "===home onhidden==" + hidden);
        // Hiding the tab does not unregister from EventBus. Events still arrive while hidden, and
        // only onDestroy unregisters.
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        if (!hidden && getActivity() != null && MyApplication.currentMainTabIndex == 0) {
            JsonUtils.getInstance().setHandler(mHandler);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#E1E8F7"));
            if (null != myViewBinding && null != myViewBinding.tvDevName) {
                myViewBinding.tvDevName.setText(MMKVUtil.getInstance().getString("device_name", "N20"));
                // Showing the tab again sets showLoading to false, so the next onRefresh skips the
                // device user list request once.
                showLoading = false;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration made in onResume or onHiddenChanged is kept through onPause and released
        // only here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        String type = event.getEventType();
        LogUtil.showLog("chw", "==eventType==" + type);
        switch (type) {
            case "permission":
                // Reopens the picker the user chose before going to the settings screen, as posted
                // by onActivityResult.
                doFileOperation(currentFileOperationId);
                break;
            case "device_nick":
                if (null != myViewBinding) {
                    myViewBinding.tvDevName.setText(MMKVUtil.getInstance().getString("device_name", "N20"));
                }
                break;
            case "off_line":
                myViewBinding.tvOnline.setText(getString(R.string.offline));
                myViewBinding.tvOnline.setBackgroundResource(R.drawable.bg_gray_radius_15);
                break;
            case "refresh_device_user":
                //刷新了用户列表
                if (null != homePresenter) {
                    homePresenter.getDeviceUserList();
                }
                break;
            case "refresh_user_info":
                //刷新了用户信息
                if (null != homePresenter) {
                    homePresenter.getUserInfo();
                }
                break;
            case "new_link":
                // For a local login, a new link or a reconnect redraws the header. A reconnect
                // also fetches the user info and the disk list again.
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    refreshShowInfo();
                }
                break;
            case "reconnect":
                if (null != homePresenter) {
                    homePresenter.getUserInfo();
                }
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    refreshShowInfo();
                }
                getStoreList();
                break;
        }
    }

    private void moveFloatingButton(boolean isOut) {
        // isOut true puts the right margin at -30dp, so part of the button hangs off the edge.
        // false puts it at 20dp, fully on screen.
        onFloatingButtonShow = !isOut;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) myViewBinding.floatingButton.getLayoutParams();
        params.rightMargin = isOut ? ScreenUtils.dip2px(getContext(), -30) : ScreenUtils.dip2px(getContext(), 20);
        myViewBinding.floatingButton.setLayoutParams(params);
    }

    private void checkTaskList() {
        // The upload and download databases are read on a worker thread. The outcome goes back to
        // mHandler as 10034 or 10035 because views may only be changed on the main thread.
        // MyApplication.taskOnProgress is also set here for other code to read.
        new Thread() {
            public void run() {
                super.run();
                List<UploadFile> allList = UploadManger.getInstance(getContext()).getAllDbData();
                ArrayList<UploadFile> onProgressList = new ArrayList<>();
                List<DownloadData> allDownloadList = DownloadManger.getInstance(getContext()).getAllDbData();
                ArrayList<DownloadData> onProgressDownloadList = new ArrayList<>();
                // statuses 4096..4099 and 4105 count as running
                for (DownloadData downloadData : allDownloadList) {
                    if ((downloadData.getStatus() >= 4096 && downloadData.getStatus() <= 4099) || downloadData.getStatus() == 4105) {
                        onProgressDownloadList.add(downloadData);
                    }
                }
                for (UploadFile uploadFile : allList) {
                    if ((uploadFile.getStatus() >= 4096 && uploadFile.getStatus() <= 4099) || uploadFile.getStatus() == 4105) {
                        onProgressList.add(uploadFile);
                    }
                }
                LogUtil.showLog("home", "==onProgressList==" + onProgressDownloadList.size() + "==upProgressList==" + onProgressList.size());
                // Any running task in either list counts. For example, 0 downloads and 1 upload
                // still send 10034.
                if (onProgressDownloadList.size() > 0 || onProgressList.size() > 0) {
                    mHandler.sendEmptyMessage(10034);
                    MyApplication.taskOnProgress = true;
                } else {
                    mHandler.sendEmptyMessage(10035);
                    MyApplication.taskOnProgress = false;
                }
            }
        }.start();
    }
}
