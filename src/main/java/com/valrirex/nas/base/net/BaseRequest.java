/*
 * Base for request objects whose toString renders this object as JSON through GsonUtil.
 */
package com.valrirex.nas.base.net;

import com.valrirex.nas.utils.GsonUtil;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}
