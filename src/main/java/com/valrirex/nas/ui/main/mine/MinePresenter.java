/*
 * Runs the server calls behind the Mine screen. Each public method sends one request through the
 * business API singleton, tied to the activity's destroy lifecycle, and reports back only through
 * the MineContract.View it was built with. Responses come in as plain objects whose string form is
 * parsed as JSON, and a result_code of 1 marks success. Several handlers also write device and
 * user fields into MMKV storage and MyApplication.currentDevID; for example, getDeviceUserList
 * reads back the device_id that checkInviteCodeState stores. The avatar upload skips the API layer
 * and sends a direct OkHttp multipart request, then posts back to the main thread before touching
 * the view.
 */
package com.valrirex.nas.ui.main.mine;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.DeviceBean;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenterParent implements MineContract.Presenter {

    /**
     * Set once in the constructor; every callback in this class reports through it.
     */
    MineContract.View view;


    public MinePresenter(@NonNull LifecycleProvider lifecycleProvider, @NonNull MineContract.View view) {
        super(lifecycleProvider);

        // Hands the view its presenter reference before the view is stored here.
        view.setPresenter(this);

        this.view = view;

    }

    //初始化
    @Override
    public void start() {
        view.initView();
    }

    //绑定设备（机主或子用户）
    @Override
    public void bindDevice(String deviceId, String qrCode, String p2pId) {
        // When the stored device_host equals the logged-in user, the caller binds as the host;
        // otherwise the sub-user path below is taken.
        String user = MMKVUtil.getInstance().getString("login_user", "");
        view.showLoadingDialog(true);
        if (MMKVUtil.getInstance().getString("device_host", "").equals(user)) {
            ApiImp.getInstanceByBusiness().bindDeviceHost(deviceId, qrCode, p2pId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
                @Override
                public void onCompleted() {
                    view.showLoadingDialog(false);
                }

                @Override
                public void onError(ErrorResponse error) {
                    view.showLoadingDialog(false);
                    // Errors saying this user or a host is already bound to the device count as
                    // success, so rebinding an owned device still reaches bindSuccess(1) instead
                    // of a toast.
                    if (error.getMessage().contains("该用户已经绑定过该设备") || error.getMessage().contains("该设备已经绑定过了主用户")) {
                        view.bindSuccess(1);
                    } else {
                        ToastUtil.showToastShort(error.getMessage());
                    }
                }

                @Override
                public void onNext(Object response) {
                    view.showLoadingDialog(false);
                    LogUtil.showLog("chw", "==bind result==" + response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.toString());
                        int resultCode = jsonObject.getInt("result_code");
                        // A result_code other than 1 closes the dialog but fires no view callback.
                        if (resultCode == 1) {
                            // Only the host path stores the returned p2p_id and makes the QR code
                            // the current device id.
                            MMKVUtil.getInstance().putString("p2p_id", jsonObject.getString("p2p_id"));
                            MyApplication.currentDevID = qrCode;
                            view.bindSuccess(1);
                        }
                    } catch (JSONException e) {
                        // Parse failures are only printed, so the view gets no callback.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ApiImp.getInstanceByBusiness().bindDeviceSubUser(deviceId, qrCode, p2pId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ErrorResponse error) {
                    view.showLoadingDialog(false);
                    // Uses the same already-bound matching as the host path, so both roles treat a
                    // repeat bind as success.
                    if (error.getMessage().contains("该用户已经绑定过该设备") || error.getMessage().contains("该设备已经绑定过了主用户")) {
                        view.bindSuccess(1);
                    } else {
                        ToastUtil.showToastShort(error.getMessage());
                    }
                }

                @Override
                public void onNext(Object response) {
                    view.showLoadingDialog(false);
                    LogUtil.showLog("chw", "==bind result==" + response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.toString());
                        int resultCode = jsonObject.getInt("result_code");
                        // Unlike the host path, success here writes nothing to storage.
                        if (resultCode == 1) {
                            view.bindSuccess(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //子用户验证绑定码的状态
    public void checkInviteCodeState(String inviteCode) {
        // Checks a sub-user invite code. On success it records the device and switches the stored
        // identity to the sub-user; any other result_code reports bindSuccess(0).
        ApiImp.getInstanceByBusiness().checkSubUserQRCode(inviteCode, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                LogUtil.showLog("chw", "==bind result==" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    int resultCode = jsonObject.getInt("result_code");

                    if (resultCode == 1) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        // model_id is stored as both the device nickname and the device name, and
                        // role is set to 0 for the sub-user.
                        MMKVUtil.getInstance().putBoolean("hasbind", true);
                        MyApplication.currentDevID = data.getString("device_id");
                        MMKVUtil.getInstance().putString("device_nick", data.getString("model_id"));
                        MMKVUtil.getInstance().putString("device_name", data.getString("model_id"));
                        MMKVUtil.getInstance().putString("device_id", data.getString("device_id"));
                        MMKVUtil.getInstance().putString("p2p_id", data.getString("p2p_id"));
                        MMKVUtil.getInstance().putInt("role", 0);

                        // The user info is built from the same data object with type 2 and
                        // published through MyConstants. A missing key jumps to the catch below
                        // with no callback, and the storage writes made before it stay in place.
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setUserUuid(data.getString("user_id"));
                        userInfoBean.setUserName(data.getString("user_name"));
                        userInfoBean.setPhone(data.getString("phone"));
                        userInfoBean.setAvatar(data.getString("user_profile"));
                        userInfoBean.setType(2);
                        MyConstants.setUserInfo(userInfoBean);


                        view.bindSuccess(1);

                    } else {
                        view.bindSuccess(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //校验设备绑定状态
    public void checkDeviceBindState(String deviceId) {
        ApiImp.getInstanceByBusiness().getDeviceBindState(deviceId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                view.showLoadingDialog(false);
                LogUtil.showLog("chw", "==bind result==" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    int resultCode = jsonObject.getInt("result_code");

                    // On success the server's binding_type string goes to checkCodeFinish; other
                    // codes produce no callback.
                    if (resultCode == 1) {
                        view.checkCodeFinish(jsonObject.getString("binding_type"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getMyDeviceList(boolean isShowDialog) {
        // Created before the request so that both the error path and the empty-rows case can hand
        // the view an empty list.
        ArrayList<DeviceBean> list = new ArrayList<>();
        // The dialog is shown only when asked for, but onCompleted and onError hide it either way.
        if (isShowDialog) {
            view.showLoadingDialog(true);
        }
        ApiImp.getInstanceByBusiness().getDeviceList(view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                view.getDeviceListFinish(list);
            }

            @Override
            public void onNext(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("rows");

                    if (jsonArray.length() == 0) {
                        view.getDeviceListFinish(list);
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DeviceBean deviceBean = new DeviceBean();
                        JSONObject jo = jsonArray.getJSONObject(i);
                        deviceBean.setCpuID(jo.getString("cpu_id"));
                        // model_name and byname are optional. Without byname, the name falls back
                        // to the model value set just above, if there is one. Every other key is
                        // required, and one missing key stops the whole parse so the view receives
                        // no list.
                        if (jo.has("model_name")){
                            deviceBean.setMachineMode(jo.getString("model_name"));
                        }
                        if (jo.has("byname")){
                            deviceBean.setName(jo.getString("byname"));
                        }else {
                            deviceBean.setName(deviceBean.getMachineMode());
                        }
                        deviceBean.setP2pID(jo.getString("p2pid"));
                        deviceBean.setOnlink(jo.getInt("online"));
                        deviceBean.setSN(jo.getString("device_id"));
                        deviceBean.setRole(jo.getInt("status"));
                        deviceBean.setOutsideState(jo.getInt("out_usb_status"));
                        deviceBean.setDeviceLoginState(jo.getInt("prohibit_login_status"));
                        list.add(deviceBean);
                    }

                    view.getDeviceListFinish(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取设备用户列表
    public void getDeviceUserList() {
        view.showLoadingDialog(true);
        // The device id comes from storage instead of a parameter, so a device must have been
        // saved under device_id before this call.
        ApiImp.getInstanceByBusiness().getDeviceUserList(MMKVUtil.getInstance().getString("device_id", ""), view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                view.showLoadingDialog(false);
                LogUtil.showLog("chw", "==bind result==" + response);
                JSONObject jsonObject = null;
                try {
                    // The result wrapper's string form is parsed and must hold a rows array;
                    // otherwise the catch below runs and no list is delivered.
                    jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("rows");

                    ArrayList<ShareUserBean> list = new ArrayList<>();

                    if (jsonArray.length() == 0) {
                        view.getShareUserListFinish(list);
                        return;
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShareUserBean bean = new ShareUserBean();
                        JSONObject jo = jsonArray.getJSONObject(i);

                        bean.setUuid(jo.getString("user_uuid"));
                        bean.setPhone(jo.getString("phone"));
                        bean.setNick(jo.getString("user_name"));
                        bean.setRole(jo.getInt("status"));
                        bean.setBindTime(jo.getLong("time"));
                        bean.setIcon(jo.getString("user_profile"));
                        bean.setLoginTime(jo.getString("login_time"));
                        // out_usb_status is read only when prohibit_login_status is present, and
                        // is then required as well.
                        if (jo.has("prohibit_login_status")) {
                            bean.setOtherLoginState(jo.getInt("prohibit_login_status"));
                            bean.setOutsideState(jo.getInt("out_usb_status"));
                        }
                        list.add(bean);
                    }

                    view.getShareUserListFinish(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取设备p2p
    public void getDeviceP2PID(String deviceId) {
        ApiImp.getInstanceByBusiness().getDeviceP2PID(deviceId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                LogUtil.showLog("chw", "==bind result==" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    int resultCode = jsonObject.getInt("result_code");

                    // Stores the new p2p_id and passes it through checkCodeFinish, the same
                    // callback checkDeviceBindState uses for binding_type, so the view must tell
                    // the two apart by which request it made.
                    if (resultCode == 1) {
                        MMKVUtil.getInstance().putString("p2p_id", jsonObject.getString("p2p_id"));
                        view.checkCodeFinish(jsonObject.getString("p2p_id"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //修改用户昵称
    public void changeUserNick(String nickName) {
        ApiImp.getInstanceByBusiness().changeUserNickName(nickName, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                LogUtil.showLog("chw", "==bind result==" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    int resultCode = jsonObject.getInt("result_code");
                    // bindSuccess(1) doubles as the plain "done" signal for nickname changes.
                    if (resultCode == 1) {
                        view.bindSuccess(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //修改设备昵称
    public void changeDevNick(String deviceId, String nickName) {
        ApiImp.getInstanceByBusiness().changeDevNickName(deviceId, nickName, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                LogUtil.showLog("chw", "==set nick result==" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    int resultCode = jsonObject.getInt("result_code");
                    if (resultCode == 1) {
                        view.bindSuccess(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //上传图片
    public void uploadUserIcon(String filePath, String fileName) {

        // A wildcard image type; the file is sent as it is, with no conversion.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

        // The form carries the file name twice: as a plain fileName field and as the file part's
        // filename.
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileName", fileName)
                .addFormDataPart("file", fileName, RequestBody.create(MEDIA_TYPE_PNG, new File(filePath)))
                .build();

        Request.Builder builder = new Request.Builder();
        // Sends the token saved under Token_KEY, falling back to MyConstants.token when none is
        // stored, plus the client id.
        builder.addHeader("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        builder.addHeader("client_id", MyConstants.client_id);

        Request request = builder.url("http://nasapi.vendor.example/nas/client/update/user/profile")
                .post(multipartBody)
                .build();

        // A new client with 30-second connect and read timeouts is built for each upload.
        final OkHttpClient okHttpClient= new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        // enqueue runs these callbacks off the main thread, so both paths post their UI work to
        // the main looper.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAGTAG", "onFailure，图片上传失败：" + e.getMessage());
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToastShort("图片上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is logged either way. Only result_code 1 reaches the view, as
                // bindSuccess(0), unlike the nickname calls' bindSuccess(1).
                String body = response.body().string();
                Log.e("TAGTAG", "onResponse，图片上传成功：" + body);
                try {
                    if (new JSONObject(body).getInt("result_code") == 1) {
                        new Handler(Looper.getMainLooper()).post(() -> view.bindSuccess(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
