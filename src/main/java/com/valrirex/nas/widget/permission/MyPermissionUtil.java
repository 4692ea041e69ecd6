/*
 * Asks for several Android runtime permissions through RxPermissions and reports a single outcome
 * per request. Each result is handled as it arrives, and the name of every denied permission goes
 * into a list. On completion the callback hears either that all were granted or which ones were
 * denied. That list is an instance field that each request resets, so two overlapping requests on
 * one instance would share it.
 */
package com.valrirex.nas.widget.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyPermissionUtil {
    private RxPermissions rxPermissions;
    private PermissionCallback permissionCallback;
    private List<String> unaccepted;

    public MyPermissionUtil(FragmentActivity activity) {
        // The weak reference is dereferenced at once, so RxPermissions receives the activity
        // itself.
        WeakReference<FragmentActivity> weakTask = new WeakReference<>(activity);
        rxPermissions = new RxPermissions(weakTask.get());
    }

    public MyPermissionUtil(Fragment fragment) {
        WeakReference<Fragment> weakTask = new WeakReference<>(fragment);
        rxPermissions = new RxPermissions(weakTask.get());
    }

    public void requestEach(PermissionCallback callback, String... permission) {
        // Clearing the field first keeps denials from an earlier request out of this one's result.
        unaccepted = null;
        rxPermissions.requestEach(permission).subscribe(new Observer<Permission>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Permission permission) {
                // Only denials are recorded; a list that is still null at completion means every
                // permission was granted.
                if (!permission.granted) {
                    if (unaccepted == null) {
                        unaccepted = new ArrayList<>();
                    }
                    unaccepted.add(permission.name);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                if (unaccepted == null) {
                    callback.allPermissionGranter();
                } else {
                    callback.unacceptedPermission(unaccepted);
                }
            }
        });
    }

    public interface PermissionCallback {
        void allPermissionGranter();

        void unacceptedPermission(List<String> unacceptedPermissions);
    }
}
