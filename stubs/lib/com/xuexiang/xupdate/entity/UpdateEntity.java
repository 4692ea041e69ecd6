// Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls.
package com.xuexiang.xupdate.entity;

/** A new version found by a check; the app's prompter hands it on to the proxy unread. */
public class UpdateEntity {
}
