/*
 * Shows a device's live status (CPU load and temperature, memory, network rates, fan speed and a
 * grid of disks) by polling over TCP. Setup registers mHandler with JsonUtils, sends one "status"
 * request and posts pollTask, which re-sends that request every 3 s while runing is true. Replies
 * reach the main looper as what 10008 messages. The handler parses each reply as JSON, updates the
 * text views and gives MyAdapter a fresh disk list. onPause stops polling by clearing runing and
 * all queued callbacks, and onResume starts it again.
 */
package com.valrirex.nas.ui.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DiskInfoBean;
import com.valrirex.nas.databinding.ActivityDevRunStateBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备运行状态页面
 */

public class DevRunStateActivity extends BaseActivity<ActivityDevRunStateBinding> {
    /**
     * Gates pollTask. It starts true because createdViewByBase already schedules the first poll,
     * so the first onResume must not start a second chain.
     */
    private boolean runing = true;
    private MyAdapter myAdapter;

    @Override
    public ActivityDevRunStateBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDevRunStateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.dev_runstate_title));
        // Routes status replies handled by JsonUtils to this screen's main-thread handler.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.rvDiskState.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter keeps this same list instance, and refresh changes it in place.
        ArrayList<DiskInfoBean> diskList = new ArrayList<>();
        myAdapter = new MyAdapter(diskList);
        myViewBinding.rvDiskState.setAdapter(myAdapter);
        //3s请求一次
        mHandler.postDelayed(pollTask, 3000);
        // Placeholder values shown until the first reply is parsed.
        myViewBinding.tvCpuUsed.setText(getString(R.string.cpu_used_rate) + "0%");
        myViewBinding.tvCupTemp.setText(getString(R.string.cpu_temp, 0));
        myViewBinding.tvFlashUsed.setText(getString(R.string.cpu_used_rate)+ "0%");
        myViewBinding.tvFlashSize.setText(getString(R.string.flash_size, "0M/2G"));
        myViewBinding.tvNetUpload.setText(getString(R.string.dev_net_upload, "0"));
        myViewBinding.tvNetDownload.setText(getString(R.string.dev_net_download, "0"));
        myViewBinding.tvFanRate.setText("0");
        // Sends a first request at once, so data appears without waiting for the 3 s poll delay.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetJsonCommon("status"));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only status replies are handled here; messages with other what codes are ignored.
            if (msg.what == 10008) {//状态查询
                showLoadingDialog(false);
                String message = (String) msg.obj;
                // An empty or null reply leaves the previous values on screen.
                if (!TextUtils.isEmpty(message)) {
                    //CPU占用率   CPU温度、 内存大小 、内存使用率 、 风扇转速、网络上行和下行速率，磁盘列表 temperature : 硬盘温度 product：硬盘型号 verify：硬盘自检状态——正常或异常 r_speed: 硬盘读速率 w_speed：硬盘写速率
                    DecimalFormat df = new DecimalFormat("0.#");
                    try {
                        JSONObject stateJson = new JSONObject(message);
                        // cpu_usage is divided by 1024 to get a percent, so 51200 gives 50%. Any
                        // value under 1024 truncates to 0 and is shown as 1% instead.
                        myViewBinding.tvCpuUsed.setText(getString(R.string.cpu_used_rate) + (stateJson.getInt("cpu_usage") / 1024 == 0 ? 1 : stateJson.getInt("cpu_usage") / 1024) + "%");
                        // cpu_temp is in thousandths, so 45000 is shown as 45.
                        myViewBinding.tvCupTemp.setText(getString(R.string.cpu_temp, stateJson.getInt("cpu_temp") / 1000));

                        int flash = stateJson.getInt("mem_total");
                        int flashFree = stateJson.getInt("mem_free");
                        int flashUsed = flash - flashFree;
                        //float => int内存转换
                        int flashTemp = (int) (flash * 1.0f / 1000 / 1000);
                        // 1,000,000 counts as one G here. A total under 1,000,000 truncates to 0
                        // and is shown as 1G. Larger totals are rounded, so 2,048,000 gives 2G and
                        // 3,600,000 gives 4G.
                        if (flashTemp < 1) {
                            flashTemp = 1;
                        } else {
                            flashTemp = Math.round(flash * 1.0f / 1000 / 1000);
                        }
                        // Integer percent of used memory, truncated: 1,500,000 used of 2,048,000
                        // gives 73%.
                        myViewBinding.tvFlashUsed.setText(getString(R.string.cpu_used_rate) + (flashUsed * 100 / flash) + "%");
                        // Above 1,000,000 used, the amount is shown in G with at most one decimal
                        // through df, so 1,500,000 gives 1.5G. Otherwise it is divided by 1024 and
                        // shown as M, so 800,000 gives 781M.
                        if (flashUsed > 1000000) {
                            myViewBinding.tvFlashSize.setText(getString(R.string.flash_size, df.format(flashUsed * 1.0f / 1000 / 1000) + "G/" + flashTemp + "G"));
                        } else {
                            myViewBinding.tvFlashSize.setText(getString(R.string.flash_size, (flashUsed / 1024) + "M/" + flashTemp + "G"));
                        }

                        int netUpload = stateJson.getInt("net_tx");
                        int netDownload = stateJson.getInt("net_rx");
                        // Rates above 1,000,000 are shown in whole MB/S after dividing by 1024
                        // twice, so 2,097,152 gives 2MB/S. Smaller rates are shown in whole KB/S,
                        // so 5,120 gives 5KB/S and anything under 1024 shows 0KB/S.
                        if (netUpload > 1000000) {
                            myViewBinding.tvNetUpload.setText(getString(R.string.dev_net_upload, (netUpload / 1024 / 1024) + "MB/S"));
                        } else {
                            myViewBinding.tvNetUpload.setText(getString(R.string.dev_net_upload, (netUpload / 1024) + "KB/S"));
                        }
                        if (netDownload > 1000000) {
                            myViewBinding.tvNetDownload.setText(getString(R.string.dev_net_download, (netDownload / 1024 / 1024) + "MB/S"));
                        } else {
                            myViewBinding.tvNetDownload.setText(getString(R.string.dev_net_download, (netDownload / 1024) + "KB/S"));
                        }
                        myViewBinding.tvFanRate.setText("" + stateJson.getInt("eqt_fan"));

                        // A new list is built for each reply so the grid always mirrors the latest
                        // hdd array. An empty array clears the grid.
                        JSONArray diskArray = stateJson.getJSONArray("hdd");
                        ArrayList<DiskInfoBean> diskList = new ArrayList<>();
                        for (int i = 0; i < diskArray.length(); i++) {
                            // "hdd":[{"path":"u1","use_size":"2780915712","total_size":"46901649408","temperature":"","product":"WDC WD2500JS-00MHB0","verify":1,"r_speed":0,"w_speed":518}]
                            DiskInfoBean diskBean = new DiskInfoBean();
                            JSONObject diskJSON = diskArray.getJSONObject(i);
                            diskBean.setPath(diskJSON.getString("path"));
                            diskBean.setUsedSize(diskJSON.getLong("use_size"));
                            diskBean.setTotalSize(diskJSON.getLong("total_size"));
                            // An empty temperature string is shown as 0℃.
                            String temperature = diskJSON.getString("temperature");
                            if (!TextUtils.isEmpty(temperature)) {
                                diskBean.setTemp(temperature);
                            } else {
                                diskBean.setTemp("0℃");
                            }
                            diskBean.setType(diskJSON.getString("product"));
                            // verify is kept as an int, and onBindViewHolder treats only 1 as
                            // passing.
                            diskBean.setState(diskJSON.getInt("verify"));
                            diskBean.setReadRate(diskJSON.getInt("r_speed"));
                            diskBean.setWriteRate(diskJSON.getInt("w_speed"));
                            diskList.add(diskBean);
                        }
                        myAdapter.refresh(diskList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.showLog("tcp", "==disk parse error=" + e.toString());
                    }

                }
            }
        }
    };

    /**
     * Re-posts itself every 3 s only while runing is true, so clearing the flag ends the chain at
     * its next run.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (runing) {
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetJsonCommon("status"));
                mHandler.postDelayed(this, 3000);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts polling only after a pause. The guard keeps a second self-rescheduling chain
        // from running alongside the one created in createdViewByBase.
        if (!runing) {
            runing = true;
            mHandler.postDelayed(pollTask, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        runing = false;
        // Removes the pending pollTask and any status messages still queued on this handler, so
        // those are never drawn.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows one cell per disk in the two-column grid. The index label is position plus one, so the
     * first disk is labelled 1.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<DiskInfoBean> datas;

        public MyAdapter(ArrayList<DiskInfoBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_dev_run_for_disk, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.diskIndex.setText(getString(R.string.disk_index, (position + 1)));
            myHolder.tvTemp.setText(datas.get(position).getTemp());
            myHolder.tvRead.setText(datas.get(position).getReadRate());
            myHolder.tvWrite.setText(datas.get(position).getWriteRate());
            myHolder.tvVerify.setText(datas.get(position).getState() == 1 ? getString(R.string.dev_verify_ok) : getString(R.string.disk_state_error));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Clears and refills the list the adapter was built with, then redraws every cell.
         */
        public void refresh(ArrayList<DiskInfoBean> newList) {
            datas.clear();
            datas.addAll(newList);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the five text views of one disk cell so binding does not look them up again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView diskIndex;
        private TextView tvTemp;
        private TextView tvRead;
        private TextView tvWrite;
        private TextView tvVerify;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            diskIndex = itemView.findViewById(R.id.tv_disk_index);
            tvTemp = itemView.findViewById(R.id.tv_disk_temp);
            tvRead = itemView.findViewById(R.id.tv_disk_read);
            tvWrite = itemView.findViewById(R.id.tv_disk_write);
            tvVerify = itemView.findViewById(R.id.tv_disk_verify);
        }
    }

}
