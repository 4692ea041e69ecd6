package com.valrirex.nas.net;

import com.valrirex.nas.base.net.BaseResponse;

/**
 * A failed request as the screens see it. code is the HTTP status for an HTTP error (401: the
 * session is no longer valid); message is the server's result_message or a text to show.
 * toString gives {"code":..,"message":".."}.
 */
public class ErrorResponse extends BaseResponse {
    private final int code;
    private final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
