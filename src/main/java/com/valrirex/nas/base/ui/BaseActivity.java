/*
 * Abstract base for the app's screens, built on a subclass-supplied view binding. onCreate
 * registers a screen-off receiver and a receiver for app-private device broadcasts, sets window
 * flags and a per-screen background, calls the subclass hooks, and binds the download service;
 * onDestroy undoes those registrations in turn. Broadcasts are acted on only while the screen is
 * in front, which onResume and onPause track together with the static activities list. The upload
 * and download helpers build query-string URLs from MyApplication and MyConstants globals and
 * queue them on UploadManger or DownloadManger. Each first asks for mobile-data consent through a
 * MessageDialog unless "flow_transfer" is already stored.
 */
package com.valrirex.nas.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BaseActivityView;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.account.RegisterActivity;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.SplashActivity;
import com.valrirex.nas.ui.main.backup.BackupPreviewActivity;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.message.MessageNotifyActivity;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.task.DownloadService;
import com.valrirex.nas.ui.task.TaskListActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.LoadingUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.OnlyTipDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.valrirex.nas.widget.permission.PermissionDescriptionDialog;
import com.othershe.dutil.callback.UploadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;
import com.othershe.dutil.upload.UploadThreadPool;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the binding type that getViewBindingByBase returns. The class registers itself as the click
 * listener for the toolbar views, so their taps reach onClick.
 */
public abstract class BaseActivity<T extends ViewBinding> extends RxAppCompatActivity implements BaseActivityView, View.OnClickListener {
    /**
     * Set in onCreate before createdViewByBase runs, so subclasses can use it from that hook
     * onward. It is null before onCreate.
     */
    protected T myViewBinding;
    private PermissionDescriptionDialog permissionDescriptionDialog;
    /**
     * True only between onResume and onPause. CheckPermissionDialog shows its description dialog
     * only while this is true.
     */
    protected boolean isActive;
    /**
     * Latch for this instance, so repeated 401 errors cause at most one toast and one redirect to
     * login.
     */
    private boolean goLogin;
    /**
     * Read by PushMsgReceiver. It is false after onPause, so broadcasts that arrive while the
     * screen is paused are dropped, not queued.
     */
    private boolean onFrontState = true;
    protected boolean hasMenu;
    /**
     * Stays null until setActivityForResultCallBack runs. AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    protected ActivityResultLauncher<Object> resultLauncher;
    /**
     * Only sets the global MyConstants.Screen_Off flag. Nothing in this class sets it back to
     * false.
     */
    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                MyConstants.Screen_Off = true;
            }
        }
    };
    /**
     * Filled lazily on the first startDownLoad call, and then reused for every later download from
     * this instance.
     */
    private String cachePath = "";
    private RxPermissions rxPermissions;
    private PushMsgReceiver myReceiver;
    /**
     * Shared by all instances. onResume adds the activity and onPause removes it, so it holds the
     * activities that are currently resumed.
     */
    public static List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration order matters: the receivers and the service binding set up here are
        // released in onDestroy. Each unregister call must have a matching register, or the
        // framework throws.
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOffReceiver, filter);
        onFrontState = true;
        myReceiver = new PushMsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrirex.nas.action_ban_login");
        intentFilter.addAction("com.valrirex.nas.action_ban_usb");
        intentFilter.addAction("com.valrirex.nas.action_switch_host");
        intentFilter.addAction("com.valrirex.nas.action_delete_user");
        intentFilter.addAction("com.valrirex.nas.action_unbind_host");
        intentFilter.addAction("com.valrirex.nas.action_poweroff");
        intentFilter.addAction("com.valrirex.nas.action_reboot");
        intentFilter.addAction("com.valrirex.nas.action_ip_change");
        intentFilter.addAction("com.valrirex.nas.action_login_failed");
        intentFilter.addAction("com.valrirex.nas.action_off_line");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // This leads to setFullscreen(true, true, true). The content is laid out behind the status
        // and navigation bars, but both bars stay visible.
        isFullScreen(false);
        // The root of the returned binding is used at once, so a subclass must return a non-null,
        // inflated binding.
        myViewBinding = getViewBindingByBase(savedInstanceState);
        setContentView(myViewBinding.getRoot());

        // Masking keeps only the night bits. An undefined night mode matches neither case, so no
        // background is set in the switch.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            // In night mode, the image display and backup preview screens get black and every
            // other non-splash screen gets white.
            case Configuration.UI_MODE_NIGHT_YES:
                if (!(this instanceof SplashActivity)) {
                    if (this instanceof ImageDisplayActivity || this instanceof BackupPreviewActivity) {
                        myViewBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.black));
                    } else {
                        myViewBinding.getRoot().setBackgroundResource(R.color.white);
                    }
                }
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                // In day mode, the login, register and main screens get the bg_login image. The
                // preview screens get black, the music player gets a light blue, and all others
                // get white.
                if (!(this instanceof SplashActivity)) {
                    if (this instanceof LoginActivity
                            || this instanceof RegisterActivity
                            || this instanceof MainActivity) {
                        myViewBinding.getRoot().setBackgroundResource(R.mipmap.bg_login);
                    } else if (this instanceof ImageDisplayActivity
                            || this instanceof BackupPreviewActivity) {
                        myViewBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.black));
                    } else if (this instanceof MusicPlayerActivity) {
                        myViewBinding.getRoot().setBackgroundColor(Color.parseColor("#F1F5FF"));
                    } else {
                        myViewBinding.getRoot().setBackgroundResource(R.color.white);
                    }
                }
                break;
        }
        // These settings run after the switch for either mode. The background colours for
        // MessageNotify, TaskList and MusicPlayer set here replace whatever the switch chose.
        if (!(this instanceof SplashActivity)) {
            // setSystemUiVisibility replaces the whole flag set. For non-splash screens, only the
            // light-status-bar flag is in effect after this, not the layout flags from
            // setFullscreen.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (this instanceof MessageNotifyActivity || this instanceof TaskListActivity) {
                myViewBinding.getRoot().setBackgroundColor(Color.parseColor("#FBFBFB"));
            } else if (this instanceof MusicPlayerActivity) {
                myViewBinding.getRoot().setBackgroundColor(Color.parseColor("#F1F5FF"));
            }

            myViewBinding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                }
            });

            // setNavigationBarContrastEnforced exists only from API 29 (Q), hence the version
            // guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(true);
            }

            // This replaces the white navigation bar colour that setFullscreen set through
            // setNavigationStatusColor.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        } else {
            // The splash screen keeps the flags from setFullscreen and shows the splash image as
            // its background.
            myViewBinding.getRoot().setBackgroundResource(R.mipmap.splash);
        }
        // This runs after setContentView, so subclasses can look up views and read myViewBinding
        // here.
        createdViewByBase(savedInstanceState);
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives later in
        // connection.onServiceConnected, so downloadBinder is still null when onCreate returns.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * Maps one flag onto setFullscreen. true gives (false, false, true), which hides both the
     * status bar and the navigation bar. false leaves both bars shown.
     */
    public void isFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            setFullscreen(false, false, true);
        } else {
            setFullscreen(true, true, true);
        }
    }

    /**
     * 设置全屏
     */
    public void setFullscreen(boolean fullScreen, boolean hideNavigation, boolean lightStatusBar) {
        // A visible action bar is hidden first, and both system bars are coloured white before the
        // flags are built.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setNavigationStatusColor(Color.WHITE);
        int option;
        // Despite its name, fullScreen=true leaves out SYSTEM_UI_FLAG_FULLSCREEN and so keeps the
        // status bar visible. false adds that flag and hides the status bar. Both branches draw
        // the content behind the bars.
        if (fullScreen) {
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // This works inversely too: hideNavigation=false adds HIDE_NAVIGATION and hides the bar,
        // and true leaves the bar shown.
        if (!hideNavigation) {
            option |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (lightStatusBar) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces any flags already on the decor view rather than adding to them.
        getWindow().getDecorView().setSystemUiVisibility(option);
    }

    public void setNavigationStatusColor(int backgroundColor) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the bar colours.
        // Both bars receive the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(backgroundColor);
            getWindow().setStatusBarColor(backgroundColor);
        }
    }

    /**
     * Never returns null. With no extras it returns a new, empty Bundle, so anything written to
     * that Bundle does not reach the intent.
     */
    public Bundle getBundle() {
        if (getIntent().getExtras() == null) {
            return new Bundle();
        }
        return getIntent().getExtras();
    }

    /**
     * Called once in onCreate, before setContentView, to inflate this screen's binding.
     */
    public abstract T getViewBindingByBase(Bundle savedInstanceState);

    /**
     * Called at the end of the content setup in onCreate, after the background and window flags,
     * and before the download service is bound.
     */
    public abstract void createdViewByBase(Bundle savedInstanceState);

    /**
     * Both goBack methods finish through this method, so an override here changes how they leave.
     */
    public void finishActivity(Activity activity) {
        activity.finish();
    }

    protected void redirectActivity(Class<? extends Activity> target) {
        // -1 is the "no flags" marker, and a null bundle adds no extras.
        redirectActivity(target, null, -1);
    }

    protected void redirectActivity(Class<? extends Activity> target, Bundle bundle) {
        redirectActivity(target, bundle, -1);
    }

    protected void redirectActivity(Class<? extends Activity> target, int flag) {
        redirectActivity(target, null, flag);
    }

    protected void redirectActivity(Class<? extends Activity> target, Bundle bundle, int flag) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Any flag value of 0 or more reaches setFlags, which replaces the intent's flags rather
        // than adding to them. A flag of 0 therefore clears them.
        if (flag > -1) {
            intent.setFlags(flag);
        }
        redirectActivity(intent);
    }

    protected void redirectActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Uses the default BaseActivityResultContact contract and stores the launcher in
     * resultLauncher.
     */
    public void setActivityForResultCallBack(ActivityResultCallback callBack) {
        setActivityForResultCallBack(new BaseActivityResultContact(), callBack);
    }

    protected void setActivityForResultCallBack(ActivityResultContract resultContract, ActivityResultCallback callBack) {
        resultLauncher = registerForActivityResult(resultContract, callBack);
    }

    protected void goBackBySlowly() {
        // This timer is not bound to the lifecycle. It emits once after 300 ms and then completes,
        // and the activity finishes in onComplete.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        finishActivity(BaseActivity.this);
                    }
                });
    }

    /**
     * Waits afterSecond seconds, not milliseconds as in the overload above. It then finishes from
     * onNext through goBackByQuick on the main thread, so an override of goBackByQuick applies.
     */
    protected void goBackBySlowly(int afterSecond) {
        // Bound to DESTROY: a pause does not drop the timer, and only a destroyed activity skips
        // the finish.
        Observable.timer(afterSecond, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        goBackByQuick();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Used by onKeyDown and by the timed goBackBySlowly. Subclasses can override it to change what
     * leaving does.
     */
    protected void goBackByQuick() {
        finishActivity(this);
    }

    /**
     * Called by onClick when toolbar_left_tv is tapped.
     */
    protected abstract void onClickTitleBack();

    /**
     * No-op by default. onClick calls it for toolbar_right_tv.
     */
    protected void onClickRightBtn(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK, HOME and BACKSLASH all finish the screen and consume the key. While a loading
        // dialog shows, the case falls out of the switch to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACKSLASH:
                if (!LoadingUtil.isShowing()) {
                    goBackByQuick();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onFrontState turns true again here, so PushMsgReceiver resumes acting on broadcasts.
        isActive = true;
        onFrontState = true;
        activities.add(this);
        // LoadingUtil is bound to the resumed activity, and onPause tears it down.
        // showLoadingDialog therefore targets whichever screen is currently in front.
        LoadingUtil.init(this);
        // Clears the global background flag each time any screen resumes.
        MyApplication.appOnBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // ArrayList.remove(Object) drops the first matching entry. Each onResume add is balanced
        // by this remove.
        activities.remove(this);
        onFrontState = false;
        LoadingUtil.destory();
    }

    @Override
    public void onClick(View v) {
        // Only the two toolbar text views are handled. Clicks from any other view set to this
        // listener, such as toolbar_right_tv2, do nothing here unless a subclass overrides
        // onClick.
        if (v.getId() == R.id.toolbar_left_tv) {
            onClickTitleBack();
        } else if (v.getId() == R.id.toolbar_right_tv) {
            onClickRightBtn(v);
        }
    }

    @Override
    public void showLoadingDialog(boolean show, String desc) {
        // Both overloads delegate to LoadingUtil, which is initialised only between onResume and
        // onPause.
        LoadingUtil.showLoadingDialog(show, desc);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        LoadingUtil.showLoadingDialog(show);
    }

    @Override
    public void catchApiSubscriberError(ErrorResponse apiSubscriberError) {
        // With "local_login" stored as true, every error is ignored here.
        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
            return;
        }
        // Only code 401 is handled, and only once per instance because of goLogin. All other codes
        // are ignored.
        if (apiSubscriberError.getCode() == 401 && !goLogin) {
            goLogin = true;
            if (!(this instanceof SplashActivity)) {
                // The splash screen skips the toast but still clears the user info and redirects.
                ToastUtil.showToastLong(getString(R.string.current_account_login_other_device));
            }
            MMKVUtil.getInstance().putString("User_Info_Key", "");
            MyConstants.loginOut();
            // NEW_TASK with CLEAR_TASK empties the back stack, so back navigation does not return
            // to a screen from the old session.
            redirectActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    /**
     * 设置Toolbar带返回按钮
     */
    public void initToolBar(String title, String rightBtnName) {
        // Shows the back arrow by default.
        initToolBar(title, rightBtnName, true);
    }

    /**
     * A non-empty rightBtnName replaces the title as the left text: ("Files", "Back") shows
     * "Back". The right view only gets a listener. The layout must contain toolbar_left_tv and
     * toolbar_right_tv.
     */
    public void initToolBar(String title, String rightBtnName, boolean hasBack) {
        if (!TextUtils.isEmpty(rightBtnName)) {
            title = rightBtnName;
        }
        TextView left = findViewById(R.id.toolbar_left_tv);
        if (!TextUtils.isEmpty(title)) {
            left.setText(title);
        }
        if (hasBack) {
            SetTextViewDrawable.setLeftView(left, R.mipmap.icon_left_back);
        }
        TextView right = findViewById(R.id.toolbar_right_tv);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    /**
     * Both arguments are drawable resource ids: one for the left compound drawable, and one for
     * the right view's background.
     */
    public void initToolBar(int backSrc, int rightBackSrc) {
        TextView left = findViewById(R.id.toolbar_left_tv);
        SetTextViewDrawable.setLeftView(left, backSrc);

        TextView right = findViewById(R.id.toolbar_right_tv);
        right.setBackgroundResource(rightBackSrc);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    /**
     * Unlike the three-argument version, this sets the left text even when it is empty. Without a
     * back arrow, it uses a transparent drawable instead of leaving the drawable untouched.
     */
    public void initToolBar(String title, String rightBtnName, String rightBtnText, boolean hasBack) {
        if (!TextUtils.isEmpty(rightBtnName)) {
            title = rightBtnName;
        }
        TextView left = findViewById(R.id.toolbar_left_tv);
        left.setText(title);

        TextView right = findViewById(R.id.toolbar_right_tv);
        if (!TextUtils.isEmpty(rightBtnText)) {
            right.setText(rightBtnText);
        }

        if (hasBack) {
            SetTextViewDrawable.setLeftView(left, R.mipmap.icon_left_back);
        } else {
            SetTextViewDrawable.setLeftView(left, R.color.transparent);
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    public void setToolBarTitleColor(int color) {
        TextView title = findViewById(R.id.toolbar_title_name);
        // color is a resource id, which MyApplication.getColorByResId resolves to a colour value.
        title.setTextColor(MyApplication.getColorByResId(color));
    }

    public void setToolBarRightColor(int color) {
        TextView right = findViewById(R.id.toolbar_right_tv);
        right.setTextColor(MyApplication.getColorByResId(color));
    }

    public void setToolBarTitle(String title) {
        TextView titleName = findViewById(R.id.toolbar_title_name);
        titleName.setText(title);
    }

    /**
     * Returns quietly if the layout has no toolbar_left_tv. A value of -1 or 0 clears the
     * drawable; any other value sets it as the left drawable.
     */
    public void setToolBarBackView(int drawable) {
        TextView view = findViewById(R.id.toolbar_left_tv);
        if (view == null) {
            return;
        }
        if (drawable == -1 || drawable == 0) {
            SetTextViewDrawable.claearView(view);
        } else {
            SetTextViewDrawable.setLeftView(view, drawable);
        }
    }

    public void hideToolBar(boolean hide) {
        // No null check here, so the layout must contain toolbar_layout.
        ConstraintLayout toorBarLayout = findViewById(R.id.toolbar_layout);
        if (hide) {
            toorBarLayout.setVisibility(View.GONE);
        } else {
            toorBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * -1 or 0 clears the view; any other value becomes its background. The click listener is set
     * again in both cases.
     */
    public void setToolRightView(int backSource) {
        TextView view = findViewById(R.id.toolbar_right_tv);
        if (view == null) {
            return;
        }
        if (backSource == -1 || backSource == 0) {
            SetTextViewDrawable.claearView(view);
        } else {
            view.setBackgroundResource(backSource);
        }
        view.setOnClickListener(this);
    }

    public void showTaskTip(boolean isShow) {
        TextView view = findViewById(R.id.tv_task_state);
        if (view == null) {
            return;
        }
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * ImageView variant with the same -1 or 0 rule. onClick does not handle this id, so taps need
     * a subclass override.
     */
    public void setToolRightView2(int backSource) {
        ImageView view = findViewById(R.id.toolbar_right_tv2);
        if (view == null) {
            return;
        }
        if (backSource == -1 || backSource == 0) {
            SetTextViewDrawable.claearView(view);
        } else {
            view.setImageResource(backSource);
        }
        view.setOnClickListener(this);
    }

    public void setToolBarBackground(int drawable) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(drawable);
    }

    public void setStatusBackgroundColor(int drawable) {
        View view = findViewById(R.id.toolbar_status_bg);
        if (view != null) {
            view.setBackgroundResource(drawable);
        }
    }

    public String getStringByResId(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Updates the shared Configuration in place and compares the first locale before and after.
     * For example, switching from English to Chinese stores the new locale and recreates the
     * screen; passing the current locale does neither.
     */
    public void switchLanguage(Locale locale) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale currentLocale = configuration.getLocales().get(0);
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, displayMetrics);
            Locale newLocale = configuration.getLocales().get(0);
            if (!currentLocale.equals(newLocale)) {
                MyApplication.language = locale;
                this.recreate();
            }
        } else {
            // Before API 24 (N) there is no locale list, so the single deprecated locale field is
            // read and written instead.
            Locale currentLocale = configuration.locale;
            configuration.locale = locale;
            resources.updateConfiguration(configuration, displayMetrics);
            if (!currentLocale.equals(configuration.locale)) {
                MyApplication.language = locale;
                this.recreate();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1003, 1004 and 1005 share the upload path. Result code 3390 is accepted as
        // well as RESULT_OK, and it sends the files to the secret-space upload.
        switch (requestCode) {
            case 1003:
            case 1004:
            case 1005:
                // data is read without a null check, so callers returning these codes must supply
                // an intent.
                if ((resultCode == RESULT_OK || resultCode == 3390)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.add_to_upload_tip));
                    // The stored pause flag is cleared before the new files are queued.
                    MMKVUtil.getInstance().putBoolean("pause_all_upload", false);
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    if (paths != null) {
                        if (paths.size() > 0) {
                            for (int i = 0; i < paths.size(); i++) {
                                // A directory is expanded only one level, into its direct
                                // children, and each child is passed with isParent=true. A
                                // directory that cannot be listed returns null and is skipped.
                                if (new File(paths.get(i)).isDirectory()) {
                                    File[] files = new File(paths.get(i)).listFiles();
                                    if (files == null) {
                                        continue;
                                    }
                                    for (File file : files) {
                                        uploadFile(file.getAbsolutePath(), true, resultCode == 3390);
                                    }
                                } else {
                                    uploadFile(paths.get(i), false, resultCode == 3390);
                                }
                            }
                        }
                    }
                }
                break;
            case 2025:
                // Code 2025: on API 30 or later without all-files access, only a toast shows.
                // Otherwise an event carrying "2025" is posted on the main thread 500 ms later.
                if(Build.VERSION.SDK_INT>=30 && !Environment.isExternalStorageManager()){
                    Toast.makeText(this, getStringByResId(R.string.file_access_permission_tip),Toast.LENGTH_SHORT).show();
                }else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new PhoneStateEvent("permission", String.valueOf(requestCode)));
                        }
                    }, 500);
                }
                break;
        }
    }

    private void uploadFile(String url, boolean isParent, boolean isSecretSpace) {
        // The name is taken after the last '/': "/sdcard/Pics/a.jpg" gives "a.jpg", and with
        // isParent it becomes "Pics/a.jpg".
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File uploadFile = new File(url);
        // File.length() is also 0 for a file that does not exist, so missing files are rejected
        // here with the same toast.
        if (uploadFile.length() == 0) {
            ToastUtil.showToastShort(getString(R.string.add_to_upload_empty));
            return;
        }
        if (isParent) {
            fileName = uploadFile.getParentFile().getName() + "/" + fileName;
        }
        try {
            // URLEncoder also encodes '/', so "Pics/a.jpg" becomes "Pics%2Fa.jpg". UTF-8 is always
            // supported on the platform, so the catch does not run in practice.
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (isSecretSpace) {
            // Secret space uses storeList at secretSpaceIndex and the secretSpaceDir path, and it
            // adds encrypt_id.
            String url_final = MyConstants.file_http_base_url + "upload?"
                    + "disk=" + MyApplication.storeList.get(MyApplication.secretSpaceIndex).getPosition()
                    + "&path=" + MyApplication.secretSpaceDir + "/" + fileName
                    + "&user=" + MyApplication.userLoginID
                    + "&device_id=" + MyApplication.currentDevID
                    + "&filesize=" + uploadFile.length()
                    + "&app_id=" + Build.MODEL
                    + "&file_type=data"
                    + "&encrypt_id=" + MyApplication.encrypt_id
                    + "&websocket_id=" + MyApplication.webSocket_id;
            LogUtil.showLog("upload", "==url==" + url_final + "\n==file path==" + url);
            UploadCallback uploadCallback = null;
            UploadManger.getInstance(this).start(new UploadFile(url_final, fileName, uploadFile, 0), uploadCallback);
        } else {
            // Normal uploads use the store at currentStoreId. Any '&' in uploadDirPath becomes %26
            // so it cannot split the query.
            String url_final = MyConstants.file_http_base_url + "upload?"
                    + "disk=" + ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.currentStoreId)).getPosition()
                    + "&path=" + MyApplication.uploadDirPath.replace("&", "%26") + "/" + fileName
                    + "&user=" + MyApplication.userLoginID
                    + "&device_id=" + MyApplication.currentDevID
                    + "&filetype=data"
                    + "&filesize=" + uploadFile.length()
                    + "&skip_mode=2"
                    + "&app_id=" + Build.MODEL
                    + "&websocket_id=" + MyApplication.webSocket_id;
            UploadCallback uploadCallback = null;
            UploadManger.getInstance(this).start(new UploadFile(url_final, fileName, uploadFile, 0), uploadCallback);
        }
    }

    /**
     * If every permission is already granted, the callback gets true at once and no dialog shows;
     * an empty perms list counts as all granted. Otherwise the callback fires only after the user
     * taps the dialog and the request completes. While the activity is not resumed, nothing is
     * shown and the callback is not called.
     */
    public void CheckPermissionDialog(CheckPermissionDialogCallBak callBak, String... perms) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        //检查权限全了才返回true
        boolean isPermissionsAllOk = true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                isPermissionsAllOk = false;
                break;
            }
        }
        if (!isPermissionsAllOk) {
            // One dialog instance is kept and reused. Its arguments and click listener are
            // replaced on each call.
            if (permissionDescriptionDialog == null) {
                permissionDescriptionDialog = new PermissionDescriptionDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putStringArray("PermissionData", perms);
            permissionDescriptionDialog.setArguments(bundle);
            permissionDescriptionDialog.setOnclickListen(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionDescriptionDialog != null) {
                        permissionDescriptionDialog.dismiss();
                    }
                    //开始请求权限
                    rxPermissions.requestEach(perms).subscribe(new Observer<Permission>() {
                        // Created anew for each subscription, so every request starts with an
                        // empty denied list.
                        final List<String> notGrantedPermission = new ArrayList<>(); //存放拒绝了的权限

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Permission permission) {
                            if (!permission.granted) {
                                //拒绝了权限
                                notGrantedPermission.add(permission.name);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // true only when no permission was denied: one denial out of three
                            // gives false plus a toast.
                            if (notGrantedPermission.size() == 0) {

                                callBak.hasPermission(true);
                            } else {
                                LogUtil.e("dddddd", "未获取的权限==" + notGrantedPermission.toString());
                                callBak.hasPermission(false);
                                ToastUtil.showToastShort("没有权限！请到系统设置里面开启对应权限");
                            }
                        }
                    });
                }
            });
            LogUtil.showLog("musci", "==show permission dialog isActive==" + isActive);
            if (isActive) {
                // Dismisses a visible copy before showNow adds the dialog again under the same
                // tag.
                if (permissionDescriptionDialog.isVisible()) {
                    permissionDescriptionDialog.dismiss();
                }
                permissionDescriptionDialog.showNow(this.getSupportFragmentManager(), "permissionDescriptionDialog");
            }

        } else {
            callBak.hasPermission(true);
        }
    }

    public boolean isActivityEnable() {
        // False once the activity is finishing or destroyed. Use this check before touching the UI
        // from delayed work.
        return !this.isDestroyed() && !this.isFinishing();
    }

    public void checkAppUpDataInfo() {
        if (!(this instanceof LoginActivity) && !(this instanceof SplashActivity)) {
            String nowdate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
            String sartsdate = MMKVUtil.getInstance().getString("Check_App_UpData_Key", "");
            nowdate.equals(sartsdate);
        }
    }

    public int getNavigationBarHeight() {
        int result = 0;
        // Looks up the platform's navigation_bar_height dimension by name in the "android"
        // package. The result is in pixels.
        int resourceId = getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each call pairs with a registration in onCreate. unregisterReceiver and unbindService
        // throw on an unregistered receiver or connection, so these pairs must stay matched.
        unbindService(connection);
        unregisterReceiver(myReceiver);
        unregisterReceiver(mScreenOffReceiver);
    }

    /**
     * Every BaseActivity instance registers its own receiver. The onFrontState check means only a
     * screen in front reacts to a broadcast.
     */
    public class PushMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!onFrontState) {
                return;
            }
            String action = intent.getAction();
            // ban_usb only posts an event to refresh the user info, without showing a dialog.
            if ("com.valrirex.nas.action_ban_usb".equals(action)) {
                EventBus.getDefault().post(new PhoneStateEvent("refresh_user_info", ""));
            } else if ("com.valrirex.nas.action_ban_login".equals(action)) {
                String title = getStringByResId(R.string.user_login_limite);
                String tip = getStringByResId(R.string.ban_user_link);
                // The ban, role-switch, unbind/delete and IP-change actions all go through
                // showTip. Confirming that dialog clears the session and opens login.
                showTip(title, tip);
            } else if ("com.valrirex.nas.action_switch_host".equals(action)) {
                String title = getStringByResId(R.string.role_chage_title);
                String tip = getStringByResId(R.string.role_chage_tip);
                showTip(title, tip);
            } else if ("com.valrirex.nas.action_delete_user".equals(action) || "com.valrirex.nas.action_unbind_host".equals(action)) {
                String title = getStringByResId(R.string.device_unbind);
                String tip = getStringByResId(R.string.device_unbind_by_other);
                showTip(title, tip);
            } else if ("com.valrirex.nas.action_ip_change".equals(action)) {
                String title = getStringByResId(R.string.dev_ip_change_title);
                String tip = getStringByResId(R.string.dev_ip_change_tip);
                showTip(title, tip);
            } else if ("com.valrirex.nas.action_poweroff".equals(action)) {
                // After a state save the dialog is posted one second later. The offline flag and
                // event below are still set at once.
                if (shouldDelayShowDialog) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnlyTipDialog onlyTipDialog = new OnlyTipDialog(getString(R.string.dev_poweroff_tip_title), getString(R.string.dev_poweroff_tip_content));
                            onlyTipDialog.show(getSupportFragmentManager(), "");
                        }
                    }, 1000);
                } else {
                    OnlyTipDialog onlyTipDialog = new OnlyTipDialog(getString(R.string.dev_poweroff_tip_title), getString(R.string.dev_poweroff_tip_content));
                    onlyTipDialog.show(getSupportFragmentManager(), "");
                }
                MyApplication.hasOffLine = true;
                EventBus.getDefault().post(new PhoneStateEvent("off_line", ""));
            } else if ("com.valrirex.nas.action_reboot".equals(action)) {
                if (shouldDelayShowDialog) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnlyTipDialog onlyTipDialog = new OnlyTipDialog(getString(R.string.dev_reboot_tip_title), getString(R.string.dev_reboot_tip_content));
                            onlyTipDialog.show(getSupportFragmentManager(), "");
                        }
                    }, 1000);
                } else {
                    OnlyTipDialog onlyTipDialog = new OnlyTipDialog(getString(R.string.dev_reboot_tip_title), getString(R.string.dev_reboot_tip_content));
                    onlyTipDialog.show(getSupportFragmentManager(), "");

                }
                MyApplication.hasOffLine = true;
                EventBus.getDefault().post(new PhoneStateEvent("off_line", ""));
            } else if ("com.valrirex.nas.action_login_failed".equals(action)) {
                ToastUtil.showToastLong(getStringByResId(R.string.login_device_failed));
                redirectActivity(MyDeviceActivity.class);
                finish();
            } else if ("com.valrirex.nas.action_off_line".equals(action)) {
                // The offline action only shows a dialog. It does not set hasOffLine, unlike
                // poweroff and reboot.
                OnlyTipDialog dialog = new OnlyTipDialog("", getString(R.string.dev_has_offline_tip));
                dialog.show(getSupportFragmentManager(), "off_line");
            }
        }
    }

    /**
     * The url argument is passed on only when the method calls itself again. The download links
     * are built from each FileBean.
     */
    public void startDownLoad(final String url, final ArrayList<FileBean> list, boolean isSecretSpace) {
        LogUtil.showLog("download", "===startDownload==");
        if (TextUtils.isEmpty(cachePath)) {
            // Downloads are saved under external storage, in a folder named after the app_name
            // string, with "/download/" appended.
            cachePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/download/";
        }
        MMKVUtil.getInstance().putBoolean("pause_all_download", false);
        // Without stored consent and off Wi-Fi, a dialog asks first. Confirm stores the consent
        // and calls this method again, which then passes this check.
        if (!MMKVUtil.getInstance().getBoolean("flow_transfer", false) && !NetworkUtils.isWifi(BaseActivity.this)) {
            MessageDialog messageDialog = new MessageDialog(getStringByResId(R.string.no_wifi_title), getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                    startDownLoad(url, list, isSecretSpace);
                }

                @Override
                public void cancelClick() {
                    //do nothing
                }
            });
            messageDialog.showNow(getSupportFragmentManager(), "");
        } else {
            // A single item of type 1 is refused as a whole. In a longer list, each item whose
            // type is not 0 is skipped with its own toast.
            if (list.size() == 1 && list.get(0).getType() == 1) {
                ToastUtil.showToastShort(getStringByResId(R.string.directory_download_limit));
                return;
            }
            ToastUtil.showToastShort(getString(R.string.add_to_download_tip));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() != 0) {
                    ToastUtil.showToastShort(getStringByResId(R.string.directory_download_limit));
                    continue;
                }

                String fileUrl = "";
                // Path choice in order: album file, then shared item with pathSrc, then
                // last-upload dir, then bare name, then dir/name. For example, dir "photos" and
                // name "a b.jpg" give "photos/a b.jpg", and Uri.encode keeps '/' to give
                // "photos/a%20b.jpg".
                if (list.get(i).isAlbumFile()) {
                    fileUrl = list.get(i).getPathSrc();
                } else if (list.get(i).getShare_mode() > 0 && !TextUtils.isEmpty(list.get(i).getPathSrc())) {
                    fileUrl = list.get(i).getPathSrc();
                } else if (list.get(i).isLastUpload()) {
                    fileUrl = list.get(i).getDir();
                } else if (TextUtils.isEmpty(list.get(i).getDir())) {
                    fileUrl = list.get(i).getName();
                } else {
                    fileUrl = list.get(i).getDir() + "/" + list.get(i).getName();
                }
                String url_final = "";
                if (isSecretSpace) {
                    url_final = MyConstants.file_http_base_url + Uri.encode(fileUrl, "/")
                            + "?disk=" + list.get(i).getRootPath()
                            + "&user=" + (list.get(i).getShare_mode() > 0 ? list.get(i).getShare_user() : MyApplication.userLoginID)
                            + "&device_id=" + MyApplication.currentDevID
                            + "&file_type=data"
                            + "&encrypt_id=" + MyApplication.encrypt_id
                            + "&websocket_id=" + MyApplication.webSocket_id;
                } else {
                    url_final = MyConstants.file_http_base_url + Uri.encode(fileUrl, "/")
                            + "?disk=" + list.get(i).getRootPath()
                            + "&user=" + (list.get(i).getShare_mode() > 0 ? list.get(i).getShare_user() : MyApplication.userLoginID)
                            + "&device_id=" + MyApplication.currentDevID
                            + "&file_type=data"
                            + "&websocket_id=" + MyApplication.webSocket_id;
                }
                LogUtil.showLog("download", "==url==" + url_final);
                // Each file is queued into cachePath under its own name, with its known size, and
                // without a callback.
                DownloadManger.getInstance(this).start(new DownloadData(url_final, cachePath, list.get(i).getName(), list.get(i).getFilesizeLong()), null);
            }
        }
    }

    public void doUpload(ArrayList<Photo> selectedPhotos, boolean isSecretSpace) {
        // skip_mode comes from "file_set_mode" and defaults to 0. It is sent with every upload in
        // this batch.
        int skip_mode = MMKVUtil.getInstance().getInt("file_set_mode", 0);
        MMKVUtil.getInstance().putBoolean("pause_all_upload", false);
        if (!MMKVUtil.getInstance().getBoolean("flow_transfer", false) && !NetworkUtils.isWifi(BaseActivity.this)) {
            MessageDialog messageDialog = new MessageDialog(getStringByResId(R.string.no_wifi_title), getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                    doUpload(selectedPhotos, isSecretSpace);
                }

                @Override
                public void cancelClick() {
                    //do nothing
                }
            });
            messageDialog.showNow(getSupportFragmentManager(), "");
        } else {
            ToastUtil.showToastShort(getString(R.string.add_to_upload_tip));
            try {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    // Zero-size photos are skipped with a toast, and the rest of the batch
                    // continues.
                    if (selectedPhotos.get(i).size == 0) {
                        ToastUtil.showToastShort(getString(R.string.add_to_upload_empty));
                        continue;
                    }
                    // URLEncoder turns spaces into '+' and '/' into %2F: "my pic.jpg" becomes
                    // "my+pic.jpg".
                    String fileName = URLEncoder.encode(selectedPhotos.get(i).name, "UTF-8");
                    if (isSecretSpace) {
                        String saveName = TextUtils.isEmpty(MyApplication.secretSpaceDir) ? fileName : MyApplication.secretSpaceDir + "/" + fileName;
                        String url = MyConstants.file_http_base_url + "upload?"
                                + "disk=" + MyApplication.storeList.get(MyApplication.secretSpaceIndex).getPosition()
                                + "&path=" + saveName
                                + "&user=" + MyApplication.userLoginID
                                + "&device_id=" + MyApplication.currentDevID
                                + "&app_id=Android"
                                + "&filesize=" + selectedPhotos.get(i).size
                                + "&skip_mode=" + skip_mode
                                + "&file_type=data"
                                + "&encrypt_id=" + MyApplication.encrypt_id
                                + "&websocket_id=" + MyApplication.webSocket_id;
                        UploadManger.getInstance(BaseActivity.this).start(new UploadFile(url, fileName,
                                new File(selectedPhotos.get(i).path), 0), null);
                    } else {
                        String saveName = TextUtils.isEmpty(MyApplication.uploadDirPath) ? fileName : MyApplication.uploadDirPath + "/" + fileName;
                        // fileName has already been URL-encoded, so it holds no '&' (that becomes
                        // %26). This replace only encodes '&' inside uploadDirPath, e.g.
                        // "a&b/x.jpg" becomes "a%26b/x.jpg".
                        saveName = saveName.replace("&", "%26");
                        String url = MyConstants.file_http_base_url + "upload?"
                                + "disk=" + ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.currentStoreId)).getPosition()
                                + "&path=" + saveName
                                + "&user=" + MyApplication.userLoginID
                                + "&device_id=" + MyApplication.currentDevID
                                + "&file_type=data"
                                + "&app_id=Android"
                                + "&filesize=" + selectedPhotos.get(i).size
                                + "&skip_mode=" + skip_mode
                                + "&websocket_id=" + MyApplication.webSocket_id;
                        LogUtil.showLog("upload", "==url==" + url + "\n==file path==" + selectedPhotos.get(i).path);
                        UploadManger.getInstance(BaseActivity.this).start(new UploadFile(url, fileName,
                                new File(selectedPhotos.get(i).path), 0), null);
                    }
                }
            } catch (Exception ex) {
            }
            // These executor calls run after the loop, whether it finished or was stopped by an
            // exception.
            UploadThreadPool.getInstance().getThreadPoolExecutor().shutdown();
            UploadThreadPool.getInstance().setNeedRestart(true);
        }
    }

    /**
     * The given url is used unchanged. The existing callback that UploadManger holds for that url
     * is reattached, and the last UploadFile argument is 1 here rather than 0.
     */
    public void reUpload(String url, Photo photo) {
        if (!MMKVUtil.getInstance().getBoolean("flow_transfer", false) && !NetworkUtils.isWifi(BaseActivity.this)) {
            MessageDialog messageDialog = new MessageDialog(getStringByResId(R.string.no_wifi_title), getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                    UploadManger.getInstance(BaseActivity.this).start(new UploadFile(url, photo.name,
                                    new File(photo.path), 1),
                            UploadManger.getInstance(getApplicationContext()).getUploadCallback(url));
                }

                @Override
                public void cancelClick() {
                    //do nothing
                }
            });
            messageDialog.showNow(getSupportFragmentManager(), "");
        } else {
            UploadManger.getInstance(BaseActivity.this).start(new UploadFile(url, photo.name,
                            new File(photo.path), 1),
                    UploadManger.getInstance(getApplicationContext()).getUploadCallback(url));
        }
    }

    public void uploadAlbumCover(int storeIndex, String coverPath, String tag) {
        File file = new File(coverPath);
        // The cover is stored as tag + ".jpg" and linked by album_id=tag: tag "12" gives path
        // "12.jpg". There is no Wi-Fi consent check here.
        String url_final = MyConstants.file_http_base_url + "upload?"
                + "disk=" + MyApplication.storeList.get(storeIndex).getPosition()
                + "&path=" + tag + ".jpg"
                + "&user=" + MyApplication.userLoginID
                + "&device_id=" + MyApplication.currentDevID
                + "&file_type=cover"
                + "&filesize=" + file.length()
                + "&album_id=" + tag
                + "&websocket_id=" + MyApplication.webSocket_id;
        UploadManger.getInstance(this).start(new UploadFile(url_final, file.getName(), file, 0), null);
    }

    /**
     * Same as the overload above, but the disk value is passed in directly instead of being read
     * from storeList.
     */
    public void uploadAlbumCover(String disk, String coverPath, String tag) {
        File file = new File(coverPath);
        String url_final = MyConstants.file_http_base_url + "upload?"
                + "disk=" + disk
                + "&path=" + tag + ".jpg"
                + "&user=" + MyApplication.userLoginID
                + "&device_id=" + MyApplication.currentDevID
                + "&file_type=cover"
                + "&filesize=" + file.length()
                + "&album_id=" + tag
                + "&websocket_id=" + MyApplication.webSocket_id;
        UploadManger.getInstance(this).start(new UploadFile(url_final, file.getName(), file, 0), null);
    }

    public void uploadToAlbum(ArrayList<Photo> selectedPhotos, AlbumBean bean) {
        // On confirm, this calls doAlbumUpload directly, unlike the other upload paths, which call
        // their own method again.
        if (!MMKVUtil.getInstance().getBoolean("flow_transfer", false) && !NetworkUtils.isWifi(BaseActivity.this)) {
            MessageDialog messageDialog = new MessageDialog(getStringByResId(R.string.no_wifi_title), getStringByResId(R.string.no_wifi_tip), new MessageDialog.ClickListen() {
                @Override
                public void confirmClick() {
                    MMKVUtil.getInstance().putBoolean("flow_transfer", true);
                    doAlbumUpload(selectedPhotos, bean);
                }

                @Override
                public void cancelClick() {
                    //do nothing
                }
            });
            messageDialog.showNow(getSupportFragmentManager(), "");
        } else {
            doAlbumUpload(selectedPhotos, bean);
        }

    }

    private void doAlbumUpload(ArrayList<Photo> selectedPhotos, AlbumBean bean) {
        int skip_mode = MMKVUtil.getInstance().getInt("file_set_mode", 0);
        MMKVUtil.getInstance().putBoolean("pause_all_upload", false);
        ToastUtil.showToastShort(getString(R.string.add_to_upload_tip));
        for (int i = 0; i < selectedPhotos.size(); i++) {
            String fileName = selectedPhotos.get(i).name;
            try {
                // The name is encoded with the default charset and decoded as UTF-8. Android's
                // default charset is UTF-8, so the text comes back unchanged there.
                fileName = new String(fileName.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String encodedName;
            try {
                // The encoded name goes into the URL path, while the plain name is given to
                // UploadFile. If encoding ever fails, the plain name is used in both places.
                encodedName = URLEncoder.encode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodedName = fileName;
            }
            // Unlike doUpload, this path neither skips zero-size files nor sends a target
            // directory. It does add the photo's time as create_time.
            String url = MyConstants.file_http_base_url + "upload?"
                    + "disk=" + bean.getDisk()
                    + "&path=" + encodedName
                    + "&user=" + MyApplication.userLoginID
                    + "&device_id=" + MyApplication.currentDevID
                    + "&filetype=" + "data"
                    + "&filesize=" + selectedPhotos.get(i).size
                    + "&create_time=" + selectedPhotos.get(i).time
                    + "&skip_mode=" + skip_mode
                    + "&album_id=" + bean.getAlbum_id()
                    + "&app_id=" + Build.MODEL
                    + "&websocket_id=" + MyApplication.webSocket_id;
            LogUtil.showLog("upload", "==url==" + url + "\n==file path==" + selectedPhotos.get(i).path);
            // The callback only logs the start and the progress; every other event is ignored.
            UploadManger.getInstance(BaseActivity.this).start(new UploadFile(url, fileName, new File(selectedPhotos.get(i).path), 0),
                    new UploadCallback() {
                        @Override
                        public void onWait() {
                        }

                        @Override
                        public void onStart() {
                            LogUtil.showLog("upload", "==start==");

                        }

                        @Override
                        public void onProgress(long current, long total, float speed) {
                            LogUtil.showLog("upload", "==progress==" + speed);

                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onError(String err) {

                        }

                        @Override
                        public void onFinish(String filePath) {

                        }


                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }


    /**
     * Becomes true on any state save, and this class never sets it back to false. After that,
     * showTip and the poweroff and reboot dialogs are posted one second late instead of shown at
     * once.
     */
    private boolean shouldDelayShowDialog;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        shouldDelayShowDialog = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        shouldDelayShowDialog = true;
    }

    private void showTip(String title, String content) {
        // The delayed Handler uses the looper of the calling thread, which is the main thread for
        // broadcast delivery.
        if (shouldDelayShowDialog) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog(title, content);
                }
            }, 1000);
        } else {
            showDialog(title, content);
        }
    }

    /**
     * Every tip uses the "ban_login" tag. Cancel changes nothing. Confirm clears the token and the
     * stored login, device and p2p keys, stops the P2P tunnel and the TCP client, and resets role
     * to 1. It then posts "finish_main", opens login, and finishes this screen.
     */
    private void showDialog(String title, String content) {
        MessageDialog messageDialog = new MessageDialog(title, content, new MessageDialog.ClickListen() {
            @Override//清楚使用记录
            public void confirmClick() {
                MyConstants.token = "";
                MMKVUtil.getInstance().putString("User_Info_Key", "");
                MyConstants.loginOut();
                MMKVUtil.getInstance().putString("login_user", "");
                MMKVUtil.getInstance().putString("Token_KEY", "");
                MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
                MMKVUtil.getInstance().putString("device_id", "");
                MMKVUtil.getInstance().putString("device_nick", "");
                MMKVUtil.getInstance().putString("p2p_id", "");
                MMKVUtil.getInstance().putBoolean("hasbind", false);
                P2PUitil.getInstance().TunnelStop();
                TcpClient.getInstance().stop();
                MMKVUtil.getInstance().putInt("role", 1);
                EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));

                redirectActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void cancelClick() {
                //do nothing
            }
        });

        messageDialog.show(getSupportFragmentManager(), "ban_login");
    }

    /**
     * Bound in onCreate and unbound in onDestroy; onServiceConnected stores the binder for
     * subclasses.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Null until the service connects after onCreate, so callers must check it before use.
     */
    public DownloadService.DownloadBinder downloadBinder;

    /**
     * No-op hook for subclasses to override.
     */
    public void beginShowFragment(int add, Bundle intent) {
    }
}
