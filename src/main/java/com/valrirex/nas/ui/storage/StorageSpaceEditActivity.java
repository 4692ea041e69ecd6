/*
 * Shows one storage space and lets the user rename it, delete it, take a disk out of it or add an
 * unused disk, mostly by sending commands through the shared TcpClient. Replies arrive
 * asynchronously: JsonUtils is given mHandler and posts results to it under numeric what codes,
 * and each branch there turns the outcome into toasts and view changes. Deleting the whole space
 * is gated by an SMS code that UserPresenter checks, and its getCodeFinish callback sends the
 * delete. After a disk is added, a polling loop asks for space status every two seconds until
 * resync_status reads -1.
 */
package com.valrirex.nas.ui.storage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityStorageSpaceEditBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.device.EditDeviceNickActivity;
import com.valrirex.nas.ui.main.backup.DatabaseUtils;
import com.valrirex.nas.ui.main.user.NeedMessageCodeDialog;
import com.valrirex.nas.ui.main.user.UserContract;
import com.valrirex.nas.ui.main.user.UserPresenter;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.upload.UploadManger;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.litepal.LitePal;

/**
 * Implements UserContract.View so UserPresenter can report back through setPresenter and
 * getCodeFinish.
 */
public class StorageSpaceEditActivity extends BaseActivity<ActivityStorageSpaceEditBinding> implements UserContract.View {

    /**
     * Assigned only in setPresenter, which the UserPresenter constructor triggers.
     */
    private UserPresenter userPresenter;
    /**
     * The space being edited, from the "space" extra. It is passed on to the rename, detail and
     * add-disk screens, and its nick is updated in place after a rename.
     */
    private StorageSpaceBean hddBean;
    private MessageDialog createDialog;
    private NeedMessageCodeDialog messageCodeDialog;
    /**
     * From the "unused" extra. Null means there is no free disk, and the add button then only
     * shows a toast.
     */
    private HddBean unUsedHdd;
    private int delIndex = 1;//磁盘1删除为1 磁盘2删除为2
    /**
     * Starts at -1 and is set to 0 when a disk is added. The 10022 branch then overwrites it, and
     * the polling loop stops once it is back to -1.
     */
    private int resync_status = -1;

    @Override
    public ActivityStorageSpaceEditBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityStorageSpaceEditBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // hddBean must be present because getNick is called on it right away. unUsedHdd may be
        // null.
        hddBean = (StorageSpaceBean) getIntent().getSerializableExtra("space");
        unUsedHdd = (HddBean) getIntent().getSerializableExtra("unused");
        initToolBar("", hddBean.getNick());
        // the presenter registers itself through setPresenter
        new UserPresenter(this, this);
        // This only works because the constructor on the line above already called setPresenter.
        // Otherwise userPresenter would still be null here.
        userPresenter.start();
        // Replies to the commands sent from this screen come back through this handler, so it is
        // registered before the first send.
        JsonUtils.getInstance().setHandler(mHandler);
        // If the space opens in a syncing state, a single status request is sent and its reply is
        // shown by the 10022 branch. No polling loop is started from here.
        if (hddBean.getResync_status() == 11 || hddBean.getRebuild_status() != -1) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
            myViewBinding.tvSpaceState.setTextColor(getResources().getColor(R.color.blue_std));
            myViewBinding.tvSpaceState.setText(getString(R.string.raid_on_sync));
        }

    }


    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null); // the sync checks end with the screen
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Rename goes through the launcher. EditDeviceNickActivity answers with result code
            // 8810 and a "nick" extra.
            case R.id.tv_space_name:
                Intent intent = new Intent(this, EditDeviceNickActivity.class);
                intent.putExtra("from", "space");
                intent.putExtra("nick", hddBean.getNick());
                intent.putExtra("space", hddBean);
                intentActivityResultLauncher.launch(intent);
                break;
            case R.id.tv_space_del:
                String s = getResources().getString(R.string.remove_space_tip, hddBean.getNick());
                // The dialog has two actions. The edit-view listener below requests the SMS code,
                // and confirm sends the typed code for checking.
                messageCodeDialog = new NeedMessageCodeDialog(getStringByResId(R.string.remove_space_title), s, new NeedMessageCodeDialog.ClickListen() {
                    @Override
                    public void cancelClick() {
                        messageCodeDialog.dismiss();
                    }

                    @Override
                    public void confirmClick() {
                        String msgCode = messageCodeDialog.getMsgCode();
                        // Only a code of exactly six characters is checked. For example, "12345"
                        // is rejected with a toast and no request is made.
                        if (TextUtils.isEmpty(msgCode) || msgCode.length() != 6) {
                            ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                            return;
                        }
                        // The server checks the code for the path it was sent for; getCodeFinish deletes.
                        userPresenter.checkSMSCode(MyConstants.getUserInfo().getPhone(), msgCode, "");
                    }
                });
                // Sends the verification code to the logged-in user's phone. On success,
                // getSMSCode starts the dialog's countdown.
                messageCodeDialog.setClickListenForEditView(new NeedMessageCodeDialog.ClickListenForEditView() {
                    @Override
                    public void confirmClick() {
                        String phone = MyConstants.getUserInfo().getPhone();
                        getSMSCode(phone);
                    }
                });
                messageCodeDialog.showNow(getSupportFragmentManager(), "delete_space");
                break;
            case R.id.tv_space_size:
                Intent intent2 = new Intent(this, StorageSpaceDetailActivity.class);
                intent2.putExtra("space", hddBean);
                redirectActivity(intent2);
                break;
            // Both remove icons share this dialog, and the clicked view's id chooses the disk
            // inside confirmClick.
            case R.id.iv_close_disk_1:
            case R.id.iv_close_disk_2:
                createDialog = new MessageDialog(getString(R.string.space_remove_disk_title), getString(R.string.space_remove_disk_tip),
                        true, getString(R.string.space_remove_confirm_text), new MessageDialog.ClickListenForEditView() {
                    @Override
                    public void cancelClick() {
                        createDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(String msg) {
                        // The typed text must equal the space_remove_hint string exactly. Any
                        // other text leaves the dialog open and shows an error toast.
                        if (msg.equals(getString(R.string.space_remove_hint))) {
                            createDialog.dismiss();
                            showLoadingDialog(true);
                            if (view.getId() == R.id.iv_close_disk_1) {
                                // delIndex is set before sending so the 10013 reply branch knows
                                // which disk frame to hide.
                                delIndex = 1;
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditSpaceCmd("raid_remove", hddBean.getDev(), hddBean.getDisk1()));
                            } else {
                                delIndex = 2;
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditSpaceCmd("raid_remove", hddBean.getDev(), hddBean.getDisk2()));
                            }
                        } else {
                            ToastUtil.showToastShort(getString(R.string.create_store_space_verify_error));
                        }
                    }
                });
                createDialog.showNow(getSupportFragmentManager(), "remove_disk");
                break;
            case R.id.tv_space_add:
                if (unUsedHdd == null) {
                    ToastUtil.showToastShort(getString(R.string.disk_all_used));
                    return;
                }
                Intent i = new Intent(this, StorageSpaceAddDiskActivity.class);
                i.putExtra("space", hddBean);
                i.putExtra("unused", unUsedHdd);
                intentActivityResultLauncher.launch(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCodeFinish(String code) {
        // A "failed" result sends nothing. Any other value triggers the delete, and the value
        // itself is not used further.
        if ("failed".equals(code)) {
            return;
        }
        showLoadingDialog(true);
        // The delete targets the whole space by dev with an empty disk argument. The reply is
        // handled in the 10008 branch.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditSpaceCmd("del", hddBean.getDev(), ""));
    }

    @Override
    public void getSMScode() {

    }

    /**
     * Reads hddBean, so it relies on the "space" extra having been loaded first.
     */
    @Override
    public void initView() {
        myViewBinding.tvSpaceName.setText(hddBean.getNick());
        myViewBinding.tvSpaceSize.setText(hddBean.getTotalSize());
        // A space counts as single when raid_flag is 0 or disk2 is empty. For example, raid_flag 1
        // with disk2 "" is still single: the second disk frame and the disk-1 remove icon are
        // hidden, and the add button and star_1 are shown.
        boolean single = hddBean.getRaid_flag() == 0;
        if (!single) {
            if (TextUtils.isEmpty(hddBean.getDisk2())) {
                single = true;
            }
        }

        myViewBinding.tvSpaceMode.setText(getStringByResId(single ? R.string.storage_mode_single : R.string.storage_mode_backup));

        myViewBinding.flDiskUsed2.setVisibility(single ? View.GONE : View.VISIBLE);
        myViewBinding.ivCloseDisk1.setVisibility(single ? View.GONE : View.VISIBLE);
        myViewBinding.tvSpaceAdd.setVisibility(single ? View.VISIBLE : View.GONE);

        myViewBinding.tvSpaceModeTip.setText(getString(single ? R.string.single_mode_tip : R.string.backup_mode_tip));

        myViewBinding.tvIndex1.setText(getString(R.string.create_storage_disk_index, hddBean.getDisk1Index()));
        // Both disk rows show the space's total size, not a per-disk value.
        myViewBinding.tvSize1.setText(hddBean.getTotalSize());

        myViewBinding.tvIndex2.setText(getString(R.string.create_storage_disk_index, hddBean.getDisk2Index()));
        myViewBinding.tvSize2.setText(hddBean.getTotalSize());

        myViewBinding.ivSpaceSafeStar.setImageResource(single ? R.mipmap.star_1 : R.mipmap.star_3);

        // User type 2 gets a read-only screen. The edit controls are hidden and no click listeners
        // are attached, so onClick never runs for these views, including the size row.
        if (MyConstants.getUserInfo().getType() == 2) {
            SetTextViewDrawable.setRightView(myViewBinding.tvSpaceName, R.mipmap.touming);
            myViewBinding.tvSpaceDel.setVisibility(View.GONE);
            myViewBinding.ivCloseDisk1.setVisibility(View.GONE);
            myViewBinding.ivCloseDisk2.setVisibility(View.GONE);
            myViewBinding.tvSpaceAdd.setVisibility(View.GONE);
        } else {
            myViewBinding.tvSpaceName.setOnClickListener(this);
            myViewBinding.tvSpaceDel.setOnClickListener(this);
            myViewBinding.tvSpaceSize.setOnClickListener(this);
            myViewBinding.tvSpaceAdd.setOnClickListener(this);
            myViewBinding.ivCloseDisk1.setOnClickListener(this);
            myViewBinding.ivCloseDisk2.setOnClickListener(this);
        }
    }

    @Override
    public void deleteOrSwitchSuccess(String msg) {

    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        userPresenter = (UserPresenter) presenter;
    }


    /**
     * Bound to the main looper, so every branch can update views and dialogs directly, whichever
     * thread posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On operate_success, the code refreshes hdd info, clears the local photo
                // database, may stop auto backup, may clear transfer records, and closes the
                // screen. Any failure keeps the screen open.
                case 10008:
                    showLoadingDialog(false);
                    String m = (String) msg.obj;
                    if ("operate_success".equals(m)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("hdd_info"));
                        DatabaseUtils.getInstance(StorageSpaceEditActivity.this).deleteAllLocalPhoto();
                        // Auto backup stops when the stored backup disk index for this login
                        // equals the "index" extra. Both default to 0, so if neither was ever set,
                        // 0 == 0 matches and backup is stopped.
                        if (MMKVUtil.getInstance().getInt("backup_disk_index_" + MyApplication.userLoginID, 0) == getIntent().getIntExtra("index", 0)) {
                            MyApplication.forceStopAutoBackup = true;
                            UploadManger.getInstance(StorageSpaceEditActivity.this).pauseAllBackUp();
                            MMKVUtil.getInstance().putBoolean("auto_backup", false);
                        }
                        // Upload and download records are wiped only when storeList has exactly
                        // one entry.
                        if (MyApplication.storeList.size() == 1) {
                            LitePal.deleteAll(UploadFile.class);
                            LitePal.deleteAll(DownloadData.class);
                        }
                        finish();
                    } else if ("operate_fail".equals(m)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(m);
                    }
                    break;
                case 10013:
                    showLoadingDialog(false);
                    String msg2 = (String) msg.obj;
                    if ("operate_success".equals(msg2)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        // Hides the frame of the disk recorded in delIndex when its remove command
                        // was sent.
                        if (delIndex == 1) {
                            myViewBinding.flDiskUsed1.setVisibility(View.GONE);
                        } else {
                            myViewBinding.flDiskUsed2.setVisibility(View.GONE);
                        }
                    } else if ("operate_fail".equals(msg2)) {
                        ToastUtil.showToastLong(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(msg2);
                    }
                    break;
                // This branch only reports the outcome and changes no views.
                case 10009:
                    showLoadingDialog(false);
                    String msg3 = (String) msg.obj;
                    if ("operate_success".equals(msg3)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    } else if ("operate_fail".equals(msg3)) {
                        ToastUtil.showToastLong(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(msg3);
                    }
                    break;
                case 10022:
                    // Reads the first entry of the space list. Its value is both the loop's stop
                    // condition and the percent passed to setSyncProcess.
                    resync_status = JsonUtils.getInstance().getSpaceList().get(0).getResync_status();
                    setSyncProcess(resync_status);
                    break;
            }

        }
    };

    /**
     * Registered as a field initializer, which satisfies the Activity Result API rule that
     * launchers are registered before the activity is started.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 8809 comes back from the add-disk screen. The UI switches to the mirrored layout
                // at 1% before raid_add is even sent.
                if (result.getResultCode() == 8809) {
                    myViewBinding.flDiskUsed2.setVisibility(View.VISIBLE);
                    myViewBinding.tvSpaceAdd.setVisibility(View.GONE);
                    myViewBinding.tvSpaceMode.setText(getStringByResId(R.string.storage_mode_raid));
                    setSyncProcess(1);
                    resync_status = 0; // syncing until a status reply gives -1
                    JsonUtils.getInstance().setHandler(mHandler); // the replies come here again
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditSpaceCmd("raid_add", hddBean.getDev(), unUsedHdd.getDev()));
                    // Timeline: first check 1 s after raid_add, then every 2 s while resync_status
                    // is not -1, each time sending a status request. The 10022 reply updates
                    // resync_status for the next check. When it reads -1, the bar is set to 100%
                    // and the star is restored.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resync_status != -1) {
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
                                mHandler.postDelayed(this, 2000);
                            } else {
                                setSyncProcess(100);
                                myViewBinding.ivSpaceSafeStar.setImageResource(R.mipmap.star_3);
                            }
                        }
                    }, 1000);
                } else if (result.getResultCode() == 8810) {
                    // Assumes result code 8810 always comes with data holding "nick". The hdd info
                    // is then refetched so other views see the new name.
                    String nick = result.getData().getStringExtra("nick");
                    myViewBinding.tvSpaceName.setText(nick);
                    hddBean.setNick(nick);
                    initToolBar("", hddBean.getNick());
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("hdd_info"));
                }
            });

    /**
     * Shows the sync message, red star and a progress text with only the part inside the
     * full-width brackets colored.
     */
    private void setSyncProcess(int percent) {
        myViewBinding.tvSpaceModeTip.setText(getStringByResId(R.string.storage_space_sync_tip));
        myViewBinding.tvSpaceModeTip.setTextColor(getResources().getColor(R.color.blue_std));
        myViewBinding.ivSpaceSafeStar.setImageResource(R.mipmap.icon_star_red);
        // percent and "%" are format arguments, so the literal percent sign does not need escaping
        // in the resource.
        String format = getResources().getString(R.string.storage_space_disk_used_sync, percent, "%");
        SpannableString spannableString = new SpannableString(format);
        // The colored span runs from just after "（" up to "）". For a text ending "（35%）", it
        // covers "35%". The resource must contain both full-width brackets, otherwise setSpan gets
        // a negative end and throws.
        int index1 = format.indexOf("（") + 1;
        int index2 = format.indexOf("）");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_std)),
                index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myViewBinding.tvUsedDisk.setText(spannableString);
    }

    public void getSMSCode(String phone) {
        showLoadingDialog(true);
        // bindUntilEvent ties the request to the activity's DESTROY event, so callbacks stop after
        // the screen is gone. The loading dialog is hidden in onCompleted.
        ApiImp.getInstanceByBusiness().getSMSCode(phone, "/nas/client/verification/check/code", this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> countryCodeModel) {
                ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                // Starts the resend countdown on the delete dialog, which must still be the
                // current messageCodeDialog.
                messageCodeDialog.startCountDown();
            }
        });
    }


}
