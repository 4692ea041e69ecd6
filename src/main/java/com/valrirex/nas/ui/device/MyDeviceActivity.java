/*
 * Shows the devices on the user's account and lets the user connect to one, add one, or bind one
 * by scanning a code. Data comes from MinePresenter. getMyDeviceList is polled from onResume, and
 * the results arrive in getDeviceListFinish, which feeds MyAdapter and myDevList. A tap on a row
 * stores that device in MMKV and calls bindDevice, and bindSuccess then opens OnlinkActivity. Scan
 * results go through the callback set in setScanResultCallback, which checks either a device label
 * or an invite code. In local login the list is a single row built from stored values, and no
 * fetch is made.
 */
package com.valrirex.nas.ui.device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityMyDeviceBinding;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.scan.ScanCodeActivity;
import com.valrirex.nas.ui.account.AccountCancellationActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.ui.main.user.HostFirstBindActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyDeviceActivity extends BaseActivity<ActivityMyDeviceBinding> implements MineContract.View {

    private MinePresenter minePresenter;
    /**
     * Caller tag from the "from" extra. "home" changes back handling and row display; any other
     * value, or null, makes back offer logout.
     */
    private String from = "";
    /**
     * The last list delivered by getDeviceListFinish. It is handed to SearchDevActivity.
     */
    private ArrayList<DeviceBean> myDevList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Gates the onResume polling. Pause, stop and every navigation click set it false, and nothing
     * in this class sets it back to true, so later resumes fetch only once.
     */
    private boolean needRefresh = true;
    /**
     * Device parsed from a scanned label. checkCodeFinish forwards it to HostFirstBindActivity on
     * "YES".
     */
    private DeviceBean currentDev;
    /**
     * Only the first fetch asks the presenter to show loading. The first poll and any finished
     * list turn it off.
     */
    private boolean showLoading = true;
    /**
     * Counts reposts of the poll so that it stops after ten.
     */
    private int timeout = 0;


    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };


    @Override
    public void initView() {

    }

    @Override
    public ActivityMyDeviceBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityMyDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // the presenter hands itself back through setPresenter
        new MinePresenter(this, this);
        minePresenter.start();
        initToolBar("", getStringByResId(R.string.title_my_device));
        setToolRightView(R.mipmap.om);
        setToolRightView2(R.mipmap.scan);
        myViewBinding.btnAddDev.setOnClickListener(this);
        from = getIntent().getStringExtra("from");

        myViewBinding.rvMyDev.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<DeviceBean> dataList = new ArrayList<>();
        // Registers the scan callback before the scan button can launch anything.
        setScanResultCallback();
        // In local login onResume returns early and no list is fetched, so the only row is the
        // device stored in MMKV, always marked online.
        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
            DeviceBean bean = new DeviceBean();
            bean.setName(MMKVUtil.getInstance().getString("device_name", ""));
            bean.setSN(MMKVUtil.getInstance().getString("device_id", ""));
            bean.setOnlink(1);
            dataList.add(bean);

        }
        // The adapter keeps dataList as its own list; refresh replaces its contents in place.
        myAdapter = new MyAdapter(dataList);
        myViewBinding.rvMyDev.setAdapter(myAdapter);

    }

    @Override
    protected void onClickTitleBack() {
        goBack();
    }

    private void goBack() {
        // "home".equals(from) is also false when the extra was absent, so a null from leads to the
        // logout dialog.
        if (!"home".equals(from)) {
            new MessageDialog(getStringByResId(R.string.exit_account_tip), "", new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    loginOut();
                    finish();
                }

                @Override
                public void cancelClick() {

                }
            }).showNow(getSupportFragmentManager(), "");

        } else {
            goBackByQuick();
        }

    }


    /**
     * Clears the token and the stored account and device keys, stops the P2P tunnel and the TCP
     * client, and posts "finish_main" on EventBus for subscribers. It then opens LoginActivity.
     */
    private void loginOut() {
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
        MMKVUtil.getInstance().putInt("role", 0);
        P2PUitil.getInstance().TunnelStop();

        TcpClient.getInstance().stop();
        EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
        redirectActivity(LoginActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key so it takes the same path as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickRightBtn(View v) {
        super.onClickRightBtn(v);
        // Account cancellation is refused in local login, with a toast.
        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
            ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
            return;
        }
        redirectActivity(AccountCancellationActivity.class);
    }

    private void setScanResultCallback() {
        // Receives whatever the scan screen returns through resultLauncher. It checks for the
        // device-label form first, then the invite-code form.
        setActivityForResultCallBack(new ActivityResultCallback<Object>() {
            @Override
            public void onActivityResult(Object o) {
                LogUtil.showLog("scan", "==result==" + o);
                // device label: ...?model=<model>&sn=<sn>
                if (o != null && o.toString().contains("?model=") && o.toString().contains("sn=")) {
                    // The model and sn parameters are read by name. For example,
                    // "…?model=A1&sn=123" gives model "A1" and sn "123".
                    String temp[] = o.toString().substring(o.toString().indexOf("?model=") + 1).split("&");
                    String machineMode = "";
                    String sn = "";
                    for (String param : temp) {
                        if (param.startsWith("model=")) {
                            machineMode = param.substring("model=".length());
                        } else if (param.startsWith("sn=")) {
                            sn = param.substring("sn=".length());
                        }
                    }
                    // Both values must be non-empty. For example, "?model=&sn=123" leaves
                    // machineMode empty and shows the error toast.
                    if (!TextUtils.isEmpty(machineMode) && !TextUtils.isEmpty(sn)) {
                        currentDev = new DeviceBean();
                        currentDev.setSN(sn);
                        currentDev.setMachineMode(machineMode);
                        minePresenter.checkDeviceBindState(sn);
                    } else {
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                    }

                } else if (o != null && o.toString().contains("##voocool##")) {
                    // invite code: device id, code, device name, p2p id, creation time
                    String temp[] = o.toString().split("##voocool##");
                    // Fewer than five fields are rejected. Fields after index 4 are ignored.
                    if (temp.length < 5) {
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                        return;
                    }
                    long time = Long.valueOf(temp[4]);
                    long now = System.currentTimeMillis();
                    // A code expires 5 * 60 * 1000 = 300000 ms after the time in field 4. One made
                    // 240000 ms ago passes, one made 360000 ms ago is rejected, and exactly 300000
                    // still passes because the check is strict.
                    if ((now - time) > 5 * 60 * 1000) {
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_time_out));
                        return;
                    }
                    MessageDialog dialog = new MessageDialog(getStringByResId(R.string.device_bind_title), getString(R.string.device_bind_by_code_tip, temp[2]), new MessageDialog.ClickListen() {
                        @Override
                        public void confirmClick() {

                            // Device id, name, nick and p2p id are written to MMKV before the code
                            // is sent to the presenter for checking.
                            String code = temp[1];
                            MMKVUtil.getInstance().putString("device_id", temp[0]);
                            MMKVUtil.getInstance().putString("device_nick", temp[2]);
                            MMKVUtil.getInstance().putString("device_name", temp[2]);
                            MMKVUtil.getInstance().putString("p2p_id", temp[3]);
                            LogUtil.showLog("scan", "==code==" + code);
                            minePresenter.checkInviteCodeState(code);
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                    dialog.showNow(getSupportFragmentManager(), "");
                } else if (o != null && !o.toString().contains("##voocool##")) {
                    ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_dev:
                // Stops the onResume polling before leaving for the search screen.
                needRefresh = false;
                Intent intent = new Intent(this, SearchDevActivity.class);
                // In local login the search screen gets "local_login" in place of the caller tag.
                intent.putExtra("from", MMKVUtil.getInstance().getBoolean("local_login", false) ? "local_login" : from);
                // Stays empty until the first getDeviceListFinish, and in local login it is never
                // set.
                intent.putExtra("dev", myDevList);
                redirectActivity(intent);
                break;
            case R.id.toolbar_right_tv2:
                needRefresh = false;
                // The camera permission is checked first. Only when it is granted is
                // ScanCodeActivity launched, through the base class's resultLauncher.
                CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                    @Override
                    public void hasPermission(boolean hasPermission) {
                        if (hasPermission) {
                            Intent intent1 = new Intent(MyDeviceActivity.this, ScanCodeActivity.class);
                            resultLauncher.launch(intent1);
                        }
                    }
                }, Manifest.permission.CAMERA);

                break;
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        minePresenter = (MinePresenter) presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
            return;
        }
        // The first fetch runs 100 ms after resume, then every 2000 ms while needRefresh stays
        // true. timeout goes from 0 to 10 with one repost each, so there are at most 11 fetches
        // over about 20 s.
        timeout = 0;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                minePresenter.getMyDeviceList(showLoading);
                // Only the first run in a resume can show loading.
                showLoading = false;
                if (needRefresh) {
                    if (timeout < 10) {
                        timeout += 1;
                        mHandler.postDelayed(this, 2000);
                    }
                }
            }
        }, 100);


    }

    @Override
    public void bindSuccess(int timeout) {

        // Marks the account as bound with role 0, opens OnlinkActivity and closes this page.
        MMKVUtil.getInstance().putBoolean("hasbind", true);
        MMKVUtil.getInstance().putInt("role", 0);
        redirectActivity(OnlinkActivity.class);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        needRefresh = false;
    }


    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> list) {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> name) {

        showLoading = false;
        // An empty list shows the empty hint and hides nothing else.
        myViewBinding.tvEmpty.setVisibility(name.size() == 0 ? View.VISIBLE : View.GONE);
        // refresh copies the entries into the adapter's own list, while myDevList keeps the
        // delivered list object itself.
        myAdapter.refresh(name);
        myDevList = name;
    }

    class MyAdapter extends RecyclerView.Adapter {
        private ArrayList<DeviceBean> datas;
        public MyAdapter(ArrayList<DeviceBean> list) {
            datas = list;

        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_my_device, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            DeviceBean bean = datas.get(position);
            String name = "";
            // Falls back to the machine model when the device has no name.
            if (TextUtils.isEmpty(bean.getName())) {
                name = bean.getMachineMode();
            } else {
                name = bean.getName();
            }
            myHolder.name.setText(name);
            myHolder.sn.setText("SN：" + bean.getSN());
            if ("home".equals(from)) {
                // The device matching MyApplication.currentDevID is shown as online and linked
                // whatever its onlink flag. Tapping it only closes this page.
                if (bean.getSN().equals(MyApplication.currentDevID)) {
                    myHolder.state.setText(getStringByResId(R.string.online));
                    myHolder.link.setText(getStringByResId(R.string.has_linked));
                    myHolder.link.setVisibility(View.VISIBLE);
                    myHolder.state.setBackgroundResource(R.drawable.bg_green_radius_15);
                    myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // Any other device shows online with the link label when onlink is 1, and
                    // offline without the label otherwise.
                    myHolder.state.setText(bean.getOnlink() == 1 ? getStringByResId(R.string.online) : getStringByResId(R.string.offline));
                    // Restores the layout's original link text, since a recycled holder may still
                    // show has_linked from the current-device row.
                    myHolder.link.setText(myHolder.linkText);
                    myHolder.state.setBackgroundResource(bean.getOnlink() == 1 ? R.drawable.bg_green_radius_15 : R.drawable.bg_gray_radius_15);
                    myHolder.link.setVisibility(bean.getOnlink() == 1 ? View.VISIBLE : View.GONE);

                    myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Role 2 with device login state 2 is refused with a toast, and
                            // nothing is stored.
                            if (bean.getRole() == 2 && bean.getDeviceLoginState() == 2) {
                                ToastUtil.showToastLong(getString(R.string.ban_user_link));
                                return;
                            }
                            needRefresh = false;
                            // Stores the chosen device's SN, p2p id, name and model, then asks the
                            // presenter to bind. bindSuccess later opens OnlinkActivity.
                            MMKVUtil.getInstance().putString("device_id", bean.getSN());
                            MMKVUtil.getInstance().putString("p2p_id", bean.getP2pID());
                            MMKVUtil.getInstance().putString("device_name", bean.getName());
                            MMKVUtil.getInstance().putString("device_nick", bean.getMachineMode());
                            minePresenter.bindDevice(bean.getCpuID(), bean.getSN(), bean.getMachineMode());
                            MMKVUtil.getInstance().putInt("role", 0);
                        }
                    });
                }
            } else {
                // Outside "home" there is no current-device case; every row uses the same onlink
                // display and tap handling as above.
                myHolder.state.setText(bean.getOnlink() == 1 ? getStringByResId(R.string.online) : getStringByResId(R.string.offline));
                myHolder.link.setText(myHolder.linkText);
                myHolder.state.setBackgroundResource(bean.getOnlink() == 1 ? R.drawable.bg_green_radius_15 : R.drawable.bg_gray_radius_15);
                myHolder.link.setVisibility(bean.getOnlink() == 1 ? View.VISIBLE : View.GONE);

                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getRole() == 2 && bean.getDeviceLoginState() == 2) {
                            ToastUtil.showToastLong(getString(R.string.ban_user_link));
                            return;
                        }
                        needRefresh = false;
                        MMKVUtil.getInstance().putString("device_id", bean.getSN());
                        MMKVUtil.getInstance().putString("p2p_id", bean.getP2pID());
                        MMKVUtil.getInstance().putString("device_name", bean.getName());
                        MMKVUtil.getInstance().putString("device_nick", bean.getMachineMode());
                        minePresenter.bindDevice(bean.getCpuID(), bean.getSN(), bean.getMachineMode());
                        MMKVUtil.getInstance().putInt("role", 0);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Clears and refills the same list object the adapter was built with, then redraws every
         * row.
         */
        public void refresh(ArrayList<DeviceBean> list) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();

        }


        class MyHolder extends RecyclerView.ViewHolder {

            private TextView name;
            private TextView state;
            private TextView link;
            private TextView sn;
            private CharSequence linkText;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_dev_name);
                state = itemView.findViewById(R.id.tv_dev_state);
                link = itemView.findViewById(R.id.tv_dev_link);
                // Keeps the layout's initial link text so that onBindViewHolder can restore it on
                // reuse.
                linkText = link.getText();
                sn = itemView.findViewById(R.id.tv_dev_sn);
            }
        }

    }

    @Override
    public void checkCodeFinish(String result) {

        // "YES" opens HostFirstBindActivity with the scanned currentDev, "NOT" shows a toast, and
        // any other result does nothing.
        switch (result) {
            case "YES":
                Intent intent = new Intent(this, HostFirstBindActivity.class);
                intent.putExtra("device", currentDev);
                startActivity(intent);
                break;
            case "NOT":
                ToastUtil.showToastLong(getString(R.string.device_bind_tip2));
                break;
        }
    }
}
