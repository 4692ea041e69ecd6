/*
 * Views implement this to receive API subscriber errors as ErrorResponse objects.
 */
package com.valrirex.nas.base.mvp;

import com.valrirex.nas.net.ErrorResponse;

public interface BaseNetView {

    void catchApiSubscriberError(ErrorResponse ex);
}
