/*
 * Shows backup upload items in a RecyclerView in one of two modes chosen by type: mode 0 shows
 * progress and status, and tapping a row toggles pause; any other value hides those views and
 * turns taps into selection. Two boolean arrays, pauseFlags and selectFlags, are indexed like
 * datas and must be rebuilt through refreshFlags or refresh whenever the list changes. In mode 0
 * each bind registers a callback with the upload manager for that item. The callback writes into
 * the row only while the holder still shows that item, and it removes finished items. Clicks and
 * completions are reported to OnItemClickListener, which must be set before either happens.
 */
package com.valrirex.nas.ui.main.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.BackupBean;
import com.valrirex.nas.utils.FileUtil;
import com.othershe.dutil.Utils.Utils;
import com.othershe.dutil.callback.UploadCallback;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.upload.UploadManger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class BackupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: refresh clears and refills this same list, and getDatas hands it out
     * directly.
     */
    private List<BackupBean> datas;

    private Context mContext;
    /**
     * True means the item at that index counts as paused (or failed, when set by refreshFlags or
     * onError).
     */
    private boolean[] pauseFlags;
    private boolean[] selectFlags;
    /**
     * While true, binding copies each item's status into pauseFlags. Any row tap or pauseAll sets
     * it to false, and from then on pauseFlags is left as the user set it.
     */
    private boolean beforePauseAll = true;
    /**
     * 0 is the progress mode; any other value is the selection mode.
     */
    private int type;
    private BackupListAdapter.OnItemClickListener itemClickListener;

    public BackupListAdapter(Context mContext, List<BackupBean> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_download_list, parent, false));
    }

    /**
     * Shared across binds and reassigned each time, so it only holds the extension of the row
     * being bound.
     */
    private String suff;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder = (MyHolder) holder;
        BackupBean m = datas.get(position);

        try {
            // Names are stored URL-encoded, e.g. "a%20b.jpg" shows as "a b.jpg"; if decoding
            // throws, the recycled holder keeps its old text.
            viewHolder.name.setText(URLDecoder.decode(m.getName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.downSize.setText(Utils.formatSize(m.getCurrentLength()) + "/" + Utils.formatSize(m.getTotalLength()));

        viewHolder.pb.setProgress((int) m.getPercentage());
        // Disabled so the SeekBar only displays progress and cannot be dragged.
        viewHolder.pb.setEnabled(false);

        // 4103 shows the waiting text but, unlike the other cases, never touches pauseFlags.
        switch (m.getStatus()) {
            case 4098: // uploading
                viewHolder.state.setText(mContext.getString(R.string.backup_doing));
                if (beforePauseAll) {
                    pauseFlags[position] = false;
                }
                break;
            case 4105: // waiting
                viewHolder.state.setText(mContext.getString(R.string.wait_on));
                if (beforePauseAll) {
                    // The length check skips the write when the flags array is empty.
                    if (pauseFlags.length > 0) {
                        pauseFlags[position] = false;
                    }
                }
                break;
            case 4099: // paused
                viewHolder.state.setText(mContext.getString(R.string.pause_on));
                if (beforePauseAll) {
                    if (pauseFlags.length > 0) {
                        pauseFlags[position] = true;
                    }
                }
                break;
            case 4103:
                viewHolder.state.setText(mContext.getString(R.string.wait_on));
                break;
            case 4104: // failed
                viewHolder.state.setText(mContext.getString(R.string.backup_failed));
                if (beforePauseAll) {
                    if (pauseFlags.length > 0) {
                        pauseFlags[position] = true;
                    }
                }
                break;
        }
        // Mode 0 hides the select icon and shows size, progress and state; selection mode does the
        // reverse.
        if (type == 0) {
            viewHolder.pause.setVisibility(View.GONE);
            viewHolder.downSize.setVisibility(View.VISIBLE);
            viewHolder.pb.setVisibility(View.VISIBLE);
            viewHolder.state.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pause.setVisibility(View.VISIBLE);
            // An empty selectFlags array shows every row as unselected.
            viewHolder.pause.setImageResource(selectFlags.length > 0 && selectFlags[position] ?
                    R.mipmap.icon_selected : R.mipmap.icon_unselect);
            viewHolder.downSize.setVisibility(View.GONE);
            viewHolder.pb.setVisibility(View.GONE);
            viewHolder.state.setVisibility(View.GONE);
        }
        // The extension is taken from the last dot, e.g. "photo.final.JPG" gives ".JPG"; a name
        // with no dot gives "", which falls to the default icon unless FileUtil maps it.
        if (viewHolder.name.getText().toString().contains(".")) {
            suff = viewHolder.name.getText().toString().substring(viewHolder.name.getText().toString().lastIndexOf("."));
        } else {
            suff = "";
        }
        switch (FileUtil.getMIMEType(suff)) {
            case "image":
                // Images are loaded from the item's local path, skipping the memory cache; the
                // same generic image icon serves as placeholder and error image.
                Glide.with(mContext)
                        .load(m.getPath())
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.image)
                        .error(R.mipmap.image)
                        .into(viewHolder.thumb);
                break;
            case "video":
                viewHolder.thumb.setImageResource(R.mipmap.video);
                break;
            case "audio":
                viewHolder.thumb.setImageResource(R.mipmap.mp3);
                break;
            case "doc":
                // Comparisons are exact and case-sensitive, so ".PDF" gets the generic file icon.
                if (suff.equals(".xls") || suff.equals(".xlsx")) {
                    viewHolder.thumb.setImageResource(R.mipmap.xls);
                } else if (suff.equals(".doc") || suff.equals(".docx")) {
                    viewHolder.thumb.setImageResource(R.mipmap.word);
                } else if (suff.equals(".pdf")) {
                    viewHolder.thumb.setImageResource(R.mipmap.pdf);
                } else if (suff.equals(".ppt") || suff.equals(".pptx")) {
                    viewHolder.thumb.setImageResource(R.mipmap.ppt);
                } else {
                    viewHolder.thumb.setImageResource(R.mipmap.icon_file_other);
                }
                break;
            case "apk":
                viewHolder.thumb.setImageResource(R.mipmap.apk);
                break;
            case "txt":
                viewHolder.thumb.setImageResource(R.mipmap.txt);
                break;
            default:
                viewHolder.thumb.setImageResource(R.mipmap.icon_file_other);

        }

        // MyViewClick keeps the position from bind time, while the long-click and icon handlers
        // below read the holder's position when the event fires.
        viewHolder.itemView.setOnClickListener(new MyViewClick(m, position));

        if (type == 0) {
            setListener(viewHolder, m);
        } else {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press and the icon tap only ever select (never deselect), and they
                    // report false to the listener, unlike a row tap, which toggles.
                    selectFlags[viewHolder.getLayoutPosition()] = true;
                    notifyItemChanged(viewHolder.getLayoutPosition());
                    itemClickListener.onItemClick(false, datas.get(viewHolder.getLayoutPosition()));
                    return true;
                }
            });
            viewHolder.pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFlags[viewHolder.getLayoutPosition()] = true;
                    notifyItemChanged(viewHolder.getLayoutPosition());
                    itemClickListener.onItemClick(false, datas.get(viewHolder.getLayoutPosition()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Copies the bean into a fresh UploadFile and registers a callback for it. The callback keeps
     * this holder and bean, so each UI write first checks isBoundTo in case the holder has since
     * been recycled for another row.
     */
    private void setListener(MyHolder viewHolder, BackupBean downloadData) {
        UploadFile entity = new UploadFile();
        entity.setCurrentLength(downloadData.getCurrentLength());
        entity.setTotalLength(downloadData.getTotalLength());
        entity.setPath(downloadData.getPath());
        entity.setName(downloadData.getName());
        entity.setUrl(downloadData.getUrl());
        entity.setPercentage(downloadData.getPercentage());
        entity.setStatus(downloadData.getStatus());

        UploadManger.getInstance(mContext).setOnUploadCallback(entity, new UploadCallback() {
            @Override
            public void onStart() {
                if (!isBoundTo(viewHolder, downloadData)) return;
                viewHolder.state.setText(mContext.getString(R.string.task_on_prepare));
            }

            @Override
            public void onProgress(long currentLength, long totalLength, float percentage) {
                if (isBoundTo(viewHolder, downloadData)) {
                    viewHolder.state.setText(mContext.getString(R.string.backup_doing));
                    viewHolder.downSize.setText(Utils.formatSize(currentLength) + "/" + Utils.formatSize(totalLength));
                    viewHolder.pb.setProgress((int) percentage);
                }
                // Progress is saved into the bean even when the row is off screen, so the next
                // bind shows current values.
                downloadData.setCurrentLength(currentLength);
                downloadData.setPercentage(percentage);
            }

            @Override
            public void onFinish(String path) {
                // Ignored in selection mode. Otherwise the bean is removed and both flag arrays
                // are rebuilt, because positions shift after a removal.
                if (type != 0) {
                    return;
                }
                datas.remove(downloadData);
                refreshFlags(datas);
                notifyDataSetChanged();
                itemClickListener.onFinish(downloadData);
            }

            @Override
            public void onPause() {
                if (!isBoundTo(viewHolder, downloadData)) return;
                viewHolder.state.setText(mContext.getString(R.string.task_on_pause));
            }

            @Override
            public void onCancel() {
                if (!isBoundTo(viewHolder, downloadData)) return;
                viewHolder.state.setText(mContext.getString(R.string.task_on_cancel));
            }

            @Override
            public void onError(String errorInfo) {
                if (!isBoundTo(viewHolder, downloadData)) return;
                viewHolder.state.setText(mContext.getString(R.string.task_on_error));
                // Marks the failed row as paused so isAllPause counts it; -1 means the holder is
                // not laid out.
                int pos = viewHolder.getLayoutPosition();
                if (pos != -1 && pos < pauseFlags.length) {
                    pauseFlags[pos] = true;
                }
                viewHolder.pause.setImageResource(R.mipmap.task_start);
            }

            @Override
            public void onWait() {
                if (!isBoundTo(viewHolder, downloadData)) return;
                viewHolder.state.setText(mContext.getString(R.string.task_on_wait));
            }
        });

    }

    /**
     * Uses reference equality: the holder must be showing this exact bean object, not just an
     * equal one.
     */
    private boolean isBoundTo(MyHolder holder, BackupBean bean) {
        int pos = holder.getLayoutPosition();
        return pos != -1 && pos < datas.size() && datas.get(pos) == bean;
    }

    public void setItemClickListener(BackupListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Resets every selection. Example: statuses [4098, 4099, 4104] give pauseFlags [false, true,
     * true].
     */
    public void refreshFlags(List<BackupBean> list) {
        pauseFlags = new boolean[list.size()];
        selectFlags = new boolean[list.size()];
        // paused or failed items count as paused
        for (int i = 0; i < list.size(); i++) {
            pauseFlags[i] = list.get(i).getStatus() == 4099
                    || list.get(i).getStatus() == 4104;
        }
    }

    class MyViewClick implements View.OnClickListener {
        private BackupBean data;
        private int position;

        public MyViewClick(BackupBean data, int position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the bind-time position; a click whose position is past the end of the flags
            // array is ignored.
            if (position >= pauseFlags.length) return;
            beforePauseAll = false;
            // 暂停 开始操作
            if (type == 0) {
                // Example: flag false becomes true, the bean's status becomes 4099, the row is
                // rebound, and the listener gets (true, data).
                pauseFlags[position] = !pauseFlags[position];
                data.setStatus(pauseFlags[position] ? 4099 : 4098);
                notifyItemChanged(position);
                itemClickListener.onItemClick(pauseFlags[position], data);
            } else {
                selectFlags[position] = !selectFlags[position];
                notifyItemChanged(position);
                itemClickListener.onItemClick(selectFlags[position], data);
            }
        }
    }

    /**
     * Writes both the flags and every bean's status so later binds agree with them, and it stops
     * the status-to-flag sync.
     */
    public void pauseAll(boolean b) {
        beforePauseAll = false;
        for (int i = 0; i < pauseFlags.length; i++) {
            pauseFlags[i] = b;
        }
        for (BackupBean backupBean : datas) {
            backupBean.setStatus(b ? 4099 : 4098);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list.
     */
    public boolean isAllPause() {
        for (int i = 0; i < pauseFlags.length; i++) {
            if (!pauseFlags[i]) {
                return false;
            }
        }

        return true;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView downSize;
        private ImageView pause;
        private SeekBar pb;
        private TextView state;
        private ImageView thumb;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            downSize = itemView.findViewById(R.id.download_size);
            state = itemView.findViewById(R.id.download_state);
            thumb = itemView.findViewById(R.id.iv_thumb);
            pause = itemView.findViewById(R.id.iv_pause);
            pb = itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * onItemClick receives the row's new pause or select flag with its bean; this adapter never
     * calls onSelected.
     */
    public interface OnItemClickListener {
        void onItemClick(boolean isPause, BackupBean bean);

        void onFinish(BackupBean bean);

        void onSelected();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike refreshFlags, only status 4099 counts as paused here (failed items do not), and
     * pauseFlags is rebuilt only in mode 0, so other modes keep the old array.
     */
    public void refresh(ArrayList<BackupBean> downloadBeans) {
        selectFlags = new boolean[downloadBeans.size()];
        datas.clear();
        datas.addAll(downloadBeans);
        if (type == 0) {
            pauseFlags = new boolean[downloadBeans.size()];
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getStatus() == 4099) {
                    pauseFlags[i] = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<BackupBean> getDatas() {
        return datas;
    }

    /**
     * Marks every item as waiting (4105) but leaves pauseFlags as they are.
     */
    public void resetState() {
        for (BackupBean m : datas) {
            m.setStatus(4105);
        }
        notifyDataSetChanged();
    }

    public ArrayList<BackupBean> getSelectData() {
        ArrayList<BackupBean> list = new ArrayList<>();
        // Relies on selectFlags having the same length as datas, since index i is used to read
        // from datas.
        for (int i = 0; i < selectFlags.length; i++) {
            if (selectFlags[i]) {
                list.add(datas.get(i));
            }
        }
        return list;
    }

    public void cancelSelect() {
        for (int i = 0; i < selectFlags.length; i++) {
            selectFlags[i] = false;
        }
        notifyDataSetChanged();
    }

}
