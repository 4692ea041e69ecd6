/*
 * IOException subtype for result errors. Extending IOException lets it pass through code that
 * declares only IOException; it offers the four usual constructors.
 */
package com.valrirex.nas.net.retrofit_gson_factory;

import java.io.IOException;

public class ResultErrorException extends IOException {

    public ResultErrorException() {
    }

    public ResultErrorException(String message) {
        super(message);
    }

    public ResultErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResultErrorException(Throwable cause) {
        super(cause);
    }
}
