package com.valrirex.nas.widget;

import android.os.Bundle;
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
import com.valrirex.nas.databinding.DialogPrivacyPolicyBinding;
import com.valrirex.nas.utils.ScreenUtils;

/**
 * Asks the user to agree to the privacy policy before logging in. Only its two buttons close it:
 * the listener hears which one was pressed and dismisses the dialog itself.
 */
public class PrivacyPolicyPopupDialog extends DialogFragment implements View.OnClickListener {
    private DialogPrivacyPolicyBinding binding;
    private Listen listen;

    public PrivacyPolicyPopupDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public void setListen(Listen listen) {
        this.listen = listen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPrivacyPolicyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.dialogPrivacyPolicyYes.setOnClickListener(this);
        binding.dialogPrivacyPolicyNo.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // The user has to choose, so back and outside taps do not close it.
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        boolean agree = v.getId() == R.id.dialog_privacy_policy_yes;
        if (listen != null) {
            listen.privacyPolicyAgreeClick(agree);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public interface Listen {
        /**
         * @param isClick true for agree, false for disagree
         */
        void privacyPolicyAgreeClick(boolean isClick);
    }
}
