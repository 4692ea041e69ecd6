/*
 * Hosts the four bottom tabs and the connection lifecycle after login. On creation it posts
 * finish_login on EventBus and builds MainPresenter, which binds itself through setPresenter.
 * Depending on the from extra, it then schedules a delayed HDD query over TcpClient or a new_link
 * event. The radio group drives tab changes: onCheckedChanged records the tab index in
 * MyApplication and asks the presenter for a fragment, which comes back through showFragment. A
 * double back press or onDestroy stops TcpClient and the P2P tunnel. checkAppVersion compares the
 * server version code with the installed one and may show an update dialog.
 */
package com.valrirex.nas.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityMainBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.mine.AppUpdateActivity;
import com.valrirex.nas.ui.musicplayer.WindowUtils;
import com.valrirex.nas.utils.AppVersionUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.valrirex.nas.widget.UpdateDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.TbsReaderView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements MainContract.View, RadioGroup.OnCheckedChangeListener {

    private MainPresenter mPresenter;
    private long clickBackTime;
    private TbsReaderView tbsReaderView;
    private String from = "";

    @Override
    public ActivityMainBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        EventBus.getDefault().post(new PhoneStateEvent("finish_login", 0, 0));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Construction registers the presenter through setPresenter, so mPresenter is set before
        // start, which in turn calls initView.
        new MainPresenter(this, this);
        mPresenter.start();
        // This is called here and again from the runnable posted in initView.
        mPresenter.hasUnReadMessage();
        from = getIntent().getStringExtra("from");
        LogUtil.showLog("chw", "==main from==" + from);
        // first_bind also sets MyApplication.firstBind and sends the get HDD request after 3000
        // ms. onlink and local_login instead post new_link after the same delay, and any other or
        // missing from value does neither.
        if ("first_bind".equals(from)) {
            MyApplication.firstBind = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
                }
            }, 3000);
        } else if ("onlink".equals(from) || "local_login".equals(from)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PhoneStateEvent("new_link", ""));
                }
            }, 3000);
        }

        startService(new Intent(this, PhotoStateCheckService.class));
    }

    @Override
    protected void onClickTitleBack() {

    }

    @Override
    public void initView() {
        if (MyConstants.getUserInfo() != null) { //记录用户信息
            CrashReport.setUserId(MyConstants.getUserInfo().getPhone());
        }
        myViewBinding.mainBottomMenuLayout.setOnCheckedChangeListener(this);
        // performClick checks the first button, which fires onCheckedChanged and shows the home
        // tab as the first fragment.
        myViewBinding.mainBottomMenu1.performClick();
        // Posted to the bottom bar so it runs on a later pass of the message loop.
        // showMessageRedPoint reads the left and right edges of mainBottomMenu2, which hold values
        // only once the bar has been laid out.
        myViewBinding.mainBottomMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.hasUnReadMessage();
                checkAppVersion();
            }
        });
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = (MainPresenter) presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked id from the group rather than from the checkedId argument. The indices
        // stored in MyApplication run from 0 to 3, while the presenter's indices run from 1 to 4.
        int radioButtonId = group.getCheckedRadioButtonId();
        if (radioButtonId == R.id.main_bottom_menu_1) {
            MyApplication.currentMainTabIndex = 0;
            mPresenter.showFragment(1, null);
        } else if (radioButtonId == R.id.main_bottom_menu_2) {
            MyApplication.currentMainTabIndex = 1;
            mPresenter.showFragment(2, null);
        } else if (radioButtonId == R.id.main_bottom_menu_3) {
            MyApplication.currentMainTabIndex = 2;
            mPresenter.showFragment(3, null);
        } else if (radioButtonId == R.id.main_bottom_menu_4) {
            MyApplication.currentMainTabIndex = 3;
            mPresenter.showFragment(4, null);
        }
    }


    @Override
    public void showFragment(Fragment fragment, Fragment oldFragment) {
        // A null fragment, which the presenter returns for an index outside 1 to 4, shows a
        // failure toast instead.
        if (fragment != null) {
            // replace removes whatever is in main_content_layout and tags the new fragment with
            // its class name. commitAllowingStateLoss commits without throwing even after the
            // state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content_layout, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            ToastUtil.showToastLong("跳转失败");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 1000 ms exit. If the first press comes at 5000 ms, it stores
            // the time and is consumed; a second press at 5600 ms gives a gap of 600, so the popup
            // is hidden, TCP and the tunnel stop, and super handles the key. Because clickBackTime
            // starts at 0, the first press always takes the toast path.
            if ((System.currentTimeMillis() - clickBackTime) > 1000) {
                clickBackTime = System.currentTimeMillis();
                ToastUtil.showToastShort(getString(R.string.press_down_again_exit));
                return true;
            } else {
                WindowUtils.hidePopupWindow();
                TcpClient.getInstance().stop();
                P2PUitil.getInstance().TunnelStop();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextUtils.isEmpty(getBundle().getString("KEY_DATA", ""));
        // Reopens the floating popup with the last stored name when WindowUtils marks it as shown.
        if (WindowUtils.isNotifyShow) {
            WindowUtils.showPopupWindow(getApplicationContext(), WindowUtils.currentName);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the same connections as the double back press, before super.onDestroy.
        TcpClient.getInstance().stop();
        P2PUitil.getInstance().TunnelStop();
        LogUtil.showLog("chw", "==MainActivity onDestory==");
        super.onDestroy();
    }

    @Override
    public void showMessageRedPoint(String point) {
        // Only the string 0 hides the point; any other value, including null, shows it. The
        // point's start margin is the tab's left edge plus half its width plus 18 px, so left 200
        // and right 400 give 200 + 100 + 18 = 318.
        if ("0".equals(point)) {
            myViewBinding.mainBottomMenuMessageRedPoint.setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams) myViewBinding.mainBottomMenuMessageRedPoint.getLayoutParams())
                    .setMarginStart(myViewBinding.mainBottomMenu2.getLeft() + (((myViewBinding.mainBottomMenu2.getRight() - myViewBinding.mainBottomMenu2.getLeft())) / 2) + 18);
            myViewBinding.mainBottomMenuMessageRedPoint.setVisibility(View.VISIBLE);
        }
    }

    private void checkAppVersion() {
        // onError and onCompleted do nothing, so a failed check shows nothing.
        // bindUntilEvent(DESTROY) ends the request together with the activity.
        ApiImp.getInstanceByBusiness().appUpData(MainActivity.this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onNext(BaseApiResultData<Object> objectBaseApiResultData) {
                LogUtil.showLog("chw", "==app version check==" + objectBaseApiResultData.toString());
                try {
                    JSONObject jsonObject = new JSONObject(objectBaseApiResultData.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    int version = data.getInt("appVersion");
                    int currentVersion = AppVersionUtil.getAppVersionCode(MainActivity.this);
                    // Only a strictly higher server version code counts. hasNewVersion is set
                    // before the ignore check, so it stays true even when the dialog is skipped.
                    if (version > currentVersion) {
                        MyApplication.hasNewVersion = true;
                        String number = data.getString("versionName");
                        String comment = data.getString("comment");
                        //检查ver状态
                        if (MMKVUtil.getInstance().getBoolean("ignor_app", false)) { //true忽略了该版本
                            int ver = MMKVUtil.getInstance().getInt("app_ver", 0);
                            if (version == ver) { //该版本已忽略
                                return;
                            }
                        }
                        UpdateDialog updateDialog = new UpdateDialog(getStringByResId(R.string.app_update_dialog_title), comment, number, new UpdateDialog.ClickListen() {
                            @Override
                            public void confirmClick() {
                                redirectActivity(AppUpdateActivity.class);
                            }

                            @Override
                            public void cancelClick() {
                                // Cancelling records this version as ignored for the check above.
                                MMKVUtil.getInstance().putInt("app_ver", version);
                                MMKVUtil.getInstance().putBoolean("ignor_app", true);
                            }
                        });
                        // showNow adds the dialog synchronously under the tag app.
                        updateDialog.showNow(getSupportFragmentManager(), "app");
                    }
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }
        });
    }
}
