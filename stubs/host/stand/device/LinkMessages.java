// Stand-in for the NAS device's link messages: login (online, and offline with the local account
// or its token; each checks the login's signature), ping/pong, the disk summary (hdd_manager hdd_info), the device's users
// and their sessions (user get, login_list), exchange relays between clients, penetrate
// login_out, the message read store (msg_manager) and the firmware version (version get).
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class LinkMessages implements MessageArea {
    /** The code of the device's answer to the sender of an exchange; the app does not act on it. */
    private static final int EXCHANGE_ANSWER = 10005;
    /** The code of an exchange relayed to other clients; the app acts on it (MyApplication.reLogin). */
    private static final int EXCHANGE_RELAYED = 0;
    /** The salt the app signs its logins with (a placeholder in its briletor/JsonUtils). */
    private static final String SIGN_SALT = "<SIGN_SALT>";

    @Override
    public void register(NasDevice device) {
        device.handle("login", null, this::login);
        device.handle("ping", null, request -> {
            JsonObject pong = new JsonObject();
            pong.addProperty("msg_type", "pong");
            if (request.has("sn")) {
                pong.add("sn", request.json.get("sn"));
            }
            return pong;
        });
        device.handle("pong", null, request -> null);
        device.handle("hdd_manager", "hdd_info", LinkMessages::hddInfo);
        device.handle("user", "get", LinkMessages::users);
        device.handle("user", "login_list", LinkMessages::loginList);
        device.handle("exchange", null, LinkMessages::exchange);
        device.handle("penetrate", "login_out", LinkMessages::loginOut);
        device.handle("msg_manager", "get", LinkMessages::readStore);
        device.handle("msg_manager", "add", request -> changeReadStore(request, false));
        device.handle("msg_manager", "modify", request -> changeReadStore(request, true));
        device.handle("version", "get", LinkMessages::version);
    }

    /**
     * An online login (user, app_id: the account server's client) joins the user to the device's
     * users; the first becomes its host. An offline one checks the local account. Both are
     * refused unless signed for this device: an online one over app_id, user, device_id and
     * timestamp, an offline one over app_id, device_id and timestamp.
     */
    private JsonObject login(MessageRequest request) {
        NasDevice device = request.device;
        String userId = request.string("user");
        boolean offline = request.integer("offline", 0) == 1;
        String signed = request.string("app_id") + (offline ? "" : userId) + request.string("device_id")
                + request.string("timestamp");
        if (!sign(signed).equals(request.string("signature")) || !device.deviceId().equals(request.string("device_id"))) {
            return request.reply("invaid_user");
        }
        if (offline) {
            return offlineLogin(request);
        }
        if (userId.isEmpty() || request.string("app_id").isEmpty()) {
            return request.reply("invaid_user");
        }
        if (device.user(userId) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", userId);
            user.addProperty("user_name", "");
            user.addProperty("phone", "");
            user.addProperty("type", host(device) == null ? 1 : 2);
            device.users().add(user);
        }
        logIn(request, userId, false);
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("websocket_id", request.session.id);
        return reply;
    }

    /**
     * Local login with the device's own account (net_service account/passwd, open when Local is 1),
     * or with the token an earlier one handed out. It logs in as the host, or as a local user when
     * the device has no host yet.
     */
    private JsonObject offlineLogin(MessageRequest request) {
        NasDevice device = request.device;
        JsonObject service = device.state().object("net_service");
        JsonObject reply = request.reply();
        reply.addProperty("offline", 1);
        if (!service.has("Local") || service.get("Local").getAsInt() != 1) {
            reply.addProperty("status", "local_status_close");
            return reply;
        }
        String account = service.has("account") ? service.get("account").getAsString() : "";
        JsonObject user;
        if (request.has("token")) {
            user = userWithToken(device, request.string("token"));
        } else if (!account.isEmpty() && account.equals(request.string("account"))
                && service.has("passwd") && service.get("passwd").getAsString().equals(request.string("passwd"))) {
            user = host(device);
            if (user == null) {
                user = new JsonObject();
                // User ids are digits, as the account server gives them (the app's task queries need it).
                user.addProperty("user_id", String.valueOf(Math.abs((long) account.hashCode())));
                user.addProperty("user_name", account);
                user.addProperty("phone", "");
                user.addProperty("type", 1);
                device.users().add(user);
            }
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        } else {
            user = null;
        }
        if (user == null) {
            reply.addProperty("status", "account_passwd_error");
            return reply;
        }
        String userId = user.get("user_id").getAsString();
        logIn(request, userId, true);
        String name = text(user, "user_name");
        reply.addProperty("status", "operate_success");
        reply.addProperty("user_name", name.isEmpty() ? account : name);
        reply.addProperty("phone", text(user, "phone"));
        reply.addProperty("type", user.get("type").getAsInt());
        reply.addProperty("user_id", userId);
        reply.addProperty("token", user.get("token").getAsString());
        reply.addProperty("websocket_id", request.session.id);
        return reply;
    }

    /**
     * The app's login signature: the text and the salt, each byte XORed with the text's length
     * (mod 256), read back as text, then its MD5 in 32 hex digits.
     */
    static String sign(String text) {
        String salted = text + SIGN_SALT;
        Charset charset = Charset.defaultCharset();
        byte[] bytes = salted.getBytes(charset);
        byte key = (byte) (salted.length() % 256);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(new String(bytes, charset).getBytes(charset));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void logIn(MessageRequest request, String userId, boolean offline) {
        Session session = request.session;
        session.userId = userId;
        session.offline = offline;
        session.appId = request.string("app_id");
        session.appType = request.string("app_type");
        session.appName = request.string("app_name");
        session.loginTime = System.currentTimeMillis() / 1000;
    }

    private static JsonObject host(NasDevice device) {
        for (JsonElement element : device.users()) {
            if (element.getAsJsonObject().get("type").getAsInt() == 1) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject userWithToken(NasDevice device, String token) {
        for (JsonElement element : device.users()) {
            JsonObject user = element.getAsJsonObject();
            if (!token.isEmpty() && token.equals(text(user, "token"))) {
                return user;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** Every mounted disk, internal (build_in 1) and outside, with sizes from its folder. */
    private static JsonObject hddInfo(MessageRequest request) {
        JsonArray data = new JsonArray();
        for (Disk disk : request.device.disks()) {
            long used = disk.usedSize();
            JsonObject item = new JsonObject();
            item.addProperty("type", disk.type());
            item.addProperty("path", disk.name());
            item.addProperty("free_size", Math.max(0, disk.totalSize() - used));
            item.addProperty("total_size", disk.totalSize());
            item.addProperty("use_size", used);
            item.addProperty("label", disk.label());
            item.addProperty("build_in", disk.buildIn() ? 1 : 0);
            data.add(item);
        }
        return request.reply("operate_success", "data", data);
    }

    /** The device's users, login being the number of their open sessions. */
    private static JsonObject users(MessageRequest request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.device.users()) {
            JsonObject user = element.getAsJsonObject();
            String userId = user.get("user_id").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("user_id", userId);
            item.addProperty("user_name", text(user, "user_name"));
            item.addProperty("phone", text(user, "phone"));
            item.addProperty("type", user.get("type").getAsInt());
            item.addProperty("login", request.device.sessionsOf(userId).size());
            list.add(item);
        }
        return request.reply("operate_success", "list", list);
    }

    /** The logged-in sessions: which user, from which app client. */
    private static JsonObject loginList(MessageRequest request) {
        JsonArray list = new JsonArray();
        for (Session session : request.device.sessions()) {
            if (!session.loggedIn()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("user_id", session.userId());
            item.addProperty("login", 1);
            item.addProperty("app_id", session.appId());
            item.addProperty("app_type", session.appType());
            item.addProperty("app_name", session.appName());
            item.addProperty("login_time", session.loginTime());
            list.add(item);
        }
        return request.reply("operate_success", "list", list);
    }

    /**
     * Relays the sender's exchange (delete_user, switch_host, ban_login, ip_change...) to the other
     * sessions of target_user, or to every other session when there is no target, and keeps the
     * device's users in step: switch_host makes the target the host, delete_user removes it.
     */
    private static JsonObject exchange(MessageRequest request) {
        NasDevice device = request.device;
        String cmd = request.string("cmd");
        String target = request.string("target_user");
        JsonObject relay = new JsonObject();
        relay.addProperty("msg_type", "exchange");
        relay.addProperty("cmd", cmd);
        relay.addProperty("user", request.user());
        relay.addProperty("target_user", target);
        relay.addProperty("code", EXCHANGE_RELAYED);
        for (Session session : device.sessions()) {
            if (session != request.session && session.loggedIn()
                    && (target.isEmpty() || target.equals(session.userId()))) {
                session.send(relay);
            }
        }
        JsonObject targetUser = target.isEmpty() ? null : device.user(target);
        if ("switch_host".equals(cmd) && targetUser != null) {
            JsonObject sender = device.user(request.user());
            if (sender != null) {
                sender.addProperty("type", 2);
            }
            targetUser.addProperty("type", 1);
        } else if ("delete_user".equals(cmd) && targetUser != null) {
            device.users().remove(targetUser);
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("user", request.user());
        reply.addProperty("target_user", target);
        reply.addProperty("code", EXCHANGE_ANSWER);
        return reply;
    }

    /** Another login device of the account was signed out: its sessions are logged out. */
    private static JsonObject loginOut(MessageRequest request) {
        String clientId = request.string("client_id");
        for (Session session : request.device.sessions()) {
            if (session != request.session && !clientId.isEmpty() && clientId.equals(session.appId())) {
                request.device.logOut(session);
            }
        }
        return request.reply("operate_success");
    }

    /** The user's message store: {id, time, type} with type 1 read, 0 deleted. */
    private static JsonArray store(MessageRequest request) {
        return DeviceState.array(request.device.state().object("msg_store"), request.user());
    }

    private static JsonObject readStore(MessageRequest request) {
        return request.reply("operate_success", "list", store(request).deepCopy());
    }

    /** add keeps what the store has for an id already; modify overwrites it. */
    private static JsonObject changeReadStore(MessageRequest request, boolean overwrite) {
        JsonArray store = store(request);
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject entry = null;
            for (JsonElement stored : store) {
                if (stored.getAsJsonObject().get("id").getAsString().equals(item.get("id").getAsString())) {
                    entry = stored.getAsJsonObject();
                }
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("id", item.get("id").getAsString());
                store.add(entry);
            } else if (!overwrite) {
                continue;
            }
            entry.addProperty("time", text(item, "time"));
            entry.addProperty("type", item.has("type") ? item.get("type").getAsInt() : 1);
        }
        return request.reply("operate_success");
    }

    /** The firmware state (state "version"); has_new when an online version differs from the current. */
    private static JsonObject version(MessageRequest request) {
        JsonObject version = request.device.state().object("version");
        String current = version.has("cur_version") ? version.get("cur_version").getAsString() : "1.0.0";
        String online = version.has("online_version") ? version.get("online_version").getAsString() : current;
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("cur_version", current);
        reply.addProperty("online_version", online);
        reply.addProperty("has_new", !online.isEmpty() && !online.equals(current) ? 1 : 0);
        reply.addProperty("auto_upgrade", version.has("auto_upgrade") ? version.get("auto_upgrade").getAsInt() : 0);
        reply.addProperty("upgrade_time", version.has("upgrade_time") ? version.get("upgrade_time").getAsLong() : 0);
        reply.addProperty("version_msg", text(version, "version_msg"));
        if (version.has("upgrade_step")) {
            reply.add("upgrade_step", version.get("upgrade_step"));
        }
        return reply;
    }
}
