/*
 * Groups a flat list of media files into year and month buckets, shows them either as one cover
 * card per bucket or as a flat selectable thumbnail grid, and builds the HTTP thumbnail URLs for
 * both. The mode is chosen by viewType: 0 shows cards, where sortType 1 picks year buckets and any
 * other value picks month buckets; any other viewType shows fileList directly. Selection state
 * lives in mCheckedFlags, a boolean array indexed like fileList, so every method that replaces or
 * extends fileList must also resize it. Bucketing uses streams and Map.getOrDefault and only runs
 * on API 24 and above; below that, the card mode has no buckets.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.main.home.FileTypeListAdapter;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.RoundImageView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlbumYearMounthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<FileBean> fileList;
    private ArrayList<FileBean> selectList;
    private FileTypeListAdapter.OnItemClickListener mListener;
    private int sortType;
    /**
     * Index i is true when fileList.get(i) is selected. The array is rebuilt or resized together
     * with fileList in the constructor, refreshType and forceSyncData.
     */
    private boolean[] mCheckedFlags;
    private boolean showCheckbox;
    /**
     * onCreateViewHolder and onBindViewHolder branch on this field, not on RecyclerView's view
     * type, so every holder's class follows its current value.
     */
    private int viewType;//0==ImageVideoHolder, otherwise subList
    /**
     * Maps each year key to the files in that year, in fileList order.
     */
    private HashMap<String, ArrayList<FileBean>> mulitDatas;
    /**
     * Year buckets sorted by key in descending string order, so "2023" comes before "2022".
     */
    private List<Map.Entry<String, ArrayList<FileBean>>> sortedList = new ArrayList<>();
    /**
     * Maps each month key to its files, built in the same pass as mulitDatas.
     */
    private HashMap<String, ArrayList<FileBean>> mulitMounths;
    /**
     * Month buckets in descending string order of their keys, which matches chronological order
     * only when keys share a fixed-width format.
     */
    private List<Map.Entry<String, ArrayList<FileBean>>> sortedMounths = new ArrayList<>();
    /**
     * Shared by the grid load and its retry: decodes at 200x200 in RGB_565 and shows pic_default
     * while loading and on error.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.pic_default)
            .placeholder(R.mipmap.pic_default).format(DecodeFormat.PREFER_RGB_565)
            .override(200, 200);
    /**
     * Main-thread handler used to defer the thumbnail retry out of Glide's failure callback and to
     * delay the rebind after the last item is unchecked.
     */
    private Handler mainHandler;

    /**
     * Copies list into a new ArrayList, so later additions to or removals from the caller's list
     * do not change this adapter, although the FileBean objects themselves are shared.
     */
    public AlbumYearMounthAdapter(Context context, ArrayList<FileBean> list, int type) {
        this.mContext = context;
        this.fileList = new ArrayList<>();
        fileList.addAll(list);
        this.sortType = type;
        mCheckedFlags = new boolean[fileList.size()];
        selectList = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
        }
    }

    /**
     * Rebuilds both bucket maps from scratch on each call. For example, files with years 2022,
     * 2023, 2022 give {2022:[a,c], 2023:[b]}, which sorts to [2023, 2022].
     */
    private void sortDatas() {
        mulitDatas = new HashMap<String, ArrayList<FileBean>>();
        mulitMounths = new HashMap<String, ArrayList<FileBean>>();
        fileList.stream().forEach(bean -> {
            String year = bean.getYear();
            // For a new key, getOrDefault returns a fresh list, and the put below stores it. Later
            // files with the same key reuse and extend that list.
            ArrayList<FileBean> list_year = mulitDatas.getOrDefault(year, new ArrayList<FileBean>());
            list_year.add(bean);
            mulitDatas.put(year, list_year);
            String monuth = bean.getMounth();
            ArrayList<FileBean> list_monuth = mulitMounths.getOrDefault(monuth, new ArrayList<FileBean>());
            list_monuth.add(bean);
            mulitMounths.put(monuth, list_monuth);
        });
        sortedList = new ArrayList<Map.Entry<String, ArrayList<FileBean>>>(mulitDatas.entrySet());
        Collections.sort(sortedList, (o1, o2) -> o2.getKey().compareTo(o1.getKey()));
        LogUtil.showLog("image", "===sortedList size==" + sortedList.size());
        sortedMounths = new ArrayList<Map.Entry<String, ArrayList<FileBean>>>(mulitMounths.entrySet());
        Collections.sort(sortedMounths, (o1, o2) -> o2.getKey().compareTo(o1.getKey()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            return new ImageVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album_date_year, parent, false));
        } else {
            return new SubListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sublist_image_video, parent, false));
        }
    }

    /**
     * In card mode, position is a bucket index. In grid mode, it is an index into fileList.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewType == 0) {
            ImageVideoHolder holder1 = (ImageVideoHolder) holder;
            holder1.tvDate.setText(sortType == 1 ? sortedList.get(position).getKey() : sortedMounths.get(position).getKey());
            holder1.tvSelect.setText(mContext.getString(R.string.alubm_sort_count, sortType == 1 ? sortedList.get(position).getValue().size() : sortedMounths.get(position).getValue().size()));
            // The first file of the bucket is the cover. Every bucket holds at least one file
            // because it is created only when a file is added to it.
            FileBean bean = sortType == 1 ? sortedList.get(position).getValue().get(0) : sortedMounths.get(position).getValue().get(0);
            String pathSrc = bean.getPathSrc();
            String name = bean.getName();
            // 得到路径
            if (name.contains(".")) {
                // The extension keeps its leading dot, so "clip.mp4" gives ".mp4".
                String type = name.substring(name.lastIndexOf("."));
                String file_type = FileUtil.getMIMEType(type);
                if (file_type.equals("video")) {
                    // A video's cover is requested as its ".jpg" preview path.
                    pathSrc += ".jpg";
                }
            }
            // The user parameter is the file's share_user when share_mode is 1 and the logged-in
            // user otherwise.
            String url = MyConstants.file_http_base_url + pathSrc + "?disk=" + bean.getRootPath() + "&user=" + (bean.getShare_mode() == 1 ? bean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&filetype=data&scale=video&websocket_id=" + MyApplication.webSocket_id;
            // Keying the cache on the full URL keeps covers separate per disk, user, device and
            // socket id.
            Glide.with(mContext).load(url).signature((new ObjectKey(url))).
                    error(R.mipmap.album_default_bg).placeholder(R.mipmap.album_default_bg).into(holder1.ivPoster);
            holder1.ivPoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder1.getLayoutPosition());
                }
            });
        } else {
            SubListHolder holder1 = (SubListHolder) holder;
            holder1.cbSelect.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            FileBean fileBean = fileList.get(position);
            // Besides returning the URL, this call shows or hides the video badge on this holder.
            String mUrl = getUrl(fileBean, holder1, true);
            holder1.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //禁止列表刷新
                    EventBus.getDefault().post(new PhoneStateEvent("ban_refresh", ""));
                    showCheckbox = true;
                    mCheckedFlags[holder1.getAdapterPosition()] = true;
                    notifyDataSetChanged();
                    mListener.onFileSelect(getSelectCount());
                    return true;
                }
            });
            // The first attempt uses the scaled thumbnail URL. If it fails, a second load without
            // the scale parameter is posted.
            Glide.with(mContext).load(mUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int pos = holder1.getAdapterPosition();
                            // The holder may have been recycled for another file by the time the
                            // retry runs. Checking the position and the bean's identity keeps the
                            // retry from drawing into the wrong cell.
                            if (pos == RecyclerView.NO_POSITION || pos >= fileList.size() || fileList.get(pos) != fileBean) {
                                return;
                            }
                            //加载失败时不带scale参数重新加载
                            Glide.with(mContext).load(getUrl(fileBean, holder1, false)).apply(options)
                                    .into(holder1.ivImage);
                        }
                    });
                    // Returning false lets Glide show its error drawable until the retry replaces
                    // it.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).signature(new Key() {
                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    // The disk cache key includes sortTime, so a file whose sortTime changes is
                    // fetched again even at the same URL.
                    messageDigest.update(String.valueOf(fileBean.getSortTime()).getBytes());
                }
            }).apply(options)
                    .into(holder1.ivImage);
            // Detaching the listener first stops the restored checked state from firing a recycled
            // holder's old listener and overwriting flags for another position.
            holder1.cbSelect.setOnCheckedChangeListener(null);
            holder1.cbSelect.setChecked(mCheckedFlags[position]);
            holder1.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder1.getAdapterPosition());
                }
            });
            holder1.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mCheckedFlags[holder1.getAdapterPosition()] = isChecked;
                    // Unchecking the last item leaves selection mode. The rebind that hides the
                    // checkboxes is posted 500 ms later instead of running inside this callback.
                    if (getSelectCount() == 0) {
                        showCheckbox = false;
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 500);
                    }
                    mListener.onFileSelect(getSelectCount());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Card mode regroups lazily when no year buckets exist yet, for example after
        // forceSyncData has filled an adapter that started empty.
        if (viewType == 0) {
            if (sortedList.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sortDatas();
                LogUtil.showLog("chw", "===sortedList again size==" + sortedList.size());
            }
            return sortType == 1 ? sortedList.size() : sortedMounths.size();
        } else {
            return fileList.size();
        }
    }

    class ImageVideoHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvSelect;
        private RoundImageView ivPoster;

        public ImageVideoHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_album_name);
            tvSelect = (TextView) itemView.findViewById(R.id.tv_album_count);
            ivPoster = (RoundImageView) itemView.findViewById(R.id.iv_cover);
        }
    }

    class SubListHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView iconVideo;
        private CheckBox cbSelect;

        public SubListHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.riv_img);
            iconVideo = (ImageView) itemView.findViewById(R.id.icon_video);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }

    //isList为true时加载缩略图（视频取其.jpg预览图）并设置视频图标
    private String getUrl(FileBean fileBean, SubListHolder holder, boolean isList) {
        // Files without a dot in their name get an empty URL and have their badge hidden.
        String mUrl = "";
        String name = fileBean.getName();
        String pathSrc = fileBean.getPathSrc();
        // 得到路径
        if (name.contains(".")) {
            String type = name.substring(name.lastIndexOf("."));
            String file_type = FileUtil.getMIMEType(type);
            if (file_type.equals("video")) {
                // List mode requests the ".jpg" preview with scale=video. Otherwise the original
                // video path is used with no scale parameter.
                if (isList) {
                    holder.iconVideo.setVisibility(View.VISIBLE);
                    pathSrc += ".jpg";
                }
                mUrl = (MyConstants.file_http_base_url + pathSrc + "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() == 1 ? fileBean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&filetype=data" + (isList ? "&scale=video" : "") + "&websocket_id=" + MyApplication.webSocket_id);
                return mUrl;
            }
            if (isList) {
                holder.iconVideo.setVisibility(View.GONE);
            }
            // Non-video files get scale=thumb only in list mode. The retry passes false and gets
            // the full-size file URL.
            mUrl = (MyConstants.file_http_base_url + pathSrc + "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() == 1 ? fileBean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&filetype=data" + (isList ? "&scale=thumb" : "") + "&websocket_id=" + MyApplication.webSocket_id);
            return mUrl;
        } else {
            if (isList) {
                holder.iconVideo.setVisibility(View.GONE);
            }
            return mUrl;
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller affect what is
     * bound.
     */
    public ArrayList<FileBean> getTotalList() {
        LogUtil.showLog("chw", "==getTotalList==" + fileList.size());
        return fileList;
    }

    /**
     * Appends and grows mCheckedFlags to match. It does not regroup or notify.
     */
    public void forceSyncData(ArrayList<FileBean> list) {
        fileList.addAll(list);
        // copyOf keeps existing selections and fills the new slots with false.
        mCheckedFlags = Arrays.copyOf(mCheckedFlags, fileList.size());
    }

    /**
     * mListener is called without a null check on clicks, long presses, checkbox changes and
     * selectAll, so it must be set before any of these can happen.
     */
    public void setOnItemClickListener(FileTypeListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the data and clears all selections. The year/month groups are rebuilt here on API 24
     * and above.
     */
    public void refreshType(int typeIndex, ArrayList<FileBean> list) {
        sortType = typeIndex;
        fileList.clear();
        fileList.addAll(list);
        // A fresh array clears every selection.
        mCheckedFlags = new boolean[fileList.size()];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
        }
        LogUtil.showLog("chw", "===refreshType==filelist size==" + fileList.size());
        notifyDataSetChanged();
    }

    private int getSelectCount() {
        int count = 0;
        for (boolean flag : mCheckedFlags) {
            if (flag) {
                count++;
            }
        }
        return count;
    }

    /**
     * Rebuilds and returns the same selectList object each time, in fileList order, so a list
     * returned earlier changes on the next call.
     */
    public ArrayList<FileBean> getSelectList() {
        selectList.clear();
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i]) {
                selectList.add(fileList.get(i));
            }
        }
        return selectList;
    }

    public void refreshSelectListFavState(boolean isFav) {
        // The early exit uses selectList as left by the last getSelectList call, while the loop
        // below reads mCheckedFlags directly.
        if (selectList.size() == 0) return;
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i]) {
                fileList.get(i).setFavMode(isFav ? 1 : 0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Neither setter notifies or regroups, so the caller must refresh the view afterwards.
     */
    public void setViewType(int type) {
        this.viewType = type;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Also shows or hides the checkboxes, so select-all enters selection mode and deselect-all
     * leaves it.
     */
    public void selectAll(boolean hasSelected) {
        showCheckbox = hasSelected;
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = hasSelected;
        }
        notifyDataSetChanged();
        mListener.onFileSelect(getSelectCount());
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    /**
     * Returns the first month bucket whose key contains the year text. Because months are sorted
     * descending, this is that year's latest month. For year "2022" and months
     * ["2023-01","2022-12","2022-05"], it returns 1. It returns 0 when there are no buckets or no
     * match.
     */
    public int getYearIndexOnMounthList(int yearPosition) {
        if (sortedList.size() == 0) return 0;
        String year = sortedList.get(yearPosition).getKey();
        for (int i = 0; i < sortedMounths.size(); i++) {
            if (sortedMounths.get(i).getKey().contains(year)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Indexes sortedMounths directly, so an index outside the month buckets throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<FileBean> getFileListByMonth(int month) {
        return sortedMounths.get(month).getValue();
    }

    public String getMonthTitle(int month) {
        return sortedMounths.get(month).getKey();
    }
}
