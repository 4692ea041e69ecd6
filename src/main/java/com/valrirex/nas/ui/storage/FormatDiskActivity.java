/*
 * Starts creating a storage space, or adds a disk to one, as soon as the screen opens. It sends
 * one command through TcpClient, spins an animation and lists the pending disks, then waits for
 * the result that JsonUtils posts to mHandler. The intent extras pick the command and also drive
 * the adapter's row count and labels. On success the handler sets initFinish and installs a new
 * DiskAdapter, so the rows switch to the finished layout. It then asks again for the HDD list and
 * deletes the local upload, photo, download and backup records.
 */
package com.valrirex.nas.ui.storage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.BackupBean;
import com.valrirex.nas.bean.CreateRaidBean;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.databinding.ActivityFormatDiskBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;

import java.util.ArrayList;

import org.litepal.LitePal;

public class FormatDiskActivity extends BaseActivity<ActivityFormatDiskBinding> {


    private boolean initFinish;
    private DiskAdapter diskAdapter;
    /**
     * From the "disk_mode" extra, default 0. Zero means single-disk mode and a nonzero value means
     * backup mode; in the unfinished list the adapter also adds it to the row count.
     */
    private int diskMode;
    private String name = "";
    private String name2 = "";
    private String[] diskSelect;
    /**
     * Holds a 1-based position into diskSelect. The extra overwrites the initial 1, and the value
     * is -1 when "disk_index" is absent.
     */
    private int diskIndex = 1;
    private Animation playAnimation;

    @Override
    public ActivityFormatDiskBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFormatDiskBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.create_store_space), false);

        // The handler is registered before any command is sent below, so a fast reply still
        // reaches this screen.
        JsonUtils.getInstance().setHandler(mHandler);

        diskMode = getIntent().getIntExtra("disk_mode", 0);
        name = getIntent().getStringExtra("name");
        name2 = getIntent().getStringExtra("name2");
        diskSelect = getIntent().getStringArrayExtra("disk_select");
        diskIndex = getIntent().getIntExtra("disk_index", -1);

        myViewBinding.rvDiskFormat.setLayoutManager(new LinearLayoutManager(this));
        diskAdapter = new DiskAdapter(JsonUtils.getInstance().getHddList());
        myViewBinding.rvDiskFormat.setAdapter(diskAdapter);
        myViewBinding.tvStartUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(MainActivity.class);
                finish();
            }
        });

        playAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        myViewBinding.ivFormatAnim.startAnimation(playAnimation);
        ArrayList<CreateRaidBean> disks = new ArrayList<>();
        if (diskMode == 0) {
            // With exactly two selected disks in mode 0, each disk becomes its own space, named
            // name and name2. Any other count puts all the disks under name.
            if (diskSelect.length != 2) {
                disks.add(new CreateRaidBean(name, diskSelect));
            } else {
                disks.add(new CreateRaidBean(name, new String[]{diskSelect[0]}));
                disks.add(new CreateRaidBean(name2, new String[]{diskSelect[1]}));
            }
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCreateStoreSpaceJson(name, "raid", 1, disks));
        } else if (diskIndex > 0) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditSpaceCmd("raid_add", ((StorageSpaceBean) JsonUtils.getInstance().getSpaceList().get(0)).getDev(), diskSelect[diskIndex - 1]));
        } else {
            disks.add(new CreateRaidBean(name, diskSelect));
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCreateStoreSpaceJson(name, "raid", 1, disks));
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 10009: JSON result message from JsonUtils
            if (msg.what == 10009) {
                String result = (String) msg.obj;
                if ("create_success".equals(result) || "operate_success".equals(result) || "recycle_success".equals(result)) {
                    ToastUtil.showToastShort(FormatDiskActivity.this.getString(R.string.create_success));
                    myViewBinding.tvFormatTitle.setText(FormatDiskActivity.this.getStringByResId(R.string.create_store_space_success));
                    myViewBinding.tvFormatTip.setText(FormatDiskActivity.this.getStringByResId(R.string.create_store_space_success_tip));
                    myViewBinding.tvFormatTip.setTextColor(FormatDiskActivity.this.getResources().getColor(R.color.black));
                    myViewBinding.ivFormatAnim.clearAnimation();
                    myViewBinding.ivFormatAnim.setVisibility(View.GONE);
                    myViewBinding.ivAnimBottom.setVisibility(View.GONE);
                    myViewBinding.ivFormatFinish.setVisibility(View.VISIBLE);
                    myViewBinding.tvStartUse.setVisibility(View.VISIBLE);
                    // Set before the new adapter below, so its onCreateViewHolder and
                    // onBindViewHolder take the finished branch.
                    initFinish = true;
                    // A new adapter makes the list rebuild its rows through onCreateViewHolder,
                    // which now inflates the finished layout. Sizes come from the HDD list
                    // JsonUtils holds at this moment.
                    myViewBinding.rvDiskFormat.setAdapter(new DiskAdapter(JsonUtils.getInstance().getHddList()));
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
                    //清空之前的历史数据
                    LitePal.deleteAll(UploadFile.class);
                    LitePal.deleteAll(LocalPhotoBean.class);
                    LitePal.deleteAll(DownloadData.class);
                    LitePal.deleteAll(BackupBean.class);
                } else if ("already_exist".equals(result)) {
                    ToastUtil.showToastShort(FormatDiskActivity.this.getString(R.string.create_exist));
                } else if ("operate_fail".equals(result)) {
                    ToastUtil.showToastLong(FormatDiskActivity.this.getString(R.string.create_fail));
                    finish();
                } else {
                    ToastUtil.showToastShort(result);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }


    /**
     * The empty body makes the system back key do nothing here. The toolbar back, the start button
     * and failure replies still leave the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Reads the activity's diskMode, diskSelect, name, name2 and initFinish directly, so it always
     * reflects their current values.
     */
    class DiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<HddBean> datas;

        public DiskAdapter(ArrayList<HddBean> datas) {
            this.datas = datas;
        }

        /**
         * Mode 0 with two disks gives 2 rows in both states. Otherwise a finished list has 1 row,
         * and an unfinished one has 1 + diskMode rows, for example 2 in mode 1.
         */
        @Override
        public int getItemCount() {
            if (diskMode == 0 && diskSelect.length == 2) {
                return 2;
            }
            if (initFinish) {
                return 1;
            }
            return 1 + diskMode;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (initFinish) {
                return new FormatHolder(getLayoutInflater().inflate(R.layout.item_storage_format_finish, parent, false));
            }
            return new DiskHolder(getLayoutInflater().inflate(R.layout.item_storage_disk, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Before completion each row shows a space name with the initialising text in place of
            // a size.
            if (!initFinish) { //未完成显示磁盘信息
                DiskHolder diskHolder = (DiskHolder) holder;
                if (diskMode == 0 && diskSelect.length == 2) {
                    if (position == 0) {
                        diskHolder.tvIndex.setText(name);
                    } else {
                        diskHolder.tvIndex.setText(name2);
                    }
                } else {
                    diskHolder.tvIndex.setText(name);
                }
                diskHolder.tvSize.setText(getStringByResId(R.string.create_store_space_init));
            } else {  //完成后显示存储空间信息
                FormatHolder formatHolder = (FormatHolder) holder;
                if (diskMode == 0 && diskSelect.length == 2) {
                    formatHolder.tvmode.setText(getString(R.string.storage_mode_single));
                    switch (position) {
                        case 0:
                            formatHolder.tvIndex.setText(name);
                            // Position 0 takes the first HDD entry and position 1 the second. The
                            // size guards leave the text unset when the list is shorter.
                            if (datas.size() > 0) {
                                formatHolder.tvSize.setText(datas.get(0).getTotalSize());
                            }
                            break;
                        case 1:
                            formatHolder.tvIndex.setText(name2);
                            if (datas.size() > 1) {
                                formatHolder.tvSize.setText(datas.get(1).getTotalSize());
                            }
                            break;
                    }
                } else {
                    // With one finished row the label depends only on diskMode, and the size comes
                    // from the first HDD entry if there is one.
                    formatHolder.tvmode.setText(diskMode == 0 ? getString(R.string.storage_mode_single) : getString(R.string.storage_mode_backup));//模式单盘，备份
                    formatHolder.tvIndex.setText(name);
                    if (datas.size() > 0) {
                        formatHolder.tvSize.setText(datas.get(0).getTotalSize());
                    }

                }

            }

        }


    }

    class DiskHolder extends RecyclerView.ViewHolder {
        private TextView tvIndex, tvSize;

        public DiskHolder(@NonNull View itemView) {
            super(itemView);

            tvIndex = itemView.findViewById(R.id.tv_disk_index);
            tvSize = itemView.findViewById(R.id.tv_disk_size);
        }
    }

    class FormatHolder extends RecyclerView.ViewHolder {

        private TextView tvIndex, tvSize, tvmode;

        public FormatHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvmode = itemView.findViewById(R.id.tv_disk_mode);
        }
    }
}
