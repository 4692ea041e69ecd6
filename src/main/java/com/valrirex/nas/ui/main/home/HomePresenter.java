/*
 * Fetches home-screen data from the business API and turns each JSON reply into beans that go
 * either to the HomeContract view or into shared static state. The constructor registers this
 * presenter with the view, and start() only asks the view to build its UI. Each request method
 * reads the saved device id from MMKV where it needs one, then passes it, the view and the base
 * class's lifecycle transformer to ApiImp. The reply is handled in an anonymous callback whose
 * onCompleted is empty. User info and message lists reach the view through its callbacks, the user
 * list goes only to MyApplication.allUersList, and JSON errors are printed and dropped, except in
 * getUserInfo.
 */
package com.valrirex.nas.ui.main.home;

import android.text.TextUtils;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.MessageBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.bean.UserInfoBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenterParent implements HomeContract.Presenter {

    /**
     * Set once in the constructor and used by every callback below, so callbacks that arrive after
     * a request finishes still report to the same view.
     */
    HomeContract.View view;

    public HomePresenter(LifecycleProvider lifecycle, HomeContract.View view) {
        super(lifecycle);
        // Hands this presenter to the view before the field is stored, so the view is wired to its
        // presenter from construction on.
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        view.initView();
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // Falls back to a fixed id string when no device_id has been saved, so this request is
        // always sent with some id.
        String device_id = MMKVUtil.getInstance().getString("device_id", "JLINK0000001");
        ApiImp.getInstanceByBusiness().getUserInfo(device_id, this.view, getLifecycleTransformerByDestroyToFragment(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                // Created before parsing so that, if a key is missing, whatever was filled before
                // the failure can still be published from the catch block.
                UserInfoBean userInfo = new UserInfoBean();
                try {
                    // The raw response is re-parsed from its toString(), so it must serialise as a
                    // JSON object with a data object inside.
                    JSONObject responseObj = new JSONObject(response.toString());

                    JSONObject dataObj = responseObj.getJSONObject("data");

                    // getString throws JSONException on a missing key, which jumps to the catch
                    // and leaves the remaining fields unset.
                    userInfo.setUserUuid(dataObj.getString("userUuid"));
                    userInfo.setUserName(dataObj.getString("userName"));
                    userInfo.setPhone(dataObj.getString("phone"));
                    userInfo.setAvatar(dataObj.getString("userProfile"));
                    // Device fields are read only when data has a non-empty device entry;
                    // otherwise the login state is set to 2 and type and outside state keep the
                    // bean's defaults. For example, data with device "" takes the inner else
                    // branch.
                    if (dataObj.has("device")){
                        // getString returns the entry's JSON text for an object value, so this
                        // check only screens out an empty string; a non-object string passes it
                        // and then fails at getJSONObject, landing in the catch.
                        if (!TextUtils.isEmpty(dataObj.getString("device"))){
                            JSONObject deviceObj = dataObj.getJSONObject("device");
                            userInfo.setType(deviceObj.getInt("status"));
                            userInfo.setDeviceLoginState(deviceObj.getInt("prohibitLoginStatus"));
                            userInfo.setOutsideState(deviceObj.getInt("outUsbStatus"));
                        }else {
                            userInfo.setDeviceLoginState(2);
                        }
                    }else {
                        userInfo.setDeviceLoginState(2);
                    }
                    // Stores the bean globally before notifying the view, so code reacting to
                    // getUserInfoFinish can already read it from MyConstants.
                    MyConstants.setUserInfo(userInfo);
                    view.getUserInfoFinish(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.showLog("chw", "==json parese error=" + e.toString());

                    MyConstants.setUserInfo(userInfo);
                    view.getUserInfoFinish(userInfo);
                    MMKVUtil.getInstance().putString("User_Info_Key", response.toString());
                }
                // The raw response text is cached in MMKV under User_Info_Key whether or not
                // parsing succeeded.
                MMKVUtil.getInstance().putString("User_Info_Key", response.toString());
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 验证邀请码绑定状态
     * @param qrCode 邀请码
     */
    public void checkInviteCodeState(String qrCode){
        // Only a result_code of 1 leads to bindSuccess; other codes and parse errors produce no
        // view callback, while a network error hides the loading dialog and toasts the message.
        ApiImp.getInstanceByBusiness().checkSubUserQRCode(qrCode, this.view, getLifecycleTransformerByDestroyToFragment(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    int resultCode = responseObj.getInt("result_code");
                    if (resultCode == 1){//绑定通过
                        view.bindSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取设备下子账号列表
     */
    public void getDeviceUserList() {
        // Uses an empty string when no device id has been saved.
        String device_id = MMKVUtil.getInstance().getString("device_id", "");
        ApiImp.getInstanceByBusiness().getDeviceUserList(device_id, this.view, getLifecycleTransformerByDestroyToFragment(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                try {
                    // Parses the wrapper's toString() and reads its rows array; a missing rows key
                    // throws and leaves allUersList unchanged.
                    JSONObject responseObj = new JSONObject(response.toString());
                    JSONArray dataArray = responseObj.getJSONArray("rows");
                    ArrayList<ShareUserBean> shareUserList = new ArrayList<>();
                    // An empty result still replaces the shared list with an empty one, so users
                    // from an earlier call are cleared.
                    if (dataArray.length() == 0){
                        MyApplication.allUersList = shareUserList;
                        return;
                    }
                    // Each row maps to one ShareUserBean; a single bad row aborts the loop, and
                    // because the list is published only after it, the previous shared list is
                    // kept.
                    for (int i = 0; i < dataArray.length(); i++) {
                        ShareUserBean userBean = new ShareUserBean();
                        JSONObject userObj = dataArray.getJSONObject(i);
                        userBean.setUuid(userObj.getString("user_uuid"));
                        userBean.setPhone(userObj.getString("phone"));
                        userBean.setNick(userObj.getString("user_name"));
                        userBean.setRole(userObj.getInt("status"));
                        userBean.setBindTime(userObj.getLong("time"));
                        userBean.setIcon(userObj.getString("user_profile"));
                        shareUserList.add(userBean);
                    }
                    // The result is published only through MyApplication.allUersList; the view
                    // gets no callback.
                    MyApplication.allUersList = shareUserList;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取设备消息列表
     * @param sort_time 请求的分页时间
     */
    public void getDeviceMsgList(long sort_time){
        String device_id = MMKVUtil.getInstance().getString("device_id", "");
        // Asks for one page of 50 rows, paged by the sort_time the caller passes in.
        ApiImp.getInstanceByBusiness().getDeviceMsgList(device_id, 50, sort_time, this.view, getLifecycleTransformerByDestroyToFragment(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    JSONArray dataArray = responseObj.getJSONArray("rows");
                    ArrayList<MessageBean> deviceMsgList = new ArrayList<>();
                    // An empty page is still delivered as an empty list, so the view learns that
                    // no more device messages exist.
                    if (dataArray.length() == 0){//无设备消息了
                        view.getDeviceMsgList(deviceMsgList);
                        return;
                    }
                    for (int i = 0; i < dataArray.length(); i++){
                        JSONObject msgObj = dataArray.getJSONObject(i);
                        MessageBean messageBean = new MessageBean();
                        messageBean.setType(msgObj.getInt("type_message"));
                        messageBean.setTitle(msgObj.getString("title"));
                        messageBean.setContent(msgObj.getString("content"));
                        messageBean.setTime(msgObj.getLong("time"));
                        // version is optional; every other field is required, and a missing one
                        // drops the whole page through the catch.
                        if (msgObj.has("version")){
                            messageBean.setVersion(msgObj.getString("version"));
                        }
                        // Marks each entry as a device message, unlike the beans built in
                        // getAppMsgList, where this flag is never set.
                        messageBean.setDeviceMsg(true);
                        messageBean.setDeviceID(msgObj.getString("device_id"));
                        deviceMsgList.add(messageBean);
                    }
                    view.getDeviceMsgList(deviceMsgList);//获取设备消息
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取APP消息
     * @param sort_time 请求的分页时间
     */
    public void getAppMsgList(long sort_time){
        // App messages are requested without a device id; paging otherwise matches
        // getDeviceMsgList, with 50 rows per page.
        ApiImp.getInstanceByBusiness().getAppMsgList(50, sort_time, this.view, getLifecycleTransformerByDestroyToFragment(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    JSONArray rowsArray = responseObj.getJSONArray("rows");
                    ArrayList<MessageBean> appMsgList = new ArrayList<>();
                    if (rowsArray.length() == 0){//无app消息了
                        view.getAppMsgList(appMsgList);
                        return;
                    }
                    for (int i = 0; i < rowsArray.length(); i++){
                        JSONObject msgObj = rowsArray.getJSONObject(i);
                        MessageBean messageBean = new MessageBean();
                        messageBean.setType(msgObj.getInt("type_message"));
                        // Rows of type 3 are read without title and content, so those fields keep
                        // the bean's defaults for them.
                        if (messageBean.getType() != 3){//不是新设备登录消息
                            messageBean.setTitle(msgObj.getString("title"));
                            messageBean.setContent(msgObj.getString("content"));
                        }
                        if (msgObj.has("version")){
                            messageBean.setVersion(msgObj.getString("version"));
                        }
                        messageBean.setTime(msgObj.getLong("time"));

                        // The login details are read only when ip is present, and then address and
                        // login_device are required too; a row with ip but no address fails the
                        // whole page.
                        if (msgObj.has("ip")){
                            messageBean.setIp(msgObj.getString("ip"));
                            messageBean.setAddress(msgObj.getString("address"));
                            messageBean.setPhoneName(msgObj.getString("login_device"));
                        }
                        appMsgList.add(messageBean);
                    }
                    view.getAppMsgList(appMsgList);//获取APP消息
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 扫码登录
     * @param qrCode 二维码地址
     */
    public void login2PC(String qrCode){
        // The loading dialog is hidden only on a network error; a normal reply just shows its
        // result_message as a toast.
        ApiImp.getInstanceByBusiness().loginPCByScanQR(qrCode, this.view, getLifecycleTransformerByDestroyToFragment(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    // Reading result_code without using its value still sends a reply that lacks
                    // it to the catch, so no toast is shown for such a reply.
                    responseObj.getInt("result_code");
                    String resultMsg = responseObj.getString("result_message");
                    ToastUtil.showToastShort(resultMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
