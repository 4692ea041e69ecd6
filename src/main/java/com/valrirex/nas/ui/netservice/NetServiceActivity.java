/*
 * Lists the device's network services with their on/off states and routes taps to account editing,
 * Samba settings, the Local service settings and a service reset. On every onResume, mHandler is
 * registered with JsonUtils and a get_all command is sent. Its reply (code 10023) is parsed into
 * MyApplication.netServiceState and pushed into the adapter. The list is first built from the same
 * shared state, so it shows the last known values until that reply arrives. Code 10024 answers a
 * reset: it clears the shared state and moves to NetManagerActivity.
 */
package com.valrirex.nas.ui.netservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityNetServiceBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.ui.main.mine.MySetCommonAdapter;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NetServiceActivity extends BaseActivity<ActivityNetServiceBinding> {
    /**
     * Built once in createdViewByBase; the 10023 branch pushes new state arrays into it.
     */
    private MySetCommonAdapter setCommonAdapter;
    /**
     * Kept as a field so the reset dialog's callbacks can dismiss it.
     */
    private MessageDialog createDialog;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Code 10023 carries either a plain status string or the get_all JSON; the two
                // status strings are checked first and anything else is parsed as JSON.
                case 10023:
                    String result = (String) msg.obj;
                    showLoadingDialog(false);


                    if (TextUtils.equals("operate_fail", result)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                        break;
                    }
                    if (TextUtils.equals("operate_success", result)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        // NetManagerActivity is opened without a from extra here, so it starts in
                        // add mode.
                        redirectActivity(NetManagerActivity.class);
                        finish();
                        break;
                    }
                    // A reply that is not JSON, or lacks one of the keys read below, throws and is
                    // ignored; values stored before the missing key stay set, but the list is not
                    // refreshed.
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only an object carrying account is treated as the service configuration.
                        if (json.has("account")) {
                            MyApplication.netServiceState.setAccount(json.getString("account"));
                            MyApplication.netServiceState.setPasswd(json.getString("passwd"));
                            MyApplication.netServiceState.setSamba(json.getInt("Samba"));
                            MyApplication.netServiceState.setFtp(json.getInt("FTP"));
                            MyApplication.netServiceState.setAfp(json.getInt("AFP"));
                            MyApplication.netServiceState.setWebDav(json.getInt("WebDAV"));
                            MyApplication.netServiceState.setLocal(json.getInt("Local"));


                            // Indexes 0 to 3 are fixed at 0, and 4 to 8 hold Samba, AFP, FTP,
                            // WebDAV and Local, matching the click handler where 4 opens Samba
                            // settings and 8 passes the Local state; for example Samba 1 and Local
                            // 1 give {0,0,0,0,1,0,0,0,1}.
                            int[] stateArray = new int[]{0, 0, 0, 0, MyApplication.netServiceState.getSamba(), MyApplication.netServiceState.getAfp(), MyApplication.netServiceState.getFtp(), MyApplication.netServiceState.getWebDav(), MyApplication.netServiceState.getLocal()};
                            setCommonAdapter.refreshStates(stateArray);
                        }
                    } catch (JSONException ignored) {
                    }
                    break;

                // Reset reply, handled the same way as in NetManagerActivity.
                case 10024:
                    String reslut2 = (String) msg.obj;
                    showLoadingDialog(false);
                    if (TextUtils.equals("operate_success", reslut2)) {
                        MyApplication.netServiceState.setAccount("");
                        MyApplication.netServiceState.setPasswd("");
                        MyApplication.netServiceState.setSamba(0);
                        MyApplication.netServiceState.setFtp(0);
                        MyApplication.netServiceState.setAfp(0);
                        MyApplication.netServiceState.setWebDav(0);
                        MyApplication.netServiceState.setLocal(0);
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        redirectActivity(NetManagerActivity.class);
                        finish();
                    } else {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }
                    break;
            }

        }
    };


    @Override
    public ActivityNetServiceBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityNetServiceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        initToolBar("", getString(R.string.net_service_title), getString(R.string.net_manager_reset), true);
        setToolBarRightColor(R.color.blue);
        myViewBinding.rvNetService.setLayoutManager(new LinearLayoutManager(this));

        // Uses the shared state as it stands before get_all has answered, in the same index layout
        // as the handler.
        int[] stateArray = new int[]{0, 0, 0, 0, MyApplication.netServiceState.getSamba(), MyApplication.netServiceState.getAfp(), MyApplication.netServiceState.getFtp(), MyApplication.netServiceState.getWebDav(), MyApplication.netServiceState.getLocal()};

        setCommonAdapter = new MySetCommonAdapter(this, getResources().getStringArray(R.array.net_service), stateArray);
        setCommonAdapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent;
                switch (position) {
                    // Rows 1 and 2 both lead to the modify screen; only the dialog title and tip
                    // differ.
                    case 1:
                    case 2:
                        // Users of type 2 are refused before the local_login check, here and for
                        // the reset.
                        if (MyConstants.getUserInfo().getType() == 2) {
                            ToastUtil.showToastShort(getString(R.string.ban_device_for_outside));
                            return;
                        }
                        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.local_login_reset_limite));
                            return;
                        }
                        boolean isAccount = position == 1;

                        String tittle = getString(isAccount ? R.string.net_service_modify_user_title : R.string.net_service_modify_pass_title);
                        String tip = getString(isAccount ? R.string.net_service_modify_user_tip : R.string.net_service_modify_pass_tip);

                        MessageDialog.ClickListen clickListen = new MessageDialog.ClickListen() {
                            @Override
                            public void confirmClick() {
                                // Confirming opens NetManagerActivity in modify_account mode and
                                // closes this list; cancel runs no code.
                                Intent intent = new Intent(NetServiceActivity.this, NetManagerActivity.class);
                                intent.putExtra("from", "modify_account");
                                redirectActivity(intent);
                                finish();
                            }

                            @Override
                            public void cancelClick() {

                            }
                        };
                        MessageDialog dialog = new MessageDialog(tittle, tip, clickListen);
                        dialog.showNow(getSupportFragmentManager(), "");
                        break;

                    case 4:
                        redirectActivity(SambaSetActivity.class);
                        break;

                    default:
                        // Position 8 passes the current Local state as the open extra with from
                        // set to local; every other unlisted position only shows a fixed toast.
                        if (position == 8) {
                            intent = new Intent(NetServiceActivity.this, FTPSetActivity.class);
                            intent.putExtra("from", "local");
                            intent.putExtra("open", MyApplication.netServiceState.getLocal());
                            redirectActivity(intent);
                        } else {
                            ToastUtil.showToastLong("敬请期待！");
                        }
                        break;
                }
            }
        });

        myViewBinding.rvNetService.setAdapter(setCommonAdapter);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // Same refusal order as the row taps: user type 2 first, then the local_login
                // flag.
                if (MyConstants.getUserInfo().getType() == 2) {
                    ToastUtil.showToastShort(getString(R.string.ban_device_for_outside));
                    return;
                }
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_reset_limite));
                    return;
                }
                createDialog = new MessageDialog(getString(R.string.net_service_reset_title), getString(R.string.net_service_reset_tip),
                        true, getString(R.string.net_service_reset_confirm), new MessageDialog.ClickListenForEditView() {
                    @Override
                    public void cancelClick() {
                        createDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(String data) {
                        // The typed text must equal the net_service_reset_hint string exactly,
                        // otherwise a toast is shown and the dialog stays open.
                        if (data.equals(getString(R.string.net_service_reset_hint))) {
                            createDialog.dismiss();
                            showLoadingDialog(true);
                            // The reply is expected as code 10024.
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetServiceCmd("reset_service", "", ""));
                        } else {
                            ToastUtil.showToastShort(getString(R.string.create_store_space_verify_error));
                        }
                    }
                });
                createDialog.showNow(getSupportFragmentManager(), "net_reset");
                break;

        }
    }

    @Override
    protected void onClickTitleBack() {
        // The toolbar back action leaves through goBackByQuick.
        goBackByQuick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume, not only at creation, points JsonUtils back at this screen
        // after a screen such as NetManagerActivity has called setHandler; the get_all sent next
        // then refreshes the list.
        JsonUtils.getInstance().setHandler(mHandler);
        //获取配置数据
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetServiceCmd("get_all", "", ""));

    }


}
