/*
 * Shows a full-screen, horizontally swiping photo preview in one of two modes, chosen by the
 * "from" intent extra. With "last_record" the pages come from a serialized FileBean list, and
 * loadBackupImage fetches each image from the NAS over HTTP. Otherwise the pages come from the
 * shared MyApplication.localAlbumSortList, and each image is read from its local path through a
 * FileProvider URI. The inner adapter checks the same "from" value on every bind and count, so the
 * mode must stay fixed after createdViewByBase. getPhoneAlbum separately fills images from the
 * device album, filtered by type, and then posts a delayed message to mHandler.
 */
package com.valrirex.nas.ui.main.backup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityBackupPreviewBinding;
import com.valrirex.nas.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class BackupPreviewActivity extends BaseActivity<ActivityBackupPreviewBinding> {
    /**
     * index is the page to open on and totalSize the page count. type picks which album items
     * getPhoneAlbum keeps: 0 for all, 1 for pictures, 2 for videos.
     */
    private int index, totalSize, type;
    private Photo photo;
    private ArrayList<FileBean> uploadMarkBeans;
    public ImageDisplayAdapter displayAdapter;
    private ArrayList<Photo> images = new ArrayList<>();
    /**
     * photoList holds the album items as queried. getPhoneAlbum splits it into videoList (duration
     * above zero) and imageList (the rest).
     */
    private ArrayList<Photo> photoList = new ArrayList<>(), videoList = new ArrayList<>(), imageList = new ArrayList<>();
    private String from = "";
    private boolean needChange = false;
    private AlbumModel albumModel;
    private float touchDownX, touchUpX;
    private PhotoView currentImageView;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts to
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x1008:
                    break;
            }
        }
    };

    @Override
    public ActivityBackupPreviewBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityBackupPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        // Comparing against the literal is null-safe, so a missing extra falls to the local-album
        // branch. In "last_record" mode the intent must carry the "file" list, since its size is
        // read at once.
        if (!TextUtils.isEmpty(from) && "last_record".equals(from)) {
            index = getIntent().getIntExtra("index", 0);
            uploadMarkBeans = (ArrayList<FileBean>) getIntent().getSerializableExtra("file");
            totalSize = uploadMarkBeans.size();
        } else {
            photo = getIntent().getParcelableExtra("photo");
            index = getIntent().getIntExtra("index", 0);
            type = getIntent().getIntExtra("type", 0);
        }
        ((ActivityBackupPreviewBinding) myViewBinding).ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackByQuick();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((ActivityBackupPreviewBinding) myViewBinding).rvPhotos.setLayoutManager(manager);
        // Both lists are passed in. uploadMarkBeans is null outside "last_record" mode, and the
        // adapter reads only the list its mode selects.
        displayAdapter = new ImageDisplayAdapter(this, uploadMarkBeans, MyApplication.localAlbumSortList);
        ((ActivityBackupPreviewBinding) myViewBinding).rvPhotos.setAdapter(displayAdapter);
        ((ActivityBackupPreviewBinding) myViewBinding).rvPhotos.scrollToPosition(index);
        // PagerSnapHelper stops each fling on a single page, so the horizontal list behaves as a
        // pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(((ActivityBackupPreviewBinding) myViewBinding).rvPhotos);

        ((ActivityBackupPreviewBinding) myViewBinding).rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
    }

    private void loadBackupImage(int position, ImageView iv) {
        FileBean backupBean = uploadMarkBeans.get(position);
        // For example, a bean with dir "/pics/a.jpg" and root path "sda1" gives the base URL plus
        // "/pics/a.jpg?disk=sda1&user=…&device_id=…&filetype=data", with user and device taken
        // from MyApplication. position must be inside uploadMarkBeans.
        String url = MyConstants.file_http_base_url + backupBean.getDir() + "?disk=" + backupBean.getRootPath() + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data";
        Glide.with(this).load(url).into(iv);
    }

    private void getPhoneAlbum() {
        // The device album plays no part in "last_record" mode.
        if ("last_record".equals(from)) {
            return;
        }
        // Setting is global library state. Clearing it first and turning showVideo on makes the
        // query return videos as well as pictures.
        Setting.clear();
        Setting.showVideo = true;
        AlbumModel.CallBack callBack = new AlbumModel.CallBack() {
            @Override
            public void onAlbumWorkedCallBack() {
                // With no album the lists stay as they were and no message is posted.
                if (albumModel.getAlbumItems().size() == 0) {
                    return;
                }
                // Items are appended, not replaced, so photoList, imageList, videoList and images
                // build up if the query runs more than once.
                photoList.addAll(albumModel.getCurrAlbumItemPhotos(0));
                LogUtil.showLog("photo", "==list size==" + photoList.size());
                for (Photo photo : photoList) {
                    if (photo.duration > 0) {
                        videoList.add(photo);
                    } else {
                        imageList.add(photo);
                    }
                }
                LogUtil.showLog("photo", "==image list size == " + imageList.size());
                LogUtil.showLog("photo", "==video list size == " + videoList.size());
                // A type other than 0, 1 or 2 leaves images empty and totalSize at 0.
                switch (type) {
                    case 1:
                        images.addAll(imageList);
                        break;
                    case 2:
                        images.addAll(videoList);
                        break;
                    case 0:
                        images.addAll(photoList);
                        break;
                }
                totalSize = images.size();
                // Delivered one second later on the main looper.
                mHandler.sendEmptyMessageDelayed(0x1008, 1000);
            }
        };
        albumModel = AlbumModel.getInstance();
        albumModel.query(this, callBack);
    }

    class ImageDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<FileBean> images;
        private Context mContext;
        private ArrayList<LocalPhotoBean> photos;

        public ImageDisplayAdapter(Context mContext, ArrayList<FileBean> images, ArrayList<LocalPhotoBean> photos) {
            this.mContext = mContext;
            this.images = images;
            this.photos = photos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DisplayHolder(LayoutInflater.from(mContext).inflate(R.layout.item_preview_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DisplayHolder displayHolder = (DisplayHolder) holder;
            if (!TextUtils.isEmpty(from) && "last_record".equals(from)) {
                loadBackupImage(position, displayHolder.photoView);
            } else {
                // The path is wrapped with the app's FileProvider authority. Both Glide caches are
                // skipped, so each bind decodes the file anew instead of reusing a cached bitmap.
                Glide.with(BackupPreviewActivity.this).load(FileProvider.getUriForFile(mContext, "com.valrirex.nas.fileprovider", new File(photos.get(position).path))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(displayHolder.photoView);
            }
        }

        /**
         * Must agree with the mode test in onBindViewHolder, or binding would index into a list
         * other than the one counted.
         */
        @Override
        public int getItemCount() {
            if (!TextUtils.isEmpty(from) && "last_record".equals(from)) {
                return images.size();
            } else {
                return photos.size();
            }
        }

        /**
         * Clears and refills the list object the adapter holds. In local mode that object is
         * MyApplication.localAlbumSortList itself, so the shared list changes too. The argument
         * must be a different list: passing the same object would clear it before the copy and
         * leave it empty.
         */
        public void refrshLocalList(ArrayList<LocalPhotoBean> photos) {
            this.photos.clear();
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }

        class DisplayHolder extends RecyclerView.ViewHolder {
            private PhotoView photoView;

            public DisplayHolder(View itemView) {
                super(itemView);
                photoView = itemView.findViewById(R.id.iv_photo_view);
            }
        }
    }

}
