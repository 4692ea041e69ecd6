/*
 * Renders transfer rows, each with a name, a size, progress, status text and a thumbnail chosen by
 * file extension. Two boolean arrays, pauseFlags and selectFlags, are indexed by position
 * alongside datas, and refresh or refreshFlags must size them before rows are bound, clicked or
 * selected. In state 0 each bind registers a callback with UploadManger or DownloadManger, so that
 * progress and errors update the row in place and completion removes the item and reports it
 * through OnItemClickListener. A long press enters multi-select, whose choices getSelectedList and
 * deleteTask read. Removals in the callbacks and in deleteTask rebuild both arrays to the new list
 * length.
 */
package com.valrirex.nas.ui.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.FileUtil;
import com.othershe.dutil.Utils.Utils;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.callback.UploadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DownloadData> datas;
    private Context mContext;
    private int type;// 0上传,1下载
    /**
     * Only state 0 registers transfer callbacks and toggles pause. State 2 swaps the pause icon
     * for a retry icon, and any nonzero state lets the checkbox appear.
     */
    private int state;// 0正常,2失败
    private boolean showCheckbox = false;//显示checkbox
    /**
     * Extension of the row currently being bound, including the dot, or an empty string; the field
     * is reused by each bind.
     */
    private String suff;
    /**
     * Both arrays are indexed by adapter position and must match datas in length; refresh and
     * refreshFlags allocate them.
     */
    private boolean[] selectFlags;//checkbox选中状态
    private boolean[] pauseFlags;//暂停状态
    private OnItemClickListener itemClickListener;
    private CurrentProgressListener currentProgressListener;
    /**
     * While true, each bind copies the pause state from the item's status into pauseFlags. The
     * first pause click or pauseAll sets it to false for the life of the adapter, and after that
     * only clicks, callbacks and rebuilds change pauseFlags.
     */
    private boolean beforePauseAll = true;

    /**
     * Keeps the caller's list by reference, so refresh, the removals and getDatas all work on the
     * caller's list.
     */
    public DownloadListAdapter(Context context, List<DownloadData> list) {
        datas = list;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder holder = (MyHolder) viewHolder;
        final DownloadData downloadBean = datas.get(position);
        try {
            // The name is URL-decoded for display, so "a%20b.jpg" shows as "a b.jpg". The catch
            // covers only an unsupported charset, which UTF-8 never is.
            holder.name.setText(URLDecoder.decode(downloadBean.getName(), "UTF-8"));//设置文件名称
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.downSize.setText(Utils.formatSize(downloadBean.getCurrentLength()) + "/" + Utils.formatSize(downloadBean.getTotalLength()));
        // The percentage is truncated, so 42.9 shows as 42. The bar is disabled so that dragging
        // cannot move it.
        holder.pb.setProgress((int) downloadBean.getPercentage());
        holder.pb.setEnabled(false);
        // 4099 and 4098 are the codes MyViewClick and pauseAll write for paused and running. While
        // beforePauseAll holds, the 4098, 4099 and 4105 cases also seed pauseFlags; 4104, 4103 and
        // the default leave it untouched.
        switch (downloadBean.getStatus()) {
            case 4098:
                if (type == 0) {//上传
                    holder.state.setText(mContext.getString(R.string.upload_on));
                } else {//下载
                    holder.state.setText(mContext.getString(R.string.download_on));
                }
                if (beforePauseAll) {
                    pauseFlags[position] = false;
                }
                break;
            case 4099:
                holder.state.setText(mContext.getString(R.string.pause_on));
                if (beforePauseAll) {
                    pauseFlags[position] = true;
                }
                break;
            case 4105:
                holder.state.setText(mContext.getString(R.string.wait_on));
                if (beforePauseAll) {
                    pauseFlags[position] = false;
                }
                break;
            case 4104:
                if (type == 0) {
                    holder.state.setText(mContext.getString(R.string.upload_failed));
                } else {
                    holder.state.setText(mContext.getString(R.string.download_failed));
                }
                break;
            case 4103:
                if (type == 0) {
                    holder.state.setText(mContext.getString(R.string.upload_finish));
                } else {
                    holder.state.setText(mContext.getString(R.string.download_finish));
                }
                break;
            default:
                holder.state.setText(mContext.getString(R.string.other_on));
                break;
        }
        // State 2 always shows the retry icon. Otherwise a paused row shows the start icon and a
        // running row shows the pause icon.
        if (state == 2) {
            holder.pause.setImageResource(R.mipmap.icon_retry_big);
        } else {
            holder.pause.setImageResource(pauseFlags[position] ? R.mipmap.task_start : R.mipmap.task_pause);
        }
        // Rows in the 4103 case hide the progress, the pause control and the status, and show the
        // total size and the finish time instead; the else branch restores them on a recycled
        // holder.
        if (downloadBean.getStatus() == 4103) {
            holder.pb.setVisibility(View.GONE);
            holder.pause.setVisibility(View.GONE);
            holder.downSize.setText(Utils.formatSize(downloadBean.getTotalLength()));
            holder.state.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(DateUtils.getTimeFormat(downloadBean.getFinishTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.pb.setVisibility(View.VISIBLE);
            holder.pause.setVisibility(View.VISIBLE);
            holder.state.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
        }
        // Selection mode needs both a nonzero state and showCheckbox, and the checkbox then takes
        // the pause control's place. Otherwise the pause control comes back unless the row is
        // 4103.
        if (state != 0 && showCheckbox) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(selectFlags[position]);
            holder.pause.setVisibility(View.GONE);
        } else {
            if (downloadBean.getStatus() != 4103) {
                holder.pause.setVisibility(View.VISIBLE);
            }
            holder.cbSelect.setVisibility(View.GONE);
        }
        // Taken from the decoded name after its last dot, so "report.v2.pdf" gives ".pdf" and a
        // name with no dot gives "". The checks in the doc case are case-sensitive.
        if (holder.name.getText().toString().contains(".")) {
            suff = holder.name.getText().toString().substring(holder.name.getText().toString().lastIndexOf("."));
        } else {
            suff = "";
        }
        String mimeType = FileUtil.getMIMEType(suff);
        // The category from getMIMEType picks the thumbnail. Only images load through Glide; the
        // other categories use fixed icons.
        switch (mimeType) {
            case "image":
                // Finished downloads load from the path plus the name, unfinished downloads from
                // the URL, and uploads from the path alone. All three skip the memory and disk
                // caches, so each bind reloads the image.
                if (type == 1 && downloadBean.getStatus() == 4103) {//本地图片下载完
                    Glide.with(mContext).load(downloadBean.getPath() + downloadBean.getName()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.image).error(R.mipmap.image).into(holder.thumb);//设置缩略图
                } else if (type == 1 && downloadBean.getStatus() != 4103) {//下载
                    Glide.with(mContext).load(downloadBean.getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.image).error(R.mipmap.image).into(holder.thumb);
                } else {//上传里面显示不同
                    Glide.with(mContext).load(downloadBean.getPath()).placeholder(R.mipmap.image).error(R.mipmap.image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.thumb);//设置缩略图
                }
                break;
            case "audio":
                holder.thumb.setImageResource(R.mipmap.mp3);
                break;
            case "video":
                holder.thumb.setImageResource(R.mipmap.video);
                break;
            case "apk":
                holder.thumb.setImageResource(R.mipmap.apk);
                break;
            case "txt":
                holder.thumb.setImageResource(R.mipmap.txt);
                break;
            case "doc":
                if (suff.equals(".xls") || suff.equals(".xlsx")) {
                    holder.thumb.setImageResource(R.mipmap.xls);
                } else if (suff.equals(".doc") || suff.equals(".docx")) {
                    holder.thumb.setImageResource(R.mipmap.word);
                } else if (suff.equals(".ppt") || suff.equals(".pptx")) {
                    holder.thumb.setImageResource(R.mipmap.ppt);
                } else if (suff.equals(".pdf")) {
                    holder.thumb.setImageResource(R.mipmap.pdf);
                } else {
                    holder.thumb.setImageResource(R.mipmap.icon_file_other);
                }
                break;

            default:
                holder.thumb.setImageResource(R.mipmap.icon_file_other);
                break;
        }

        // A new handler captures this bind's item and position and replaces the one from the
        // holder's previous bind.
        holder.pause.setOnClickListener(new MyViewClick(downloadBean, position));
        // The callback captures this holder and this item; isBoundTo later checks that the holder
        // still shows that item before any view write.
        if (state == 0) {
            setListener(holder, position, downloadBean);
        }
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the layout position at the moment of the check, not the bind-time position,
                // since rows may have moved since the bind.
                selectFlags[holder.getLayoutPosition()] = isChecked;
                itemClickListener.onSelected();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Enters selection mode, selects the pressed row when its position lies within
                // selectFlags, and rebinds all rows; checkboxes appear only when state is nonzero.
                showCheckbox = true;
                int position = holder.getLayoutPosition();
                if (!(position < 0 || position >= selectFlags.length)) {
                    selectFlags[position] = true;
                }
                notifyDataSetChanged();
                itemClickListener.onSelected();
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 改变多选显示状态
     */
    public void setShowCheckbox(boolean b) {
        // Leaving selection mode clears every choice, while entering it keeps them. Nothing is
        // notified here, so a rebind is needed before the checkboxes change.
        showCheckbox = b;
        if (!b && selectFlags != null) {
            for (int i = 0; i < selectFlags.length; i++) {
                selectFlags[i] = false;
            }
        }
    }

    /**
     * 监听事件
     */
    private void setListener(MyHolder viewHolder, int position, DownloadData downloadData) {
        if (type == 0) {//上传
            // The upload callback is registered for a new UploadFile that carries the row's
            // fields; progress is written back to downloadData, not to this copy.
            UploadFile uploadFile = new UploadFile();
            uploadFile.setCurrentLength(downloadData.getCurrentLength());
            uploadFile.setTotalLength(downloadData.getTotalLength());
            uploadFile.setPath(downloadData.getPath());
            uploadFile.setName(downloadData.getName());
            uploadFile.setUrl(downloadData.getUrl());
            uploadFile.setPercentage(downloadData.getPercentage());
            uploadFile.setStatus(downloadData.getStatus());
            UploadManger.getInstance(mContext).setOnUploadCallback(uploadFile, new UploadCallback() {
                @Override
                public void onStart() {
                    //准备
                    if (isBoundTo(viewHolder, downloadData)) {
                        // The holder may have been recycled for another row by the time a callback
                        // fires, so each view write is guarded by isBoundTo.
                        viewHolder.state.setText(mContext.getString(R.string.task_on_prepare));
                    }
                }

                @Override
                public void onProgress(long currentLength, long totalLength, float progress) {//上传中
                    if (state == 0) {//非编辑状态
                        if (isBoundTo(viewHolder, downloadData)) {
                            viewHolder.state.setText(mContext.getString(R.string.upload_on));
                            viewHolder.downSize.setText(Utils.formatSize(currentLength) + "/" + Utils.formatSize(totalLength));
                            viewHolder.pb.setProgress((int) progress);
                        }
                        // The model is updated even when the row is off screen, so a later bind
                        // shows the latest progress. In any nonzero state the progress is dropped
                        // entirely.
                        downloadData.setCurrentLength(currentLength);
                        downloadData.setPercentage(progress);
                    }
                }

                @Override
                public void onFinish(String paths) {//上传完成
                    if (state != 0) {//编辑状态时不处理
                        return;
                    }
                    //移除任务并更新标志
                    datas.remove(downloadData);
                    // Rebuilds both arrays for the shorter list. This clears all selections and
                    // re-seeds pause from status; without it the arrays would stay one element
                    // longer than datas.
                    refreshFlags(datas);
                    notifyDataSetChanged();
                    itemClickListener.onFinish(downloadData);
                }

                @Override
                public void onError(String errorInfo) {
                    if (!isBoundTo(viewHolder, downloadData)) {
                        return;
                    }
                    int position = viewHolder.getLayoutPosition();
                    // The position is bounded by the length of pauseFlags, since an array sized
                    // before a removal may be shorter than the holder's position.
                    if (position != RecyclerView.NO_POSITION && position < pauseFlags.length) {
                        viewHolder.state.setText(mContext.getString(R.string.task_on_error));
                    }
                    if (position != RecyclerView.NO_POSITION && position < pauseFlags.length) {
                        pauseFlags[position] = true;
                    }
                    // The row is shown as paused, with the start icon and the last stored
                    // progress, so the next click toggles it back to running.
                    viewHolder.pause.setImageResource(R.mipmap.task_start);
                    viewHolder.downSize.setText(Utils.formatSize(downloadData.getCurrentLength()) + "/" + Utils.formatSize(downloadData.getTotalLength()));
                    viewHolder.pb.setProgress((int) downloadData.getPercentage());
                }

                @Override
                public void onPause() {//暂停
                }

                @Override
                public void onWait() {//等待
                    // In state 2 a wait callback removes the row and rebuilds both arrays.
                    if (state == 2) {
                        datas.remove(downloadData);
                        refreshFlags(datas);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onCancel() {//取消
                }
            });
        } else if (type == 1) {//下载
            // The download callback is registered directly on the row's DownloadData object.
            DownloadManger.getInstance(mContext).setOnDownloadCallback(downloadData, new DownloadCallback() {
                @Override
                public void onStart(long finished, long total, float progress) {
                    //等待
                    if (isBoundTo(viewHolder, downloadData)) {
                        viewHolder.state.setText(mContext.getString(R.string.task_on_wait));
                    }
                }

                @Override
                public void onProgress(long finished, long total, float progress) {//下载中
                    if (state == 0) {//非编辑状态
                        // The model is updated first, and the view only if the holder still shows
                        // this item.
                        downloadData.setPercentage(progress);
                        downloadData.setCurrentLength(finished);
                        if (!isBoundTo(viewHolder, downloadData)) {
                            return;
                        }
                        viewHolder.state.setText(mContext.getString(R.string.download_on));
                        viewHolder.downSize.setText(Utils.formatSize(finished) + "/" + Utils.formatSize(total));
                        viewHolder.pb.setProgress((int) progress);
                        int pos = viewHolder.getLayoutPosition();
                        // Progress on a row marked paused flips it back to running and restores
                        // the pause icon.
                        if (!(pos < 0 || pos >= pauseFlags.length) && pauseFlags[pos]) {
                            pauseFlags[pos] = false;
                            viewHolder.pause.setImageResource(R.mipmap.task_pause);//暂停图片
                        }
                    }
                }

                @Override
                public void onPause() {//暂停
                    if (isBoundTo(viewHolder, downloadData)) {
                        viewHolder.state.setText(mContext.getString(R.string.task_on_pause));
                    }
                }

                @Override
                public void onCancel() {//取消
                    if (isBoundTo(viewHolder, downloadData)) {
                        viewHolder.state.setText(mContext.getString(R.string.task_on_cancel));
                    }
                }

                @Override
                public void onFinish(File file) {//下载完成
                    if (state != 0) {//编辑状态时不处理
                        return;
                    }
                    //移除任务并更新标志
                    datas.remove(downloadData);
                    refreshFlags(datas);
                    notifyDataSetChanged();
                    itemClickListener.onFinish(downloadData);
                }

                @Override
                public void onWait() {//等待
                    if (isBoundTo(viewHolder, downloadData)) {
                        viewHolder.state.setText(mContext.getString(R.string.task_on_wait));
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    if (!isBoundTo(viewHolder, downloadData)) {
                        return;
                    }
                    // As with uploads, an error marks the row paused and shows the start icon, so
                    // a click can resume it.
                    viewHolder.state.setText(mContext.getString(R.string.task_on_error));
                    int position = viewHolder.getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION && position < pauseFlags.length) {
                        pauseFlags[position] = true;
                    }
                    viewHolder.pause.setImageResource(R.mipmap.task_start);
                }
            });
        }
    }

    /**
     * Compares by identity, not equals: a holder counts as bound only while the exact object
     * captured at registration sits at its current layout position. If the item at 2 is removed,
     * the holder at 2 now shows the next item, so callbacks for the removed item are ignored.
     */
    private boolean isBoundTo(MyHolder holder, DownloadData data) {
        int pos = holder.getLayoutPosition();
        return pos != RecyclerView.NO_POSITION && pos < datas.size() && datas.get(pos) == data;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 获取选中的数据集合
     */
    public ArrayList<DownloadData> getSelectedList() {
        // Walks selectFlags by index into datas, so both must be the same length; flags [false,
        // true, true] return items 1 and 2.
        ArrayList<DownloadData> ret = new ArrayList<>();
        for (int i = 0; i < selectFlags.length; i++) {
            if (selectFlags[i]) {
                ret.add(datas.get(i));
            }
        }
        return ret;
    }

    /**
     * 删除选中
     */
    public void deleteTask() {
        // A copy is needed because refresh clears datas before adding the given list, so passing
        // datas itself would leave it empty. ArrayList.remove uses equals and drops one match for
        // each selected entry.
        List<DownloadData> selectedList = getSelectedList();
        // 重新给数据源赋值，这里需要注意异步加载时线程安全
        ArrayList<DownloadData> newArrayList = new ArrayList<>();
        newArrayList.addAll(getDatas());
        for (DownloadData downloadData : selectedList) {
            newArrayList.remove(downloadData);
        }
        refresh(newArrayList);
    }

    /**
     * 删除单个
     */
    public void deleteTask(DownloadData downloadData) {
        // 重新给数据源赋值，这里需要注意异步加载时线程安全
        ArrayList<DownloadData> newArrayList = new ArrayList<>();
        // Goes through refresh so that both arrays are resized together with datas.
        newArrayList.addAll(getDatas());
        newArrayList.remove(downloadData);
        refresh(newArrayList);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    class MyViewClick implements View.OnClickListener {
        private DownloadData data;
        private int position;

        /**
         * The position is fixed at bind time, and a rebind installs a new handler with the current
         * position.
         */
        public MyViewClick(DownloadData downloadData, int pos) {
            data = downloadData;
            position = pos;
        }

        @Override
        public void onClick(View v) {//暂停开始下载
            // Skips a position that lies beyond arrays rebuilt at a smaller size.
            if (position >= pauseFlags.length) {
                return;
            }
            beforePauseAll = false;
            if (state == 0) {
                // Only state 0 toggles. The item's status follows the flag, so a running row
                // becomes paused with status 4099, and only this row is rebound to change its
                // icon.
                pauseFlags[position] = !pauseFlags[position];
                data.setStatus(pauseFlags[position] ? 4099 : 4098);
                notifyItemChanged(position);// 改暂停图标
            }
            // The listener receives the flag after the toggle; in any other state it receives the
            // flag unchanged.
            itemClickListener.onItemClick(pauseFlags[position], data);
            if (state == 2) {
                datas.remove(data);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<DownloadData> list) {
        // Both arrays are allocated at the new size, so all selections reset and pause is seeded
        // from status 4099.
        pauseFlags = new boolean[list.size()];
        selectFlags = new boolean[list.size()];
        // Clears and refills the same list object so that the caller's reference stays current.
        datas.clear();
        datas.addAll(list);
        for (int i = 0; i < datas.size(); i++) {
            pauseFlags[i] = datas.get(i).getStatus() == 4099;
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新位置标志数组
     */
    public void refreshFlags(List<DownloadData> list) {
        // Used after datas has already changed in place; unlike refresh, it does not notify the
        // view.
        pauseFlags = new boolean[list.size()];
        selectFlags = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pauseFlags[i] = list.get(i).getStatus() == 4099;
        }
    }

    /**
     * 获取数据源
     */
    public List<DownloadData> getDatas() {
        // Returns the live list, so a change made through it does not resize the flag arrays.
        return datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name, downSize, state, time;
        private SeekBar pb;
        private ImageView thumb, pause;
        private CheckBox cbSelect;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            downSize = itemView.findViewById(R.id.download_size);
            state = itemView.findViewById(R.id.download_state);
            time = itemView.findViewById(R.id.download_time);
            thumb = itemView.findViewById(R.id.iv_thumb);
            pause = itemView.findViewById(R.id.iv_pause);
            pb = itemView.findViewById(R.id.progress_bar);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * item的点击事件,即点击暂停与继续按钮
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param isPause  此文件是否暂停
         * @param datebean 文件Bean
         */
        public void onItemClick(boolean isPause, DownloadData datebean);

        /**
         * 选中事件
         */
        public void onSelected();

        /**
         * 传输完成
         *
         * @param datebean 文件Bean
         */
        public void onFinish(DownloadData datebean);
    }

    /**
     * 进度监听
     */
    public interface CurrentProgressListener {
        /**
         * 进度
         */
        public void onCurrentProgress(int progress);
    }

    public void pauseAll(boolean isPause) {
        beforePauseAll = false;
        // Sets every flag and every item's status to match; isPause true writes 4099 to each item.
        // From then on, binds no longer seed pauseFlags from status.
        for (int i = 0; i < pauseFlags.length; i++) {
            pauseFlags[i] = isPause;
        }
        for (DownloadData data : datas) {
            data.setStatus(isPause ? 4099 : 4098);
        }
        notifyDataSetChanged();
    }

    public void setCurrentProgressListener(CurrentProgressListener listener) {
        currentProgressListener = listener;
    }
}
