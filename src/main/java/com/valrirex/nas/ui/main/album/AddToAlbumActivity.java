/*
 * Shows an album's current files and adds a set of selected remote paths to it. The album, the
 * paths and their disk come from the intent. Requests go out through TcpClient, and JsonUtils
 * reports back as messages to mHandler: 10008 when the album file list is parsed, 10009 with the
 * add result string. The handler is given to JsonUtils in both createdViewByBase and onResume, so
 * it is set again whenever this screen returns to the front.
 */
package com.valrirex.nas.ui.main.album;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.databinding.ActivityAddToAlbumBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.file.FileListAdapter;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class AddToAlbumActivity extends BaseActivity<ActivityAddToAlbumBinding> {
    private FileListAdapter mAdapter;
    private ArrayList<FileBean> fileList;
    private AlbumBean album;
    private String disk;
    private String[] selectPaths;
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 相册文件列表获取完成
                case 10008:
                    showLoadingDialog(false);
                    fileList = JsonUtils.getInstance().getAlbumFileList();
                    // On an empty list only the empty text is shown; the adapter is not refreshed,
                    // so it keeps whatever it held before.
                    if (fileList.size() == 0) {
                        myViewBinding.tvAlbumEmpty.setVisibility(View.VISIBLE);
                    } else {
                        myViewBinding.tvAlbumEmpty.setVisibility(View.GONE);
                        mAdapter.refrsh(fileList);
                    }
                    break;
                // 添加到相册的结果
                case 10009:
                    showLoadingDialog(false);
                    String tipString = (String) msg.obj;
                    // create_success and operate_success give the success toast; already_exist and
                    // operate_fail give their own toasts. All four close the screen. Any other
                    // string is shown as it is and the screen stays open, so the user can retry.
                    if ("create_success".equals(tipString) || "operate_success".equals(tipString)) {
                        ToastUtil.showToastShort(AddToAlbumActivity.this.getString(R.string.create_success));
                        finish();
                    } else {
                        if ("already_exist".equals(tipString)) {
                            ToastUtil.showToastShort(AddToAlbumActivity.this.getString(R.string.create_exist));
                            finish();
                        } else if ("operate_fail".equals(tipString)) {
                            ToastUtil.showToastShort(AddToAlbumActivity.this.getString(R.string.create_fail));
                            finish();
                        } else {
                            ToastUtil.showToastShort(tipString);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public ActivityAddToAlbumBinding getViewBindingByBase(@Nullable Bundle savedInstanceState) {
        return ActivityAddToAlbumBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        // The file, paths and disk extras are required; a missing album or path array throws on
        // first use below.
        album = (AlbumBean) getIntent().getSerializableExtra("file");
        selectPaths = getIntent().getStringArrayExtra("paths");
        disk = getIntent().getStringExtra("disk");

        initToolBar("", album.getName(), getStringByResId(R.string.cancel), true);

        JsonUtils.getInstance().setHandler(mHandler);

        myViewBinding.rvAlbumFile.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileListAdapter(this, new ArrayList<>());
        mAdapter.setNoNeedOparetion(true);
        myViewBinding.rvAlbumFile.setAdapter(mAdapter);
        myViewBinding.tvConfirm.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set again because JsonUtils keeps a single handler, which another screen may have
        // replaced while this one was hidden.
        JsonUtils.getInstance().setHandler(mHandler);

        showLoadingDialog(true);
        // Runs on every resume, so the list reloads each time the screen returns.
        // AlbumCoverSelectActivity sends the same request with 3 as the last argument instead of
        // 0.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_file", "get", album.getAlbum_id(), album.getDisk(), 0));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right_tv:
                goBackByQuick();
                break;
            case R.id.tv_confirm:
                showLoadingDialog(true);

                ArrayList<BatchArgBean> paths = new ArrayList<>();
                // Each selected path is paired with the source disk, e.g. disk d1 and paths a, b
                // give (d1,a) and (d1,b); the album's own disk is passed separately below.
                for(int i=0;i<selectPaths.length;i++){
                    paths.add(new BatchArgBean(disk,selectPaths[i]));
                }

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtAddRemoteFileToAlbumJson(album.getDisk(),
                        album.getAlbum_id(),paths));

                break;
            default:
                break;
        }
    }

}
