// Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls.
package com.xuexiang.xupdate;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

/** The app-wide update settings: where failures are reported and which checker brackets a check. */
public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private OnUpdateFailureListener onUpdateFailureListener;
    private DefaultUpdateChecker updateChecker;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        onUpdateFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateChecker(DefaultUpdateChecker checker) {
        updateChecker = checker;
        return this;
    }
}
