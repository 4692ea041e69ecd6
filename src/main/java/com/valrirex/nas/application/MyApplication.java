/*
 * Holds process-wide state for the app in public static fields and lists. Static helpers read this
 * state through the application context captured in onCreate. onCreate creates the shared lists
 * and, unless the stored first_install flag is still true, starts crash reporting and the LitePal
 * database. A lifecycle callback counts started activities to track moves between foreground and
 * background: on return it reopens the WebSocket when a login is stored, and on leaving it hides
 * the popup window. Store lookups index either into storeList alone or into the merged list that
 * getAllStoreList rebuilds on each call.
 */
package com.valrirex.nas.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.bean.NetServiceStateBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.ui.musicplayer.WindowUtils;
import com.valrirex.nas.utils.LanguageUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import org.litepal.LitePal;

public class MyApplication extends Application {
    /**
     * Set once in onCreate; every static resource helper below dereferences it, so they fail if
     * called before the Application is created.
     */
    private static Context mContext;
    public static ArrayList<StoreBean> allStoreList;
    public static ArrayList<StoreBean> storeList;
    public static ArrayList<StoreBean> outsideList;
    /**
     * Unlike the other lists, this one is created at class load rather than in onCreate, so it is
     * non-null even before onCreate runs.
     */
    public static ArrayList<File> outSideUSBList = new ArrayList<>();
    public static String loginByNearNetIP = "";
    public static String userLoginID = "";
    public static String currentDevID = "";
    public static ArrayList<FileBean> audioList;

    public static ArrayList<ShareUserBean> shareUersList;

    public static NetServiceStateBean netServiceState;
    public static String secretSpaceDir = "";
    public static String encrypt_id = "";
    public static String webSocket_id = "";
    public static ArrayList<FileBean> operateList;

    public static int currentStoreId;
    public static int currentMainTabIndex;
    public static boolean onSelectAllMode;
    public static boolean reEnterApp = true;
    public static boolean firstBind; // 是否是首次绑定
    public static boolean firstEnter = true;
    public static int waitBackupImageSize;
    public static int waitBackupVideoSize;
    public static boolean taskOnProgress = false; // 任务是否在进行
    public static boolean appOnBackground = false; // app是否在后台
    public static boolean needContinuAutoBackup = true; // 是否需要自动继续备份
    /*强制停止备份*/
    public static boolean forceStopAutoBackup = false;

    public static boolean diskHasUploaded; // 硬盘是否已经上传过

    /*空间ID*/
    public static int secretSpaceIndex;

    /*软件更新*/
    public static boolean otaOnDownLoading = false; // 程序是否在下载更新包
    public static boolean hasNewVersion; // 是否有更新包

    public static String uploadDirPath = ""; // 当前上传文件的位置

    public static String encrypt_move_in_disk = ""; // 加密空间加入哪个卷标
    public static String encrypt_move_in_dir = ""; // 加密空间加入哪个路径

    public static boolean needRefreshAlbumCover = true; // 是否需要刷新相册封面
    public static ArrayList<FileBean> imagePreviewList;
    public static ArrayList<FileBean> videoPreviewList;

    public static ArrayList<ShareUserBean> allUersList; // 所有共享空间用户

    public static boolean hasOffLine = true;

    public static ArrayList<LocalPhotoBean> localAlbumSortList; // 相册排序
    public static ArrayList<FileBean> monthList; // 月份排序
    public static Locale language; // 系统语言
    public static boolean newInstall; // 是否是刚安装App
    /**
     * Number of activities currently started; it rises in onActivityStarted and falls in
     * onActivityStopped, so 0 means no activity is started.
     */
    private int activityReferences = 0;
    /**
     * Taken from the last stopped activity; true during a configuration change such as rotation,
     * which suppresses both background and foreground handling for that stop/start pair.
     */
    private boolean isActivityChangingConfigurations = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // The shared lists are created here, so static code that reads them before onCreate sees
        // null.
        allStoreList = new ArrayList<>();
        storeList = new ArrayList<>();
        outsideList = new ArrayList<StoreBean>();
        audioList = new ArrayList<FileBean>();
        shareUersList = new ArrayList<>();

        netServiceState = new NetServiceStateBean();
        operateList = new ArrayList<FileBean>();

        videoPreviewList = new ArrayList<FileBean>();
        imagePreviewList = new ArrayList<FileBean>();

        // The stored flag defaults to true, so crash reporting and LitePal start only once
        // first_install has been saved as false.
        if (!MMKVUtil.getInstance().getBoolean("first_install", true)) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            LitePal.initialize(this);
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: rotating a lone activity stops it with isChangingConfigurations true,
                // dropping the count from 1 to 0 without marking background; the recreated
                // activity raises it from 0 to 1, but the flag is still true, so the WebSocket is
                // not reopened. hasOffLine must also be true.
                if (++activityReferences == 1 && !isActivityChangingConfigurations && hasOffLine) {
                    //程序从后台进入前台
                    String nasAccount = MMKVUtil.getInstance().getString("login_user", "");
                    if (!TextUtils.isEmpty(nasAccount)) {
                        // client_id is refreshed from the device ANDROID_ID before the socket
                        // init, and only when a login_user value is stored.
                        MyConstants.client_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        WebSocketUtils.getInstance().init();
                    }
                    appOnBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                //app 进入后台
                isActivityChangingConfigurations = activity.isChangingConfigurations();

                //记录当前已经进入后台
                if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                    // Reached only when the last started activity stops outside a configuration
                    // change.
                    appOnBackground = true;
                    WindowUtils.hidePopupWindow();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Replaces Typeface.DEFAULT and DEFAULT_BOLD by reflection; a missing or inaccessible field is
     * only printed, and if DEFAULT fails, DEFAULT_BOLD is not attempted.
     */
    private void replaceFont(Typeface newTypeface)
    {
        try {
            Field staticField = Typeface.class.getDeclaredField("DEFAULT");
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);

            staticField = Typeface.class.getDeclaredField("DEFAULT_BOLD");
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex classes are installed before
        // onCreate uses them.
        MultiDex.install(this);
    }

    /**
     * Rebuilds the shared allStoreList in place, storeList first and then outsideList, and returns
     * that same instance, so a held reference changes on the next call. Example: 2 stores and 1
     * outside entry give size 3, with the outside entry at index 2.
     */
    public static ArrayList<StoreBean> getAllStoreList() {

        allStoreList.clear();
        allStoreList.addAll(storeList);

        allStoreList.addAll(outsideList);
        LogUtil.showLog("chw", "==all disk size==" + allStoreList.size());

        return allStoreList;

    }

    private void initLanguage() {
        // An empty stored value leaves the language untouched; otherwise it is applied only below
        // API 24.
        String languages = MMKVUtil.getInstance().getString("CURRENT_APP_LANGUAGE", "");

        if (TextUtils.isEmpty(languages)) {
            return;
        }

        if (Build.VERSION.SDK_INT < 24) { //android 7.0
            LanguageUtil.changeAppLanguage(mContext, languages);
        }
    }

    /**
     * Allows the X5 core to download off Wi-Fi, logs download and install progress, then starts X5
     * initialization; the callbacks only log.
     */
    private void initTencentWebView() {
        QbSdk.canLoadX5(this);
        QbSdk.setDownloadWithoutWifi(true);  //非wifi条件下允许下载X5内核
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //下载完成
                Log.d("tbs", "onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                //安装完成
                Log.d("tbs", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                //下载进度监听
                Log.d("tbs", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5内核初始化完成的回调
                Log.d("tbs", " 内核加载 " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("tbs", " onCoreInitFinished ");
            }
        };
// x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public static Context getContext() {

        return mContext;
    }

    /**
     * Resources resolve through the application context, so they follow its configuration rather
     * than an activity's.
     */
    public static String getStringByResId(int resId) {
        return mContext.getResources().getString(resId);
    }

    public static int getColorByResId(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    public static Drawable getDrawableByResId(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * Searches only storeList for an exact position match. It falls back to 0 when the list is
     * null, empty or has no match, which is also the index of the first entry.
     */
    public static int getStoreIdByPath(String path) {

        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < MyApplication.storeList.size(); i++) {
                if (MyApplication.storeList.get(i).getPosition().equals(path)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same lookup over the merged list; calling it rebuilds allStoreList, and outside entries get
     * indices after all of storeList.
     */
    public static int getAllStoreIdByPath(String path) {
        ArrayList<StoreBean> allList = getAllStoreList();

        if (allList != null && allList.size() > 0) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getPosition().equals(path)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns empty for offline login. Otherwise it returns the nick of the first user with a
     * matching uuid, that user's phone when the nick is empty, or the uuid itself when no user
     * matches. uuid must be non-null.
     */
    public static String getNickByUUID(String uuid) {
        if (WebSocketUtils.offLineLogin) return "";
        for (ShareUserBean user : allUersList) {
            if (uuid.equals(user.getUuid())) {
                if (TextUtils.isEmpty(user.getNick())) {
                    return user.getPhone();
                }
                return user.getNick();
            }
        }
        return uuid;
    }

    /**
     * Sent through the application context to receivers registered for the built action string.
     */
    public static void reLogin(String action) {
        LogUtil.showLog("tcp", "===send action==" + action);
        // For example, action "logout" broadcasts "com.valrirex.nas.action_logout".
        mContext.sendBroadcast(new Intent("com.valrirex.nas.action_" + action));

    }
}
