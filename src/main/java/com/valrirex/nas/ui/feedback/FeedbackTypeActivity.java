/*
 * Lists feedback categories fetched by FeedbackPresenter and opens FeedbackContentActivity for the
 * tapped one. createdViewByBase creates the presenter, which must register itself through
 * setPresenter before start() runs. It then builds the list from the local feed_back string array
 * when a network is present, or shows the empty view and a toast when not. When the presenter
 * delivers categories to getTypeFinish, their type strings replace the adapter content, and the
 * bean list is kept so that a tap at position i forwards mList.get(i).
 */
package com.valrirex.nas.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FeedbackBean;
import com.valrirex.nas.databinding.ActivityFeedbackTypeBinding;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.ui.main.mine.MySetCommonAdapter;
import com.valrirex.nas.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackTypeActivity extends BaseActivity<ActivityFeedbackTypeBinding> implements FeedbackContract.View {
    private MySetCommonAdapter commonAdapter;
    private FeedbackPresenter mPresenter;
    private ArrayList<FeedbackBean> mList;

    @Override
    public ActivityFeedbackTypeBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFeedbackTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.feed_back_title));
        // The new presenter is not stored here, because mPresenter is assigned only in
        // setPresenter. The presenter's constructor therefore has to call setPresenter, or
        // mPresenter.start() on the next line fails.
        new FeedbackPresenter(this, this);
        mPresenter.start();
        if (NetworkUtils.hasNetwork(this)) {
            myViewBinding.rvFeedback.setVisibility(View.VISIBLE);
            myViewBinding.tvEmpty.setVisibility(View.GONE);
            myViewBinding.rvFeedback.setLayoutManager(new LinearLayoutManager(this));
            commonAdapter = new MySetCommonAdapter(this, getResources().getStringArray(R.array.feed_back), new int[8]);
            commonAdapter.setContentType(2);
            commonAdapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // mList stays null until getTypeFinish runs, so taps on the initial rows from
                    // the string array do nothing.
                    if (mList == null) {
                        return;
                    }
                    Intent intent = new Intent(FeedbackTypeActivity.this, FeedbackContentActivity.class);
                    // The cast selects the Serializable overload of putExtra. A FeedbackBean that
                    // is not Serializable would throw ClassCastException here.
                    intent.putExtra("type", (Serializable) mList.get(position));

                    redirectActivity(intent);
                }
            });
            myViewBinding.rvFeedback.setAdapter(commonAdapter);
        } else {
            myViewBinding.rvFeedback.setVisibility(View.GONE);
            myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
            Toast.makeText(this, getStringByResId(R.string.net_error_for_link_exception), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresenter = (FeedbackPresenter) presenter;
    }

    @Override
    public void initView() {
        mPresenter.getFeedbackType();
    }

    @Override
    public void feedbackSuccess(int code) {

    }

    @Override
    public void getTypeFinish(ArrayList<FeedbackBean> list) {
        mList = list;
        // Types are copied in list order, so row i shows list.get(i).getType() and matches the
        // mList.get(position) lookup in the click handler. For example, three beans give a
        // three-row list where tapping row 2 sends the third bean.
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getType();
        }
        // This depends on commonAdapter, which createdViewByBase creates only in its
        // network-available branch.
        commonAdapter.refreshContent(array);
    }
}
