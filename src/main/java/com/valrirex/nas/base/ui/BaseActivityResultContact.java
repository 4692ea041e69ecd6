package com.valrirex.nas.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Launches the given Intent (the scan screen) and gives back its result text, the
 * "qr_scan_result" extra, or null when the screen was left without a result.
 */
public class BaseActivityResultContact extends ActivityResultContract<Intent, String> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return input;
    }

    @Override
    public String parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getStringExtra("qr_scan_result");
    }
}
