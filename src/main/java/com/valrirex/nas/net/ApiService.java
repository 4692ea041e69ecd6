/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an RxJava Observable whose request is sent when it is
 * subscribed. Most methods POST a multipart form, usually built from a caller-supplied map of
 * parts, to a path resolved against the configured base URL, and wrap the reply in
 * BaseApiResultData. Three methods instead take their URL at call time: a streamed file download,
 * a GET with query parameters and a DELETE that carries a body and a token header.
 */
package com.valrirex.nas.net;

import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.LoginResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Returning Observable needs an RxJava 3 call adapter registered on the Retrofit instance. With
 * Retrofit's standard adapter, a non-2xx HTTP status reaches the subscriber through onError
 * instead of onNext.
 */
public interface ApiService {

    // 文件表单提交
    @Multipart
    @POST("nas/client/update/user/profile")
    Observable<BaseApiResultData<String>> upLoadFile(@Part() MultipartBody.Part file);

    // 只有请求参数
    @Multipart
    @POST("nas/client/user/get_info")
    Observable<BaseApiResultData<Object>> getUserInfo(@PartMap Map<String, RequestBody> parameters);


    //文件流 RxJava请求 需返回文件流在这里直接获取
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * Each map key becomes the name of one form-data part, and its RequestBody gives that part's
     * content and media type, so the caller fixes both. Retrofit rejects a null map, key or value.
     * An empty map leaves OkHttp's multipart builder with no parts, which it refuses to build.
     */
    @Multipart
    @POST("nas/client/device/user/prohibit/login/status")
    Observable<BaseApiResultData<Object>> banLoginDevice(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/device/user/out/usb/status")
    Observable<BaseApiResultData<Object>> banOutsideDevice(@PartMap Map<String, RequestBody> parameters);

    /**
     * Phone, password and WeChat login, phone binding and registration all decode their payload as
     * LoginResponse, so one handler type can serve every sign-in route.
     */
    @Multipart
    @POST("nas/client/user/login")
    Observable<BaseApiResultData<LoginResponse>> loginByPhone(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/account/login")
    Observable<BaseApiResultData<LoginResponse>> loginByPwd(@PartMap Map<String, RequestBody> parameters);

    /**
     * This call and the phone-binding call post under iot/ rather than nas/, but they still
     * resolve against the same base URL.
     */
    @Multipart
    @POST("iot/client/user/wechat/login")
    Observable<BaseApiResultData<LoginResponse>> loginByWeChat(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("iot/client/user/binding/phone")
    Observable<BaseApiResultData<LoginResponse>> bindingPhone(@PartMap Map<String, RequestBody> parameters);

    /**
     * An Object payload fixes no shape for the returned data, so callers must cast or convert it
     * themselves.
     */
    @Multipart
    @POST("nas/client/user/verification/code")
    Observable<BaseApiResultData<Object>> getSMSCode(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/verification/check/code")
    Observable<BaseApiResultData<Object>> checkSMSCode(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/register")
    Observable<BaseApiResultData<LoginResponse>> register(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/update/user/pwd")
    Observable<BaseApiResultData<Object>> resetPassword(@PartMap Map<String, RequestBody> parameters);

    /**
     * Unlike resetPassword, this call decodes its payload as a String rather than an untyped
     * Object.
     */
    @Multipart
    @POST("nas/client/user/login/pwd")
    Observable<BaseApiResultData<String>> setPassword(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/first/host/binding")
    Observable<BaseApiResultData<Object>> bindDeviceHost(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/first/host/ordinary/binding")
    Observable<BaseApiResultData<Object>> bindDeviceSubUser(@PartMap Map<String, RequestBody> parameters);

    /**
     * Path segments are sent exactly as written, so the capitals in Binding/State, like those in
     * deviceInfo/All and userInfo/All, must match the server's route.
     */
    @Multipart
    @POST("nas/client/query/device/Binding/State")
    Observable<BaseApiResultData<Object>> bindDeviceCheck(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/set/device/alias")
    Observable<BaseApiResultData<Object>> editDeviceName(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/device/user/unbinding")
    Observable<BaseApiResultData<Object>> unbindDevice(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/transference/admin")
    Observable<BaseApiResultData<Object>> switchHost(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/update/user/nickname")
    Observable<BaseApiResultData<Object>> changeUserNickName(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/query/device/p2pId")
    Observable<BaseApiResultData<Object>> getDeviceP2PID(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/device/message/list")
    Observable<BaseApiResultData<Object>> getDeviceMsgList(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/query/user/deviceInfo/All")
    Observable<BaseApiResultData<Object>> getDeviceList(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/query/device/userInfo/All")
    Observable<BaseApiResultData<Object>> getDeviceUserList(@PartMap Map<String, RequestBody> parameters);

    @GET
    Observable<BaseApiResultData> getConfigBean(@Url String url, @QueryMap Map<String, Object> queryMap);

    @Multipart
    @POST("nas/client/user/login/client/list")
    Observable<BaseApiResultData<Object>> getLoginDeviceList(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/remove/login")
    Observable<BaseApiResultData<Object>> removeLoginDevice(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/login/set/master")
    Observable<BaseApiResultData<Object>> setMainLoginDevice(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/app/message/list")
    Observable<BaseApiResultData<Object>> getAppMsgList(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/update/user/edit/password")
    Observable<BaseApiResultData<Object>> changePhoneByPWD(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/update/user/edit/phone")
    Observable<BaseApiResultData<Object>> changePhoneBySMS(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/ota/version")
    Observable<BaseApiResultData<Object>> checkOTAVersion(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/app/version")
    Observable<BaseApiResultData<Object>> appUpData(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/invite/user/code")
    Observable<BaseApiResultData<Object>> getSubUserQRCode(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/invite/user/code/used")
    Observable<BaseApiResultData<Object>> checkSubUserQRCode(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/remove/sub/users")
    Observable<BaseApiResultData<Object>> unbindDeviceSubUser(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/logout")
    Observable<BaseApiResultData<Object>> accountCancellation(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/opinion/add")
    Observable<BaseApiResultData<Object>> feedbackUpload(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/opinion/type")
    Observable<BaseApiResultData<Object>> feedbackTypeGet(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("nas/client/user/qr/code/apply")
    Observable<BaseApiResultData<Object>> loginPC(@PartMap Map<String, RequestBody> parameters);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<BaseApiResultData> deleteData(@Url String url, @Header("token") String token, @Body RequestBody info);

}
