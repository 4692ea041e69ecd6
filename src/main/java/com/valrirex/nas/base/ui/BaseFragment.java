/*
 * Base class for view-binding fragments: the subclass builds the binding, this class pads the
 * toolbar below the status bar, then hands the root to onMyCreateView. The isVisible flag is kept
 * in step with resume/pause, hidden changes and user-visible hints. That flag gates the shared
 * loading dialog, and each switch to visible calls lazyLoad. Download, upload and backup methods
 * build server URLs from MyApplication and MyConstants state and queue them on DownloadManger or
 * UploadManger. On mobile data they first ask once through a dialog. A 401 clears the stored user
 * info and restarts at LoginActivity.
 */
package com.valrirex.nas.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BaseActivityView;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.backup.DatabaseUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.LoadingDialog;
import com.valrirex.nas.widget.LoadingUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;
import com.othershe.dutil.upload.UploadThreadPool;
import com.trello.rxlifecycle4.components.support.RxFragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the subclass's generated binding; it exists only after onCreateView, so the toolbar helpers
 * below must not run earlier.
 */
public abstract class BaseFragment<T extends ViewBinding> extends RxFragment implements BaseActivityView, View.OnClickListener {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    public Context mContext;
    /**
     * Filled on the first startDownLoad call and reused after that.
     */
    private String cachePath = "";
    protected T myViewBinding;
    /**
     * Null until redirectActivityForResult registers a contract; subclasses launch through it
     * afterwards.
     */
    protected ActivityResultLauncher<Object> resultLauncher;
    private LoadingDialog loadingDialog;
    /**
     * True between onResume and onPause, also updated by hint and hidden changes.
     */
    public boolean isVisible = false;
    /**
     * Once set, later 401 errors from the same fragment no longer open the login screen again;
     * nothing in this class resets it.
     */
    private boolean goLogin;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the toolbar lookups below, which search its root view.
        this.myViewBinding = getViewBinding(inflater,container,savedInstanceState);
        View rootView = myViewBinding.getRoot();
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        View toolbar_status_bg = rootView.findViewById(R.id.toolbar_status_bg);
        if(toolbar != null){
            // Padding is 1.5% of screen height; with Screen_Height 2000 and a status height of 60,
            // sides and bottom get 30 and the top gets 90.
            int padding_size = (int) (MyConstants.Screen_Height*0.015);
            int top = padding_size + MyConstants.Screen_Status_Height;
            toolbar.setPadding(padding_size,top,padding_size,padding_size);
        }
        if(toolbar_status_bg != null){
            toolbar_status_bg.setBackgroundResource(R.color.toolbarStatusColor);
            // The height is changed on the existing layout params before the first layout pass, so
            // no requestLayout is needed.
            toolbar_status_bg.getLayoutParams().height = MyConstants.Screen_Status_Height;
        }
        // Subclass setup runs after the toolbar adjustments, so it may override them.
        onMyCreateView(rootView,savedInstanceState);
        return rootView;
    }

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    protected abstract void onMyCreateView(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void catchApiSubscriberError(ErrorResponse error) {
        // With local login enabled, every API error is ignored here, including 401.
        if (MMKVUtil.getInstance().getBoolean("local_login", false)){
            return;
        }else{
            if(error.getCode() == 401 && !goLogin){
                goLogin = true;
                ToastUtil.showToastLong(getString(R.string.current_account_login_other_device));
                // Stored user info is blanked before leaving, so the next launch does not restore
                // the session.
                MMKVUtil.getInstance().putString("User_Info_Key", "");
                MyConstants.loginOut();
                // NEW_TASK plus CLEAR_TASK drops the whole back stack, so Back cannot return to
                // this screen.
                redirectActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Queues one download per FileBean into the app's download folder; currentFloor goes into the
     * disk parameter unencoded.
     */
    public void startDownLoad(String currentFloor, ArrayList<FileBean> fileBeans){
        if(TextUtils.isEmpty(cachePath)){
            // External storage root + app name + "/download/"; the trailing slash matters because
            // DownloadManger receives the folder and file name separately.
            cachePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/download/";
        }
        // Clears the global pause flag so newly queued downloads are not held paused.
        MMKVUtil.getInstance().putBoolean("pause_all_download", false);
        // Proceeds when the user has already allowed mobile data or the device is on Wi-Fi.
        if(MMKVUtil.getInstance().getBoolean("flow_transfer", false)  || NetworkUtils.isWifi(getContext())){
            ToastUtil.showToastShort(getString(R.string.add_to_download_tip));
            for (Iterator<FileBean> it = fileBeans.iterator(); it.hasNext(); ) {
                FileBean fileBean = it.next();
                String filePath;
                // An empty dir means the file sits at the disk root, so the path is just its name.
                if(TextUtils.isEmpty(fileBean.getDir())){
                    filePath = fileBean.getName();
                }else{
                    filePath = fileBean.getDir() + "/" + fileBean.getName();
                }
                // Only the file path is percent-encoded; the query values are appended as they
                // are.
                String urlString = MyConstants.file_http_base_url + encodePath(filePath) + "?disk=" + currentFloor
                        + "&user=" + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&filetype=data" + "&websocket_id=" + MyApplication.webSocket_id;
                DownloadManger.getInstance(getContext()).start(new DownloadData(urlString, cachePath, fileBean.getName()), null);
            }
        }else{
            // Confirming saves flow_transfer permanently and re-enters this method, which now
            // passes the check; cancelling queues nothing.
            new MessageDialog(MyApplication.getStringByResId(R.string.no_wifi_title), MyApplication.getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                    startDownLoad(currentFloor, fileBeans);
                }

                @Override
                public void cancelClick() {

                }
            }).showNow(getChildFragmentManager(),"");
        }
    }

    /**
     * Encodes each path segment but keeps the slashes. URLEncoder turns a space into "+" and a
     * literal "+" into "%2B", so the replace only affects spaces: "My Photos/a+b.jpg" becomes
     * "My%20Photos/a%2Bb.jpg". Split limit -1 keeps empty segments, so "a//b/" keeps its shape.
     */
    private String encodePath(String path){
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            try {
                segments[i] = URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return TextUtils.join("/", segments);
    }

    /**
     * Uploads picked photos into MyApplication.uploadDirPath on the current store, under the same
     * Wi-Fi check as startDownLoad.
     */
    public void doUpload(ArrayList<Photo> photos){
        // Skip mode defaults to 0 here, while backupByOneFile defaults to 2.
        int setMode = MMKVUtil.getInstance().getInt("file_set_mode", 0);
        MMKVUtil.getInstance().putBoolean("pause_all_upload", false);
        if(MMKVUtil.getInstance().getBoolean("flow_transfer", false) || NetworkUtils.isWifi(getContext())){
            ToastUtil.showToastShort(getString(R.string.add_to_upload_tip));
            for(int i=0; i<photos.size(); i++){
                String filePath;
                String fileName = photos.get(i).name;
                try {
                    // The file name is fully URL-encoded, but in uploadDirPath only "&" is escaped
                    // before it goes into the path parameter.
                    fileName = URLEncoder.encode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if(TextUtils.isEmpty(MyApplication.uploadDirPath)){
                    filePath = fileName ;
                }else{
                    filePath = MyApplication.uploadDirPath.replace("&", "%26") + "/" + fileName;
                }
                String storePosition;
                // currentStoreId indexes storeList when it is in range; otherwise the position
                // comes from getAllStoreList at that same index.
                if(MyApplication.currentStoreId < MyApplication.storeList.size()){
                    storePosition = MyApplication.storeList.get(MyApplication.currentStoreId).getPosition();
                }else{
                    storePosition = ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.currentStoreId)).getPosition();
                }
                String urlString = MyConstants.file_http_base_url + "upload?disk=" + storePosition + "&path=" + filePath + "&user="
                        + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&file_type=data" + "&filesize=" + photos.get(i).size
                        + "&skip_mode=" + setMode + "&app_id=" + Build.MODEL + "&websocket_id=" + MyApplication.webSocket_id;
                LogUtil.showLog("upload", "==file path==" + filePath);
                UploadManger.getInstance(getContext()).start(new UploadFile(urlString, fileName, new File(photos.get(i).path), 0), null);
            }
            // After the uploads are queued, the upload pool's executor is shut down and flagged
            // for restart.
            UploadThreadPool.getInstance().getThreadPoolExecutor().shutdown();
            UploadThreadPool.getInstance().setNeedRestart(true);
        }else{
            // Same mobile-data prompt as downloads; confirming retries the whole list.
            new MessageDialog(MyApplication.getStringByResId(R.string.no_wifi_title), MyApplication.getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                    doUpload(photos);
                }

                @Override
                public void cancelClick() {
                }
            }).showNow(getChildFragmentManager(),"");
        }
    }

    /**
     * Manual backup: every given photo is queued with isAuto false.
     */
    public void doBackup(ArrayList<LocalPhotoBean> backupList){
        ToastUtil.showToastShort(getString(R.string.add_to_backup_tip));
        for (LocalPhotoBean bean : backupList){
            backupByOneFile(bean, false);
        }
    }

    /**
     * The scan runs on a new thread because it reads the photo database. auto_backup is checked
     * again before each photo, so turning it off stops the loop between files.
     */
    public synchronized void doBackupAuto(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                if(!MMKVUtil.getInstance().getBoolean("auto_backup", false)){
                    return;
                }
                java.util.List<LocalPhotoBean> backupPhotos = DatabaseUtils.getInstance(getContext()).getAllLocalPhotos();
                for (LocalPhotoBean bean : backupPhotos){
                    if(!MMKVUtil.getInstance().getBoolean("auto_backup", false)){
                        return;
                    }
                    // Skip photos already backed up by this user to this device
                    if(bean.state == 0 || !bean.getUser().equals(MyApplication.userLoginID) || !bean.getDeviceId().equals(MyApplication.currentDevID)){
                        backupByOneFile(bean, true);
                    }
                }
            }
        }.start();

    }

    /**
     * Queues one photo for backup and marks it state 3 in the database. The "on_upload" event is
     * posted first, even if the method then returns because no store exists.
     */
    public synchronized void backupByOneFile(LocalPhotoBean photo, boolean isAuto){
        EventBus.getDefault().post(new PhoneStateEvent("on_upload", ""));
        String filePath;
        String fileName = photo.name;
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int setMode = MMKVUtil.getInstance().getInt("file_set_mode", 2);
        filePath = fileName;
        if(MyApplication.storeList.size() == 0) return;
        // The saved disk index is 1-based and stored per user and device; a value above the store
        // count falls back to 1. For example, 2 stores with a saved 3 use storeList.get(0).
        int disk = MMKVUtil.getInstance().getInt("backup_disk_index_" +MyApplication.userLoginID + MyApplication.currentDevID, 1);
        if(disk > 1 && MyApplication.storeList.size() < disk){
            disk = 1;
        }
        String urlString = MyConstants.file_http_base_url + "upload?disk=" + MyApplication.storeList.get(disk-1).getPosition() + "&path=" + filePath + "&user="
                + MyApplication.userLoginID + "&device_id=" + MyApplication.currentDevID + "&file_type=backup" + "&filesize=" +photo.size
                + "&skip_mode=" + setMode + "&" + "app_id=" + Build.MODEL + "&websocket_id=" + MyApplication.webSocket_id;
        // The video-style flag passed to UploadFile is true exactly when photo.duration is above
        // 0.
        UploadManger.getInstance(getContext()).start(new UploadFile(urlString, fileName, new File(photo.path), true, (photo.duration > 0) ? true : false, isAuto, 0), null);
        // State 3 is persisted, so doBackupAuto skips this photo for the same user and device, as
        // its state is no longer 0.
        photo.setState(3);
        DatabaseUtils.getInstance(getContext()).updateLocalPhotoState(photo);
    }

    protected void redirectActivity(Class<? extends Activity> clz) {
        redirectActivity(clz, null, -1);
    }

    protected void redirectActivity(Class<? extends Activity> clz, Bundle bundle) {
        redirectActivity(clz, bundle, -1);
    }

    protected void redirectActivity(Class<? extends Activity> clz, int flag) {
        redirectActivity(clz, null, flag);
    }

    /**
     * A flag of -1 means none; any value of 0 or more replaces the intent's flags through setFlags
     * instead of adding to them.
     */
    protected void redirectActivity(Class<? extends Activity> clz, Bundle bundle, int flag) {
        Intent intent = new Intent(getContext(), clz);
        if (null != bundle)
            intent.putExtras(bundle);
        if(flag > -1){
            intent.setFlags(flag);
        }
        redirectActivity(intent);
    }

    /**
     * All overloads above end here, so a subclass can override this one method to intercept them
     * all.
     */
    protected void redirectActivity(Intent it) {
        startActivity(it);
    }

    /**
     * Builds the same intent but calls startActivity directly, so an override of
     * redirectActivity(Intent) does not see it.
     */
    protected void redirectActivityForAnima(Class<? extends Activity> clz, Bundle b, int flag) {
        Intent intent = new Intent(getContext(), clz);
        if (null != b)
            intent.putExtras(b);
        if(flag > -1){
            intent.setFlags(flag);
        }
        startActivity(intent);
    }

    /**
     * AndroidX throws IllegalStateException if this registration happens after the fragment has
     * moved past its created state, so call it during early setup.
     */
    protected void redirectActivityForResult(ActivityResultContract contract, ActivityResultCallback callback){
        resultLauncher = (ActivityResultLauncher) registerForActivityResult(contract, callback);
    }

    /**
     * Called from onClick for toolbar_left_tv; empty by default.
     */
    protected void onClickTitleBack(View v) {
    }

    /**
     * Called from onClick for toolbar_right_tv; empty by default.
     */
    protected void onClickRightBtn(View v) {

    }


    @Override
    public void showLoadingDialog(boolean isShow) {
        // Showing is skipped while the fragment is not visible, so a hidden fragment cannot show
        // the shared dialog. Hiding always runs.
        if(isVisible || !isShow){
            LoadingUtil.showLoadingDialog(isShow);
        }
    }

    @Override
    public void showLoadingDialog(boolean isShow, String str) {
        if(isVisible || !isShow){
            LoadingUtil.showLoadingDialog(isShow, str);
        }
    }

    /**
     * getUserVisibleHint reads back the value just set, so isVisible mirrors the pager hint and
     * each true hint triggers lazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            isVisible = true;
            onVisible();
        }else{
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            isVisible = true;
            onVisible();
        }else{
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Runs on every switch to visible, not just the first one, so lazyLoad overrides must tolerate
     * repeat calls.
     */
    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){}

    protected void lazyLoad(){}

    public void initToolBar(String back, String title){
        initToolBar(back, title, true);
    }

    /**
     * The layout must contain toolbar_left_tv and toolbar_right_tv (and toolbar_title_name when a
     * title is given). An empty title or back text leaves the existing text unchanged.
     */
    public void initToolBar(String back, String title, boolean isShowBack){
        if(!TextUtils.isEmpty(title)){
            TextView toolbar_title_name = (TextView) myViewBinding.getRoot().findViewById(R.id.toolbar_title_name);
            toolbar_title_name.setText(title);
        }
        TextView tvLeft = (TextView) myViewBinding.getRoot().findViewById(R.id.toolbar_left_tv);
        if(!TextUtils.isEmpty(back)){
            tvLeft.setText(back);
        }
        if(isShowBack){
            SetTextViewDrawable.setLeftView(tvLeft, R.mipmap.icon_left_back);
        }
        TextView tvRight = (TextView) myViewBinding.getRoot().findViewById(R.id.toolbar_right_tv);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both toolbar buttons share this listener, and the view id chooses the hook.
        if(v.getId() == R.id.toolbar_left_tv){
            onClickTitleBack(v);
        }else if(v.getId() == R.id.toolbar_right_tv){
            onClickRightBtn(v);
        }
    }

    public void setToolBarTitleColor(int resId){
        TextView toolbar_title_name = (TextView) myViewBinding.getRoot().findViewById(R.id.toolbar_title_name);
        toolbar_title_name.setTextColor(MyApplication.getColorByResId(resId));
    }

    public void setToolBarTitle(String title){
        TextView toolbar_title_name = (TextView) myViewBinding.getRoot().findViewById(R.id.toolbar_title_name);
        toolbar_title_name.setText(title);
    }

    /**
     * A value of -1 or 0 removes the left drawable; any other value shows the standard back icon,
     * and resId itself is not used as the image.
     */
    public void setToolBarBackView(int resId) {
        TextView tvLeft = myViewBinding.getRoot().findViewById(R.id.toolbar_left_tv);
        if(tvLeft != null){
            if(resId == -1 || resId ==0 ){
                SetTextViewDrawable.claearView(tvLeft);
            }else{
                SetTextViewDrawable.setLeftView(tvLeft, R.mipmap.icon_left_back);
            }
        }
    }

    /**
     * Assumes the layout has a toolbar view; it is cast and used without a null check.
     */
    public void setToolBarBackground(int resId) {
        Toolbar toolbar = (Toolbar) myViewBinding.getRoot().findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(resId);
    }

    /**
     * The argument goes to setBackgroundColor, so it must be a color value, not a resource id.
     */
    public void setStatusBackgroundColor(int resId) {
        View toolbar_status_bg = myViewBinding.getRoot().findViewById(R.id.toolbar_status_bg);
        if(toolbar_status_bg != null){
            toolbar_status_bg.setBackgroundColor(resId);
        }
    }

    /**
     * Delegates to the application-level lookup, which works even when this fragment is detached.
     */
    public String getStringByRes(int resId){
        return MyApplication.getStringByResId(resId);
    }
}
