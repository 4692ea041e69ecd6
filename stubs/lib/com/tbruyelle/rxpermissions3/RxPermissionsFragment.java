// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions3): only the members this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableEmitter;

/** Headless fragment that asks the system for the permissions not yet granted. */
public class RxPermissionsFragment extends Fragment {

    private String[] pending;
    private ObservableEmitter<Permission> pendingEmitter;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            for (String permission : permissions) {
                emitter.onNext(new Permission(permission, true));
            }
            emitter.onComplete();
            return;
        }
        pending = permissions;
        pendingEmitter = emitter;
        launcher.launch(missing.toArray(new String[0]));
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void onResult(Map<String, Boolean> result) {
        ObservableEmitter<Permission> emitter = pendingEmitter;
        String[] permissions = pending;
        pendingEmitter = null;
        pending = null;
        if (emitter == null) {
            return;
        }
        for (String permission : permissions) {
            Boolean granted = result.get(permission);
            // The Permission built here carries only a name and a granted flag; the library's
            // Permission also tells whether a rationale should be shown, which this stub never
            // works out.
            emitter.onNext(new Permission(permission, granted != null ? granted : isGranted(permission)));
        }
        emitter.onComplete();
    }
}
