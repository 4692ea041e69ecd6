package com.valrirex.nas.widget.permission;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.databinding.DialogPermissionDescriptionBinding;
import com.valrirex.nas.utils.ScreenUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Says which permissions are about to be requested, before the system asks for them. The
 * permission names come in the "PermissionData" string array argument; each is shown with the
 * system's label and description for it. Its button runs the listener set by setOnclickListen.
 */
public class PermissionDescriptionDialog extends DialogFragment {
    private DialogPermissionDescriptionBinding binding;
    private View.OnClickListener onclickListen;

    public PermissionDescriptionDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * The listener is expected to dismiss the dialog and start the request.
     */
    public void setOnclickListen(View.OnClickListener onclickListen) {
        this.onclickListen = onclickListen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPermissionDescriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] permissions = getArguments() == null ? null : getArguments().getStringArray("PermissionData");
        binding.permissionDescriptionTxt.setText(describe(permissions));
        binding.permissionDescriptionSure.setOnClickListener(v -> {
            if (onclickListen != null) {
                onclickListen.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    /**
     * One line per permission, "label: description". Permissions sharing a line (such as read and
     * write storage with the same text) are shown once. A permission the system does not know is
     * shown by its short name.
     */
    private String describe(String[] permissions) {
        Set<String> lines = new LinkedHashSet<>();
        if (permissions != null) {
            PackageManager pm = requireContext().getPackageManager();
            for (String permission : permissions) {
                try {
                    PermissionInfo info = pm.getPermissionInfo(permission, 0);
                    CharSequence label = info.loadLabel(pm);
                    CharSequence description = info.loadDescription(pm);
                    lines.add(TextUtils.isEmpty(description) ? label.toString() : label + ": " + description);
                } catch (PackageManager.NameNotFoundException e) {
                    lines.add(permission.substring(permission.lastIndexOf('.') + 1));
                }
            }
        }
        return TextUtils.join("\n", lines);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // Only the button closes it, so the request that follows always starts.
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
