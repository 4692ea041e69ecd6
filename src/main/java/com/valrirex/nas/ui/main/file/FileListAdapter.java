/*
 * Binds a list of FileBean entries from a remote disk to RecyclerView rows, as a list or a grid
 * depending on viewType. Each row shows a name, a size or time, and a type icon, and image and
 * video rows load a preview from the server through Glide. Selection is kept in parallel boolean
 * arrays indexed by adapter position. The checkbox listener writes mCheckedFlags and
 * tmpCheckFlags, getSelectCount counts them and flips onSelectMode, and getSelectList turns them
 * back into beans. refrsh replaces the data and rebuilds the arrays, and can pre-check and lock
 * items already in the display folder list. The setters are read directly during creation and
 * binding, and the click listener must be set before any row is tapped or checked.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.RoundImageView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Holders are untyped here, so onBindViewHolder casts to MyHolder or Gridlder based on the
 * viewType field alone.
 */
public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor stores this reference and refrsh clears and refills the same instance, so
     * the list the caller passed in changes too, and getCurrentList hands out this same list.
     */
    private ArrayList<FileBean> fileList;

    private boolean showCheckbox = true;
    private boolean recycleList = false;
    private boolean onWaitSelect = true;
    /**
     * When true, row taps are ignored and the checkbox is hidden.
     */
    private boolean noNeedOparetion = false;
    /**
     * When true, list rows show the store name plus dir instead of the file name, and hide the
     * time and size lines.
     */
    private boolean displayFolderList = false;//显示已添加到展示文件夹列表标志
    /**
     * When true, items already in the display folder list are checked and disabled, and
     * onSelectMode is kept false.
     */
    private boolean onDisplaySelect = false;//添加到展示文件夹时列表选择标志

    /**
     * Recomputed by every getSelectCount call as count > 0, so it is only as current as the last
     * count.
     */
    private boolean onSelectMode = false;//列表是否处于长按状态

    /**
     * Checked state per position; its length must match fileList, which the constructor and refrsh
     * set up.
     */
    private boolean[] mCheckedFlags;
    /**
     * Per position; true marks an item already in the display folder list, which stays checked,
     * cannot be toggled and is left out of getSelectList.
     */
    private boolean[] disableFlags;
    /**
     * Written alongside mCheckedFlags; refrsh copies it onto the new arrays for lists of more than
     * 50 items so checks carry over a reload.
     */
    private boolean[] tmpCheckFlags;

    private boolean encryptMode = false;
    private boolean onlyRefreshCheckState = false;
    /**
     * While true, image rows reload thumbnails even if the tag already holds the same URL; refrsh
     * sets it true and selection changes set it false, so toggling checks does not refetch images.
     */
    private boolean forceRefreshImage = true;

    /**
     * 0 picks the list layout and MyHolder; any other value picks the grid layout and Gridlder.
     */
    private int viewType = 0;

    /**
     * Buffer returned by getSelectList; each call clears and refills it.
     */
    private ArrayList<FileBean> selectList;


    private OnItemClickListener mListener;

    private RequestOptions options = null;

    /**
     * Compared with each display folder entry's file_type in hasAddToDisplayFolderList; stays -1
     * until setFileType is called.
     */
    private int fileType = -1;

    public FileListAdapter(Context mContext, ArrayList<FileBean> fileList) {
        this.mContext = mContext;
        this.fileList = fileList;
        // Thumbnails are decoded at 200x200 in RGB_565, two bytes per pixel instead of four, with
        // the same image used as placeholder and error drawable.
        options = new RequestOptions()
                .error(R.mipmap.image)
                .placeholder(R.mipmap.image)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(200,200);
        // Arrays are sized from the initial list; any later change in the list's size has to go
        // through refrsh, or the indexes used in binding and in the listeners no longer match.
        mCheckedFlags = new boolean[fileList.size()];
        disableFlags = new boolean[fileList.size()];
        tmpCheckFlags = new boolean[fileList.size()];
        selectList = new ArrayList<FileBean>();
        // Main-looper handler, so posts from Glide callbacks and the delayed refresh run on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows the viewType field, not the parameter, since getItemViewType is not
        // overridden; a change only affects holders created afterwards, while onBindViewHolder
        // casts by the current value.
        if (this.viewType == 0) {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_list_select, parent, false));
        } else {
            return new Gridlder(LayoutInflater.from(mContext).inflate(R.layout.item_file_grid_select, parent, false));
        }
    }

    private Handler mainHandler;

    /**
     * Extension of the text being bound, dot included, such as .jpg; shared across binds and
     * rewritten at the start of each file row.
     */
    private String suff = "";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewType == 0) {
            MyHolder myHolder = (MyHolder) holder;
            FileBean fileBean = fileList.get(position);
            if (recycleList) {
                // Recycle bin rows show the last segment of the source path: /a/b/c.txt gives
                // c.txt, and a path with no slash gives lastIndexOf -1 plus 1 = 0, so the whole
                // string.
                String path= fileBean.getPathSrc();
                myHolder.fileName.setText(path.substring(path.lastIndexOf("/")+1));
                myHolder.remainTime.setVisibility(View.VISIBLE);
                myHolder.remainTime.setText(mContext.getString(R.string.recycle_remain_time, fileBean.getRemain_time()));
            } else {
                // Display folder rows show the store name looked up from the root path, a slash,
                // then the relative dir, so store Disk1 with dir photos gives Disk1/photos.
                myHolder.fileName.setText(displayFolderList ? MyApplication.storeList.get(MyApplication.getStoreIdByPath(fileBean.getRootPath())).getName() +
                        "/" + fileBean.getDir() : fileBean.getName());
                myHolder.remainTime.setVisibility(View.GONE);
            }
            if (fileBean.getType() == 0) {//文件
                myHolder.filePath.setVisibility(View.VISIBLE);

                // The suffix comes from the displayed text, so in recycle or display folder mode
                // it is taken from the path segment or dir shown, not from getName.
                String fileName = myHolder.fileName.getText().toString();
                // The last dot wins: a.tar.gz yields .gz; a name without a dot yields an empty
                // suffix.
                if (fileName.contains(".")) {
                suff = fileName.substring(fileName.lastIndexOf("."));
                } else {
                    suff = "";
                }
                // Non-image rows cancel any pending Glide request and drop the URL tag, so a
                // thumbnail still loading for an earlier binding of this recycled holder does not
                // land here, and a later image bind always loads.
                if (!"image".equals(FileUtil.getMIMEType(suff))) {
                    Glide.with(mContext).clear(myHolder.ivIcon);
                    myHolder.ivIcon.setTag(null);
                }
                switch (FileUtil.getMIMEType(suff)) {
                    case "image":
                        // Thumbnail URL built from the file path, disk root, the share owner for
                        // shared files or else the logged-in user, device id, websocket id and, in
                        // encrypt mode, the encrypt id, with scale=thumb.
                        String url = MyConstants.file_http_base_url + getPath(fileBean) +
                                "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) +
                                "&device_id=" + MyApplication.currentDevID + "&file_type=data" + "&scale=thumb" + (encryptMode ? "&encrypt_id=" +
                                MyApplication.encrypt_id : "") + "&websocket_id=" + MyApplication.webSocket_id;
                        // The request is skipped when the holder already shows this URL and no
                        // forced refresh is pending, so rebinds caused by checkbox changes do not
                        // refetch or flicker.
                        if (myHolder.ivIcon.getTag() == null ||
                                !myHolder.ivIcon.getTag().equals(url) ||
                                forceRefreshImage){
                            Glide.with(mContext)
                                    .load(url)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Failure is handled on the main thread; the tag check
                                            // drops the retry if the holder has since been bound
                                            // to a different URL.
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!model.equals(myHolder.ivIcon.getTag())) {
                                                        return;
                                                    }
                                                    // The retry URL is the same request without
                                                    // scale=thumb, so the full file is fetched when no
                                                    // thumbnail is served; it has no listener, so a
                                                    // second failure just shows the error image.
                                                    String url = MyConstants.file_http_base_url + getPath(fileBean) +
                                                            "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) +
                                                            "&device_id=" + MyApplication.currentDevID + "&file_type=data" + (encryptMode ? "&encrypt_id=" +
                                                            MyApplication.encrypt_id : "") + "&websocket_id=" + MyApplication.webSocket_id;
                                                    Glide.with(mContext).load(url).apply(options).into(myHolder.ivIcon);
                                                }
                                            });
                                            // Returning false lets Glide still apply the error
                                            // drawable while the retry is queued.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .signature(new Key() {
                                        @Override
                                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                            // Mixes the file's sort time into the disk cache key,
                                            // so a changed sortTime fetches a fresh copy even for
                                            // an identical URL.
                                            messageDigest.update(String.valueOf(fileBean.getSortTime()).getBytes());
                                        }
                                    })
                                    .apply(options)
                                    .into(myHolder.ivIcon);
                                    // Tag set once the request is started; both the skip check
                                    // above and the failure retry compare against it.
                                    myHolder.ivIcon.setTag(url);
                        }

                        break;
                    case "video":
                        // The video preview is requested as the path plus .jpg with scale=video;
                        // it has no tag check, so it reloads on every bind.
                        String videoUrl = MyConstants.file_http_base_url + getPath
                                (fileBean) + ".jpg?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&file_type=data" + "&scale=video" + (encryptMode ? "&encrypt_id=" +
                                MyApplication.encrypt_id : "") + "&websocket_id=" + MyApplication.webSocket_id;

                        Glide.with(mContext).load(videoUrl)
                                .placeholder(R.mipmap.video_big)
                                .error(R.mipmap.video_big)
                                .into(myHolder.ivIcon);
                        break;
                    case "audio":
                        myHolder.ivIcon.setImageResource(R.mipmap.mp3);
                        break;
                    case "txt":
                        myHolder.ivIcon.setImageResource(R.mipmap.txt);
                        break;
                    case "apk":
                        myHolder.ivIcon.setImageResource(R.mipmap.apk);
                        break;
                    case "doc":
                        // doc covers several formats, so the exact suffix picks the icon; the
                        // comparisons use equals, so an upper-case suffix that getMIMEType maps to
                        // doc gets the generic icon.
                        if (suff.equals(".xls") || suff.equals(".xlsx")) {
                            myHolder.ivIcon.setImageResource(R.mipmap.xls);
                        } else if (suff.equals(".doc") || suff.equals(".docx")) {
                            myHolder.ivIcon.setImageResource(R.mipmap.word);
                        } else if (suff.equals(".pdf")) {
                            myHolder.ivIcon.setImageResource(R.mipmap.pdf);
                        } else if (suff.equals(".ppt") || suff.equals(".pptx")) {
                            myHolder.ivIcon.setImageResource(R.mipmap.ppt);
                        } else {
                            myHolder.ivIcon.setImageResource(R.mipmap.icon_file_other);
                        }
                        break;
                    case "zip":
                        myHolder.ivIcon.setImageResource(R.mipmap.zip);
                        break;
                    default:
                        myHolder.ivIcon.setImageResource(R.mipmap.icon_file_other);
                        break;
                }
            } else {
                // Folders clear any image request and tag like other non-image rows before showing
                // the folder icon.
                Glide.with(mContext).clear(myHolder.ivIcon);
                myHolder.ivIcon.setTag(null);
                myHolder.ivIcon.setImageResource(R.mipmap.dir_1);
            }
            myHolder.fileTime.setVisibility(displayFolderList ? View.GONE : View.VISIBLE);
            myHolder.filePath.setVisibility(displayFolderList ? View.GONE : View.VISIBLE);
            myHolder.fileTime.setText(fileBean.getModifyTime());
            // Folders show an empty sub line; files show their size text.
            myHolder.filePath.setText(fileBean.getType() == 0 ? fileBean.getFilesize() : "");
            myHolder.flSelect.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            // Every row switches to the select-on checkbox style once any item is checked; the
            // getSelectCount call also refreshes onSelectMode before the click handlers below read
            // it.
            myHolder.cbSelect.setButtonDrawable(getSelectCount() > 0 ? R.drawable.check_style_select_on : R.drawable.check_style_agreement2);
            myHolder.cbSelect.setVisibility(noNeedOparetion ? View.GONE : View.VISIBLE);
            // The listener is detached before setChecked, so restoring this position's state does
            // not fire the listener left by the holder's previous binding.
            myHolder.cbSelect.setOnCheckedChangeListener(null);
            myHolder.cbSelect.setChecked(mCheckedFlags[position]);
            // Disabled rows, those already added, are greyed out and neither the row nor its
            // checkbox reacts.
            if (onDisplaySelect) {
                myHolder.itemView.setEnabled(!disableFlags[position]);
                myHolder.cbSelect.setEnabled(!disableFlags[position]);
                myHolder.fileName.setTextColor(disableFlags[position] ? mContext.getResources().getColor(R.color.gray_sub_txt) :
                        mContext.getResources().getColor(R.color.black_33));
            }
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noNeedOparetion) {
                        return;
                    }
                    // In select mode a tap toggles the checkbox, which runs the checked listener
                    // below; otherwise the tap is reported. getLayoutPosition is read at click
                    // time because the bound position can be stale by then.
                    if (onSelectMode) {
                        myHolder.cbSelect.setChecked(!mCheckedFlags[myHolder.getLayoutPosition()]);
                    } else {
                        mListener.onItemClick(myHolder.getLayoutPosition());
                    }
                }
            });
            myHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press toggles the checkbox, and returning true consumes the event so
                    // the tap handler does not also run.
                    myHolder.cbSelect.setChecked(!mCheckedFlags[myHolder.getLayoutPosition()]);
                    return true;
                }
            });
            myHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both arrays are written so refrsh can carry the state over.
                    mCheckedFlags[myHolder.getLayoutPosition()] = isChecked;
                    tmpCheckFlags[myHolder.getLayoutPosition()] = isChecked;
                    // Counting also updates onSelectMode; flags true, false, true give 2 and turn
                    // select mode on.
                    int count = getSelectCount();
                    mListener.onFileSelect(count);
                    // Any change between none and some selected ends at a count of 0 or 1, so
                    // refreshing on those counts covers the shared checkbox style and select mode;
                    // the rebind is posted 300 ms later, outside this callback, with
                    // forceRefreshImage off so thumbnails are not refetched.
                    if (count == 0 || count == 1) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                forceRefreshImage = false;
                                notifyDataSetChanged();
                            }
                        }, 300);
                    }
                }
            });
        } else {
            Gridlder myHolder = (Gridlder) holder;
            FileBean fileBean = fileList.get(position);
            // The grid branch follows the list branch with separate icon views: ivIcon for image
            // and video previews and the flDir frame with iconFile for every other type.
            if (recycleList) {
                String path= fileBean.getPathSrc();
                myHolder.fileName.setText(path.substring(path.lastIndexOf("/")+1));
            } else {
                myHolder.fileName.setText(fileBean.getName());
            }
            // Detached before the icon work, so setChecked further down does not fire the listener
            // of the holder's previous binding.
            myHolder.cbSelect.setOnCheckedChangeListener(null);
            if (fileBean.getType() == 0) {
                //文件
                if (myHolder.fileName.getText().toString().contains(".")) {
                suff = myHolder.fileName.getText().toString().substring(myHolder.fileName.getText().toString().lastIndexOf("."));
                } else {
                    suff = "";
                }
                if (!"image".equals(FileUtil.getMIMEType(suff))) {
                    Glide.with(mContext).clear(myHolder.ivIcon);
                    myHolder.ivIcon.setTag(null);
                }
                switch (FileUtil.getMIMEType(suff)) {
                    case "image":
                        // Image and video rows hide the icon frame and show the rounded preview
                        // view; the other types do the reverse.
                        myHolder.flDir.setVisibility(View.GONE);
                        myHolder.ivIcon.setVisibility(View.VISIBLE);
                        String url = MyConstants.file_http_base_url + getPath(fileBean) +
                                "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ?
                                fileBean.getShare_user() : MyApplication.userLoginID)
                                + "&device_id=" + MyApplication.currentDevID +
                                "&file_type=data" + "&scale=thumb" + (encryptMode ? "&encrypt_id=" +
                                MyApplication.encrypt_id : "") + "&websocket_id=" + MyApplication.webSocket_id;
                        if (myHolder.ivIcon.getTag() == null ||
                                !url.equals(myHolder.ivIcon.getTag()) ||
                                forceRefreshImage) {
                            Glide.with(mContext)
                                    .load(url)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!model.equals(myHolder.ivIcon.getTag())) {
                                                        return;
                                                    }
                                                    String url = MyConstants.file_http_base_url + getPath(fileBean) +
                                                            "?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) +
                                                            "&device_id=" + MyApplication.currentDevID + "&file_type=data" + (encryptMode ? "&encrypt_id=" +
                                                            MyApplication.encrypt_id : "") + "&websocket_id=" + MyApplication.webSocket_id;
                                                    Glide.with(mContext).load(url).apply(options).into(myHolder.ivIcon);
                                                }
                                            });
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .signature(new Key() {
                                        @Override
                                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                            messageDigest.update(String.valueOf(fileBean.getSortTime()).getBytes());
                                        }
                                    })
                                    .apply(options)
                                    .placeholder(R.mipmap.image_big)
                                    .into(myHolder.ivIcon);
                            myHolder.ivIcon.setTag(url);
                        }
                        break;
                    case "video":
                        myHolder.flDir.setVisibility(View.GONE);
                        myHolder.ivIcon.setVisibility(View.VISIBLE);
                        String videoUrl = MyConstants.file_http_base_url + getPath
                                (fileBean) + ".jpg?disk=" + fileBean.getRootPath() + "&user=" + (fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID) + "&device_id=" + MyApplication.currentDevID + "&file_type=data" + "&scale=video" + (encryptMode ? "&encrypt_id=" +
                                MyApplication.encrypt_id : "") + "&websocket_id=" + MyApplication.webSocket_id;
                        Glide.with(mContext).load(videoUrl)
                                .placeholder(R.mipmap.video_big)
                                .error(R.mipmap.video_big)
                                .into(myHolder.ivIcon);
                        break;
                    case "audio":
                        myHolder.flDir.setVisibility(View.VISIBLE);
                        myHolder.ivIcon.setVisibility(View.GONE);
                        myHolder.iconFile.setImageResource(R.mipmap.mp3_big);
                        break;
                    case "txt":
                        myHolder.flDir.setVisibility(View.VISIBLE);
                        myHolder.ivIcon.setVisibility(View.GONE);
                        myHolder.iconFile.setImageResource(R.mipmap.txt_big);
                        break;
                    case "apk":
                        myHolder.flDir.setVisibility(View.VISIBLE);
                        myHolder.ivIcon.setVisibility(View.GONE);
                        myHolder.iconFile.setImageResource(R.mipmap.apk_big);
                        break;
                    case "doc":
                        myHolder.flDir.setVisibility(View.VISIBLE);
                        myHolder.ivIcon.setVisibility(View.GONE);
                        if (suff.equals(".xls") || suff.equals(".xlsx")) {
                            myHolder.iconFile.setImageResource(R.mipmap.xls_big);
                        } else if (suff.equals(".doc") || suff.equals(".docx")) {
                            myHolder.iconFile.setImageResource(R.mipmap.word_big);
                        } else if (suff.equals(".pdf")) {
                            myHolder.iconFile.setImageResource(R.mipmap.pdf_big);
                        } else if (suff.equals(".ppt") || suff.equals(".pptx")) {
                            myHolder.iconFile.setImageResource(R.mipmap.ppt_big);
                        } else {
                            myHolder.iconFile.setImageResource(R.mipmap.icon_file_other_big);
                        }
                        break;
                    case "zip":
                        myHolder.flDir.setVisibility(View.VISIBLE);
                        myHolder.ivIcon.setVisibility(View.GONE);
                        myHolder.iconFile.setImageResource(R.mipmap.zip_big);
                        break;
                    default:
                        myHolder.flDir.setVisibility(View.VISIBLE);
                        myHolder.ivIcon.setVisibility(View.GONE);
                        myHolder.iconFile.setImageResource(R.mipmap.icon_file_other_big);
                        break;
                }
            } else {
                myHolder.flDir.setVisibility(View.VISIBLE);
                myHolder.ivIcon.setVisibility(View.GONE);
                myHolder.iconFile.setImageResource(R.mipmap.dir_1_big);
            }
            // The grid shows getTime where the list shows getModifyTime.
            myHolder.fileTime.setText(fileBean.getTime());
            myHolder.flSelect.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            myHolder.cbSelect.setButtonDrawable(getSelectCount() > 0 ? R.drawable.check_style_select_on : R.drawable.check_style_agreement2);
            myHolder.cbSelect.setVisibility(noNeedOparetion ? View.GONE : View.VISIBLE);
            myHolder.cbSelect.setChecked(mCheckedFlags[myHolder.getLayoutPosition()]);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noNeedOparetion) {
                        return;
                    }
                    if (onSelectMode) {
                        myHolder.cbSelect.setChecked(!mCheckedFlags[myHolder.getLayoutPosition()]);
                    } else {
                        mListener.onItemClick(myHolder.getLayoutPosition());
                    }
                }
            });
            myHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mCheckedFlags[myHolder.getLayoutPosition()] = isChecked;
                    tmpCheckFlags[myHolder.getLayoutPosition()] = isChecked;
                    int count = getSelectCount();
                    mListener.onFileSelect(count);
                    if (count == 0 || count == 1) {
                        // new Handler() attaches to the current thread's looper, which is the main
                        // thread inside this UI callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                forceRefreshImage = false;
                                notifyDataSetChanged();
                            }
                        }, 300);
                    }
                }
            });
        }
    }

    /**
     * Finds the store whose position equals rootPath by linear scan; with no match it falls back
     * to the first entry of storeList, which must then be non-empty.
     */
    private String getDiskName(String rootPath) {
        LogUtil.showLog("chw", "==rootPath==" + rootPath);
        for (int i = 0; i < MyApplication.getAllStoreList().size(); i++) {
            if (MyApplication.getAllStoreList().get(i).getPosition().equals(rootPath)) {
                return MyApplication.getAllStoreList().get(i).getName();
            }
        }
        return MyApplication.storeList.get(0).getName();
    }

    public void showCheckboxButton(boolean onWaitSelect) {
        this.onWaitSelect = onWaitSelect;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are not tied to a particular file across refreshes.
        return Long.valueOf(position);
    }

    public ArrayList<FileBean> getCurrentList() {
        return fileList;
    }

    /**
     * Replaces the contents in place, turns image forcing back on, and rebuilds the flag arrays at
     * the new size, all unchecked unless the display select pass below marks them.
     */
    public void refrsh(ArrayList<FileBean> arrayList) {
        forceRefreshImage = true;
        onlyRefreshCheckState = false;
        fileList.clear();
        fileList.addAll(arrayList);
        mCheckedFlags = new boolean[fileList.size()];
        disableFlags = new boolean[fileList.size()];
        // Items already in the display folder list start checked and disabled.
        if (onDisplaySelect) {
            for (int i = 0; i < fileList.size(); i++) {
                if (hasAddToDisplayFolderList(fileList.get(i))) {
                    disableFlags[i] = true;
                    mCheckedFlags[i] = true;
                }
            }
        }

        // For lists of more than 50 items, the previous temporary checks are copied by index up to
        // the shorter length: 60 old flags onto 55 items copies indexes 0 to 54. This runs after
        // the display pass, so it replaces those checks at the copied indexes.
        if (fileList.size() > 50) {
            for (int i = 0; i < tmpCheckFlags.length; i++) {
                if (i < mCheckedFlags.length) {
                    mCheckedFlags[i] = tmpCheckFlags[i];
                }
            }
        }
        // New temporary array at the new size; filled from mCheckedFlags only above 50 items,
        // otherwise left all false.
        tmpCheckFlags = new boolean[fileList.size()];
        if (fileList.size() > 50) {
            for (int i = 0; i < mCheckedFlags.length; i++) {
                if (i < mCheckedFlags.length) {
                    tmpCheckFlags[i] = mCheckedFlags[i];
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches the entry's file type against fileType, its disk against rootPath, and its path
     * against dir/name, or the name alone when dir is empty: dir a/b with name c must equal a/b/c.
     * The display folder list is fetched once per call, so refrsh fetches it once for each file in
     * display select mode.
     */
    private boolean hasAddToDisplayFolderList(FileBean fileBean) {
        List<BatchArgBean> displayFolderList = JsonUtils.getInstance().getDisplayFolderList();
        for (BatchArgBean batchArgBean : displayFolderList) {
            if (batchArgBean.getFile_type() == fileType && batchArgBean.getDisk().equals(fileBean.getRootPath()) && batchArgBean.getPath().equals(TextUtils.isEmpty(fileBean.getDir()) ? fileBean.getName() : fileBean.getDir() + "/" + fileBean.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every flag, disabled ones included, rebinds without reloading images, then reports the
     * new count to the listener.
     */
    public void selectAll(boolean b) {
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = b;
            tmpCheckFlags[i] = b;
        }
        forceRefreshImage = false;
        notifyDataSetChanged();
        mListener.onFileSelect(getSelectCount());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Counts the checked flags and, as a side effect, sets onSelectMode; in display select mode it
     * stays false so taps still reach onItemClick.
     */
    private int getSelectCount() {
        int count = 0;
        for (boolean bool : mCheckedFlags) {
            if (bool) {
                count++;
            }
        }
        if (onDisplaySelect) {
            onSelectMode = false;
        } else {
            onSelectMode = count > 0;
        }
        return count;
    }

    /**
     * Disabled items are left out even when checked, so in display select mode only newly chosen
     * items come back; the same list instance is returned each time and the next call overwrites
     * it.
     */
    public ArrayList<FileBean> getSelectList() {
        selectList.clear();
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i] && !disableFlags[i]) {
                selectList.add(fileList.get(i));
            }
        }
        return selectList;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setRecycleList(boolean isRecycle) {
        this.recycleList = isRecycle;
    }
    //获取路径
    public String getPath(FileBean fileBean) {
        String finalPath;

        if (fileBean.isAlbumFile() || (fileBean.getShare_mode() > 0 && !TextUtils.isEmpty(fileBean.getPathSrc())) || !TextUtils.isEmpty(fileBean.getPathRecycle())) {
            //管理-相似回收站/分享界面
            finalPath = fileBean.getPathSrc();
        } else {
            if (TextUtils.isEmpty(fileBean.getDir())) {
                finalPath = fileBean.getName();
            } else {
                finalPath = fileBean.getDir() + "/" + fileBean.getName();
            }
        }
        return finalPath;
    }

    /**
     * Implemented by the host: onItemClick receives taps outside select mode, and onFileSelect
     * receives the checked count after each toggle and after selectAll.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onFileSelect(int count);
    }

    public void setNoNeedOparetion(boolean noNeedOparetion) {
        this.noNeedOparetion = noNeedOparetion;
    }

    /**
     * Set this before holders are created, since onCreateViewHolder reads it while
     * onBindViewHolder casts by its current value.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setDisplayFolderList(boolean displayFolderList) {
        this.displayFolderList = displayFolderList;
    }

    public void setOnDisplaySelect(boolean onDisplaySelect) {
        this.onDisplaySelect = onDisplaySelect;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setEncryptMode(boolean encrypt) {
        this.encryptMode = encrypt;
    }

    /**
     * Views of the list layout, looked up once per holder; remainTime is shown only for recycle
     * bin rows.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private FrameLayout flSelect;
        private TextView fileName;
        private TextView filePath;
        private TextView fileTime;
        private CheckBox cbSelect;
        private ImageView ivIcon;
        private ImageView ivWait;
        private TextView remainTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            flSelect = itemView.findViewById(R.id.fl_select);
            fileName = itemView.findViewById(R.id.tv_file_name);
            filePath = itemView.findViewById(R.id.tv_file_sub);
            fileTime = itemView.findViewById(R.id.tv_file_time);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivWait = itemView.findViewById(R.id.iv_wait_select);
            remainTime = itemView.findViewById(R.id.tv_file_remain);
        }
    }

    /**
     * Views of the grid layout; ivIcon shows image and video previews and trades visibility with
     * the flDir frame, whose iconFile shows the other type icons.
     */
    class Gridlder extends RecyclerView.ViewHolder {
        private FrameLayout flSelect;
        private TextView fileName;
        private FrameLayout flDir;
        private TextView fileTime;
        private CheckBox cbSelect;
        private RoundImageView ivIcon;
        private ImageView iconFile;
        private ImageView ivWait;

        public Gridlder(@NonNull View itemView) {
            super(itemView);
            flSelect = itemView.findViewById(R.id.fl_select);
            fileName = itemView.findViewById(R.id.tv_file_name);
            flDir = itemView.findViewById(R.id.fl_dir);
            fileTime = itemView.findViewById(R.id.tv_file_time);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            iconFile = itemView.findViewById(R.id.icon_file);
            ivWait = itemView.findViewById(R.id.iv_wait_select);
        }
    }
}
