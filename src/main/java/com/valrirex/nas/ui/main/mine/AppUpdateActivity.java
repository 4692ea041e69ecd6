/*
 * Shows the latest app release from the server and downloads and installs it on request. On
 * creation checkAppVersion fills the release labels and stores the decoded APK address in url. The
 * update button then hides itself, shows the progress area and calls doUpdate, which downloads the
 * file to external storage with DUtil and hands it to the system installer. A download error puts
 * the button back so the user can retry.
 */
package com.valrirex.nas.ui.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valrirex.nas.R;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityAppUpdateBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.AppVersionUtil;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.download.DownloadManger;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateActivity extends BaseActivity<ActivityAppUpdateBinding> {

    /**
     * Download address read by doUpdate; set only by a successful version check.
     */
    private String url = "";

    @Override
    public ActivityAppUpdateBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAppUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.app_update_title));
        ((ActivityAppUpdateBinding)myViewBinding).tvDoUpdate.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ((ActivityAppUpdateBinding)myViewBinding).tvDoUpdate.setVisibility(View.GONE);
                ((ActivityAppUpdateBinding)myViewBinding).flProgress.setVisibility(View.VISIBLE);
                ((ActivityAppUpdateBinding)myViewBinding).sbUpdate.setEnabled(false);
                // Views are switched before the download starts, so a second tap cannot start
                // another download while one is running.
                doUpdate();
            }
        });
        checkAppVersion();
    }

    private void doUpdate() {
        // Saves as a single-part download of ValrirexNas.apk in a DUtil folder under external
        // storage.
        DownloadManger downloadManger = DUtil.init(this)
                .url(url)
                .path(Environment.getExternalStorageDirectory() + "/DUtil/")
                .name("ValrirexNas.apk")
                .childTaskCount(1)
                .build();
        downloadManger.start(new DownloadCallback() {
            @Override
            public void onStart(long finished, long fileLen, float progress) {
                LogUtil.showLog("chw", "down apk start, total size==" + fileLen);
                // Passes the length reported at start back to the manager.
                downloadManger.setDownloadTotalSize(fileLen);
            }

            @Override
            public void onProgress(long finished, long fileLen, float progress) {
                LogUtil.showLog("chw", "down apk start, total size==" + finished + "/" + fileLen);
                ((ActivityAppUpdateBinding)myViewBinding).sbUpdate.setProgress((int) progress);
                ((ActivityAppUpdateBinding)myViewBinding).tvProgress.setText(getString(R.string.on_download_progress, progress+"%"));
                // Once progress passes 70 the label turns white, and nothing in this callback
                // turns it back.
                if (progress > 70) {
                    ((ActivityAppUpdateBinding)myViewBinding).tvProgress.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onFinish(File file) {
                LogUtil.showLog("chw", "==apk down finish==path="+file.getAbsolutePath());
                // hand the downloaded apk to the system installer
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // From Android N on, the file is exposed through the app's FileProvider with a
                // read grant; older versions take a plain file URI.
                if(Build.VERSION.SDK_INT>=  Build.VERSION_CODES.N){
                    uri = FileProvider.getUriForFile(AppUpdateActivity.this, "com.valrirex.nas.fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else{
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Needed so the installer can run as its own task; this screen then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.showLog("chw", "apk down error=="+errorMsg);
                // Shows the library's message and restores the update button so the download can
                // be retried.
                ToastUtil.showToastLong(errorMsg);
                ((ActivityAppUpdateBinding)myViewBinding).flProgress.setVisibility(View.GONE);
                ((ActivityAppUpdateBinding)myViewBinding).tvDoUpdate.setVisibility(View.VISIBLE);
                ((ActivityAppUpdateBinding)myViewBinding).sbUpdate.setEnabled(true);
            }

            @Override
            public void onWait() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onPause() {
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    private void initCheckAppVersion() {
        XUpdate.get()
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        ToastUtil.showToastLong(error.getMessage());
                    }
                })
                .setIUpdateChecker(new DefaultUpdateChecker() {
                    @Override
                    public void onBeforeCheck() {
                        super.onBeforeCheck();
                        ((ActivityAppUpdateBinding)myViewBinding).tvDoUpdate.post(new Runnable(){
                            @Override
                            public void run() {
                                showLoadingDialog(true);
                            }
                        });
                    }

                    @Override
                    public void onAfterCheck() {
                        super.onAfterCheck();
                        ((ActivityAppUpdateBinding)myViewBinding).tvDoUpdate.post(new Runnable(){
                            @Override
                            public void run() {
                                showLoadingDialog(false);
                            }
                        });
                    }

                });
    }

    class CustomUpdatePrompter implements IUpdatePrompter {

        @Override
        public void showPrompt(UpdateEntity updateEntity, final IUpdateProxy iUpdateProxy, PromptEntity promptEntity) {
            iUpdateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                @Override
                public void onStart() {
                    LogUtil.showLog("chw", "===update start==");
                }

                @Override
                public void onProgress(float progress, long total) {
                    LogUtil.showLog("chw", "===update onProgress=="+progress+"/"+total);
                }

                @Override
                public boolean onCompleted(File file) {
                    LogUtil.showLog("chw", "===update onCompleted==");
                    return true;
                }

                @Override
                public void onError(Throwable throwable) {
                    LogUtil.showLog("chw", "===update onError==");
                }
            });
        }
    }

    private void checkAppVersion() {
        // Bound to the DESTROY event, so the request is dropped once this activity is destroyed.
        ApiImp.getInstanceByBusiness().appUpData(AppUpdateActivity.this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onNext(BaseApiResultData<Object> data) {
                LogUtil.showLog("chw", "==app version check=="+data.toString());
                try {
                    // Relies on the result's toString giving JSON with a "data" object; if parsing
                    // fails the error is only logged and url stays empty.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    ((ActivityAppUpdateBinding)myViewBinding).tvNewestVersion.setText(getString(R.string.app_current_version, AppVersionUtil.getAppVersionName(AppUpdateActivity.this)));
                    ((ActivityAppUpdateBinding) myViewBinding).tvPublishTime.setText(getString(R.string.dev_ota_update_version_time, DateUtils.getTimeFormat(dataObject.getLong("time") * 1000, "yyyy-MM-dd HH:mm:ss")));
                    ((ActivityAppUpdateBinding) myViewBinding).tvPublishVer.setText(getString(R.string.dev_ota_update_version, dataObject.getString("versionName")));
                    ((ActivityAppUpdateBinding) myViewBinding).tvUpdateContent.setText(dataObject.getString("comment"));
                    try {
                        // The APK path arrives URL-encoded; decoding turns sequences such as %2F
                        // into "/" and "+" into a space.
                        url = URLDecoder.decode(dataObject.getString("apkPath"), "UTF-8");
                        LogUtil.showLog("chw", "==encoder url=="+url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // When the check fails, only the installed version is shown and the update button
                // is hidden.
                LogUtil.showLog("chw", "==app version check error==");
                ((ActivityAppUpdateBinding)myViewBinding).tvNewestVersion.setText(getString(R.string.app_current_version, AppVersionUtil.getAppVersionName(AppUpdateActivity.this)));
                ((ActivityAppUpdateBinding)myViewBinding).tvDoUpdate.setVisibility(View.GONE);
            }
        });
    }

}
