/*
 * Carries out the feedback requests for the view it is built with, and registers itself with that
 * view in the constructor. getFeedbackType uses the app's ApiImp layer and turns the "rows" array
 * of the reply into FeedbackBean items for getTypeFinish. uploadFeedback builds a multipart form
 * by hand and posts it with its own OkHttpClient. It reports 1 or 0 through feedbackSuccess from
 * OkHttp's background thread, so the view must move any UI work onto the main thread.
 */
package com.valrirex.nas.ui.feedback;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.FeedbackBean;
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

public class FeedbackPresenter extends BasePresenterParent implements FeedbackContract.Presenter {

    private FeedbackContract.View view;

    public FeedbackPresenter(LifecycleProvider lifecycleProvider, FeedbackContract.View view) {
        super(lifecycleProvider);
        this.view = view;
        // Registering here gives the view its presenter reference as soon as construction
        // finishes.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initView();
    }

    @Override
    public void getFeedbackType() {
        ApiImp.getInstanceByBusiness().getFeedbackTypeList(view,
                getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                    }

                    // Reparses the result's toString output as JSON. Each element of "rows" must
                    // have user_type and uuid, so {"user_type":"Bug","uuid":"u1"} becomes a bean
                    // with type "Bug". Any missing key raises JSONException, which is only logged,
                    // and getTypeFinish is not called.
                    @Override
                    public void onNext(BaseApiResultData<Object> baseApiResultData) {
                        try {
                            ArrayList<FeedbackBean> feedbackBeans = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(baseApiResultData.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("rows");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FeedbackBean feedbackBean = new FeedbackBean();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                feedbackBean.setType(jsonObject1.getString("user_type"));
                                feedbackBean.setUuid(jsonObject1.getString("uuid"));
                                feedbackBeans.add(feedbackBean);
                            }
                            view.getTypeFinish(feedbackBeans);
                        } catch (JSONException e) {
                            LogUtil.showLog("chw", "==feedback=error=" + e.toString());
                        }

                    }
                });
    }

    /**
     * Shows the loading dialog before the request; both network callbacks hide it again.
     */
    public void uploadFeedback(String typeUuid, String body, String phone, ArrayList<String> filePaths) {
        view.showLoadingDialog(true);
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("type_uuid", typeUuid);
        builder.addFormDataPart("body", body);
        if (!TextUtils.isEmpty(phone))
            builder.addFormDataPart("phone", phone);
        if (filePaths.size() > 0) {
            for (int i = 0; i < filePaths.size(); i++) {
                RequestBody imageBody = RequestBody.create(MEDIA_TYPE_PNG, new File(filePaths.get(i)));
                builder.addFormDataPart("files", "image_" + i, imageBody);
            }
        }
        MultipartBody requestBody = builder.build();
        Request.Builder reqBuild = new Request.Builder();
        // The stored token under Token_KEY is used, with MyConstants.token as the fallback when
        // none is saved.
        reqBuild.addHeader("access_token", MMKVUtil.getInstance().getString("Token_KEY", MyConstants.token));
        reqBuild.addHeader("client_id", MyConstants.client_id);

        Request request = reqBuild.url("https://nasapi.example/nas/client/user/opinion/add")
                .post(requestBody)
                .build();

        // A new client is built for each upload, with 30-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            // A transport failure only hides the dialog; feedbackSuccess is not called, so the
            // form stays open with no result message.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("upload", "onFailure，图片上传失败：" + e.getMessage());
                view.showLoadingDialog(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                view.showLoadingDialog(false);
                // The body can be read only once, and the text read here is both logged and
                // checked below.
                String res = response.body().string();
                Log.e("upload", "onResponse，图片上传成功：" + res);
                // The outcome is a failure when the HTTP status is not successful or the body
                // text contains "error".
                if (!response.isSuccessful() || res.contains("error")) {
                    view.feedbackSuccess(0);
                } else {
                    view.feedbackSuccess(1);
                }
            }
        });

    }

}
