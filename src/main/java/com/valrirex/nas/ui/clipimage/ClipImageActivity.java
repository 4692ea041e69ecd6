/*
 * Crops an image to an aspect ratio carried in ClipOptions. The options travel in the start
 * intent, are read back in createdViewByBase and are written unchanged into the result. Loading
 * runs on an IO thread: download if needed, subsampled decode, then display, or a toast and cancel
 * on any failure. Clipping writes the view's cropped bitmap as JPEG to outputPath.
 */
package com.valrirex.nas.ui.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityClipImageBinding;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Crops an image to a fixed aspect ratio. Started through prepare()...startForResult(); the image
 * comes from inputPath, downloaded there first from inputHttpPath when the file is not present.
 * "Clip" writes the framed part as JPEG to outputPath and returns RESULT_OK with the options.
 */
public class ClipImageActivity extends BaseActivity<ActivityClipImageBinding> {
    /** Longest side the image is loaded at; larger images are subsampled. */
    private static final int MAX_SIDE = 2048;

    /**
     * Read once from the start intent and echoed back in the result intent.
     */
    private ClipOptions mOptions;

    /**
     * Entry point for callers; chain the setters, then call startForResult.
     */
    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    @Override
    public ActivityClipImageBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityClipImageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        mOptions = ClipOptions.createFromBundle(getIntent());
        myViewBinding.title.setText(getStringByResId(R.string.action_clip));
        myViewBinding.cancel.setText(getStringByResId(R.string.cancel));
        myViewBinding.clip.setText(getStringByResId(R.string.done));
        // The crop frame keeps aspectX:aspectY, 1:1 unless set.
        myViewBinding.clipImageView.setAspect(mOptions.aspectX, mOptions.aspectY);
        myViewBinding.cancel.setOnClickListener(this);
        myViewBinding.clip.setOnClickListener(this);
        loadImage();
    }

    private void loadImage() {
        showLoadingDialog(true);
        Observable.fromCallable(() -> {
                    File input = new File(mOptions.inputPath);
                    // Downloads only when the file is absent or empty and a URL was given;
                    // otherwise whatever is at inputPath is decoded. A null inputPath makes new
                    // File throw, which lands in the error handler.
                    if ((!input.exists() || input.length() == 0) && !TextUtils.isEmpty(mOptions.inputHttpPath)) {
                        download(mOptions.inputHttpPath, input);
                    }
                    return decodeSampled(input.getPath());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bitmap -> {
                    showLoadingDialog(false);
                    myViewBinding.clipImageView.setImageBitmap(bitmap);
                }, throwable -> {
                    LogUtil.showLog("clip", "==load failed==" + throwable);
                    showLoadingDialog(false);
                    ToastUtil.showToastShort(getStringByResId(R.string.download_failed));
                    // Any load failure ends the screen as cancelled.
                    setResult(RESULT_CANCELED);
                    finish();
                });
    }

    private static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();
        // The response is closed by try-with-resources on every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx reply or a missing body becomes an IOException carrying the HTTP code,
            // handled like a copy failure below.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            // No half-written file is left to be taken for the image next time.
            target.delete();
            // Rethrown so loadImage's error path reports the failure.
            throw e;
        }
    }

    private static Bitmap decodeSampled(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // A 5000×3000 image: 5000 and 2500 exceed 2048, 1250 does not, so sample 4 loads about
        // 1250×750.
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile gives null for unreadable or non-image files, and the IOException routes that
        // to the error toast.
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        return bitmap;
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.cancel) {
            // Cancel returns no data, so createFromBundle on the result sees a null intent.
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.clip) {
            saveClip();
        }
    }

    private void saveClip() {
        // With no bitmap from the view, the button does nothing and the screen stays.
        Bitmap bitmap = myViewBinding.clipImageView.clip();
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File output = new File(mOptions.outputPath);
            File parent = output.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(output);
            // JPEG at quality 90; a false return is treated as a write failure.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed: " + output);
            }
        } catch (IOException e) {
            LogUtil.showLog("clip", "==save failed==" + e);
            ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
            // On failure the screen stays open, so the user can retry.
            return;
        } finally {
            IOUtils.close(out);
        }
        Intent data = new Intent();
        // The caller reads the result with createFromBundle and getOutputPath to find the file.
        mOptions.putTo(data);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * What to clip and where to write it; built by prepare() and carried in the intents.
     */
    public static class ClipOptions {
        /**
         * Each key is written by putTo and read by createFromBundle, so both must change together.
         */
        private static final String KEY_ASPECT_X = "clip_aspect_x";
        private static final String KEY_ASPECT_Y = "clip_aspect_y";
        private static final String KEY_INPUT_HTTP_PATH = "clip_input_http_path";
        private static final String KEY_INPUT_PATH = "clip_input_path";
        private static final String KEY_OUTPUT_PATH = "clip_output_path";

        /**
         * Defaults give a square crop.
         */
        private int aspectX = 1;
        private int aspectY = 1;
        private String inputHttpPath;
        private String inputPath;
        private String outputPath;

        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        /** URL to fetch the image from when inputPath does not exist yet. */
        public ClipOptions inputHttpPath(String inputHttpPath) {
            this.inputHttpPath = inputHttpPath;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public String getOutputPath() {
            return outputPath;
        }

        /**
         * Sends the same extras createFromBundle reads in the started activity.
         */
        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ClipImageActivity.class);
            putTo(intent);
            activity.startActivityForResult(intent, requestCode);
        }

        private void putTo(Intent intent) {
            intent.putExtra(KEY_ASPECT_X, aspectX);
            intent.putExtra(KEY_ASPECT_Y, aspectY);
            intent.putExtra(KEY_INPUT_HTTP_PATH, inputHttpPath);
            intent.putExtra(KEY_INPUT_PATH, inputPath);
            intent.putExtra(KEY_OUTPUT_PATH, outputPath);
        }

        /**
         * Reads the options from a start or result intent. A null intent (the clip was cancelled)
         * gives options without paths.
         */
        public static ClipOptions createFromBundle(Intent intent) {
            ClipOptions options = new ClipOptions();
            if (intent == null) {
                return options;
            }
            // A missing extra falls back to 1, matching the field defaults.
            options.aspectX = intent.getIntExtra(KEY_ASPECT_X, 1);
            options.aspectY = intent.getIntExtra(KEY_ASPECT_Y, 1);
            options.inputHttpPath = intent.getStringExtra(KEY_INPUT_HTTP_PATH);
            options.inputPath = intent.getStringExtra(KEY_INPUT_PATH);
            options.outputPath = intent.getStringExtra(KEY_OUTPUT_PATH);
            return options;
        }
    }
}
