/*
 * Edits the device's wired network settings, either automatic (type 0) or a static address (type
 * 1), and pushes them over TcpClient. Starting values come from the intent extras and the stored
 * "ip_get" choice. NetTypeSelectDialog changes the type, and refreshLayout makes the fields
 * editable to match. Saving sends "ip_change", sends the settings two seconds later, and after
 * three more seconds mHandler gets message 10009. That message clears the stored session, stops
 * the P2P tunnel and TCP client and opens LoginActivity. mHandler is registered with JsonUtils
 * from creation until onDestroy.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityWiredNetSetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WiredNetSetActivity extends BaseActivity<ActivityWiredNetSetBinding> {
    private int type; //0 自动获取，1，内网固定ip
    /**
     * Type stored at start; saving with both this and the current type at 0 sends nothing.
     */
    private int lastType;
    /**
     * Defaults are replaced by the intent extras in createdViewByBase, so they may become null if
     * an extra is absent; port is only passed on with a static setup.
     */
    private String ip = "", mask = "", gateway = "", dns = "", port = "";


    @Override
    public ActivityWiredNetSetBinding getViewBindingByBase(Bundle bundle) {
        return ActivityWiredNetSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.dev_net_set_title), getStringByResId(R.string.save), true);
        JsonUtils.getInstance().setHandler(mHandler);
        setToolBarRightColor(R.color.blue);
        // The stored type indexes R.array.net_ip_config, so it has to be 0 or 1 to match the two
        // modes.
        lastType = type = MMKVUtil.getInstance().getInt("ip_get", 0);
        ip = getIntent().getStringExtra("ip");
        mask = getIntent().getStringExtra("mask");
        gateway = getIntent().getStringExtra("gateway");
        dns = getIntent().getStringExtra("dns");
        port = getIntent().getStringExtra("port");
        refreshLayout();
        myViewBinding.tvNetType.setText(getResources().getStringArray(R.array.net_ip_config)[type]);
        myViewBinding.llNetConfig.setOnClickListener(this);
        myViewBinding.llNetConfig.setOnClickListener(this);

    }

    /**
     * Shows the current values and enables ip, mask and gateway only for type 1, greying them for
     * type 0; the DNS field is not enabled, disabled or recolored here.
     */
    private void refreshLayout() {
        myViewBinding.tvNetIp.setText(ip);
        myViewBinding.tvNetIpSub.setText(mask);
        myViewBinding.tvNetGway.setText(gateway);
        myViewBinding.tvNetDns.setText(dns);
        myViewBinding.tvNetIp.setEnabled(type == 1);
        myViewBinding.tvNetIpSub.setEnabled(type == 1);
        myViewBinding.tvNetGway.setEnabled(type == 1);
        myViewBinding.tvNetIp.setTextColor(type == 0 ? getResources().getColor(R.color.gray_99) : getResources().getColor(R.color.black_66));
        myViewBinding.tvNetIpSub.setTextColor(type == 0 ? getResources().getColor(R.color.gray_99) : getResources().getColor(R.color.black_66));
        myViewBinding.tvNetGway.setTextColor(type == 0 ? getResources().getColor(R.color.gray_99) : getResources().getColor(R.color.black_66));
        if (type == 0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(myViewBinding.tvNetIp.getWindowToken(), 0);
        } else {
            myViewBinding.tvNetIp.requestFocus();
            // Focus is requested first; the 500 ms delay gives the field time to take it before
            // the cursor is moved to the end and the keyboard is asked for.
            myViewBinding.tvNetIp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myViewBinding.tvNetIp.setSelection(myViewBinding.tvNetIp.getText().toString().length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(myViewBinding.tvNetIp, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 500);
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        // The posted save steps are not removed: once "ip_change" is sent they must still run.
        JsonUtils.getInstance().clearHandler(mHandler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_net_config:
                new NetTypeSelectDialog(new NetTypeSelectDialog.ClickListen() {
                    @Override
                    public void confirmClick(int type) {
                        WiredNetSetActivity.this.type = type;
                        myViewBinding.tvNetType.setText(getResources().getStringArray(R.array.net_ip_config)[WiredNetSetActivity.this.type]);
                        refreshLayout();
                    }
                    @Override
                    public void cancelClick() {
                    }
                }).showNow(getSupportFragmentManager(), "ip_get");
                break;
            case R.id.toolbar_right_tv:
                // Nothing changed and still automatic: leave without contacting the device.
                if (lastType == type && type == 0) {
                    finish();
                    return;
                }
                // Automatic mode: persist the choice, notify the device, then 2 s later send the
                // "setnet" info and 3 s after that trigger the logout message, about 5 s in all.
                if (type == 0) {
                    MMKVUtil.getInstance().putInt("ip_get", type);
                    showLoadingDialog(true, getStringByResId(R.string.dev_on_set_net));
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson("ip_change", ""));
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetInfoJson("setnet"));
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(10009);
                                }
                            }, 3000);
                        }
                    }, 2000);
                } else {
                    // Local copies shadow the fields so the posted runnable sends exactly what was
                    // validated.
                    String ip = myViewBinding.tvNetIp.getText().toString();
                    String gway = myViewBinding.tvNetGway.getText().toString();
                    String mask = myViewBinding.tvNetIpSub.getText().toString();
                    String dns = myViewBinding.tvNetDns.getText().toString();
                    // Checks run in the order ip, gateway, mask, DNS; the first invalid field
                    // shows its own toast and nothing is sent or stored.
                    if (!NetworkUtils.isValidIPAddress(ip)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.ip_format_error));
                    } else if (!NetworkUtils.isValidIPAddress(gway)) {

                        ToastUtil.showToastShort(getStringByResId(R.string.gway_format_error));
                    } else if (!NetworkUtils.isValidIPAddress(mask)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.mask_format_error));
                    } else if (!NetworkUtils.isValidIPAddress(dns)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.dns_format_error));
                    } else {
                        // Same timing as automatic mode, with the static address and the port from
                        // the intent sent 2 s after "ip_change".
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson("ip_change", ""));
                        MMKVUtil.getInstance().putInt("ip_get", type);
                        showLoadingDialog(true, getStringByResId(R.string.dev_on_set_net));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatStaticIPInfoJson(port, ip, gway, mask, dns));
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHandler.sendEmptyMessage(10009);
                                    }
                                }, 3000);
                            }
                        }, 2000);
                    }


                }


                break;
            default:
                break;
        }
    }

    /**
     * Bound to the main looper, so the posted save steps and the 10009 handling run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Last save step: the old session is dropped in full — token, stored user, tokens,
            // device id, nick, P2P id and bind flag — and the connections are stopped before the
            // login screen opens.
            if (msg.what == 10009) {
                WiredNetSetActivity.this.showLoadingDialog(false);
                ToastUtil.showToastLong(getStringByResId(R.string.dev_net_set_save_tip));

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
                P2PUitil.getInstance().TunnelStop();
                TcpClient.getInstance().stop();
                // Tells other screens listening for "finish_main" to close so only the login
                // screen remains.
                EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
                WiredNetSetActivity.this.redirectActivity(LoginActivity.class);
                WiredNetSetActivity.this.finish();
            }
        }
    };
}
