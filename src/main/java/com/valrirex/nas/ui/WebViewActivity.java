package com.valrirex.nas.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityWebBinding;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.tencent.bugly.crashreport.CrashReport;

import org.litepal.LitePal;

/**
 * Shows the page whose URL is in the extra "KEY_DATA", titled with the page's own title. With
 * from=install it is the first-install tips page: agreeing records the install and goes to login,
 * declining (after a second confirmation) leaves the app.
 */
public class WebViewActivity extends BaseActivity<ActivityWebBinding> {
    private boolean fromInstall;

    @Override
    public ActivityWebBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        fromInstall = "install".equals(getBundle().getString("from"));
        // The tips page can only be left through its two buttons, so it has no back arrow.
        initToolBar(fromInstall ? getStringByResId(R.string.tip) : "", "", !fromInstall);
        myViewBinding.llAgree.setVisibility(fromInstall ? View.VISIBLE : View.GONE);
        myViewBinding.btnConfirm.setText(getStringByResId(R.string.tip_continu));
        myViewBinding.btnCancel.setText(getStringByResId(R.string.tip_disagree));
        myViewBinding.btnConfirm.setOnClickListener(this);
        myViewBinding.btnCancel.setOnClickListener(this);

        WebSettings settings = myViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        myViewBinding.webView.setWebViewClient(new WebViewClient());
        myViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    myViewBinding.includeToolbar.toolbarLeftTv.setText(title);
                }
            }
        });
        String url = getBundle().getString("KEY_DATA", "");
        if (!TextUtils.isEmpty(url)) {
            myViewBinding.webView.loadUrl(url);
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Back steps back through the pages first; on the tips page it then asks like the cancel
     * button does.
     */
    @Override
    protected void goBackByQuick() {
        if (myViewBinding.webView.canGoBack()) {
            myViewBinding.webView.goBack();
        } else if (fromInstall) {
            confirmDisagree();
        } else {
            super.goBackByQuick();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_confirm) {
            agree();
        } else if (v.getId() == R.id.btn_cancel) {
            confirmDisagree();
        }
    }

    /**
     * Records the install. MyApplication sets up crash reporting and LitePal only once
     * "first_install" is false, so this process does it here too before going to login.
     */
    private void agree() {
        MMKVUtil.getInstance().putBoolean("first_install", false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        LitePal.initialize(getApplication());
        redirectActivity(LoginActivity.class);
        finish();
    }

    /**
     * With the "install_first" tag the dialog's cancel button is the one that confirms, and then
     * the app is left without recording anything.
     */
    private void confirmDisagree() {
        new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
            @Override
            public void onConfirmClick() {
                finishAffinity();
            }
        }, getStringByResId(R.string.disagree_tip_title), getStringByResId(R.string.disagree_tip_content))
                .showNow(getSupportFragmentManager(), "install_first");
    }

    @Override
    protected void onDestroy() {
        myViewBinding.webView.destroy();
        super.onDestroy();
    }
}
