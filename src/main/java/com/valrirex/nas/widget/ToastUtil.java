package com.valrirex.nas.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrirex.nas.application.MyApplication;

/**
 * App-wide toasts on the application context. A new toast replaces the one still showing, and
 * calls from other threads are posted to the main thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // An empty message would show an empty bubble, so it is dropped.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(msg, duration);
        } else {
            mainHandler.post(() -> showOnMain(msg, duration));
        }
    }

    private static void showOnMain(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), msg, duration);
        toast.show();
    }
}
