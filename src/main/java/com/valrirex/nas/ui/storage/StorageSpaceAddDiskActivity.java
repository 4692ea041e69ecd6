/*
 * Shows a confirmation screen for adding a disk to an existing storage space. It reads the disk
 * and space passed in the launching intent, then fills before/after rows for mode, size and disk
 * list. The button opens a dialog that asks the user to type a confirmation phrase. A matching
 * phrase closes the screen with result code 8809 for the caller to act on; this screen sends no
 * request itself. The shared JsonUtils handler is registered at creation and removed in onDestroy,
 * and message 10009 only hides the loading dialog.
 */
package com.valrirex.nas.ui.storage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.databinding.ActivityStorageSpaceAddDiskBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

public class StorageSpaceAddDiskActivity extends BaseActivity<ActivityStorageSpaceAddDiskBinding> {

    private HddBean hddBean;
    private StorageSpaceBean space;
    private MessageDialog createDialog;

    /**
     * Bound to the main looper, so messages routed through JsonUtils run on the UI thread; code
     * 10009 only clears the loading dialog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10009:
                    showLoadingDialog(false);
                    break;
            }
        }
    };

    @Override
    public ActivityStorageSpaceAddDiskBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityStorageSpaceAddDiskBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        // Both extras are cast unchecked and used below without null checks, so the caller must
        // put a HddBean under "unused" and a StorageSpaceBean under "space".
        hddBean = (HddBean) getIntent().getSerializableExtra("unused");
        space = (StorageSpaceBean) getIntent().getSerializableExtra("space");

        String title = getStringByResId(R.string.space_add_disk_title);
        initToolBar("", title);

        JsonUtils.getInstance().setHandler(mHandler);

        myViewBinding.tvDiskName.setText(getString(R.string.create_storage_disk_index, hddBean.getIndex()));
        myViewBinding.tvDiskSize.setText(hddBean.getTotalSize());


        // A raid_flag of 0 is shown as the single mode and any other value as backup; the after
        // column always shows backup.
        boolean isSingle = (space.getRaid_flag() == 0);
        myViewBinding.tvModeBefore.setText(isSingle ? getStringByResId(R.string.storage_mode_single) : getStringByResId(R.string.storage_mode_backup));
        myViewBinding.tvModeAfter.setText(getStringByResId(R.string.storage_mode_backup));

        myViewBinding.tvSizeBefore.setText(space.getPartSize());
        myViewBinding.tvSizeAfter.setText(space.getPartSize());

        // Assumes two disk slots, with the disk already in the space at the other index: a new
        // disk 1 shows disk 2 before, and any other index shows disk 1.
        myViewBinding.tvDiskBefore.setText(getString(R.string.create_storage_disk_index, hddBean.getIndex() == 1 ? 2 : 1));
        myViewBinding.tvDiskAfter.setText(getString(R.string.create_storage_disk_index, 1) + "、" + getString(R.string.create_storage_disk_index, 2));

        myViewBinding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog = new MessageDialog(getString(R.string.space_operation_confirm), getString(R.string.space_operation_tip), true, getString(R.string.space_operation_confirm_text), new MessageDialog.ClickListenForEditView() {

                    @Override
                    public void cancelClick() {
                        createDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(String content) {
                        // The typed text must equal the hint string exactly; on a mismatch the
                        // dialog stays open and a toast is shown.
                        if (content.equals(getString(R.string.space_operation_hint))) {
                            createDialog.dismiss();
                            setResult(8809);
                            finish();
                        } else {
                            ToastUtil.showToastShort(getString(R.string.create_store_space_verify_error));
                        }
                    }
                });
                createDialog.showNow(getSupportFragmentManager(), "add_disk");
            }
        });
    }


    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped and the handler is unregistered before super, so a late
        // 10009 cannot reach a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        JsonUtils.getInstance().clearHandler(mHandler);
        super.onDestroy();
    }
}
