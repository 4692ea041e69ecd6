/*
 * Shows the device's disks and storage spaces and leads to creating or editing a space. Each
 * onResume points JsonUtils at this activity's main-thread handler and sends a "get" disk request
 * over TcpClient. The reply arrives as message 10022, which reloads both lists from JsonUtils and
 * splits the disks into used and unused. It also sets the empty or normal layout and refreshes the
 * two adapters. While the single space reports a resync or rebuild in progress, the handler asks
 * again every two seconds, and SpaceAdapter shows the progress instead of the normal mode. The
 * user type from MyConstants gates creation: type 0 gets no create button, and type 2 is refused
 * on click.
 */
package com.valrirex.nas.ui.storage;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityCreateStorageBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateStorageActivity extends BaseActivity<ActivityCreateStorageBinding> {
    /**
     * Null until the first 10022 message arrives, which is why onClick checks it for null.
     */
    private ArrayList<HddBean> hddBeans;
    private ArrayList<HddBean> hasUsedHddList;
    private ArrayList<HddBean> noUsedHddList;

    /**
     * Set together with hddBeans in the handler, so once hddBeans is non-empty in onClick this
     * list has also been loaded.
     */
    private ArrayList<StorageSpaceBean> spaceList;
    private DiskAdapter diskAdapter;
    private SpaceAdapter spaceAdapter;
    private String from = "";
    /**
     * Read by SpaceAdapter when it binds a row, so the handler sets it before calling refresh.
     */
    private boolean onSyncState = false;
    /**
     * Progress values of the first space; -1 in both means no sync is running.
     */
    private int resync_status, rebuild_status;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 10022 is the message the disk-state reply comes back as; all other messages are
            // ignored.
            if (msg.what == 10022) {
                hddBeans = JsonUtils.getInstance().getHddList();
                spaceList = JsonUtils.getInstance().getSpaceList();
                getNoUsedList();

                myViewBinding.rvDiskStatae.setVisibility(hddBeans.isEmpty() ? View.GONE : View.VISIBLE);
                // Type 0 users never see the create button, even when disks exist; an empty disk
                // list hides it for everyone.
                myViewBinding.tvCreateStorage.setVisibility((hddBeans.isEmpty() || MyConstants.getUserInfo().getType() == 0) ? View.GONE : View.VISIBLE);
                myViewBinding.tvDiskState.setVisibility(hddBeans.isEmpty() ? View.GONE : View.VISIBLE);
                myViewBinding.tvStoreSpace.setVisibility(hddBeans.isEmpty() ? View.GONE : View.VISIBLE);
                myViewBinding.flEmpty.setVisibility(hddBeans.isEmpty() ? View.VISIBLE : View.GONE);


                // The sync state is only re-evaluated when there is exactly one space; with zero
                // or several spaces, onSyncState and both statuses keep their earlier values.
                if (JsonUtils.getInstance().getSpaceList().size() == 1) {
                    resync_status = JsonUtils.getInstance().getSpaceList().get(0).getResync_status();
                    rebuild_status = JsonUtils.getInstance().getSpaceList().get(0).getRebuild_status();
                    if (resync_status == -1 && rebuild_status == -1) {
                        onSyncState = false;
                    } else {
                        onSyncState = true;
                        // keep polling the disk state while the space is syncing
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each poll is another "get" request, so this branch runs again on
                                // the next reply until both statuses return to -1.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
                            }
                        }, 2000);
                    }
                }
                diskAdapter.refresh(hddBeans);
                spaceAdapter.refresh(spaceList);
            }
        }
    };

    @Override
    public ActivityCreateStorageBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityCreateStorageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        // JsonUtils delivers replies to whichever handler was set last, so this activity registers
        // its own before any request goes out.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.rvDiskStatae.setLayoutManager(new GridLayoutManager(this, 2));
        myViewBinding.rvDiskStatae.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        noUsedHddList = new ArrayList<>();
        hasUsedHddList = new ArrayList<>();

        // Both adapters start with their own empty lists; refresh later copies the loaded data
        // into them rather than sharing the JsonUtils lists.
        diskAdapter = new DiskAdapter(new ArrayList<>());
        myViewBinding.rvDiskStatae.setAdapter(diskAdapter);


        myViewBinding.rvDiskSpace.setLayoutManager(new LinearLayoutManager(this));
        spaceAdapter = new SpaceAdapter(new ArrayList<>());
        myViewBinding.rvDiskSpace.setAdapter(spaceAdapter);

        myViewBinding.tvCreateStorage.setOnClickListener(this);
        if (MyConstants.getUserInfo().getType() == 0) {
            initToolBar("", getStringByResId(R.string.create_store_space));
            myViewBinding.tvCreateStorage.setVisibility(View.GONE);
        } else {
            // The fourth argument is false only when the screen was opened with from equal to
            // "first_bind"; the literal-first equals also handles a missing extra, which is null.
            initToolBar("", getStringByResId(R.string.create_store_space), getStringByResId(R.string.create_store), !"first_bind".equals(from));
            setToolBarRightColor(R.color.blue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on every resume points JsonUtils back at this handler after coming
        // back from another screen, and the request below reloads the lists.
        JsonUtils.getInstance().setHandler(mHandler);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.toolbar_right_tv || id == R.id.tv_create_storage) {
            // The checks run in order: banned type 2, no disks yet or none found, then no unused
            // disk left; only then does StorageManagerActivity open.
            if (MyConstants.getUserInfo().getType() == 2) {
                ToastUtil.showToastShort(getStringByResId(R.string.ban_device_for_outside));
            } else if (hddBeans == null || hddBeans.size() == 0) {
                ToastUtil.showToastShort(getStringByResId(R.string.no_disk_tip));
            } else if (noUsedHddList != null && noUsedHddList.size() == 0) {
                ToastUtil.showToastShort(getStringByResId(R.string.disk_all_used));
            } else {
                Intent intent = new Intent(this, StorageManagerActivity.class);
                intent.putExtra("hdd", hddBeans);
                // The new space's label number is 1 when there is no space yet or the first space
                // has index 2, and 2 otherwise; for example, one existing space with index 1 gives
                // 2.
                intent.putExtra("name", getString(R.string.disk_1, (spaceList.size() == 0 || spaceList.get(0).getIndex() == 2) ? 1 : 2));
                redirectActivity(intent);
            }
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending poll runnables and queued replies so that no request fires after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void getNoUsedList() {
        // Both lists are cleared first because the method runs on every reply and must not keep
        // disks from an earlier one.
        noUsedHddList.clear();
        hasUsedHddList.clear();
        for (HddBean hddBean : hddBeans) {
            // A used value of 0 is what marks a disk as free; any other value counts as used.
            if (hddBean.getUsed() == 0) {
                noUsedHddList.add(hddBean);
            } else {
                hasUsedHddList.add(hddBean);
            }
        }
    }

    class DiskHolder extends RecyclerView.ViewHolder {
        private TextView tvUse, tvIndex, tvSize;

        public DiskHolder(@NonNull View itemView) {
            super(itemView);
            tvUse = itemView.findViewById(R.id.tv_used);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvSize = itemView.findViewById(R.id.tv_size);
        }
    }

    class DiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<HddBean> datas;

        public DiskAdapter(ArrayList<HddBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DiskHolder(getLayoutInflater().inflate(R.layout.item_create_storage_disk, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DiskHolder diskHolder = (DiskHolder) holder;
            // A used disk shows the nick it reports in brackets, followed by the "in use" text; a
            // free disk shows only the unused text in grey.
            diskHolder.tvUse.setText(datas.get(position).getUsed() == 0 ?
                    getResources().getString(R.string.disk_no_used) : "[" + datas.get(position).getNick() + "]" + getString(R.string.disk_on_use));
            diskHolder.tvUse.setTextColor(datas.get(position).getUsed() == 0 ?
                    (getResources().getColor(R.color.gray_sub_txt, null)) : (getResources().getColor(R.color.blue_std, null)));
            // The label is the list position plus one, so the first disk reads as 1, not 0.
            diskHolder.tvIndex.setText(getString(R.string.disk_index, position + 1));
            diskHolder.tvSize.setText(datas.get(position).getTotalSize());
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<HddBean> arrayList) {
            datas.clear();
            datas.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    class SpaceHolder extends RecyclerView.ViewHolder {
        private TextView tvState, tvIndex, tvMode, tvInfo;

        public SpaceHolder(@NonNull View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tv_state);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvMode = itemView.findViewById(R.id.tv_mode);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }

    class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<StorageSpaceBean> datas;
        /**
         * One span object, made once in the constructor, is reused for every row's progress text.
         */
        private ForegroundColorSpan colorSpan;
        private int startIndex, endIndex;
        private SpannableString spannableString;

        public SpaceAdapter(ArrayList<StorageSpaceBean> datas) {
            this.datas = datas;
            colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_std));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpaceHolder(getLayoutInflater().inflate(R.layout.item_create_storage_space, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpaceHolder spaceHolder = (SpaceHolder) holder;
            spaceHolder.tvIndex.setText(datas.get(position).getNick());
            boolean isSingle = datas.get(position).getRaid_flag() == 0;
            // A space with the RAID flag set but no second disk is treated as single, so it never
            // shows sync progress or backup mode.
            if(!isSingle && TextUtils.isEmpty(datas.get(position).getDisk2())){
                isSingle = true;
            }
            // Only a mirrored space shows progress, and only while onSyncState is true; every
            // other row takes the normal branch.
            if (!isSingle && onSyncState) {
                spaceHolder.tvInfo.setText(getString(R.string.raid_check_state_tip));
                spaceHolder.tvInfo.setTextColor(getResources().getColor(R.color.blue_std));
                // The sync running is shown: a new mirror's (resync) or a rebuild's; the other is -1.
                String content = getResources().getString(R.string.raid_check_state, Math.max(resync_status, rebuild_status), "%");
                spannableString = new SpannableString(content);
                // Coloring starts just after the first ")" and runs to the end of the text; if
                // there is no ")", indexOf returns -1, so startIndex is 0 and the whole text is
                // colored.
                startIndex = content.indexOf(")") + 1;
                endIndex = content.length();
                spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spaceHolder.tvMode.setText(spannableString);

                spaceHolder.tvState.setText(getString(R.string.raid_on_sync));
                spaceHolder.tvState.setTextColor(getResources().getColor(R.color.blue_std));
                SetTextViewDrawable.setLeftView(spaceHolder.tvState, R.mipmap.point_blue);
            } else {
                // A single space shows its disk index and partition size, while a mirrored one
                // shows its total size.
                spaceHolder.tvInfo.setText(isSingle ? getString(R.string.storage_space_info, datas.get(position).getDisk1Index(), datas.get(position).getPartSize())
                        : getString(R.string.storage_space_backup_1, datas.get(position).getTotalSize()));

                spaceHolder.tvMode.setText(isSingle ? getStringByResId(R.string.storage_mode_single) : getStringByResId(R.string.storage_mode_backup));
                spaceHolder.tvInfo.setTextColor(getResources().getColor(R.color.gray_sub_txt));
                spaceHolder.tvState.setText(getString(R.string.disk_state_ok));
                SetTextViewDrawable.setLeftView(spaceHolder.tvState, R.mipmap.green_point);
                spaceHolder.tvState.setTextColor(getResources().getColor(R.color.green_success));
            }
            spaceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CreateStorageActivity.this, StorageSpaceEditActivity.class);
                    // getAdapterPosition is read at click time, so the row that is sent matches
                    // the current list even after a refresh.
                    intent.putExtra("space", (Serializable) datas.get(spaceHolder.getAdapterPosition()));
                    // Only the first free disk is passed on, or null when every disk is in use.
                    intent.putExtra("unused", noUsedHddList.size() > 0 ? (Serializable) noUsedHddList.get(0) : null);
                    intent.putExtra("index", spaceHolder.getAdapterPosition());
                    redirectActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<StorageSpaceBean> arrayList) {
            datas.clear();
            datas.addAll(arrayList);
            notifyDataSetChanged();
        }
    }
}
