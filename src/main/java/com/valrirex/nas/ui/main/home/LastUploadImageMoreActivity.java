/*
 * Shows the files of one upload group, passed in through the intent's date and list extras, as a
 * four-column grid of thumbnails loaded from the file server. createdViewByBase splits the list
 * into image and video lists by file extension. The click handler later uses those lists to fill
 * the shared preview lists and to compute the index passed to the image or video viewer. Each time
 * the screen resumes, a background thread scans the upload and download records and posts a
 * message to mainHandler, which shows or hides the toolbar task tip. The toolbar's right view
 * opens the task list.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityLastUploadImageMoreBinding;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.task.TaskListActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LastUploadImageMoreActivity extends BaseActivity<ActivityLastUploadImageMoreBinding> {

    private String      title;
    /**
     * uploadMarkBeans is the full list from the intent and backs the adapter; videoList and
     * imageList are subsets of it in the same order, used to find a file's index among files of
     * its own kind.
     */
    private ArrayList<FileBean> uploadMarkBeans;
    private ArrayList<FileBean> videoList;
    private ArrayList<FileBean> imageList;

    @Override
    public ActivityLastUploadImageMoreBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityLastUploadImageMoreBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        initToolBar("",getStringByResId(R.string.latest_upload));
        setToolRightView(R.mipmap.icon_task);
        title = getIntent().getStringExtra("date");
        // The list extra must be present, because it is iterated right below.
        uploadMarkBeans = (ArrayList<FileBean>) getIntent().getSerializableExtra("list");
        myViewBinding.tvDate.setText(title);

        videoList = new ArrayList<>();
        imageList = new ArrayList<>();

        for (int i = 0; i < uploadMarkBeans.size(); i++) {
            FileBean entityBean = uploadMarkBeans.get(i);
            String fullName = entityBean.getName();
            // The type is the suffix from the last dot, dot included; for example "clip.mp4" gives
            // ".mp4". A name without a dot makes lastIndexOf return -1, and substring then throws.
            String type = fullName.substring(fullName.lastIndexOf("."));
            // Every file that FileUtil does not classify as video goes to imageList, including
            // types that are neither image nor video.
            if (FileUtil.getMIMEType(type).equals("video")){
                videoList.add(entityBean);
            }else {
                imageList.add(entityBean);
            }
        }


        // The spacing decoration is built for the same 4 spans as the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        myViewBinding.rvUploadSub.setLayoutManager(gridLayoutManager);
        myViewBinding.rvUploadSub.addItemDecoration(new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(4, 10, true));
        // The adapter shows the unsplit list, so grid positions index uploadMarkBeans, not
        // imageList or videoList.
        MyAdapter myAdapter = new MyAdapter(uploadMarkBeans);
        myViewBinding.rvUploadSub.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every resume, so the task tip updates after returning from the task list or
        // a viewer.
        checkTaskList();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.toolbar_right_tv:
                // Opens the task list with type 0.
                Intent intent = new Intent(this, TaskListActivity.class);
                intent.putExtra("type", 0);
                redirectActivity(intent);
                break;
        }
    }

    /**
     * 是否有任务在上传或下载
     */
    private void checkTaskList() {

        // Runs on a new thread, and its result reaches the UI only through mainHandler messages.
        new Thread(){
            @Override
            public void run() {
                super.run();

                List<UploadFile> upAllDbData = UploadManger.getInstance(LastUploadImageMoreActivity.this).getAllDbData();
                List<UploadFile> upProgressList = new ArrayList<>();

                List<DownloadData> downAllDbData = DownloadManger.getInstance(LastUploadImageMoreActivity.this).getAllDbData();
                List<DownloadData> onProgressList = new ArrayList<>();

                for (DownloadData downloadData : downAllDbData){
                    // A download counts as active when its status is between 4096 and 4099
                    // inclusive or equals 4105; the upload loop below applies the same test.
                    if ((downloadData.getStatus() >= 4096 && downloadData.getStatus() <= 4099) || downloadData.getStatus() == 4105){
                        onProgressList.add(downloadData);
                    }
                }

                for (UploadFile uploadFile : upAllDbData){
                    if ((uploadFile.getStatus() >= 4096 && uploadFile.getStatus() <= 4099)|| uploadFile.getStatus() == 4105){
                        upProgressList.add(uploadFile);
                    }
                }

                LogUtil.showLog("home","==onProgressList=="+onProgressList.size()+"==upProgressList=="+upProgressList.size());

                // A single active upload or download is enough to show the tip;
                // MyApplication.taskOnProgress is written from this background thread right after
                // the message is posted.
                if (onProgressList.size() > 0 || upProgressList.size() > 0){
                    mainHandler.sendEmptyMessage(10034);

                    MyApplication.taskOnProgress = true;

                }else {
                    mainHandler.sendEmptyMessage(10035);

                    MyApplication.taskOnProgress = false;
                }
            }
        }.start();
    }

    /**
     * Bound to the main looper, so showTaskTip runs on the UI thread; the adapter also uses it to
     * post its thumbnail fallback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10034://有任务进行中
                    showTaskTip(true);
                    break;
                case 10035://无任务进行
                    showTaskTip(false);
                    break;
            }
        }
    };

    /**
     * iv shows the thumbnail and carries the URL tag used to ignore stale fallbacks; video is the
     * marker shown only for video files.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private ImageView video;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_image);
            video = itemView.findViewById(R.id.iv_video);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<FileBean> datas;

        /**
         * Shared by every request in this adapter: decoded at 200x200 in RGB_565, with the same
         * image resource as placeholder and error.
         */
        private RequestOptions options = new RequestOptions()
                .error(R.mipmap.image)
                .placeholder(R.mipmap.image)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(200,200);

        public MyAdapter(ArrayList<FileBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            return new MyHolder(getLayoutInflater().inflate(R.layout.item_upload_image_more, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MyHolder myHolder = (MyHolder) viewHolder;

            final FileBean fileBean = datas.get(i);

            // getDir supplies the file's server path; the URL appends disk, user, device id and
            // websocket id as query parameters.
            String cloudPath = fileBean.getDir();

            String imageUrl = null;
            // Videos request their path with .jpg appended and scale=video, images request the
            // path itself with scale=thumb; for example, a dir of /a/b.mp4 is requested as
            // /a/b.mp4.jpg.
            if (FileUtil.getMIMEType(fileBean.getName().substring(fileBean.getName().lastIndexOf("."))).equals("video")){
                String videoUrl = cloudPath + ".jpg";
                imageUrl = MyConstants.file_http_base_url + videoUrl
                        + "?disk=" + fileBean.getRootPath() + "&user=" +
                        MyApplication.userLoginID + "&device_id=" +
                        MyApplication.currentDevID + "&filetype=data&scale=video&websocket_id="
                        + MyApplication.webSocket_id;
            }else {
                imageUrl = MyConstants.file_http_base_url + cloudPath
                        + "?disk=" + fileBean.getRootPath() + "&user=" +
                        MyApplication.userLoginID + "&device_id=" +
                        MyApplication.currentDevID + "&filetype=data&scale=thumb&websocket_id="
                        + MyApplication.webSocket_id;
            }


            RequestBuilder<Drawable> requestBuilder = Glide.with(LastUploadImageMoreActivity.this)
                    .load(imageUrl)
                    .apply(options)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // 缩略图加载失败时改用原图地址重新加载
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // By the time this runs, the holder may have been rebound to
                                    // another file; the tag holds the URL of its latest bind, so a
                                    // mismatch marks this failure as stale and it is ignored.
                                    if (!model.equals(myHolder.iv.getTag())) {
                                        return;
                                    }
                                    String cloudPath = fileBean.getDir();
                                    String defaultUrl = null;

                                    if (FileUtil.getMIMEType(fileBean.getName().substring(fileBean.getName().lastIndexOf("."))).equals("video")){
                                        String defaultPath = cloudPath + ".jpg";
                                        // The same path as the first request but without any scale
                                        // parameter.
                                        defaultUrl = MyConstants.file_http_base_url + defaultPath
                                                + "?disk=" + fileBean.getRootPath() + "&user=" +
                                                MyApplication.userLoginID + "&device_id=" +
                                                MyApplication.currentDevID + "&filetype=data&websocket_id="
                                                + MyApplication.webSocket_id;
                                    }else {
                                        defaultUrl = MyConstants.file_http_base_url + cloudPath
                                                + "?disk=" + fileBean.getRootPath() + "&user=" +
                                                MyApplication.userLoginID + "&device_id=" +
                                                MyApplication.currentDevID + "&filetype=data&websocket_id="
                                                + MyApplication.webSocket_id;
                                    }




                                    // The retry has no listener, so a second failure just leaves
                                    // the error image from options.
                                    Glide.with(LastUploadImageMoreActivity.this)
                                            .load(defaultUrl)
                                            .apply(options)
                                            .into(myHolder.iv);
                                }
                            });

                            // Returning false lets Glide go on to show the error drawable while
                            // the retry waits in the queue.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .signature(new Key() {
                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                            // Adds the file's sort time to the disk cache key, so the same URL
                            // with a different sort time is fetched again instead of served from
                            // cache.
                            messageDigest.update(String.valueOf(fileBean.getSortTime()).getBytes());
                        }
                    });

            requestBuilder.apply(options).into(myHolder.iv);
            // The tag is set right after the load starts; since the fallback is posted, it always
            // sees this tag or a later one.
            myHolder.iv.setTag(imageUrl);

            // Unlike the check above, this suffix is lowercased and a name without a dot gives an
            // empty suffix; it decides whether the video marker shows.
            String suff = "";
            if (datas.get(i).getName().contains(".")){
                int index = datas.get(i).getName().lastIndexOf(".");
                suff = datas.get(i).getName().substring(index).toLowerCase(Locale.ROOT);
            }
            myHolder.video.setVisibility(FileUtil.getMIMEType(suff).equals("video")?
                    View.VISIBLE:View.GONE);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Reads the item by getLayoutPosition at click time instead of the bound
                        // i, so the clicked cell maps to the file it currently shows.
                        String fullName = datas.get(myHolder.getLayoutPosition()).getName();
                        String fileSuff = fullName.substring(fullName.lastIndexOf(".")).toLowerCase(Locale.ROOT);
                        if (FileUtil.getMIMEType(fileSuff).equals("image")){
                            // Appends the whole image or video list to the shared preview list
                            // that the viewer reads; the list is added to here, not replaced.
                            MyApplication.imagePreviewList.addAll(imageList);
                        }else {
                            MyApplication.videoPreviewList.addAll(videoList);
                        }

                        Intent intent = new Intent(LastUploadImageMoreActivity.this, FileUtil.getMIMEType(fileSuff).equals("video")?
                                VideoPlayActivity.class:ImageDisplayActivity.class);
                        intent.putExtra("from","last_record_more");

                        // The index is the file's position among files of its own kind; for
                        // example, in the list [img1, vid1, img2], clicking img2 sends index 1
                        // from imageList.
                        intent.putExtra("index", (FileUtil.getMIMEType(fileSuff).equals("video") ? videoList : imageList)
                                .indexOf(datas.get(myHolder.getLayoutPosition())));
                        // The file itself also travels as a Serializable extra, along with from
                        // set to last_record_more.
                        intent.putExtra("file", (Serializable) datas.get(myHolder.getLayoutPosition()));
                        startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the full intent list, not the split lists.
            return datas.size();
        }
    }
}
