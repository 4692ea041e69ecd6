/*
 * Shows a horizontally swiped, one-image-per-page viewer over the image entries of
 * MyApplication.imagePreviewList, opened on the file passed in the "file" extra. Operations on the
 * current image are turned into JSON commands sent through TcpClient, or into other screens: move,
 * copy, download, share, rename, album, details, secret space, favorite and delete. Server replies
 * come back to mHandler, which is registered with JsonUtils. The "from" extra switches which
 * operations are allowed and how paths and URLs are built. fileBean, index and currentImageView
 * always describe the snapped page: they change on each snap and are read by every operation, by
 * the handler and by the original-image download, which copies into cachePath and then posts code
 * 5588 to reload the page.
 */
package com.valrirex.nas.ui.main.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityImageDisplayBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.album.AlbumDeleteDialog;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ImageDisplayActivity extends BaseActivity<ActivityImageDisplayBinding> {
    /**
     * File currently on screen. It starts as the "file" extra and is replaced by the snapped
     * page's entry on every scroll, so each operation, URL and handler reply acts on whatever page
     * is shown at that moment.
     */
    private FileBean fileBean;
    private AlbumBean album;
    /**
     * Image-only subset of the preview list, built by initImageList. The same instance backs
     * ImageDisplayAdapter, so pager positions and indexes into this list coincide.
     */
    private ArrayList<FileBean> totalList;
    /**
     * Starts from favMode == 1 and is then overwritten by handler code 10015. It decides whether
     * the favorite button sends "add" or "delete".
     */
    private boolean hasFav;
    /**
     * Position of fileBean in totalList. It stays 0 when no entry's name matches, so the pager
     * then opens on the first image.
     */
    private int index;
    /**
     * cachePath is filled lazily with external storage + app name + "/download/", and original
     * images are saved there as sortTime + name. from holds the "from" extra that every branch
     * compares against.
     */
    private String cachePath = "", from = "";
    /**
     * Set only when deleting from the favorites source, so that a success on code 10014 closes the
     * screen instead of re-querying the favorite state.
     */
    private boolean deleteFav = false;
    /**
     * PhotoView of the snapped page; handler code 5588 reloads the saved original into it.
     */
    private PhotoView currentImageView;
    /**
     * Last path segment of the current file, recomputed on every option click and read by the
     * rename dialog.
     */
    private String srcFileName = "";
    /**
     * True only when opened from secret_space; it makes getImageUrl append encrypt_id to preview
     * URLs.
     */
    private boolean encryptMode = false;
    private boolean fullScreenMode = false;
    /**
     * Request code passed to startActivityForResult when opening the all-files-access settings
     * screen.
     */
    private static final int REQUEST_MANAGE_FILES_ACCESS = 2025;

    /**
     * Bound to the looper of the creating thread. JsonUtils is given this handler in
     * createdViewByBase and again in onResume, so replies are routed here after returning from
     * another screen.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10010:
                    // Code 10010 carries the EXIF text in obj. The detail dialog's click opens
                    // ImageEXIFActivity with it, or only shows a toast when the text is "no_exif".
                    String exif = (String) msg.obj;
                    new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String s) {
                            if ("no_exif".equals(exif)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                                return;
                            }
                            Intent intent = new Intent(ImageDisplayActivity.this, ImageEXIFActivity.class);
                            intent.putExtra("exif", exif);
                            redirectActivity(intent);
                        }
                    }, JsonUtils.getInstance().getFileDetail()).showNow(getSupportFragmentManager(), "img");
                    // Clears the loading dialog shown when the detail request was sent from option
                    // 6 or the secret-space info item.
                    showLoadingDialog(false);
                    break;
                case 10015:
                    // Only arg1 == 2 counts as favorited; any other value shows the white icon.
                    hasFav = msg.arg1 == 2;
                    ((ActivityImageDisplayBinding) myViewBinding).ivFav.setImageResource(hasFav ? R.mipmap.icon_fav_focus : R.mipmap.icon_fav_white);
                    break;
                case 10009:
                case 10012:
                case 10014:
                case 10020:
                    // These four codes share one reply format: the obj string is a status word,
                    // and any of the five success words shows the same success toast.
                    showLoadingDialog(false);
                    String server_msg = (String) msg.obj;
                    if ("create_success".equals(server_msg) || "operate_success".equals(server_msg) || "recycle_success".equals(server_msg) || "move_in_success".equals(server_msg) || "move_out_success".equals(server_msg)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        // Worked case: code 10014 with deleteFav false and a reply other than
                        // move_out_success only re-queries the current file's favorite state, so
                        // the icon updates through code 10015 and the viewer stays open. Every
                        // other success broadcasts refresh_list and closes the screen.
                        if (msg.what == 10014 && !deleteFav && !"move_out_success".equals(server_msg)) {
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(fileBean.getRootPath(), getFilePath(fileBean)));
                        } else {
                            EventBus.getDefault().post(new PhoneStateEvent("refresh_list", ""));
                            finish();
                        }
                    } else {
                        // Failure replies map to fixed toasts. Any other non-null text is shown as
                        // is, unless it contains "msg_type", in which case nothing is shown.
                        if ("already_exist".equals(server_msg)) {
                            ToastUtil.showToastShort(getString(R.string.create_exist));
                        } else if ("not_active".equals(server_msg)) {
                            ToastUtil.showToastShort(getString(R.string.not_active));
                        } else if ("operate_fail".equals(server_msg)) {
                            ToastUtil.showToastShort(getString(R.string.create_fail));
                        } else if (server_msg != null && server_msg.contains("failed")) {
                            ToastUtil.showToastShort(getStringByResId(R.string.create_fail));
                        } else if (server_msg != null && !server_msg.contains("msg_type")) {
                            ToastUtil.showToastShort(server_msg);
                        }
                    }
                    break;
                case 5588:
                    // original image has been copied into the local cache
                    if (currentImageView != null) {
                        // Same file name doCoverAction writes to (cachePath + sortTime + name), so
                        // this loads the saved original rather than the scaled preview.
                        Glide.with(ImageDisplayActivity.this).load(cachePath + fileBean.getSortTime() + fileBean.getName()).into(currentImageView);
                    }
                    showLoadingDialog(false);
                    break;
            }
        }
    };

    @Override
    public ActivityImageDisplayBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityImageDisplayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The extra must be present: fileBean is read right away by initImageList and the favorite
        // check.
        fileBean = (FileBean) getIntent().getSerializableExtra("file");
        totalList = new ArrayList<>();
        // Sampled once here; later network changes do not update it for getImageUrl.
        isWifi = NetworkUtils.isWifi(this);
        // Needs fileBean already set, because it matches fileBean's name to find the starting
        // index.
        initImageList();
        hasFav = fileBean.getFavMode() == 1;
        from = getIntent().getStringExtra("from");
        if ("album".equals(from)) {
            album = (AlbumBean) getIntent().getSerializableExtra("album");
        }
        if ("last_record".equals(from) || "last_record_more".equals(from)) {
            // The flag travels with the file into the download list built in doCoverAction.
            fileBean.setLastUpload(true);
        }
        // Registered before the first favorite-check request below, so the reply reaches this
        // handler.
        JsonUtils.getInstance().setHandler(mHandler);
        // Favorite and delete are hidden for files shared by another user and for files opened
        // from "outside".
        if ((fileBean.getShare_mode() != 0 && !fileBean.getShare_user().equals(MyConstants.getUserInfo().getUserUuid())) || "outside".equals(from)) {
            ((ActivityImageDisplayBinding) myViewBinding).ivFav.setVisibility(View.GONE);
            ((ActivityImageDisplayBinding) myViewBinding).ivDelete.setVisibility(View.GONE);
        }
        if (!"secret_space".equals(from)) {
            ((ActivityImageDisplayBinding) myViewBinding).ivFav.setImageResource(hasFav ? R.mipmap.icon_fav_focus : R.mipmap.icon_fav_white);
            encryptMode = false;
        } else {
            ((ActivityImageDisplayBinding) myViewBinding).ivFav.setVisibility(View.GONE);
            encryptMode = true;
        }
        ((ActivityImageDisplayBinding) myViewBinding).ivClose.setOnClickListener(this);
        ((ActivityImageDisplayBinding) myViewBinding).ivFav.setOnClickListener(this);
        ((ActivityImageDisplayBinding) myViewBinding).ivDelete.setOnClickListener(this);
        ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((ActivityImageDisplayBinding) myViewBinding).rvImageOption.setLayoutManager(layoutManager);
        // Icon order fixes what each click position means in the switch below: 0 move, 1 download,
        // 2 copy, 3 share, 4 rename, 5 album, 6 info, 7 secret space. The share icon shows an
        // already-shared variant when share_mode is above 0.
        int[] resId = new int[]{R.mipmap.icon_move_white, R.mipmap.icon_download_white, R.mipmap.icon_copy_white, fileBean.getShare_mode() > 0 ? R.mipmap.icon_has_shared : R.mipmap.icon_share_white, R.mipmap.icon_rename_rename, R.mipmap.icon_add_to_album, R.mipmap.icon_info_white, R.mipmap.icon_lock_white};
        ModuleAdapter adapter = new ModuleAdapter(this, getResources().getStringArray("album".equals(from) ? R.array.album_image_operation : R.array.image_operation), resId);
        if ("secret_space".equals(from)) {
            // The secret-space bar has six items: move, download, copy, move out, rename, info.
            // Position 3 therefore means move out and position 5 means info, and positions 6 and 7
            // cannot be clicked.
            adapter = new ModuleAdapter(this, getResources().getStringArray(R.array.image_secret_operation), new int[]{R.mipmap.icon_move_white, R.mipmap.icon_download_white, R.mipmap.icon_copy_white, R.mipmap.icon_move_out_white, R.mipmap.icon_rename_rename, R.mipmap.icon_info_white});
        }
        adapter.setItemType(2);
        adapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Worked example: a path of "photos/a.jpg" gives srcFileName "a.jpg", and a
                // top-level "a.jpg" stays unchanged.
                String[] paths = new String[1];
                paths[0] = getFilePath(fileBean);
                if (paths[0].contains("/")) {
                    srcFileName = paths[0].substring(paths[0].lastIndexOf("/") + 1);
                } else {
                    srcFileName = paths[0];
                }
                Intent intent;
                switch (position) {
                    case 0://move
                    case 2://copy
                        // Move is refused for files shared by another user; copy is allowed.
                        if (position == 0 && fileBean.getShare_mode() > 0 && !MyApplication.userLoginID.equals(fileBean.getShare_user())) {
                            ToastUtil.showToastShort(getStringByResId(R.string.can_not_operation));
                            return;
                        }
                        if ("secret_space".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.secret_operation_limit));
                            return;
                        }
                        if (position == 0 && "last_record_more".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.album_select_limit_on_year));
                            return;
                        }
                        // The single selected file is handed to the next screen through the shared
                        // MyApplication.operateList, not through the intent.
                        ArrayList<FileBean> opareteList = new ArrayList<>();
                        opareteList.add(fileBean);
                        MyApplication.operateList = opareteList;
                        LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
                        intent = new Intent(ImageDisplayActivity.this, SelectDiskActivity.class);
                        if ("secret_space".equals(from)) {
                            intent.putExtra("from", position == 0 ? "secret_move_between" : "secret_move_copy");
                        } else {
                            intent.putExtra("from", from);
                        }
                        intent.putExtra("cmd", position == 0 ? "move" : "copy");
                        redirectActivity(intent);
                        break;
                    case 1:
                        // Download needs storage access first; requestPermission(0) ends in
                        // doCoverAction(0).
                        requestPermission(0);
                        break;
                    case 3://share
                        if ("outside".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.out_side_file_limit));
                            return;
                        }
                        if ("secret_space".equals(from)) {
                            //加密空间分享为移动到公共空间
                            ArrayList<FileBean> list = new ArrayList<>();
                            list.add(fileBean);
                            MyApplication.operateList = list;
                            intent = new Intent(ImageDisplayActivity.this, SelectDiskActivity.class);
                            intent.putExtra("cmd", "move_out");
                            intent.putExtra("from", "secret_move_out");
                            redirectActivity(intent);
                            return;
                        }
                        if (fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.share_by_other));
                            return;
                        }
                        // Passes the one-element path array, the disk and a one-element file list
                        // to the share-type screen.
                        intent = new Intent(ImageDisplayActivity.this, AlbumShareTypeActivity.class);
                        intent.putExtra("paths", paths);
                        intent.putExtra("disk", fileBean.getRootPath());
                        ArrayList<FileBean> txsList = new ArrayList<>();
                        txsList.add(fileBean);
                        intent.putExtra("list", txsList);
                        startActivity(intent);
                        break;
                    case 5://add to album
                        if ("outside".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.out_side_file_limit));
                            return;
                        }
                        if (fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.share_by_other));
                            return;
                        }
                        if ("album".equals(from)) {
                            // In album mode this item makes the current image the album's cover:
                            // the name is cleared, cover_path is set to this file's path and, for
                            // shared files, file_owner is set to the sharer. The reply comes back
                            // through mHandler.
                            ArrayList<AlbumBean> albums = new ArrayList<>();
                            album.setName("");
                            album.setCover_path(paths[0]);
                            album.setCover(2);
                            if (fileBean.getShare_mode() > 0) {
                                album.setFile_owner(fileBean.getShare_user());
                            }
                            albums.add(album);
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", albums));
                            return;
                        }
                        if ("secret_space".equals(from)) {
                            // In secret space position 5 is the info item, so it sends an
                            // enc_space detail request whose reply opens the detail dialog.
                            showLoadingDialog(true);
                            ArrayList<FileBean> list = new ArrayList<>();
                            list.add(fileBean);
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "detail", list));
                            return;
                        }
                        intent = new Intent(ImageDisplayActivity.this, AlbumPathSelectActivity.class);
                        intent.putExtra("paths", paths);
                        intent.putExtra("disk", fileBean.getRootPath());
                        startActivity(intent);

                        break;
                    case 4://rename
                        if (fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.share_by_other));
                            return;
                        }
                        if ("last_record_more".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.album_select_limit_on_year));
                            return;
                        }
                        // The dialog is prefilled with the name without its extension, and the
                        // extension is reattached on confirm. Example: "beach.jpg" shows "beach";
                        // entering "sea" with path "photos/beach.jpg" requests "photos/sea.jpg",
                        // and entering "beach" is rejected as unchanged.
                        MessageDialog dialog = new MessageDialog(getString(R.string.rename), true, srcFileName.substring(0, srcFileName.lastIndexOf(".")), new MessageDialog.ClickListenForEditView() {
                            @Override
                            public void confirmClick(String s1) {
                                String suffix = paths[0].substring(paths[0].lastIndexOf("."));
                                if (srcFileName.equals(s1 + suffix)) {
                                    ToastUtil.showToastShort(getString(R.string.rename_same));
                                    return;
                                }
                                showLoadingDialog(true);
                                String path = "";
                                if (paths[0].contains("/")) {
                                    path = paths[0].substring(0, paths[0].lastIndexOf("/") + 1);
                                }
                                if ("secret_space".equals(from)) {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson("enc_space", fileBean.getRootPath(), paths[0], path + s1 + suffix));
                                } else {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(fileBean.getRootPath(), paths[0], path + s1 + suffix));
                                }
                            }

                            @Override
                            public void cancelClick() {

                            }
                        });
                        dialog.showNow(getSupportFragmentManager(), "rename");
                        break;
                    case 6:
                        showLoadingDialog(true);
                        ArrayList<FileBean> list = new ArrayList<>();
                        list.add(fileBean);
                        // Files opened from the last-upload lists use a separate detail formatter;
                        // both replies arrive as code 10010.
                        if ("last_record".equals(from) || "last_record_more".equals(from)) {
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatDetailLastUploadJson("detail", list));
                        } else {
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", list));
                        }
                        break;
                    // Moves the file into the encrypted space with the "move_in" command. The
                    // success reply closes the viewer through the handler.
                    case 7://move to secret zone
                        if ("outside".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.out_side_file_limit));
                            return;
                        }
                        if (fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.share_by_other));
                            return;
                        }
                        if ("last_record_more".equals(from)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.album_select_limit_on_year));
                            return;
                        }
                        showLoadingDialog(true);
                        ArrayList<FileBean> txList = new ArrayList<>();
                        txList.add(fileBean);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space", "move_in", 2, txList, fileBean.getRootPath(), ""));
                        break;
                }
            }
        });
        ((ActivityImageDisplayBinding) myViewBinding).rvImageOption.setAdapter(adapter);
        // With the flow_preview setting on, the original-image button is hidden from the start.
        if (MMKVUtil.getInstance().getBoolean("flow_preview", false)) {
            //wifi环境下自动显示照片，隐藏原图按钮
            ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setVisibility(View.GONE);
        }

        // A horizontal LinearLayoutManager plus PagerSnapHelper gives one image per swipe, and
        // scrollToPosition opens the pager on the tapped image.
        LinearLayoutManager pagerManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((ActivityImageDisplayBinding) myViewBinding).rvPhotos.setLayoutManager(pagerManager);
        ImageDisplayAdapter pagerAdapter = new ImageDisplayAdapter(this, totalList);
        ((ActivityImageDisplayBinding) myViewBinding).rvPhotos.setAdapter(pagerAdapter);
        ((ActivityImageDisplayBinding) myViewBinding).rvPhotos.scrollToPosition(index);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(((ActivityImageDisplayBinding) myViewBinding).rvPhotos);
        ((ActivityImageDisplayBinding) myViewBinding).rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The snapped view can be null while the scroll state changes; dereferencing it
                // would crash.
                View view = snapHelper.findSnapView(pagerManager);
                if (view == null) {//避免View等于null导致view.findViewById(R.id.iv_photo_view)空指针异常
                    return;
                }
                // After a snap, index, fileBean and currentImageView switch to the new page before
                // any follow-up request.
                index = pagerManager.getPosition(view);
                fileBean = totalList.get(index);
                currentImageView = view.findViewById(R.id.iv_photo_view);
                if (!"secret_space".equals(from)) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(fileBean.getRootPath(), getFilePath(fileBean)));
                    // Called here for its side effect on the original-image button of the new
                    // page; the returned URL is discarded.
                    getImageUrl(fileBean);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Before the first snap, currentImageView is taken from the starting index so an
                // early original-image reload has a target.
                if (currentImageView == null) {
                    currentImageView = recyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.iv_photo_view);
                }
            }
        });
        ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setText(getString(R.string.image_origin, fileBean.getFilesize()));
        if (fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
            ((ActivityImageDisplayBinding) myViewBinding).ivFav.setVisibility(View.GONE);
            ((ActivityImageDisplayBinding) myViewBinding).ivDelete.setVisibility(View.GONE);
        }
        if (!"secret_space".equals(from)) {
            // Initial favorite-state query for the starting image; the reply arrives as code
            // 10015.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(fileBean.getRootPath(), getFilePath(fileBean)));
        }
        if ("last_record_more".equals(from)) {
            ((ActivityImageDisplayBinding) myViewBinding).ivDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps entries whose type is 0 and whose lower-cased extension maps to an "image" MIME type.
     * For example "IMG.PNG" is tested as ".png". The start index is the first entry whose name
     * equals fileBean's, so the earliest of two same-named files wins.
     */
    private void initImageList() {
        if (MyApplication.imagePreviewList == null || MyApplication.imagePreviewList.size() == 0) {
            return;
        }
        for (FileBean fileBean1 : MyApplication.imagePreviewList) {
            if (fileBean1.getType() == 0 && fileBean1.getName().contains(".") && "image".equals(FileUtil.getMIMEType(fileBean1.getName().substring(fileBean1.getName().lastIndexOf(".")).toLowerCase(Locale.ROOT)))) {
                totalList.add(fileBean1);
            }
        }
        for (int i = 0; i < totalList.size(); i++) {
            if (totalList.get(i).getName().equals(fileBean.getName())) {
                this.index = i;
                break;
            }
        }
    }

    private void loadImage(String url, PhotoView iv) {
        // Loads with both memory and disk caching off and a placeholder image. On failure it
        // retries once through a plain load without this listener, so a second failure is not
        // retried.
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                showLoadingDialog(true);
                // The retry is posted as a separate message, not started from inside Glide's
                // failure callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.contains("http") && url.contains("scale")) {
                            // Drops the last "&" parameter, which getImageUrl appends as
                            // scale=preview. Example: "...&websocket_id=5&scale=preview" becomes
                            // "...&websocket_id=5", so the unscaled file is requested.
                            String clearUrl = url.substring(0, url.lastIndexOf("&"));
                            Glide.with(ImageDisplayActivity.this).load(clearUrl).into(iv);
                        } else {
                            Glide.with(ImageDisplayActivity.this).load(url).into(iv);
                        }
                        showLoadingDialog(false);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                return false;
            }
        }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.mask_top).into(iv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routes JsonUtils replies back to this screen after returning from another activity.
        JsonUtils.getInstance().setHandler(mHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared preview list even when the screen is only covered by another one.
        // totalList was filled with copies of the references, so the pager keeps working.
        MyApplication.imagePreviewList.clear();
    }

    /**
     * Server path rules: album sources use pathSrc; shared files use pathSrc when it is non-empty;
     * top-level files (empty dir) use the bare name; last-upload lists treat dir as the full path.
     * Everything else joins dir and name, e.g. "photos" + "a.jpg" gives "photos/a.jpg".
     */
    private String getFilePath(FileBean fileBean1) {
        String path;
        if ("album".equals(from) || "album_month".equals(from)) {
            path = fileBean1.getPathSrc();
        } else if (fileBean1.getShare_mode() > 0 && !TextUtils.isEmpty(fileBean1.getPathSrc())) {
            path = fileBean1.getPathSrc();//共享文件路径
        } else {
            if (TextUtils.isEmpty(fileBean1.getDir())) {
                path = fileBean1.getName();//空间顶层文件路径
            } else {
                path = ("last_record".equals(from) || "last_record_more".equals(from)) ? fileBean1.getDir() : fileBean1.getDir() + "/" + fileBean1.getName();//空间文件夹路径
            }
        }
        return path;
    }

    /**
     * Set once in createdViewByBase; it is combined with flow_preview to choose full-size
     * previews.
     */
    private boolean isWifi = false;

    /**
     * Returns the image source for a file: the saved original in cachePath if it exists there,
     * otherwise an HTTP URL, scaled unless flow_preview is on and Wi-Fi was detected. It also
     * shows or hides the original-image button, and the file-size label, for that file as a side
     * effect.
     */
    private String getImageUrl(FileBean fileBean1) {
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/download/";
        }
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String url = "";
        // The second argument to Uri.encode keeps "/" unescaped, so folder separators survive
        // while spaces and other characters are encoded.
        String path = Uri.encode(getFilePath(fileBean1), "/");
        // encrypt_id is added only in encryptMode, and scale=preview is kept as the final
        // parameter so loadImage's retry can strip it.
        url = MyConstants.file_http_base_url + path + "?disk=" + fileBean1.getRootPath() + "&user=" + getOwner(fileBean1) + "&device_id=" + MyApplication.currentDevID + "&file_type=data" + (encryptMode ? ("&encrypt_id=" + MyApplication.encrypt_id) : "") + "&websocket_id=" + MyApplication.webSocket_id + "&scale=preview";
        if (MMKVUtil.getInstance().getBoolean("flow_preview", false) && isWifi) {
            //wifi环境下自动显示照片，隐藏原图按钮
            url = MyConstants.file_http_base_url + path + "?disk=" + fileBean1.getRootPath() + "&user=" + getOwner(fileBean1) + "&device_id=" + MyApplication.currentDevID + "&file_type=data" + (encryptMode ? ("&encrypt_id=" + MyApplication.encrypt_id) : "") + "&websocket_id=" + MyApplication.webSocket_id;
        }
        // Must match the destination name used in doCoverAction, or saved originals would never be
        // found.
        File img = new File(cachePath + fileBean1.getSortTime() + fileBean1.getName());
        // A path whose canonical form escapes cachePath, for example through ".." in the name, is
        // not used as a local source.
        if (img.exists() && isInCacheDir(img)) {
            url = img.getAbsolutePath();
            ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setVisibility(View.GONE);
        } else {
            if (MMKVUtil.getInstance().getBoolean("flow_preview", false) && isWifi) {
                ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setVisibility(View.GONE);
            } else {
                ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setVisibility(View.VISIBLE);
                ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setText(getString(R.string.image_origin, fileBean1.getFilesize()));
            }
        }
        LogUtil.showLog("image", "==preview url=" + url);
        return url;
    }

    /**
     * Compares canonical paths, with a separator appended to the base, so a sibling such as
     * ".../download2/x" does not pass as inside ".../download/". Any IOException counts as
     * outside.
     */
    private boolean isInCacheDir(File target) {
        try {
            String base = new File(cachePath).getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private String getOwner() {
        return getOwner(fileBean);
    }

    private String getOwner(FileBean fileBean1) {
        // The owner comes from the given file. Shared files are requested as their sharer, and all
        // others as the logged-in user.
        if (fileBean1.getShare_mode() > 0) {
            return fileBean1.getShare_user();
        }
        return MyApplication.userLoginID;
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The path is computed from the currently snapped file before the switch, so every dialog
        // callback acts on that file.
        String[] paths = new String[1];
        paths[0] = getFilePath(fileBean);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_delete:
                if ("album".equals(from)) {
                    // Album delete: dialog position 0 sends "delete" and any other position sends
                    // "recycle", together with the album id.
                    AlbumDeleteDialog dialog = new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
                        @Override
                        public void onItemClick(int position) {
                            showLoadingDialog(true);
                            ArrayList<FileBean> list = new ArrayList<>();
                            list.add(fileBean);
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtDeleteAlbumFileJson(position == 0 ? "delete" : "recycle", fileBean.getRootPath(), album.getAlbum_id(), list));
                        }
                    });
                    dialog.showNow(getSupportFragmentManager(), "");
                } else if ("fav".equals(from) || "secret_space".equals(from)) {
                    CommonConfirmDialog dialog1 = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                        @Override
                        public void onConfirmClick() {
                            showLoadingDialog(true);
                            ArrayList<FileBean> list = new ArrayList<>();
                            list.add(fileBean);
                            if ("fav".equals(from)) {
                                // Marks the favorites delete so that its success reply finishes
                                // the screen rather than re-querying the favorite state.
                                deleteFav = true;
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(list));
                            } else if ("secret_space".equals(from)) {
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "delete", list));
                            }
                        }
                    }, getString(R.string.delete_title), getString(R.string.delete_tip));
                    dialog1.showNow(getSupportFragmentManager(), "delete");
                } else {
                    AlbumDeleteDialog dialog2 = new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
                        @Override
                        public void onItemClick(int position) {
                            showLoadingDialog(true);
                            // Outside albums, favorites and secret space, the file is deleted or
                            // recycled by its path on the disk.
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson(position == 0 ? "delete" : "recycle", fileBean.getRootPath(), paths));
                        }
                    });
                    dialog2.showNow(getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_fav:
                showLoadingDialog(true);
                // Sends the opposite of the current state. A successful reply re-queries the
                // state, which updates hasFav through code 10015.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(hasFav ? "delete" : "add", fileBean.getRootPath(), paths));
                break;

            case R.id.tv_display_origin:
                //show origin image
                requestPermission(1);
                break;
        }
    }

    /**
     * Toggles the close button, option bar and top mask. Favorite and delete still follow the same
     * source and sharing rules as at creation: hidden for other users' shares and "outside",
     * favorite hidden in secret space, delete hidden for last_record_more.
     */
    private void changeFullscreenMode() {
        ((ActivityImageDisplayBinding) myViewBinding).ivClose.setVisibility(fullScreenMode ? View.GONE : View.VISIBLE);
        ((ActivityImageDisplayBinding) myViewBinding).rvImageOption.setVisibility(fullScreenMode ? View.GONE : View.VISIBLE);
        ((ActivityImageDisplayBinding) myViewBinding).ivMaskTop.setVisibility(fullScreenMode ? View.GONE : View.VISIBLE);
        if ((fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) || "outside".equals(from)) {
            ((ActivityImageDisplayBinding) myViewBinding).ivFav.setVisibility(View.GONE);
            ((ActivityImageDisplayBinding) myViewBinding).ivDelete.setVisibility(View.GONE);
        } else {
            ((ActivityImageDisplayBinding) myViewBinding).ivFav.setVisibility(fullScreenMode || "secret_space".equals(from) ? View.GONE : View.VISIBLE);
            ((ActivityImageDisplayBinding) myViewBinding).ivDelete.setVisibility(fullScreenMode || "last_record_more".equals(from) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * type 0 downloads and type 1 fetches the original. On API 30+ the action runs only if
     * all-files access is already granted; otherwise only the settings screen is opened. Below 30
     * the action runs after the permission dialog's callback, whatever result it reports.
     */
    public void requestPermission(int type) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS);
                    }
                }, getStringByResId(R.string.request_storage_permission_title), getStringByResId(R.string.request_storage_permission_content));
                dialog.showNow(getSupportFragmentManager(), "");
            } else {
                doCoverAction(type);
            }
        } else {
            CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                @Override
                public void hasPermission(boolean result) {
                    LogUtil.e("ddddddddd", "已获取所有权限==" + result);
                    doCoverAction(type);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void doCoverAction(int type) {
        // Download is queued through startDownLoad with a one-element list; the last argument
        // tells it whether the file is in secret space.
        if (type == 0) {
            ToastUtil.showToastLong(getStringByResId(R.string.add_to_download_tip));
            ArrayList<FileBean> downList = new ArrayList<>();
            downList.add(fileBean);
            LogUtil.showLog("download", "===isUplaodFile==" + fileBean.isLastUpload());
            startDownLoad(fileBean.getRootPath(), downList, "secret_space".equals(from));
        } else {
            // Same lazy cache path as in getImageUrl, since either may run first.
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/download/";
            }
            showLoadingDialog(true, getString(R.string.image_loading));
            // Same form as the preview URL but without scale, so the full-size file is fetched;
            // secret space adds encrypt_id.
            String url = MyConstants.file_http_base_url + Uri.encode(getFilePath(fileBean), "/") + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner() + "&device_id=" + MyApplication.currentDevID + "&file_type=data" + "&websocket_id=" + MyApplication.webSocket_id;
            if ("secret_space".equals(from)) {
                url = MyConstants.file_http_base_url + Uri.encode(getFilePath(fileBean), "/") + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner() + "&device_id=" + MyApplication.currentDevID + "&file_type=data&encrypt_id=" + MyApplication.encrypt_id + "&websocket_id=" + MyApplication.webSocket_id;
            }
            LogUtil.showLog("image", "===url==" + url);
            // downloadOnly fetches the file through Glide without decoding it into a view. The
            // result is then copied into cachePath so later page binds pick it up as the local
            // source.
            Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    LogUtil.showLog("image", "==下载失败==" + e);
                    // The loading dialog is cleared through mHandler rather than directly from the
                    // callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog(false);
                        }
                    });
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    LogUtil.showLog("image", "==下载完成==" + resource.getAbsolutePath());
                    try {
                        File dest = new File(cachePath + fileBean.getSortTime() + fileBean.getName());
                        // The copy runs only on API 26+, where java.nio.file is available, and
                        // only when the destination resolves inside cachePath. Only after the copy
                        // is code 5588 posted to reload the page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInCacheDir(dest)) {
                            Files.copy(resource.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            LogUtil.showLog("image", "==拷贝完成=" + cachePath + resource.getName());
                            mHandler.sendEmptyMessage(5588);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog(false);
                                ToastUtil.showToastShort(getString(R.string.create_fail));
                            }
                        });
                    }
                    return false;
                }
            }).submit();
            ((ActivityImageDisplayBinding) myViewBinding).tvDisplayOrigin.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter over totalList. Each bind builds its source through getImageUrl, and with it
     * the original-image button state, then loads it with loadImage.
     */
    class ImageDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FileBean> images;
        private Context mContext;

        public ImageDisplayAdapter(Context context, ArrayList<FileBean> fileBeans) {
            mContext = context;
            // Keeps the caller's list instance, which is the activity's totalList.
            images = fileBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DisplayHolder(LayoutInflater.from(mContext).inflate(R.layout.item_preview_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DisplayHolder displayHolder = ((DisplayHolder) holder);
            loadImage(getImageUrl(images.get(position)), displayHolder.photoView);
            // Tapping an image toggles full-screen mode for the whole activity, not only for this
            // page.
            displayHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullScreenMode = !fullScreenMode;
                    changeFullscreenMode();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class DisplayHolder extends RecyclerView.ViewHolder {
            private PhotoView photoView;

            public DisplayHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up the zoomable image view once per inflated item; onBindViewHolder loads
                // into it on every bind.
                photoView = itemView.findViewById(R.id.iv_photo_view);
            }
        }
    }
}
