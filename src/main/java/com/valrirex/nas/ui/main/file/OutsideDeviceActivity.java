/*
 * Lists the external disks attached to the current NAS device, opens a disk's files, and ejects a
 * disk on request. On each resume the screen registers its handler with JsonUtils and sends an
 * hdd_info request through TcpClient. The reply reaches the handler as message 10008, and the
 * handler then reads the disks from MyApplication.outsideList and copies them into the adapter.
 * Eject sends an unmount command whose result string comes back as message 10009, after which the
 * list is requested again. Opening a disk stores its index in MyApplication.currentStoreId and
 * MMKV before FileListActivity starts.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.databinding.ActivityOutsideDeviceBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class OutsideDeviceActivity extends BaseActivity<ActivityOutsideDeviceBinding> {

    private MyAdapter myAdapter;

    /**
     * Bound to the looper of the thread that creates the activity, so the view updates below run
     * on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // 10008 is the disk list reply: loading is hidden and either the list or the empty
                // text is shown, never both.
                case 10008:
                    showLoadingDialog(false);
                    if (MyApplication.outsideList.size() > 0) {
                        myViewBinding.rvOutSide.setVisibility(View.VISIBLE);
                        myViewBinding.tvEmpty.setVisibility(View.GONE);
                        myAdapter.refresh(MyApplication.outsideList);
                    } else {
                        myViewBinding.rvOutSide.setVisibility(View.GONE);
                        myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                    break;
                // 10009 is the unmount reply, with its result string in msg.obj.
                case 10009:
                    showLoadingDialog(false);
                    String unMsg = (String) msg.obj;
                    // Any of the three success strings counts as success and triggers a fresh disk
                    // list request. operate_fail shows the failure text, and any other string is
                    // shown as received.
                    if ("create_success".equals(unMsg) || "operate_success".equals(unMsg) || "recycle_success".equals(unMsg)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        // An opened outside disk may be the one ejected: the current disk goes
                        // back to the device's first one.
                        if (MyApplication.currentStoreId >= MyApplication.storeList.size()) {
                            // E.g. with currentStoreId 2 and only 2 stores listed, index 2 is out
                            // of range and is reset to 0.
                            MyApplication.currentStoreId = 0;
                        }
                        getStoreList();
                    } else if ("operate_fail".equals(unMsg)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(unMsg);
                    }
                    break;
            }
        }

    };

    @Override
    public ActivityOutsideDeviceBinding getViewBindingByBase(Bundle bundle) {
        return ActivityOutsideDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        initToolBar("", getStringByResId(R.string.out_side_device));
        // Registered here and again in onResume, so the handler is in place both at creation and
        // each time the screen returns.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.rvOutSide.setLayoutManager(new LinearLayoutManager(this));
        // The adapter owns this separate list and refresh copies into it, so later changes to
        // MyApplication.outsideList show only after the next 10008 reply.
        ArrayList<StoreBean> list = new ArrayList<>();
        myAdapter = new MyAdapter(list);
        myViewBinding.rvOutSide.setAdapter(myAdapter);

    }


    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        // Reloading on every resume refreshes the disk list whenever the screen comes back to the
        // front.
        getStoreList();
    }

    private void getStoreList() {
        // The loading dialog stays up until the 10008 or 10009 handler hides it.
        showLoadingDialog(true);
        // LinkedHashMap keeps insertion order, so Gson writes msg_type, cmd, user and device_id in
        // that order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("msg_type", "hdd_manager");
        map.put("cmd", "hdd_info");
        map.put("user", MyApplication.userLoginID);
        map.put("device_id", MyApplication.currentDevID);
        String json = new Gson().toJson(map);
        TcpClient.getInstance().sendMessage(json);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<StoreBean> datas;

        public MyAdapter(ArrayList<StoreBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_outside_device, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvLable.setText(datas.get(position).getName());
            myHolder.tvTime.setText(getString(R.string.out_side_device_size, datas.get(position).getTotalSize()));
            // The type text is always USB, whatever the disk.
            myHolder.tvAddress.setText(getString(R.string.out_side_device_type, "USB"));
            myHolder.btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ejecting asks for confirmation first. Only confirm sends the unmount command
                    // for the disk's path, and its reply arrives as message 10009.
                    MessageDialog messageDialog = new MessageDialog("", getStringByResId(R.string.out_side_device_exit_tip),
                            new MessageDialog.ClickListen() {
                                @Override
                                public void confirmClick() {
                                    showLoadingDialog(true);
                                    // getLayoutPosition is read at click time, so the disk is
                                    // chosen by the row's current position, not the position it
                                    // was bound at.
                                    TcpClient.getInstance().sendMessage(
                                            JsonUtils.getInstance().formatUnmountHddJson(
                                                    datas.get(myHolder.getLayoutPosition()).getPosition()
                                            )
                                    );
                                }

                                @Override
                                public void cancelClick() {

                                }
                            });

                    messageDialog.showNow(getSupportFragmentManager(), "");
                }
            });

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    //这个路径的索引
                    int allStoreIdByPath = MyApplication.getAllStoreIdByPath(datas.get(myHolder.getLayoutPosition()).getPosition());
                    // The index is both persisted under disk_index and set as the current store
                    // before FileListActivity opens.
                    MMKVUtil.getInstance().putInt("disk_index", allStoreIdByPath);
                    MyApplication.currentStoreId = allStoreIdByPath;
                    Intent intent = new Intent(OutsideDeviceActivity.this, FileListActivity.class);
                    // FileListActivity gets the "outside" source tag, root 0, the disk name and a
                    // FileBean whose root path is the disk's position.
                    intent.putExtra("from", "outside");
                    intent.putExtra("root", 0);
                    intent.putExtra("usbName", datas.get(myHolder.getLayoutPosition()).getName());
                    FileBean o = new FileBean();
                    o.setRootPath(datas.get(myHolder.getLayoutPosition()).getPosition());
                    intent.putExtra("file", o);
                    redirectActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<StoreBean> list) {
            // Clearing before copying means the adapter never shares the list passed in; passing
            // the adapter's own datas would empty it.
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvLable, tvTime, tvAddress, btnExit;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvLable = itemView.findViewById(R.id.tv_login_name);
            tvTime = itemView.findViewById(R.id.tv_login_time);
            tvAddress = itemView.findViewById(R.id.tv_login_address);
            btnExit = itemView.findViewById(R.id.btn_exit);
        }
    }
}
