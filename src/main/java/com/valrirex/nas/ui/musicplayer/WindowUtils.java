/*
 * Shows a draggable floating overlay with the song name, a play/pause button and a close button,
 * and turns taps on it into broadcasts for the music player. All state is static, so one overlay
 * exists per process: showPopupWindow builds the view through setUpView and adds it to the
 * WindowManager, and hidePopupWindow removes it. isShown guards both calls so the view is added at
 * most once and removed only while attached. isPlaying is shared with the player through
 * setIsPlaying and decides which icon is drawn, while refreshTitle updates the label of the
 * overlay built last.
 */
package com.valrirex.nas.ui.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.ScreenUtils;

public class WindowUtils {
    private static final String LOG_TAG = "WindowUtils";
    /**
     * True from the moment showPopupWindow starts until the view is removed; showPopupWindow
     * returns early while it is set.
     */
    public static Boolean isShown = false;

    private static WindowManager mWindowManager;
    /**
     * Holds the application context, not the caller's, so this static field does not keep an
     * activity alive.
     */
    private static Context mContext;
    private static View mView;
    /**
     * Starts true, so a fresh overlay shows the pause icon unless setIsPlaying was called first.
     */
    public static boolean isPlaying = true;
    public static boolean isNotifyShow = false;
    public static String currentName = "";
    private static TextView tvTitle;

    private static final String ACTION_PLAY_SONG = "com.valrirex.action.playsong";
    private static final String ACTION_PAUSE = "com.valrirex.action.pause";
    private static final String ACTION_GO_PLAYER = "com.valrirex.action.player";
    private static final String ACTION_PLAY_CLOSE = "com.valrirex.action.close";

    public static void showPopupWindow(final Context context, String name) {
        if (isShown) {
            LogUtil.showLog(LOG_TAG, "return cause already shown");
            return;
        }
        currentName = name;
        // Set before the view is added, so a second call made during setup also returns early.
        isShown = true;
        LogUtil.showLog(LOG_TAG, "showPopupWindow");
        // 获取应用的Context
        mContext = context.getApplicationContext();
        // 获取WindowManager服务
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        // 新建悬浮窗控件
        mView = setUpView(context, name);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // 设置LayoutParams相关参数
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不能抢占聚焦点
        params.flags = params.flags
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 窗口外的触摸交给后面的窗口


        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Starting offsets are the screen width horizontally and 100 dp converted to pixels
        // vertically.
        params.x = ScreenUtils.getScreenWidth(mContext);
        params.y = ScreenUtils.dip2px(mContext, 100);


        mWindowManager.addView(mView, params); //显示window
        // Drags move the window by the finger's raw screen offset from where the press began; for
        // example, params (1080, 300) pressed at (500, 800) and moved to (450, 900) become (1030,
        // 400).
        mView.setOnTouchListener(new View.OnTouchListener() {
            private float initialTouchX;
            private float initialTouchY;
            private int initialX;
            private int initialY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Returning true on down is what makes the following move events arrive
                        // here.
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        mWindowManager.updateViewLayout(mView, params);
                        return true;
                }
                return false;
            }

        });


        LogUtil.showLog(LOG_TAG, "add view");
    }


    public static void hidePopupWindow() {
        LogUtil.showLog(LOG_TAG, "hide " + isShown + ", " + mView);
        // mView stays set after removal, so isShown is what stops a second removeView on a
        // detached view.
        if (isShown && null != mView) {
            LogUtil.showLog(LOG_TAG, "hidePopupWindow");
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    private static View setUpView(final Context context, String text) {
        LogUtil.showLog(LOG_TAG, "setUp view");
        // Inflated with no parent, so the window's size and position come from the params in
        // showPopupWindow.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_music_player, null);
        ImageView ivSinger = view.findViewById(R.id.iv_singer);
        final ImageView ivPlayPause = view.findViewById(R.id.iv_play_pause);
        ivPlayPause.setImageResource(isPlaying ? R.mipmap.small_pause : R.mipmap.small_play);
        tvTitle = view.findViewById(R.id.tv_song_name);
        tvTitle.setText(text);
        ivSinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.sendBroadcast(new Intent(ACTION_GO_PLAYER));
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.sendBroadcast(new Intent(ACTION_GO_PLAYER));
            }
        });
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.showLog(LOG_TAG, "ok on click");

                // Flips the shared state first, then sends play or pause to match it and swaps the
                // icon.
                isPlaying = !isPlaying;
                context.sendBroadcast(new Intent(isPlaying ? ACTION_PLAY_SONG : ACTION_PAUSE));

                ivPlayPause.setImageResource(isPlaying ? R.mipmap.small_pause : R.mipmap.small_play);

            }
        });
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.showLog(LOG_TAG, "cancel on click");
                // Pauses before closing, then removes the overlay and stops MusicPlayerService.
                context.sendBroadcast(new Intent(ACTION_PAUSE));
                context.sendBroadcast(new Intent(ACTION_PLAY_CLOSE));
                hidePopupWindow();
                isShown = false;
                Intent intent = new Intent(context, MusicPlayerService.class);
                context.stopService(intent);
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        hidePopupWindow();
                        return true;
                }
                return false;
            }
        });
        return view;
    }


    /**
     * Changes only the stored flag; the icon reads it when the overlay is built or its button is
     * tapped.
     */
    public static void setIsPlaying(boolean playing) {
        isPlaying = playing;

    }

    /**
     * Does nothing before the first overlay is built; afterwards it targets the last built view,
     * even if that view has been hidden.
     */
    public static void refreshTitle(String s){
        if (tvTitle!=null) tvTitle.setText(s);
    }
}
