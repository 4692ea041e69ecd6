/*
 * Shows the NAS disks as a list. On creation it registers its handler with the JsonUtils singleton
 * and sends a "status" request through the TcpClient singleton. The reply reaches the main-thread
 * handler, which parses it into DiskInfoBean objects that replace the MainAdapter's list. Each
 * disk row shows a usage bar, a health label and a nested SubAdapter list whose values are paired
 * by position with a string-array of titles. Tapping a row whose health is not "PASSED" opens
 * DiskErrorHelpActivity.
 */
package com.valrirex.nas.ui.device;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DiskInfoBean;
import com.valrirex.nas.databinding.ActivityDiskManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiskManagerActivity extends BaseActivity<ActivityDiskManagerBinding> {
    /**
     * Created once in createdViewByBase over an empty list and later filled by the handler through
     * refresh.
     */
    private MainAdapter mainAdapter;

    @Override
    public ActivityDiskManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDiskManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.disk_manager_title));
        // Done before the status request below goes out, so the reply can be routed to mHandler.
        JsonUtils.getInstance().setHandler(mHandler);

        myViewBinding.rvDisk.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<DiskInfoBean> data = new ArrayList<>();
        // The adapter keeps this list instance; refresh clears and refills it in place rather than
        // replacing it.
        mainAdapter = new MainAdapter(data);
        myViewBinding.rvDisk.setAdapter(mainAdapter);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetJsonCommon("status"));
    }

    /**
     * Bound to the main looper, so parsing and adapter updates run on the UI thread whichever
     * thread posts the message. Only what 10008 is handled, and obj is expected to be JSON text
     * holding an "hdd" array.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10008) {
                showLoadingDialog(false);
                String string = (String) msg.obj;
                // A null or empty reply leaves the list as it was, though the loading dialog is
                // still dismissed.
                if (!TextUtils.isEmpty(string)) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // Any missing key or wrong type throws JSONException, which is caught
                        // below, so the whole reply is dropped.
                        JSONArray hddArray = jsonObject.getJSONArray("hdd");
                        ArrayList<DiskInfoBean> datas = new ArrayList<>();
                        for (int i = 0; i < hddArray.length(); i++) {
                            DiskInfoBean diskInfoBean = new DiskInfoBean();
                            JSONObject diskObject = hddArray.getJSONObject(i);
                            diskInfoBean.setPath(diskObject.getString("path"));
                            diskInfoBean.setUsedSize(diskObject.getLong("use_size"));
                            diskInfoBean.setTotalSize(diskObject.getLong("total_size"));
                            diskInfoBean.setTemp(diskObject.getString("temperature"));
                            diskInfoBean.setSn(diskObject.getString("serial_number"));
                            diskInfoBean.setType(diskObject.getString("product"));
                            diskInfoBean.setTime(diskObject.getString("accumulated_time"));
                            diskInfoBean.setHealth(diskObject.getString("health_status"));
                            diskInfoBean.setState(diskObject.getInt("use_status"));
                            datas.add(diskInfoBean);
                        }
                        // Reached only after every entry has parsed, so one bad element leaves the
                        // shown list unchanged.
                        mainAdapter.refresh(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.showLog("tcp", "==disk parse error=" + e.toString());
                    }
                }
            }

        }
    };

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<DiskInfoBean> datas;

        public MainAdapter(ArrayList<DiskInfoBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MainHolder mainHolder = new MainHolder(getLayoutInflater().inflate(R.layout.item_disk_manager, parent, false));
            return mainHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MainHolder mainHolder = (MainHolder) holder;
            DiskInfoBean diskInfoBean = datas.get(position);
            // The displayed index is position + 1, so the first disk reads as 1.
            mainHolder.tvDiskIndex.setText(getString(R.string.disk_index, position + 1));
            mainHolder.tvSize.setText(diskInfoBean.getUsedSize() + "/" + diskInfoBean.getTotalSize());
            // Multiplying by 100L before dividing keeps the arithmetic in long and avoids
            // truncating to zero. For example, used 250 and total 1000 gives 25000 / 1000 = 25
            // percent.
            mainHolder.sbUsed.setProgress((int) (diskInfoBean.getUsed() * 100L / diskInfoBean.getTotal()));
            // Disabled so the seek bar only displays usage and cannot be dragged.
            mainHolder.sbUsed.setEnabled(false);
            // Health is compared exactly with "PASSED". Any other value, null included, gets the
            // error text, red color and gray dot.
            mainHolder.tvState.setText("PASSED".equals(diskInfoBean.getHealth()) ? getString(R.string.disk_state_ok) : getString(R.string.disk_state_error));
            mainHolder.tvState.setTextColor("PASSED".equals(diskInfoBean.getHealth()) ? getResources().getColor(R.color.green_success) : getResources().getColor(R.color.red));
            SetTextViewDrawable.setLeftView(mainHolder.tvState, "PASSED".equals(diskInfoBean.getHealth()) ? R.mipmap.green_point : R.mipmap.point_gray);
            // A fresh layout manager and SubAdapter are set on every bind because holders are
            // recycled between disks.
            mainHolder.rvInfo.setLayoutManager(new LinearLayoutManager(DiskManagerActivity.this));
            // The order here must match R.array.disk_infos. SubAdapter pairs titles[i] with
            // subs.get(i) and counts its rows by titles.length, so there must be at least as many
            // values as titles.
            ArrayList<String> subs = new ArrayList<>();
            subs.add(diskInfoBean.getTotalSize());//磁盘大小
            subs.add(diskInfoBean.getState() == 0 ? getStringByResId(R.string.disk_no_use) : getStringByResId(R.string.disk_on_use));//使用状况
            subs.add(diskInfoBean.getTemp());//磁盘温度
            subs.add(diskInfoBean.getType());//磁盘类型
            subs.add(diskInfoBean.getSn());//SN
            // An empty time is stored as "", which SubAdapter then shows as the get_data_error
            // text.
            if (TextUtils.isEmpty(diskInfoBean.getTime())) {
                subs.add("");
            } else {
                // Drops the last character of the time and appends the hours label. For example,
                // "1500x" becomes "1500" followed by the label.
                subs.add(diskInfoBean.getTime().substring(0, diskInfoBean.getTime().length() - 1) + getStringByResId(R.string.hours));//累计时间
            }
            SubAdapter subAdapter = new SubAdapter(subs);
            mainHolder.rvInfo.setAdapter(subAdapter);

            mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows reporting "PASSED" ignore taps.
                    if (!"PASSED".equals(diskInfoBean.getHealth())) {
                        redirectActivity(DiskErrorHelpActivity.class);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<DiskInfoBean> list) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once per inflated item_disk_manager layout.
     */
    class MainHolder extends RecyclerView.ViewHolder {
        private TextView tvDiskIndex;
        private TextView tvSize;
        private AppCompatSeekBar sbUsed;
        private TextView tvState;
        private RecyclerView rvInfo;

        public MainHolder(View itemView) {
            super(itemView);
            tvDiskIndex = itemView.findViewById(R.id.tv_disk_index);
            tvState = itemView.findViewById(R.id.tv_disk_state);
            tvSize = itemView.findViewById(R.id.tv_disk_size);
            sbUsed = itemView.findViewById(R.id.seekbar_disk);
            rvInfo = itemView.findViewById(R.id.rv_disk_info);
        }
    }

    /**
     * Key/value list for one disk: titles come from resources, and values are matched to them by
     * position.
     */
    class SubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private String[] titles;
        private ArrayList<String> subs;

        public SubAdapter(ArrayList<String> subs) {
            titles = getResources().getStringArray(R.array.disk_infos);
            this.subs = subs;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyHolder myHolder = new MyHolder(getLayoutInflater().inflate(R.layout.item_device_info, parent, false));
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            // Copy and next controls are hidden because these rows are read-only.
            myHolder.ivNext.setVisibility(View.GONE);
            myHolder.tvCopy.setVisibility(View.GONE);
            myHolder.tvTitle.setText(titles[position]);
            String sub = subs.get(position);
            // A null or empty value is replaced by the get_data_error string.
            if (TextUtils.isEmpty(sub)) {
                sub = getStringByResId(R.string.get_data_error);
            }
            myHolder.tvSub.setText(sub);
        }

        @Override
        public int getItemCount() {
            // The row count comes from titles, not subs.
            return titles.length;
        }

        public void refresh(ArrayList<String> list) {
            subs.clear();
            subs.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Overwrites only the value at index 0, then rebinds every row.
         */
        public void refreshNick(String nick) {
            subs.set(0, nick);
            notifyDataSetChanged();
        }
    }

    /**
     * Views of one item_device_info row; SubAdapter hides tvCopy and ivNext on bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSub;
        private TextView tvCopy;
        private ImageView ivNext;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSub = itemView.findViewById(R.id.tv_sub);
            tvCopy = itemView.findViewById(R.id.tv_copy);
            ivNext = itemView.findViewById(R.id.iv_next);
        }
    }
}
