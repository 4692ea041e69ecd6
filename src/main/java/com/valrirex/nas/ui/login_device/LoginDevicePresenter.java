/*
 * Connects the login-device screens to the business API. Each public method sends one request
 * through ApiImp, bound to the activity lifecycle by getLifecycleTransformerByDestroyToActivity,
 * and reports back through the shared View. The constructor registers itself on the view with
 * setPresenter, so a view only has to construct the presenter before calling start. Responses
 * arrive as untyped objects and are re-parsed from their toString form with org.json; a parse
 * failure is logged and the view is not notified. Server errors appear as short toasts, and every
 * onCompleted hides the loading dialog.
 */
package com.valrirex.nas.ui.login_device;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.LoginDeviceBean;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDevicePresenter extends BasePresenterParent implements LoginDeviceContract.Presenter {
    LoginDeviceContract.View view;

    public LoginDevicePresenter(LifecycleProvider lifecycleProvider, LoginDeviceContract.View view) {
        super(lifecycleProvider);
        // The view is handed this presenter inside the constructor, so callers can discard the
        // constructed object and still reach it through the field that setPresenter fills.
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        view.initView();
    }


    /**
     * 请求apiServer登录设备列表
     */
    public void getLoginDeviceList() {
        // Parses the rows array into LoginDeviceBean items and passes the whole list to
        // getDeviceListFinish. An empty rows array yields an empty list, while a missing key in
        // any row aborts the whole list.
        ApiImp.getInstanceByBusiness().getLoginDeviceList(view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(Object object) {
                LogUtil.showLog("chw", "==login device==" + object.toString());
                try {
                    // The raw response is turned back into JSON via toString, so this depends on
                    // that string being JSON with a top-level rows array.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("rows");
                    ArrayList<LoginDeviceBean> arr=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject j=jsonArray.getJSONObject(i);
                        LoginDeviceBean loginDeviceBean=new LoginDeviceBean();
                        // Country, province and city are joined with no separator, so the values
                        // A, B and C become ABC.
                        loginDeviceBean.setAddress(j.getString("country")+j.getString("province")+j.getString("city"));
                        // The server time is multiplied by 1000 before formatting, which treats it
                        // as seconds; a value of 60 becomes 60000 milliseconds.
                        loginDeviceBean.setTime(DateUtils.getTimeFormat(j.getLong("time")*1000, "yyyy-MM-dd HH:mm:ss"));
                        loginDeviceBean.setNick(j.getString("login_device"));
                        // client_id is stored as the bean's imei, and SwitchLoginHostActivity
                        // later sends that value to setMainLoginDevice.
                        loginDeviceBean.setImei(j.getString("client_id"));
                        loginDeviceBean.setRole(j.getInt("type"));
                        loginDeviceBean.setClient(j.getString("login_client"));
                        arr.add(loginDeviceBean);
                    }
                    view.getDeviceListFinish(arr);
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }
        });
    }
    /**
     * 设置主登录设备
     */
    public void setMainLoginDevice(String code,String clientID,String imei) {
        // On success this only calls checkCodeFinish; the response body is logged and not read
        // otherwise.
        ApiImp.getInstanceByBusiness().setLoginMainDevice(code,clientID,imei, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(Object object) {
                LogUtil.showLog("chw","==set main device=="+object.toString());
                view.checkCodeFinish();
            }
        });
    }
    /**
     * 移除登录设备
     */
    public void removeLoginDevice(String code,String clientID) {
        // On success this calls removeFinish without parsing the body.
        ApiImp.getInstanceByBusiness().removeLoginDevice(code,clientID, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(Object object) {
                LogUtil.showLog("chw","==set main device=="+object.toString());
                view.removeFinish();
            }
        });
    }

    /**
     * 请求验证码
     */
    public void getSMSCode(String phone,String simID) {
        // Shows the loading dialog before the request; onCompleted hides it again.
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().getSMSCode(phone,simID, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> objectBaseApiResultData) {

                // The success toast is shown before parsing, so it appears even when data.code
                // cannot be read.
                ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                try {
                    JSONObject jsonObject=new JSONObject(objectBaseApiResultData.toString());
                    JSONObject data=jsonObject.getJSONObject("data");
                    // The code found under data.code is passed to the view unchanged.
                    String code=data.getString("code");
                    view.getSMSCode(code);
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }
        });
    }

    /**
     * 检验验证码是否正确
     */
    public void checkSMSCode(String phone,String code,String type) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().checkSMSCode(phone,code,type, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> objectBaseApiResultData) {
                ToastUtil.showToastShort(objectBaseApiResultData.getResult_message());
                // type decides the follow-up. The value login_out finishes through
                // checkCodeFinish, and any other value, including null, calls getSMSCode with an
                // empty code.
                if("login_out".equals(type)){
                    view.checkCodeFinish();
                }else{
                    view.getSMSCode("");
                }
            }
        });
    }


}
