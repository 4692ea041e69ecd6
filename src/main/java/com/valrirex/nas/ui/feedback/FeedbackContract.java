/*
 * Defines the feedback screen's view callbacks and the presenter's type-list request, tying
 * FeedbackPresenter to FeedbackContentActivity.
 */
package com.valrirex.nas.ui.feedback;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;
import com.valrirex.nas.bean.FeedbackBean;

import java.util.ArrayList;

public interface FeedbackContract {
    interface View extends BaseView<Presenter>{
        public void getTypeFinish(ArrayList<FeedbackBean> typeList);
        /**
         * Receives 1 for an accepted upload and 0 for a rejected one.
         */
        public void feedbackSuccess(int code);
    }

    interface Presenter extends BasePresenter{
       public void getFeedbackType();

    }
}
