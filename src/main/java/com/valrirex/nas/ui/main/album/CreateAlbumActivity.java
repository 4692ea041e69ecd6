/*
 * Runs the screen for creating a new album or editing an existing one, chosen by the "from" extra.
 * Setup fills a settings list whose row clicks open dialogs or other activities for cover,
 * storage, album type and sharing. Their answers come back through callbacks and the activity
 * result launcher and are kept in fields and in the MMKV keys "hide_album" and "allow_share". The
 * toolbar's confirm button checks the name and sends a create or modify request through TcpClient.
 * Replies reach mHandler, which is registered with the JsonUtils singleton, and a successful reply
 * opens AlbumDetailActivity for the album and closes this screen.
 */
package com.valrirex.nas.ui.main.album;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.databinding.ActivityCreateAlbumBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 创建相册-相册设置页面
 */
public class CreateAlbumActivity extends BaseActivity<ActivityCreateAlbumBinding> {

    /**
     * Caller-supplied mode: "edit_album" edits the album passed as "album", "normal" creates a
     * personal album, and any other value creates a shared one.
     */
    private String from;

    /**
     * In edit mode this is the album being edited; in create mode it stays null until confirm,
     * when createDir builds a fresh one.
     */
    private AlbumBean albumBean;
    private MyAlbumAdapter albumAdapter;
    /**
     * Index into MyApplication.storeList chosen in the storage dialog; it starts at 0 and is reset
     * to 0 at confirm time if the list has since become shorter.
     */
    private int currentStorePosition;
    /**
     * Local path of the chosen cover image; while it is empty no cover upload is made.
     */
    private String albumBgPath = "";

    /**
     * Last share type returned by AlbumShareTypeActivity, 0 or 1, as the launcher comment notes.
     */
    private int shareType = 0;
    private int currentAlbumType;//0-个人 1-与组员共享 2-与外部成员共享
    /**
     * Members chosen for a type-2 album; their uuids become the share list in the create request.
     */
    private ArrayList<ShareUserBean> selectList;

    /**
     * Number of items in the edited album, passed as "list_size"; 0 makes the cover row show an
     * empty-album toast instead of opening the cover picker.
     */
    private int listSize = 0;
    private static final int REQUEST_MANAGE_FILES_ACCESS = 2025;


    @Override
    public ActivityCreateAlbumBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityCreateAlbumBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The handler is registered before any request can be sent, so replies to requests from
        // this screen reach mHandler.
        JsonUtils.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");
        selectList = new ArrayList<>();

        if (("edit_album").equals(from)) {
            albumBean = (AlbumBean) getIntent().getSerializableExtra("album");
            // The existing share mode seeds the type selection and decides which string array
            // supplies the list rows.
            currentAlbumType = albumBean.getShare_mode();
            listSize = getIntent().getIntExtra("list_size", 0);
            initToolBar(getStringByResId(R.string.cancel), getStringByResId(R.string.edit_album), getStringByResId(R.string.confirm), true);
            myViewBinding.etAlbumName.setText(albumBean.getName());
            // Seeds the shared "hide_album" flag from the album, so createDir, which reads this
            // key, sends the current hint back unless it is changed meanwhile.
            MMKVUtil.getInstance().putBoolean("hide_album", albumBean.getHint() == 1);
            JsonUtils.getInstance().setOnAlbumModifyPage(true);

            String[] albumArray;
            if (currentAlbumType == 0) {
                albumArray = getResources().getStringArray(R.array.create_album);
            } else {
                albumArray = getResources().getStringArray(R.array.create_album_share);
            }
            albumAdapter = new MyAlbumAdapter(this, albumArray);
            albumAdapter.setAlbumBean(albumBean);
            // Backup albums keep their name: the name field is disabled and the adapter is told
            // the album is a backup.
            if (albumBean.getBackup_mode() == 1) {
                myViewBinding.etAlbumName.setEnabled(false);
                albumAdapter.setBackup(true);
            }
        } else {
            // Create mode starts both shared flags at false, so values stored by an earlier visit
            // are not sent with the new album.
            MMKVUtil.getInstance().putBoolean("allow_share", false);
            MMKVUtil.getInstance().putBoolean("hide_album", false);
            String[] albumArray;
            // For example, from = "normal" gives type 0 and the personal row set; any other value
            // gives type 1 and the shared row set.
            if (from.equals("normal")) {
                currentAlbumType = 0;
            } else {
                currentAlbumType = 1;
            }
            initToolBar(getStringByResId(R.string.cancel), getStringByResId(R.string.create_album), getStringByResId(R.string.confirm), true);

            if (from.equals("normal")) {
                albumArray = getResources().getStringArray(R.array.create_album);
            } else {
                albumArray = getResources().getStringArray(R.array.create_album_share);
            }
            albumAdapter = new MyAlbumAdapter(this, albumArray);
        }

        setToolBarRightColor(R.color.blue);
        myViewBinding.rvCreateAlbum.setLayoutManager(new LinearLayoutManager(this));
        albumAdapter.setSelectAlubmType(currentAlbumType);
        // Row positions map to settings: 0 is the cover, 1 the storage, 2 the album type and 3 the
        // share type.
        albumAdapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://选择封面
                        requestPermission();
                        break;
                    case 1: //选择空间
                        if ("edit_album".equals(from)) {
                            //编辑相册不能修改空间
                            return;
                        }
                        new SelectPathDialog(new SelectPathDialog.DialogListen() {
                            @Override
                            public void onItemClick(int position, StoreBean bean) {
                                // The dialog's position is kept as an index into
                                // MyApplication.storeList, which createDir later uses to pick the
                                // store.
                                currentStorePosition = position;
                                albumAdapter.setSelectStorePosition(currentStorePosition);
                                albumAdapter.notifyDataSetChanged();
                            }
                        }).showNow(getSupportFragmentManager(), "album");
                        break;
                    case 2: //选择相册类型
                        // Returns in edit mode when the album is a backup or is missing; in create
                        // mode the type dialog always opens.
                        if ((albumBean == null || albumBean.getBackup_mode() == 1) && "edit_album".equals(from)) {
                            //编辑备份相册不能修改类型
                            return;
                        }
                        new SelectAlbumTypeDialog(currentAlbumType, new SelectAlbumTypeDialog.DialogListen() {
                            @Override
                            public void onItemClick(int position) {
                                // Type 0 swaps the rows to the personal set and any other type to
                                // the shared set, so the visible rows follow the choice.
                                currentAlbumType = position;
                                albumAdapter.setSelectAlubmType(currentAlbumType);
                                String[] strings;
                                if (position == 0) {
                                    strings = getResources().getStringArray(R.array.create_album);
                                } else {
                                    strings = getResources().getStringArray(R.array.create_album_share);
                                }
                                albumAdapter.refresh(strings);
                            }
                        }).showNow(getSupportFragmentManager(), "album_type");
                        break;
                    case 3: //选择相册分享类型
                        // The check does not look at from, so in create mode albumBean is still
                        // null here and the share row always opens.
                        if (albumBean != null && albumBean.getBackup_mode() == 1) {
                            //备份相册不能修改分享类型
                            return;
                        }
                        Intent intent = new Intent(CreateAlbumActivity.this, AlbumShareTypeActivity.class);
                        // The launcher handles the reply from this activity in its 6533 branch.
                        intent.putExtra("from", "create");
                        intentActivityResultLauncher.launch(intent);
                        break;
                }
            }
        });
        myViewBinding.rvCreateAlbum.setAdapter(albumAdapter);

        // Focuses the name field and asks for the soft keyboard so the user can type straight
        // away.
        myViewBinding.etAlbumName.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(myViewBinding.etAlbumName, 1);
    }

    /**
     * Built on the main looper, so the UI calls made while handling replies run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Maps a plain status string to a toast; any string it does not recognise is shown
                // as received.
                case 10009:
                    showLoadingDialog(false);
                    String addResult = (String) msg.obj;
                    if ("create_success".equals(addResult) || "operate_success".equals(addResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    } else if ("already_exist".equals(addResult)) {
                        ToastUtil.showToastShort(getString(R.string.album_has_exist));
                    } else if ("operate_fail".equals(addResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(addResult);
                    }
                    break;
                case 10012: //相册 创建/编辑返回
                    showLoadingDialog(false);
                    // The reply is a JSON object whose "status" decides the outcome; only
                    // "operate_success" goes on to build the album and open its detail page.
                    String modifyAlbumResult = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(modifyAlbumResult);
                        String status = jsonObject.getString("status");
                        if ("operate_success".equals(status)) {
                            ToastUtil.showToastShort(getString(R.string.create_success));

                            AlbumBean albumBean = new AlbumBean();
                            String cmd = jsonObject.getString("cmd");
                            // A modify reply nests the album under "list", so its first element
                            // replaces the top object before fields are read; an add reply carries
                            // the fields at the top level.
                            if ("modify".equals(cmd)) {
                                jsonObject = jsonObject.getJSONArray("list").getJSONObject(0);
                            }
                            if (jsonObject.has("owner")) {
                                albumBean.setOwner(jsonObject.getString("owner"));
                            } else {
                                //无owner字段时使用user代替
                                albumBean.setOwner(jsonObject.getString("user"));
                            }
                            albumBean.setName(jsonObject.getString("name"));
                            albumBean.setAlbum_id(jsonObject.getString("album_id"));
                            albumBean.setDisk(jsonObject.getString("disk"));
                            albumBean.setHint(jsonObject.getInt("hint"));
                            albumBean.setShare_mode(jsonObject.getInt("share_mode"));
                            // Only shared albums, whose share_mode is not 0, read "operation",
                            // storing it both as other_enable and as operation.
                            if (albumBean.getShare_mode() != 0) {
                                albumBean.setOther_enable(jsonObject.getInt("operation"));
                                albumBean.setOperation(albumBean.getOther_enable());
                            }
                            // After an add the cover is uploaded only here, because the new
                            // album_id comes from this reply; in edit mode createDir uploads it
                            // before sending.
                            if ("add".equals(cmd)) {
                                //相册封面上传
                                if (!TextUtils.isEmpty(albumBgPath)) {
                                    uploadAlbumCover(currentStorePosition, albumBgPath, albumBean.getAlbum_id());
                                }
                            }
                            // Posts "album_list" on EventBus, then opens the detail page with the
                            // parsed album and the cover path and closes this screen.
                            EventBus.getDefault().post(new PhoneStateEvent("album_list", ""));
                            Intent intent = new Intent(CreateAlbumActivity.this, AlbumDetailActivity.class);
                            intent.putExtra("file", albumBean);
                            intent.putExtra("from", "create");
                            intent.putExtra("cover", albumBgPath);
                            startActivity(intent);
                            finish();
                        } else if ("already_exist".equals(status)) {
                            ToastUtil.showToastShort(getString(R.string.create_exist));
                        } else if ("operate_fail".equals(status)) {
                            ToastUtil.showToastShort(getString(R.string.create_fail));
                        } else {
                            ToastUtil.showToastShort(status);
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed reply is only logged; the loading dialog was
                        // already hidden before parsing.
                        e.printStackTrace();
                        LogUtil.showLog("tcp", "==parse error==" + e.toString());
                    }
                    break;

            }
        }
    };

    //判断是否有所有文件访问权限
    public void requestPermission() {
        // On Android 11 (R) and later, file access needs the all-files permission: without it a
        // confirm dialog sends the user to that system settings page, and with it the cover action
        // runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS);
                    }
                }, getStringByResId(R.string.request_storage_permission_title), getStringByResId(R.string.request_storage_permission_content)).showNow(getSupportFragmentManager(), "");
            } else {
                //获取文件读写权限后执行功能
                doCoverAction();
            }
        } else {
            // Below Android 11 the legacy read and write permissions are requested, and
            // doCoverAction runs whatever isAllGranted reports.
            CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                @Override
                public void hasPermission(boolean isAllGranted) {
                    LogUtil.e("ddddddddd", "已获取所有权限==" + isAllGranted);
                    doCoverAction();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void doCoverAction() {
        // Edit mode picks the cover from the album's own files in AlbumCoverSelectActivity, whose
        // result goes through intentActivityResultLauncher; create mode picks one photo from the
        // device.
        if ("edit_album".equals(from)) {
            if (listSize == 0) {
                ToastUtil.showToastShort(getString(R.string.album_list_empty));
                return;
            }
            Intent intent = new Intent(CreateAlbumActivity.this, AlbumCoverSelectActivity.class);
            intent.putExtra("file", albumBean);
            intentActivityResultLauncher.launch(intent);
        } else {
            MMKVUtil.getInstance().putBoolean("file_mode_default", true);
            MMKVUtil.getInstance().putBoolean("hide_upload", true);
            // setCount(1) limits the picker to one photo, so photos.get(0) in onResult is the
            // chosen cover; cancelling leaves albumBgPath as it was.
            EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                    .setCount(1)
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            albumBgPath = photos.get(0).path;
                            albumAdapter.setAlbumPoster(albumBgPath);
                            albumAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_tv: //确定
                String albumName = myViewBinding.etAlbumName.getText().toString();
                // An empty name gets one tip, and a name with any character outside CJK
                // ideographs, ASCII letters and digits gets another; for example "Trip01" passes
                // while "My Trip" fails on the space.
                if (TextUtils.isEmpty(albumName)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.album_name_empty_tip));
                } else if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", albumName)) {
                    ToastUtil.showToastLong(getStringByResId(R.string.album_name_error_tip));
                } else {
                    createDir(albumName);
                }
                break;
        }
    }

    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                //选择分享成员人数返回
                if (result.getResultCode() == 6533) {
                    showLoadingDialog(false);
                    // Type 1 means specific members, so only then is the "user" list read, and
                    // type 0 keeps the earlier selectList; the album type then becomes shareType +
                    // 1, so 0 gives type 1 and 1 gives type 2.
                    shareType = result.getData().getIntExtra("type", 0);
                    albumAdapter.setmShareType(shareType);
                    albumAdapter.notifyDataSetChanged();
                    if (shareType == 1) {
                        selectList = (ArrayList<ShareUserBean>) result.getData().getSerializableExtra("user");
                    }
                    //0-组员可见 1-指定成员可见
                    currentAlbumType = shareType + 1;

                } else if (result.getResultCode() == 2028) {
                    //封面修改返回
                    albumBgPath = result.getData().getStringExtra("clip_path");
                    // A 2028 result carries the cover path under "clip_path", which replaces
                    // albumBgPath and is shown in the cover row.
                    LogUtil.showLog("clip", "==cover path==" + albumBgPath);
                    albumAdapter.setAlbumPoster(albumBgPath);
                    albumAdapter.notifyDataSetChanged();
                }
            });


    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each resume so that the JsonUtils singleton holds this activity's
        // handler whenever it is in front.
        JsonUtils.getInstance().setHandler(mHandler);
    }

    //创建或编辑相册
    private void createDir(String albumName) {
        // With no storage in MyApplication.storeList nothing is sent and a toast says so; this
        // check runs before the loading dialog is shown.
        if (MyApplication.storeList.size() == 0) {
            ToastUtil.showToastShort(getStringByResId(R.string.no_build_disk));
            return;
        }

        showLoadingDialog(true);

        // Edit mode sends the existing album back as a one-item list with the "modify" command;
        // this screen updates only its name, share mode, hint and operation fields.
        if ("edit_album".equals(from)) {
            //相册封面上传
            if (!TextUtils.isEmpty(albumBgPath)) {
                // The cover upload here uses the album's disk and id and starts before the modify
                // request is sent.
                uploadAlbumCover(albumBean.getDisk(), albumBgPath, albumBean.getAlbum_id());
            }


            // An unchanged name is sent as an empty string; a different name is sent as typed.
            if (albumName.equals(albumBean.getName())) {
                albumBean.setName("");
            } else {
                albumBean.setName(albumName);
            }
            albumBean.setShare_mode(currentAlbumType);
            // Hint and operation come from the MMKV flags "hide_album" and "allow_share", true
            // giving 1 and false giving 0.
            albumBean.setHint(MMKVUtil.getInstance().getBoolean("hide_album", false) ? 1 : 0);
            albumBean.setDisk(albumBean.getDisk());
            albumBean.setOperation(MMKVUtil.getInstance().getBoolean("allow_share", false) ? 1 : 0);

            ArrayList<AlbumBean> albumBeans = new ArrayList<>();
            albumBeans.add(albumBean);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", albumBeans));
        } else {
            albumBean = new AlbumBean();
            albumBean.setName(albumName);

            String[] sharesStrings;
            // Only type 2 sends member uuids; every other type sends a one-slot array whose
            // element is null.
            if (currentAlbumType == 2) {
                sharesStrings = new String[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    sharesStrings[i] = selectList.get(i).getUuid();
                }
            } else {
                sharesStrings = new String[1];
            }
            // Example: a saved index of 2 with only two stores left is reset to 0, the first
            // store.
            if (currentStorePosition >= MyApplication.storeList.size()) {
                currentStorePosition = 0;
            }
            // The request carries the chosen store's own position value, not its index in the
            // list.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtCreateAlbumJson(MyApplication.storeList.get(currentStorePosition).getPosition(), albumName, currentAlbumType, MMKVUtil.getInstance().getBoolean("hide_album", false), MMKVUtil.getInstance().getBoolean("allow_share", false), sharesStrings));
        }

        // The global share user list is cleared after either the create or the modify request is
        // sent.
        MyApplication.shareUersList.clear();
    }

}
