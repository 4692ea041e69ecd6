/*
 * Shows the signed-in user's avatar, nickname, masked phone and role, all read from the user info
 * cached in MyConstants, and lets the user change the avatar and the nickname. To change the
 * avatar, the user picks one photo with EasyPhotos; Glide previews it, and MinePresenter uploads
 * the file and reports back through bindSuccess, which posts a PhoneStateEvent. To change the
 * nickname, EditDeviceNickActivity opens through an activity-result launcher, and the returned
 * name is applied only when the result code is 8809. Each change sets MyApplication.firstEnter to
 * true.
 */
package com.valrirex.nas.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityMyUserInfoBinding;
import com.valrirex.nas.ui.device.EditDeviceNickActivity;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyUserInfoActivity extends BaseActivity<ActivityMyUserInfoBinding> implements MineContract.View {

    /**
     * Assigned in setPresenter, which MinePresenter's constructor calls; it is null before that.
     */
    private MinePresenter minePresenter;
    /**
     * Path of the last picked photo. It is kept so that bindSuccess can post it once the upload
     * succeeds.
     */
    private String uploadPath;
    @Override
    public ActivityMyUserInfoBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityMyUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("",getStringByResId(R.string.user_info_title));

        // the presenter registers itself through setPresenter
        new MinePresenter(this,this);
        // Works only because the constructor above has already called setPresenter; otherwise
        // minePresenter would still be null here.
        minePresenter.start();

        myViewBinding.llIcon.setOnClickListener(this);
        myViewBinding.llNick.setOnClickListener(this);
        myViewBinding.tvNick.setText(MyConstants.getUserInfo().getUserName());
        myViewBinding.tvPhone.setText(StringUtil.hidePhoneNumber(MyConstants.getUserInfo().getPhone()));
        // The role label's format argument is a run of spaces, not a value.
        myViewBinding.tvRoleTitle.setText(getString(R.string.user_info_role,"       "));
        // A type of 1 shows the host role; any other value shows the shared role.
        myViewBinding.tvRole.setText(getStringByResId(MyConstants.getUserInfo().getType()==1?R.string.role_host:R.string.role_share));

        // Memory and disk caches are both skipped, so a new avatar at the same address is fetched
        // again. A failed or empty load shows the default user icon.
        Glide.with(this)
                .load(MyConstants.getUserInfo().getAvatar())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .error(R.mipmap.icon_default_user)
                .into(myViewBinding.ivIcon);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and then the two rows below are matched by
        // id.
        super.onClick(v);
        int id=v.getId();
        if(id==R.id.ll_icon){
            // Two MMKV flags are set to true before the album opens. The album allows a single
            // photo, hides the puzzle and clean menus, and uses the app's FileProvider authority.
            MMKVUtil.getInstance().putBoolean("file_mode_default",true);
            MMKVUtil.getInstance().putBoolean("hide_upload",true);
            EasyPhotos.createAlbum(this,false,false,GlideEngine.getInstance())
                    .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                    .setCount(1)
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Only the first entry is read, since setCount(1) limits the selection
                            // to one photo.
                            uploadPath=photos.get(0).path;
                            File file=new File(uploadPath);
                            LogUtil.showLog("chw","==user icon upload path=="+uploadPath);
                            // The picked photo is shown at once, before the upload result arrives.
                            Glide.with(MyUserInfoActivity.this)
                                    .load(uploadPath)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                                    .error(R.mipmap.icon_default_user)
                                    .into(myViewBinding.ivIcon);

                            // The upload runs through the presenter, and its success comes back
                            // through bindSuccess.
                            minePresenter.uploadUserIcon(file.getPath(),file.getName());
                            MyApplication.firstEnter=true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }else if(id==R.id.ll_nick){
            // Starts the editor from the phone number when the plain username is empty.
            String nickName=MyConstants.getUserInfo().getUserNameNormal();
            nickName=TextUtils.isEmpty(nickName)?MyConstants.getUserInfo().getPhone():nickName;
            Intent intent = new Intent(this, EditDeviceNickActivity.class);
            intent.putExtra("from","user");
            intent.putExtra("nick",nickName);
            intentActivityResultLauncher.launch(intent);
        }
    }

    /**
     * MinePresenter calls this to register itself; the cast expects the presenter to be a
     * MinePresenter.
     */
    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        minePresenter=(MinePresenter)presenter;
    }

    @Override
    public void initView() {

    }

    /**
     * Runs after a successful avatar upload. It posts uploadPath under "user_avatar" so
     * subscribers can refresh the avatar.
     */
    @Override
    public void bindSuccess(int rights) {
        ToastUtil.showToastShort(getStringByResId(R.string.user_icon_upload_finish));
        EventBus.getDefault().post(new PhoneStateEvent("user_avatar",uploadPath));
        MyApplication.firstEnter=true;
    }

    /**
     * This screen does nothing with the remaining MineContract.View callbacks.
     */
    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> list) {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> list) {

    }

    @Override
    public void checkCodeFinish(String result) {

    }


    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started. Only result code 8809 updates the cached user name and the
     * shown nickname; any other code is ignored.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode()==8809){
                    String newNickName=result.getData().getStringExtra("nick");
                    MyConstants.getUserInfo().setUserName(newNickName);
                    myViewBinding.tvNick.setText(newNickName);
                    MyApplication.firstEnter=true;
                }
            });
}
