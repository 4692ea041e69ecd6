/*
 * Base for response objects whose toString returns GsonUtil's JSON rendering of this object.
 */
package com.valrirex.nas.base.net;

import com.valrirex.nas.utils.GsonUtil;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}
