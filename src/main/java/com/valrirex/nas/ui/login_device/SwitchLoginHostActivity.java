/*
 * Lets the user pick one device from a list passed in by the Intent and makes it the main login
 * device. The Intent supplies code, id and a serializable LoginDeviceBean list. The adapter draws
 * each row with a checkbox and keeps a single selection in currentSelect and selectBean. The
 * switch button sends the chosen device's imei through LoginDevicePresenter.setMainLoginDevice,
 * and checkCodeFinish shows a success toast and closes the screen.
 */
package com.valrirex.nas.ui.login_device;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.LoginDeviceBean;
import com.valrirex.nas.databinding.ActivitySwitchLoginHostBinding;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class SwitchLoginHostActivity extends BaseActivity<ActivitySwitchLoginHostBinding> implements LoginDeviceContract.View {

    private LoginDevicePresenter minePresenter;
    private String code;
    private String clienID;
    private ArrayList<LoginDeviceBean> list;
    private MyAdapter myAdapter;
    /**
     * Adapter position of the checked row. The value -1 means none, so no checkbox is drawn
     * checked at first.
     */
    private int currentSelect = -1;
    /**
     * Bean for the checked row, read by the switch button; it stays null until a row is checked.
     */
    private LoginDeviceBean selectBean;

    @Override
    public ActivitySwitchLoginHostBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySwitchLoginHostBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The result is not kept: the presenter's constructor calls setPresenter, which fills
        // minePresenter before the next line uses it.
        new LoginDevicePresenter(this, this);
        minePresenter.start();
        initToolBar("", this.getStringByResId(R.string.login_device_host_set_title));
        code = getIntent().getStringExtra("code");
        clienID = getIntent().getStringExtra("id");
        // The adapter and the switch button both read this same list reference taken from the
        // Intent extra.
        list = (ArrayList<LoginDeviceBean>) getIntent().getSerializableExtra("list");
        myViewBinding.rvLoginDevice.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(list);
        myViewBinding.rvLoginDevice.setAdapter(myAdapter);
        myViewBinding.tvSwitchHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list with one entry needs no selection, because its only device is used. With
                // one device and nothing checked, list.get(0) is sent; with two or more and
                // nothing checked, only a toast is shown.
                if(selectBean!=null||list.size()==1){
                    LoginDeviceBean bean=selectBean;
                    if(list.size()==1){
                        bean=list.get(0);
                    }
                    minePresenter.setMainLoginDevice(code,clienID,bean.getImei());
                }else{
                    ToastUtil.showToastShort(getStringByResId(R.string.login_device_host_set_empty));
                }
            }
        });
    }


    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(LoginDeviceContract.Presenter presenter) {
        minePresenter = (LoginDevicePresenter) presenter;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvLable; //备注名
        private TextView tvTime;
        private TextView tvAddress;
        private CheckBox cbSelect;
        private ImageView ivDevice;

        public MyHolder(View itemView) {
            super(itemView);
            tvLable = itemView.findViewById(R.id.tv_login_name);
            tvTime = itemView.findViewById(R.id.tv_login_time);
            tvAddress = itemView.findViewById(R.id.tv_login_address);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivDevice = itemView.findViewById(R.id.iv_type);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<LoginDeviceBean> datas;

        public MyAdapter(ArrayList<LoginDeviceBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyHolder myHolder = new MyHolder(getLayoutInflater().inflate(R.layout.item_login_device_switch, parent, false));
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvLable.setText(datas.get(position).getNick());
            myHolder.tvTime.setText(getString(R.string.login_device_last_time, datas.get(position).getTime()));
            myHolder.tvAddress.setText(getString(R.string.login_device_ip, datas.get(position).getAddress()));
            // The listener is cleared before setChecked, so restoring the checked state on a
            // recycled holder does not fire the previous row's listener and change the selection.
            myHolder.cbSelect.setOnCheckedChangeListener(null);
            myHolder.cbSelect.setChecked(currentSelect == position);
            myHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking a box changes the selection. notifyDataSetChanged then rebinds
                    // every row, which clears the previously checked box so that one box at most
                    // stays checked.
                    if (isChecked) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, because the holder may have been rebound to another row since.
                        selectBean = datas.get(myHolder.getAdapterPosition());
                        currentSelect = myHolder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    @Override
    public void getDeviceListFinish(ArrayList<LoginDeviceBean> list) {

    }

    @Override
    public void getSMSCode(String code) {

    }

    @Override
    public void checkCodeFinish() {
        // Reached after setMainLoginDevice succeeds; the screen closes right after the toast.
        ToastUtil.showToastShort(getStringByResId(R.string.change_phone_success));
        finish();
    }

    @Override
    public void removeFinish() {

    }
}
