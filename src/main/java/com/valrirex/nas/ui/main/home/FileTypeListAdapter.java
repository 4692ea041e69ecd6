/*
 * Shows the files of one category in a RecyclerView, in one of two layouts chosen by fileType. For
 * types 1, 3 and 5, sortDatas groups files by their time string; each row is a group header with a
 * nested four-column grid whose cells load thumbnails with Glide. Other types show one flat row
 * per file with an icon picked from its suffix. Check state lives in mCheckedFlags, indexed by
 * position in the flattened group order (hasSortedList) or in fileList, and the nested adapter
 * reaches it through getFileIndexInTotalList. Selection changes are reported through
 * OnItemClickListener, which must be set before any click or selectAll call.
 */
package com.valrirex.nas.ui.main.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list object itself; refrsh clears and refills this same object, so the list
     * passed to the constructor changes with it.
     */
    private ArrayList<FileBean> fileList;
    /**
     * One flag per file. For grouped types the index follows hasSortedList; for flat types it
     * follows fileList.
     */
    private boolean[] mCheckedFlags;
    /**
     * One "select whole group" flag per row of sortedList, shown as the text of the group's select
     * button.
     */
    private boolean[] parentSelectFlags;
    /**
     * Copy of the check flags that sortDatas uses to carry checks over to the new order after a
     * regroup.
     */
    private boolean[] tmpCheckFlags;
    private OnItemClickListener mListener;
    /**
     * Reused result buffer; getSelectList clears and refills it on each call.
     */
    private ArrayList<FileBean> selectList;
    /**
     * Runs Glide fallback loads and the delayed parent refresh on the UI thread.
     */
    private Handler mainHandler;
    /**
     * When false, grouped cells hide their checkbox and have their checks cleared as they bind.
     */
    private boolean showCheckbox = false;

    /**
     * While true, group select buttons are hidden and long-press does not start selection.
     */
    private boolean modifyAlbumCover = false;
    /**
     * Values 1, 3 and 5 use the grouped layout, and 2 and 4 the flat one. Value 1 also shows the
     * video badge on each cell.
     */
    private int fileType = 1;
    private String suff = "";//文件后缀

    private Context mContext;
    private RequestOptions options;

    /**
     * Time string to the files sharing it, rebuilt on each sortDatas call.
     */
    private HashMap<String, ArrayList<FileBean>> mulitDatas;
    /**
     * Group order is the HashMap's iteration order; group index equals outer row position.
     */
    private List<Map.Entry<String, ArrayList<FileBean>>> sortedList;//按时间分组

    private com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration gridSpacingItemDecoration;
    /**
     * All groups concatenated in sortedList order, so the files of group g occupy one contiguous
     * range of indices.
     */
    private ArrayList<FileBean> hasSortedList = new ArrayList<>();

    public FileTypeListAdapter(Context context, ArrayList<FileBean> fileList, int type) {
        this.mContext = context;
        this.fileList = fileList;
        this.fileType = type;
        // Sized to the raw list here; sortDatas resizes them to the grouped total for grouped
        // types.
        this.mCheckedFlags = new boolean[fileList.size()];
        this.parentSelectFlags = new boolean[this.fileList.size()];
        this.tmpCheckFlags = new boolean[this.fileList.size()];
        this.selectList = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Shared by every thumbnail load: fixed 200x200 decode in RGB_565, with one default image
        // as placeholder and error.
        this.options = new RequestOptions()
                .error(R.mipmap.pic_default)
                .placeholder(R.mipmap.pic_default)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(200, 200);
        // One decoration instance shared by every nested grid.
        gridSpacingItemDecoration = new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 10, false);
        // Grouping uses stream() and Map.getOrDefault, which need API 24. Below that no groups are
        // built and getItemCount returns 0 for grouped types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void sortDatas() {
        // Keeps the previous flattened order so earlier checks can be matched to files at their
        // new indices.
        ArrayList<FileBean> lastSortedList = hasSortedList;
        hasSortedList = new ArrayList<>();
        if (fileType == 1 || fileType == 3 || fileType == 5) {
            mulitDatas = new HashMap<>();
            // Example: three files with times "x", "x", "y" give two map entries, holding two
            // files and one.
            fileList.stream().forEach(fileBean -> {
                String time = fileBean.getTime();
                // For a new time, the fresh list is put into the map. For a known time, the same
                // list is put back after the add.
                ArrayList<FileBean> list = mulitDatas.getOrDefault(time, new ArrayList<>());
                list.add(fileBean);
                mulitDatas.put(time, list);
            });
            // Every field rebuilt below is sized from this grouping, so it must be set first.
            sortedList = new ArrayList<>(mulitDatas.entrySet());
            hasSortedList.clear();
            for (int i = 0; i < sortedList.size(); i++) {
                hasSortedList.addAll(sortedList.get(i).getValue());
            }
            // A fresh all-false array, so checks from before the regroup remain only where the
            // copy below restores them.
            mCheckedFlags = new boolean[hasSortedList.size()];
            // Earlier checks are carried over only when there are more than 48 files; otherwise
            // every check is cleared. Each check goes to the same file at its new index.
            if (hasSortedList.size() > 48) {
                // Example: old order [A, B, C] with tmp flags [false, true, false]; if B is now at
                // index 4, mCheckedFlags[4] becomes true. indexOf matches through FileBean.equals.
                for (int i = 0; i < tmpCheckFlags.length && i < lastSortedList.size(); i++) {
                    int index = tmpCheckFlags[i] ? hasSortedList.indexOf(lastSortedList.get(i)) : -1;
                    if (index >= 0) {
                        mCheckedFlags[index] = true;
                    }
                }
            }
            // Rebuilt at the new size, so later writes through grouped indices stay in bounds.
            tmpCheckFlags = new boolean[hasSortedList.size()];
            if (hasSortedList.size() > 48) {
                for (int i = 0; i < mCheckedFlags.length; i++) {
                    tmpCheckFlags[i] = mCheckedFlags[i];
                }
            }
            // After a regroup no group starts in the selected state.
            parentSelectFlags = new boolean[sortedList.size()];
        }
        LogUtil.showLog("chw","==sortdatas size==" + hasSortedList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Flat lists always show their checkboxes, so this holder path switches them on.
        if (fileType != 1 && fileType != 3 && fileType != 5){
            showCheckbox = true;
            MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_list_select, viewGroup, false));
            return holder;
        } else {
            ImageVideoHolder holder = new ImageVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_type_image_video, viewGroup, false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (fileType == 1 || fileType == 3 || fileType == 5) {
            ImageVideoHolder imageVideoHolder = (ImageVideoHolder) holder;
            // The outer position is a group index; the header shows that group's time key.
            imageVideoHolder.tvDate.setText(sortedList.get(position).getKey());
            if (modifyAlbumCover) {
                imageVideoHolder.tvSelect.setVisibility(View.GONE);
            } else {
                imageVideoHolder.tvSelect.setVisibility(View.VISIBLE);
                imageVideoHolder.tvSelect.setText(parentSelectFlags[position] ? mContext.getString(R.string.selecte_cancel) : mContext.getString(R.string.selecte));
            }
            // A new GridLayoutManager on every bind, since a recycled row may have held another
            // group.
            imageVideoHolder.rvSubList.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
            // Removing before adding keeps a rebound row from carrying the same decoration twice.
            imageVideoHolder.rvSubList.removeItemDecoration(gridSpacingItemDecoration);
            imageVideoHolder.rvSubList.addItemDecoration(gridSpacingItemDecoration);
            // A new sub-adapter per bind; it needs the group position to map its cells to flat
            // indices.
            SublistAdapter subAdapter = new SublistAdapter(sortedList.get(position).getValue(), position);
            subAdapter.setHasStableIds(true);
            imageVideoHolder.rvSubList.setAdapter(subAdapter);
            imageVideoHolder.tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckbox = true;
                    // Toggling the group flag enters selection mode and then sets every child of
                    // the group to the new state.
                    parentSelectFlags[imageVideoHolder.getAdapterPosition()] = !parentSelectFlags[imageVideoHolder.getAdapterPosition()];
                    setOneItemSelectAll(sortedList.get(imageVideoHolder.getAdapterPosition()).getValue().size(), imageVideoHolder.getAdapterPosition(), parentSelectFlags[imageVideoHolder.getAdapterPosition()]);
                    notifyItemChanged(imageVideoHolder.getAdapterPosition());
                    // Reports the total check count across all groups, not only this group.
                    mListener.onFileSelect(getSelectCount());
                }
            });
        } else {
            MyHolder myHolder = (MyHolder) holder;
            // The file at this row's layout position supplies both name and time.
            myHolder.fileName.setText(fileList.get(holder.getLayoutPosition()).getName());
            String fileName = myHolder.fileName.getText().toString();
            // The shared field is reset so a name without a dot doesn't keep the previous row's
            // suffix.
            suff = "";
            if (fileName.contains(".")) {
                // The suffix keeps the dot, e.g. "a.pdf" gives ".pdf". A name with no dot has an
                // empty suffix.
                suff = fileName.substring(fileName.lastIndexOf("."));
            }
            // FileUtil sorts the suffix into a category; the "doc" category is split further by
            // the exact suffix.
            switch (FileUtil.getMIMEType(suff)) {
                case "doc":
                    if (suff.equals(".xls") || suff.equals(".xlsx")) {
                        myHolder.ivIcon.setImageResource(R.mipmap.xls);
                    } else if (suff.equals(".doc") || suff.equals(".docx")) {
                        myHolder.ivIcon.setImageResource(R.mipmap.word);
                    } else if (suff.equals(".pdf")) {
                        myHolder.ivIcon.setImageResource(R.mipmap.pdf);
                    } else if (suff.equals(".ppt") || suff.equals(".pptx")) {
                        myHolder.ivIcon.setImageResource(R.mipmap.ppt);
                    }
                    break;
                case "txt":
                    myHolder.ivIcon.setImageResource(R.mipmap.txt);
                    break;
                case "audio":
                    myHolder.ivIcon.setImageResource(R.mipmap.mp3);
                    break;
                case "zip":
                    myHolder.ivIcon.setImageResource(R.mipmap.zip);
                    break;
                default:
                    myHolder.ivIcon.setImageResource(R.mipmap.icon_file_other);
                    break;
            }
            myHolder.fileTime.setText(fileList.get(holder.getLayoutPosition()).getTime());
            // The checkbox drawable changes style as soon as any file is checked anywhere in the
            // list.
            myHolder.cbSelect.setButtonDrawable(getSelectCount() > 0 ? R.drawable.check_style_select_on : R.drawable.check_style_agreement2);
            myHolder.cbSelect.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            // Shows the stored flag for this position, so a recycled row doesn't keep another
            // file's check.
            myHolder.cbSelect.setChecked(mCheckedFlags[holder.getLayoutPosition()]);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(holder.getLayoutPosition());
                }
            });
            myHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The flag is written first, so the count sent to the listener includes this
                    // change.
                    mCheckedFlags[holder.getLayoutPosition()] = b;
                    // sortDatas resizes tmpCheckFlags only for grouped types, so in a flat list it
                    // can be shorter than mCheckedFlags.
                    if (tmpCheckFlags.length > holder.getLayoutPosition()) {
                        tmpCheckFlags[holder.getLayoutPosition()] = b;
                    }
                    mListener.onFileSelect(getSelectCount());
                }
            });
        }
    }

    /**
     * Marks every file of one group. Example: group 1 with 5 files after a group of 3 sets flat
     * indices 3 through 7.
     */
    private void setOneItemSelectAll(int size, int position, boolean select) {
        for (int i = 0; i < size; i++) {
            mCheckedFlags[getFileIndexInTotalList(position, i)] = select;
            tmpCheckFlags[getFileIndexInTotalList(position, i)] = select;
        }
    }

    @Override
    public int getItemCount() {
        // Flat types count files; every other type counts groups.
        if (fileType == 2 || fileType == 4) {
            return fileList.size();
        } else {
            // With no groups yet, grouping is retried here, on each count request while the result
            // stays empty.
            if (sortedList == null || sortedList.size() == 0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sortDatas();
                }
                if (sortedList == null) {
                    return 0;
                }
            }
            return sortedList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the stable id.
        return Long.valueOf(position);
    }

    /**
     * Replaces the data in place, regroups, and rebinds everything.
     */
    public void refrsh(ArrayList<FileBean> list) {
        this.fileList.clear();
        this.fileList.addAll(list);
        // Flat types keep this new all-false array; for grouped types sortDatas replaces it again
        // at the grouped size.
        mCheckedFlags = new boolean[this.fileList.size()];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortDatas();
        }
        notifyDataSetChanged();
    }

    /**
     * For grouped types, deselecting all also hides the checkboxes; flat lists keep showing them.
     */
    public void selectAll(boolean select) {
        if (fileType == 1 || fileType == 3 || fileType == 5) {
            showCheckbox = select;
        } else {
            showCheckbox = true;
        }
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = select;
            if (tmpCheckFlags.length > i) {
                tmpCheckFlags[i] = select;
            }
        }
        for (int j = 0; j < parentSelectFlags.length; j++) {
            parentSelectFlags[j] = select;
        }
        notifyDataSetChanged();
        // Called after the rebind request, with the count from the flags just written.
        mListener.onFileSelect(getSelectCount());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Counts every set flag; this number goes to onFileSelect.
     */
    private int getSelectCount() {
        int count = 0;
        for (boolean e : mCheckedFlags) {
            if (e) {
                count++;
            }
        }
        return count;
    }

    /**
     * The same index is looked up in fileList or in hasSortedList, whichever order mCheckedFlags
     * follows for this type.
     */
    public ArrayList<FileBean> getSelectList() {
        selectList.clear();
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i]) {
                if (fileType == 2 || fileType == 4) {
                    selectList.add(fileList.get(i));
                } else {
                    selectList.add(hasSortedList.get(i));
                }
            }
        }
        return selectList;
    }

    /**
     * Returns early while selectList is empty, so getSelectList must have run first for this to
     * act.
     */
    public void refreshSelectListFavState(boolean isFav) {
        if (selectList.size() == 0) {
            return;
        }
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i]) {
                if (fileType == 2 || fileType == 4) {
                    fileList.get(i).setFavMode(isFav ? 1 : 0);
                } else {
                    hasSortedList.get(i).setFavMode(isFav ? 1 : 0);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Hiding the checkboxes also clears every group flag; it does not rebind, so callers refresh
     * the view.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        if (!showCheckbox) {
            for (int j = 0; j < parentSelectFlags.length; j++) {
                parentSelectFlags[j] = false;
            }
        }
    }

    /**
     * Reached through the delayed runnable that follows the last uncheck in a grid.
     */
    @SuppressLint("WrongConstant")
    private void refreshParent() {
        notifyDataSetChanged();
    }

    /**
     * Only stores the type; groups, the array sizes and existing holders are unchanged until
     * sortDatas runs from refrsh or the empty-group check in getItemCount.
     */
    public void setFileType(int type) {
        this.fileType = type;
    }

    /**
     * onFileSelect receives the total check count. The index passed to onItemClick points into
     * fileList for flat types and into getSortedTotalList for grouped ones.
     */
    public interface OnItemClickListener {
        void onFileSelect(int selectCount);

        void onItemClick(int position);
    }

    /**
     * Views of one flat-list row: name, time, type icon and checkbox.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView fileName, filePath, fileTime;
        private ImageView ivIcon;
        private CheckBox cbSelect;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.tv_file_name);
            filePath = itemView.findViewById(R.id.tv_file_sub);
            fileTime = itemView.findViewById(R.id.tv_file_time);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * One group row: date header, select toggle and the nested grid.
     */
    class ImageVideoHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvSelect;
        private RecyclerView rvSubList;

        public ImageVideoHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_file_data);
            tvSelect = itemView.findViewById(R.id.tv_file_select);
            rvSubList = itemView.findViewById(R.id.rv_item_list);
        }
    }

    /**
     * Binds the thumbnails of one group; each cell reaches the shared flag arrays through
     * parentIndex and its own position.
     */
    class SublistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<FileBean> sublist;
        private int parentIndex;

        public SublistAdapter(ArrayList<FileBean> sublist, int parentIndex) {
            this.sublist = sublist;
            this.parentIndex = parentIndex;
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            SubListHolder listHolder = new SubListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sublist_image_video, viewGroup, false));
            return listHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            SubListHolder subListHolder = (SubListHolder) viewHolder;
            // Default badge by type; for type 5, getUrl below sets it per file.
            subListHolder.iconVideo.setVisibility(fileType == 1 ? View.VISIBLE : View.GONE);
            subListHolder.cbSelect.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            // Outside selection mode, binding a cell clears its stored check.
            if (!showCheckbox) {
                mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = false;
                tmpCheckFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = false;
            }
            FileBean fileBean = sublist.get(i);
            // The scaled thumbnail URL. For type 5 this call also sets the video badge.
            String url = getUrl(fileBean, subListHolder, true);
            LogUtil.showLog("image", "===url==--" + url);
            LogUtil.showLog("image","===tag==--" + subListHolder.cbSelect.getTag());
            // The checkbox tag holds the last URL loaded into this cell, so rebinding the same
            // file skips a second Glide request.
            if(subListHolder.cbSelect.getTag() == null || !subListHolder.cbSelect.getTag().equals(url)) {
                Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The fallback to the unscaled URL is posted so that it starts on the main
                        // thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fallback runs only if the cell still shows this file, since
                                // the holder may have been recycled while the first load was
                                // failing.
                                if (url.equals(subListHolder.cbSelect.getTag())) {
                                    Glide.with(mContext).load(getUrl(fileBean, subListHolder, false)).apply(options).into(subListHolder.ivImage);
                                }
                            }
                        });
                        // Returning false lets Glide go on to show the error image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).signature(new Key() {
                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                        messageDigest.update(String.valueOf(fileBean.getSortTime()).getBytes());
                    }
                }).apply(options).into(subListHolder.ivImage);
                // Set after the request starts; the failure callback compares against this value.
                subListHolder.cbSelect.setTag(url);
            }
            // Written before this bind sets its own change listener.
            subListHolder.cbSelect.setChecked(mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())]);
            subListHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A visible checkbox means selection mode: a tap toggles the check. Otherwise
                    // the tap opens the file.
                    if (subListHolder.cbSelect.getVisibility() == View.VISIBLE) {
                        MyApplication.onSelectAllMode = false;
                        mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = !mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())];
                        tmpCheckFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())];
                        subListHolder.cbSelect.setChecked(mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())]);
                        mListener.onFileSelect(getSelectCount());
                    } else {
                        // The listener gets the flat index, which matches positions in
                        // getSortedTotalList.
                        mListener.onItemClick(getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition()));
                    }
                }
            });
            subListHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Any manual check change clears the app-wide select-all flag.
                    MyApplication.onSelectAllMode = false;
                    mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = b;
                    tmpCheckFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = b;
                    // Unchecking the last file leaves selection mode; the whole list rebinds after
                    // 500 ms, once the checkbox change has been handled.
                    if (getSelectCount() == 0) {
                        setShowCheckbox(false);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshParent();
                            }
                        }, 500);
                    }
                    mListener.onFileSelect(getSelectCount());
                }
            });
            // Long-press enters selection mode with this file checked and rebinds every row to
            // show the checkboxes.
            subListHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (modifyAlbumCover) {
                        return true;
                    }
                    showCheckbox = true;
                    mCheckedFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = true;
                    tmpCheckFlags[getFileIndexInTotalList(parentIndex, subListHolder.getAdapterPosition())] = true;
                    notifyDataSetChanged();
                    mListener.onFileSelect(getSelectCount());
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return sublist.size();
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the stable id within a group.
            return Long.valueOf(position);
        }

        class SubListHolder extends RecyclerView.ViewHolder {

            private ImageView ivImage, iconVideo;
            private CheckBox cbSelect;

            public SubListHolder(@NonNull View view) {
                super(view);
                ivImage = view.findViewById(R.id.riv_img);
                iconVideo = view.findViewById(R.id.icon_video);
                cbSelect = view.findViewById(R.id.cb_select);
            }
        }

    }

    /**
     * Builds a file URL from the base address, the path and query parameters. isScale asks for a
     * thumbnail and also lets the method set the video badge; the unscaled fallback call leaves
     * the badge alone.
     */
    private String getUrl(FileBean fileBean, SublistAdapter.SubListHolder subListHolder, boolean isScale) {
        String url = "";
        String pathName = fileBean.getName();
        // Type 5 builds its path from getPathSrc and may request as a sharing user.
        if (fileType == 5) {
            String sftPath = fileBean.getPathSrc();
            if (pathName.contains(".")) {
                String suff = pathName.substring(pathName.lastIndexOf("."));
                if (FileUtil.getMIMEType(suff).equals("video")) {
                    if (isScale) {
                        // A scaled video is requested as its path plus ".jpg" with scale=video.
                        sftPath = sftPath + ".jpg";
                        subListHolder.iconVideo.setVisibility(View.VISIBLE);
                    }
                    // Shared files (share_mode > 0) are requested as the sharing user, not the
                    // logged-in user.
                    url = MyConstants.file_http_base_url + sftPath + "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&filetype=data" + (isScale ? "&scale=video" : "") + "&websocket_id=" + MyApplication.webSocket_id;
                } else {
                    if (isScale) {
                        subListHolder.iconVideo.setVisibility(View.GONE);
                    }
                    url = MyConstants.file_http_base_url + sftPath + "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&filetype=data" + (isScale ? "&scale=thumb" : "") + "&websocket_id=" + MyApplication.webSocket_id;
                }
            } else {
                // No URL is built for a name without a dot, so the initial empty string is
                // returned.
                if (isScale) {
                    subListHolder.iconVideo.setVisibility(View.GONE);
                }
            }
        } else {
            // The directory is prefixed only when present, e.g. dir "a" and name "b.png" give
            // "a/b.png".
            String dir = TextUtils.isEmpty(fileBean.getDir()) ? pathName : fileBean.getDir() + "/" + pathName;
            if (!TextUtils.isEmpty(pathName) && pathName.contains(".")) {
                String suff = pathName.substring(pathName.lastIndexOf("."));
                if (FileUtil.getMIMEType(suff).equals("video")) {
                    // Here ".jpg" is appended to a video path for scaled and unscaled requests
                    // alike.
                    dir = dir + ".jpg";
                }
            }
            if (isScale) {
                // The scale value depends on fileType alone: "video" for type 1, "thumb"
                // otherwise.
                url = MyConstants.file_http_base_url + dir + "?disk=" + fileBean.getRootPath() + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data&scale=" + (fileType == 1 ? "video" : "thumb") + "&websocket_id=" + MyApplication.webSocket_id;
            } else {
                url = MyConstants.file_http_base_url + dir + "?disk=" + fileBean.getRootPath() + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data" + "&websocket_id=" + MyApplication.webSocket_id;
            }
        }

        return url;
    }

    /**
     * Adds the sizes of all earlier groups to the child index. Example: groups of 3 and 5, group 1
     * child 2 gives 3 + 2 = 5.
     */
    public int getFileIndexInTotalList(int parentIndex, int childIndex) {
        int totalIndex = 0;
        for (int i = 0; i < parentIndex; i++) {
            totalIndex += sortedList.get(i).getValue().size();
        }
        int finalIndex = totalIndex + childIndex;
        // An index past the end is clamped to the last flag, e.g. 9 becomes 7 for eight flags.
        finalIndex = finalIndex >= mCheckedFlags.length ? mCheckedFlags.length - 1 : finalIndex;
        return finalIndex;
    }

    /**
     * Rebinds one outer group row.
     */
    private void refreshItem(int parentIndex) {
        notifyItemChanged(parentIndex);
    }

    /**
     * Returns the field itself; sortDatas assigns a new list, so an earlier returned list keeps
     * the old order.
     */
    public ArrayList<FileBean> getSortedTotalList() {
        LogUtil.showLog("chw","==getStortedTotal size==" + hasSortedList.size());
        return hasSortedList;
    }

    /**
     * Unlike setShowCheckbox, leaves the group flags as they are.
     */
    public void setShowbox(boolean flag) {
        this.showCheckbox = flag;
    }

    /**
     * Only read at bind time, so it takes effect on the next rebind.
     */
    public void setModifyAlbumCover(boolean modifyAlbumCover) {
        this.modifyAlbumCover = modifyAlbumCover;
    }
}
