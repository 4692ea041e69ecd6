/*
 * First step of picking a location: lists the disks and opens DiskSubDirActivity for the tapped
 * one. It passes along the cmd, from and file_type extras it received, plus the tapped position.
 * For "upload", "ftp" and "secret_space" it waits for a result and relays result codes 8023 and
 * 8028 back to its own caller. Other flows start the next screen and finish at once. The from
 * value also decides which disk list is used and whether names get the secret-space suffix.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivitySelectDiskBinding;
import com.valrirex.nas.utils.LogUtil;

import java.util.ArrayList;

public class SelectDiskActivity extends BaseActivity<ActivitySelectDiskBinding> {

    private String from = "";
    private String cmd;
    private ArrayList<FileBean> selectPaths;
    private int fileType;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started. Only result codes 8023 and 8028 are relayed; any other result
     * leaves this screen open.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                LogUtil.showLog("chw", "==onresult select disk==" + resultCode);
                if (resultCode == 8023
                        || resultCode == 8028) {
                    // Path and position are copied into a new intent and returned under the same
                    // result code. The caller therefore gets the same extras as if it had launched
                    // DiskSubDirActivity itself.
                    String path = data.getStringExtra("result");
                    int position = data.getIntExtra("position", 0);
                    LogUtil.showLog("chw", "==onresult=path=" + path);

                    Intent intent = new Intent();
                    intent.putExtra("result", path);
                    intent.putExtra("position", position);
                    setResult(resultCode, intent);
                    finish();
                }
            }
    );

    @Override
    public ActivitySelectDiskBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySelectDiskBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.select_path));
        // getStringExtra returns null when an extra is absent. The checks below call equals on the
        // constant, so a null from simply matches nothing.
        cmd = getIntent().getStringExtra("cmd");
        from = getIntent().getStringExtra("from");
        fileType = getIntent().getIntExtra("file_type", 0);
        LogUtil.showLog("tcp", "==disk select operation list==" + MyApplication.operateList);
        myViewBinding.rvStorePath.setLayoutManager(new LinearLayoutManager(this));
        final ArrayList<StoreBean> list = new ArrayList<>();
        // MyApplication.storeList is used for folder_manager, ftp and secret_space. It is also
        // used for a user of type 2 whose outside state is not 1, unless from is "outside". Every
        // other case lists getAllStoreList().
        if ("folder_manager".equals(from)
                || (MyConstants.getUserInfo().getOutsideState() != 1
                && !"outside".equals(from)
                && MyConstants.getUserInfo().getType() == 2
        )
                || "ftp".equals(from)
                || "secret_space".equals(from)) {
            list.addAll(MyApplication.storeList);
        } else {
            list.addAll(MyApplication.getAllStoreList());
        }

        // The third argument is true only for the three secret-space from values, which makes the
        // adapter add the secret-space title to each name.
        SelectDiskAdapter adapter = new SelectDiskAdapter(this, list,
                "secret_move_copy".equals(from)
                        || "secret_move_between".equals(from)
                        || "secret_space".equals(from) ? true : false);
        adapter.setItemClickListener(new SelectDiskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SelectDiskActivity.this, DiskSubDirActivity.class);
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("cmd", cmd);
                // Index into list. It travels through DiskSubDirActivity and comes back in the
                // relayed result.
                intent.putExtra("position", position);
                intent.putExtra("from", from);
                intent.putExtra("file_type", fileType);
                // Only these three flows keep this screen open to wait for a result.
                if ("upload".equals(from) || "ftp".equals(from) || "secret_space".equals(from)) {
                    intentActivityResultLauncher.launch(intent);
                } else {
                    redirectActivity(intent);
                    finish();
                }

            }
        });
        myViewBinding.rvStorePath.setAdapter(adapter);

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }
}
