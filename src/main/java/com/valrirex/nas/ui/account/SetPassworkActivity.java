/*
 * Lets a user set a password by typing it twice, then sends it with setPassword and moves on to
 * OnlinkActivity. The confirm listener checks, in order, that both entries are non-empty, that the
 * first has at least 8 characters, that the two match, and that the first passes isMatchPassword2
 * with bounds 8 and 16. Only then is the loading dialog shown and the request made, bound to the
 * DESTROY event. The cancel button opens MyDeviceActivity instead.
 */
package com.valrirex.nas.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivitySetPassworkBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.utils.EditUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

public class SetPassworkActivity extends BaseActivity<ActivitySetPassworkBinding> {

    @Override
    public ActivitySetPassworkBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySetPassworkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "");

        myViewBinding.resetPwdConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Despite its name, resetPwdSmsEd holds the first password entry here, and
                // resetPwdNewEd holds the confirmation.
                String pwd1 = myViewBinding.resetPwdSmsEd.getText().toString();
                String pwd2 = myViewBinding.resetPwdNewEd.getText().toString();
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.empty_pwd));
                    return;
                }
                // Only pwd1's length is checked; a shorter pwd2 is caught at the equality step
                // instead, e.g. "abc12345" against "abc1234" gives pwd_no_equal.
                if (pwd1.length() < 8) {
                    ToastUtil.showToastShort(getStringByResId(R.string.pwd_less_8));
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.pwd_no_equal));
                    return;
                }
                // The rule check runs only on pwd1, which equals pwd2 by now; a failure shows
                // pwd_rule and sends nothing.
                if (EditUtil.isMatchPassword2(pwd1, 8, 16)) {

                    showLoadingDialog(true);
                    ApiImp.getInstanceByBusiness().setPassword(pwd1,
                                                               SetPassworkActivity.this, bindUntilEvent(ActivityEvent.DESTROY),
                                                               new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                                                                   @Override
                                                                   public void onCompleted() {
                                                                       // Closes the dialog opened before the request.
                                                                       showLoadingDialog(false);
                                                                   }

                                                                   @Override
                                                                   public void onError(ErrorResponse e) {
                                                                       ToastUtil.showToastShort(e.getMessage());
                                                                   }

                                                                   @Override
                                                                   public void onNext(BaseApiResultData<String> responseBean) {

                                                                       // The server's result message is shown, then
                                                                       // OnlinkActivity opens and finishActivity is called
                                                                       // on this screen.
                                                                       ToastUtil.showToastShort(responseBean.getResult_message());
                                                                       redirectActivity(OnlinkActivity.class);
                                                                       finishActivity(SetPassworkActivity.this);

                                                                   }
                                                               });

                } else {

                    ToastUtil.showToastShort(getStringByResId(R.string.pwd_rule));
                }


            }
        });

        myViewBinding.resetPwdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel opens MyDeviceActivity without finishing this screen and without sending
                // anything.
                redirectActivity(MyDeviceActivity.class);
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        // The toolbar back action leaves with goBackByQuick, just as the reset screen does.
        goBackByQuick();
    }


}
