// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions3): only the members this app calls.
package com.tbruyelle.rxpermissions3;

/** The outcome of one runtime permission. */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
