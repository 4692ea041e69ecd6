/*
 * Shows recent uploads as dated sections, each holding a nested list of files. sortDatas regroups
 * the flat file list, first by upload-time text and then by file type plus the index of that time
 * group, and stores the result in sortedList. Each entry becomes one row whose inner
 * SublistAdapter draws either a four-column thumbnail grid (keys containing "pic_video") or a
 * plain document list. Thumbnails are loaded with Glide from URLs built from the file's directory
 * and the app-wide user, device and websocket ids, with an unscaled request as the fallback when
 * the scaled one fails. Taps open the video player, the image viewer or a "more" screen, and
 * document taps go to the OnItemClickListener set from outside.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.RoundImageView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LastUploadRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, held by reference: refrsh clears and refills this same object, so the
     * caller sees the change too.
     */
    private ArrayList<FileBean> fileList;
    private OnItemClickListener mListener;
    /**
     * Rows keyed by the file type suffix plus the index of their upload-time group. Insertion
     * order is kept, and that order fixes the order of the rows.
     */
    private LinkedHashMap<String, ArrayList<FileBean>> mulitDatas;
    /**
     * Entries of mulitDatas copied into a list so rows can be read by position. It stays empty
     * below API 24, because sortDatas never runs there.
     */
    private List<Map.Entry<String, ArrayList<FileBean>>> sortedList = new ArrayList<>();
    private String suff;
    private Handler mainHandler;
    /**
     * Shared by every thumbnail request: one image serves as placeholder and error drawable, and
     * decoding is scaled to 200x200 pixels.
     */
    private RequestOptions options = new RequestOptions().error(R.mipmap.image).placeholder(R.mipmap.image).override(200, 200);
    /**
     * One decoration instance is reused for all grid rows. onBindViewHolder removes it before
     * adding it, so a recycled row never holds it twice.
     */
    private com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration itemDecoration;

    public LastUploadRecordAdapter(Context mContext, ArrayList<FileBean> fileList) {
        this.mContext = mContext;
        this.fileList = fileList;
        // The grouping relies on Iterable.forEach and Map.getOrDefault, which Android only
        // provides from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //sort data
            sortDatas();
        }
        itemDecoration = new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 10, true);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Two-pass grouping. Example: files A (type pic_video, time T1), B (type doc, T1) and C (type
     * pic_video, T2) first give the groups T1:[A,B] and T2:[C]. They then become the rows
     * "pic_video0":[A], "doc0":[B] and "pic_video1":[C].
     */
    private void sortDatas() {
        LinkedHashMap<String, ArrayList<FileBean>> listLinkedHashMap = new LinkedHashMap<>();
        fileList.forEach(fileBean -> {
            String uploadTimeText = fileBean.getUploadTime();
            // A new key gets a fresh list that put then stores. For an existing key, put re-stores
            // the same list, and the key keeps its original position in the map.
            ArrayList<FileBean> beans = listLinkedHashMap.getOrDefault(uploadTimeText, new ArrayList<>());
            beans.add(fileBean);
            listLinkedHashMap.put(uploadTimeText, beans);
        });
        List<Map.Entry<String, ArrayList<FileBean>>> sortedList = new ArrayList<>(
                listLinkedHashMap.entrySet());

        mulitDatas = new LinkedHashMap<>();
        // A single-element array lets the lambda below read the current group index, since a
        // lambda may only capture effectively final locals.
        int[] k = new int[1];
        for (int i = 0; i < sortedList.size(); i++) {
            k[0] = i;
            sortedList.get(i).getValue().forEach(fileBean -> {
                // Appending the group index keeps same-type files from different upload times in
                // separate rows, in time-group order.
                String typeString = fileBean.getFileTypeSuff()+k[0];
                ArrayList<FileBean> beans = mulitDatas.getOrDefault(typeString, new ArrayList<>());
                beans.add(fileBean);
                mulitDatas.put(typeString, beans);

            });
        }

        this.sortedList = new ArrayList<>(mulitDatas.entrySet());
        LogUtil.showLog("last","==last item size=="+this.sortedList.size());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_upload_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        String fileType = sortedList.get(position).getKey();
        ArrayList<FileBean> datas = sortedList.get(position).getValue();
        // This is the difference between day starts in milliseconds. Exactly 86400000 (one day)
        // shows the "lastday" string, and more than that shows the raw upload-time text. Anything
        // less, such as 0 for a file uploaded today, formats sortTime after multiplying it by
        // 1000, because it is held in seconds.
        if (DateUtils.getTodayStart() - DateUtils.getTheDayStart(datas.get(0).getUploadTime()) == 86400000L) {
            mainHolder.tvDate.setText(mContext.getString(R.string.lastday));
        } else if (DateUtils.getTodayStart() - DateUtils.getTheDayStart(datas.get(0).getUploadTime()) > 86400000L) {
            mainHolder.tvDate.setText(datas.get(0).getUploadTime());
        } else {
            mainHolder.tvDate.setText(DateUtils.getTimeFormatText(datas.get(0).getSortTime() * 1000L));
        }

        // Picture/video rows use a four-column grid with spacing. Other rows switch back to a
        // vertical list and drop the decoration, because the holder may have been a grid row
        // before recycling.
        if (fileType.contains("pic_video")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            mainHolder.rvSubList.setLayoutManager(gridLayoutManager);
            mainHolder.rvSubList.removeItemDecoration(itemDecoration);
            mainHolder.rvSubList.addItemDecoration(itemDecoration);
        } else {
            mainHolder.rvSubList.removeItemDecoration(itemDecoration);
            mainHolder.rvSubList.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // A new inner adapter is built on every bind, so the nested list is always redrawn from
        // this row's files.
        SublistAdapter adapter = new SublistAdapter(datas, fileType);
        mainHolder.rvSubList.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // While the list is empty, every count query re-runs sortDatas, so files added to the
        // shared fileList after construction can still appear. With an empty fileList, the
        // grouping re-runs on every call.
        if (sortedList.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
            LogUtil.showLog("last","===sortedList again size=="+sortedList.size());
        }
        return sortedList.size();
    }

    /**
     * Applies the new data one second later on the Looper of the calling thread, since new
     * Handler() takes no argument, so the caller must be on a Looper thread. The given list is
     * copied into fileList, then the rows are regrouped and the whole list is redrawn.
     */
    public void refrsh(List<FileBean> list) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fileList.clear();
                fileList.addAll(list);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sortDatas();
                }
                notifyDataSetChanged();
            }
        }, 1000);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public int getSortedListSize() {
        return sortedList.size();
    }

    class MainHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvMore;
        private RecyclerView rvSubList;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMore = itemView.findViewById(R.id.tv_mode);
            rvSubList = itemView.findViewById(R.id.rv_upload_sub);
        }
    }

    /**
     * Inner list for one row. It reads mContext, options, mainHandler and mListener from the outer
     * adapter.
     */
    class SublistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FileBean> sublist;
        private String fileType;
        /**
         * Lowercased extension, dot included, of the file bound last; for example, "IMG_1.JPG"
         * gives ".jpg". Every bind overwrites it, which is why the click handler recomputes it.
         */
        private String suff = "";

        public SublistAdapter(ArrayList<FileBean> sublist, String fileType) {
            this.sublist = sublist;
            this.fileType = fileType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All holders of one instance share one layout, chosen from the row key rather than
            // from viewType.
            if (fileType.contains("pic_video")) {
                return new PicVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_upload_image_video, parent, false));
            } else {
                return new DocHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_upload_doc, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FileBean file = sublist.get(position);
            if (file.getName().contains(".")) {
                suff = file.getName().substring(file.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT);
            } else {
                suff = "";
            }
            if (fileType.contains("pic_video")) {
                PicVideoHolder picVideoHolder = (PicVideoHolder) holder;
                String url = "";

                // The directory path is percent-encoded except for "/", so its path separators
                // stay intact in the URL.
                String dirName = Uri.encode(file.getDir(), "/");
                if (FileUtil.getMIMEType(file.getName().substring(file.getName().lastIndexOf("."))).equals("video")) {
                    // Videos are requested at the path with ".jpg" appended and scale=video. Other
                    // files use the plain path and scale=thumb.
                    dirName += ".jpg";
                    url = MyConstants.file_http_base_url + dirName + "?disk=" + file.getRootPath() + "&user=" +
                            MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data&scale=video&websocket_id=" + MyApplication.webSocket_id;

                } else {
                    url = MyConstants.file_http_base_url + dirName + "?disk=" + file.getRootPath() + "&user=" +
                            MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data&scale=thumb&websocket_id=" + MyApplication.webSocket_id;
                }

                // Returning false from both callbacks lets Glide go on with its normal handling,
                // so the error image still shows while the retry is queued.
                Glide.with(mContext).load(url).apply(options).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // thumbnail failed: retry with the full image
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The tag holds the URL last requested for this view. Because this
                                // runs as a post to the main thread, the bind below has already
                                // stored the tag, and the retry is dropped if the holder has since
                                // been bound to another file.
                                if (!model.equals(picVideoHolder.ivImage.getTag())) {
                                    return;
                                }
                                // Builds the same URL as the first request, but without the scale
                                // parameter.
                                String url = "";

                                String dirName = Uri.encode(file.getDir(), "/");
                                if (FileUtil.getMIMEType(file.getName().substring(file.getName().lastIndexOf("."))).equals("video")) {
                                    dirName += ".jpg";
                                    url = MyConstants.file_http_base_url + dirName + "?disk=" + file.getRootPath() + "&user=" +
                                            MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data&websocket_id=" + MyApplication.webSocket_id;

                                } else {
                                    url = MyConstants.file_http_base_url + dirName + "?disk=" + file.getRootPath() + "&user=" +
                                            MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data&websocket_id=" + MyApplication.webSocket_id;
                                }
                                Glide.with(mContext).load(url).apply(options).into(picVideoHolder.ivImage);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).signature(new Key() {
                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                        // The cache signature comes from sortTime, so a changed sortTime for the
                        // same URL misses the old disk-cache entry.
                        messageDigest.update(String.valueOf(file.getSortTime()).getBytes());
                    }
                }).apply(options).into(picVideoHolder.ivImage);
                picVideoHolder.ivImage.setTag(url);


                picVideoHolder.iconVideo.setVisibility(FileUtil.getMIMEType(suff).equals("video") ? View.VISIBLE : View.GONE);
                // getItemCount caps grid rows at four cells, so the fourth cell (position 3) shows
                // how many files are hidden and opens the full list. For example, seven files give
                // "+3".
                if (sublist.size() > 4 && position == 3) {
                    picVideoHolder.tvCount.setVisibility(View.VISIBLE);
                    picVideoHolder.tvCount.setText("+" + (sublist.size() - 4));
                    picVideoHolder.tvCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //go on more
                            Intent intent = new Intent(mContext, LastUploadImageMoreActivity.class);
                            intent.putExtra("date", file.getUploadTime());
                            intent.putExtra("list", sublist);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // The suffix is recomputed at click time because the shared suff field holds
                    // whichever file was bound last.
                    picVideoHolder.ivImage.setOnClickListener(v -> {
                        if (file.getName().contains(".")) {
                            suff = file.getName().substring(file.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT);
                        } else {
                            suff = "";
                        }
                        if (FileUtil.getMIMEType(suff).equals("video")) {
                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                            intent.putExtra("from", "last_record");
                            intent.putExtra("file", file);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, ImageDisplayActivity.class);
                            intent.putExtra("from", "last_record");
                            // The image viewer gets the whole sublist through the global
                            // MyApplication.imagePreviewList, plus this index. getAdapterPosition
                            // is read at click time, so it reflects the holder's current position.
                            intent.putExtra("index",picVideoHolder.getAdapterPosition());
                            intent.putExtra("file", sublist.get(picVideoHolder.getAdapterPosition()));
                            MyApplication.imagePreviewList= sublist;
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                DocHolder docHolder = (DocHolder) holder;
                docHolder.fileName.setText(file.getName());
                // The icon follows the MIME category returned by FileUtil. The "doc" category is
                // split further by exact extension.
                switch (FileUtil.getMIMEType(suff)) {
                    case "apk":
                        docHolder.ivIcon.setImageResource(R.mipmap.apk);
                        break;
                    case "doc":
                        if (suff.equals(".xls") || suff.equals(".xlsx")) {
                            docHolder.ivIcon.setImageResource(R.mipmap.xls);
                        } else if (suff.equals(".doc") || suff.equals(".docx")) {
                            docHolder.ivIcon.setImageResource(R.mipmap.word);
                        } else if (suff.equals(".pdf")) {
                            docHolder.ivIcon.setImageResource(R.mipmap.pdf);
                        } else if (suff.equals(".ppt") || suff.equals(".pptx")) {
                            docHolder.ivIcon.setImageResource(R.mipmap.ppt);
                        } else {
                            docHolder.ivIcon.setImageResource(R.mipmap.icon_file_other);
                        }
                        break;
                    case "zip":
                        docHolder.ivIcon.setImageResource(R.mipmap.zip);
                        break;
                    case "txt":
                        docHolder.ivIcon.setImageResource(R.mipmap.txt);
                        break;
                    case "audio":
                        docHolder.ivIcon.setImageResource(R.mipmap.mp3);
                        break;
                    default:
                        docHolder.ivIcon.setImageResource(R.mipmap.icon_file_other);
                        break;
                }
                docHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mListener is called without a null check, so setOnItemClickListener must
                        // run before document rows can be clicked.
                        mListener.onItemClick(file);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (fileType.contains("pic_video")) {
                // Picture/video rows show at most four cells; the fourth cell carries the "+N"
                // overflow link.
                return sublist.size() > 4 ? 4 : sublist.size();
            } else {
                return sublist.size();
            }
        }

        class PicVideoHolder extends RecyclerView.ViewHolder {
            private RoundImageView ivImage;
            private ImageView iconVideo;
            private TextView tvCount;

            public PicVideoHolder(@NonNull View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.riv_img);
                iconVideo = itemView.findViewById(R.id.icon_video);
                tvCount = itemView.findViewById(R.id.tv_more_count);
            }
        }

        class DocHolder extends RecyclerView.ViewHolder {
            private TextView fileName;
            private ImageView ivIcon;

            public DocHolder(@NonNull View itemView) {
                super(itemView);
                fileName = itemView.findViewById(R.id.tv_file_name);
                ivIcon = itemView.findViewById(R.id.iv_type_icon);
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(FileBean file);

    }
}
