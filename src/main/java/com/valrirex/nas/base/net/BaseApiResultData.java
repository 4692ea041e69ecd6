package com.valrirex.nas.base.net;

import com.valrirex.nas.utils.GsonUtil;

import java.io.Serializable;

/**
 * A reply of the account server: result_code (1 = success), result_message, and data (rows for
 * lists). toString gives the whole reply as JSON, as the server sent it, so callers can read rows
 * and the keys some replies carry beside data.
 */
public class BaseApiResultData<T> implements Serializable {
    private int result_code;
    private String result_message;
    private T data;
    /**
     * The reply text, set by CustomGsonConverterFactory.
     */
    private transient String json;

    public T getData() {
        return data;
    }

    public String getResult_message() {
        return result_message;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json != null ? json : GsonUtil.toJson(this);
    }
}
