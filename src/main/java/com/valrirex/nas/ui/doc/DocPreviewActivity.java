/*
 * Builds a download URL for the file passed in the intent, downloads it into a folder on shared
 * storage, and hands the local copy to whichever installed app can view it. createdViewByBase sets
 * currentUrl, and onResume starts downLoadDoc once no download is running. When the download
 * finishes, openDoc fires an ACTION_VIEW intent and sets onDocOpening. The next onResume, which
 * follows when the user comes back from the viewer, then closes this screen. The downloading and
 * onDocOpening flags are the only state shared between the download callbacks and the lifecycle
 * methods.
 */
package com.valrirex.nas.ui.doc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityDocPreviewBinding;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.download.DownloadManger;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class DocPreviewActivity extends BaseActivity<ActivityDocPreviewBinding> {

    /**
     * Downloads are stored by file name alone, so two remote files with the same name map to the
     * same local file.
     */
    private String saveDir = Environment.getExternalStorageDirectory() + "/Valrirex/download/doc/";
    private File mFile;
    private static final String TAG = "doc";
    private FileBean fileBean;
    /**
     * Set once in createdViewByBase and read by onResume for every download attempt.
     */
    private String currentUrl;
    private int currentStoreId;
    private FileBean uploadMarkBean;
    /**
     * Set by openDoc even when no app could open the file, so the following resume finishes the
     * activity in both cases.
     */
    private boolean onDocOpening = false;
    /**
     * True from the start of a download until onFinish or onError clears it; onResume checks it so
     * a resume during a download does not start a second one.
     */
    private boolean downloading = false;
    /**
     * Intent extra that picks the path layout and the query parameters of currentUrl; it can be
     * null, and every comparison puts the literal first.
     */
    private String from = "";

    private TbsReaderView mReaderView;


    @Override
    public ActivityDocPreviewBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDocPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The "file" extra must be present, because every later line reads fileBean without a null
        // check.
        from = getIntent().getStringExtra("from");
        fileBean = (FileBean) getIntent().getSerializableExtra("file");
        initToolBar("", fileBean.getName());
        currentStoreId = getIntent().getIntExtra("currentStoreId", 0);
        String dir = "";
        // Chooses the server path: a shared file with a pathSrc uses it as is, a file with no dir
        // uses just its name, and "last_record" entries use dir unchanged. Every other case joins
        // dir and name, so dir "docs" and name "a.pdf" give "docs/a.pdf".
        if (fileBean.getShare_mode() == 1 && !TextUtils.isEmpty(fileBean.getPathSrc())) {
            dir = fileBean.getPathSrc();
        } else if (TextUtils.isEmpty(fileBean.getDir())) {
            dir = fileBean.getName();
        } else {
            if ("last_record".equals(from)) {
                dir = fileBean.getDir();
            } else if ("secret_space".equals(from)) {
                dir = fileBean.getDir() + "/" + fileBean.getName();
            } else {
                dir = fileBean.getDir() + "/" + fileBean.getName();
            }
        }
        // Uri.encode with "/" allowed keeps the path separators but escapes the rest, so "docs/my
        // file.pdf" becomes "docs/my%20file.pdf". The user parameter is the sharer for shared
        // files and the logged-in user otherwise. The secret-space request also carries
        // encrypt_id.
        if ("secret_space".equals(from)) {
            currentUrl = MyConstants.file_http_base_url + Uri.encode(dir, "/") + "?disk=" + Uri.encode(fileBean.getRootPath()) + "&user=" + Uri.encode(fileBean.getShare_mode() == 1 ? fileBean.getShare_user() : MyApplication.userLoginID)
                    + "&device_id=" + MyApplication.currentDevID + "&file_type=data&encrypt_id=" + MyApplication.encrypt_id + "&websocket_id=" + MyApplication.webSocket_id;
        } else {
            currentUrl = MyConstants.file_http_base_url + Uri.encode(dir, "/") + "?disk=" + Uri.encode(fileBean.getRootPath()) + "&user=" + Uri.encode(fileBean.getShare_mode() == 1 ? fileBean.getShare_user() : MyApplication.userLoginID)
                    + "&device_id=" + MyApplication.currentDevID + "&filetype=data&websocket_id=" + MyApplication.webSocket_id;
        }
    }

    private TbsReaderView mTbsReaderView;

    /**
     * Opens an existing local copy straight away and skips the network. Otherwise it shows the
     * loading dialog and lets DownloadManger fetch the URL into saveDir under the file's name,
     * with the size from FileBean as the expected total.
     */
    private void downLoadDoc(String downLoadUrl) {
        LogUtil.showLog(TAG, "==url==" + downLoadUrl);
        File f = new File(saveDir, fileBean.getName());
        if (f.exists()) {
            openDoc(f);
            return;
        }
        showLoadingDialog(true);
        downloading = true;
        DownloadManger.getInstance(this).init(downLoadUrl, saveDir, fileBean.getName(), fileBean.getFilesizeLong());
        DownloadManger.getInstance(this).start(new DownloadCallback() {
            @Override
            public void onStart(long startPosition, long totalSize, float progress) {
                LogUtil.showLog(TAG, "download start");
                // Replaces the expected size with the total the server reports once the transfer
                // starts.
                DownloadManger.getInstance(DocPreviewActivity.this).setDownloadTotalSize(totalSize);
            }

            @Override
            public void onProgress(long currentPosition, long totalSize, float progress) {

            }

            @Override
            public void onPause() {
            }

            @Override
            public void onWait() {
            }

            @Override
            public void onFinish(File file) {
                // Clearing the flag before openDoc means a later resume could download again, but
                // openDoc then sets onDocOpening, which takes priority in onResume.
                downloading = false;
                showLoadingDialog(false);
                LogUtil.showLog(TAG, "downlaod finish==");
                openDoc(file);
            }

            @Override
            public void onError(String errorInfo) {
                LogUtil.showLog(TAG, "downlaod error==" + errorInfo);
                // Only the flag is reset here, so the next onResume retries the download from
                // scratch.
                downloading = false;
                showLoadingDialog(false);
                Toast.makeText(DocPreviewActivity.this, "文档下载失败", Toast.LENGTH_SHORT).show();
            }

            //手动取消下载时回调此方法
            @Override
            public void onCancel() {

            }
        });
    }

    private void addTbsReaderView() {
        File f = new File(currentUrl);
        mTbsReaderView = new TbsReaderView(this, readerCallback);
        myViewBinding.flContainer.addView(mTbsReaderView, new RelativeLayout.LayoutParams(-1, -1));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {//深色模式
            mTbsReaderView.setForceDarkAllowed(false);
        }
        String extension = FileUtil.getFileType(f.getPath());
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", f.getPath());
        localBundle.putString("tempPath", FileUtil.createCachePath(this));
        if (mTbsReaderView.preOpen(extension, false)) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    private TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {

        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {

        }
    };

    /**
     * Exposes the file through the FileProvider authority, which must match the provider declared
     * for the app, and grants the receiving app read access to that content URI. An
     * ActivityNotFoundException becomes a toast instead of a crash.
     */
    private void openDoc(File f) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = FileProvider.getUriForFile(this, "com.valrirex.nas.fileprovider", f);
        if (mUri != null) {
            intent.setDataAndType(mUri, getMimeType(f.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可打开该文档的应用", Toast.LENGTH_SHORT).show();
            }
        }
        onDocOpening = true;
    }

    /**
     * Takes the text after the last dot, so "report.final.pdf" gives "pdf". A name with no dot
     * gives lastIndexOf of -1, so the whole name is used. MimeTypeMap returns null for unknown
     * extensions, and the intent then carries no type.
     */
    private String getMimeType(String name) {
        MimeTypeMap instance = MimeTypeMap.getSingleton();
        // MimeTypeMap expects the bare extension, not the whole file name
        String extension = name.substring(name.lastIndexOf(".") + 1);
        return instance.getMimeTypeFromExtension(extension);
    }

    /**
     * 打开文档
     *
     * @param path file 文档路径
     */
    private void openFileInner(String path) {
        TbsReaderView.ReaderCallback readerCallback = (valueType, value1, value2) -> {

        };
        closeReader();
        //容器清空
        myViewBinding.flContainer.removeAllViews();
        mReaderView = new TbsReaderView(this, readerCallback);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mReaderView.setLayoutParams(layoutParams);
        myViewBinding.flContainer.addView(mReaderView);
        String fileType = path.substring(path.lastIndexOf(".") + 1);
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", path);
        localBundle.putString("tempPath", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + "tbsfile");

        if (mReaderView.preOpen(fileType, false)) {
            mReaderView.openFile(localBundle);
        } else {
            QbSdk.clearAllWebViewCache(this, true);
            Toast.makeText(this, "不支持该类型的文档", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeReader() {
        if (mReaderView != null) {
            mReaderView.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground. It only finishes after openDoc has set
        // the flag. Before that, each resume calls downLoadDoc again unless a download is running.
        if (onDocOpening) {
            finish();
        } else if (!downloading) {
            downLoadDoc(currentUrl);
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeReader();
    }
}
