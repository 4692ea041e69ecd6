// Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls.
package com.xuexiang.xupdate.entity;

/** How an update prompt is shown; the app's prompter reads nothing from it. */
public class PromptEntity {
}
