/*
 * Shows uploaded files as a list of sections, where each section holds one file type from one day
 * and contains a nested list. sortDatas groups the shared fileList first by its lastModify text
 * and then by file type within each day. onBindViewHolder reads the resulting sortedList to set a
 * date header and attach a fresh SublistAdapter to each section. Pictures and videos appear as a
 * four-column grid capped at four cells, while other files appear as a full vertical list whose
 * taps go to OnItemClickListener. Grouping uses streams and Map.getOrDefault, so it runs only on
 * API level 24 and above; below that, sortedList stays empty and no sections show.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.UploadMarkBean;
import com.valrirex.nas.ui.main.backup.BackupPreviewActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.RoundImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LastUploadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * The caller's list itself is stored, not a copy, and refrsh rewrites it in place, so the
     * caller and the adapter always see the same contents.
     */
    private ArrayList<UploadMarkBean> fileList;

    private OnItemClickListener mListener;

    /**
     * Section groups keyed by file type plus the day's index, such as "pic_video0"; sortedList
     * holds its entries and is what outer positions index.
     */
    private LinkedHashMap<String, ArrayList<UploadMarkBean>> mulitDatas;

    private List<Map.Entry<String, ArrayList<UploadMarkBean>>> sortedList = new ArrayList<>();

    /**
     * One decoration instance is shared by the inner list of every section.
     */
    private com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration itemDecoration;

    private String suff;


    /**
     * On API 24+ the list is grouped at once; getItemCount repeats the grouping later if this
     * produced no sections.
     */
    public LastUploadListAdapter(Context mContext, ArrayList<UploadMarkBean> fileList) {
        this.mContext = mContext;
        this.fileList = fileList;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            sortDatas();
        }
        itemDecoration = new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 10, true);
    }

    private void sortDatas(){
        // A LinkedHashMap keeps days in the order their first file appears in fileList, and that
        // order decides each day's index below.
        LinkedHashMap<String, ArrayList<UploadMarkBean>> maps = new LinkedHashMap();
        //初次分类，按照日期
        fileList.stream().forEach(item -> {
            String lastModify = item.getLastModify();
            // For an unseen day, getOrDefault returns a new list that put then stores; for a seen
            // day, put stores the same list again.
            ArrayList<UploadMarkBean> orDefault = maps.getOrDefault(lastModify, new ArrayList<>());
            orDefault.add(item);
            maps.put(lastModify, orDefault);
        });

        //又分类，按照类型

        List<Map.Entry<String, ArrayList<UploadMarkBean>>> list = new ArrayList<>(maps.entrySet());
        mulitDatas = new LinkedHashMap<>();
        // A one-element array holds the day index because the lambda can only capture an
        // effectively final local, while the array's element can still change on each pass.
        int[] ids = new int[1];
        for(int i=0;i<list.size();i++){
            ids[0] = i;
            list.get(i).getValue().stream().forEach(item -> {
                //每日不同的id，这样保证同一天的id相同，不同天的id不同
                String id = item.getFileType() + ids[0];
                ArrayList<UploadMarkBean> orDefault = mulitDatas.getOrDefault(id, new ArrayList<>());
                orDefault.add(item);
                mulitDatas.put(id, orDefault);
            });
        }

        sortedList = new ArrayList<>(mulitDatas.entrySet());
        LogUtil.showLog("last", "==last item size==" + sortedList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_upload_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        String key = sortedList.get(position).getKey();
        ArrayList<UploadMarkBean> value = sortedList.get(position).getValue();

        // Every group is non-empty, so the first file gives the section's day. A gap of exactly
        // 86400000 ms (one day) from today's start shows the lastday string, a larger gap shows
        // the raw lastModify text, and anything smaller, meaning today, shows the formatted
        // getDate() time.
        if(DateUtils.getTodayStart() - DateUtils.getTheDayStart(value.get(0).getLastModify()) == 86400000L){
            mainHolder.tvDate.setText(mContext.getString(R.string.lastday));
        }else if(DateUtils.getTodayStart() - DateUtils.getTheDayStart(value.get(0).getLastModify()) > 86400000L){
            mainHolder.tvDate.setText(value.get(0).getLastModify());
        }else{
            mainHolder.tvDate.setText(DateUtils.getTimeFormatText(value.get(0).getDate()));
        }

        // Keys end with a day index, so contains rather than equals detects the picture and video
        // type.
        if(key.contains("pic_video")){
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            mainHolder.rvSubList.setLayoutManager(manager);
            // Removing before adding keeps the shared decoration from stacking when a recycled
            // holder is bound as a grid again; the linear branch only removes it so grid spacing
            // does not carry over.
            mainHolder.rvSubList.removeItemDecoration(itemDecoration);
            mainHolder.rvSubList.addItemDecoration(itemDecoration);
        }else{
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mainHolder.rvSubList.setLayoutManager(manager);
            mainHolder.rvSubList.removeItemDecoration(itemDecoration);
        }

        // A new inner adapter is made on each bind over the section's own list, so no row state
        // carries between recycled holders.
        SublistAdapter subAdapter = new SublistAdapter(value, key);
        mainHolder.rvSubList.setAdapter(subAdapter);
    }

    @Override
    public int getItemCount() {
        //列表为空时重新分类
        if(sortedList.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            sortDatas();
            LogUtil.showLog("last", "===sortedList again size==" + sortedList.size());
        }
        return sortedList.size();
    }

    public void refrsh(List<UploadMarkBean> fileList){
        // The argument is copied before clearing, so passing the adapter's own fileList still
        // works; clearing first would empty both before addAll.
        ArrayList<UploadMarkBean> newList = new ArrayList<>(fileList);
        this.fileList.clear();
        this.fileList.addAll(newList);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            sortDatas();
        }
        notifyDataSetChanged();
    }

    /**
     * Only document rows call the listener, and they call it without a null check, so set it
     * before those rows can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    class MainHolder extends RecyclerView.ViewHolder{

        private TextView tvDate, tvMore;

        private RecyclerView rvSubList;

        public MainHolder(View view){
            super(view);
            tvDate = view.findViewById(R.id.tv_date);
            tvMore = view.findViewById(R.id.tv_mode);
            rvSubList = view.findViewById(R.id.rv_upload_sub);
        }
    }




    /**
     * Gives the same count as getItemCount but never triggers regrouping.
     */
    public int getSortedListSize(){
        return sortedList.size();
    }

    class SublistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private ArrayList<UploadMarkBean> sublist;

        /**
         * Holds the full section key such as "pic_video0", not a bare type, which is why it is
         * only tested with contains.
         */
        private String fileType;

        /**
         * Extension of the most recently bound file, with its dot and in lower case, shared by
         * every row of this adapter.
         */
        private String suff="";

        public SublistAdapter(ArrayList<UploadMarkBean> sublist, String fileType){
            this.sublist = sublist;
            this.fileType = fileType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(fileType.contains("pic_video")){
                return new PicVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_upload_image_video, parent, false));
            }else{
                return new DocHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_upload_doc, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UploadMarkBean file = sublist.get(position);
            // For example, "Photo.JPG" gives ".jpg", "a.b.MP4" gives ".mp4" because the last dot
            // is used, and a name without a dot gives "".
            if(file.getName().contains(".")){
                suff = file.getName().substring(file.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT);
            }else{
                suff = "";
            }

            if(fileType.contains("pic_video")){
                PicVideoHolder picVideoHolder = (PicVideoHolder) holder;
                // Glide loads directly from the file path and skips both memory and disk caches,
                // so each bind reads the file again.
                Glide.with(mContext).load(file.getPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(picVideoHolder.ivImage);

                if(FileUtil.getMIMEType(suff).equals("video")){
                    picVideoHolder.iconVideo.setVisibility(View.VISIBLE);
                }else{
                    picVideoHolder.iconVideo.setVisibility(View.GONE);
                }

                // With more than four files only four cells exist; the fourth, at position 3,
                // shows "+N" for the hidden files, for example seven files give "+3". Tapping it
                // opens LastUploadImageMoreActivity with the day and the whole section list.
                if(sublist.size() > 4){
                    if(position == 3){
                        picVideoHolder.tvCount.setVisibility(View.VISIBLE);
                        picVideoHolder.tvCount.setText("+" + (sublist.size() - 4));

                        picVideoHolder.tvCount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, LastUploadImageMoreActivity.class);
                                intent.putExtra("date", file.getLastModify());
                                intent.putExtra("list", sublist);
                                mContext.startActivity(intent);
                            }
                        });
                    }else{
                        picVideoHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The suffix is worked out again at tap time because the shared
                                // suff field has since been overwritten by binding other rows.
                                if(file.getName().contains(".")){
                                    suff = file.getName().substring(file.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT);
                                }else{
                                    suff = "";
                                }
                                if(FileUtil.getMIMEType(suff).equals("video")){
                                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                    intent.putExtra("from", "last_record");
                                    intent.putExtra("file", file);
                                    mContext.startActivity(intent);
                                }else{
                                    // Images open the preview with the whole section and the
                                    // tapped cell's current adapter position as the start index,
                                    // whereas videos open the player with just that one file.
                                    Intent intent = new Intent(mContext, BackupPreviewActivity.class);
                                    intent.putExtra("from", "last_record");
                                    intent.putExtra("index", picVideoHolder.getAdapterPosition());
                                    intent.putExtra("file", sublist);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                }else{
                    picVideoHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(file.getName().contains(".")){
                                suff = file.getName().substring(file.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT);
                            }else{
                                suff = "";
                            }
                            if(FileUtil.getMIMEType(suff).equals("video")){
                                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                intent.putExtra("from", "last_record");
                                intent.putExtra("file", file);
                                mContext.startActivity(intent);
                            }else{
                                Intent intent = new Intent(mContext, BackupPreviewActivity.class);
                                intent.putExtra("from", "last_record");
                                intent.putExtra("index", picVideoHolder.getAdapterPosition());
                                intent.putExtra("file", sublist);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }

            }else{
                DocHolder docHolder = (DocHolder) holder;
                docHolder.fileName.setText(file.getName());

                // The icon follows the MIME category of suff; within the "doc" category,
                // spreadsheet, Word and PDF suffixes each get their own icon.
                switch (FileUtil.getMIMEType(suff)){
                    case "audio":
                        docHolder.ivIcon.setImageResource(R.mipmap.mp3);
                        break;
                    case "zip":
                        docHolder.ivIcon.setImageResource(R.mipmap.zip);
                        break;
                    case "doc":
                        if(suff.equals(".xls") || suff.equals(".xlsx")){
                            docHolder.ivIcon.setImageResource(R.mipmap.xls);
                        }else if(suff.equals(".doc") || suff.equals(".docx")){
                            docHolder.ivIcon.setImageResource(R.mipmap.word);
                        }else if(suff.equals(".pdf")){
                            docHolder.ivIcon.setImageResource(R.mipmap.pdf);
                        }

                        break;
                    default:
                        docHolder.ivIcon.setImageResource(R.mipmap.icon_file_other);
                        break;
                }

                docHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Document taps are passed to the outer listener instead of opening a
                        // screen here.
                        mListener.onItemClick(file);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The grid is capped at four cells, which matches the "+N" check in binding; document
            // sections list every file.
            if(fileType.contains("pic_video")){
                return sublist.size() <= 4 ? sublist.size() : 4;
            }else{
                return sublist.size();
            }
        }


        class PicVideoHolder extends RecyclerView.ViewHolder{
            private RoundImageView ivImage;
            private TextView tvCount;
            private ImageView iconVideo;
            public PicVideoHolder(View view){
                super(view);
                ivImage = view.findViewById(R.id.riv_img);
                iconVideo = view.findViewById(R.id.icon_video);
                tvCount = view.findViewById(R.id.tv_more_count);
            }
        }

        class DocHolder extends RecyclerView.ViewHolder{
            private TextView fileName;
            private ImageView ivIcon;
            public DocHolder(View view){
                super(view);
                fileName = view.findViewById(R.id.tv_file_name);
                ivIcon = view.findViewById(R.id.iv_type_icon);
            }
        }
    }

    /**
     * Receives the file behind a tapped document row.
     */
    public interface OnItemClickListener{
        public void onItemClick(UploadMarkBean bean);
    }
}
