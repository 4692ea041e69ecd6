/*
 * Shows how much of each storage space the secret space occupies, plus a combined total in the
 * header. On creation it builds the list from the space list held by JsonUtils, passes mHandler to
 * JsonUtils, and sends get_storage. When the 10027 reply arrives, mHandler parses its "list"
 * array, sums used and total sizes for the header, and hands the per-entry usage array to
 * SpaceAdapter. getTotalSize and getPrecent format the header text and each row's text.
 */
package com.valrirex.nas.ui.secret;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.databinding.ActivitySecretSpaceManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 加密空间管理界面
 */
@SuppressLint("HandlerLeak")
public class SecretSpaceManagerActivity extends BaseActivity<ActivitySecretSpaceManagerBinding> {

    private SpaceAdapter spaceAdapter;

    @Override
    public ActivitySecretSpaceManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySecretSpaceManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        initToolBar("",getStringByResId(R.string.secret_space_manager));
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.rvSpace.setLayoutManager(new LinearLayoutManager(this));
        // Usage starts as a zeroed two-entry array until the get_storage reply replaces it. Rows
        // read useList[position], so it needs at least as many entries as there are spaces.
        spaceAdapter = new SpaceAdapter(JsonUtils.getInstance().getSpaceList(),new long[2]);
        myViewBinding.rvSpace.setAdapter(spaceAdapter);

        // The request is sent after the adapter is attached, so the reply's refresh always has an
        // adapter to update.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceCmd("get_storage","",""));
    }

    @Override
    protected void onClickTitleBack() {

        goBackByQuick();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.what==10027){

                String result = (String) msg.obj;

                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("list");

                    // There is one usage slot per reply entry, in reply order, so entry i's
                    // enc_space_size becomes the usage of row i.
                    long[] httpData = new long[array.length()];
                    long total = 0;
                    long used = 0;

                    for(int i=0;i<array.length();i++){
                        JSONObject data = array.getJSONObject(i);
                        //enc_space_size 加密空间总大小

                        httpData[i] = data.getLong("enc_space_size");
                        used = used+httpData[i];
                        total = total+data.getLong("total_size");
                    }

                    // For example, entries with enc_space_size 1,000,000,000 and 500,000,000, each
                    // with total_size 4,000,000,000, give used 1.5e9 and total 8e9. The header
                    // then reads "1.5G（18.75%）".
                    myViewBinding.tvHasUsed.setText(getTotalSize(used)+"（"+getPrecent(used,total)+"）");

                    spaceAdapter.refresh(httpData);

                } catch (JSONException e) {
                    // A malformed reply is only logged; the header and rows keep their previous
                    // values.
                    LogUtil.showLog("tcp","==json parse error=="+e.toString());
                }


            }
        }
    };

    /**
     * The space names and RAID flags come from storeBeans, and the secret-space usage per row
     * comes from useList, matched by position.
     */
    class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<StorageSpaceBean> storeBeans;
        private long[] useList;

        public SpaceAdapter(ArrayList<StorageSpaceBean> storeBeans,long[] useList) {
            this.storeBeans = storeBeans;
            this.useList = useList;
        }

        class SpaceHolder extends RecyclerView.ViewHolder {

            private TextView tvName,tvMode,tvRate;
            private AppCompatSeekBar sb;

            public SpaceHolder(View itemView) {
                super(itemView);

                tvName =  itemView.findViewById(R.id.tv_space_name);
                tvMode=  itemView.findViewById(R.id.tv_space_mode);
                tvRate = itemView.findViewById(R.id.tv_used_rate);
                sb =  itemView.findViewById(R.id.seekbar_disk);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpaceHolder(getLayoutInflater().inflate(R.layout.item_secret_space_manager,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            SpaceHolder spaceHolder = (SpaceHolder)holder;

            // The seek bar only displays a value, so touch input is turned off.
            spaceHolder.sb.setEnabled(false);
            spaceHolder.tvName.setText(storeBeans.get(position).getNick());
            spaceHolder.tvMode.setText(storeBeans.get(position).getRaid_flag()==0?getStringByResId(R.string.storage_mode_single):getStringByResId(R.string.storage_mode_backup));
            // The row total is getSize() multiplied by 1000, so usage and size must be in matching
            // units after that scaling.
            spaceHolder.tvRate.setText(getTotalSize(useList[position])+"（"+getPrecent(useList[position],storeBeans.get(position).getSize()*1000L)+"）");
            // Progress is usage as a whole percentage, truncated by the int cast; for example, 250
            // of 1000 gives 25.
            spaceHolder.sb.setProgress((int)(useList[position]*100L*1.0f/(storeBeans.get(position).getSize()*1000L)));
        }

        @Override
        public int getItemCount() {
            return storeBeans.size();
        }

        /**
         * The array is replaced rather than copied, and then all rows are redrawn.
         */
        public void refresh(long[] useList){
            this.useList = useList;
            this.notifyDataSetChanged();
        }
    }


    /**
     * Converts bytes with decimal units. 750,000,000 gives "750M". 2,500,000,000 gives str=2500
     * and str1=2, which prints "2.5G" because the fraction comes from str. 1,500,000,000,000 gives
     * "1.5T". Exactly 1000 G prints "1000G" because the test is strictly greater than 1000.
     */
    public String getTotalSize(long total) {

        DecimalFormat df = new DecimalFormat("0.#");
        long str = total/1000/1000;
        long str1 = str/1000;
        if(str1==0){
            return str+"M";
        }else{
            if(str1>1000){
                return df.format(str1*1.0f/1000)+"T";
            }else{
                return df.format(str*1.0f/1000)+"G";
            }
        }
    }

    /**
     * Two to three decimals are shown; 1 of 3 gives "33.333%" and 250 of 1000 gives "25.00%".
     * Because the division is in float, a total of 0 yields Infinity or NaN instead of throwing.
     */
    public String getPrecent(long use,long total){

        DecimalFormat df = new DecimalFormat("#0.00#");
        return df.format(use*100L*1.0f/total)+"%";
    }
}
