/*
 * Keeps one app-wide loading dialog in static state and closes it with a timeout message if it
 * stays up too long. init builds the dialog once and stores the context, and destory dismisses the
 * dialog and clears both. A show or hide call made while no dialog exists returns without doing
 * anything. Showing starts an RxJava countdown on the main thread; if the dialog is still visible
 * when the countdown completes, the dialog is closed and a toast is shown. The shared going flag
 * lets a hide request stop the delayed show of the one-argument variant.
 */
package com.valrirex.nas.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

public class LoadingUtil {
    /**
     * Timeout in seconds. countdownForLoading emits the values 0 through 30, one second apart and
     * starting at once, so it completes about 30 seconds after it starts.
     */
    private static final int intervalTime = 30;
    /**
     * Read by the 600 ms delayed show in showLoadingDialog(boolean). Any hide sets it to false, so
     * a show that is still pending does nothing when it fires.
     */
    private static boolean going = true;
    private static boolean isCountDowning = false;
    /**
     * Held only softly, so the garbage collector may clear the dialog. Every caller checks get()
     * for null before using it.
     */
    private static SoftReference<LoadingDialog> loadingDialog;
    private static Context mContext;
    private static Disposable disposable;
    private static Handler delayHandler;

    static {
        // Bound to the main looper, so delayed shows run on the UI thread whichever thread posts
        // them.
        delayHandler = new Handler(Looper.getMainLooper());
    }

    public static void init(Context context) {
        // Only the first call builds the dialog and stores the context. Later calls keep both
        // until destory sets them to null.
        if (loadingDialog == null) {
            SoftReference<Context> contextSoftReference = new SoftReference<>(context);
            loadingDialog = new SoftReference<>(new LoadingDialog(contextSoftReference.get()));
            mContext = context;
        }
    }

    public static void destory() {
        if (loadingDialog != null && loadingDialog.get() != null
                && loadingDialog.get().isShowing()) {
            loadingDialog.get().dismiss();
        }
        loadingDialog = null;
        mContext = null;
    }

    /**
     * 控制 Loading 加载
     *
     * @param isShow 是否显示
     */
    public static void showLoadingDialog(boolean isShow) {
        going = isShow;
        if (loadingDialog == null || loadingDialog.get() == null) {
            return;
        }
        if (isShow) {
            // The dialog appears only after 600 ms, and only if no hide has cleared going in the
            // meantime. The timeout countdown below starts right away, not after the delay.
            delayHandler.postDelayed(() -> {
                if (going && null != loadingDialog) {
                    loadingDialog.get().showDialog("");
                }
            }, 600);
            countdownForLoading();
        } else {
            stopCountDown();
            if (loadingDialog != null) {
                loadingDialog.get().closeDialog();
            }
        }
    }

    /**
     * 控制 Loading 加载
     *
     * @param isShow  是否显示
     * @param message 提示信息
     */
    public static void showLoadingDialog(boolean isShow, String message) {
        if (loadingDialog == null || loadingDialog.get() == null) {
            return;
        }

        // This variant shows the dialog immediately, with no 600 ms delay, and does not set going
        // when showing.
        if (isShow) {
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.get().showDialog(message);
            } else {
                loadingDialog.get().showDialog();
            }

            //不超时 在设置网络 重置系统
            if (!mContext.getString(R.string.dev_on_set_net).equals(message) && !mContext.getString(R.string.reset_loading).equals(message)) {
                countdownForLoading();
            }
        } else {
            going = false;
            stopCountDown();
            loadingDialog.get().closeDialog();
        }

    }

    public static boolean isShowing() {
        if (loadingDialog == null || loadingDialog.get() == null) {
            return false;
        }
        return loadingDialog.get().isShowing();
    }

    /**
     * 取消计时
     */
    public static void stopCountDown() {
        if (isCountDowning) {
            going = false;
            isCountDowning = false;
        }
        // Disposing cancels the pending timer, so its onComplete never fires. Clearing the field
        // lets the next countdown store its own subscription.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 启动超时计时，超时后关闭 Loading 并提示
     */
    private static void countdownForLoading() {
        // Cancels any earlier timer first, so only one countdown is live at a time.
        stopCountDown();
        going = true;
        Observable.intervalRange(0, intervalTime + 1, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("dddddddddddd", e.getMessage());
            }

            @Override
            public void onComplete() {
                // Acts only if the dialog is still up. showLoadingDialog(false) also clears going
                // and disposes the finished subscription before the toast is shown.
                if (isShowing()) {
                    showLoadingDialog(false);
                    ToastUtil.showToastShort(mContext.getString(R.string.get_data_timeout));
                }
            }
        });
    }
}
