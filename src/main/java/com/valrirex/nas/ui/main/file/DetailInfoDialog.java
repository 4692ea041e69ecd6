/*
 * Shows a bottom-anchored, full-width dialog that lists labelled details of one FileBean.
 * onViewCreated picks a label array by kind: folder (type 1), image, video or other, with the file
 * kinds decided by FileUtil.getMIMEType on the extension. MyAdapter.initInfos then fills a
 * parallel infos array, so label i is shown beside value i. For images, tapping row 6 hands root
 * path plus dir to the DialogListen and closes the dialog. getVideoInfo reads a remote video's
 * width, height and duration on a background thread and only logs them.
 */
package com.valrirex.nas.ui.main.file;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.StringUtil;

public class DetailInfoDialog extends DialogFragment {
    private ImageView ivClose;
    private RecyclerView rvStore;
    private DialogListen mListener;
    /**
     * The file being described. Only the two-argument constructor sets it, so a
     * framework-recreated instance has it null.
     */
    private FileBean infoList;
    private MyAdapter adapter;

    public interface DialogListen {
        void onItemClick(String path);
    }

    /**
     * Needed so the framework can recreate the fragment; it leaves mListener and infoList unset.
     */
    public DetailInfoDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public DetailInfoDialog(DialogListen listen, FileBean fileBean) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = listen;
        this.infoList = fileBean;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (infoList == null) {
            // Recreated by the framework without the file, so there is nothing to show.
            dismiss();
            return;
        }
        ivClose = view.findViewById(R.id.iv_cancel);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rvStore = view.findViewById(R.id.rv_info);
        //文件类型
        String suffix = "";
        // Type 1 is a folder; every other type goes through the extension check.
        if (infoList.getType() == 1) {
            //文件夹
            adapter = new MyAdapter("dir", getContext().getResources().getStringArray(R.array.detail_info_dir), infoList);
        } else {
            //根据文件类型 选择显示的类型
            String file = infoList.getDir();
            // suffix keeps the dot, so "cat.jpg" yields ".jpg" before conversion. A name with no
            // dot leaves suffix empty and gets the common labels.
            if (file.contains(".")) {
                suffix = file.substring(file.lastIndexOf("."));
                suffix = FileUtil.getMIMEType(suffix);
            }
            // Only the results "image" and "video" get their own label arrays; any other string
            // falls to the common set.
            switch (suffix) {
                case "image":
                    adapter = new MyAdapter(suffix, getContext().getResources().getStringArray(R.array.detail_info_img), infoList);
                    break;
                case "video":
                    adapter = new MyAdapter(suffix, getContext().getResources().getStringArray(R.array.detail_info_video), infoList);
                    break;
                default:
                    adapter = new MyAdapter(suffix, getContext().getResources().getStringArray(R.array.detail_info_common), infoList);
            }
        }
        rvStore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStore.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are changed and written back with setAttributes so bottom gravity and
        // full width take effect. Touches outside and the back key both cancel.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams windowManager = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setCancelable(true);
            window.setAttributes(windowManager);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private FileBean fileInfo;
        /**
         * datas holds the row labels and infos the values at the same indexes. The label array
         * sets the row count, so it must cover the highest index initInfos writes: length 5 for
         * folders, 9 for images and videos, 6 otherwise.
         */
        private String[] datas, infos;
        private String mimeType;

        public MyAdapter(String type, String[] datas, FileBean fileBean) {
            this.datas = datas;
            this.fileInfo = fileBean;
            this.mimeType = type;
            initInfos();
        }

        /**
         * For example, dir "photos/cat.jpg" gives file "cat.jpg" and path "photos/cat.jpg". A bare
         * "cat.jpg" keeps file as is and gets path "/cat.jpg".
         */
        private void initInfos() {
            infos = new String[datas.length];
            String file = fileInfo.getDir();
            String path = file;
            if (file.contains("/")) {
                file = file.substring(file.lastIndexOf("/") + 1);
            } else {
                path = "/" + file;
            }
            //文件名和文件类型
            if (fileInfo.getType() == 0) {
                if (file.contains(".")) {
                    infos[0] = file.substring(0, file.lastIndexOf("."));
                    infos[1] = file.substring(file.lastIndexOf(".") + 1);
                } else {
                    infos[0] = file;
                    infos[1] = getContext().getString(R.string.unknow_file_type);
                }
            } else {
                infos[0] = file;
                infos[1] = getContext().getString(R.string.sub_file_count, fileInfo.getFileCount());
            }
            //文件大小
            infos[2] = fileInfo.getFilesize();
            //其他数据
            switch (mimeType) {
                case "dir":
                    infos[3] = fileInfo.getModifyTime();
                    // If storeList is non-empty and as long as the full store list, the store name
                    // comes from storeList; otherwise it comes from getAllStoreList. Each lookup
                    // uses its own index-by-root-path method. Folders append path directly, while
                    // the other kinds put "/" before it.
                    if (MyApplication.storeList.size() > 0 && MyApplication.storeList.size() == MyApplication.getAllStoreList().size()) {
                        infos[4] = MyApplication.storeList.get(MyApplication.getStoreIdByPath(fileInfo.getRootPath())).getName() + path;
                    } else {
                        infos[4] = ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.getAllStoreIdByPath(fileInfo.getRootPath()))).getName() + path;
                    }
                    break;
                case "image": //图片
                    infos[3] = fileInfo.getWidth() + " x " + fileInfo.getHeight();
                    infos[4] = fileInfo.getModifyTime();
                    infos[5] = fileInfo.getTime();
                    // Row 6 for images is the EXIF entry that onBindViewHolder marks with an arrow
                    // and makes clickable.
                    infos[6] = getString(R.string.exif_info);
                    if (MyApplication.storeList.size() > 0 && MyApplication.storeList.size() == MyApplication.getAllStoreList().size()) {
                        infos[7] = MyApplication.storeList.get(MyApplication.getStoreIdByPath(fileInfo.getRootPath())).getName() + "/" + path;
                    } else {
                        infos[7] = ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.getAllStoreIdByPath(fileInfo.getRootPath()))).getName() + "/" + path;
                    }
                    infos[8] = fileInfo.getUploadDevice();
                    break;
                case "video": //视频
                    infos[3] = fileInfo.getWidth() + " x " + fileInfo.getHeight();
                    // getDuration is scaled by 1000 as a long before formatting, so 90 becomes
                    // 90000. The long multiply keeps large values from overflowing int.
                    String duration = StringUtil.formatDuration(fileInfo.getDuration() * 1000L);
                    infos[4] = duration;
                    infos[5] = fileInfo.getTime();
                    infos[6] = fileInfo.getModifyTime();
                    if (MyApplication.storeList.size() > 0 && MyApplication.storeList.size() == MyApplication.getAllStoreList().size()) {
                        infos[7] = MyApplication.storeList.get(MyApplication.getStoreIdByPath(fileInfo.getRootPath())).getName() + "/" + path;
                    } else {
                        infos[7] = ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.getAllStoreIdByPath(fileInfo.getRootPath()))).getName() + "/" + path;
                    }
                    infos[8] = fileInfo.getUploadDevice();
                    break;
                default: //other
                    infos[3] = fileInfo.getModifyTime();
                    if (MyApplication.storeList.size() > 0 && MyApplication.storeList.size() == MyApplication.getAllStoreList().size()) {
                        infos[4] = MyApplication.storeList.get(MyApplication.getStoreIdByPath(fileInfo.getRootPath())).getName() + "/" + path;
                    } else {
                        infos[4] = ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.getAllStoreIdByPath(fileInfo.getRootPath()))).getName() + "/" + path;
                    }
                    infos[5] = fileInfo.getUploadDevice();
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_detail_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tvPosition.setText(datas[position]);
            holder.tvSize.setText(infos[position]);
            // Only the image EXIF row shows the arrow. Setting GONE in the other branch matters
            // because holders are recycled.
            if (mimeType.equals("image") && position == 6) {
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("image".equals(mimeType)) {
                        // Reads the holder's position at click time rather than the captured
                        // position, which can go stale after the list changes.
                        if (holder.getAdapterPosition() == 6) {
                            if (mListener != null) {
                                // The listener gets root path and dir joined with no separator.
                                // The dialog closes even when no listener is set.
                                mListener.onItemClick(fileInfo.getRootPath() + fileInfo.getDir());
                            }
                            dismiss();
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.length;
        }
    }

    /**
     * tvPosition shows the label, tvSize the value, and ivIcon the arrow for the EXIF row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvPosition, tvSize;
        private ImageView ivIcon;

        public MyHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_next);
            tvPosition = itemView.findViewById(R.id.tv_info_type);
            tvSize = itemView.findViewById(R.id.tv_info_content);
        }
    }

    private void getVideoInfo(FileBean bean) {
        // Uri.encode with "/" allowed escapes each path segment but keeps the slashes. The query
        // carries disk, user, device id and file_type.
        String videoUrl = MyConstants.file_http_base_url + Uri.encode(bean.getDir(), "/") + "?disk=" + bean.getRootPath() + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&file_type=data";
        LogUtil.showLog("video", "=video url==" + videoUrl);
        // Runs on a new thread because setDataSource on a URL reaches the network. The values are
        // only logged, and release in finally frees the retriever whether or not reading failed.
        new Thread() {
            @Override
            public void run() {
                super.run();
                LogUtil.showLog("video", "===get info run==");
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(videoUrl);
                    LogUtil.showLog("video", "Width: " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + ", " +
                            "Height: " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) + ", " +
                            "Duration: " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.showLog("video", "===get info error==" + e.toString());
                } finally {
                    try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                    LogUtil.showLog("video", "===get info release==");
                }
            }
        }.start();
    }
}
