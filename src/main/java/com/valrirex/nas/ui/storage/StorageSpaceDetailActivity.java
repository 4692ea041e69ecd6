/*
 * Shows usage details for one storage space. At creation the space from the intent fills the name
 * and cached sizes. Each onResume then re-registers the handler and sends a detail request over
 * TcpClient. The 10008 reply is parsed into a used/total label, per-type segments for the seek
 * bar, and six formatted sizes for the list. MyAdapter shows six fixed rows in the same order as
 * typeSizes; until the reply arrives, each row shows the calculating text and the bar a fixed 80.
 */
package com.valrirex.nas.ui.storage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.databinding.ActivityStorageSpaceDetailBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.SetTextViewDrawable;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储管理-管理存储-详情
 */
public class StorageSpaceDetailActivity extends BaseActivity<ActivityStorageSpaceDetailBinding> {

    private StorageSpaceBean hddBean;

    /**
     * Indexes follow the adapter's row order (picture, video, doc, audio, other, recycle); the
     * array is reused and overwritten on each reply.
     */
    private int[] typeSizes = new int[6];

    private MyAdapter myAdapter;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10008:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        // Any JSONException, including one from a missing required key, is
                        // swallowed, so the previous values stay on screen.
                        try {
                            JSONObject jsonObject = new JSONObject((String) msg.obj).getJSONObject("list");

                            jsonObject.getLong("free_size");
                            long totalSize = jsonObject.getLong("total_size");
                            long usedSize = jsonObject.getLong("use_size");

                            // Whole percent of total that is used, truncated. For example, used 3
                            // of total 1000 gives 0, which is then forced to 1 so it can serve as
                            // a divisor below and the bar still shows a sliver.
                            long progress = totalSize > 0 ? usedSize * 100 / totalSize : 0;

                            if (progress == 0) {
                                progress = 1;
                            }

                            // avoid dividing by zero on an empty space
                            long usedDivisor = usedSize > 0 ? usedSize : 1;

                            myViewBinding.tvSpaceSize.setText(getTotalSize(usedSize) + "/" + getTotalSize(totalSize));

                            // Each type size becomes a whole percent of used space, then is scaled
                            // by 100/progress; multiplying before each division keeps integer
                            // precision. Example: total 1000, used 500, image 250 gives progress
                            // 50, then 250*100/500 = 50, then 50*100/50 = 100.
                            typeSizes[0] = (int) (jsonObject.getLong("image_size") * 100 / usedDivisor * 100 / progress);
                            typeSizes[1] = (int) (jsonObject.getLong("video_size") * 100 / usedDivisor * 100 / progress);
                            typeSizes[2] = (int) (jsonObject.getLong("document_size") * 100 / usedDivisor * 100 / progress);
                            typeSizes[3] = (int) (jsonObject.getLong("audio_size") * 100 / usedDivisor * 100 / progress);
                            typeSizes[4] = (int) (jsonObject.getLong("other_size") * 100 / usedDivisor * 100 / progress);

                            // recycle_size is optional in the reply, and its absence counts as
                            // zero.
                            if (jsonObject.has("recycle_size")) {
                                typeSizes[5] = (int) (jsonObject.getLong("recycle_size") * 100 / usedDivisor * 100 / progress);
                            } else {
                                typeSizes[5] = 0;
                            }

                            myViewBinding.seekbarDisk.setTypeSizes(typeSizes);
                            myViewBinding.seekbarDisk.setProgress((int) progress);

                            String[] sizes = new String[6];
                            sizes[0] = getTotalSize(jsonObject.getLong("image_size"));
                            sizes[1] = getTotalSize(jsonObject.getLong("video_size"));
                            sizes[2] = getTotalSize(jsonObject.getLong("document_size"));
                            sizes[3] = getTotalSize(jsonObject.getLong("audio_size"));
                            sizes[4] = getTotalSize(jsonObject.getLong("other_size"));

                            if (jsonObject.has("recycle_size")) {
                                sizes[5] = getTotalSize(jsonObject.getLong("recycle_size"));
                            } else {
                                // Set directly here; getTotalSize(0) would give "0M" instead.
                                sizes[5] = "0KB";
                            }
                            myAdapter.refresh(sizes);
                        } catch (JSONException e) {
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public ActivityStorageSpaceDetailBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityStorageSpaceDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        hddBean = (StorageSpaceBean) getIntent().getSerializableExtra("space");
        initToolBar("", hddBean.getNick());

        // JsonUtils holds a single handler that other screens also set, so it is set again in
        // onResume after returning from one of them.
        JsonUtils.getInstance().setHandler(mHandler);

        myViewBinding.tvSpaceName.setText(hddBean.getNick());
        myViewBinding.tvSpaceSize.setText(hddBean.getUsedSize() + "/" + hddBean.getTotalSize());
        myViewBinding.seekbarDisk.setProgress(80);

        myViewBinding.rvFileType.setLayoutManager(new LinearLayoutManager(this));

        String[] sizes = {getString(R.string.on_calculate), getString(R.string.on_calculate), getString(R.string.on_calculate), getString(R.string.on_calculate), getString(R.string.on_calculate), getString(R.string.on_calculate)};
        myAdapter = new MyAdapter(sizes);
        myViewBinding.rvFileType.setAdapter(myAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        // The request is sent on every resume, so the figures refresh whenever the screen comes
        // back.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSpaceDetailJson(hddBean.getDiskPath()));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * types and icons must stay six long and in the same order as typeSizes and the sizes
         * array.
         */
        private String[] types = {getString(R.string.picture), getString(R.string.video), getString(R.string.doc), getString(R.string.audio), getString(R.string.other), getString(R.string.recycle_home)};
        private int[] icons = {R.mipmap.space_type_pic, R.mipmap.space_type_video, R.mipmap.space_type_doc, R.mipmap.space_type_audio, R.mipmap.space_type_other, R.mipmap.space_type_recycle};

        private String[] sizes;

        public MyAdapter(String[] sizes) {
            this.sizes = sizes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_space_file_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvType.setText(types[position]);
            SetTextViewDrawable.setLeftView(myHolder.tvType, icons[position]);
            myHolder.tvSize.setText(sizes[position]);
        }

        /**
         * The whole array reference is replaced; each reply builds a fresh array, so no shared
         * state is mutated.
         */
        public void refresh(String[] sizes) {
            this.sizes = sizes;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The count is fixed, so any sizes array passed in must hold at least six entries or
            // binding throws.
            return 6;
        }
    }

    /**
     * Uses decimal units. T is formatted from whole GB, G from whole M. For example,
     * 1,500,000,000,000 bytes becomes 1,500,000 M, which is 1500 G, shown as "1.5T".
     * 250,000,000,000 bytes is shown as "250.0G". Anything under 1 GB is shown in whole M.
     */
    public String getTotalSize(long size) {
        long needSize = size / 1000 / 1000;//M
        // sizeG is truncated, so the branch follows whole GB while the G figure rounds from M.
        // Example: 999,999 M gives sizeG 999 and the G branch, and 999.999 formats as "1000.0G".
        int sizeG = (int) (needSize / 1000);
        DecimalFormat df = new DecimalFormat("#.0");
        if (sizeG >= 1000) {
            return df.format(sizeG * 1.0f / 1000.0f) + "T";
        }
        if (sizeG > 0 && sizeG < 1000) {
            return df.format(needSize * 1.0f / 1000) + "G";
        }
        return needSize + "M";
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvType, tvSize;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type_name);
            tvSize = itemView.findViewById(R.id.tv_type_size);
        }
    }
}
