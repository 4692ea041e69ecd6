/*
 * Shows a static explanation screen about shared albums. It inflates its layout through view
 * binding, titles the toolbar from share_album_explain_title, and leaves through goBackByQuick
 * when back is pressed.
 */
package com.valrirex.nas.ui.main.album;

import android.os.Bundle;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityAlbumForShareExplainBinding;

public class AlbumForShareExplainActivity extends BaseActivity<ActivityAlbumForShareExplainBinding> {
    @Override
    public ActivityAlbumForShareExplainBinding getViewBindingByBase(Bundle bundle) {
        return ActivityAlbumForShareExplainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        initToolBar("", getStringByResId(R.string.share_album_explain_title));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

}
