/*
 * Builds the app's shared HTTP stack and wraps each backend endpoint in a method that posts form
 * fields and delivers the result on the Android main thread. The constructor assembles an OkHttp
 * client and hands it to Retrofit with a custom Gson converter and an RxJava 3 call adapter,
 * producing the ApiService proxy. The client carries a cookie jar, request logging, per-request
 * auth headers, and a 20 MB disk cache steered by an offline interceptor and an online
 * interceptor. Each endpoint method fills a map, turns it into multipart parts with
 * generateRequestBody, calls the matching ApiService method and passes the Observable to a
 * baseObservableSetting overload, which runs it on the io scheduler and feeds an ApiSubscriber.
 * The access token is read from MMKV under "Token_KEY" both by the header interceptor when a
 * request is sent and by several methods when they build their maps.
 */
package com.valrirex.nas.net;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BaseNetView;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.net.UpLoadRequest;
import com.valrirex.nas.bean.ChangePhoneRequest;
import com.valrirex.nas.bean.LoginRequestBean;
import com.valrirex.nas.bean.LoginResponse;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.net.cookie.PersistentCookieStore;
import com.valrirex.nas.net.retrofit_gson_factory.CustomGsonConverterFactory;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class ApiImp {

    public static boolean IS_PRODUCTION_ENVIRONMENT;

    /**
     * Base URL for the shared instance. It is read only once, when getInstanceByBusiness first
     * builds the instance, so assigning a new value afterwards does not redirect an instance that
     * already exists.
     */
    public static String APPBASEBUSINESSURL = "http://api.nas.example";


    private ApiService apiService;
    /**
     * Retrofit proxy that every endpoint method in this class calls; it is assigned once, at the
     * end of the constructor.
     */
    private ApiService apiServiceBusiness;

    /**
     * Declared volatile so that the double-checked locking in getInstanceByBusiness publishes a
     * fully constructed instance to other threads.
     */
    private volatile static ApiImp apiImpBusiness;

    /**
     * Creates the instance lazily. The unsynchronised null check keeps later calls lock-free. The
     * second check inside the class lock stops two threads that both saw null from each building a
     * separate client.
     */
    public static ApiImp getInstanceByBusiness() {
        if (apiImpBusiness == null) {
            synchronized (ApiImp.class) {
                if (apiImpBusiness == null) {
                    apiImpBusiness = new ApiImp(APPBASEBUSINESSURL);
                }
            }
        }
        return apiImpBusiness;
    }

    /**
     * Builds a complete client stack for baseUrl. Nothing here is shared between instances except
     * the cookie store returned by PersistentCookieStore.getInstance() and the cache directory.
     */
    public ApiImp(String baseUrl) {

        // 设置cookie
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // CookiesManager hands cookies set by responses to the persistent store and attaches the
        // stored ones to later requests for matching URLs.
        httpClient.cookieJar(new CookiesManager());

        // Every log line goes through LogUtil at error level, under the tag "RetrofitLog" with a
        // "RetrofitLog = " prefix.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.e("RetrofitLog", "RetrofitLog = " + message);

            }
        });

        // 只记录请求行和状态，避免把密码、token 等写进日志
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        // The cache sits directly in the app's cache directory rather than in a subfolder. The
        // size 20 * 1024 * 1024 works out to a limit of 20,971,520 bytes.
        File httpCacheDirectory = new File(MyApplication.getContext().getCacheDir().getAbsolutePath());
        // 20Mb  缓存的目录和大小限制
        int cacheSize = 20 * 1024 * 1024;
        // Application interceptors run in the order added. The logger comes first, so it sees the
        // request before client_id and access_token are set. The header interceptor follows, then
        // the offline interceptor, whose Cache-Control must be set before OkHttp's cache layer
        // looks at the request. The network interceptor runs only for requests that actually go
        // out, after the cache layer, so the header it writes is what gets cached. Connect and
        // read time out after 10 s, writes after 60 s.
        Cache cache = new Cache(httpCacheDirectory, cacheSize);


        // 设置超时
        OkHttpClient client = httpClient
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                // 有网络时的拦截器
                .addNetworkInterceptor(getNetWorkInterceptor())
                .addInterceptor(logInterceptor)
                .addInterceptor(getRequestHeadInterceptor())
                // 无网络时的拦截器
                .addInterceptor(getOffLineInterceptor())
                // 设置缓存
                .cache(cache)
                .build();
        // Responses are parsed by CustomGsonConverterFactory, and the RxJava 3 adapter lets
        // service methods return Observable. Retrofit rejects a base URL whose path does not end
        // in "/", so a URL with a path segment needs a trailing slash.
        Retrofit retrofitBusiness =
                new Retrofit.Builder()
                        .client(client)//设置请求client
                        .addConverterFactory(CustomGsonConverterFactory.create())//重写数据转换器
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())//设置支持RxJava
                        .baseUrl(baseUrl)//设置请求的基地址
                        .build();
        apiServiceBusiness = retrofitBusiness.create(ApiService.class);
    }

    /**
     * Adds both headers to every request, and header() replaces any value already present. The
     * token is looked up in MMKV each time a request is sent, falling back to MyConstants.token. A
     * token stored after login therefore applies to the next request without rebuilding the
     * client.
     */
    private Interceptor getRequestHeadInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                return chain.proceed(chain.request().newBuilder()
                        .header("client_id", MyConstants.client_id)
                        .header("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token))
                        .build());


            }
        };
    }

    /**
     * 设置离线的Interceptor
     *
     * @return
     */
    private Interceptor getOffLineInterceptor() {
        // With no network, the request is rewritten so the cache layer answers only from disk. It
        // accepts a stored response up to 604,800 seconds (60 * 60 * 24 * 7, seven days) past its
        // freshness. If nothing suitable is cached, OkHttp returns a 504 response without touching
        // the network. When the network is up, the request passes through unchanged.
        Interceptor offlineInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetworkUtils.hasNetwork(MyApplication.getContext())) {
                    int maxStale = 60 * 60 * 24 * 7; // 无网络情况下缓存7天
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }

                return chain.proceed(request);
            }
        };

        return offlineInterceptor;
    }


    /**
     * 设置有网络的Interceptor
     *
     * @return
     */
    private Interceptor getNetWorkInterceptor() {
        Interceptor networkInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                int maxStale = 0; // 有网络的情况下，不使用缓存
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxStale)
                        .removeHeader("Pragma")
                        .build();

                return response;
            }
        };
        return networkInterceptor;

    }

    private void noSSLKey(OkHttpClient.Builder httpClient) {
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
        // Install the all-trusting trust manager
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Create an ssl socket factory with our all-trusting manager

            X509TrustManager x509m = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            HostnameVerifier hnv1 = new EmptyHostNameVerifier();
            httpClient.sslSocketFactory(sslContext.getSocketFactory(), x509m);
            httpClient.hostnameVerifier(hnv1);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }


    static class EmptyHostNameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * @param observable
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    private void baseObservableSetting(Observable observable, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack iApiSubscriberCallBack) {
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // delivers ApiSubscriber's callbacks on the main thread. compose comes after observeOn, so
        // the lifecycle transformer can end the stream when its lifecycle event arrives. A null
        // transformer makes compose throw, so callers without one need the other overloads.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(new ApiSubscriber(baseView, iApiSubscriberCallBack));
    }


    /**
     * @param observable
     * @param baseView
     * @param iApiSubscriberCallBack
     */
    private void baseObservableSetting(Observable observable, BaseNetView baseView, IApiSubscriberCallBack iApiSubscriberCallBack) {
        // Same threading as the overload above, without lifecycle binding. The request runs to
        // completion and the callback fires whatever state the view is in by then.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(baseView, iApiSubscriberCallBack));
    }

    /**
     * @param observable
     * @param iApiSubscriberCallBack
     */
    private void baseObservableSetting(Observable observable, IApiSubscriberCallBack iApiSubscriberCallBack) {
        // ApiSubscriber is built from the callback alone, with no view and no lifecycle binding.
        // downloadFile is the caller in this class.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(iApiSubscriberCallBack));
    }


    /**
     * 把map转化为requestbody
     * 参数转换
     *
     * @param params
     * @return
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, Object> params) {
        // Each value becomes a text part with media type multipart/form-data. A null value becomes
        // an empty string and anything else its toString(), so an int limit of 20 is sent as "20"
        // and a null phone as "". With no charset in the media type, OkHttp encodes the text as
        // UTF-8. A null params map throws NullPointerException, and an empty one yields an empty
        // result.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key).toString());
            requestBodyMap.put(key, requestBody);
        }

        return requestBodyMap;
    }

    public void downloadFile(String fileUrl, IApiSubscriberCallBack<ResponseBody> iApiSubscriberCallBack) {
        // fileUrl goes straight to the service. Because this uses the view-less overload, the
        // download is not tied to any screen and runs until it completes or fails.
        baseObservableSetting(apiServiceBusiness.downloadFile(fileUrl), iApiSubscriberCallBack);
    }


    /**
     * 上传文件
     *
     * @param uploadRequest
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void upLoadFile(UpLoadRequest uploadRequest, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<String>> iApiSubscriberCallBack) {
        // 文件名参数
        Map<String, String> map = new HashMap<>();
        map.put("fileName", uploadRequest.getName());
        // Passes the request's multipart file part to the upload endpoint and binds the call to
        // the caller's lifecycle; the result arrives as BaseApiResultData<String>.
        baseObservableSetting(apiServiceBusiness.upLoadFile(uploadRequest.getFilePart()), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 手机号登陆
     *
     * @param mLoginRequestBean
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void loginByPhone(LoginRequestBean mLoginRequestBean, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<LoginResponse>> iApiSubscriberCallBack) {
        // Sends the phone, the SMS code, the device model from Build.MODEL, the fixed client
        // string "Android", and getImei() under the body key client_id. That body field is
        // separate from the client_id header, which the interceptor fills from MyConstants.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mLoginRequestBean.getPhone());
        map.put("code", mLoginRequestBean.getCode());
        map.put("login_device", android.os.Build.MODEL);
        map.put("login_client", "Android");
        map.put("client_id", mLoginRequestBean.getImei());
        baseObservableSetting(apiServiceBusiness.loginByPhone(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);
    }


    /**
     * 设置密码
     *
     * @param password
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void setPassword(String password, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<String>> iApiSubscriberCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("new_password", password);
        baseObservableSetting(apiServiceBusiness.setPassword(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);
    }


    /**
     * 密码登陆
     *
     * @param mLoginRequestBean
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void loginByPwd(LoginRequestBean mLoginRequestBean, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<LoginResponse>> iApiSubscriberCallBack) {
        // Carries the same fields as loginByPhone, except that password replaces code.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mLoginRequestBean.getPhone());
        map.put("password", mLoginRequestBean.getPassword());
        map.put("login_device", android.os.Build.MODEL);
        map.put("login_client", "Android");
        map.put("client_id", mLoginRequestBean.getImei());

        baseObservableSetting(apiServiceBusiness.loginByPwd(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);
    }


    /**
     * 注册
     *
     * @param mLoginRequestBean
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void register(LoginRequestBean mLoginRequestBean, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<LoginResponse>> iApiSubscriberCallBack) {
        // Carries the same five fields as loginByPhone. The different insertion order has no
        // effect, since HashMap keeps no order.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mLoginRequestBean.getPhone());
        map.put("code", mLoginRequestBean.getCode());
        map.put("client_id", mLoginRequestBean.getImei());
        map.put("login_device", android.os.Build.MODEL);
        map.put("login_client", "Android");
        baseObservableSetting(apiServiceBusiness.register(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);
    }


    /**
     * 微信登陆
     *
     * @param mLoginRequestBean
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void loginByWeChat(LoginRequestBean mLoginRequestBean, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<LoginResponse>> iApiSubscriberCallBack) {
        // Unlike the phone flows, login_device here is "Android" followed by the API level, e.g.
        // "Android33" on API 33. No phone, login_client or client_id is put in the body.
        Map<String, Object> map = new HashMap<>();
        map.put("weChat_code", mLoginRequestBean.getCode());
        map.put("login_device", "Android" + android.os.Build.VERSION.SDK_INT);
        baseObservableSetting(apiServiceBusiness.loginByWeChat(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);
    }


    /**
     * 获取验证码
     *
     * @param phone
     * @param action_path
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getSMSCode(String phone, String action_path, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // type is the Integer 1 and reaches the server as the text "1". action_path is passed
        // through exactly as the caller gives it.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 1);
        map.put("action_path", action_path);
        baseObservableSetting(apiServiceBusiness.getSMSCode(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 短信验证码
     *
     * @param phone
     * @param code                code
     * @param request_url_suffix 请求action_path的后缀
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void checkSMSCode(String phone, String code, String request_url_suffix, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("type", 1);
        // The path is the fixed prefix plus the caller's suffix, so a suffix of "/login" gives
        // "/nas/client/verification/check/code/login". A null suffix is concatenated as the text
        // "null".
        map.put("action_path", "/nas/client/verification/check/code" + request_url_suffix);
        baseObservableSetting(apiServiceBusiness.checkSMSCode(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取用户信息
     *
     * @param snID
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getUserInfo(String snID, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // The token goes into the body here as well as into the header. The body copy is read when
        // this method runs and the header copy when the request is sent, so a token change in
        // between makes the two differ.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        map.put("sn_id", snID);
        baseObservableSetting(apiServiceBusiness.getUserInfo(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 修改密码
     *
     * @param mLoginRequestBean
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void resetPassword(LoginRequestBean mLoginRequestBean, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {
        // phone, code and password all come from the bean; any getter that returns null is sent as
        // an empty string by generateRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mLoginRequestBean.getPhone());
        map.put("code", mLoginRequestBean.getCode());
        map.put("password", mLoginRequestBean.getPassword());
        baseObservableSetting(apiServiceBusiness.resetPassword(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);
    }


    /**
     * 绑定设备-主人
     *
     * @param cpuID
     * @param snID
     * @param model
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void bindDeviceHost(String cpuID, String snID, String model, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Same three fields as bindDeviceSubUser; only the service endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);
        map.put("model", model);
        map.put("cpu_id", cpuID);
        baseObservableSetting(apiServiceBusiness.bindDeviceHost(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 绑定设备-普通用户
     *
     * @param cpuID
     * @param snID
     * @param model
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void bindDeviceSubUser(String cpuID, String snID, String model, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Same body as bindDeviceHost, sent to the sub-user binding endpoint instead.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);
        map.put("model", model);
        map.put("cpu_id", cpuID);
        baseObservableSetting(apiServiceBusiness.bindDeviceSubUser(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 解绑设备-删除普通用户
     *
     * @param snID
     * @param user_id
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void unbindDeviceSubUser(String snID, String user_id, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Names the sub-user by user_id on the device given by sn_id. The token reaches the server
        // only through the header interceptor.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);
        map.put("user_id", user_id);
        baseObservableSetting(apiServiceBusiness.unbindDeviceSubUser(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 切换主人
     *
     * @param snID
     * @param user_id
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void changeDeviceHost(String snID, String user_id, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        Map<String, Object> map = new HashMap<>();
        // Calls the service's switchHost endpoint with the body token, the device sn_id and the
        // user_id of the new host.
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        map.put("sn_id", snID);
        map.put("user_id", user_id);
        baseObservableSetting(apiServiceBusiness.switchHost(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * 解除绑定
     *
     * @param snID
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void unbindDevice(String snID, String code, int mode, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // mode is boxed to Integer and sent as decimal text, so 2 becomes "2".
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);
        map.put("code", code);
        map.put("mode", mode);

        baseObservableSetting(apiServiceBusiness.unbindDevice(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * 获取二维码
     *
     * @param snID
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getSubUserQRCode(String snID, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Only sn_id goes in the body; the token travels in the header alone.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);

        baseObservableSetting(apiServiceBusiness.getSubUserQRCode(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 检查子用户二维码
     *
     * @param code
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void checkSubUserQRCode(String code, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        Map<String, Object> map = new HashMap<>();
        // Sends the scanned code together with a body copy of the token read at call time.
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        map.put("code", code);

        baseObservableSetting(apiServiceBusiness.checkSubUserQRCode(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取设备P2PID
     *
     * @param snID
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getDeviceP2PID(String snID, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Sends the body token and sn_id; the result type is left as Object for the callback to
        // interpret.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        map.put("sn_id", snID);

        baseObservableSetting(apiServiceBusiness.getDeviceP2PID(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取设备绑定状态
     *
     * @param snID
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getDeviceBindState(String snID, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Uses the service's bindDeviceCheck endpoint with the body token and sn_id.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        map.put("sn_id", snID);

        baseObservableSetting(apiServiceBusiness.bindDeviceCheck(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取设备列表
     *
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getDeviceList(BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // The body holds nothing but the token.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        baseObservableSetting(apiServiceBusiness.getDeviceList(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取设备用户列表
     *
     * @param snID
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getDeviceUserList(String snID, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // Only sn_id goes in the body, and the callback receives the list wrapped in
        // BaseApiResultData.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);
        baseObservableSetting(apiServiceBusiness.getDeviceUserList(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 禁止用户登陆这个设备
     *
     * @param snId               设备id
     * @param prohibit_user_uuid 用户id
     * @param prohibit_login     禁止登陆状态
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void banUserLoginDevice(String snId, String prohibit_user_uuid, String prohibit_login, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // The prohibit_login argument is sent under the key prohibit_login_status as the string
        // the caller passed, unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snId);
        map.put("prohibit_user_uuid", prohibit_user_uuid);
        map.put("prohibit_login_status", prohibit_login);

        baseObservableSetting(apiServiceBusiness.banLoginDevice(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * 禁止用户接入这个设备
     *
     * @param snId               设备id
     * @param prohibit_user_uuid 用户id
     * @param out_usb            禁止接入状态
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void banUserOutsideDevice(String snId, String prohibit_user_uuid, String out_usb, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // The out_usb argument is sent under the key out_usb_status, alongside the same sn_id and
        // user fields as banUserLoginDevice.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snId);
        map.put("prohibit_user_uuid", prohibit_user_uuid);
        map.put("out_usb_status", out_usb);

        baseObservableSetting(apiServiceBusiness.banOutsideDevice(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * 获取设备消息列表消息
     */
    public void getDeviceMsgList(String deviceId, int limit, long time, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // limit and time are boxed and sent as decimal text, so a limit of 20 and a time of 0
        // become "20" and "0". The device goes under device_id here, not sn_id.
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("limit", limit);
        map.put("time", time);

        baseObservableSetting(apiServiceBusiness.getDeviceMsgList(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取APP消息列表
     */
    public void getAppMsgList(int limit, long time, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // Same paging fields as getDeviceMsgList, with no device field.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("time", time);

        baseObservableSetting(apiServiceBusiness.getAppMsgList(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * APP更新
     *
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void appUpData(BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        Map<String, Object> map = new HashMap<>();
        map.put("version_name", "v1.0.0");

        baseObservableSetting(apiServiceBusiness.appUpData(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * 设备更新
     *
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void DeviceUpdate(String deviceId, String deviceName, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // deviceId is sent as sn_id and deviceName as model, matching the binding calls, and the
        // request goes to the checkOTAVersion endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", deviceId);
        map.put("model", deviceName);

        baseObservableSetting(apiServiceBusiness.checkOTAVersion(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 修改名字
     *
     * @param nick_name            昵称
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void changeUserNickName(String nick_name, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // The new name goes under the key nickname.
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nick_name);

        baseObservableSetting(apiServiceBusiness.changeUserNickName(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 修改设备名字
     *
     * @param nick_name            昵称
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void changeDevNickName(String snID, String nick_name, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // The device's new name goes under the key byname, next to its sn_id.
        Map<String, Object> map = new HashMap<>();
        map.put("sn_id", snID);
        map.put("byname", nick_name);

        baseObservableSetting(apiServiceBusiness.editDeviceName(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 手机号验证
     *
     * @param request
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void changePhonebySMS(ChangePhoneRequest request, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // All three values come from ChangePhoneRequest; the current phone number itself is not
        // put in the body, only its verification code.
        Map<String, Object> map = new HashMap<>();
        map.put("code", request.getCode());//    原始手机号验证码
        map.put("new_phone", request.getNew_phone());//    新手机号
        map.put("new_code", request.getNew_code());//    新手机号验证码

        baseObservableSetting(apiServiceBusiness.changePhoneBySMS(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 获取登录设备列表
     *
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getLoginDeviceList(BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyConstants.token);

        baseObservableSetting(apiServiceBusiness.getLoginDeviceList(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 设置主登录设备
     *
     * @param code                 原始手机号验证码
     * @param client_id            原始clientid
     * @param new_client_id        新的clientid
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void setLoginMainDevice(String code, String client_id, String new_client_id, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // client_id here is the caller's argument, unrelated to the MyConstants.client_id value
        // that the interceptor puts in the header.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);//    原始手机号验证码
        map.put("client_id", client_id);
        map.put("new_client_id", new_client_id);

        baseObservableSetting(apiServiceBusiness.setMainLoginDevice(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 移除登录设备
     *
     * @param code                 原始手机号验证码
     * @param remove_client_id     被移除的clientid
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void removeLoginDevice(String code, String remove_client_id, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Sends the verification code together with the client id of the login device to remove.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("remove_client_id", remove_client_id);

        baseObservableSetting(apiServiceBusiness.removeLoginDevice(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }


    /**
     * 注销账户
     *
     * @param code                 验证码
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void accountCancellation(String code, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<Object> iApiSubscriberCallBack) {

        // Only the verification code goes in the body; the token reaches the server through the
        // header interceptor.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);

        baseObservableSetting(apiServiceBusiness.accountCancellation(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * 意见反馈类型列表
     *
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void getFeedbackTypeList(BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        Map<String, Object> map = new HashMap<>();
        // Carries a body copy of the token read from MMKV when this method runs.
        map.put("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));

        baseObservableSetting(apiServiceBusiness.feedbackTypeGet(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    /**
     * PC登录
     *
     * @param qr_code              qrcode
     * @param baseView
     * @param lifecycleTransformer
     * @param iApiSubscriberCallBack
     */
    public void loginPCByScanQR(String qr_code, BaseNetView baseView, LifecycleTransformer lifecycleTransformer, IApiSubscriberCallBack<BaseApiResultData<Object>> iApiSubscriberCallBack) {

        // qr_code is the scanned value, passed through unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("qr_code", qr_code);

        baseObservableSetting(apiServiceBusiness.loginPC(generateRequestBody(map)), baseView, lifecycleTransformer, iApiSubscriberCallBack);

    }

    // 管理cookie
    private class CookiesManager implements CookieJar {
        /**
         * The store comes from PersistentCookieStore.getInstance(), so every ApiImp instance reads
         * and writes the same cookies.
         */
        private final PersistentCookieStore cookieStore;

        CookiesManager() {
            cookieStore = PersistentCookieStore.getInstance();
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // A null or empty list from OkHttp is ignored; otherwise each cookie is added on its
            // own, against the URL of the response that set it.
            if (cookies != null && cookies.size() > 0) {
                for (Cookie item : cookies) {
                    cookieStore.add(url, item);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Whatever list the store returns for this URL is attached to the outgoing request.
            return cookieStore.get(url);
        }
    }

}
