package com.valrirex.nas.net;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BaseNetView;
import com.valrirex.nas.net.retrofit_gson_factory.ResultErrorException;

import java.io.IOException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands a request's result to its IApiSubscriberCallBack. A failure becomes an ErrorResponse,
 * given to the callback and then to the view, if any, which logs out on a 401.
 */
public class ApiSubscriber<T> implements Observer<T> {
    /** The server answered with a result_code other than 1. */
    private static final int CODE_RESULT_ERROR = -1;
    /** No connection, a timeout, or another I/O failure. */
    private static final int CODE_NETWORK_ERROR = -2;
    /** Any other failure, e.g. a reply that is not the expected JSON. */
    private static final int CODE_UNKNOWN_ERROR = -3;

    private final BaseNetView baseView;
    private final IApiSubscriberCallBack<T> callBack;

    public ApiSubscriber(BaseNetView baseView, IApiSubscriberCallBack<T> callBack) {
        this.baseView = baseView;
        this.callBack = callBack;
    }

    public ApiSubscriber(IApiSubscriberCallBack<T> callBack) {
        this(null, callBack);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Nothing to keep: the lifecycle transformer, where used, disposes the request.
    }

    @Override
    public void onNext(@NonNull T t) {
        callBack.onNext(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorResponse error = toErrorResponse(e);
        callBack.onError(error);
        if (baseView != null) {
            baseView.catchApiSubscriberError(error);
        }
    }

    @Override
    public void onComplete() {
        callBack.onCompleted();
    }

    private ErrorResponse toErrorResponse(Throwable e) {
        if (e instanceof HttpException) {
            return new ErrorResponse(((HttpException) e).code(),
                    MyApplication.getStringByResId(R.string.net_error_for_service_error));
        }
        // ResultErrorException is an IOException too, so it is told apart first.
        if (e instanceof ResultErrorException) {
            return new ErrorResponse(CODE_RESULT_ERROR, e.getMessage());
        }
        if (e instanceof IOException) {
            return new ErrorResponse(CODE_NETWORK_ERROR,
                    MyApplication.getStringByResId(R.string.net_error_for_link_exception));
        }
        return new ErrorResponse(CODE_UNKNOWN_ERROR,
                MyApplication.getStringByResId(R.string.net_error_for_service_error));
    }
}
