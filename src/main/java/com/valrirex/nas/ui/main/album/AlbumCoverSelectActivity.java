/*
 * Lets the user pick one file from an album and crop it as the album cover. It asks for the
 * album's files over TcpClient and fills the list when mHandler receives 10008. A tap builds an
 * HTTP URL for the file and opens ClipImageActivity with a 3:2 crop. The cropped file path is
 * returned to the caller under result code 2028.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAlbumCoverSelectBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.clipimage.ClipImageActivity;
import com.valrirex.nas.ui.clipimage.IOUtils;
import com.valrirex.nas.ui.main.home.FileTypeListAdapter;
import com.valrirex.nas.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class AlbumCoverSelectActivity extends BaseActivity<ActivityAlbumCoverSelectBinding> {
    private FileTypeListAdapter mAdapter;
    private ArrayList<FileBean> fileList;
    /**
     * Passed only to the adapter; the request filter is the separate argument of fileFilter.
     */
    private int type = 5;
    private AlbumBean albumBean;

    /**
     * Local folder given to the crop screen as the input path; it starts empty, so
     * createdViewByBase fills it with the app's download folder on external storage.
     */
    private String cachePath = "";

    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 相册文件列表获取完成
                case 10008:
                    showLoadingDialog(false);
                    fileList = JsonUtils.getInstance().getAlbumFileList();
                    mAdapter.refrsh(fileList);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public ActivityAlbumCoverSelectBinding getViewBindingByBase(@Nullable Bundle savedInstanceState) {
        return ActivityAlbumCoverSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.album_cover_select));

        JsonUtils.getInstance().setHandler(mHandler);

        if(TextUtils.isEmpty(cachePath)){
            cachePath  = Environment.getExternalStorageDirectory() + "/"
                    + getString(R.string.app_name) + "/download/";
        }
        File prescriptionFile = new File(cachePath);
        // mkdirs also creates missing parent folders; its result is not checked.
        if(!prescriptionFile.exists()){
            prescriptionFile.mkdirs();
        }

        // The file extra must hold an AlbumBean; fileFilter reads its album id and disk.
        albumBean = (AlbumBean) getIntent().getSerializableExtra("file");
        ArrayList<FileBean> list = new ArrayList<>();
        mAdapter = new FileTypeListAdapter(this, list, type);
        mAdapter.setShowCheckbox(false);
        mAdapter.setModifyAlbumCover(true);
        mAdapter.setOnItemClickListener(new FileTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FileBean mBean = mAdapter.getSortedTotalList().get(position);

                // The path is encoded with slashes kept, e.g. photos/a b.jpg becomes
                // photos/a%20b.jpg. The query values are appended as they are, so the disk, user,
                // device and websocket ids from MyApplication reach the server without encoding.
                String urlStr = MyConstants.file_http_base_url + Uri.encode(mBean.getPathSrc(), "/") + "?disk=" + mBean.getRootPath() + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data&websocket_id="+MyApplication.webSocket_id;

                // chosen.jpg in the external cache is deleted first so an earlier crop is not
                // returned; every pick writes to this same file.
                String cachefilename = new File(getExternalCacheDir(), "chosen.jpg").getPath();
                IOUtils.deleteFile(cachefilename);

                // 2028 is the request code checked in onActivityResult.
                ClipImageActivity.prepare()
                        .aspectX(3) // 裁剪宽度
                        .aspectY(2) // 裁剪高度
                        .inputHttpPath(urlStr)
                        .inputPath(cachePath + mBean.getName())
                        .outputPath(cachefilename) // 输出路径
                        .startForResult(AlbumCoverSelectActivity.this, 2028);
            }

            @Override
            public void onFileSelect(int position) {

            }
        });
        myViewBinding.rvAlbumCover.setLayoutManager(new LinearLayoutManager(this));
        myViewBinding.rvAlbumCover.setAdapter(mAdapter);
        // Asks for the album's files with 3 as the final request field; the type field (5) is not
        // used for this.
        fileFilter(3);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    private void fileFilter(int type) {
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_file", "get", albumBean.getAlbum_id(), albumBean.getDisk(), type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 2028 are handled. The path is returned under result
        // code 2028, not RESULT_OK, so the caller has to check for 2028.
        if (requestCode == 2028 && resultCode == RESULT_OK) {
            ClipImageActivity.ClipOptions options = ClipImageActivity.ClipOptions.createFromBundle(data);
            String clipPath = options.getOutputPath();
            LogUtil.showLog("clip", "==clip path==" + clipPath);
            Intent intent = new Intent();
            intent.putExtra("clip_path", clipPath);

            setResult(2028, intent);
            finish();
        }
    }
}
