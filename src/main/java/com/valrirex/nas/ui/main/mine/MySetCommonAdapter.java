/*
 * Fills a settings list from a string array, giving each row either a title layout or a content
 * layout with a subtitle. With contentType 0, positions 0 and 3 are headers, rows 1 and 2 show the
 * network service account and masked password from MyApplication.netServiceState, and the
 * remaining rows show open/closed text taken from the states array. Callers swap labels or states
 * through the refresh methods, which redraw the whole list, and receive taps as adapter positions
 * through the listener.
 */
package com.valrirex.nas.ui.main.mine;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.utils.LogUtil;

public class MySetCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private String[] datas;

    private Context mContext;

    /**
     * Indexed by row position, so with contentType 0 it must be at least as long as datas.
     */
    private int[] states;

    private ModuleAdapter.OnItemClickListener mListener;

    /**
     * Read by getItemViewType, so it should be set before the list is laid out; in this class only
     * the values 0 and 2 change rendering.
     */
    private int contentType;

    public MySetCommonAdapter(Context context, String[] data, int[] state) {
        this.datas = data;
        this.mContext = context;
        this.states = state;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_set_title, parent, false));
        } else {
            return new MyHodler(LayoutInflater.from(mContext).inflate(R.layout.item_my_setting_content, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This test must match getItemViewType exactly, or the holder cast below fails.
        if ((position == 0 || position == 3) && contentType == 0) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.tvTitle.setText(datas[position]);
        } else {
            MyHodler mhodler = (MyHodler) holder;
            mhodler.tvContent.setText(datas[position]);
            // Cleared on every bind because holders are recycled, and a password row turns masking
            // on.
            mhodler.tvSub.setTransformationMethod(null);

            // Type 2 sets no subtitle text.
            if (contentType == 2) {

            } else if (position == 1) {
                mhodler.tvSub.setText(MyApplication.netServiceState.getAccount());
            } else if (position == 2) {
                mhodler.tvSub.setText(MyApplication.netServiceState.getPasswd());
                mhodler.tvSub.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                // Only type 0 shows state text; for example, states[4] == 1 shows the open string
                // on row 4.
                if (contentType == 0)
                    mhodler.tvSub.setText(states[position] == 1 ? mContext.getResources().getString(R.string.net_service_open) : mContext.getResources().getString(R.string.net_service_close));
            }
            mhodler.tvPoint.setVisibility(View.GONE);
            mhodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at tap time rather than the bound position, so
                    // the reported position follows later moves.
                    mListener.onItemClick(mhodler.getAdapterPosition());
                }
            });
        }
    }

    //通知适配器更新状态
    public void refreshStates(int[] states) {
        this.states = states;
        notifyDataSetChanged();
    }

    public void refreshContent(String[] data) {
        this.datas = data;
        LogUtil.showLog("chw", "===datas.length==" + data.length);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for header rows and 2 for all others; onCreateViewHolder treats any value
        // other than 1 as a content row.
        if ((position == 0 || position == 3) && contentType == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    class MyHodler extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvContent;
        private TextView tvSub;
        private TextView tvPoint;

        public MyHodler(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_set_icon);
            tvContent = itemView.findViewById(R.id.device_setting_item_content);
            tvSub = itemView.findViewById(R.id.device_setting_next_step);
            tvPoint = itemView.findViewById(R.id.tv_msg_count);
        }
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ModuleAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public void setContentType(int type) {
        contentType = type;
    }

}
