/*
 * Finds devices on the local network by sending a UDP detect request and collecting JSON replies
 * for three seconds, then shows them in a list. A device can also be added by scanning a QR code.
 * Scan replies fill devList, and a delayed timer copies that list into the adapter. Tapping a row
 * or scanning a model/sn code stores the device in currentDev and asks MinePresenter for its bind
 * state; checkCodeFinish then opens the host or sub-user bind screen for that same currentDev. The
 * "from" extra changes behaviour: "local_login" keeps already added devices and opens local login
 * on tap, and "home" marks the current device as linked.
 */
package com.valrirex.nas.ui.device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivitySearchDevBinding;
import com.valrirex.nas.briletor.UdpClient;
import com.valrirex.nas.scan.ScanCodeActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.ui.main.user.HostFirstBindActivity;
import com.valrirex.nas.ui.main.user.SubUserBindActivity;
import com.valrirex.nas.ui.netservice.LocalLoginActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDevActivity extends BaseActivity<ActivitySearchDevBinding> implements MineContract.View {

    private MyAdapter myAdapter;
    /**
     * Devices found by UDP replies. startScan does not clear this list, so a repeated round keeps
     * earlier entries and appends new ones.
     */
    private ArrayList<DeviceBean> devList;
    private MinePresenter minePresenter;
    /**
     * Device that the next bind-state answer refers to. A list tap or a model/sn QR code sets it,
     * and checkCodeFinish reads it.
     */
    private DeviceBean currentDev;
    /**
     * Last raw UDP reply handled. A reply is skipped only when it equals the one just before it,
     * so replies A, A, B add two devices while A, B, A add three.
     */
    private String oldSearchResult = "";
    /**
     * Devices the caller already has, passed as the "dev" extra; checkMyDevice compares serial
     * numbers against this list.
     */
    private ArrayList<DeviceBean> myDevList;
    /**
     * Value of the "from" extra; this class checks for "local_login" and "home".
     */
    private String from="";
    /**
     * True from the start of a round until its three-second timer fires; btn_again starts a new
     * round only while this is false.
     */
    private boolean onSearch=true;

    @Override
    public ActivitySearchDevBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySearchDevBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        initToolBar("",getStringByResId(R.string.dev_scan_title));

        // minePresenter is assigned only in setPresenter, so the start() call below relies on that
        // callback having run while the presenter was being constructed.
        new MinePresenter(this, this);
        minePresenter.start();
        devList = new ArrayList<>();

        from=getIntent().getStringExtra("from");
        myDevList = (ArrayList<DeviceBean>) getIntent().getSerializableExtra("dev");


        myViewBinding.rvDev.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its own list rather than devList, so refresh can clear that list and
        // copy devList in without emptying devList.
        ArrayList<DeviceBean> list = new ArrayList<>();
        myAdapter = new MyAdapter(list);
        myViewBinding.rvDev.setAdapter(myAdapter);

        myViewBinding.btnAgain.setOnClickListener(this);
        myViewBinding.btnQr.setOnClickListener(this);

        Glide.with(this).asGif().load(R.drawable.ainim_scale).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(myViewBinding.ivSearch);

        devList = new ArrayList<>();
        startScan();
        setScanResultCallback();

    }

    /**
     * Runs one three-second discovery round: it resets the round state, listens for replies, sends
     * the detect request, then schedules the step that shows either the list or a not-found tip.
     */
    private void startScan() {

        onSearch=true;
        // Cleared so that the first reply of a new round is not skipped as a repeat of the last
        // reply of the previous round.
        oldSearchResult="";

        myViewBinding.tvScanTip1.setTextColor(getResources().getColor(R.color.black));
        // Listening starts before the request below goes out, so a reply can be handled as soon as
        // it arrives.
        UdpClient.getInstance().startReceive(new UdpClient.OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(String msg) {
                LogUtil.showLog("udp", "===onrecevie==" + msg);
                if(!oldSearchResult.equals(msg)){
                    oldSearchResult=msg;
                    try {
                        DeviceBean deviceBean = new DeviceBean();
                        // Each reply must be a JSON object with device_id and ip; model is
                        // optional.
                        JSONObject object = new JSONObject(msg);
                        deviceBean.setSN(object.getString("device_id"));
                        // Every device found this way is marked with link state 1, which makes the
                        // adapter show its link label.
                        deviceBean.setOnlink(1);
                        deviceBean.setIp(object.getString("ip"));
                        if (object.has("model")) {
                            deviceBean.setMachineMode(object.getString("model"));
                        }else{
                            // A reply without a model field is shown as N20.
                            deviceBean.setMachineMode("N20");
                        }

                        //已添加的设备不在列表显示
                        //linux本地登录时要显示已添加的设备
                        if("local_login".equals(from) || !checkMyDevice(deviceBean)){
                            // Because of the short-circuit ||, checkMyDevice is reached only when
                            // from is not "local_login".
                            devList.add(deviceBean);
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or that lacks device_id or ip, is logged
                        // and dropped. It has already become oldSearchResult, so an identical
                        // reply right after it is skipped as well.
                        e.printStackTrace();
                        LogUtil.showLog("udp", "==parse error==" + e.toString());
                    }
                }
            }
        });

        // The detect request is sent once per round, and its fields are fixed literals.
        String msg = "{\n" +
                " \"msg_type\": \"server_detect\",\n" +
                " \"sn\": 48\n" +
                "}";
        UdpClient.getInstance().sendMessage(msg);

        // Replies that arrive after this timer still land in devList but stay hidden until a later
        // round's timer refreshes the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                onSearch=false;

                // An empty result shows the red not-found tips and leaves the scan panel and
                // buttons visible, so the user can retry or scan a code.
                if(devList.size()==0){
                    myViewBinding.tvScanTip1.setTextColor(getResources().getColor(R.color.red));
                    myViewBinding.tvScanTip1.setText(getStringByResId(R.string.dev_scan_tip_3));
                    myViewBinding.tvScanTip2.setText(getStringByResId(R.string.dev_scan_tip_4));
                }else{
                    myViewBinding.tvScanTip1.setTextColor(getResources().getColor(R.color.black));
                    // Once any device is found, the scan panel and buttons are hidden, and nothing
                    // here shows them again; only the list remains.
                    myViewBinding.llScan.setVisibility(View.GONE);
                    myViewBinding.llBtn.setVisibility(View.GONE);
                    myViewBinding.rvDev.setVisibility(View.VISIBLE);

                    myAdapter.refresh(devList);
                }

            }
        },3000);

    }

    /**
     * Linear search by serial number: a device whose SN appears in the "dev" extra returns true,
     * so its reply is left out of the list.
     */
    public boolean checkMyDevice(DeviceBean dev){
        for (DeviceBean bean : myDevList) {
            if(bean.getSN().equals(dev.getSN())){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops listening, so replies no longer reach this activity's listener after it is gone.
        UdpClient.getInstance().stopReceive();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        // The presenter passes itself in here; the cast assumes it is a MinePresenter.
        minePresenter = (MinePresenter) presenter;

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> list) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> list) {

    }

    @Override
    public void bindSuccess(int position) {
        // Records that a bind has happened before leaving for OnlinkActivity; finish removes this
        // screen from the back stack.
        MMKVUtil.getInstance().putBoolean("hasbind",true);
        redirectActivity(OnlinkActivity.class);
        finish();
    }

    @Override
    public void checkCodeFinish(String msg) {
        // Hides the loading dialog that a list tap shows; the QR path does not show one.
        showLoadingDialog(false);
        // Only "YES" and "NOT" open a screen; any other answer just hides the dialog. Both screens
        // receive currentDev, so the tap or scan that started the check must have set it.
        switch (msg){
            case "YES":
                Intent intent = new Intent(this, HostFirstBindActivity.class);
                intent.putExtra("device",currentDev);
                startActivity(intent);
                break;
            case "NOT":
                Intent intent2 = new Intent(this, SubUserBindActivity.class);
                intent2.putExtra("device",currentDev);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_again:

                // Restores the searching tips that the timer may have replaced with the not-found
                // text.
                myViewBinding.tvScanTip1.setText(getStringByResId(R.string.dev_scan_tip_1));
                myViewBinding.tvScanTip2.setText(getStringByResId(R.string.dev_scan_tip_2));

                // A tap during a running round only resets the tips; it does not start a second,
                // overlapping round.
                if(!onSearch){
                    startScan();
                }
                break;
            case R.id.btn_qr:
                // The scanner opens only once camera permission is granted, and its text comes
                // back through the callback registered in setScanResultCallback.
                CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                    @Override
                    public void hasPermission(boolean has) {
                        if (has) {
                            Intent intent = new Intent(SearchDevActivity.this, ScanCodeActivity.class);
                            resultLauncher.launch(intent);
                        }
                    }
                }, Manifest.permission.CAMERA);

                break;
        }
    }

    /**
     * Handles scanner text in two forms. A model/sn query checks bind state the same way a list
     * tap does. A ##voocool##-separated code is checked for age and confirmed in a dialog before
     * the code is verified.
     */
    private void setScanResultCallback() {
        setActivityForResultCallBack(new ActivityResultCallback<Object>() {
            @Override
            public void onActivityResult(Object result) {
                LogUtil.showLog("scan","==result=="+result);
                if(result!=null&&result.toString().contains("?model=")&&result.toString().contains("sn=")){
                    // Parsing goes by position, whatever the key names are. The model is the value
                    // after the first "=" in the first &-segment, and the serial is the same for
                    // the second segment. For example, "x?model=N20&sn=123" gives model "N20" and
                    // sn "123"; with no "&", sn is empty and the error toast shows.
                    String[] text=result.toString().split("&");
                    String model=text[0].substring(text[0].indexOf("=")+1);
                    String sn=text.length>1?text[1].substring(text[1].indexOf("=")+1):"";
                    if(!TextUtils.isEmpty(model)&&!TextUtils.isEmpty(sn)){
                        currentDev=new DeviceBean();
                        // This currentDev carries only serial and model, with no IP address.
                        currentDev.setSN(sn);
                        currentDev.setMachineMode(model);
                        minePresenter.checkDeviceBindState(sn);
                    }else{
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                    }
                }else if(result!=null&&result.toString().contains("##voocool##")){
                    // Fields by position: 0 device id, 1 code, 2 device name, 3 p2p id, 4 creation
                    // time in milliseconds. Anything past index 4 is ignored.
                    String[] strArray = result.toString().split("##voocool##");
                    if(strArray.length<5){
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                    }else{
                        long time = Long.valueOf(strArray[4]);
                        long timeNow=System.currentTimeMillis();
                        long delValue = timeNow-time;
                        // Codes older than 300000 ms (five minutes) are rejected. A time 200000 ms
                        // before now passes, and one 400000 ms before now shows the timeout toast.
                        // A time in the future gives a negative difference and also passes.
                        if(delValue>300000L){
                            //结果已超时
                            ToastUtil.showToastShort(getStringByResId(R.string.invite_code_time_out));
                        }else{
                            // Device details are written to MMKV only after the user confirms;
                            // cancelling leaves storage untouched and sends nothing.
                            new MessageDialog(getStringByResId(R.string.device_bind_title), getString(R.string.device_bind_by_code_tip,strArray[2]), new MessageDialog.ClickListen() {
                                @Override
                                public void confirmClick() {
                                    String code = strArray[1];
                                    MMKVUtil.getInstance().putString("device_id",strArray[0]);
                                    MMKVUtil.getInstance().putString("device_nick",strArray[2]);
                                    MMKVUtil.getInstance().putString("device_name",strArray[2]);
                                    MMKVUtil.getInstance().putString("p2p_id",strArray[3]);
                                    LogUtil.showLog("scan", "==code==" + code);
                                    minePresenter.checkInviteCodeState(code);
                                }

                                @Override
                                public void cancelClick() {

                                }
                            }).showNow(getSupportFragmentManager(), "");
                        }

                    }

                }else if(result!=null&&!result.toString().contains("##voocool##")){
                    // Any other non-null text is rejected with the error toast; a null result does
                    // nothing.
                    ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening also stops when the screen is paused. Nothing here restarts it on resume, so a
        // new round needs btn_again.
        UdpClient.getInstance().stopReceive();
    }

    /**
     * Shows scanned devices. The adapter owns its list, and refresh replaces the contents with a
     * copy of the given list.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<DeviceBean> datas;

        public MyAdapter(ArrayList<DeviceBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_my_device, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            DeviceBean device = datas.get(position);
            myHolder.name.setText(device.getMachineMode());
            myHolder.sn.setText("SN："+device.getSN());
            myHolder.state.setText(getStringByResId(R.string.online));
            // Every row is labelled online in white, because only devices that answered the scan
            // are listed.
            myHolder.state.setTextColor(getResources().getColor(R.color.white));

            //已登录
            if("home".equals(from)&&device.getSN().equals(MyApplication.currentDevID)){
                // When coming from home, the device the app currently uses is labelled as linked,
                // and tapping it just returns to the main screen.
                myHolder.link.setText(getStringByResId(R.string.has_linked));
                myHolder.link.setVisibility(View.VISIBLE);

                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectActivity(MainActivity.class);
                        finish();
                    }
                });
            }else{
                // Holders are reused, so the label is reset to the layout's original text captured
                // in MyHolder. Otherwise a row that once showed the linked text would keep it.
                myHolder.link.setText(myHolder.linkText);
                myHolder.link.setVisibility(device.getOnlink()==1?View.VISIBLE:View.GONE);

                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // From local login, the tap opens the local login screen with this device.
                        // Otherwise it starts the bind-state check, and the presenter reports the
                        // answer back to this view.
                        if("local_login".equals(from)){
                            Intent intent=new Intent(SearchDevActivity.this, LocalLoginActivity.class);
                            intent.putExtra("device",device);
                            redirectActivity(intent);
                        }else{
                            showLoadingDialog(true);
                            currentDev=device;
                            minePresenter.checkDeviceBindState(device.getSN());
                        }

                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<DeviceBean> datas) {
            // Clears first, then copies. Passing the adapter's own list here would empty it before
            // the copy.
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            private TextView name;
            private TextView state;
            private TextView link;
            private TextView sn;
            /**
             * Text the link label has in the layout, kept so onBindViewHolder can restore it on
             * reused rows.
             */
            private CharSequence linkText;
            public MyHolder(@NonNull View itemView) {
                super(itemView);

                name=itemView.findViewById(R.id.tv_dev_name);
                state=itemView.findViewById(R.id.tv_dev_state);
                link=itemView.findViewById(R.id.tv_dev_link);
                linkText=link.getText();
                sn=itemView.findViewById(R.id.tv_dev_sn);

            }
        }
    }
}
