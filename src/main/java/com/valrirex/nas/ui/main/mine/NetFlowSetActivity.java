/*
 * A settings screen with three checkboxes whose states are kept in MMKV under flow_backup,
 * flow_preview and flow_transfer, all unchecked by default. Each toggle saves its value at once,
 * and the saved values are loaded back when the screen is created.
 */
package com.valrirex.nas.ui.main.mine;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityNetFlowSetBinding;
import com.valrirex.nas.utils.MMKVUtil;

public class NetFlowSetActivity extends BaseActivity<ActivityNetFlowSetBinding> implements CompoundButton.OnCheckedChangeListener {
    @Override
    public ActivityNetFlowSetBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityNetFlowSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.net_flow_set_title));

        // The listeners are attached before the saved values are applied. When a saved true
        // changes a box's state, setChecked calls onCheckedChanged, which writes the same value
        // back.
        myViewBinding.cbFlowBackup.setOnCheckedChangeListener(this);
        myViewBinding.cbFlowPreview.setOnCheckedChangeListener(this);
        myViewBinding.cbFlowTransfer.setOnCheckedChangeListener(this);

        myViewBinding.cbFlowBackup.setChecked(MMKVUtil.getInstance().getBoolean("flow_backup", false));
        myViewBinding.cbFlowPreview.setChecked(MMKVUtil.getInstance().getBoolean("flow_preview", false));
        myViewBinding.cbFlowTransfer.setChecked(MMKVUtil.getInstance().getBoolean("flow_transfer", false));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Matches the view id to its storage key; ids not listed are ignored.
        switch (buttonView.getId()){
            case R.id.cb_flow_backup:
                MMKVUtil.getInstance().putBoolean("flow_backup",isChecked);
                break;
            case R.id.cb_flow_preview:
                MMKVUtil.getInstance().putBoolean("flow_preview",isChecked);
                break;
            case R.id.cb_flow_transfer:
                MMKVUtil.getInstance().putBoolean("flow_transfer",isChecked);
                break;
            default:
                break;
        }
    }
}
