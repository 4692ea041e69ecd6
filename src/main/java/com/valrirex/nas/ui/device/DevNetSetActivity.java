/*
 * Shows and edits the device's network settings. On each resume it sends a "getnet" request over
 * the shared TCP client. The reply comes back as message 10008 on the main-thread handler
 * registered with JsonUtils, which fills the IP, mask, gateway and DNS fields from the first entry
 * of the "network" array. The IP type and configuration mode are read from MMKV under "ip_type"
 * and "ip_get", and the type picker saves back to "ip_type". Tapping the wired row hands the
 * displayed values and the interface name to WiredNetSetActivity.
 */
package com.valrirex.nas.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityDevNetSetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevNetSetActivity extends BaseActivity<ActivityDevNetSetBinding> {

    /**
     * Replaced by "interface_name" from the device reply and passed on as the "port" extra, so if
     * no reply has parsed yet the wired page receives "eth0".
     */
    private String netInterface = "eth0";

    /**
     * Bound to the main looper so reply handling can touch the views directly; JsonUtils is given
     * this handler to deliver device replies.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10008) {
                // Hidden on every 10008 message, even when the content is empty or fails to parse.
                showLoadingDialog(false);
                String content = (String) msg.obj;
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // Only element 0 of "network" is read. An empty array or a missing key
                        // throws JSONException, which is logged; fields set before the failing key
                        // keep their new text and the rest keep the old text.
                        JSONArray array = new JSONObject(content).getJSONArray("network");
                        JSONObject json = array.getJSONObject(0);
                        netInterface = json.getString("interface_name");
                        myViewBinding.tvNetIp.setText(json.getString("ip"));
                        myViewBinding.tvNetIpSub.setText(json.getString("mask"));
                        myViewBinding.tvNetGway.setText(json.getString("gateway"));
                        myViewBinding.tvNetDns.setText(json.getString("dns"));
                    }catch (JSONException e){
                        LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                    }
                }
            }
        }
    };


    @Override
    public ActivityDevNetSetBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDevNetSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.dev_net_set_title));
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.llNetConfig.setOnClickListener(this);
        myViewBinding.llNetEth.setOnClickListener(this);
        // The stored index is used directly into the string array, so a value outside the array's
        // range would throw here.
        int ipType  = MMKVUtil.getInstance().getInt("ip_type",0);
        myViewBinding.tvNetType.setText(getResources().getStringArray(R.array.net_ip_type)[ipType]);
        int ipConfig = MMKVUtil.getInstance().getInt("ip_get",0);
        myViewBinding.tvNetConfigType.setText(getResources().getStringArray(R.array.net_ip_config)[ipConfig]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, as well as in createdViewByBase, so JsonUtils points
        // at this screen's handler before the request goes out.
        JsonUtils.getInstance().setHandler(mHandler);
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetInfoJson("getnet"));

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_net_config:
                NetTypeSelectDialog dialog = new NetTypeSelectDialog(new NetTypeSelectDialog.ClickListen() {
                    @Override
                    public void confirmClick(int poi) {
                        // Position 1 is rejected with a toast and is neither saved nor shown; any
                        // other position is stored and used to index net_ip_type.
                        if(poi == 1){
                            //暂不可用
                            ToastUtil.showToastShort(getStringByResId(R.string.net_type_error));
                        } else {
                            MMKVUtil.getInstance().putInt("ip_type",poi);
                            myViewBinding.tvNetType.setText(getResources().getStringArray(R.array.net_ip_type)[poi]);
                        }
                    }

                    @Override
                    public void cancelClick() {

                    }
                });
                dialog.showNow(getSupportFragmentManager(), "ip_type");
                break;
            case R.id.ll_net_eth:
                Intent devIntent = new Intent(this, WiredNetSetActivity.class);
                // Read from the text views, so these are whatever the last reply displayed, or the
                // layout's initial text if no reply has arrived.
                devIntent.putExtra("ip",myViewBinding.tvNetIp.getText().toString());
                devIntent.putExtra("mask",myViewBinding.tvNetIpSub.getText().toString());
                devIntent.putExtra("gateway",myViewBinding.tvNetGway.getText().toString());
                devIntent.putExtra("dns",myViewBinding.tvNetDns.getText().toString());
                devIntent.putExtra("port",netInterface);
                redirectActivity(devIntent);
                break;
        }
    }
}
