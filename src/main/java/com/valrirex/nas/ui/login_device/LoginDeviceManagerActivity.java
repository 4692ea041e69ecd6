/*
 * Lists the devices logged in to the account: the role 1 entry is shown in the header as the main
 * device, and the rest go into a RecyclerView with online marks and exit buttons. Each resume
 * reloads the list through the presenter. Once the list arrives, an online-state request goes out
 * over TcpClient, and the reply comes back through the JsonUtils handler as message 10031.
 * Removing a device or handing the main role to another one both open an SMS-code dialog and
 * request a code for a specific path. Either action goes ahead only when the typed code equals the
 * code delivered to getSMSCode.
 */
package com.valrirex.nas.ui.login_device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.LoginDeviceBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityLoginDeviceManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.user.NeedMessageCodeDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDeviceManagerActivity extends BaseActivity<ActivityLoginDeviceManagerBinding> implements LoginDeviceContract.View {
    private LoginDevicePresenter minePresenter;
    /**
     * Starts true and is recomputed on each list load; it decides whether each row shows the exit
     * button.
     */
    private boolean loginByMainDevice = true;
    private NeedMessageCodeDialog messageCodeDialog;
    /**
     * msgCode and removeId are set by the dialogs and read again in checkCodeFinish and
     * removeFinish, so they hold values from the most recent dialog interaction.
     */
    private String msgCode, removeId;
    /**
     * Starts empty, so no typed six-character code can match until getSMSCode stores the code for
     * the current request.
     */
    private String receiveCode = "";
    private LoginDeviceBean mainDevice;//登录设备
    /**
     * Devices other than the main one; null until the first list arrives, which onClick checks
     * for.
     */
    private ArrayList<LoginDeviceBean> subList;
    private MyAdapter myAdapter;

    @Override
    public ActivityLoginDeviceManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityLoginDeviceManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.login_device_manager));
        // minePresenter is assigned only in setPresenter, so constructing the presenter must lead
        // to that call before start() below runs.
        new LoginDevicePresenter(this, this);
        minePresenter.start();
        // Routes socket replies to mHandler; that field is initialized during construction, before
        // this method runs.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.flSetHost.setOnClickListener(this);
        myViewBinding.tvLoginTime.setText(getString(R.string.login_device_last_time, MyConstants.getUserInfo().getLoginTime()));
        myViewBinding.tvLoginAddress.setText(getString(R.string.login_device_ip, "广东省深圳市"));
        myViewBinding.tvLoginName.setText("Xiaomi MIX4");
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void setPresenter(LoginDeviceContract.Presenter presenter) {
        this.minePresenter = (LoginDevicePresenter) presenter;
    }

    @Override
    public void initView() {
        myViewBinding.rvLoginDevice.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<LoginDeviceBean> list = new ArrayList<>();
        myAdapter = new MyAdapter(list);
        myViewBinding.rvLoginDevice.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list on first display and again after coming back from
        // another screen such as SwitchLoginHostActivity.
        minePresenter.getLoginDeviceList();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and dropping queued messages before super keeps late socket replies from
        // touching the views of a destroyed activity.
        JsonUtils.getInstance().clearHandler(mHandler);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void checkCodeFinish() {
        // Removes the device chosen in the last exit dialog, using the code typed there.
        minePresenter.removeLoginDevice(msgCode,removeId);
    }

    @Override
    public void getSMSCode(String code) {
        // The dialog already exists here, because both flows create and show it before asking the
        // presenter for a code.
        messageCodeDialog.startCountDown();
        receiveCode = code;
    }

    @Override
    public void getDeviceListFinish(ArrayList<LoginDeviceBean> list) {
        // Builds a fresh list on each load so devices from the previous load do not linger; the
        // adapter copies it on refresh.
        subList = new ArrayList<>();
        for (LoginDeviceBean deviceBean : list) {
            if (deviceBean.getRole() == 1) {
                mainDevice = deviceBean;
                // The main device counts as this phone when its imei field equals this device's
                // ANDROID_ID; if several entries have role 1, the last one wins.
                String androidId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                loginByMainDevice = mainDevice.getImei().equals(androidId);
            } else {
                subList.add(deviceBean);
            }
        }
        // The header reads mainDevice, so the list is expected to contain a role 1 entry.
        myViewBinding.tvLoginTime.setText(getString(R.string.login_device_last_time, mainDevice.getTime()));
        myViewBinding.tvLoginAddress.setText(getString(R.string.login_device_ip, mainDevice.getAddress()));
        myViewBinding.tvLoginName.setText(mainDevice.getNick() + (loginByMainDevice ? getString(R.string.login_device_match) : ""));
        myAdapter.refresh(subList);
        // 请求设备在线状态
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetLoginInfoJson("login_list"));
    }

    @Override
    public void removeFinish() {
        ToastUtil.showToastShort(getStringByResId(R.string.login_device_exit_finish));
        // Only the first device whose imei equals removeId is dropped; the break ends the loop
        // right after the remove, so iteration never continues over the changed list.
        for (LoginDeviceBean deviceBean : subList) {
            if (deviceBean.getImei().equals(removeId)) {
                subList.remove(deviceBean);
                break;
            }
        }
        myAdapter.refresh(subList);
        //通知服务端
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgRawJson("login_out", removeId));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fl_set_host) {
            // With no other device there is nothing to hand the main role to, so only a toast is
            // shown.
            if (subList == null || subList.size() == 0) {
                ToastUtil.showToastShort(getStringByResId(R.string.login_device_only_one));
            } else {
                //设置主机dialog
                messageCodeDialog = new NeedMessageCodeDialog(getStringByResId(R.string.login_device_host_set_title),
                        getString(R.string.login_device_host_set_sms, MyConstants.getUserInfo().getPhone()),
                        new NeedMessageCodeDialog.ClickListen() {
                            @Override
                            public void confirmClick() {
                                msgCode = messageCodeDialog.getMsgCode();
                                // A code is accepted only when it is non-empty, exactly 6
                                // characters and equal to receiveCode: "12345" fails on length,
                                // and a 6-character code fails until getSMSCode has stored one.
                                if (TextUtils.isEmpty(msgCode) || msgCode.length() != 6 || !msgCode.equals(receiveCode)) {
                                    ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                                } else {
                                    // The target screen gets the verified code, the current main
                                    // device's imei and the remaining devices to choose from.
                                    Intent intent = new Intent(LoginDeviceManagerActivity.this, SwitchLoginHostActivity.class);
                                    intent.putExtra("code", msgCode);
                                    intent.putExtra("id", mainDevice.getImei());
                                    intent.putExtra("list", subList);
                                    redirectActivity(intent);
                                }
                            }

                            @Override
                            public void cancelClick() {

                            }
                        });
                messageCodeDialog.setClickListenForEditView(new NeedMessageCodeDialog.ClickListenForEditView() {
                    @Override
                    public void confirmClick() {
                    }
                });
                // showNow adds the dialog synchronously, so it is in place before the code request
                // whose success calls getSMSCode and starts its countdown.
                messageCodeDialog.showNow(getSupportFragmentManager(), "switch_login_host");
                // This path requests a code for setting the main device, separate from the removal
                // path used by the row exit button.
                minePresenter.getSMSCode(MyConstants.getUserInfo().getPhone(), "/nas/client/user/login/set/master");
            }
        }
    }

    /**
     * Keeps its own list: refresh clears it and copies the given items in, so the list passed in
     * and datas are separate lists that share the same bean objects.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<LoginDeviceBean> datas;

        public MyAdapter(ArrayList<LoginDeviceBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_login_device, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvLable.setText(datas.get(position).getNick());
            myHolder.tvTime.setText(getString(R.string.login_device_last_time, datas.get(position).getTime()));
            myHolder.tvAddress.setText(getString(R.string.login_device_ip, datas.get(position).getAddress()));
            //只有主机才可以退出其他设备
            myHolder.btnExit.setVisibility(loginByMainDevice ? View.VISIBLE : View.GONE);
            // The online mark comes from the bean as loaded, and mHandler may later set it when
            // the socket reply arrives.
            myHolder.ivOnline.setVisibility(datas.get(position).getOnLine() == 1 ? View.VISIBLE : View.GONE);
            // Exactly "Android" gets the Android icon; any client containing "ios" in any letter
            // case, such as "iOS" or "IOS", gets the Apple icon; everything else gets the web
            // icon.
            if ("Android".equals(datas.get(position).getClient())) {
                myHolder.ivDevice.setImageResource(R.mipmap.icon_android);
            } else if (datas.get(position).getClient().toLowerCase().contains("ios")) {
                myHolder.ivDevice.setImageResource(R.mipmap.icon_apple);
            } else {
                myHolder.ivDevice.setImageResource(R.mipmap.icon_web);
            }
            myHolder.btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time with getLayoutPosition, so it follows the
                    // row's current place after refreshes.
                    removeId = datas.get(myHolder.getLayoutPosition()).getImei();
                    messageCodeDialog = new NeedMessageCodeDialog(getStringByResId(R.string.login_device_exit),
                            getString(R.string.login_device_exit_tip),
                            new NeedMessageCodeDialog.ClickListen() {
                                @Override
                                public void confirmClick() {
                                    msgCode = messageCodeDialog.getMsgCode();
                                    // Same check as in the set-host dialog: six characters that
                                    // equal the received code.
                                    if (TextUtils.isEmpty(msgCode) || msgCode.length() != 6 || !receiveCode.equals(msgCode)) {
                                        ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                                    } else {
                                        // Success comes back through removeFinish, which updates
                                        // the list and notifies the socket server.
                                        minePresenter.removeLoginDevice(msgCode, removeId);
                                    }
                                }

                                @Override
                                public void cancelClick() {

                                }
                            });
                    messageCodeDialog.setClickListenForEditView(new NeedMessageCodeDialog.ClickListenForEditView() {
                        @Override
                        public void confirmClick() {
                        }
                    });
                    messageCodeDialog.showNow(getSupportFragmentManager(), "loginout_other");
                    // Requests a code for the removal action; the countdown is started right away
                    // below, and again when getSMSCode arrives.
                    minePresenter.getSMSCode(MyConstants.getUserInfo().getPhone(), "/nas/client/user/remove/login");
                    messageCodeDialog.startCountDown();

                }
            });

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Replaces the whole contents and notifies the full data set, so every refresh redraws all
         * rows.
         */
        public void refresh(ArrayList<LoginDeviceBean> datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's views, looked up once for each created row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivDevice, ivOnline;
        private TextView tvLable, tvTime, tvAddress, btnExit;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvLable = itemView.findViewById(R.id.tv_login_name);
            tvTime = itemView.findViewById(R.id.tv_login_time);
            tvAddress = itemView.findViewById(R.id.tv_login_address);
            btnExit = itemView.findViewById(R.id.btn_exit);
            ivDevice = itemView.findViewById(R.id.iv_type);
            ivOnline = itemView.findViewById(R.id.iv_online);
        }
    }

    /**
     * Bound to the main looper, so handling can touch views whichever thread posts the socket
     * replies.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int msgType = msg.what;
            // 设备在线状态列表
            if (msgType == 10031) {
                // The payload is a JSON string with a "list" array; each entry's app_id is matched
                // against every device's imei, and matches are marked online (1).
                String result = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        // Devices are only ever switched on here, never back to offline; each
                        // entry is compared with every device, so 3 entries and 4 devices make 12
                        // comparisons.
                        for (LoginDeviceBean bean : subList) {
                            if (bean.getImei().equals(object1.getString("app_id"))) {
                                bean.setOnLine(1);
                            }
                        }
                    }
                    // Refreshing copies the subList beans into the adapter again so the new flags
                    // show; a malformed reply skips this and is otherwise ignored.
                    myAdapter.refresh(subList);
                } catch (JSONException e) {

                }
            }
        }
    };
}
