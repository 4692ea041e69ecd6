/*
 * Acts only as a redirect: each resume starts WebViewActivity with the help page address under
 * "KEY_DATA" and finishes, so the toolbar set in createdViewByBase shows only briefly.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityHelpCenterBinding;
import com.valrirex.nas.ui.WebViewActivity;

public class HelpCenterActivity extends BaseActivity<ActivityHelpCenterBinding> {
    @Override
    public ActivityHelpCenterBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityHelpCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.help_center_title));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", "http://nasapi.example/help.html");
        redirectActivity(WebViewActivity.class, bundle);
        // Finishing right after the redirect means going back from the web page skips this empty
        // screen.
        finish();
    }
}
