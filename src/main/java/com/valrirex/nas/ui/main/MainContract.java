/*
 * Pairs the main screen's presenter, which picks tab fragments by index and checks unread
 * messages, with its view, which shows the chosen fragment and the message red point.
 */
package com.valrirex.nas.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;

public interface MainContract {

    interface Presenter extends BasePresenter{

        void showFragment(int index, Bundle bundle);
        void hasUnReadMessage();
    }

    interface View extends BaseView<Presenter> {
        void showFragment(Fragment fragment, Fragment oldFragment);
        void showMessageRedPoint(String point);
    }

}
