/*
 * Decides which screen follows the splash. createdViewByBase closes the splash at once when the
 * launch only brings an existing task to the front. onResume builds a MinePresenter and starts it.
 * initView routes by stored flags to the guide page, the login page or the local-link page, or
 * asks for the device list. getDeviceListFinish then opens the device or link page after a
 * two-second delay.
 */
package com.valrirex.nas.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivitySplashBinding;
import com.valrirex.nas.ui.WebViewActivity;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.smarx.notchlib.NotchScreenManager;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements MineContract.View {

    /**
     * Set only in setPresenter; onResume never assigns it, so the MinePresenter constructor has to
     * call setPresenter before start runs.
     */
    private MinePresenter minePresenter;

    /**
     * Carries the delayed redirect; onDestroy clears it so a pending redirect does not run after
     * the activity is gone.
     */
    private final Handler mHandler = new Handler();

    @Override
    public ActivitySplashBinding getViewBindingByBase(@Nullable Bundle savedInstanceState) {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void isFullScreen(boolean isFullScreen) {
        //splash页设置全屏模式
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        LogUtil.showLog("splash","====0000");
        // When the launcher re-opens an app whose task already exists, this splash finishes so the
        // screen already on top shows instead.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        LogUtil.showLog("splash","====1111");
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        LogUtil.showLog("splash","====4444");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.showLog("splash","====33333");
        // The new presenter is not kept here; it reaches the field through setPresenter.
        new MinePresenter(this, this);
        minePresenter.start();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onClickTitleBack() {

    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        minePresenter = (MinePresenter) presenter;
    }

    @Override
    public void initView() {
        //进入主页面前,先判断是否是第一次安装,第一次安装则进入引导页,否则进入相关页面
        if (MMKVUtil.getInstance().getBoolean("first_install", true)) {
            // The guide page opens with from=install so it can tell it was reached from a first
            // launch.
            Bundle tempBundle = new Bundle();
            tempBundle.putString("from","install");
            tempBundle.putString("KEY_DATA", "http://nasapi.example/tips.html");

            redirectActivity(WebViewActivity.class,tempBundle);
            finish();
        } else {
            if (TextUtils.isEmpty(MMKVUtil.getInstance().getString("login_user", ""))) {
                redirectActivity(LoginActivity.class);
                finish();
            }else {

                // A saved local login skips the device list request and goes straight to
                // OnlinkActivity with from=local_login.
                if(MMKVUtil.getInstance().getBoolean("local_login",false)){
                    Intent tempIntent = new Intent(SplashActivity.this,OnlinkActivity.class);
                    tempIntent.putExtra("from","local_login");
                    redirectActivity(tempIntent);

                    finish();
                }else {
                    // The result arrives in getDeviceListFinish, where the login is checked again.
                    minePresenter.getMyDeviceList(false);
                }
            }
        }
    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> lsDevices) {
        // login_user is read again because it may have been cleared while the request was pending.
        if (TextUtils.isEmpty(MMKVUtil.getInstance().getString("login_user", ""))) {
            redirectActivity(LoginActivity.class);
            finish();
        } else {
            // Pending callbacks are removed before posting, so repeated results leave only one
            // redirect queued; hasbind then picks the device page or the link page.
            if (lsDevices.size() > 0) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MMKVUtil.getInstance().getBoolean("hasbind",false)) {
                            redirectActivity(MyDeviceActivity.class);
                        }else {
                            redirectActivity(OnlinkActivity.class);
                        }

                        SplashActivity.this.finish();
                    }
                }, 2000);
            } else {
                // An empty device list opens the device page at once, with no delay, after a long
                // toast.
                ToastUtil.showToastLong(getString(R.string.no_device_for_link));
                redirectActivity(MyDeviceActivity.class);
                finish();
            }
        }
    }

    @Override
    public void checkCodeFinish(String data) {

    }

    @Override
    public void bindSuccess(int bindNum) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> lsUser) {

    }
}
