/*
 * Screen shown when no disk is present. The activity itself handles clicks for all three views.
 * The enter button and the toolbar back both call goBackByQuick, and each of the two operation
 * links opens HelpCenterActivity.
 */
package com.valrirex.nas.ui.storage;

import android.os.Bundle;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityNoDiskBinding;
import com.valrirex.nas.ui.device.HelpCenterActivity;

public class NoDiskActivity extends BaseActivity<ActivityNoDiskBinding> {

    @Override
    public ActivityNoDiskBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityNoDiskBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.no_disk_title));
        myViewBinding.enterAppBtn.setOnClickListener(this);
        myViewBinding.tvOperation1.setOnClickListener(this);
        myViewBinding.tvOperation2.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        // The base class's handling runs before the id switch, so it sees every click.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.enter_app_btn:
                goBackByQuick();

                break;
            case R.id.tv_operation_1:
                redirectActivity(HelpCenterActivity.class);
                break;
            case R.id.tv_operation_2:
                redirectActivity(HelpCenterActivity.class);
                break;
            default:
                break;
        }

    }
}
