// Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls.
package com.xuexiang.xupdate.proxy.impl;

/** Brackets a version check; subclasses add to the hooks, which keep whether a check is running. */
public class DefaultUpdateChecker {

    protected boolean checking;

    public void onBeforeCheck() {
        checking = true;
    }

    public void onAfterCheck() {
        checking = false;
    }
}
