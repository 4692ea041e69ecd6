package com.valrirex.nas.constans;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.UserInfoBean;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.MMKVUtil;

import java.util.ArrayList;

/**
 * App-wide session values and the helpers that read them.
 */
public class MyConstants {
    private static final String USER_INFO_KEY = "User_Info_Key";

    /** Access token of the account server, set at login. */
    public static String token = "";
    /** Client id sent to the account server and in the device login (app_id). */
    public static String client_id = "";
    /**
     * The device's HTTP file server, "http://<ip>:61010/"; until a LAN address is found, the P2P
     * tunnel's local end, as WebSocketUtils' server address.
     */
    public static String file_http_base_url = "http://127.0.0.1:61010/";
    public static boolean Screen_Off;
    public static int Screen_Height = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int Screen_Status_Height = getStatusBarHeight();
    /** prohibit_login_status of the connected device (2: logins banned). */
    public static int deviceLoginState;
    /** out_usb_status of the connected device. */
    public static int outsideState;

    private static UserInfoBean userInfo;

    private static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setFile_http_base_url(String url) {
        file_http_base_url = url;
    }

    /**
     * The logged-in user, or null when nobody is logged in. After a restart it is read back from
     * the stored JSON, which is either the bean itself or an account server reply holding it
     * under "data".
     */
    public static UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String json = MMKVUtil.getInstance().getString(USER_INFO_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JsonElement element = JsonParser.parseString(json);
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        if (object.has("data") && object.get("data").isJsonObject()) {
                            object = object.getAsJsonObject("data");
                        }
                        userInfo = new Gson().fromJson(object, UserInfoBean.class);
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        return userInfo;
    }

    /**
     * Makes the bean the logged-in user and stores it as JSON.
     */
    public static void setUserInfo(UserInfoBean bean) {
        userInfo = bean;
        MMKVUtil.getInstance().putString(USER_INFO_KEY, bean == null ? "" : new Gson().toJson(bean));
    }

    /**
     * Ends the account session: forgets the user and the tokens, the login account, the local
     * login and the device binding flag, so the next start goes to the login screen.
     */
    public static void loginOut() {
        userInfo = null;
        token = "";
        MMKVUtil.getInstance().putString(USER_INFO_KEY, "");
        MMKVUtil.getInstance().putString("Token_KEY", "");
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
        MMKVUtil.getInstance().putString("login_user", "");
        MMKVUtil.getInstance().putBoolean("local_login", false);
        MMKVUtil.getInstance().putBoolean("hasbind", false);
    }

    /**
     * Whether every selected file belongs to (was shared by) the logged-in user.
     */
    public static boolean isShareBySelf(ArrayList<FileBean> list) {
        for (FileBean bean : list) {
            if (!MyApplication.userLoginID.equals(bean.getShare_user())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the selection is a favourite as a whole: true only when every selected file is a
     * favourite (the menu then offers removing it), false when any one is not.
     */
    public static boolean getMuliteFilesFavState(ArrayList<FileBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (FileBean bean : list) {
            if (bean.getFavMode() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The kind of selection, from the paths' extensions, which picks the "more" menu:
     * 2022 one image, 2023 one video, 2024 several, all images or videos;
     * 2025 one other file of a known kind (audio, document, text, archive, apk),
     * 2027 one item of no known kind (a folder or an unknown file);
     * 2026 several, none an image or video, 2028 several mixing images or videos with others.
     */
    public static int getFileOperationType(String[] paths) {
        int media = 0;
        for (String path : paths) {
            String type = getType(path);
            if ("image".equals(type) || "video".equals(type)) {
                media++;
            }
        }
        if (paths.length == 1) {
            String type = getType(paths[0]);
            if ("image".equals(type)) {
                return 2022;
            } else if ("video".equals(type)) {
                return 2023;
            } else if ("unknow".equals(type)) {
                return 2027;
            }
            return 2025;
        }
        if (media == paths.length) {
            return 2024;
        }
        return media == 0 ? 2026 : 2028;
    }

    private static String getType(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.contains(".") ? FileUtil.getMIMEType(name.substring(name.lastIndexOf('.'))) : "unknow";
    }
}
