/*
 * Logs in to a device passed in by the launching screen using an account and password, then hands
 * off to the main screen. The device arrives as a serialized extra and fills the header views. The
 * login button starts the WebSocket offline login, and replies come back as main-thread messages
 * on mHandler, which createdViewByBase registers with JsonUtils. On success the handler sends a
 * ping over TcpClient and schedules a disk info request. It then stores the credentials, the
 * device fields and the local_login flag in MMKV and opens MainActivity.
 */
package com.valrirex.nas.ui.netservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.ActivityLocalLoginBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LocalLoginActivity extends BaseActivity<ActivityLocalLoginBinding> {
    /**
     * Taken from the "device" extra; it stays null when the extra is missing, and the header views
     * are then left unfilled.
     */
    private DeviceBean deviceBean;
    /**
     * True while the password field shows plain text; each eye tap flips it.
     */
    private boolean showPwd;
    /**
     * Captured on each login tap and kept so the success branch saves the same values that were
     * sent.
     */
    private String phone = "", pass = "";

    /**
     * Bound to the main looper so replies can update views and dialogs; only message code 10029 is
     * handled and every other code is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 10029) {
                // Any 10029 reply ends the wait, so the loading dialog opened by the login tap is
                // closed before the result string is compared.
                showLoadingDialog(false);
                String result = (String) msg.obj;

                if (TextUtils.equals("account_passwd_error", result)) {
                    ToastUtil.showToastLong(getStringByResId(R.string.account_pass_error));
                } else if (TextUtils.equals("local_status_close", result)) {
                    ToastUtil.showToastLong(getStringByResId(R.string.local_login_not_open));
                } else if (TextUtils.equals("operate_success", result)) {
                    //切换 至本地账号登录状态
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetJsonCommon("ping"));
                    // A separate main-thread handler sends the disk info request 1000 ms after the
                    // ping, so the two commands go out in that order with a gap between them.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("hdd_info"));
                        }
                    }, 1000);
                    //保存账号、密码
                    MMKVUtil.getInstance().putString("offline_account", phone);
                    // The device fields saved below come from deviceBean, which createdViewByBase
                    // set from the intent.
                    MMKVUtil.getInstance().putString("offline_passwd", pass);
                    MMKVUtil.getInstance().putString("device_id", deviceBean.getSN());
                    MMKVUtil.getInstance().putString("offline_ip", deviceBean.getIp());
                    MMKVUtil.getInstance().putString("device_name", deviceBean.getName());
                    MMKVUtil.getInstance().putString("device_nick", deviceBean.getMachineMode());
                    // NetManagerActivity and NetServiceActivity read this flag to refuse service
                    // resets and account edits.
                    MMKVUtil.getInstance().putBoolean("local_login", true);
                    Intent intent = new Intent(LocalLoginActivity.this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and closes
                    // the activities above it; the from extra marks the entry as a local login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "local_login");
                    redirectActivity(intent);
                    // Subscribers on the default EventBus receive a reconnect event with an empty
                    // second field.
                    EventBus.getDefault().post(new PhoneStateEvent("reconnect", ""));
                    finish();
                } else {
                    // Any reply other than the three known strings is shown to the user as it is.
                    ToastUtil.showToastLong(result);
                }
            }
        }
    };

    @Override
    public ActivityLocalLoginBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityLocalLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.local_login_title));
        // getSerializableExtra returns null when no device extra was sent.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("device");

        if (deviceBean != null) {
            myViewBinding.tvDevName.setText(deviceBean.getName());
            myViewBinding.tvDevState.setText(getStringByResId(R.string.online));
            myViewBinding.tvDevSn.setText("SN：" + deviceBean.getSN());
            myViewBinding.tvDevIp.setText("IP：" + deviceBean.getIp());
        }
        myViewBinding.loginPwdEye.setOnClickListener(this);
        myViewBinding.loginBtn.setOnClickListener(this);

        JsonUtils.getInstance().setHandler(mHandler);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_pwd_eye:
                if (showPwd) {
                    myViewBinding.loginPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 显示为密码框
                    myViewBinding.loginPwdEye.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    myViewBinding.loginPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示文本框
                    myViewBinding.loginPwdEye.setImageResource(R.mipmap.icon_eye_open);
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the display mode changes.
                myViewBinding.loginPwdEd.setSelection(myViewBinding.loginPwdEd.getText().toString().length());
                showPwd = !showPwd;

                break;

            case R.id.login_btn:
                // The account comes from resetPwdPhoneEd; both it and the password must be
                // non-empty before anything is sent.
                phone = myViewBinding.resetPwdPhoneEd.getText().toString();
                pass = myViewBinding.loginPwdEd.getText().toString();

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pass)) {
                    ToastUtil.showToastShort(getString(R.string.local_login_account_empty));
                    return;
                }
                showLoadingDialog(true);
                // The serial is stored as the current device id before the login starts.
                MyApplication.currentDevID = deviceBean.getSN();
                // OffLineLogin receives the IP and credentials first and init is called
                // afterwards; the result is then awaited on the handler with the loading dialog
                // open.
                WebSocketUtils.getInstance().OffLineLogin(deviceBean.getIp(), phone, pass);
                WebSocketUtils.getInstance().init();
                break;

        }
    }


    @Override
    protected void onClickTitleBack() {
        // The toolbar back action leaves through goBackByQuick.
        goBackByQuick();
    }

}
