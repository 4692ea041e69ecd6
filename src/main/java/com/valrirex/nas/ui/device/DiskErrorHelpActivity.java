/*
 * Screen that fills its toolbar title and three text views from string resources and makes the
 * help text open the tech-support screen. Taps on the help view reach this activity's onClick,
 * which passes them to the base class first and redirects only for the tv_help id; the toolbar's
 * back action leaves through goBackByQuick.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityDiskErrorHelpBinding;

/**
 * Help for a disk whose health check did not pass: what the state means and what to do, with a
 * link to technical support.
 */
public class DiskErrorHelpActivity extends BaseActivity<ActivityDiskErrorHelpBinding> {

    @Override
    public ActivityDiskErrorHelpBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDiskErrorHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.disk_error_title));
        myViewBinding.tvTip.setText(getStringByResId(R.string.disk_error_tip));
        myViewBinding.tvTip2.setText(getStringByResId(R.string.disk_error_tip2));
        myViewBinding.tvHelp.setText(getStringByResId(R.string.get_tech_help));
        // Registers this activity as the listener, so the tap arrives in onClick below.
        myViewBinding.tvHelp.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_help) {
            redirectActivity(TechSupportActivity.class);
        }
    }
}
