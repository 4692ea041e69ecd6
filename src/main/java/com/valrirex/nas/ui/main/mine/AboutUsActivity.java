/*
 * Shows the app's version in a label and opens web pages for two agreement rows in
 * WebViewActivity. Clicks for both rows come to onClick, which this activity registers as their
 * listener.
 */
package com.valrirex.nas.ui.main.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityAboutUsBinding;
import com.valrirex.nas.ui.WebViewActivity;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public ActivityAboutUsBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Row clicks come to this activity's onClick; the version label is filled once, on
        // creation.
        initToolBar("", getStringByResId(R.string.about_us));
        ((ActivityAboutUsBinding)myViewBinding).llPrivate.setOnClickListener(this);
        ((ActivityAboutUsBinding)myViewBinding).llProtcol.setOnClickListener(this);
        ((ActivityAboutUsBinding)myViewBinding).tvNewestVersion.setText(getString(R.string.app_current_version, getVersion()));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each row passes its page address to the web screen under "KEY_DATA".
            case R.id.ll_private: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_DATA", "http://nasapi.vendor.example/WeiKu_SerAgreement.html");
                redirectActivity(WebViewActivity.class, bundle);
            }
            break;
            case R.id.ll_protcol: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_DATA", "http://nasapi.vendor.example/privacyPolicy.html");
                redirectActivity(WebViewActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * Builds the label text from the installed package's versionName; a versionName of 1.2 gives
     * "V1.2".
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return "V" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only if the package lookup throws, giving just "V".
        return "V";
    }
}
