/*
 * Callback receiving one isAllGranted flag from a permission check.
 */
package com.valrirex.nas.base.ui;

public interface CheckPermissionDialogCallBak {
    void hasPermission(boolean isAllGranted);
}
