package com.valrirex.nas.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60-second wait before another SMS code may be asked for. While it runs, the button shows
 * the seconds left and cannot be pressed; at the end (or on stopCountDown) its text and state
 * come back. One countdown runs at a time.
 */
public class GetSMSCodeUtil {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static CountDownTimer timer;
    private static TextView countingView;
    private static CharSequence originalText;

    public static void countDownTimer(TextView textView) {
        stopCountDown();
        countingView = textView;
        originalText = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
        timer.start();
    }

    public static void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            restore();
        }
    }

    private static void restore() {
        if (countingView != null) {
            countingView.setText(originalText);
            countingView.setEnabled(true);
        }
        timer = null;
        countingView = null;
        originalText = null;
    }
}
