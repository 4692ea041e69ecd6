/*
 * Supplies the fragments for the main screen's four tabs and the unread-message state. Each tab
 * fragment is created on its first request and cached in a field, so returning to a tab reuses the
 * same instance. The chosen fragment and the previous one are passed to the view's showFragment.
 * refreshState reaches the cached home fragment directly.
 */
package com.valrirex.nas.ui.main;

import android.os.Bundle;

import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.ui.main.album.AlbumFragment;
import com.valrirex.nas.ui.main.file.DiskSelectFragment;
import com.valrirex.nas.ui.main.home.HomeFragment;
import com.valrirex.nas.ui.main.mine.MineFragment;
import com.trello.rxlifecycle4.LifecycleProvider;

public class MainPresenter extends BasePresenterParent implements MainContract.Presenter {

    private MainContract.View mView;


    private HomeFragment homeFragment;
    private DiskSelectFragment fileFragment;
    private AlbumFragment albumFragment;
    private MineFragment mineFragment;
    private BaseFragment oldFragment = null;


    public MainPresenter(LifecycleProvider lifecycleProvider, MainContract.View view) {
        super(lifecycleProvider);
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    /**
     * Indices 1 to 4 map to home, file, album and mine. Any other index leaves fragment null,
     * which the view reports, and null is still recorded as oldFragment.
     */
    @Override
    public void showFragment(int index, Bundle bundle) {
        BaseFragment fragment = null;
        switch (index) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                // Arguments are replaced on every call, so a null bundle clears any earlier
                // arguments.
                homeFragment.setArguments(bundle);
                fragment = homeFragment;
                break;
            case 2:
                if (fileFragment == null) {
                    fileFragment = new DiskSelectFragment();
                }
                fileFragment.setArguments(bundle);
                fragment = fileFragment;
                break;
            case 3:
                if (albumFragment == null) {
                    albumFragment = new AlbumFragment();
                }
                albumFragment.setArguments(bundle);
                fragment = albumFragment;
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                mineFragment.setArguments(bundle);
                fragment = mineFragment;
                break;
        }
        mView.showFragment(fragment, oldFragment);
        oldFragment = fragment;
    }

    /**
     * Always reports 0, which hides the red point.
     */
    @Override
    public void hasUnReadMessage() {
        // TODO: 请求未读消息列表
        mView.showMessageRedPoint("0");
    }

    /**
     * Requires tab 1 to have been shown first, since homeFragment is only created by
     * showFragment(1, ...).
     */
    public void refreshState() {
        homeFragment.onRefresh();
    }
}
