/*
 * Shows local photos and videos grouped by calendar day, newest day first, with each day as one
 * row that holds a date header and a nested four-column grid. On API 24 and above, sortDatas
 * buckets the beans by the day of their time field (seconds, multiplied by 1000 before
 * formatting), orders the buckets, and flattens them into hasSortedList. Selection state is shared
 * by the outer adapter and every SublistAdapter: mCheckedFlags is indexed by position in that
 * flattened list, selectList holds the chosen beans, and onSelectMode shows or hides the
 * checkboxes. The listener is called without a null check, so it must be set before any selection
 * or backup tap.
 */
package com.valrirex.nas.ui.main.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference rather than copied, so a caller that fills this list after construction is
     * picked up by the lazy re-sort in getItemCount.
     */
    private ArrayList<LocalPhotoBean> datas;
    private Context mContext;

    /**
     * One flag per bean, in hasSortedList order; SublistAdapter maps a grid cell to its slot
     * through getFileIndexInTotalList.
     */
    private boolean[] mCheckedFlags;

    /**
     * Beans in the order they were checked; its size can differ from getSelectCount, which counts
     * flags instead.
     */
    private ArrayList<LocalPhotoBean> selectList;

    private OnItemClickListener itemClickListener;

    private Animation playAnimation;
    private ImageView ivUpload;

    /**
     * Only forwarded to the preview screen as the "type" extra.
     */
    private int currentType;
    private boolean onSelectMode;

    private GridSpacingItemDecoration gridSpacingItemDecoration;

    /**
     * Day key in yyyy-MM-dd form, mapped to that day's beans in their original list order.
     */
    private HashMap<String, ArrayList<LocalPhotoBean>> mulitDatas;

    /**
     * Starts empty, so below API 24 it stays empty and the outer list shows no rows.
     */
    private List<Map.Entry<String, ArrayList<LocalPhotoBean>>> sortedList = new ArrayList<>();

    /**
     * sortedList's groups concatenated, newest day first; selectAll copies it and the flag indexes
     * follow it.
     */
    private ArrayList<LocalPhotoBean> hasSortedList;

    public BackupAdapter(Context context, ArrayList<LocalPhotoBean> datas) {
        this.datas = datas;
        mContext = context;
        // The flags are sized from the list as given; refresh(list) and a re-sort in getItemCount
        // resize them and clear every check.
        mCheckedFlags = new boolean[datas.size()];
        selectList = new ArrayList<>();
        hasSortedList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
        }
        //分割线
        gridSpacingItemDecoration = new GridSpacingItemDecoration(4, 10, false);
    }

    //根据时间排序
    private void sortDatas() {
        mulitDatas = new HashMap<String, ArrayList<LocalPhotoBean>>();
        datas.stream().forEach(bean -> {
            String time = DateUtils.getTimeFormat(bean.time * 1000L, "yyyy-MM-dd");
            // getOrDefault returns a fresh list the first time a day is seen, so the put below is
            // what stores it.
            ArrayList<LocalPhotoBean> dataList = mulitDatas.getOrDefault(time, new ArrayList<>());
            dataList.add(bean);
            mulitDatas.put(time, dataList);
        });
        //对集合进行排序
        Collections.sort(sortedList = new ArrayList(mulitDatas.entrySet()), (lhs, rhs) -> {
            return rhs.getKey().compareTo(lhs.getKey());
        });
        LogUtil.showLog("image", "===sortedList size==" + sortedList.size());
        // The same list object is cleared and refilled on each sort, so the reference handed to
        // MyApplication below stays this list.
        hasSortedList.clear();
        for (int i = 0; i < sortedList.size(); i++) {
            hasSortedList.addAll(sortedList.get(i).getValue());
        }
        MyApplication.localAlbumSortList = hasSortedList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageVideoHolder holder = new ImageVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_backup_image_video, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageVideoHolder imageVideoHolder = (ImageVideoHolder) holder;
        // The row position is the index into sortedList, so row 0 is the newest day.
        imageVideoHolder.tvDate.setText(sortedList.get(position).getKey());
        imageVideoHolder.rvSubList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Removing before adding keeps a recycled row from collecting the decoration twice, which
        // would double the spacing.
        imageVideoHolder.rvSubList.removeItemDecoration(gridSpacingItemDecoration);
        imageVideoHolder.rvSubList.addItemDecoration(gridSpacingItemDecoration);
        // A new inner adapter is built on every bind, carrying the row index that it needs for
        // flag lookups.
        imageVideoHolder.rvSubList.setAdapter(new SublistAdapter(sortedList.get(position).getValue(), position));
    }

    @Override
    public int getItemCount() {
        // Re-sorts lazily when the list was empty at sort time, then resizes the flags and drops
        // any checks. With datas still empty, this runs on every call.
        if (sortedList.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
            mCheckedFlags = new boolean[datas.size()];
            LogUtil.showLog("image", "===sortedList again size==" + sortedList.size());
        }
        return sortedList.size();
    }

    public void refresh(ArrayList<LocalPhotoBean> photoBeanArrayList) {
        datas.clear();
        datas.addAll(photoBeanArrayList);
        mCheckedFlags = new boolean[datas.size()];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
        }
        notifyDataSetChanged();
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void selectAll(boolean select) {
        // Checking everything also turns on select mode, and unchecking everything turns it off.
        onSelectMode = select;
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = select;
        }
        selectList.clear();
        if (select) {
            // Filled in flattened order, so the selection then matches the flag array one to one.
            selectList.addAll(hasSortedList);
        }
        notifyDataSetChanged();
        // The reported count is mCheckedFlags.length when selecting and 0 when clearing.
        itemClickListener.onFileSelect(getSelectCount());
    }

    private int getSelectCount() {
        int count = 0;
        for (boolean check : mCheckedFlags) {
            if (check) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<LocalPhotoBean> getSelectList() {
        return selectList;
    }

    public ArrayList<LocalPhotoBean> getSortedTotalList() {
        return hasSortedList;
    }

    public void refresh(boolean mode) {
        onSelectMode = mode;
        // Leaving select mode empties selectList and clears the flags; entering it keeps what is
        // already selected.
        if (!onSelectMode) {
            selectList.clear();
            Arrays.fill(mCheckedFlags, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the last view passed in is remembered, so stopUploadAnim clears just that one.
     */
    public void startUplaodAnim(ImageView imageView) {
        ivUpload = imageView;
        playAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        ivUpload.startAnimation(playAnimation);
    }

    public void stopUploadAnim() {
        if (ivUpload == null) {
            return;
        }
        ivUpload.clearAnimation();
        // Hides the icon as well as stopping the rotation.
        ivUpload.setVisibility(View.GONE);
    }

    /**
     * onItemClick fires from the backup icon tap, and onFileSelect receives the number of set
     * flags after every selection change.
     */
    public interface OnItemClickListener {
        void onItemClick(LocalPhotoBean bean);

        void onFileSelect(int selectCount);


    }

    class ImageVideoHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private RecyclerView rvSubList;

        public ImageVideoHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_file_data);
            rvSubList = itemView.findViewById(R.id.rv_item_list);
        }
    }

    class SublistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Row index in sortedList, used to add up the sizes of the groups before this one.
         */
        private int parentIndex;
        private ArrayList<LocalPhotoBean> sublist;

        public SublistAdapter(ArrayList<LocalPhotoBean> list, int index) {
            sublist = list;
            parentIndex = index;
            LogUtil.showLog("image", "===sublist data size==" + sublist.size());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_backup_photo, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            LocalPhotoBean photoBean = sublist.get(myHolder.getLayoutPosition());
            Glide.with(mContext).load(sublist.get(position).path).into(myHolder.ivPhoto);
            myHolder.cbSelect.setVisibility(onSelectMode ? View.VISIBLE : View.INVISIBLE);
            // The checkbox reflects the shared flag for this cell's flattened index.
            myHolder.cbSelect.setChecked(mCheckedFlags[getFileIndexInTotalList(myHolder.getLayoutPosition())]);
            myHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Updates the shared flag and selectList together, then reports the new flag
                    // count.
                    mCheckedFlags[getFileIndexInTotalList(myHolder.getLayoutPosition())] = isChecked;
                    if (isChecked) {
                        selectList.add(photoBean);
                    } else {
                        selectList.remove(photoBean);
                    }
                    itemClickListener.onFileSelect(getSelectCount());
                }
            });
            // A positive duration marks the item as a video and shows its icon and formatted
            // length.
            if (photoBean.getDuration() > 0) {
                myHolder.ivVideo.setVisibility(View.VISIBLE);
                myHolder.tvDuration.setVisibility(View.VISIBLE);
                myHolder.tvDuration.setText(StringUtil.formatDuration(photoBean.getDuration()));
            } else {
                myHolder.ivVideo.setVisibility(View.INVISIBLE);
                myHolder.tvDuration.setVisibility(View.INVISIBLE);
            }
            myHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero duration opens the in-app preview with the flattened index; anything
                    // else is handed to an external player with the bean's type as the MIME type.
                    if (photoBean.getDuration() == 0) {
                        Intent intent = new Intent(mContext, BackupPreviewActivity.class);
                        intent.putExtra("photo", new Photo(photoBean.name, Uri.parse(photoBean.getPath()), photoBean.getPath(), photoBean.getTime(), 0,0,0,0L,0L,""));
                        intent.putExtra("index", getFileIndexInTotalList(myHolder.getLayoutPosition()));
                        intent.putExtra("type", currentType);
                        mContext.startActivity(intent);
                    } else {
                        toPlayVideo(photoBean.getPath(), photoBean.getType());
                    }
                }
            });

            // The backup icon is hidden only when the item has a nonzero state and both its user
            // and device match the current login and device.
            myHolder.ivBackup.setVisibility((photoBean.getState() != 0 && photoBean.getUser().equals(MyApplication.userLoginID) && photoBean.getDeviceId().equals(MyApplication.currentDevID)) ? View.GONE : View.VISIBLE);
            myHolder.ivBackup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(photoBean);
                    //开启上传动画
                    if (MMKVUtil.getInstance().getInt("backup_disk_index_" + MyApplication.userLoginID + MyApplication.currentDevID, 0) > 0) {
                        startUplaodAnim(myHolder.ivBackup);
                    }
                }
            });

            myHolder.ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press enters select mode and checks the pressed item, and
                    // refresh(true) then redraws every row with the checkboxes shown. While
                    // already in select mode, the long press does nothing, and returning true
                    // keeps a click from following it.
                    if (!onSelectMode) {
                        onSelectMode = true;
                        selectList.add(photoBean);
                        mCheckedFlags[getFileIndexInTotalList(myHolder.getLayoutPosition())] = true;
                        notifyDataSetChanged();
                        refresh(true);
                        itemClickListener.onFileSelect(getSelectCount());
                    }
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            return sublist.size();
        }

        /**
         * Adds up the sizes of earlier day groups, then adds the cell position. With groups of 3
         * and 5 items, parentIndex 1 and position 2 give 3 + 2 = 5. Any result past the end of the
         * flags is clamped to the last slot.
         */
        public int getFileIndexInTotalList(int position) {
            int index = 0;
            for (int i = 0; i < parentIndex; i++) {
                index += sortedList.get(i).getValue().size();
            }
            index += position;
            if (index >= mCheckedFlags.length) {
                index = mCheckedFlags.length - 1;
            }
            return index;
        }

        class MyHolder extends RecyclerView.ViewHolder {

            private RoundImageView ivPhoto;
            private ImageView ivVideo;
            private TextView tvDuration;
            private CheckBox cbSelect;
            private ImageView ivBackup;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                ivBackup = itemView.findViewById(R.id.iv_backup);
                ivPhoto = itemView.findViewById(R.id.iv_photo);
                ivVideo = itemView.findViewById(R.id.iv_video);
                tvDuration = itemView.findViewById(R.id.tv_duration);
                cbSelect = itemView.findViewById(R.id.cb_select);
            }
        }
    }

    private void toPlayVideo(String path, String type) {
        LogUtil.showLog("chw", "==local video play path==" + path + "==type==" + type);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, read and write grants are added for the receiving app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            builder.detectFileUriExposure();
        }
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        mContext.startActivity(intent);
    }
}
