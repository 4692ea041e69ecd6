/*
 * Builds the JSON requests sent to the device and parses its JSON replies into shared cached
 * lists. Most builders fill an insertion-ordered map with msg_type, user, device_id, cmd and an sn
 * counter, then serialize it with Gson. parseResultJson dispatches on msg_type and then on cmd,
 * refills the matching cache, and posts a Message carrying one of the MSG_ codes to the single
 * registered Handler. Callers set the Handler, send a request, and read a getter once its message
 * arrives. File-list and upload-record replies whose sn is below the latest counter are dropped as
 * stale.
 */
package com.valrirex.nas.briletor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.BackupBean;
import com.valrirex.nas.bean.BatcCopyBean;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.BatchArgBean2;
import com.valrirex.nas.bean.CreateRaidBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.HddBean;
import com.valrirex.nas.bean.RecycleFileBean;
import com.valrirex.nas.bean.SetSpaceBean;
import com.valrirex.nas.bean.ShareFileBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.bean.TimeTaskBean;
import com.valrirex.nas.bean.UserInfoBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.message.MessageStoreBean;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.LoadingUtil;
import com.othershe.dutil.data.DownloadData;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose static lists and counters are shared by every screen that uses it. The static
 * fields are assigned in the private constructor, so they stay null until getInstance has run
 * once. msgSN, fileMsgSN, uploadRecordSN, fileDetail and mHandler are instance fields of that one
 * object, so there is one counter of each kind and one receiver for the whole app.
 */
public class JsonUtils {
    private static JsonUtils instance = null;
    private static Gson mGson = null;
    /**
     * params is used only by the operate copy/move builder, and pingMap only by the ping, pong,
     * login and offline-login builders. Each map is cleared at the start of its builder and then
     * reused. The JSON string is produced before the method returns, so text already returned does
     * not change when the map is refilled later.
     */
    private static ConcurrentHashMap<String, Object> params = null;
    private static ConcurrentHashMap<String, Object> pingMap = null;
    /**
     * Cleared at the start of every file_manager reply, and by recycle get, share_file get, fav
     * get and enc_space get before they refill it. The file_manager clear happens before the sn
     * check, so a stale listing reply still empties the list and then posts nothing. Getters hand
     * out this live list, not a copy, so a caller holding it sees the next reply's contents.
     */
    private static ArrayList<FileBean> currentFileList = null;
    /**
     * albumList, shareList and backupList are filled by parseAlbum from an album_list get reply.
     * An entry is placed by its backup_mode and share_mode, not by the reply array it came in. All
     * three are cleared together with albumFileList at the start of every album_list get reply.
     */
    private static ArrayList<AlbumBean> albumList = null;
    private static ArrayList<AlbumBean> shareList = null;
    private static ArrayList<AlbumBean> backupList = null;
    /**
     * Filled only by album_file get replies. It is also cleared when an album_list get reply
     * arrives, so reading it after a fresh album list returns an empty list until the album's
     * files are requested again.
     */
    private static ArrayList<FileBean> albumFileList = null;
    /**
     * Holds the last recently_uploaded get reply. It is cleared for every recently_uploaded reply,
     * including clean, before any sn check, and getUploadRecordList sorts it in place on each
     * call.
     */
    private static ArrayList<FileBean> uploadRecordList = null;
    /**
     * Holds only the get_dir entries whose user_id matches the logged-in user's uuid. Each entry
     * keeps the disk, path and file_type from the reply.
     */
    private static ArrayList<BatchArgBean> displayFolderList = null;
    /**
     * timeTaskList, hddList, spaceList and msgStoreList are each cleared and rebuilt by the get
     * reply of their msg_type: task, hdd_manager and msg_manager.
     */
    private static ArrayList<TimeTaskBean> timeTaskList = null;
    private static ArrayList<HddBean> hddList = null;
    private static ArrayList<StorageSpaceBean> spaceList = null;
    private static ArrayList<MessageStoreBean> msgStoreList = null;
    /**
     * Both counts are taken from pic_count and video_count of the last album_file get reply. They
     * are reset to 0 first, so they stay 0 when that reply carries no list.
     */
    private static int albumImageCount = 0, albumVideoCount = 0;
    /**
     * One-shot flag for the next album_list modify reply. When it is true, the whole reply JSON is
     * forwarded and the flag is reset to false. Otherwise only the status string goes out. Both
     * cases use MSG_ADD_ALBUM.
     */
    private static boolean onAlbumModifyPage = false;
    /**
     * A new bean is assigned at the start of each parseDetailInfo call, before any field is read.
     * A reply that fails partway, or carries detail_fail, therefore leaves getFileDetail returning
     * an empty or partly filled bean.
     */
    private FileBean fileDetail = null;
    /**
     * Counter for every request that is not a file listing, including ping, pong and login. It is
     * incremented before use, so the first request carries sn 1. Replies of these kinds are not
     * checked against it, except recently_uploaded, which uses its own copy.
     */
    private int msgSN = 0;
    /**
     * Counter shared by the file_manager builders and the enc_space list request. Every one of
     * them advances it, not just listings. For example, if a get goes out with sn 7 and a rename
     * with sn 8 is sent before the reply, a get reply carrying sn 7 is below 8 and is dropped.
     */
    private int fileMsgSN = 0;
    /** The sn of the last recently_uploaded request; its replies are checked against this. */
    private int uploadRecordSN = 0;
    /**
     * The only receiver of parse results. While it is null, replies are still parsed and cached,
     * but no Message is posted and nothing tells a screen the data changed.
     */
    private Handler mHandler = null;
    /**
     * These values become Message.what. Several are reused for replies unrelated to their names:
     * version download posts MSG_EXIF, version progress posts MSG_CREATE_DIR, hdd detail and
     * network getnet post MSG_WHAT, and raid_remove posts MSG_DELETE_ALBUM. A receiver can tell
     * these apart only by which request it sent.
     */
    private static int MSG_WHAT = 10008;
    private static int MSG_TIP = 10009;
    private static int MSG_DETAIL = 10010;
    private static int MSG_EXIF = 10011;
    private static int MSG_ADD_ALBUM = 10012;//album add or modify result
    private static int MSG_DELETE_ALBUM = 10013;//album or share delete result
    private static int MSG_FAV = 10014;//fav mode change
    private static int MSG_FAV_CHECK = 10015;//fav value check exist
    private static int MSG_CREATE_DIR = 10016;
    private static int MSG_DISPLAY_DIR = 10017;//get display folder list
    private static int MSG_SORT_ALBUM = 10018;//sort album list
    private static int MSG_HAS_READ = 10019;
    private static int MSG_FILE_RENAME = 10020;
    private static int MSG_OTA_TIP = 10021;
    private static int MSG_HDD_LIST = 10022;
    private static int MSG_NET_SERVICE = 10023;
    private static int MSG_SMB_INFO = 10024;
    private static int MSG_OPEN_FTP = 10025;
    private static int MSG_RESET_FTP = 10026;
    private static int MSG_ENC_STATE = 10027;
    private static int MSG_UPLOAD_CLEAN = 10028;
    private static int MSG_OFF_LINE_LOGIN = 10029;
    private static int MSG_LOCAL_SWITCH = 10030;
    private static int MSG_LOGIN_USER = 10031;
    private static int MSG_UPLOAD_RECORD = 10032;
    private static int MSG_GET_OUTSIDE_STATE = 10033;
    private static int MSG_CHECK_SHARE_STATE = 10036;
    private static int MSG_GET_SHARE_TARGET = 10037;
    private static int MSG_OTA_UPDATE_CHECK = 10038;
    /**
     * Null until the first file_manager check_share reply. Each such reply assigns a new list, so
     * a reference obtained earlier does not see later results.
     */
    private static ArrayList<ShareFileBean> shareTarget = null;

    /**
     * Creates the Gson instance and every cached list. Because these are static fields set here,
     * any static access before getInstance finds them null.
     */
    private JsonUtils() {
        mGson = new Gson();
        params = new ConcurrentHashMap<>();
        pingMap = new ConcurrentHashMap<>();
        currentFileList = new ArrayList<>();
        uploadRecordList = new ArrayList<>();
        albumFileList = new ArrayList<>();
        albumList = new ArrayList<>();
        shareList = new ArrayList<>();
        backupList = new ArrayList<>();
        displayFolderList = new ArrayList<>();
        timeTaskList = new ArrayList<>();
        hddList = new ArrayList<>();
        spaceList = new ArrayList<>();
        msgStoreList = new ArrayList<>();
    }

    /**
     * Creates the instance lazily under the class lock. The inner check returns an instance that
     * another thread created between the outer null check and acquiring the lock, so the
     * constructor does not run twice in that case.
     */
    public static JsonUtils getInstance() {
        if (instance == null) {
            synchronized (JsonUtils.class) {
                if (instance != null) {
                    return instance;
                }
                instance = new JsonUtils();
            }
        }
        return instance;
    }

    /**
     * 创建文件夹消息体
     */
    public String formatCreateDir(String msgType, String disk, String path) {
        // Uses the file counter like the listing builders, so sending mkdir makes any listing
        // reply still in flight stale. The caller picks msg_type, and disk and path are sent
        // unchanged with no joining or default.
        fileMsgSN++;
        // LinkedHashMap keeps insertion order, so the keys appear in the JSON in the order they
        // are put here, from msg_type through sn.
        Map<String, Object> createMap = new LinkedHashMap<>();
        createMap.put("msg_type", msgType);
        createMap.put("user", MyApplication.userLoginID);
        createMap.put("device_id", MyApplication.currentDevID);
        createMap.put("cmd", "mkdir");
        createMap.put("disk", disk);
        createMap.put("path", path);
        createMap.put("sn", fileMsgSN);
        return mGson.toJson(createMap);
    }

    /**
     * file_manager get file list
     */
    public String formatGetlistJson(String msgType, String rootPath, String path, int sortMode, int start, int max) {
        fileMsgSN++;
        Map<String, Object> getMap = new LinkedHashMap<>();
        getMap.put("msg_type", msgType);
        getMap.put("user", MyApplication.userLoginID);
        getMap.put("device_id", MyApplication.currentDevID);
        // A null rootPath or "all" lists every known store: one entry per storeList item, with
        // that store's position and an empty path. For example, stores at p1 and p2 give two
        // entries, (p1, "") and (p2, ""). Any other rootPath sends one entry, and an empty path
        // becomes "/".
        if (rootPath == null || "all".equals(rootPath)) {
            List<BatchArgBean> batchList = new ArrayList<>();
            // storeList is rebuilt by hdd_manager get and hdd_info replies. If neither has filled
            // it yet, the "all" request goes out with an empty list.
            for (int a = 0; a < MyApplication.storeList.size(); a++) {
                String rootPathName = MyApplication.storeList.get(a).getPosition();
                BatchArgBean getBatchBean = new BatchArgBean(rootPathName, "");
                batchList.add(getBatchBean);
            }
            getMap.put("list", batchList);
        } else {
            List<BatchArgBean> batchList = new ArrayList<>();
            BatchArgBean getBatchBean = new BatchArgBean(rootPath, TextUtils.isEmpty(path) ? "/" : path);
            batchList.add(getBatchBean);
            getMap.put("list", batchList);
        }
        // start and max page the listing, and sort_mode is passed through unchanged. The reply's
        // sn is compared with fileMsgSN, so only the newest page request is accepted.
        getMap.put("sort_mode", sortMode);
        getMap.put("start", start);
        getMap.put("max", max);
        getMap.put("cmd", "get");
        getMap.put("sn", fileMsgSN);
        return mGson.toJson(getMap);
    }

    /**
     * 获取我的分享列表
     */
    public String formatGetSharelistJson(String rootPath, String path, String owner, int sortMode, int start, int max) {
        // Lists another user's shared files: owner names that user and share is always 1. Only the
        // literal "all" omits the list. Unlike formatGetlistJson, a null rootPath is not treated
        // as "all" and goes into a list entry.
        fileMsgSN++;
        Map<String, Object> getMap = new LinkedHashMap<>();
        getMap.put("msg_type", "file_manager");
        getMap.put("user", MyApplication.userLoginID);
        getMap.put("device_id", MyApplication.currentDevID);
        //指定有目录时 才需要增加 list字段
        if (!"all".equals(rootPath)) {
            List<BatchArgBean> batchList = new ArrayList<>();
            BatchArgBean getBatchBean = new BatchArgBean(rootPath, TextUtils.isEmpty(path) ? "/" : path);
            batchList.add(getBatchBean);
            getMap.put("list", batchList);
        }
        getMap.put("sort_mode", sortMode);
        getMap.put("start", start);
        getMap.put("max", max);
        getMap.put("cmd", "get");
        getMap.put("owner", owner);
        getMap.put("share", 1);
        getMap.put("sn", fileMsgSN);
        return mGson.toJson(getMap);
    }

    /**
     * 获取图片视频列表
     */
    public String formatGetTypeListJson(String msgType, String rootPath, String path, int type) {
        // Filters by file_type instead of paging. No start, max or sort_mode keys are sent. "all"
        // omits the list, and any other root sends one entry whose empty path becomes "/".
        fileMsgSN++;
        Map<String, Object> getMap = new LinkedHashMap<>();
        getMap.put("msg_type", msgType);
        getMap.put("user", MyApplication.userLoginID);
        getMap.put("device_id", MyApplication.currentDevID);
        //指定有目录时 才需要增加 list字段
        if (!"all".equals(rootPath)) {
            List<BatchArgBean> batchList = new ArrayList<>();
            BatchArgBean getBatchBean = new BatchArgBean(rootPath, TextUtils.isEmpty(path) ? "/" : path);
            batchList.add(getBatchBean);
            getMap.put("list", batchList);
        }
        getMap.put("cmd", "get");
        getMap.put("file_type", type);
        getMap.put("sn", fileMsgSN);
        return mGson.toJson(getMap);
    }

    /**
     * 搜索文件
     */
    public String formatSearchKey(String rootPath, String key, int type) {
        // Always searches from "/" of the given disk, with cycle fixed at 1. The key goes out as
        // search_key and type as file_type. Results come back as a file_manager get reply and
        // replace currentFileList.
        fileMsgSN++;
        Map<String, Object> getMap = new LinkedHashMap<>();
        getMap.put("msg_type", "file_manager");
        getMap.put("user", MyApplication.userLoginID);
        getMap.put("device_id", MyApplication.currentDevID);
        List<BatchArgBean> batchList = new ArrayList<>();
        BatchArgBean getBatchBean = new BatchArgBean(rootPath, "/");
        batchList.add(getBatchBean);
        getMap.put("list", batchList);
        getMap.put("cmd", "get");
        getMap.put("search_key", key);
        getMap.put("cycle", 1);//默认为 1
        getMap.put("file_type", type);
        getMap.put("sn", fileMsgSN);
        return mGson.toJson(getMap);
    }

    /**
     * format json for combine operation like be delete...
     */
    public String formatOpareteJson(String cmd, String rootPath, String[] path) {
        // Sends one list entry per path, all on the same rootPath, in array order. An empty array
        // sends an empty list. The reply is routed by cmd through sendResultState, so rename,
        // delete and recycle post MSG_FILE_RENAME and other cmds post MSG_TIP.
        fileMsgSN++;
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", "file_manager");
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", cmd);
        opareteMap.put("user", MyApplication.userLoginID);
        List<BatchArgBean> batchList = new ArrayList<>();
        for (String s : path) {
            BatchArgBean batchBean = new BatchArgBean(rootPath, s);
            batchList.add(batchBean);
        }
        opareteMap.put("list", batchList);
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    /**
     * For cmd detail with a non-empty list, only the first bean is sent, as disk plus path. A
     * shared bean (share_mode above 0) also adds owner and share 1. Any other cmd, or detail with
     * an empty list, sends one list entry per bean. The path joins dir and name: dir photos with
     * name a.jpg gives photos/a.jpg, and an empty dir gives just a.jpg.
     */
    public String formatOpareteJson(String cmd, ArrayList<FileBean> fileList) {
        fileMsgSN++;
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", "file_manager");
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", cmd);
        if ("detail".equals(cmd) && fileList.size() > 0) {
            FileBean fileDetail = fileList.get(0);
            opareteMap.put("user", MyApplication.userLoginID);
            opareteMap.put("disk", fileDetail.getRootPath());
            if (fileDetail.getShare_mode() > 0) {
                opareteMap.put("owner", fileDetail.getShare_user());
                opareteMap.put("share", 1);
            }
            // Album files use pathSrc, because album_file get replies store the full path there
            // and leave dir unset.
            if (fileDetail.isAlbumFile())
                opareteMap.put("path", fileDetail.getPathSrc());
            else {
                if (fileDetail.getShare_mode() > 0) {
                    // For a shared bean, an empty dir sends the bare name. A dir that already
                    // contains the name sends pathSrc. Any other dir is joined as dir/name.
                    if (TextUtils.isEmpty(fileDetail.getDir()) || fileDetail.getDir().contains(fileDetail.getName())) {
                        opareteMap.put("path", TextUtils.isEmpty(fileDetail.getDir()) ? fileDetail.getName() : fileDetail.getPathSrc());
                    } else
                        opareteMap.put("path", fileDetail.getDir() + "/" + fileDetail.getName());
                } else {
                    opareteMap.put("path", TextUtils.isEmpty(fileDetail.getDir()) ? fileDetail.getName() : fileDetail.getDir() + "/" + fileDetail.getName());
                }
            }
        } else {
            opareteMap.put("user", MyApplication.userLoginID);
            List<BatchArgBean> batchList = new ArrayList<>();
            for (FileBean originBean : fileList) {
                String path = originBean.getDir();
                // A shared bean whose dir already contains its name is sent as dir alone. This
                // matches share_file get replies, which put the whole path in dir. For example,
                // dir docs/a.txt with name a.txt gives docs/a.txt, not docs/a.txt/a.txt.
                if (originBean.getShare_mode() > 0 && path.contains(originBean.getName())) {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path);
                    batchList.add(batchBean);
                    continue;
                }
                if (TextUtils.isEmpty(path)) {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path + originBean.getName());
                    batchList.add(batchBean);
                } else {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path + "/" + originBean.getName());
                    batchList.add(batchBean);
                }
            }
            opareteMap.put("list", batchList);
        }
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    /**
     * 获取上传详情
     */
    public String formatDetailLastUploadJson(String cmd, ArrayList<FileBean> fileList) {
        // Sends dir alone when it is set, without appending the name. recently_uploaded replies
        // keep the full path in dir and derive the name from its last segment, so dir /up/a.jpg is
        // sent as /up/a.jpg. A shared bean sends its owner as user. An empty list sends no user,
        // disk or path.
        fileMsgSN++;
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", "file_manager");
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", cmd);
        if (fileList.size() > 0) {
            FileBean fileDetail = fileList.get(0);
            opareteMap.put("user", fileDetail.getShare_mode() > 0 ? fileDetail.getShare_user() : MyApplication.userLoginID);
            opareteMap.put("disk", fileDetail.getRootPath());
            opareteMap.put("path", TextUtils.isEmpty(fileDetail.getDir()) ? fileDetail.getName() : fileDetail.getDir());
        }
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    /**
     * Works like the two-argument overload but with a caller-chosen msg_type, and with two
     * differences. detail puts the share owner in user instead of adding owner and share. In the
     * batch branch, every shared bean sends dir as it is, whether or not dir contains the name.
     */
    public String formatOpareteJson(String msgType, String cmd, ArrayList<FileBean> fileList) {
        fileMsgSN++;
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", msgType);
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", cmd);
        if ("detail".equals(cmd) && fileList.size() > 0) {
            FileBean fileDetail = fileList.get(0);
            opareteMap.put("user", fileDetail.getShare_mode() > 0 ? fileDetail.getShare_user() : MyApplication.userLoginID);
            opareteMap.put("disk", fileDetail.getRootPath());
            if (fileDetail.isAlbumFile())
                opareteMap.put("path", fileDetail.getPathSrc());
            else {
                if (fileDetail.getShare_mode() > 0) {//判断高级分享、公开分享文件
                    opareteMap.put("path", TextUtils.isEmpty(fileDetail.getDir()) ? fileDetail.getName() : fileDetail.getDir());
                } else {
                    opareteMap.put("path", TextUtils.isEmpty(fileDetail.getDir()) ? fileDetail.getName() : fileDetail.getDir() + "/" + fileDetail.getName());
                }
            }
        } else {
            opareteMap.put("user", MyApplication.userLoginID);
            List<BatchArgBean> batchList = new ArrayList<>();
            for (FileBean originBean : fileList) {
                String path = originBean.getDir();
                if (originBean.getShare_mode() > 0) {//判断高级分享、公开分享文件
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path);
                    batchList.add(batchBean);
                    continue;
                }
                if (TextUtils.isEmpty(path)) {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path + originBean.getName());
                    batchList.add(batchBean);
                } else {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path + "/" + originBean.getName());
                    batchList.add(batchBean);
                }
            }
            opareteMap.put("list", batchList);
        }
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    /**
     * Operates on another user's share, so every request carries owner and share 1. detail reads
     * only the first bean, so the list must not be empty or get(0) throws. Its path is pathSrc
     * when set, otherwise dir/name, or the bare name when dir is empty. Other cmds list dir/name
     * for each bean.
     */
    public String formatOpareteOhterJson(String owner, String cmd, ArrayList<FileBean> fileList) {
        fileMsgSN++;
        LogUtil.showLog("tcp", "===cmd==" + cmd + "==user==" + owner);
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", "file_manager");
        opareteMap.put("user", MyApplication.userLoginID);
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", cmd);
        opareteMap.put("owner", owner);
        opareteMap.put("share", 1);
        if ("detail".equals(cmd)) {
            FileBean originBean = fileList.get(0);
            String pathSrc = originBean.getPathSrc();
            String dirPath = originBean.getDir();
            String pathName = originBean.getName();
            opareteMap.put("disk", originBean.getRootPath());
            if (!TextUtils.isEmpty(pathSrc)) {
                opareteMap.put("path", pathSrc);
            } else {
                String path = TextUtils.isEmpty(dirPath) ? pathName : (dirPath + "/" + pathName);
                opareteMap.put("path", path);
            }
        } else {
            List<BatchArgBean> batchList = new ArrayList<>();
            for (FileBean originBean : fileList) {
                String path = originBean.getDir();
                if (TextUtils.isEmpty(path)) {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path + originBean.getName());
                    batchList.add(batchBean);
                } else {
                    BatchArgBean batchBean = new BatchArgBean(originBean.getRootPath(), path + "/" + originBean.getName());
                    batchList.add(batchBean);
                }
            }
            opareteMap.put("list", batchList);
        }
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    /**
     * format json for rename operation
     */
    public String formatRenameJson(String rootPath, String src, String dest) {
        // Renames within one disk. src and dest are sent as complete paths under rootPath, with no
        // joining or "/" default, so the caller builds both.
        fileMsgSN++;
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", "file_manager");
        opareteMap.put("user", MyApplication.userLoginID);
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", "rename");
        opareteMap.put("disk", rootPath);
        opareteMap.put("path_src", src);
        opareteMap.put("path_dst", dest);
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    public String formatRenameJson(String msgType, String rootPath, String src, String dest) {
        // Same rename request, but with a caller-chosen msg_type, such as a space other than
        // file_manager. Like the file builders, it advances the file counter.
        fileMsgSN++;
        Map<String, Object> opareteMap = new LinkedHashMap<>();
        opareteMap.put("msg_type", msgType);
        opareteMap.put("user", MyApplication.userLoginID);
        opareteMap.put("device_id", MyApplication.currentDevID);
        opareteMap.put("cmd", "rename");
        opareteMap.put("disk", rootPath);
        opareteMap.put("path_src", src);
        opareteMap.put("path_dst", dest);
        opareteMap.put("sn", fileMsgSN);
        return mGson.toJson(opareteMap);
    }

    /**
     * format json for combine operation like be copy or move
     *
     * @param destPath     定义为 "" 为 / 目录
     */
    public String formatCopyMoveJson(String msgType, String cmd, int way, ArrayList<FileBean> src, String destRootPath, String destPath) {
        // Each source becomes an entry with its disk, its path, and the user who owns it: the
        // share user for shared beans, otherwise the logged-in user. This lets items from other
        // users' shares be copied. Album files send pathSrc. skip_mode carries way unchanged, and
        // an empty destPath becomes "/".
        fileMsgSN++;
        List<BatcCopyBean> fileList = new ArrayList<>();
        for (FileBean copyBean : src) {
            if (copyBean.isAlbumFile()) {
                BatcCopyBean batcCopyBean = new BatcCopyBean(copyBean.getRootPath(), copyBean.getPathSrc(), copyBean.getShare_mode() > 0 ? copyBean.getShare_user() : MyApplication.userLoginID);
                fileList.add(batcCopyBean);
                continue;
            }
            String path = copyBean.getDir();
            if (TextUtils.isEmpty(path)) {
                BatcCopyBean batcCopyBean = new BatcCopyBean(copyBean.getRootPath(), path + copyBean.getName(), copyBean.getShare_mode() > 0 ? copyBean.getShare_user() : MyApplication.userLoginID);
                fileList.add(batcCopyBean);
            } else {
                // A dir that contains both the name and a dot is treated as already naming the
                // file. dir docs/a.txt with name a.txt sends docs/a.txt. dir docs with the same
                // name is joined to give docs/a.txt.
                if (path.contains(copyBean.getName()) && path.contains(".")) {
                    BatcCopyBean batcCopyBean = new BatcCopyBean(copyBean.getRootPath(), path, copyBean.getShare_mode() > 0 ? copyBean.getShare_user() : MyApplication.userLoginID);
                    fileList.add(batcCopyBean);
                } else {
                    BatcCopyBean batcCopyBean = new BatcCopyBean(copyBean.getRootPath(), path + "/" + copyBean.getName(), copyBean.getShare_mode() > 0 ? copyBean.getShare_user() : MyApplication.userLoginID);
                    fileList.add(batcCopyBean);
                }
            }
        }
        Map<String, Object> copyMoveMap = new LinkedHashMap<>();
        copyMoveMap.put("msg_type", msgType);
        copyMoveMap.put("user", MyApplication.userLoginID);
        copyMoveMap.put("device_id", MyApplication.currentDevID);
        copyMoveMap.put("cmd", cmd);
        copyMoveMap.put("skip_mode", way);
        copyMoveMap.put("list", fileList);
        copyMoveMap.put("disk_dst", destRootPath);
        copyMoveMap.put("path_dst", TextUtils.isEmpty(destPath) ? "/" : destPath);
        copyMoveMap.put("sn", fileMsgSN);
        return mGson.toJson(copyMoveMap);
    }

    /**
     * 获取媒体拷贝状态
     */
    public String formatGetUplaodFileState(String disk, String path) {
        // Asks for the state of one disk/path pair with cmd upload. The file_manager upload reply
        // is forwarded as raw JSON in MSG_TIP, not parsed here.
        fileMsgSN++;
        List<BatchArgBean> batchList = new ArrayList<>();
        BatchArgBean getBatchBean = new BatchArgBean(disk, path);
        batchList.add(getBatchBean);
        Map<String, Object> pathMap = new LinkedHashMap<>();
        pathMap.put("msg_type", "file_manager");
        pathMap.put("user", MyApplication.userLoginID);
        pathMap.put("device_id", MyApplication.currentDevID);
        pathMap.put("cmd", "upload");
        pathMap.put("list", batchList);
        pathMap.put("sn", fileMsgSN);
        return mGson.toJson(pathMap);
    }

    /**
     * 获取上传文件状态
     */
    public String formatGetUplaodFileState(List<DownloadData> backupDownloadList) {
        // Recovers disk and path from each download URL. The URL is split on "&", the first piece
        // is taken after "disk=" and the second after "path=". For example, a URL ending in
        // ?disk=d1&path=/a.jpg gives d1 and /a.jpg. Every URL needs at least one "&", or urls[1]
        // throws ArrayIndexOutOfBoundsException.
        fileMsgSN++;
        List<BatchArgBean2> batchList = new ArrayList<>();
        for (int a = 0; a < backupDownloadList.size(); a++) {
            String[] urls = backupDownloadList.get(a).getUrl().split("&");
            // If "disk=" is absent, indexOf returns -1 and -1 + 5 = 4, so the value silently
            // becomes the piece from its fifth character on. The same holds for "path=".
            String disk = urls[0].substring(urls[0].indexOf("disk=") + "disk=".length());
            String path = urls[1].substring(urls[1].indexOf("path=") + "path=".length());
            BatchArgBean2 getBatchBean = new BatchArgBean2(disk, path);
            batchList.add(getBatchBean);
        }
        Map<String, Object> pathMap = new LinkedHashMap<>();
        pathMap.put("msg_type", "file_manager");
        pathMap.put("user", MyApplication.userLoginID);
        pathMap.put("device_id", MyApplication.currentDevID);
        pathMap.put("cmd", "upload");
        pathMap.put("list", batchList);
        pathMap.put("sn", fileMsgSN);
        return mGson.toJson(pathMap);
    }

    /**
     * 获取自动备份列表状态
     */
    public String formatGetBackupFileState(List<BackupBean> backupDownloadList) {
        // Parses each backup URL the same way as the download overload, but builds each entry with
        // a third "backup" argument. The reply also comes back as a file_manager upload and is
        // forwarded raw in MSG_TIP.
        fileMsgSN++;
        List<BatchArgBean2> batchList = new ArrayList<>();
        for (int a = 0; a < backupDownloadList.size(); a++) {
            String[] urls = backupDownloadList.get(a).getUrl().split("&");
            String disk = urls[0].substring(urls[0].indexOf("disk=") + "disk=".length());
            String path = urls[1].substring(urls[1].indexOf("path=") + "path=".length());
            BatchArgBean2 getBatchBean = new BatchArgBean2(disk, path, "backup");
            batchList.add(getBatchBean);
        }
        Map<String, Object> pathMap = new LinkedHashMap<>();
        pathMap.put("msg_type", "file_manager");
        pathMap.put("user", MyApplication.userLoginID);
        pathMap.put("device_id", MyApplication.currentDevID);
        pathMap.put("cmd", "upload");
        pathMap.put("list", batchList);
        pathMap.put("sn", fileMsgSN);
        return mGson.toJson(pathMap);
    }

    /**
     * format json for combine copy or move operation
     */
    public String formatOpareteJson(String cmd, String[] path, String rootPathSrc, String rootPathDest, String destPath) {
        // The one builder with msg_type operate. It uses msgSN and the shared params map, and
        // sends the whole path array as path_src for a copy or move between two disks.
        msgSN++;
        params.clear();
        params.put("msg_type", "operate");
        params.put("user", MyApplication.userLoginID);
        params.put("device_id", MyApplication.currentDevID);
        params.put("cmd", cmd);
        params.put("disk_src", rootPathSrc);
        params.put("disk_dst", rootPathDest);
        params.put("path_src", path);
        params.put("path_dst", destPath);
        params.put("sn", msgSN);
        return mGson.toJson(params);
    }

    /**
     * send common msg such as ping, pong or login
     */
    public String formtGetJsonCommon(String msg_type) {
        // For "login", the request carries app identity, a timestamp in seconds and a signature
        // instead of plain user and device fields. Any other type, such as ping or pong, sends
        // only user, device_id and sn. The parser answers every ping reply by calling this with
        // "pong".
        msgSN++;
        pingMap.clear();
        pingMap.put("msg_type", msg_type);
        if ("login".equals(msg_type)) {
            // Milliseconds are divided by 1000, so 12345678 ms gives "12345". The same string goes
            // into both the timestamp field and the signed text. Reading the clock twice could
            // make them differ.
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The device id comes from the stored "device_id" value and falls back to
            // currentDevID. The signature line reads it again with the same call, so both agree
            // unless the stored value changes in between.
            pingMap.put("device_id", MMKVUtil.getInstance().getString("device_id", MyApplication.currentDevID));
            pingMap.put("user", MyApplication.userLoginID);
            pingMap.put("app_id", MyConstants.client_id);
            pingMap.put("app_type", "Android");
            pingMap.put("app_name", Build.MODEL);
            pingMap.put("timestamp", timeStamp);
            // The signed text concatenates client id, user id, device id, timestamp and a fixed
            // suffix, in that order, with no separators. Any change to the parts or their order
            // changes the digest sent as signature.
            String simpleSignkey = MyConstants.client_id + MyApplication.userLoginID + MMKVUtil.getInstance().getString("device_id", MyApplication.currentDevID) + timeStamp + "<SIGN_SALT>";
            pingMap.put("signature", getSignKey(simpleSignkey));
        } else {
            pingMap.put("user", MyApplication.userLoginID);
            pingMap.put("device_id", MyApplication.currentDevID);
        }
        pingMap.put("sn", msgSN);
        // The logged JSON includes the signature and every other field of the login request.
        LogUtil.showLog("tcp", "==ping==" + mGson.toJson(pingMap));
        return mGson.toJson(pingMap);
    }

    /**
     * 获取密钥转换md5
     */
    public String getSignKey(String signkey) {
        // The mask comes from the character count, while the XOR runs over the bytes from the
        // platform default charset. For ASCII input these counts match. A 300-character input
        // gives mask 300 % 256 = 44, and every byte is XORed with 44.
        byte[] b = signkey.getBytes();
        byte c = (byte) (signkey.length() % 256);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= c;
        }
        // The masked bytes are decoded back into a String and encoded again before hashing, so the
        // digest is taken over the re-encoded bytes.
        signkey = new String(b);
        MessageDigest mdDigest = null;
        try {
            mdDigest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked NoSuchAlgorithmException into an unchecked exception, so callers
            // are not forced to catch it.
            throw new RuntimeException("md5 get error\uff01");
        }
        final byte[] digest = mdDigest.digest(signkey.getBytes());
        // Signum 1 makes the number non-negative, but toString(16) drops leading zeros.
        String md5code = new BigInteger(1, digest).toString(16);

        // Left-pads to the fixed 32 hex digits of MD5. A digest whose first byte is 0x0f prints as
        // 31 digits, so one "0" is prepended.
        if (md5code.length() < 32) {
            for (int i = 0, missing = 32 - md5code.length(); i < missing; i++) {
                md5code = "0" + md5code;
            }
        }
        LogUtil.showLog("tcp", "==md5code==" + md5code);
        return md5code;
    }

    /**
     * 使用账号密码离线登录
     */
    public String formtGetJsonOfflineLogin(String user, String passwd) {
        // Offline login uses account and password, with offline set to 1. The signature covers
        // client id, device id, timestamp and the suffix, but not a user id. The reply is handled
        // in the login case only because it contains "offline" and a Handler is set.
        msgSN++;
        pingMap.clear();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        pingMap.put("msg_type", "login");
        pingMap.put("device_id", MyApplication.currentDevID);
        pingMap.put("app_id", MyConstants.client_id);
        pingMap.put("app_type", "Android");
        pingMap.put("app_name", Build.MODEL);
        pingMap.put("offline", 1);
        pingMap.put("account", user);
        pingMap.put("passwd", passwd);
        pingMap.put("timestamp", timeStamp);
        String simpleSignkey = MyConstants.client_id + MyApplication.currentDevID + timeStamp + "<SIGN_SALT>";
        pingMap.put("signature", getSignKey(simpleSignkey));
        pingMap.put("sn", msgSN);
        // A copy with passwd removed is used only for the log line. The returned JSON still
        // contains the password.
        Map<String, Object> logMap = new ConcurrentHashMap<>(pingMap);
        logMap.remove("passwd");
        LogUtil.showLog("tcp", "==login==" + mGson.toJson(logMap));
        return mGson.toJson(pingMap);
    }

    public String formtGetJsonOfflineLoginByToken(String token) {
        // Same as the password login, but sends a stored token instead of account and passwd. The
        // token is removed only from the logged copy. The success reply stores a new token as the
        // offline certificate.
        msgSN++;
        pingMap.clear();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        pingMap.put("msg_type", "login");
        pingMap.put("device_id", MyApplication.currentDevID);
        pingMap.put("app_id", MyConstants.client_id);
        pingMap.put("app_type", "Android");
        pingMap.put("app_name", Build.MODEL);
        pingMap.put("offline", 1);
        pingMap.put("token", token);
        pingMap.put("timestamp", timeStamp);
        String simpleSignkey = MyConstants.client_id + MyApplication.currentDevID + timeStamp + "<SIGN_SALT>";
        pingMap.put("signature", getSignKey(simpleSignkey));
        pingMap.put("sn", msgSN);
        Map<String, Object> logMap = new ConcurrentHashMap<>(pingMap);
        logMap.remove("token");
        LogUtil.showLog("tcp", "==login==" + mGson.toJson(logMap));
        return mGson.toJson(pingMap);
    }

    /**
     * 获取回收站列表
     */
    public String formtGetRecycleListJson() {
        // The reply is parsed into currentFileList with disk, source path, recycle path and
        // remaining time per item, then MSG_WHAT is posted.
        msgSN++;
        Map<String, Object> getRecyclePath = new LinkedHashMap<>();
        getRecyclePath.put("msg_type", "recycle");
        getRecyclePath.put("user", MyApplication.userLoginID);
        getRecyclePath.put("device_id", MyApplication.currentDevID);
        getRecyclePath.put("cmd", "get");
        getRecyclePath.put("sn", msgSN);
        return mGson.toJson(getRecyclePath);
    }

    /**
     * 回收站文件操作（恢复、删除、清空）
     */
    public String formtDoRecycleListJson(String cmd, ArrayList<RecycleFileBean> recycleFileList) {
        // clean sends no list. Any other cmd sends the RecycleFileBeans as Gson serializes them.
        // The restore, delete and clean replies all post their status as MSG_TIP.
        msgSN++;
        Map<String, Object> getRecyclePath = new LinkedHashMap<>();
        getRecyclePath.put("msg_type", "recycle");
        getRecyclePath.put("user", MyApplication.userLoginID);
        getRecyclePath.put("device_id", MyApplication.currentDevID);
        getRecyclePath.put("cmd", cmd);
        if (!"clean".equals(cmd)) {
            getRecyclePath.put("list", recycleFileList);
        }
        getRecyclePath.put("sn", msgSN);
        return mGson.toJson(getRecyclePath);
    }

    /**
     * 获取回收站文件详情
     */
    public String formtRecycleDetailJson(FileBean fileBean) {
        // Identifies the item by disk, path_recycle and extstamp. user is the share owner for
        // shared beans. The reply goes through parseDetailInfo just like a file detail.
        msgSN++;
        Map<String, Object> recycleMap = new LinkedHashMap<>();
        recycleMap.put("msg_type", "recycle");
        recycleMap.put("device_id", MyApplication.currentDevID);
        recycleMap.put("cmd", "detail");
        recycleMap.put("user", fileBean.getShare_mode() > 0 ? fileBean.getShare_user() : MyApplication.userLoginID);
        recycleMap.put("disk", fileBean.getRootPath());
        recycleMap.put("path_recycle", fileBean.getPathRecycle());
        recycleMap.put("extstamp", fileBean.getExtstamp());
        recycleMap.put("sn", msgSN);
        return mGson.toJson(recycleMap);
    }

    /**
     * get album file cmd
     */
    public String formtGetAlbumJson(String msg_type, String cmd, String id, String rootPath, int type) {
        // album_id, disk and file_type are added only when msg_type is album_file. For album_list,
        // only the base fields and cmd are sent.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", msg_type);
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if ("album_file".equals(msg_type)) {
            ableMap.put("album_id", id);
            ableMap.put("disk", rootPath);
            ableMap.put("file_type", type);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 相册 -- 获取文件列表
     */
    public String formtGetAlbumFileJson(String albumId, String rootPath, int type, int start, int max, int time_mode) {
        // Pages an album's files with start and max, and time_mode is passed through. The reply
        // replaces albumFileList and resets the image and video counts.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_file");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "get");
        ableMap.put("album_id", albumId);
        ableMap.put("disk", rootPath);
        ableMap.put("file_type", type);
        ableMap.put("time_mode", time_mode);
        ableMap.put("start", start);
        ableMap.put("max", max);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * create ablum
     *
     * @param share_mode 0-无 1-公开 2-用户
     */
    public String formtCreateAlbumJson(String rootPath, String name, int share_mode, boolean remind, boolean adminMode, String[] share_user) {
        // hint is 1 when remind is true. operation is sent only for shared albums (share_mode
        // other than 0). share_user is sent only for share_mode 2, the user share. The reply to
        // add is forwarded whole as MSG_ADD_ALBUM.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_list");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "add");
        ableMap.put("disk", rootPath);
        ableMap.put("name", name);
        ableMap.put("share_mode", share_mode);
        ableMap.put("hint", remind ? 1 : 0);//1，新增时提醒， 0,新增时不提醒
        if (share_mode != 0) {
            ableMap.put("operation", adminMode ? 1 : 0);//1，用户可管理删除相册里的文件， 0，用户不可管理
        }
        if (share_mode == 2) {
            ableMap.put("share_user", share_user);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 相册列表操作
     */
    public String formtModifyAlbumJson(String cmd, ArrayList<AlbumBean> modifyList) {
        // Sends the AlbumBeans whole, as Gson serializes their fields. The reply routing depends
        // on cmd: modify posts MSG_ADD_ALBUM, while delete and recycle post MSG_DELETE_ALBUM.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_list");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("list", modifyList);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    public String formtModifyAlbumJson(String cmd, ArrayList<AlbumBean> modifyList, int deleteMode) {
        // Same as the two-argument form, plus a mode key carrying deleteMode.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_list");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("mode", deleteMode);
        ableMap.put("list", modifyList);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 排序
     */
    public String formtAlbumSortJson(String cmd, int[] sortMode) {
        // For sort, the first three entries are joined with commas, so [2,0,1] becomes "2,0,1".
        // The array needs at least three elements. Other cmds, such as get_sort, omit item_value.
        // A get_sort reply is forwarded whole as MSG_SORT_ALBUM.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_list");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if ("sort".equals(cmd)) {
            ableMap.put("item_value", sortMode[0] + "," + sortMode[1] + "," + sortMode[2]);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * add file to ablum
     */
    public String formtAddRemoteFileToAlbumJson(String rootPath, String album_id, ArrayList<BatchArgBean> pathBeans) {
        // Adds files already on the device to an album. The reply posts MSG_TIP with
        // "already_exist" when that text appears anywhere in the reply, and otherwise with its
        // status.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_file");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "add");
        ableMap.put("disk", rootPath);
        ableMap.put("album_id", album_id);
        ableMap.put("list", pathBeans);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 删除相册文件;恢复相册文件
     *
     * @param cmd       delete,recycle
     */
    public String formtDeleteAlbumFileJson(String cmd, String rootPath, String album_id, ArrayList<FileBean> fileBeans) {
        // Each list entry takes the bean's own disk and pathSrc, while the top-level disk key
        // comes from rootPath. The same builder serves both delete and recycle, as set by cmd.
        ArrayList<BatchArgBean> pathBeans = new ArrayList<>();
        for (FileBean bean : fileBeans) {
            BatchArgBean argBean = new BatchArgBean(bean.getRootPath(), bean.getPathSrc());
            pathBeans.add(argBean);
        }
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "album_file");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("disk", rootPath);
        ableMap.put("album_id", album_id);
        ableMap.put("list", pathBeans);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 分享文件
     */
    public String formtShareFileJson(String cmd, ArrayList<FileBean> fileBeans, String[] path, int shareMode, ArrayList<ShareUserBean> shareUserBeans) {
        // get returns right after cmd, so it goes out without list or sn even though msgSN was
        // advanced. delete sends only the list. Other cmds add share_mode, and for mode 2 they
        // also add the uuid of each ShareUserBean.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "share_file");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if ("get".equals(cmd))
            return mGson.toJson(ableMap);
        if (!"delete".equals(cmd)) {//取消分享(delete)不需要其它参数
            ableMap.put("share_mode", shareMode);
            if (shareMode == 2) {
                String[] uuids = new String[shareUserBeans.size()];
                for (int a = 0; a < shareUserBeans.size(); a++) {
                    uuids[a] = shareUserBeans.get(a).getUuid();
                }
                ableMap.put("share_user", uuids);
            }
        }
        List<BatchArgBean> pathBeans = new ArrayList<>();
        // path[a] pairs with fileBeans.get(a): the disk comes from the bean and the path from the
        // array. fileBeans must have at least path.length entries.
        for (int a = 0; a < path.length; a++) {
            BatchArgBean argBean = new BatchArgBean(fileBeans.get(a).getRootPath(), path[a]);
            pathBeans.add(argBean);
        }
        ableMap.put("list", pathBeans);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 检查分享文件
     */
    public String formtShareFileCheckJson(ArrayList<FileBean> fileBeans) {
        // Builds each path for file_manager check_share. A shared bean uses pathSrc. A bean with
        // no name uses pathSrc. Otherwise an empty dir gives the bare name and any other dir gives
        // dir/name. The reply fills shareTarget and posts MSG_GET_SHARE_TARGET.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "file_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "check_share");
        List<BatchArgBean> pathBeans = new ArrayList<>();
        for (FileBean bean : fileBeans) {
            if (bean.getShare_mode() > 0) {//公开、高级分享用源path_src,其它用目录和文件名拼接,没有文件名再用path_src
                BatchArgBean argBean = new BatchArgBean(bean.getRootPath(), bean.getPathSrc());
                pathBeans.add(argBean);
            } else {
                BatchArgBean argBean = new BatchArgBean(bean.getRootPath(), TextUtils.isEmpty(bean.getName()) ?
                        bean.getPathSrc() : TextUtils.isEmpty(bean.getDir()) ? bean.getName() : bean.getDir() + "/" + bean.getName());
                pathBeans.add(argBean);
            }
        }
        ableMap.put("list", pathBeans);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 查看他人分享
     */
    public String formtShareOwnerFileJson(String user_id, String rootPath, String path) {
        // With an empty path this lists another user's top-level shares. With a path it adds share
        // 1, disk and path to list inside one shared folder. Both replies arrive as share_file
        // get.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "share_file");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "get");
        ableMap.put("owner", user_id);
        if (!TextUtils.isEmpty(path)) {
            ableMap.put("share", 1);
            ableMap.put("disk", rootPath);
            ableMap.put("path", path);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 公开、用户分享，分享前检查
     */
    public String formtShareFileCheckJson(ArrayList<FileBean> fileBeans, String[] path) {
        // Runs a share_file check before sharing. Its status reply is posted as
        // MSG_CHECK_SHARE_STATE. Paths pair with beans by index, as in formtShareFileJson.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "share_file");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "check");
        List<BatchArgBean> pathBeans = new ArrayList<>();
        for (int a = 0; a < path.length; a++) {
            BatchArgBean argBean = new BatchArgBean(fileBeans.get(a).getRootPath(), path[a]);
            pathBeans.add(argBean);
        }
        ableMap.put("list", pathBeans);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 文件收藏 add\get\delete
     */
    public String formtFavFileOperationJson(String cmd, String disk, String[] paths) {
        // get checks a single item, so it sends disk plus paths[0], and paths must not be empty.
        // add and delete send one list entry per path, all on the same disk.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "fav");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if (!"get".equals(cmd)) {
            List<BatchArgBean> pathBeans = new ArrayList<>();
            for (String bean : paths) {
                BatchArgBean argBean = new BatchArgBean(disk, bean);
                pathBeans.add(argBean);
            }
            ableMap.put("list", pathBeans);
        } else {//get
            ableMap.put("disk", disk);
            ableMap.put("path", paths[0]);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取收藏列表, cmd固定get
     */
    public String formtFavFileListsJson(int sortMode, int stat, int max) {
        // Lists favourites with paging and sort_mode. In the reply, entries whose path is "/" are
        // skipped, and each path is split into dir and name.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "fav");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "get");
        ableMap.put("sort_mode", sortMode);
        ableMap.put("start", stat);
        ableMap.put("max", max);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 删除收藏文件 cmd固定delete
     */
    public String formtFavFileDeleteJson(ArrayList<FileBean> fileList) {
        // Builds each path with the same rule as check_share. A shared bean uses pathSrc. A bean
        // with no name uses pathSrc. Otherwise an empty dir gives the bare name and any other dir
        // gives dir/name. A single-item reply reports that item's status.
        msgSN++;
        Map<String, Object> deleteMap = new LinkedHashMap<>();
        deleteMap.put("msg_type", "fav");
        deleteMap.put("user", MyApplication.userLoginID);
        deleteMap.put("device_id", MyApplication.currentDevID);
        deleteMap.put("cmd", "delete");
        List<BatchArgBean> pathList = new ArrayList<>();
        for (FileBean bean : fileList) {
            if (bean.getShare_mode() > 0) {//公开、高级分享用源path_src,其它用目录和文件名拼接,没有文件名再用path_src
                BatchArgBean argBean = new BatchArgBean(bean.getRootPath(), bean.getPathSrc());
                pathList.add(argBean);
            } else {
                BatchArgBean argBean = new BatchArgBean(bean.getRootPath(), TextUtils.isEmpty(bean.getName()) ?
                        bean.getPathSrc() : TextUtils.isEmpty(bean.getDir()) ? bean.getName() : bean.getDir() + "/" + bean.getName());
                pathList.add(argBean);
            }
        }
        deleteMap.put("list", pathList);
        deleteMap.put("sn", msgSN);
        return mGson.toJson(deleteMap);
    }

    /**
     * 检查文件是否已加入收藏列表 cmd固定check
     */
    public String formtFavFileCheckJson(String rootPath, String path) {
        // The reply posts MSG_FAV_CHECK with arg1 2 when its status is already_exist and 1 for any
        // other status. No obj is set.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "fav");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "check");
        ableMap.put("disk", rootPath);
        ableMap.put("path", path);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 上传文件 获取上传文件总大小
     */
    public String formtUploadFileSizeJson(String msg_type, String rootPath, String[] path) {
        // Sends the path array as a JSON array under one disk with cmd upload. The reply is
        // forwarded raw as MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "file_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "upload");
        ableMap.put("disk", rootPath);
        ableMap.put("path", path);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取网络信息
     */
    public String formatNetInfoJson(String cmd) {
        // mode 0 here and mode 1 in the static-IP request. The parser forwards a getnet reply
        // whole as MSG_WHAT, and a setnet reply as its status in MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "network");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("mode", 0);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 设置静态ip
     */
    public String formatStaticIPInfoJson(String interfaces, String ip, String gateWay, String mask, String dns) {
        // Sends the address values exactly as given, with mode set to 1. The setnet status comes
        // back as MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "network");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "setnet");
        ableMap.put("interface", interfaces);
        ableMap.put("ip", ip);
        ableMap.put("gateway", gateWay);
        ableMap.put("mask", mask);
        ableMap.put("dns", dns);
        ableMap.put("mode", 1);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取个人空间可联家庭共享目录
     */
    public String formatGetDisplayFolderJson() {
        // The reply is filtered to entries whose user_id matches the logged-in user, then
        // MSG_DISPLAY_DIR is posted. An empty or missing list posts it too.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "user_config");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "get_dir");
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 添加删除可联家庭共享目录
     */
    public String formatEditDisplayFolderJson(String cmd, ArrayList<BatchArgBean> folderList) {
        // cmd is add_dir or delete_dir. Either reply posts its status as MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "user_config");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("list", folderList);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取或设置指定用户状态
     */
    public String formatOutSideDevOperation(String cmd, String uuid, int authority) {
        // authority is sent only for set_extern. A get_extern reply posts MSG_GET_OUTSIDE_STATE
        // with arg1 set to the reply's authority, or 0 when it has none.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "user_config");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("target_user", uuid);
        if ("set_extern".equals(cmd)) {
            ableMap.put("authority", authority);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取已登录用户信息
     */
    public String formatGetLoginInfoJson(String cmd) {
        // The reply of msg_type user is forwarded whole as MSG_LOGIN_USER, whatever its cmd.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "user");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 系统操作
     */
    public String formatPowerJson(String cmd) {
        // The reply posts its status as MSG_TIP, whatever cmd was sent.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "system");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 增加或者修改一个开关机任务
     */
    public String formatShutdownTimeJson(String cmd, String name, String data, int mode, int open, int week, int hour, int min, String taskId) {
        // taskid is sent only for modify. The parser routes both set and modify replies to
        // MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "task");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if ("modify".equals(cmd)) {
            ableMap.put("taskid", taskId);
        }
        ableMap.put("name", name);
        ableMap.put("data", data);
        ableMap.put("mode", mode);
        ableMap.put("open", open);
        ableMap.put("week", week);
        ableMap.put("hour", hour);
        ableMap.put("min", min);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取所有开关机任务
     */
    public String formatGetTaskJson() {
        // The reply clears and refills timeTaskList, then posts MSG_WHAT. It posts MSG_WHAT even
        // when the list is empty or missing.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "task");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "get");
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 删除一个开关机任务
     */
    public String formatDelTaskJson(String taskId) {
        // The parser has no case for a del reply in the task branch, so deleting a task posts no
        // Message.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "task");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "del");
        ableMap.put("taskid", taskId);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取所有硬盘信息
     */
    public String formatGetHddJson(String cmd) {
        // cmd get rebuilds hddList, spaceList and storeList and posts MSG_HDD_LIST. cmd hdd_info
        // rebuilds storeList and outsideList and posts MSG_WHAT.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "hdd_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取空间详细信息
     */
    public String formatGetSpaceDetailJson(String disk) {
        // category_filesize 1 is always sent. The detail reply is forwarded whole as MSG_WHAT.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "hdd_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "detail");
        ableMap.put("disk", disk);
        ableMap.put("category_filesize", 1);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 卸载硬盘空间
     */
    public String formatUnmountHddJson(String dev) {
        // The umount reply posts its status as MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "hdd_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "umount");
        ableMap.put("dev", dev);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 创建存储空间
     */
    public String formatCreateStoreSpaceJson(String label, String mode, int raidType, ArrayList<CreateRaidBean> creaeBeans) {
        // raidType is sent as level and the CreateRaidBeans as list. The create reply posts its
        // status as MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "hdd_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "create");
        ableMap.put("label", label);
        ableMap.put("mode", mode);
        ableMap.put("level", raidType);
        ableMap.put("list", creaeBeans);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 设置隐私空间和公用空间
     */
    public String formatSetStoreSpaceJson(String cmd, String id, ArrayList<SetSpaceBean> setSpaceBeans) {
        // list is sent only for set_storage. A get_storage reply is forwarded whole as MSG_WHAT,
        // and a set_storage reply posts its status as MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "hdd_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("target_user", id);
        if ("set_storage".equals(cmd)) {
            ableMap.put("list", setSpaceBeans);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 获取当前推送cid和设置当前推送cid
     */
    public String formatMsgPushJson(String cmd, String cid) {
        // The cid goes out under target_user. Incoming exchange messages from a different user,
        // without code 10005, make the app call reLogin with their cmd.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "exchange");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("target_user", cid);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 发送或者接受透传数据
     */
    public String formatMsgRawJson(String cmd, String clientId) {
        // The parser ignores penetrate replies, so this request gets no Message back.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "penetrate");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("client_id", clientId);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 发送或者获取消息列表和设为已读
     */
    public String formatMsgManagerJson(String cmd, ArrayList<MessageStoreBean> messageList) {
        // list is sent for every cmd except get. A get reply refills msgStoreList and posts
        // MSG_HAS_READ.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "msg_manager");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if (!"get".equals(cmd))
            ableMap.put("list", messageList);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 升级与升级下载
     */
    public String formtVersionJsonCommon(String cmd, int auto) {
        // value is sent only with auto_upgrade. The reply routing depends on cmd: get posts
        // MSG_OTA_TIP, check posts MSG_OTA_UPDATE_CHECK, and auto_upgrade posts its status as
        // MSG_TIP.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "version");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        if ("auto_upgrade".equals(cmd)) {
            ableMap.put("value", auto);
        }
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 离线升级文件
     */
    public String formtVersionJsonUpdate(String cmd, String disk, String path) {
        // Points the device at an upgrade file it already stores, by disk and path. The reply is
        // routed by its cmd in the version branch.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "version");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", cmd);
        ableMap.put("disk", disk);
        ableMap.put("path", path);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    /**
     * 解绑操作
     */
    public String formtUnbindJsonCommon(String cmd, int token) {
        // cmd is always unbind. The first argument is sent as target_user and the second as mode.
        msgSN++;
        Map<String, Object> ableMap = new LinkedHashMap<>();
        ableMap.put("msg_type", "user_config");
        ableMap.put("user", MyApplication.userLoginID);
        ableMap.put("device_id", MyApplication.currentDevID);
        ableMap.put("cmd", "unbind");
        ableMap.put("target_user", cmd);
        ableMap.put("mode", token);
        ableMap.put("sn", msgSN);
        return mGson.toJson(ableMap);
    }

    public String formatEditSpaceCmd(String cmd, String dev, String value) {
        // A label cmd sends value under label. Any other cmd sends value under disk. The dev key
        // identifies the device either way.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "hdd_manager");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", cmd);
        cmdMap.put("dev", dev);
        if ("label".equals(cmd))
            cmdMap.put("label", value);
        else
            cmdMap.put("disk", value);
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * net info operation
     */
    public String formatNetServiceCmd(String cmd, String name, String passwd) {
        // account and passwd are sent only for add_account, modify_account and verify_account.
        // Other cmds send just the base fields.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "net_service");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", cmd);
        if ("add_account".equals(cmd) || "modify_account".equals(cmd) || "verify_account".equals(cmd)) {
            cmdMap.put("account", name);
            cmdMap.put("passwd", passwd);
        }
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * net smb info operation
     */
    public String formatSMBServiceCmd(String msg_type, String cmd, int open) {
        // The first argument goes out as type, not msg_type. open is sent for every cmd except
        // get. The parser routes a get reply to MSG_SMB_INFO.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "net_service");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("type", msg_type);
        cmdMap.put("cmd", cmd);
        if (!"get".equals(cmd)) {
            cmdMap.put("open", open);
        }
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * reset ftp
     */
    public String formatFTPRestCmd() {
        // The reply posts MSG_RESET_FTP with its status.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "net_service");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", "reset_ftp");
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * net smb advance info operation
     */
    public String formatSMBAdvanceCmd(String msg_type, String cmd, int out_open, String max, String min, int lock_open) {
        // The version bounds are sent as strings, and the two switches as ints, exactly as given.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "net_service");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("type", msg_type);
        cmdMap.put("cmd", cmd);
        cmdMap.put("min_version", min);
        cmdMap.put("max_version", max);
        cmdMap.put("oplocks_open", lock_open);
        cmdMap.put("storage_open", out_open);
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * @param folder   共享目录
     * @param dir      共享主目录
     * @param port     端口
     * @param min      最小值
     * @param max      最大值
     * @param address  地址
     * @param login    登录时间
     * @param idle     空闲时间
     * @param max_ip   最大连接
     * @param speed    速度
     * @param open     PASV
     */
    public String formatFTPServiceCmd(String folder, String dir, int port, int min, int max, String address, int login, int idle, int max_ip, int speed, int open) {
        // folder is sent as disk and dir as path_sub. min, max and open become pasv_min, pasv_max
        // and pasv_open. A later net_service reply for FTP with open 1 posts MSG_OPEN_FTP.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "net_service");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("type", "FTP");
        cmdMap.put("cmd", "settings");
        cmdMap.put("disk", folder);
        cmdMap.put("path_sub", dir);
        cmdMap.put("port", port);
        cmdMap.put("pasv_min", min);
        cmdMap.put("pasv_max", max);
        cmdMap.put("pasv_open", open);
        cmdMap.put("pasv_address", address);
        cmdMap.put("login_timeout", login);
        cmdMap.put("idle_timeout", idle);
        cmdMap.put("max_per_ip", max_ip);
        cmdMap.put("max_rate", speed);
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    public String formatSecretSpaceCmd(String cmd, String pw1, String pw2) {
        // Either password may be empty and is then left out: pw2 becomes old_passwd and pw1
        // becomes passwd. A verify, add_passwd or set_passwd reply stores encrypt_flag in
        // MyApplication.encrypt_id when present.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "enc_space");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", cmd);
        if (!TextUtils.isEmpty(pw2))
            cmdMap.put("old_passwd", pw2);
        if (!TextUtils.isEmpty(pw1))
            cmdMap.put("passwd", pw1);
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    public String formatSecretSpaceState() {
        // The get_status reply is forwarded whole as MSG_ENC_STATE.
        msgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "enc_space");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", "get_status");
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * 获取加密空间文件列表
     */
    public String formatSecretSpacelist() {
        // Uses the file counter, so this list shares the stale-reply check with file listings. Any
        // file_manager request sent afterwards makes its reply stale.
        fileMsgSN++;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "enc_space");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", "get");
        cmdMap.put("sn", fileMsgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * 获取最近上传详情
     */
    public String formatUploadRecord(String cmd) {
        msgSN++;
        // Keeps this request's sn so that older recently_uploaded get replies can be dropped.
        // Later requests of other kinds advance msgSN but not this copy, so they do not make this
        // reply stale.
        uploadRecordSN = msgSN;
        Map<String, Object> cmdMap = new LinkedHashMap<>();
        cmdMap.put("msg_type", "recently_uploaded");
        cmdMap.put("user", MyApplication.userLoginID);
        cmdMap.put("device_id", MyApplication.currentDevID);
        cmdMap.put("cmd", cmd);
        cmdMap.put("sn", msgSN);
        return mGson.toJson(cmdMap);
    }

    /**
     * Parses one reply on the calling thread and dispatches on msg_type, then on cmd. Replies are
     * either cached and signalled with a bare MSG_WHAT-style code, or forwarded as raw JSON or a
     * status string. Any JSONException, such as a missing key, ends handling at that point after
     * logging, so no Message is posted for that reply.
     */
    public void parseResultJson(String json) {
        LogUtil.showLog("tcp", "parse msg ==" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply without msg_type is ignored before any state changes.
            if (!jsonObject.has("msg_type"))
                return;
            JSONObject object;
            String status, cmd;
            JSONArray jsonArray;
            switch (jsonObject.getString("msg_type")) {
                case "login":
                    status = jsonObject.getString("status");
                    // The status text is matched exactly as the device sends it. The dialog is
                    // posted to the main looper so it is shown on the UI thread whatever thread
                    // delivered the reply. reLogin then runs on the current thread.
                    if ("invaid_user".equals(status)) {//invaid_user
                        MyApplication.hasOffLine = true;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtil.showLoadingDialog(true, MyApplication.getStringByResId(R.string.login_fialed_tip));
                            }
                        });
                        MyApplication.reLogin("login_failed");
                        return;
                    }
                    // The offline branch runs only while a Handler is set. On success it clears
                    // hasOffLine, sets userLoginID, stores the user JSON under User_Info_Key and
                    // updates MyConstants. MSG_OFF_LINE_LOGIN is posted with the status whatever
                    // it is.
                    if (jsonObject.has("offline") && mHandler != null) {
                        if ("operate_success".equals(status)) {
                            MyApplication.hasOffLine = false;
                            UserInfoBean bean = new UserInfoBean();
                            // When user_name is an empty string, the name is taken from the phone
                            // key instead. If user_name is missing altogether, getString throws
                            // and the branch stops.
                            bean.setUserName(jsonObject.getString(TextUtils.isEmpty(jsonObject.getString("user_name")) ? "phone" : "user_name"));
                            bean.setType(jsonObject.getInt("type"));
                            bean.setUserUuid(jsonObject.getString("user_id"));
                            bean.setOfflineCertificate(jsonObject.getString("token"));
                            MyApplication.userLoginID = bean.getUserUuid();
                            String userJson = new Gson().toJson(bean);
                            MMKVUtil.getInstance().putString("User_Info_Key", userJson);
                            MyConstants.setUserInfo(bean);
                        }
                        Message msg3 = Message.obtain();
                        msg3.what = MSG_OFF_LINE_LOGIN;
                        msg3.obj = status;
                        mHandler.sendMessage(msg3);
                    }
                    if (jsonObject.has("websocket_id"))
                        MyApplication.webSocket_id = jsonObject.getString("websocket_id");
                    // Any status other than operate_success, including from ordinary logins, marks
                    // the app offline and stops here.
                    if (!"operate_success".equals(jsonObject.getString("status"))) {
                        MyApplication.hasOffLine = true;
                        return;
                    }
                    break;
                case "ping":
                    // Replies with pong through TcpClient. The pong takes the next msgSN.
                    TcpClient.getInstance().sendMessage(instance.formtGetJsonCommon("pong"));
                    break;
                case "file_manager":
                    currentFileList.clear();
                    cmd = jsonObject.getString("cmd");
                    // The cmd is mapped to an index. get is 0, detail 1, upload 2 and check_share
                    // 3. Any other cmd, such as rename, delete or mkdir, gets -1 and falls to the
                    // default case.
                    int pos3 = 0;
                    switch (cmd) {
                        case "get":
                            break;
                        case "detail":
                            pos3 = 1;
                            break;
                        case "upload":
                            pos3 = 2;
                            break;
                        case "check_share":
                            pos3 = 3;
                            break;
                        default:
                            pos3 = -1;
                            break;
                    }
                    switch (pos3) {
                        case 0:
                            if (jsonObject.has("list")) {
                                // Only a lower sn is dropped: a reply without sn, or with an equal
                                // or higher sn, is accepted.
                                if (jsonObject.has("sn"))
                                    if (jsonObject.getInt("sn") < fileMsgSN) {
                                        LogUtil.showLog("tcp", "==json msg sn error break");
                                        return;
                                    }
                                FileBean fileBean;
                                // owner starts as the reply's owner, or as an empty string. An
                                // item's own user replaces it and carries over to following items
                                // that have none. With items [user B], [none], the second item is
                                // also owned by B.
                                String user = "", owner;
                                if (jsonObject.has("owner"))
                                    owner = jsonObject.getString("owner");
                                else
                                    owner = user;
                                // share is 1 only when the reply has a share key, whatever its
                                // value, and every item gets that share_mode.
                                int share = jsonObject.has("share") ? 1 : 0;
                                jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray.length() == 0) {
                                    getListFinish();
                                    return;
                                }
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject object2 = jsonArray.getJSONObject(a);
                                    fileBean = new FileBean();
                                    fileBean.setRootPath(object2.getString("disk"));
                                    if (object2.has("path"))
                                        fileBean.setDir(object2.getString("path"));
                                    fileBean.setName(object2.getString("file_name"));
                                    fileBean.setType(object2.getInt("type"));
                                    fileBean.setTime(object2.getLong("create_time"));
                                    fileBean.setLastTime(object2.getLong("access_time"));
                                    fileBean.setModifyTime(object2.getLong("modify_time"));
                                    fileBean.setFavMode(object2.getInt("fav"));
                                    // filesize is read only for type 0 items. Items of any other
                                    // type keep the bean's default size.
                                    if (fileBean.getType() == 0) {
                                        fileBean.setFilesize(object2.getLong("filesize"));
                                    }
                                    if (object2.has("user"))
                                        owner = object2.getString("user");
                                    fileBean.setUser(owner);
                                    fileBean.setShare_user(owner);
                                    fileBean.setShare_mode(share);
                                    currentFileList.add(fileBean);
                                }
                                getListFinish();
                                return;
                            } else {
                                LogUtil.showLog("tcp", "==list null");
                                getListFinish();
                                return;
                            }
                        case 1:
                            parseDetailInfo(jsonObject);
                            break;
                        case 2:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_TIP;
                                msg1.obj = jsonObject.toString();
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case 3:
                            // One ShareFileBean is built per list item. list_share is read only
                            // when share_user is non-empty. The Handler gets only
                            // MSG_GET_SHARE_TARGET and reads the data through getShareTarget.
                            jsonArray = jsonObject.getJSONArray("list");
                            shareTarget = new ArrayList<>();
                            for (int a = 0; a < jsonArray.length(); a++) {
                                ShareFileBean bean = new ShareFileBean();
                                JSONObject object2 = jsonArray.getJSONObject(a);
                                bean.setShare_mode(object2.getInt("share_mode"));
                                if (object2.has("share_user")) {
                                    JSONArray shareUserArray = object2.getJSONArray("share_user");
                                    if (shareUserArray.length() > 0) {
                                        String[] uuids = new String[shareUserArray.length()];
                                        for (int b = 0; b < shareUserArray.length(); b++) {
                                            uuids[b] = shareUserArray.getString(b);
                                        }
                                        bean.setTargetUsers(uuids);
                                        JSONArray jsonArray2 = object2.getJSONArray("list_share");
                                        ArrayList<ShareUserBean> shareUserBeans = new ArrayList<>();
                                        for (int b = 0; b < jsonArray2.length(); b++) {
                                            ShareUserBean shareUserBean = new ShareUserBean();
                                            shareUserBean.setUuid(jsonArray2.getJSONObject(b).getString("user"));
                                            shareUserBean.setPhone(jsonArray2.getJSONObject(b).getString("phone"));
                                            shareUserBean.setNick(jsonArray2.getJSONObject(b).getString("user_name"));
                                            shareUserBean.setIcon(jsonArray2.getJSONObject(b).getString("head_icon"));
                                            shareUserBeans.add(shareUserBean);
                                        }
                                        bean.setShareUsers(shareUserBeans);
                                    }
                                }
                                shareTarget.add(bean);
                            }
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_GET_SHARE_TARGET;
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        default:
                            // For other cmds, a first list item with code 2 reports its own
                            // status. Otherwise the top-level status is reported. An empty list
                            // throws at getJSONObject(0), and nothing is posted.
                            if (jsonObject.has("list")) {
                                JSONArray array = jsonObject.getJSONArray("list");
                                JSONObject object1 = array.getJSONObject(0);
                                if (object1.has("code") && object1.getInt("code") == 2) {
                                    sendResultState(cmd, object1.getString("status"));
                                    return;
                                }
                                sendResultState(cmd, jsonObject.getString("status"));
                            } else {
                                sendResultState(cmd, jsonObject.getString("status"));
                            }
                            break;
                    }
                    break;
                case "recently_uploaded":
                    // The list is cleared even for clean replies and stale ones, so
                    // getUploadRecordList can be empty after either.
                    uploadRecordList.clear();
                    cmd = jsonObject.getString("cmd");
                    pos3 = -1;
                    switch (cmd) {
                        case "get":
                            pos3 = 0;
                            break;
                        case "clean":
                            pos3 = 1;
                            break;
                    }
                    switch (pos3) {
                        case 0:
                            if (jsonObject.has("list")) {
                                if (jsonObject.has("sn"))
                                    if (jsonObject.getInt("sn") < uploadRecordSN) {
                                        LogUtil.showLog("tcp", "==json msg sn error break");
                                        return;
                                    }
                                jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray.length() == 0) {
                                    if (mHandler != null) {
                                        Message msg1 = Message.obtain();
                                        msg1.what = MSG_UPLOAD_RECORD;
                                        mHandler.sendMessage(msg1);
                                    }
                                    return;
                                }
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject object2 = jsonArray.getJSONObject(a);
                                    FileBean fileBean = new FileBean();
                                    fileBean.setRootPath(object2.getString("disk"));
                                    if (object2.has("path"))
                                        fileBean.setDir(object2.getString("path"));
                                    // The name is the last segment of the path, so "/up/a.jpg"
                                    // gives "a.jpg", while dir keeps the full path.
                                    // formatDetailLastUploadJson relies on this by sending dir
                                    // alone.
                                    if (fileBean.getDir().contains("/"))
                                        fileBean.setName(fileBean.getDir().substring(fileBean.getDir().lastIndexOf("/") + 1));
                                    else
                                        fileBean.setName(fileBean.getDir());
                                    fileBean.setType(object2.getInt("type"));
                                    fileBean.setTime(object2.getLong("create_time"));
                                    fileBean.setLastTime(object2.getLong("access_time"));
                                    // upload_time is stored as the modify time.
                                    // getUploadRecordList sorts by getSortTime, newest first.
                                    fileBean.setModifyTime(object2.getLong("upload_time"));
                                    if (fileBean.getType() == 0) {
                                        fileBean.setFilesize(object2.getLong("filesize"));
                                    }
                                    uploadRecordList.add(fileBean);
                                }
                                if (mHandler != null) {
                                    Message msg1 = Message.obtain();
                                    msg1.what = MSG_UPLOAD_RECORD;
                                    mHandler.sendMessage(msg1);
                                }
                                return;
                            } else {
                                LogUtil.showLog("tcp", "==list null");
                                if (mHandler != null) {
                                    Message msg1 = Message.obtain();
                                    msg1.what = MSG_UPLOAD_RECORD;
                                    mHandler.sendMessage(msg1);
                                }
                                return;
                            }
                        case 1:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_UPLOAD_CLEAN;
                                msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            return;
                    }
                    break;
                case "recycle":
                    // A reply without cmd is treated as get.
                    cmd = jsonObject.has("cmd") ? jsonObject.getString("cmd") : "get";
                    int pos = -1;
                    switch (cmd) {
                        case "get":
                            pos = 0;
                            break;
                        case "restore":
                            pos = 1;
                            break;
                        case "delete":
                            pos = 2;
                            break;
                        case "clean":
                            pos = 3;
                            break;
                        case "detail":
                            pos = 4;
                            break;
                    }
                    switch (pos) {
                        case 0:
                            jsonArray = jsonObject.getJSONArray("list");
                            currentFileList.clear();
                            for (int a = 0; a < jsonArray.length(); a++) {
                                JSONObject object1 = jsonArray.getJSONObject(a);
                                FileBean fileBean = new FileBean();
                                fileBean.setRootPath(object1.getString("disk"));
                                fileBean.setPathSrc(object1.getString("path_src"));
                                fileBean.setPathRecycle(object1.getString("path_recycle"));
                                fileBean.setExtstamp(object1.getString("extstamp"));
                                fileBean.setModifyTime(object1.getLong("modify_time"));
                                fileBean.setLastTime(object1.getLong("access_time"));
                                fileBean.setTime(object1.getLong("create_time"));
                                // A recycle item has no type field, so an item with file_size
                                // counts as a file (type 0) and one without counts as a folder
                                // (type 1).
                                if (object1.has("file_size")) {
                                    fileBean.setType(0);
                                    fileBean.setFilesize(object1.getLong("file_size"));
                                } else {
                                    fileBean.setType(1);
                                }
                                fileBean.setRemain_time(object1.getLong("remain_time"));
                                currentFileList.add(fileBean);
                            }
                            getListFinish();
                            break;
                        case 1:
                        case 2:
                        case 3:
                            // restore, delete and clean all report through sendResultState with an
                            // empty cmd, so each posts its status as MSG_TIP.
                            sendResultState("", jsonObject.getString("status"));
                            break;
                        case 4:
                            parseDetailInfo(jsonObject);
                            break;
                    }
                    break;
                case "penetrate":
                    break;
                case "share_file":
                    JSONObject object1;
                    String[] value;
                    cmd = jsonObject.has("cmd") ? jsonObject.getString("cmd") : "get";
                    switch (cmd) {
                        case "get":
                            currentFileList.clear();
                            if (jsonObject.has("list")) {
                                jsonArray = jsonObject.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    object1 = jsonArray.getJSONObject(i);
                                    FileBean fileBean = new FileBean();
                                    fileBean.setRootPath(object1.getString("disk"));
                                    String path = object1.getString("path");
                                    // Share replies give only a full path, so it fills both dir
                                    // and pathSrc, and the name is taken from its last segment.
                                    // The file builders send dir alone for shared beans because of
                                    // this.
                                    fileBean.setDir(path);
                                    fileBean.setPathSrc(path);
                                    fileBean.setModifyTime(object1.getLong("create_time"));
                                    fileBean.setShare_mode(object1.getInt("share_mode"));
                                    fileBean.setShare_user(object1.getString("user"));
                                    fileBean.setFavMode(object1.getInt("fav"));
                                    // Only user shares (mode 2) carry the share_user array of
                                    // target uuids.
                                    if (fileBean.getShare_mode() == 2) {
                                        JSONArray strArray = object1.getJSONArray("share_user");
                                        value = new String[strArray.length()];
                                        for (int k = 0; k < strArray.length(); k++) {
                                            value[k] = strArray.getString(k);
                                        }
                                        fileBean.setTargetUsers(value);
                                    }
                                    fileBean.setType(object1.getInt("type"));
                                    if (fileBean.getType() == 0) {
                                        fileBean.setFilesize(object1.getLong("filesize"));
                                    }
                                    if (path.contains("/")) {
                                        path = path.substring(path.lastIndexOf("/") + 1);
                                        fileBean.setName(path);
                                    } else {
                                        fileBean.setName(path);
                                    }
                                    currentFileList.add(fileBean);
                                }
                                getListFinish();
                            } else {
                                getListFinish();
                            }
                            break;
                        case "delete":
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_DELETE_ALBUM;
                                msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case "check":
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_CHECK_SHARE_STATE;
                                msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        default:
                            // When the overall status is operate_fail, the status of the last list
                            // item that has one is reported instead. For example, items [a],
                            // [none], [b] report b.
                            status = jsonObject.getString("status");
                            if ("operate_fail".equals(status) && jsonObject.has("list")) {
                                jsonArray = jsonObject.getJSONArray("list");
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject obj8 = jsonArray.getJSONObject(a);
                                    if (obj8.has("status")) {
                                        status = obj8.getString("status");
                                    }
                                }
                            }
                            sendResultState("share_file", status);
                            break;
                    }
                    break;
                case "album_list":
                    // A reply without cmd is treated as get. A get clears the album caches and
                    // albumFileList. A count of 0 posts MSG_WHAT without reading the three arrays.
                    cmd = jsonObject.has("cmd") ? jsonObject.getString("cmd") : "get";
                    switch (cmd) {
                        case "get":
                            albumFileList.clear();
                            albumList.clear();
                            shareList.clear();
                            backupList.clear();
                            int count = jsonObject.getInt("count");
                            if (count == 0) {
                                getListFinish();
                                return;
                            }
                            JSONArray array2 = jsonObject.getJSONArray("list_private");
                            JSONArray array3 = jsonObject.getJSONArray("list_share");
                            JSONArray array4 = jsonObject.getJSONArray("list_backup");
                            // The private, shared and backup arrays all go through parseAlbum,
                            // which sorts each entry by its own backup_mode and share_mode.
                            parseAlbum(array2);
                            parseAlbum(array3);
                            parseAlbum(array4);
                            getListFinish();
                            break;
                        case "add":
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_ADD_ALBUM;
                                msg1.obj = jsonObject.toString();
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case "delete":
                        case "recycle":
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_DELETE_ALBUM;
                                msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case "modify":
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_ADD_ALBUM;
                                // The flag is consumed by the first modify reply after it is set,
                                // whichever screen sent that request.
                                if (onAlbumModifyPage) {
                                    onAlbumModifyPage = false;
                                    msg1.obj = jsonObject.toString();
                                } else
                                    msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case "get_sort":
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_SORT_ALBUM;
                                msg1.obj = jsonObject.toString();
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case "sort":
                            sendResultState("sort", jsonObject.getString("status"));
                            break;
                    }
                    break;
                case "album_file":
                    cmd = jsonObject.has("cmd") ? jsonObject.getString("cmd") : "get";
                    int pos2 = -1;
                    switch (cmd) {
                        case "get":
                            pos2 = 3;
                            break;
                        case "add":
                            pos2 = 0;
                            break;
                        case "recycle":
                            pos2 = 1;
                            break;
                        case "delete":
                            pos2 = 2;
                            break;
                        default:
                            break;
                    }
                    switch (pos2) {
                        case 0:
                        case 1:
                        case 2:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_TIP;
                                // The check looks at the raw reply text, so already_exist anywhere
                                // in it, even inside one list item, produces that value instead of
                                // the status.
                                String string = json;
                                if (string.contains("already_exist"))
                                    msg1.obj = "already_exist";
                                else
                                    msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case 3:
                            // The counts and list are reset first, so a reply without a list
                            // leaves both counts at 0.
                            albumImageCount = 0;
                            albumVideoCount = 0;
                            albumFileList.clear();
                            if (jsonObject.has("list")) {
                                jsonArray = jsonObject.getJSONArray("list");
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    object1 = jsonArray.getJSONObject(a);
                                    FileBean fileBean = new FileBean();
                                    // An item without disk takes the reply's top-level disk.
                                    if (object1.has("disk"))
                                        fileBean.setRootPath(object1.getString("disk"));
                                    else
                                        fileBean.setRootPath(jsonObject.getString("disk"));
                                    String path = object1.getString("path");
                                    fileBean.setPathSrc(path);
                                    fileBean.setAlbumFile(true);
                                    fileBean.setTime((object1.getLong("mtime")));
                                    fileBean.setFilesize(object1.getLong("filesize"));
                                    fileBean.setFavMode(object1.getInt("fav"));
                                    if (path.contains("/")) {
                                        path = path.substring(path.lastIndexOf("/") + 1);
                                        fileBean.setName(path);
                                    } else {
                                        fileBean.setName(path);
                                    }
                                    fileBean.setShare_mode(object1.getInt("share_mode"));
                                    fileBean.setShare_user(object1.getString("owner"));
                                    albumFileList.add(fileBean);
                                }
                                // The counts are read after the loop. If pic_count or video_count
                                // is missing, getString throws, the items stay in the list, and
                                // MSG_WHAT is not posted.
                                albumImageCount = jsonObject.getInt("pic_count");
                                albumVideoCount = jsonObject.getInt("video_count");
                                getListFinish();
                            } else {
                                getListFinish();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // status messages are forwarded as raw JSON under MSG_WHAT.
                case "status":
                    if (mHandler != null) {
                        Message msg3 = Message.obtain();
                        msg3.what = MSG_WHAT;
                        msg3.obj = json;
                        mHandler.sendMessage(msg3);
                    }
                    break;
                case "version":
                    cmd = jsonObject.getString("cmd");
                    pos3 = -1;
                    switch (cmd) {
                        case "get":
                            pos3 = 0;
                            break;
                        case "check":
                            pos3 = 1;
                            break;
                        case "download":
                            pos3 = 2;
                            break;
                        case "progress":
                            pos3 = 3;
                            break;
                        case "auto_upgrade":
                            pos3 = 4;
                            break;
                    }
                    // get posts MSG_OTA_TIP and check posts MSG_OTA_UPDATE_CHECK, both with the
                    // raw JSON. download reuses MSG_EXIF and progress reuses MSG_CREATE_DIR.
                    // auto_upgrade posts its status as MSG_TIP.
                    switch (pos3) {
                        case 0:
                        case 1:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                if ("get".equals(cmd))
                                    msg1.what = MSG_OTA_TIP;
                                else
                                    msg1.what = MSG_OTA_UPDATE_CHECK;
                                msg1.obj = json;
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case 2:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_EXIF;
                                msg1.obj = json;
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case 3:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_CREATE_DIR;
                                msg1.obj = json;
                                mHandler.sendMessage(msg1);
                            }
                            break;
                        case 4:
                            sendResultState("version", jsonObject.getString("status"));
                            break;
                    }
                    break;
                case "fav":
                    // A reply without cmd is treated as get.
                    cmd = jsonObject.has("cmd") ? jsonObject.getString("cmd") : "get";
                    pos = -1;
                    switch (cmd) {
                        case "get":
                            pos = 0;
                            break;
                        case "add":
                            pos = 1;
                            break;
                        case "delete":
                            pos = 2;
                            break;
                        case "check":
                            pos = 3;
                            break;
                    }
                    switch (pos) {
                        case 0:
                            currentFileList.clear();
                            if (jsonObject.has("list")) {
                                jsonArray = jsonObject.getJSONArray("list");
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    object1 = jsonArray.getJSONObject(a);
                                    FileBean fileBean = new FileBean();
                                    fileBean.setRootPath(object1.getString("disk"));
                                    String path = object1.getString("path");
                                    // Entries whose path is exactly "/" are skipped. "/a/b.txt"
                                    // gives name b.txt and dir /a. "/b.txt" gives an empty dir. A
                                    // path without "/" becomes the name and leaves dir unset. A
                                    // slash-split name replaces any file_name.
                                    if (!path.equals("/")) {
                                        fileBean.setPathSrc(path);
                                        fileBean.setTime(object1.getLong("mtime"));
                                        fileBean.setModifyTime(object1.getLong("mtime"));
                                        if (object1.has("file_name")) {
                                            fileBean.setName(object1.getString("file_name"));
                                        }
                                        if (object1.has("filesize"))
                                            fileBean.setFilesize(object1.getLong("filesize"));
                                        if (path.contains("/")) {
                                            final String name = path.substring(path.lastIndexOf("/") + 1);
                                            fileBean.setName(name);
                                            final String idx = path.substring(0, path.lastIndexOf("/"));
                                            fileBean.setDir(idx);
                                        } else {
                                            fileBean.setName(path);
                                        }
                                        fileBean.setType(object1.getInt("type"));
                                        currentFileList.add(fileBean);
                                    }
                                }
                                getListFinish();
                            } else {
                                getListFinish();
                            }
                            break;
                        case 1:
                        case 2:
                            if (jsonObject.has("list")) {
                                jsonArray = jsonObject.getJSONArray("list");
                                // With exactly one list item, that item's status is reported.
                                // Otherwise the top-level status is used.
                                if (jsonArray.length() == 1) {
                                    sendResultState("fav", jsonArray.getJSONObject(0).getString("status"));
                                    break;
                                }
                            }
                            sendResultState("fav", jsonObject.getString("status"));
                            break;
                        case 3:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_FAV_CHECK;
                                status = jsonObject.getString("status");
                                msg1.arg1 = "already_exist".equals(status) ? 2 : 1;
                                mHandler.sendMessage(msg1);
                            }
                            break;
                    }
                    break;
                case "network":
                    cmd = jsonObject.getString("cmd");
                    // getnet is forwarded as raw JSON under MSG_WHAT and setnet reports its status
                    // as MSG_TIP. Any other network cmd posts nothing.
                    if ("getnet".equals(cmd)) {
                        if (mHandler != null) {
                            Message msg1 = Message.obtain();
                            msg1.what = MSG_WHAT;
                            msg1.obj = json;
                            mHandler.sendMessage(msg1);
                        }
                    } else if ("setnet".equals(cmd))
                        sendResultState("", jsonObject.getString("status"));
                    break;
                case "net_service":
                    cmd = jsonObject.getString("cmd");
                    pos3 = -1;
                    switch (cmd) {
                        case "get_all":
                            pos3 = 0;
                            break;
                        case "get":
                            pos3 = 1;
                            break;
                        case "reset_service":
                            pos3 = 2;
                            break;
                        case "reset_ftp":
                            pos3 = 3;
                            break;
                    }
                    // get_all forwards the whole JSON as MSG_NET_SERVICE. get forwards it as
                    // MSG_SMB_INFO. reset_service reports its status as MSG_SMB_INFO and reset_ftp
                    // as MSG_RESET_FTP.
                    switch (pos3) {
                        case 0:
                            sendResultState("net_service", jsonObject.toString());
                            break;
                        case 1:
                            sendResultState("net_get", jsonObject.toString());
                            break;
                        case 2:
                            sendResultState("reset_service", jsonObject.getString("status"));
                            break;
                        case 3:
                            sendResultState("reset_ftp", jsonObject.getString("status"));
                            break;
                        default:
                            // Among other cmds, an FTP reply with open 1 posts MSG_OPEN_FTP. A
                            // Local reply posts MSG_LOCAL_SWITCH. Everything else reports its
                            // status as MSG_NET_SERVICE.
                            if (jsonObject.has("type") && "FTP".equals(jsonObject.getString("type"))) {
                                if (jsonObject.has("open") && jsonObject.getInt("open") == 1) {
                                    sendResultState("open_ftp", jsonObject.getString("status"));
                                    return;
                                }
                            }
                            if (jsonObject.has("type") && "Local".equals(jsonObject.getString("type"))) {
                                sendResultState("Local", jsonObject.getString("status"));
                                return;
                            }
                            sendResultState("net_service", jsonObject.getString("status"));
                            break;
                    }
                    break;
                case "task":
                    cmd = jsonObject.getString("cmd");
                    pos3 = -1;
                    switch (cmd) {
                        case "get":
                            pos3 = 0;
                            break;
                        case "set":
                        case "modify":
                            pos3 = 1;
                            break;
                    }
                    // get refills timeTaskList and posts MSG_WHAT. set and modify report their
                    // status as MSG_TIP. Any other cmd matches no case and posts nothing.
                    switch (pos3) {
                        case 0:
                            timeTaskList.clear();
                            if (jsonObject.has("list")) {
                                jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray.length() == 0) {
                                    getListFinish();
                                    return;
                                }
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    TimeTaskBean bean = new TimeTaskBean();
                                    bean.setTaskid(jsonArray.getJSONObject(a).getString("taskid"));
                                    bean.setName(jsonArray.getJSONObject(a).getString("name"));
                                    bean.setMode(jsonArray.getJSONObject(a).getInt("mode"));
                                    bean.setOpen(jsonArray.getJSONObject(a).getInt("open"));
                                    bean.setWeek(jsonArray.getJSONObject(a).getInt("week"));
                                    bean.setHour(jsonArray.getJSONObject(a).getInt("hour"));
                                    bean.setMin(jsonArray.getJSONObject(a).getInt("min"));
                                    timeTaskList.add(bean);
                                }
                                getListFinish();
                            } else {
                                getListFinish();
                            }
                            return;
                        case 1:
                            sendResultState("task", jsonObject.getString("status"));
                            break;
                    }
                    break;
                case "system":
                    sendResultState("system", jsonObject.getString("status"));
                    break;
                case "user":
                    if (mHandler != null) {
                        Message msg3 = Message.obtain();
                        msg3.obj = jsonObject.toString();
                        msg3.what = MSG_LOGIN_USER;
                        mHandler.sendMessage(msg3);
                    }
                    break;
                case "hdd_manager":
                    // no_login on any hdd_manager reply marks the app offline and re-logs in
                    // before cmd is read.
                    if (jsonObject.has("status"))
                        if ("no_login".equals(jsonObject.getString("status"))) {
                            MyApplication.hasOffLine = true;
                            MyApplication.reLogin("login_failed");
                            return;
                        }
                    cmd = jsonObject.getString("cmd");
                    switch (cmd) {
                        case "get":
                            LogUtil.showLog("chw", "===hdd get==");
                            // Both lists are cleared first. A reply without devices, or with an
                            // empty devices array, posts MSG_HDD_LIST with them empty and leaves
                            // storeList untouched.
                            hddList.clear();
                            spaceList.clear();
                            if (!jsonObject.has("devices")) {
                                getHDDListFinish();
                                return;
                            }
                            jsonArray = jsonObject.getJSONArray("devices");
                            if (jsonArray.length() == 0) {
                                getHDDListFinish();
                                return;
                            }
                            for (int a = 0; a < jsonArray.length(); a++) {
                                LogUtil.showLog("chw", "===hdd get==333");
                                object1 = jsonArray.getJSONObject(a);
                                HddBean hddBean = new HddBean();
                                hddBean.setDev(object1.getString("dev"));
                                hddBean.setSize(object1.getLong("blocks"));
                                hddBean.setIndex(object1.getInt("hdd_index"));
                                // Disks with hdd_index 0 are skipped, so hddList holds only disks
                                // with a non-zero index.
                                if (hddBean.getIndex() != 0) {
                                    if (object1.has("label"))
                                        hddBean.setNick(object1.getString("label"));
                                    // raid_sub 1 marks the disk used. Any other raid_sub value
                                    // reads type, size, uuid, label and format from the first
                                    // partition. Without raid_sub the disk is marked unused.
                                    if (object1.has("raid_sub")) {
                                        if (object1.getInt("raid_sub") == 1) {
                                            hddBean.setUsed(1);
                                        } else {
                                            if (object1.has("part")) {
                                                JSONArray partArray = object1.getJSONArray("part");
                                                if (partArray.length() > 0) {
                                                    JSONObject partObject = partArray.getJSONObject(0);
                                                    hddBean.setType(partObject.getString("type"));
                                                    // Sizes are divided by 1000 using integer division,
                                                    // so 2500999 becomes 2500.
                                                    hddBean.setPartSize(partObject.getLong("total_size") / 1000);
                                                    hddBean.setUuid(partObject.getString("uuid"));
                                                    hddBean.setNick(partObject.getString("label"));
                                                    hddBean.setUsed(partObject.getInt("format"));
                                                }
                                            }
                                        }
                                    } else
                                        hddBean.setUsed(0);
                                    hddList.add(hddBean);
                                }
                            }
                            // storeList is rebuilt only from spaces whose build_in is not 0. If
                            // spaces is missing, getJSONArray throws after storeList was already
                            // cleared.
                            MyApplication.storeList.clear();
                            JSONArray spaceArray = jsonObject.getJSONArray("spaces");
                            if (spaceArray.length() > 0) {
                                for (int a = 0; a < spaceArray.length(); a++) {
                                    JSONObject object2 = spaceArray.getJSONObject(a);
                                    if (object2.getInt("build_in") != 0) {
                                        StoreBean storeBean = new StoreBean();
                                        StorageSpaceBean spaceBean = new StorageSpaceBean();
                                        spaceBean.setDev(object2.getString("dev"));
                                        spaceBean.setDiskPath(object2.getString("disk"));
                                        storeBean.setPosition(spaceBean.getDiskPath());
                                        spaceBean.setNick(object2.getString("label"));
                                        storeBean.setName(spaceBean.getNick());
                                        storeBean.setMode(object2.getString("type"));
                                        if (object2.has("total_part")) {
                                            // raid_flag is one less than the part count, so a
                                            // two-part space gives 1 and a one-part space gives 0.
                                            spaceBean.setRaid_flag(object2.getInt("total_part") - 1);
                                        }
                                        if (object2.has("rebuild_status")) {
                                            spaceBean.setRebuild_status(object2.getInt("rebuild_status"));
                                        }
                                        if (object2.has("resync_status")) {
                                            spaceBean.setResync_status(object2.getInt("resync_status"));
                                        }
                                        JSONArray array2 = object2.getJSONArray("part");
                                        spaceBean.setDisk1(array2.getJSONObject(0).getString("dev"));
                                        spaceBean.setDisk1Index(array2.getJSONObject(0).getInt("hdd_index"));
                                        // A space with two or more parts labels hddList entries 0
                                        // and 1, so hddList needs at least two entries. An
                                        // IndexOutOfBoundsException here is not caught by the
                                        // JSONException handler.
                                        if (array2.length() > 1) {
                                            hddList.get(0).setNick(spaceBean.getNick());
                                            hddList.get(1).setNick(spaceBean.getNick());
                                            spaceBean.setDisk2(array2.getJSONObject(1).getString("dev"));
                                            spaceBean.setDisk2Index(array2.getJSONObject(1).getInt("hdd_index"));
                                        } else {
                                            // A one-part space labels hddList[a], or wraps once
                                            // when a reaches the list size. With two disks, space
                                            // index 3 labels entry 3 - 2 = 1.
                                            if (a >= hddList.size()) {
                                                hddList.get(a - hddList.size()).setNick(spaceBean.getNick());
                                            } else {
                                                hddList.get(a).setNick(spaceBean.getNick());
                                            }
                                        }
                                        if (object2.has("total_part"))//多个部分
                                            spaceBean.setDiskCount(object2.getInt("total_part"));
                                        spaceBean.setPartSize(object2.getLong("total_size") / 1000);
                                        spaceBean.setSize(object2.getLong("total_size") / 1000);
                                        spaceBean.setIndex(object2.getInt("hdd_index"));
                                        storeBean.setFreeSize(object2.getLong("free_size") / 1000);
                                        storeBean.setTotalSize(object2.getLong("total_size") / 1000);
                                        storeBean.setUsedSzie(object2.getLong("use_size") / 1000);
                                        storeBean.setType(1);
                                        MyApplication.storeList.add(storeBean);
                                        spaceList.add(spaceBean);
                                    }

                                }
                            } else {
                                // With no spaces at all, every disk in hddList is marked unused.
                                for (int a = 0; a < hddList.size(); a++) {
                                    hddList.get(a).setUsed(0);
                                }
                            }
                            getHDDListFinish();
                            break;
                        case "create":
                        case "umount":
                        case "set_storage":
                        case "label":
                            sendResultState("", jsonObject.getString("status"));
                            break;
                        case "get_storage":
                        case "detail":
                            if (mHandler != null) {
                                Message msg3 = Message.obtain();
                                msg3.what = MSG_WHAT;
                                msg3.obj = jsonObject.toString();
                                mHandler.sendMessage(msg3);
                            }
                            break;
                        case "del":
                            sendResultState("del_space", jsonObject.getString("status"));
                            break;
                        case "raid_remove":
                            sendResultState("raid_remove", jsonObject.getString("status"));
                            break;
                        // hdd_info rebuilds storeList and outsideList. A reply without data posts
                        // MSG_WHAT with both empty.
                        case "hdd_info":
                            LogUtil.showLog("tcp", "==hdd_info==");
                            MyApplication.storeList.clear();
                            MyApplication.outsideList.clear();
                            if (!jsonObject.has("data")) {
                                getListFinish();
                                return;
                            }
                            JSONArray array = jsonObject.getJSONArray("data");
                            StoreBean storeBean;
                            for (int index = 0; index < array.length(); index++) {
                                object = array.getJSONObject(index);
                                storeBean = new StoreBean();
                                storeBean.setMode(object.getString("type"));
                                storeBean.setPosition(object.getString("path"));
                                storeBean.setFreeSize(object.getLong("free_size") / 1000);
                                storeBean.setTotalSize(object.getLong("total_size") / 1000);
                                storeBean.setUsedSzie(object.getLong("use_size") / 1000);
                                if (object.has("label"))
                                    storeBean.setName(object.getString("label"));
                                storeBean.setType(object.getInt("build_in"));
                                // build_in 1 goes to storeList. Any other value is treated as an
                                // outside device and gets a generated name from its position: the
                                // third outside device is formatted with 3.
                                if (object.getInt("build_in") == 1) {
                                    MyApplication.storeList.add(storeBean);
                                } else {
                                    storeBean.setName(MyApplication.getContext().getString(R.string.out_side_device_index, MyApplication.outsideList.size() + 1));
                                    MyApplication.outsideList.add(storeBean);
                                }
                            }
                            getListFinish();
                            break;
                        default:
                            break;
                    }
                    break;
                case "exchange":
                    // target_user must be present. If it is missing, getString throws and the
                    // exchange message is dropped.
                    jsonObject.getString("target_user");
                    // A message from the logged-in user is ignored. A message from anyone else,
                    // except one with code 10005, calls reLogin with its cmd.
                    if (jsonObject.getString("user").equals(MyConstants.getUserInfo().getUserUuid()))
                        break;
                    cmd = jsonObject.getString("cmd");
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 10005)
                        return;
                    MyApplication.reLogin(cmd);
                    break;
                case "msg_manager":
                    cmd = jsonObject.getString("cmd");
                    switch (cmd) {
                        case "get":
                            // get clears msgStoreList, refills it with id, time and type, and
                            // posts MSG_HAS_READ whether or not the list is empty. Other cmds post
                            // nothing.
                            msgStoreList.clear();
                            if (jsonObject.has("list")) {
                                JSONArray jarry = jsonObject.getJSONArray("list");
                                if (jarry.length() == 0) {
                                    getReadMsgListFinish();
                                    return;
                                }
                                for (int a = 0; a < jarry.length(); a++) {
                                    JSONObject o = jarry.getJSONObject(a);
                                    MessageStoreBean bean = new MessageStoreBean();
                                    bean.setId(o.getString("id"));
                                    bean.setTime(o.getString("time"));
                                    bean.setType(o.getInt("type"));
                                    msgStoreList.add(bean);
                                }
                                getReadMsgListFinish();
                            } else {
                                getReadMsgListFinish();
                                return;
                            }
                            break;
                    }
                    break;
                case "user_config":
                    cmd = jsonObject.getString("cmd");
                    pos = -1;
                    switch (cmd) {
                        case "get_dir":
                            pos = 0;
                            break;
                        case "delete_dir":
                            pos = 1;
                            break;
                        case "add_dir":
                            pos = 2;
                            break;
                        case "get_extern":
                            pos = 3;
                            break;
                        case "set_extern":
                            pos = 4;
                            break;
                    }

                    switch (pos) {
                        case 0://get show folder
                            displayFolderList.clear();
                            if (jsonObject.has("list")) {
                                JSONArray array2 = jsonObject.getJSONArray("list");
                                if (array2.length() == 0) {
                                    getDisplayFolderFinish();
                                    return;
                                }
                                for (int a = 0; a < array2.length(); a++) {
                                    JSONObject jsonObject2 = array2.getJSONObject(a);
                                    // Entries belonging to other users are skipped, so the cached
                                    // list holds only the logged-in user's folders.
                                    if (MyConstants.getUserInfo().getUserUuid().equals(jsonObject2.getString("user_id")))
                                        displayFolderList.add(new BatchArgBean(jsonObject2.getString("disk"), jsonObject2.getString("path"), jsonObject2.getInt("file_type")));
                                }
                                getDisplayFolderFinish();
                            } else {
                                getDisplayFolderFinish();
                            }
                            return;
                        case 3://get_extern
                            if (mHandler != null) {
                                Message msg3 = Message.obtain();
                                msg3.what = MSG_GET_OUTSIDE_STATE;
                                // arg1 carries authority, or 0 when the reply has none.
                                if (jsonObject.has("authority"))
                                    msg3.arg1 = jsonObject.getInt("authority");
                                else
                                    msg3.arg1 = 0;
                                mHandler.sendMessage(msg3);
                            }
                            break;
                        case 2:
                        case 4:
                        // add_dir, delete_dir and set_extern all post their status as MSG_TIP.
                        case 1:
                            if (mHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = MSG_TIP;
                                msg1.obj = jsonObject.getString("status");
                                mHandler.sendMessage(msg1);
                            }
                            break;
                    }
                    break;
                case "enc_space":
                    cmd = jsonObject.getString("cmd");
                    switch (cmd) {
                        case "verify":
                        case "add_passwd":
                        case "set_passwd":
                            // encrypt_flag is kept in MyApplication.encrypt_id whenever these
                            // replies carry it, before the status is posted as MSG_TIP.
                            if (jsonObject.has("encrypt_flag"))
                                MyApplication.encrypt_id = jsonObject.getString("encrypt_flag");
                            sendResultState("", jsonObject.getString("status"));
                            break;
                        case "get_storage":
                        case "get_status":
                            // Both status-style cmds forward the whole JSON as MSG_ENC_STATE.
                            sendResultState("enc_state", jsonObject.toString());
                            break;
                        case "get":
                            currentFileList.clear();
                            if (jsonObject.has("list")) {
                                // The encrypted list uses the same stale check against fileMsgSN
                                // and the same owner rules as the file_manager get branch.
                                if (jsonObject.has("sn"))
                                    if (jsonObject.getInt("sn") < fileMsgSN) {
                                        LogUtil.showLog("tcp", "==json msg sn error break");
                                        return;
                                    }
                                FileBean fileBean;
                                String user = "", owner;
                                if (jsonObject.has("owner"))
                                    owner = jsonObject.getString("owner");
                                else
                                    owner = user;
                                int share = jsonObject.has("share") ? 1 : 0;
                                jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray.length() == 0) {
                                    getListFinish();
                                    return;
                                }
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject object2 = jsonArray.getJSONObject(a);
                                    fileBean = new FileBean();
                                    fileBean.setRootPath(object2.getString("disk"));
                                    if (object2.has("path"))
                                        fileBean.setDir(object2.getString("path"));
                                    fileBean.setName(object2.getString("file_name"));
                                    fileBean.setType(object2.getInt("type"));
                                    fileBean.setTime(object2.getLong("create_time"));
                                    fileBean.setLastTime(object2.getLong("access_time"));
                                    fileBean.setModifyTime(object2.getLong("modify_time"));
                                    fileBean.setFavMode(object2.getInt("fav"));
                                    if (fileBean.getType() == 0) {
                                        fileBean.setFilesize(object2.getLong("filesize"));
                                    }
                                    if (object2.has("user"))
                                        owner = object2.getString("user");
                                    fileBean.setUser(owner);
                                    fileBean.setShare_user(owner);
                                    fileBean.setShare_mode(share);
                                    // Marks each item as coming from the encrypted space.
                                    fileBean.setEncMode(1);
                                    currentFileList.add(fileBean);
                                }
                                getListFinish();
                            } else {
                                LogUtil.showLog("tcp", "==list null");
                                getListFinish();
                                return;
                            }
                            break;
                        case "detail":
                            parseDetailInfo(jsonObject);
                            break;
                        // exit posts nothing. Any other cmd not listed is routed by its name
                        // through sendResultState.
                        case "exit":
                            break;
                        default:
                            sendResultState(cmd, jsonObject.getString("status"));
                            break;
                    }
                    break;
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Other runtime exceptions, such as an index error
            // on hddList, reach the caller of parseResultJson.
            e.printStackTrace();
            LogUtil.showLog("tcp", "parse error==" + e.toString());
        }
    }

    /**
     * Fills a fresh fileDetail from a detail reply and always posts MSG_DETAIL. For folders and
     * files without exif, obj is "no_exif". For exif data, obj is the exif JSON text. A
     * detail_fail status posts MSG_TIP instead. Any exception stops parsing with only a log entry,
     * so no MSG_DETAIL is posted and the bean stays partly filled.
     */
    private void parseDetailInfo(JSONObject jsonObject) {
        try {
            fileDetail = new FileBean();
            LogUtil.showLog("tcp", "==parse detail==" + "handler=" + mHandler);
            // On detail_fail, fileDetail has already been replaced by an empty bean, so
            // getFileDetail no longer returns the previous result.
            if (jsonObject.has("status"))
                if ("detail_fail".equals(jsonObject.getString("status"))) {
                    sendResultState("", jsonObject.getString("status"));
                    return;
                }
            fileDetail.setRootPath(jsonObject.getString("disk"));
            // Recycle detail replies carry path_src instead of path, so either key fills dir.
            fileDetail.setDir(jsonObject.getString(jsonObject.has("path") ? "path" : "path_src"));
            fileDetail.setFilesize(jsonObject.getLong("filesize"));
            fileDetail.setTime(jsonObject.getLong("create_time"));
            fileDetail.setLastTime(jsonObject.getLong("access_time"));
            fileDetail.setModifyTime(jsonObject.getLong("modify_time"));
            fileDetail.setType(jsonObject.getInt("type"));
            // width presence decides the branch, but height is read first. A reply with width and
            // no height throws there.
            if (jsonObject.has("width")) {
                fileDetail.setHeight(jsonObject.getInt("height"));
                fileDetail.setWidth(jsonObject.getInt("width"));
            }
            if (jsonObject.has("time"))
                fileDetail.setDuration(jsonObject.getLong("time"));
            if (jsonObject.has("app_id"))
                fileDetail.setUploadDevice(jsonObject.getString("app_id"));
            // For folders (type 1), file_count is read and "no_exif" is posted. The exif and
            // stream parsing below is skipped.
            if (fileDetail.getType() == 1) {
                fileDetail.setFileCount(jsonObject.getInt("file_count"));
                if (mHandler != null) {
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_DETAIL;
                    msg1.obj = "no_exif";
                    mHandler.sendMessage(msg1);
                }
                return;
            }

            // Exif dimensions replace the top-level ones read earlier, and the exif object's JSON
            // is sent as obj.
            if (jsonObject.has("exif")) {
                JSONObject object = jsonObject.getJSONObject("exif");
                if (object.has("ImageLength")) {
                    fileDetail.setHeight(object.getInt("ImageLength"));
                    fileDetail.setWidth(object.getInt("ImageWidth"));
                }
                if (mHandler != null) {
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_DETAIL;
                    msg1.obj = object.toString();
                    mHandler.sendMessage(msg1);
                }
            } else {
                if (jsonObject.has("info")) {
                    JSONObject infoObject = jsonObject.getJSONObject("info");
                    // Without exif, the first stream's height and width are used. This needs at
                    // least one stream.
                    JSONArray sreamArray = infoObject.getJSONArray("streams");
                    JSONObject streamBean = sreamArray.getJSONObject(0);
                    if (streamBean.has("height")) {
                        fileDetail.setHeight(streamBean.getInt("height"));
                        fileDetail.setWidth(streamBean.getInt("width"));
                    }
                }
                // Top-level height and width, when present, override the stream values.
                if (jsonObject.has("height")) {
                    fileDetail.setHeight(jsonObject.getInt("height"));
                    fileDetail.setWidth(jsonObject.getInt("width"));
                }

                if (mHandler != null) {
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_DETAIL;
                    msg1.obj = "no_exif";
                    mHandler.sendMessage(msg1);
                }
            }
        } catch (Exception e) {
            LogUtil.showLog("tcp", "==parse detail error==" + e.toString());
        }
    }

    /**
     * parse album bean
     */
    private void parseAlbum(JSONArray array) {
        // The try wraps the whole loop, so a malformed entry stops the rest of this array. Entries
        // already added stay, and the other arrays are still parsed by their own calls.
        try {
            for (int a = 0; a < array.length(); a++) {
                AlbumBean bean = new AlbumBean();
                JSONObject jsonObject = array.getJSONObject(a);
                bean.setName(jsonObject.getString("name"));
                bean.setAlbum_id(jsonObject.getString("album_id"));
                bean.setDisk(jsonObject.getString("disk"));
                bean.setMtime(jsonObject.getString("mtime"));
                if (jsonObject.has("owner"))
                    bean.setOwner(jsonObject.getString("owner"));
                else
                    bean.setOwner(jsonObject.getString("user"));
                bean.setHint(jsonObject.getInt("hint"));
                if (jsonObject.has("hint_user"))
                    bean.setHint_user(jsonObject.getString("hint_user"));
                bean.setShare_mode(jsonObject.getInt("share_mode"));
                bean.setFileCount(jsonObject.getInt("total"));
                // operation is stored both as other_enable and as operation, with the same value.
                if (jsonObject.has("operation")) {
                    bean.setOther_enable(jsonObject.getInt("operation"));
                    bean.setOperation(bean.getOther_enable());
                }
                if (jsonObject.has("cover"))
                    bean.setCover_path(jsonObject.getString("cover"));
                if (jsonObject.has("app_id")) {
                    bean.setApp_id(jsonObject.getString("app_id"));
                }
                // backup_mode is required. Backup entries (mode 1) go to backupList. Others go to
                // albumList when share_mode is 0, or to shareList for public and user shares.
                bean.setBackup_mode(jsonObject.getInt("backup_mode"));
                if (bean.getBackup_mode() == 1) {//备份目录
                    backupList.add(bean);
                } else {
                    if (bean.getShare_mode() == 0)//Private
                        albumList.add(bean);
                    else//share and public
                        shareList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.showLog("tcp", "parse error==" + e.toString());
        }
    }

    /**
     * Posts a bare MSG_WHAT with no payload. The receiver reads whichever cached list its request
     * refreshed, since the message does not say which one.
     */
    private void getListFinish() {
        LogUtil.showLog("tcp", "==handler==" + mHandler);
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_WHAT;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * send hdd list
     */
    private void getHDDListFinish() {
        // Posts MSG_HDD_LIST with no payload. The data is read through getHddList and
        // getSpaceList.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_HDD_LIST;
            mHandler.sendMessage(msg);
        }
    }

    private void getDisplayFolderFinish() {
        // Posts MSG_DISPLAY_DIR with no payload. The data is read through getDisplayFolderList.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_DISPLAY_DIR;
            mHandler.sendMessage(msg);
        }
    }

    private void getReadMsgListFinish() {
        // Posts MSG_HAS_READ with no payload. The data is read through getMsgStoreList.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_HAS_READ;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Maps a result tag to a MSG_ code and posts msg as obj. For example, "rename", "recycle" and
     * "delete" give MSG_FILE_RENAME, "raid_remove" gives MSG_DELETE_ALBUM, and an empty or unknown
     * tag such as "task" gives MSG_TIP. obj is a status string or raw JSON, depending on the
     * caller.
     */
    private void sendResultState(String cmd, String msg) {
        LogUtil.showLog("tcp", "==result handler==" + mHandler);
        if (mHandler != null) {
            Message message = Message.obtain();
            switch (cmd) {
                case "open_ftp":
                    message.what = MSG_OPEN_FTP;
                    break;
                case "net_get":
                case "reset_service":
                    message.what = MSG_SMB_INFO;
                    break;
                case "net_service":
                    message.what = MSG_NET_SERVICE;
                    break;
                case "fav":
                    message.what = MSG_FAV;
                    break;
                case "rename":
                case "recycle":
                case "delete":
                    message.what = MSG_FILE_RENAME;
                    break;
                case "enc_state":
                    message.what = MSG_ENC_STATE;
                    break;
                case "reset_ftp":
                    message.what = MSG_RESET_FTP;
                    break;
                case "Local":
                    message.what = MSG_LOCAL_SWITCH;
                    break;
                case "del_space":
                    message.what = MSG_WHAT;
                    break;
                case "raid_remove":
                    message.what = MSG_DELETE_ALBUM;
                    break;
                default:
                    message.what = MSG_TIP;
                    break;
            }
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Replaces the current receiver, so only the most recently set Handler gets results.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Drops the handler only while it is still the given one: a screen that closes after the one
     * below has set its own handler again in onResume leaves that handler in place.
     */
    public void clearHandler(Handler handler) {
        if (mHandler == handler) {
            mHandler = null;
        }
    }

    /**
     * Returns the live cached list. The next list-type reply clears and refills it in place.
     */
    public ArrayList<FileBean> getCurrentFileList() {
        LogUtil.showLog("tcp", "==get all file list size=" + currentFileList.size());
        return currentFileList;
    }

    public void clearFileList() {
        currentFileList.clear();
    }

    /**
     * Null until the first detail reply, then the bean from the most recent detail.
     */
    public FileBean getFileDetail() {
        return fileDetail;
    }

    public ArrayList<AlbumBean> getAlbumList() {
        return albumList;
    }

    public ArrayList<AlbumBean> getBackupList() {
        return backupList;
    }

    public ArrayList<AlbumBean> getShareList() {
        return shareList;
    }

    public ArrayList<FileBean> getAlbumFileList() {
        return albumFileList;
    }

    public ArrayList<BatchArgBean> getDisplayFolderList() {
        return displayFolderList;
    }

    /**
     * Set just before sending an album modify whose full reply JSON is needed. The next modify
     * reply resets it.
     */
    public void setOnAlbumModifyPage(boolean value) {
        onAlbumModifyPage = value;
    }

    public ArrayList<TimeTaskBean> getTimeTaskList() {
        return timeTaskList;
    }

    public ArrayList<HddBean> getHddList() {
        return hddList;
    }

    public ArrayList<StorageSpaceBean> getSpaceList() {
        return spaceList;
    }

    public ArrayList<MessageStoreBean> getMsgStoreList() {
        return msgStoreList;
    }

    public ArrayList<FileBean> getUploadRecordList() {
        // Sorts in place, newest first, holding the list's monitor while sorting. The difference
        // of two sort times is narrowed to int: o1 at 100 and o2 at 200 give 100, so o2 sorts
        // first.
        if (uploadRecordList.size() > 0)
            synchronized (uploadRecordList) {
                Collections.sort(uploadRecordList, new Comparator<FileBean>() {
                    @Override
                    public int compare(FileBean o1, FileBean o2) {
                        return (int) (o2.getSortTime() - o1.getSortTime());
                    }
                });
            }
        return uploadRecordList;
    }

    public int getCurrentAlbumImageCount() {
        return albumImageCount;
    }

    public int getCurrentAlbumVideoCount() {
        return albumVideoCount;
    }

    /**
     * Null until the first check_share reply. Each reply replaces the list, so call this again
     * after every MSG_GET_SHARE_TARGET.
     */
    public ArrayList<ShareFileBean> getShareTarget() {
        return shareTarget;
    }
}
