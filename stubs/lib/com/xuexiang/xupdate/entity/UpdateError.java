// Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls.
package com.xuexiang.xupdate.entity;

/** Why an update check or download failed; the message is what the user is shown. */
public class UpdateError extends Exception {

    public UpdateError(String message) {
        super(message);
    }
}
