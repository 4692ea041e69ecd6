/*
 * Lets the signed-in user replace the phone number on their account in two steps: request an SMS
 * code for the new number, then submit that number together with the code. The code that arrives
 * in the launching Intent's "code" extra is kept in odlCode and sent with the new number and new
 * code in one ChangePhoneRequest. Both network calls show a loading dialog that the callback's
 * onCompleted hides, and both are bound to the activity's DESTROY event. On success the cached
 * user info takes the new phone and the screen closes.
 */
package com.valrirex.nas.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.ChangePhoneRequest;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityChangePhoneBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.PhoneNumberUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

public class ChangePhoneActivity extends BaseActivity<ActivityChangePhoneBinding> implements View.OnClickListener {

    /**
     * Holds the "code" extra read in createdViewByBase and is sent as the request's code field. It
     * is "" until then and null if the Intent has no such extra.
     */
    private String odlCode="";
    @Override
    public ActivityChangePhoneBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityChangePhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("",getString(R.string.change_phone));
        // Read here, before any click can reach changePhone, because every change request carries
        // this value.
        odlCode= getIntent().getStringExtra("code");
        myViewBinding.changePhoneGetSmsBtn.setOnClickListener(this);
        myViewBinding.changePhoneCompleteBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Routes the two button clicks by view id; a click from any other view goes to the base class
     * handler.
     */
    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.change_phone_get_sms_btn){
            // Unlike the submit branch, this text is not trimmed before it is checked.
            String phone=myViewBinding.changePhonePhoneEd.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            }else if(!PhoneNumberUtil.isMobile(phone)){
                ToastUtil.showToastShort(getString(R.string.input_right_phone));
                return;
            }
            // Rejects a code request for the number already on the account; the check is skipped
            // when no user info is cached.
            if(MyConstants.getUserInfo()!=null&&phone.equals(MyConstants.getUserInfo().getPhone())){
                ToastUtil.showToastShort(getString(R.string.input_same_phone));
                return;
            }
            getSMSCode(phone);
        }else if(v.getId()==R.id.change_phone_complete_btn){

            // The submit branch checks only that the phone is non-empty and well formed and that a
            // code was typed; it does not repeat the same-number check.
            String phone=myViewBinding.changePhonePhoneEd.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            }
            if(!PhoneNumberUtil.isMobile(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
                return;
            }

            String smsCode=myViewBinding.changePhonePhoneSmsEd.getText().toString().trim();
            if(TextUtils.isEmpty(smsCode)){
                ToastUtil.showToastShort(getString(R.string.msg_empty_sms_code));
                return;
            }

            changePhone(phone,smsCode);

        }else {
            super.onClick(v);
        }

    }

    /**
     * Asks the server to send a code to phone for the edit-phone path. A successful reply starts
     * GetSMSCodeUtil's countdown on the request button, and an error only shows its message.
     */
    public void getSMSCode(String phone){

        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().getSMSCode(phone, "/nas/client/update/user/edit/phone", this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastShort(e.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> o) {
                GetSMSCodeUtil.countDownTimer(myViewBinding.changePhoneGetSmsBtn);

            }
        });
    }

    /**
     * Builds the request from the new phone, the new SMS code and odlCode, then submits it through
     * the SMS-verified change.
     */
    private void changePhone(String phone,String smsCode){

        final ChangePhoneRequest changePhoneRequest=new ChangePhoneRequest();
        getBundle().getInt("KEY_TYPE",-1);
        changePhoneRequest.setNew_phone(phone);
        changePhoneRequest.setNew_code(smsCode);
        changePhoneRequest.setCode(odlCode);
        changePhoneBySMS(changePhoneRequest);
    }


    private void changePhoneByPWD(final ChangePhoneRequest changePhoneRequest){
        showLoadingDialog(true);
    }

    /**
     * On success it shows a toast, writes the new phone into the cached user info so other screens
     * read the new number, and then leaves with the slow back transition.
     */
    private void changePhoneBySMS(final ChangePhoneRequest changePhoneRequest){
        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().changePhonebySMS(changePhoneRequest, this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {

            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastShort(e.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> o) {
                ToastUtil.showToastShort(getString(R.string.change_phone_success));

                MyConstants.getUserInfo().setPhone(changePhoneRequest.getNew_phone());
                goBackBySlowly();
            }
        });
    }

}
