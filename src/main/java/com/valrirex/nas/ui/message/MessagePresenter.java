/*
 * Fetches device and app messages as pages of 50 rows through ApiImp and turns each row into a
 * MessageBean for the view. The constructor registers itself with the view through setPresenter,
 * so the view can call fetches as soon as construction returns. Each request is bound to the
 * view's lifecycle through the destroy transformer. Its result is parsed from its string form, and
 * the full list is handed back to the view in one call. Request errors show a toast, and a JSON
 * parse error is only printed, so the view gets no callback in either case.
 */
package com.valrirex.nas.ui.message;

import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.MessageBean;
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

public class MessagePresenter extends BasePresenterParent implements MessageContract.Presenter {
    MessageContract.View view;

    public MessagePresenter(LifecycleProvider lifecycleProvider, MessageContract.View view) {
        super(lifecycleProvider);
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        // start only forwards to the view's initView; the fetches are triggered separately by the
        // view.
        view.initView();
    }

    @Override
    public void getDeviceMsgList(long lastId) {
        // The device id is read from MMKV under "device_id", with "" when none is stored; lastId
        // is passed through as the paging cursor.
        ApiImp.getInstanceByBusiness().getDeviceMsgList(MMKVUtil.getInstance().getString("device_id", ""), 50, lastId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> jsonObjectBaseApiResultData) {
                LogUtil.showLog("chw", "==device msg result==" + jsonObjectBaseApiResultData);
                try {
                    // Relies on the result's toString being a JSON object with a "rows" array;
                    // otherwise JSONException skips the view callback.
                    JSONArray rowsArray = new JSONObject(jsonObjectBaseApiResultData.toString()).getJSONArray("rows");
                    ArrayList<MessageBean> list = new ArrayList<>();
                    // An empty page still reaches the view, so it can show its empty state and
                    // store a count of 0.
                    if (rowsArray.length() == 0) {
                        view.getDeviceMsgList(list);
                        return;
                    }
                    for (int i = 0; i < rowsArray.length(); i++) {
                        JSONObject obj = rowsArray.getJSONObject(i);
                        // type_message, id, title, content, time and device_id are required; one
                        // missing field throws and drops the whole page. Only version is optional.
                        int type = obj.getInt("type_message");
                        int id = obj.getInt("id");
                        String title = obj.getString("title");
                        String content = obj.getString("content");
                        long time = obj.getLong("time");
                        String version = null;
                        if (obj.has("version"))
                            version = obj.getString("version");
                        MessageBean item = new MessageBean();
                        item.setType(type);
                        item.setId(id);
                        item.setTitle(title);
                        item.setContent(content);
                        item.setTime(time);
                        if (null != version)
                            item.setVersion(version);
                        // Only beans built here are flagged as device messages and carry their
                        // device_id.
                        item.setDeviceMsg(true);
                        item.setDeviceID(obj.getString("device_id"));
                        list.add(item);
                    }
                    view.getDeviceMsgList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getAppMsgList(long lastId) {
        // Same paging as the device fetch, 50 rows after lastId, but without a device id.
        ApiImp.getInstanceByBusiness().getAppMsgList(50, lastId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> jsonObjectBaseApiResultData) {
                LogUtil.showLog("chw", "==app msg result==" + jsonObjectBaseApiResultData);
                try {
                    JSONArray rowsArray = new JSONObject(jsonObjectBaseApiResultData.toString()).getJSONArray("rows");
                    ArrayList<MessageBean> list = new ArrayList<>();
                    if (rowsArray.length() == 0) {
                        view.getAppMsgList(list);
                        return;
                    }
                    for (int i = 0; i < rowsArray.length(); i++) {
                        JSONObject obj = rowsArray.getJSONObject(i);
                        int type = obj.getInt("type_message");
                        int id = obj.getInt("id");

                        MessageBean item = new MessageBean();
                        item.setType(type);
                        item.setId(id);
                        // Rows with type_message 3 skip title and content, so those beans leave
                        // both unset.
                        if (type != 3) {
                            String title = obj.getString("title");
                            String content = obj.getString("content");
                            item.setTitle(title);
                            item.setContent(content);
                        }
                        String version = null;
                        if (obj.has("version"))
                            version = obj.getString("version");
                        long time = obj.getLong("time");
                        // The presence of "ip" also requires "address" and "login_device"; a row
                        // with ip but no address throws and drops the page.
                        if (obj.has("ip")) {
                            item.setIp(obj.getString("ip"));
                            item.setAddress(obj.getString("address"));
                            item.setPhoneName(obj.getString("login_device"));
                        }
                        item.setTime(time);
                        if (null != version)
                            item.setVersion(version);
                        list.add(item);
                    }
                    view.getAppMsgList(list);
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
