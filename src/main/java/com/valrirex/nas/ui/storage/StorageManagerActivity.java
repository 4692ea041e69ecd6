/*
 * Lets the user pick a storage mode and the disks for a new storage space, then hands that choice
 * to FormatDiskActivity. The disk list comes first from the "hdd" intent extra and later from
 * JsonUtils through mHandler, and disks whose used flag is 0 are copied into unusedList.
 * currentMode (0 single, 1 mirrored backup), unusedList and DiskAdapter's selection flags are
 * shared state: DiskModeAdapter changes the mode, DiskAdapter tracks which disks are checked, and
 * SpaceAdapter sizes its rows from both. unusedList must be filled before DiskAdapter is built or
 * refreshed, because both steps call getUnUsedIndex.
 */
package com.valrirex.nas.ui.storage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.databinding.ActivityStorageManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.ui.device.TechSupportActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class StorageManagerActivity extends BaseActivity<ActivityStorageManagerBinding> {

    private DiskAdapter diskAdapter;
    private SpaceAdapter spaceAdapter;

    //==single=0 /backup=1
    private int currentMode = JsonUtils.getInstance().getHddList().size() <= 1 ? 0 : 1;

    /**
     * Adapter position of the last disk tapped in DiskAdapter.
     */
    private int diskSelectIndex = 0;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private MessageDialog createDialog;
    private ArrayList<HddBean> hddBeans;
    /**
     * Disks from hddBeans whose used flag is 0; rebuilt on each disk-list message.
     */
    private ArrayList<HddBean> unusedList;
    /**
     * Names handed to the format screen for the first and second new space.
     */
    private String name = "";
    private String name2 = "";

    @Override
    public ActivityStorageManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityStorageManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.store_manager_title));
        // Registers mHandler with JsonUtils; handleMessage below consumes what 10008, and
        // onDestroy clears the registration again.
        JsonUtils.getInstance().setHandler(mHandler);

        name = getIntent().getStringExtra("name");
        // The names follow the existing space count: with 1 space in JsonUtils, name uses 2 and
        // name2 uses 3 in the disk_1 string.
        name = getString(R.string.disk_1, JsonUtils.getInstance().getSpaceList().size() + 1);
        name2 = getString(R.string.disk_1, JsonUtils.getInstance().getSpaceList().size() + 2);
        hddBeans = (ArrayList<HddBean>) getIntent().getSerializableExtra("hdd");
        unusedList = new ArrayList<>();
        // Collects the disks not yet in use; getUnUsedIndex and both adapters depend on this list.
        for (int i = 0; i < hddBeans.size(); i++) {
            if (hddBeans.get(i).getUsed() == 0) {
                unusedList.add(hddBeans.get(i));
            }
        }
        // Exactly one unused disk forces single mode, so the new space is built on that disk
        // alone.
        if (hddBeans != null && unusedList.size() == 1) {
            currentMode = 0;
        }

        myViewBinding.rvStorageDisk.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<HddBean> diskBeans = new ArrayList<>();
        // Adapters start with empty lists and are filled by refresh below; DiskAdapter must be
        // created after unusedList is built, since its constructor calls getUnUsedIndex.
        diskAdapter = new DiskAdapter(diskBeans);
        myViewBinding.rvStorageDisk.setAdapter(diskAdapter);

        myViewBinding.rvStorageSizeInfo.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<HddBean> hddBeans2 = new ArrayList<>();
        spaceAdapter = new SpaceAdapter(hddBeans2);
        myViewBinding.rvStorageSizeInfo.setAdapter(spaceAdapter);

        // Two columns for the two fixed mode cards.
        myViewBinding.rvStorageMode.setLayoutManager(new GridLayoutManager(this, 2));
        myViewBinding.rvStorageMode.setAdapter(new DiskModeAdapter());

        myViewBinding.tvSizeInfo.setOnClickListener(this);
        myViewBinding.tvHelp.setOnClickListener(this);
        myViewBinding.tvFormat.setOnClickListener(this);

        // Single mode offers one space per disk and backup one per pair: with 2 disks the count is
        // 2 or 1.
        String countTitle = getString(R.string.storage_space_enable_count, currentMode == 0 ? (JsonUtils.getInstance().getHddList().size()) : (JsonUtils.getInstance().getHddList().size() / 2));
        myViewBinding.tvSpaceCount.setText(countTitle);

        // refresh copies hddBeans into each adapter's own list and resets DiskAdapter's selection
        // for currentMode.
        if (hddBeans != null) {
            diskAdapter.refresh(hddBeans);
            spaceAdapter.refresh(hddBeans);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_help://技术支持
                redirectActivity(TechSupportActivity.class);
                break;
            case R.id.tv_format:
                createDialog = new MessageDialog(getString(R.string.create_store_space), getString(R.string.create_store_space_content), true, getString(R.string.create_store_space_hint), new MessageDialog.ClickListenForEditView() {
                    @Override
                    public void cancelClick() {
                        createDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(String editTextContent) {
                        // The typed text must equal the verification string exactly; anything else
                        // only shows an error toast and leaves the dialog open.
                        if (editTextContent.equals(getString(R.string.create_store_space_verify))) {
                            createDialog.dismiss();
                            Intent intent = new Intent(StorageManagerActivity.this, FormatDiskActivity.class);
                            intent.putExtra("disk_mode", currentMode);
                            intent.putExtra("name", name);
                            intent.putExtra("name2", name2);
                            // -1 unless a single unused disk is pinned while not in backup mode.
                            intent.putExtra("disk_index", getUnUsedIndex());

                            // With one disk its device path is sent directly; otherwise the
                            // checked disks' paths from DiskAdapter, in slot order.
                            intent.putExtra("disk_select", hddBeans.size() == 1 ? new String[]{hddBeans.get(0).getDev()} : diskAdapter.getSelectPath());
                            redirectActivity(intent);
                        } else {
                            ToastUtil.showToastShort(getString(R.string.create_store_space_verify_error));
                        }
                    }
                });
                createDialog.showNow(getSupportFragmentManager(), "create_storage");
                break;
            case R.id.tv_size_info:
                // Information dialog only; both callbacks do nothing.
                MessageDialog messageDialog = new MessageDialog(getStringByResId(R.string.storage_space_explain), getStringByResId(R.string.storage_space_explain_content), "", getStringByResId(R.string.i_know), true, new MessageDialog.ClickListen() {
                    @Override
                    public void confirmClick() {
                    }

                    @Override
                    public void cancelClick() {
                    }
                });
                messageDialog.showNow(getSupportFragmentManager(), "space_explain");

                break;
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();

    }

    @Override
    protected void onDestroy() {
        // Unregistering and dropping queued messages keeps a late disk-list message from
        // refreshing adapters of a destroyed activity.
        JsonUtils.getInstance().clearHandler(mHandler);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * ==获取可用硬盘，如果只有一个可用硬盘且非镜像模式，则返回该硬盘编号，否则返回-1
     */
    private int getUnUsedIndex() {
        // Callers treat a positive result as one pinned disk, and DiskAdapter.refresh subtracts 1
        // to get its slot, so the index is used as 1-based.
        int unUsedIndex = -1;
        if (unusedList.size() == 1 && currentMode != 1) {
            unUsedIndex = unusedList.get(0).getIndex();
        }
        return unUsedIndex;
    }

    /**
     * ====存储硬盘剩余容量适配器
     */
    class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<HddBean> datas;
        /**
         * Set by the other two adapters: true when two disks are checked in single mode or when
         * backup mode was picked; getItemCount reads it only in single mode.
         */
        private boolean muliteMode;

        public SpaceAdapter(ArrayList<HddBean> preBeans) {
            datas = preBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpaceHolder(getLayoutInflater().inflate(R.layout.item_storage_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpaceHolder spaceHolder = (SpaceHolder) holder;
            spaceHolder.tvIndex.setText(getString(R.string.disk_1, (position + 1)));
            spaceHolder.tvFree.setText(datas.get(position).getTotalSize());
            // A mirrored pair shows half the bar used and a protected size equal to the disk size;
            // otherwise the whole disk is usable and nothing is protected.
            if (JsonUtils.getInstance().getHddList().size() > 1 && currentMode == 1) {//双硬盘镜像模式
                spaceHolder.sbUsed.setProgress(50);
                spaceHolder.tvProtect.setText(datas.get(position).getTotalSize());
            } else {
                spaceHolder.sbUsed.setProgress(100);
                spaceHolder.tvProtect.setText("0B");
            }

        }

        @Override
        public int getItemCount() {
            // Rows are spaces, not disks. With 2 disks, single mode with one disk checked gives 1
            // row and with both checked 2 rows, while backup mode gives 2 / 2 = 1 row. An empty
            // list in single mode falls through and returns 0.
            if (datas.size() == 1) {//单硬盘模式
                return 1;
            } else if (datas.size() > 0 && currentMode == 0) {//多硬盘单独存储模式
                return muliteMode ? 2 : 1;
            } else if (JsonUtils.getInstance().getHddList().size() > 1 && currentMode == 1) {//多硬盘镜像存储模式
                return datas.size() / 2;
            }
            return datas.size();
        }

        /**
         * Copies into the adapter's own list, so the list passed in is left intact.
         */
        public void refresh(ArrayList<HddBean> preBeans) {
            datas.clear();
            datas.addAll(preBeans);
            notifyDataSetChanged();
        }

        public void setMuliteMode(boolean muliteMode) {
            this.muliteMode = muliteMode;
        }
    }

    /**
     * Row views for one storage space, bound from item_storage_info.
     */
    class SpaceHolder extends RecyclerView.ViewHolder {
        private TextView tvFree;
        private TextView tvError;
        private TextView tvProtect;
        private TextView tvIndex;
        private LinearLayout llroot;
        private AppCompatSeekBar sbUsed;

        public SpaceHolder(@NonNull View itemView) {
            super(itemView);
            llroot = itemView.findViewById(R.id.root);
            tvFree = itemView.findViewById(R.id.tv_disk_free_size);
            tvIndex = itemView.findViewById(R.id.tv_disk_index);
            tvProtect = itemView.findViewById(R.id.tv_disk_protect_size);
            tvError = itemView.findViewById(R.id.tv_disk_error_size);
            sbUsed = itemView.findViewById(R.id.sb_disk_used);
        }
    }


    /**
     * 存储模式适配器
     */
    class DiskModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DiskModeHolder(getLayoutInflater().inflate(R.layout.item_storage_mode, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DiskModeHolder modeHolder = ((DiskModeHolder) holder);
            // Position 0 is single mode and 1 is backup; the stars rate single as lower safety and
            // higher usage rate, backup the reverse.
            modeHolder.tvMode.setText(getStringByResId((position == 0 ? R.string.storage_mode_single : R.string.storage_mode_backup)));
            modeHolder.tvCount.setText(getString(R.string.storage_mode_disk_count, (position + 1)));
            SetTextViewDrawable.setRightView(modeHolder.tvSafe, (position == 0 ? R.mipmap.star_1 : R.mipmap.star_3));
            SetTextViewDrawable.setRightView(modeHolder.tvRate, (position == 0 ? R.mipmap.star_3 : R.mipmap.star_1));
            // With several disks the recommended badge goes on backup and the cards become
            // clickable; with one disk single is recommended and no click handler is set.
            if (JsonUtils.getInstance().getHddList().size() > 1) {//多硬盘
                modeHolder.tvRecom.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                modeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A pinned unused disk locks the mode to single.
                        if (getUnUsedIndex() > 0) {
                            return;
                        }
                        // The card position becomes the mode, then everything that depends on it
                        // is rebuilt: card highlight, DiskAdapter selection (reset by refresh),
                        // SpaceAdapter rows, tip texts and space count.
                        currentMode = modeHolder.getAdapterPosition();
                        notifyDataSetChanged();
                        diskAdapter.refresh(hddBeans);

                        spaceAdapter.setMuliteMode(currentMode == 1);
                        spaceAdapter.refresh(hddBeans);
                        myViewBinding.tvModeTip1.setText(getString(currentMode == 0 ? R.string.storage_mode_single_tip1 : R.string.storage_mode_backup_tip1));
                        myViewBinding.tvModeTip2.setText(getString(currentMode == 0 ? R.string.storage_mode_single_tip2 : R.string.storage_mode_backup_tip2));
                        // Right after the refresh above, single mode has only slot 0 checked, so
                        // the single-mode count shown here is 1 whenever disks exist.
                        myViewBinding.tvSpaceCount.setText(getString(R.string.storage_space_enable_count, currentMode == 0 ? (diskAdapter.getSelectPath().length) : (JsonUtils.getInstance().getHddList().size() / 2)));
                    }
                });
            } else {//单硬盘
                modeHolder.tvRecom.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            // Highlights the card that matches currentMode.
            holder.itemView.setBackgroundResource(currentMode == position ? R.mipmap.create_storage_select_bg : R.mipmap.create_storage_normal_bg);
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        class DiskModeHolder extends RecyclerView.ViewHolder {
            private TextView tvMode;
            private TextView tvRecom;
            private TextView tvCount;
            private TextView tvSafe;
            private TextView tvRate;

            public DiskModeHolder(@NonNull View itemView) {
                super(itemView);
                tvMode = itemView.findViewById(R.id.tv_mode);
                tvRecom = itemView.findViewById(R.id.tv_recom);
                tvCount = itemView.findViewById(R.id.tv_disk_count);
                tvSafe = itemView.findViewById(R.id.tv_safe);
                tvRate = itemView.findViewById(R.id.tv_use_rate);
            }
        }
    }


    /**
     * ====需要创建的硬盘状态显示适配器
     */
    class DiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<HddBean> datas;
        /**
         * Two selection slots indexed by adapter position; onBindViewHolder and getSelectPath both
         * read them.
         */
        private boolean[] checkFlags;
        /**
         * Cached from getUnUsedIndex at construction and on each refresh; a positive value blocks
         * toggling.
         */
        private int unUsedIndex;//未使用的硬盘编号

        public DiskAdapter(ArrayList<HddBean> preBeans) {
            datas = preBeans;
            checkFlags = new boolean[2];
            unUsedIndex = getUnUsedIndex();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DiskHolder(getLayoutInflater().inflate(R.layout.item_storage_disk, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            DiskHolder holder = (DiskHolder) viewHolder;
            holder.tvIndex.setText(getString(R.string.disk_index, (position + 1)));
            // Shows each disk's total size, or the empty-space text when there is no entry for the
            // position.
            if (datas.size() > 1) {
                holder.tvSize.setText(datas.get(position).getTotalSize());
            } else if (datas.size() == 1) {
                if (position == 0) {
                    holder.tvSize.setText(datas.get(position).getTotalSize());
                } else {
                    holder.tvSize.setText(getStringByResId(R.string.storage_space_free_empty));
                }
            } else {
                holder.tvSize.setText(getStringByResId(R.string.storage_space_free_empty));
            }


            // In single mode only checked disks are highlighted; backup mode shows every disk as
            // selected because the pair is used together.
            if (currentMode == 0) {//单盘

                LogUtil.showLog("tcp", "===checkflags length==" + checkFlags.length);
                holder.itemView.setBackgroundResource(checkFlags[position] ? R.mipmap.storage_select_normal : R.mipmap.storage_normal_bg);
            } else {
                holder.itemView.setBackgroundResource(R.mipmap.storage_select_normal);
            }
            // Toggling is possible only in single mode with several disks.
            if (JsonUtils.getInstance().getHddList().size() > 1 && currentMode == 0) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diskSelectIndex = holder.getAdapterPosition();
                        // && binds before ||, so a tap is ignored if it would uncheck the last
                        // checked disk, or whenever an unused disk is pinned. Example: with only
                        // slot 0 checked, tapping slot 0 is ignored and tapping slot 1 checks
                        // both.
                        if (getSelectPath().length == 1 && checkFlags[diskSelectIndex] || unUsedIndex > 0) {//只剩一个选中的磁盘时不允许取消选中，有未使用的磁盘时不可切换
                            return;
                        }
                        checkFlags[holder.getAdapterPosition()] = !checkFlags[holder.getAdapterPosition()];
                        notifyDataSetChanged();
                        // Two checked disks mean two separate spaces, so SpaceAdapter switches to
                        // two rows and the count below becomes 2.
                        spaceAdapter.setMuliteMode(getSelectPath().length == 2);
                        spaceAdapter.notifyDataSetChanged();
                        myViewBinding.tvSpaceCount.setText(getString(R.string.storage_space_enable_count, currentMode == 0 ? (diskAdapter.getSelectPath().length) : (JsonUtils.getInstance().getHddList().size() / 2)));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }


        public void refresh(ArrayList<HddBean> preBeans) {
            datas.clear();
            datas.addAll(preBeans);
            unUsedIndex = getUnUsedIndex();
            // Selection restarts from scratch on every refresh: single mode checks slot 0 only,
            // backup checks both.
            checkFlags = new boolean[2];
            // With an empty list all flags stay false, so getSelectPath returns a zero-length
            // array.
            if (preBeans.size() > 0) {
                if (currentMode == 0) {//单硬盘
                    checkFlags[0] = true;
                    if (checkFlags.length > 1) {
                        checkFlags[1] = false;
                    }
                } else {//两块硬盘
                    checkFlags[0] = true;
                    if (checkFlags.length > 1) {
                        checkFlags[1] = true;
                    }
                }

                //如果有一块硬盘没使用，则只选中未使用的盘
                if (unUsedIndex > 0) {
                    // A pinned unused disk overrides the mode default: unUsedIndex 2 gives slots
                    // {false, true}, unUsedIndex 1 gives {true, false}.
                    checkFlags[unUsedIndex - 1] = true;
                    if (checkFlags.length == 2) {
                        checkFlags[unUsedIndex == 1 ? 1 : 0] = false;
                    }
                }
            }

            notifyDataSetChanged();
        }

        public String[] getSelectPath() {
            // The local list shadows the field, so this.datas is what supplies the disks; device
            // paths of checked slots are gathered in slot order and then copied into an array.
            ArrayList<String> datas = new ArrayList<>();
            for (int i = 0; i < checkFlags.length; i++) {
                if (checkFlags[i]) {
                    datas.add(this.datas.get(i).getDev());
                    LogUtil.showLog("tcp", "==create space select disk index=" + i);
                }
            }
            String[] results = new String[datas.size()];
            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    results[i] = (datas.get(i));
                    LogUtil.showLog("tcp", "==create space select disk path=" + results[i]);
                }
            }
            return results;
        }
    }

    class DiskHolder extends RecyclerView.ViewHolder {

        private TextView tvIndex;
        private TextView tvSize;

        public DiskHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_disk_index);
            tvSize = itemView.findViewById(R.id.tv_disk_size);
        }
    }

    /**
     * 硬盘信息改变通知
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper, so adapters and views can be updated directly here.
            switch (msg.what) {
                case 10008://硬盘列表变化通知
                    // Swaps in JsonUtils' current list and rebuilds unusedList before
                    // diskAdapter.refresh, because refresh recomputes unUsedIndex from it;
                    // currentMode keeps its value.
                    hddBeans = JsonUtils.getInstance().getHddList();
                    unusedList.clear();
                    for (int i = 0; i < hddBeans.size(); i++) {
                        if (hddBeans.get(i).getUsed() == 0) {
                            unusedList.add(hddBeans.get(i));
                        }
                    }
                    diskAdapter.refresh(hddBeans);
                    spaceAdapter.refresh(hddBeans);
                    break;
                default:
                    break;
            }
        }
    };
}
