/*
 * Registers a new account by phone number and SMS code. The user first requests a code for the
 * typed number. The user then submits the number, the code and the device's ANDROID_ID, which is
 * allowed only once the agreement box is checked and a network is available. A successful reply
 * stores the access and refresh tokens, opens either SetPassworkActivity or OnlinkActivity
 * depending on getSetPwd, and finishes this screen. The agreement text gets two coloured,
 * clickable spans, and their clicks are routed back into this activity's onClick under tag ids.
 */
package com.valrirex.nas.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.LoginRequestBean;
import com.valrirex.nas.bean.LoginResponse;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityRegisterBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.PhoneNumberUtil;
import com.valrirex.nas.utils.TxtSpannableUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> implements TextWatcher {
    @Override
    public ActivityRegisterBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

       initToolBar("","");
       myViewBinding.registerGetSmsBtn.setOnClickListener(this);
       myViewBinding.registerConfirm.setOnClickListener(this);
       // Because the activity watches the SMS field, each edit there rechecks the phone field in
       // beforeTextChanged.
       myViewBinding.registerPhoneSmsEd.addTextChangedListener(this);

        initUserPrivacyPolicyAgreement();

    }

    /**
     * Finds the first and the last 《…》 pair in the agreement text and colours the text between
     * each pair and makes it clickable. For "同意《A》和《B》" the first range runs from 3 to 4 ("A") and
     * the second from 7 to 8 ("B"). With only one pair, both ranges are the same.
     */
    private void initUserPrivacyPolicyAgreement() {
        String agreement=myViewBinding.registerAgreementTxt.getText().toString();
        int aggIndex_1=(agreement.indexOf("《"))+1;//"《"的index
        int aggIndex_1_e=agreement.indexOf("》");// "》"的index
        int aggIndex_2=(agreement.lastIndexOf("《"))+1;//"《"的index
        int aggIndex_2_e=agreement.lastIndexOf("》");// “》”的index

        TxtSpannableUtil txtSpannableUtil=new TxtSpannableUtil(agreement);
        txtSpannableUtil.setSpanColor(MyApplication.getColorByResId(R.color.colorPrimary),aggIndex_1,aggIndex_1_e);
        txtSpannableUtil.setSpanColor(MyApplication.getColorByResId(R.color.colorPrimary),aggIndex_2,aggIndex_2_e);
        // Each span calls this activity's onClick with the widget's id set to tagId_1 or tagId_2.
        // Neither id matches the two buttons, so these clicks reach super.onClick.
        txtSpannableUtil.setTxtClickListen(new CommonClickableSpan(this, R.id.tagId_1),aggIndex_1,aggIndex_1_e);
        txtSpannableUtil.setTxtClickListen(new CommonClickableSpan(this, R.id.tagId_2),aggIndex_2,aggIndex_2_e);

        myViewBinding.registerAgreementTxt.setText(txtSpannableUtil.build());
        // LinkMovementMethod is what delivers touches to the ClickableSpans, and the transparent
        // highlight hides the pressed background.
        myViewBinding.registerAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        myViewBinding.registerAgreementTxt.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: network, agreement, phone, then code. Only the first check
        // that fails shows its toast.
        if(v.getId()==R.id.register_confirm){

            if(!NetworkUtils.hasNetwork(this)){
                ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                return;
            }

            boolean isAgreement=myViewBinding.registerAgreementCb.isChecked();
            if(!isAgreement){
                ToastUtil.showToastShort(getString(R.string.login_agreement));
                return;
            }

            String phone=myViewBinding.registerPhoneEd.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            }else if(!PhoneNumberUtil.isMobile(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
                return;
            }

            String checkCode=myViewBinding.registerPhoneSmsEd.getText().toString();

            if(TextUtils.isEmpty(checkCode)){
                ToastUtil.showToastShort(getString(R.string.msg_empty_sms_code));
                return;
            }

            LoginRequestBean loginRequestBean=new LoginRequestBean();
            loginRequestBean.setPhone(phone);
            loginRequestBean.setCode(checkCode);
            // The device's ANDROID_ID is sent in the request's imei field.
            loginRequestBean.setImei(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            register(loginRequestBean);

        }else if(v.getId()==R.id.register_get_sms_btn){

            if(!NetworkUtils.hasNetwork(this)){
                ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                return;
            }

            String phone=myViewBinding.registerPhoneEd.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            }else if(!PhoneNumberUtil.isMobile(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
                return;
            }

            getSMSCode(phone);

        }else {
            super.onClick(v);
        }

    }

    /**
     * Requests a code for the register path. On success it shows a toast and starts the countdown
     * on the request button.
     */
    private void getSMSCode(String phone){
        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().getSMSCode(phone, "/nas/client/user/register", this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {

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
                ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                GetSMSCodeUtil.countDownTimer(myViewBinding.registerGetSmsBtn);
            }
        });
    }

    private void register(LoginRequestBean loginRequestBean){
        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness()
                .register(loginRequestBean, this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<LoginResponse>>() {

                    @Override
                    public void onCompleted() {
                        showLoadingDialog(false);
                    }

                    // The error's toString() is parsed as JSON, and its "message" field is shown.
                    // If the parse fails, the error is only logged and no toast appears.
                    @Override
                    public void onError(ErrorResponse e) {
                        showLoadingDialog(false);
                        try {
                            JSONObject jsonObject=new JSONObject(e.toString());
                            String message=jsonObject.getString("message");
                            ToastUtil.showToastShort(message);
                        } catch (JSONException ex) {
                            LogUtil.showLog("tcp","==json parse error=="+ex.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseApiResultData<LoginResponse> data) {
                        // With no data in the reply, the method returns without saving anything,
                        // and the user stays on this screen.
                        if(data.getData()==null){
                            return;
                        }
                        // The access token is kept in memory and also saved under "Token_KEY"; the
                        // refresh token is only saved.
                        MyConstants.token=data.getData().getToken();
                        MMKVUtil.getInstance().putString("Token_KEY",MyConstants.token);
                        MMKVUtil.getInstance().putString("Refresh_Token_KEY",data.getData().getRefresh_token());

                        // A setPwd of 0 sends the user to set a password first; any other value
                        // goes straight to OnlinkActivity.
                        boolean setPwdFirst= data.getData().getSetPwd() == 0;

                        if(setPwdFirst){
                            redirectActivity(SetPassworkActivity.class);
                        }else {
                            redirectActivity(OnlinkActivity.class);
                        }

                        // Finishing here removes registration from the back stack once the next
                        // screen opens.
                        finish();
                    }
                });
    }

    /**
     * Each time the screen returns to the foreground, a toast warns if there is no network;
     * nothing is blocked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!NetworkUtils.hasNetwork(this)){
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GetSMSCodeUtil countdown once the screen is no longer visible.
        GetSMSCodeUtil.stopCountDown();
    }

    /**
     * Runs before each edit to the SMS field. If the phone field is non-empty but fails isMobile,
     * a toast appears on every keystroke.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String phone=myViewBinding.registerPhoneEd.getText().toString();
        if(!TextUtils.isEmpty(phone)){
            if(!PhoneNumberUtil.isMobile(phone)){
                ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Forwards its click to a listener after setting the clicked view's id, so a single onClick
     * can tell the spans apart.
     */
    static class CommonClickableSpan extends ClickableSpan {

        private final View.OnClickListener clickListener;
        private final int id;

        public CommonClickableSpan(View.OnClickListener clickListener, int id) {
            this.clickListener = clickListener;
            this.id = id;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The id is written onto the TextView itself, so the view keeps the id of the last
            // span clicked.
            widget.setId(id);
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去除超链接的下划线
            ds.clearShadowLayer();
            ds.setColor(MyApplication.getColorByResId(R.color.colorPrimaryDark));


        }
    }
}
