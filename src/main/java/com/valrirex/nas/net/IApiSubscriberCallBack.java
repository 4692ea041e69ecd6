/*
 * Callback receiving each API result, an ErrorResponse failure, or completion.
 */
package com.valrirex.nas.net;

public interface IApiSubscriberCallBack<T> {
    void onNext(T apiResultData);

    void onError(ErrorResponse error);

    void onCompleted();
}
