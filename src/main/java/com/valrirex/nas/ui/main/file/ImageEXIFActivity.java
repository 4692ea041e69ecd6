/*
 * Shows a photo's EXIF metadata as a list of labels and values split over three tabs. The metadata
 * arrives as a JSON string in the "exif" intent extra. parseExif runs first in createdViewByBase
 * and fills the IFDO, EXIFID and GPS value lists. The adapter is then built on the IFD0 labels
 * with IFDO, and each tab selection swaps in another label array from resources with its matching
 * value list. Labels set the row count and values are matched to them by index, so the order of
 * keys read in parseExif must follow the order of each label array.
 */
package com.valrirex.nas.ui.main.file;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityImageExifactivityBinding;
import com.valrirex.nas.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageEXIFActivity  extends BaseActivity<ActivityImageExifactivityBinding> {
    private MyAdapter adapter;
    private ArrayList<String> IFDO;
    private ArrayList<String> EXIFID;
    private ArrayList<String> GPS;

    /**
     * Hides the loading dialog when a message with what 10011 arrives; other message codes are
     * ignored.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10011) {
                showLoadingDialog(false);
            }
        }

    };

    @Override
    public ActivityImageExifactivityBinding getViewBindingByBase(Bundle bundle) {
        return ActivityImageExifactivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        // parseExif must run before the adapter is built, because the adapter takes the IFDO list
        // reference created there.
        String exifData = getIntent().getStringExtra("exif");
        parseExif(exifData);
        initToolBar("", getStringByResId(R.string.exif_info));
        adapter = new MyAdapter(getResources().getStringArray(R.array.img_info_ifdo), IFDO);
        myViewBinding.rvImageInfo.setLayoutManager(new LinearLayoutManager(this));
        myViewBinding.rvImageInfo.setAdapter(adapter);
        // Tab positions 0, 1 and 2 map to the IFD0, EXIF and GPS sections; any other position
        // leaves the list unchanged.
        myViewBinding.imgInfoTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        adapter.refresh(getResources().getStringArray(R.array.img_info_ifdo), IFDO);
                        break;
                    case 1:
                        adapter.refresh(getResources().getStringArray(R.array.img_info_exif), EXIFID);
                        break;
                    case 2:
                        adapter.refresh(getResources().getStringArray(R.array.img_info_gps), GPS);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Binds one row per label in datas and shows the value at the same index in infos.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private String[] datas;
        private ArrayList<String> infos;

        public MyAdapter(String[] strings, ArrayList<String> infos) {
            this.datas = strings;
            this.infos = infos;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(ImageEXIFActivity.this).inflate(R.layout.item_exif_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvPosition.setText(datas[position]);
            // A value list shorter than the label array, as after a failed or partial parse,
            // leaves the extra rows blank instead of throwing; e.g. 8 labels with 3 values fill
            // only the first 3 rows.
            myHolder.tvSize.setText(infos.size() > 0 && position < infos.size() ? infos.get(position) : "");
            myHolder.ivIcon.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return datas.length;
        }

        /**
         * Swaps in another label array and value list. An empty value list is padded with one
         * blank per label. Because infos is the activity's own list, the padding stays in IFDO,
         * EXIFID or GPS, so the next visit to that tab finds it non-empty and does not pad it
         * again.
         */
        public void refresh(String[] datas, ArrayList<String> infos) {
            this.datas = datas;
            this.infos = infos;
            if (infos.size() == 0) {
                for (int i = 0; i < datas.length; i++) {
                    this.infos.add("");
                }
            }
            notifyDataSetChanged();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvPosition, tvSize;
        private ImageView ivIcon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // The arrow icon is looked up here but hidden on every bind.
            ivIcon = itemView.findViewById(R.id.iv_next);
            tvPosition = itemView.findViewById(R.id.tv_info_type);
            tvSize = itemView.findViewById(R.id.tv_info_content);
        }
    }

    /**
     * Splits the EXIF JSON into the IFD0, EXIF and GPS value lists shown by the tabs.
     */
    private void parseExif(String exifData) {

        // The lists are created before any check, so the adapter and tabs get non-null lists even
        // for "no_exif" or unparsable input.
        IFDO = new ArrayList<>();
        EXIFID = new ArrayList<>();
        GPS = new ArrayList<>();
        // The literal "no_exif" marks an image without metadata: all three lists stay empty and
        // every row shows a blank value.
        if (("no_exif").equals(exifData)) {
            return;
        }

        JSONObject exif;
        try {
            // getString throws JSONException for a missing key, so parsing stops at the first
            // absent tag and keeps only the values added before it; e.g. a missing "Model" leaves
            // IFDO holding just Make.
            exif = new JSONObject(exifData);
            IFDO.add(exif.getString("Make"));
            IFDO.add(exif.getString("Model"));
            IFDO.add(exif.getString("Orientation"));
            IFDO.add(exif.getString("XResolution"));
            IFDO.add(exif.getString("YResolution"));
            IFDO.add(exif.getString("ResolutionUnit"));
            IFDO.add(exif.getString("DateTime"));
            IFDO.add(exif.getString("YCbCrPositioning"));

            EXIFID.add(exif.getString("ExposureTime"));
            EXIFID.add(exif.getString("FNumber"));
            EXIFID.add(exif.getString("ExposureProgram"));
            EXIFID.add(exif.getString("ExifVersion"));
            EXIFID.add(exif.getString("DateTimeOriginal"));
            EXIFID.add(exif.getString("DateTimeDigitized"));
            EXIFID.add(exif.getString("ComponentsConfiguration"));
            EXIFID.add(exif.getString("ShutterSpeedValue"));
            EXIFID.add(exif.getString("ApertureValue"));
            EXIFID.add(exif.getString("BrightnessValue"));
            EXIFID.add(exif.getString("ExposureBiasValue"));
            EXIFID.add(exif.getString("MaxApertureValue"));
            EXIFID.add(exif.getString("MeteringMode"));
            EXIFID.add(exif.getString("LightSource"));
            EXIFID.add(exif.getString("FocalLength"));
            EXIFID.add(exif.getString("SubSecTimeOriginal"));
            EXIFID.add(exif.getString("SubSecTimeDigitized"));
            EXIFID.add(exif.getString("FlashpixVersion"));
            EXIFID.add(exif.getString("ColorSpace"));
            EXIFID.add(exif.getString("PixelXDimension"));
            EXIFID.add(exif.getString("PixelYDimension"));
            EXIFID.add(exif.getString("PixelYDimension"));
            EXIFID.add(exif.getString("SensingMethod"));
            EXIFID.add(exif.getString("ExposureMode"));
            EXIFID.add(exif.getString("WhiteBalance"));
            EXIFID.add(exif.getString("FocalLengthIn35mmFilm"));
            EXIFID.add(exif.getString("SceneCaptureType"));

            // GPS values are read only when GPSLongitudeRef is present; otherwise GPS stays empty
            // and the GPS tab shows its labels with blank values.
            if (exif.has("GPSLongitudeRef")) {
                GPS.add(exif.getString("GPSLatitudeRef"));
                GPS.add(exif.getString("GPSLatitude"));
                GPS.add(exif.getString("GPSLongitudeRef"));
                GPS.add(exif.getString("GPSLongitude"));
                GPS.add(exif.getString("GPSAltitudeRef"));
                GPS.add(exif.getString("GPSAltitude"));
                GPS.add(exif.getString("GPSDateStamp"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.showLog("tcp", "==exif error==" + e.toString());

        }
    }
}
