// Stand-in for the account server's data and endpoints (api.nas.example and its sibling hosts):
// users, SMS codes, tokens and login clients, devices and the users bound to them, invite codes,
// messages, releases and feedback, kept in memory. Every reply is computed from them.
package stand;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class AccountStore {
    /** The two refusals of a binding that the app reads as "already bound" (MinePresenter). */
    static final String ALREADY_BOUND = "该用户已经绑定过该设备";
    static final String HAS_HOST = "该设备已经绑定过了主用户";
    /** An invite code is good for five minutes, as the app's QR check says. */
    private static final long INVITE_LIFETIME = 5 * 60 * 1000L;
    /** Every client reaches the stand-in over loopback. */
    private static final String CLIENT_IP = "127.0.0.1";
    private static final String CLIENT_AREA = "Local network";

    /** Endpoints that answer 401 without a known access_token. */
    static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList(
            "/nas/client/user/get_info", "/nas/client/user/login/pwd", "/nas/client/update/user/nickname",
            "/nas/client/update/user/edit/phone", "/nas/client/user/login/client/list",
            "/nas/client/user/login/set/master", "/nas/client/user/remove/login", "/nas/client/user/logout",
            "/nas/client/user/qr/code/apply", "/nas/client/update/user/profile", "/nas/client/user/opinion/add",
            "/nas/client/first/host/binding", "/nas/client/first/host/ordinary/binding",
            "/nas/client/remove/sub/users", "/nas/client/transference/admin", "/nas/client/device/user/unbinding",
            "/nas/client/invite/user/code", "/nas/client/invite/user/code/used", "/nas/client/query/device/p2pId",
            "/nas/client/query/device/Binding/State", "/nas/client/query/user/deviceInfo/All",
            "/nas/client/query/device/userInfo/All", "/nas/client/device/user/prohibit/login/status",
            "/nas/client/device/user/out/usb/status", "/nas/client/set/device/alias",
            "/nas/client/device/message/list", "/nas/client/app/message/list"));

    static final class User {
        String uuid, phone, password, nick = "", avatarUrl = "";
        byte[] avatar;
        String avatarType;
        int avatarVersion;
        long loginTime;
        final List<Client> clients = new ArrayList<>();
    }

    static final class Client {
        User user;
        String clientId, loginDevice, loginClient, token, refreshToken;
        long time;
        boolean main;
    }

    static final class Device {
        String sn, model, p2pId, cpuId = "", alias = "";
        boolean online = true;
        final List<Binding> bindings = new ArrayList<>();
    }

    static final class Binding {
        User user;
        int status;
        int prohibitLogin = 1;
        /** Outside-device access, 1 allowed, 2 barred: a sub-user starts barred, as on the device. */
        int outUsb;
        long time;
    }

    static final class Invite {
        Device device;
        long created;
    }

    static final class Message {
        int id, type;
        String deviceSn, title, content, loginDevice;
        User user;
        long time;
    }

    static final class Release {
        int code;
        String name, comment;
        long time;
        byte[] apk;
    }

    /** A multipart request: its text parts and its file parts. */
    static final class Form {
        final Map<String, String> fields = new HashMap<>();
        final List<Upload> files = new ArrayList<>();

        String get(String name) {
            return fields.getOrDefault(name, "");
        }
    }

    static final class Upload {
        String name, fileName, type;
        byte[] bytes;
    }

    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** User ids are handed out as digits, which the app's own SQL (dutil Db) puts in unquoted. */
    private long lastUserId = 10000;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Client> clientsByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Invite> invites = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, String[]> firmware = new HashMap<>();
    private final Map<String, String> feedbackTypes = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private Release appRelease;
    private int lastMessageId;

    AccountStore() {
        for (String type : new String[]{"Function suggestion", "Problem report", "Other"}) {
            feedbackTypes.put(UUID.randomUUID().toString(), type);
        }
    }

    // ---- arranging state (AccountServer's plain methods) ----

    User addUser(String phone, String password) {
        User user = new User();
        user.uuid = String.valueOf(++lastUserId);
        user.phone = phone;
        user.password = password;
        users.put(phone, user);
        return user;
    }

    void addDevice(String sn, String model, String p2pId) {
        Device device = new Device();
        device.sn = sn;
        device.model = model;
        device.p2pId = p2pId;
        devices.put(sn, device);
    }

    /** Binds a registered user to a known device: the first becomes its host, later ones its users. */
    void bindDevice(String sn, String phone) {
        Device device = devices.get(sn);
        User user = users.get(phone);
        if (device == null || user == null) {
            throw new IllegalArgumentException("unknown device or user: " + sn + ", " + phone);
        }
        if (bindingOf(device, user) == null) {
            bind(device, user, hostOf(device) == null ? 1 : 2);
        }
    }

    void setDeviceOnline(String sn, boolean online) {
        devices.get(sn).online = online;
    }

    void addMessage(String sn, String phone, int type, String title, String content) {
        Message message = new Message();
        message.id = ++lastMessageId;
        message.deviceSn = sn;
        message.user = phone == null ? null : users.get(phone);
        message.type = type;
        message.title = title;
        message.content = content;
        message.time = System.currentTimeMillis() / 1000;
        messages.add(message);
    }

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    void addAppRelease(int versionCode, String versionName, String comment, byte[] apk) {
        Release release = new Release();
        release.code = versionCode;
        release.name = versionName;
        release.comment = comment;
        release.time = System.currentTimeMillis() / 1000;
        release.apk = apk;
        appRelease = release;
    }

    void addFirmwareRelease(String model, String versionName, String comment) {
        firmware.put(model, new String[]{versionName, comment});
    }

    List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- lookups for the server ----

    Client client(String token) {
        return token == null ? null : clientsByToken.get(token);
    }

    User userByUuid(String uuid) {
        for (User user : users.values()) {
            if (user.uuid.equals(uuid)) {
                return user;
            }
        }
        return null;
    }

    Release appRelease() {
        return appRelease;
    }

    // ---- endpoints ----

    /**
     * The reply to a POST of path, or null when no endpoint has that path. base is the scheme and
     * host the request came to, for the addresses a reply hands out.
     */
    JsonObject reply(String path, Form form, Client caller, String base) {
        switch (path) {
            case "/nas/client/user/verification/code":
                return sendSmsCode(form.get("phone"));
            case "/nas/client/verification/check/code":
                return codeMatches(form.get("phone"), form.get("code")) ? ok("Code verified") : wrongCode();
            case "/nas/client/user/login":
                return loginByCode(form);
            case "/nas/client/user/account/login":
                return loginByPassword(form);
            case "/iot/client/user/wechat/login":
            case "/iot/client/user/binding/phone":
                return fail("WeChat login is not available");
            case "/nas/client/user/register":
                return register(form);
            case "/nas/client/update/user/pwd":
                return resetPassword(form);
            case "/nas/client/user/opinion/type":
                return feedbackTypes();
            case "/nas/client/app/version":
                return appVersion(base);
            case "/nas/client/ota/version":
                return firmwareVersion(form);
            default:
                return caller == null ? null : signedIn(path, form, caller, base);
        }
    }

    private JsonObject signedIn(String path, Form form, Client caller, String base) {
        User user = caller.user;
        switch (path) {
            case "/nas/client/user/get_info":
                return userInfo(user, form.get("sn_id"));
            case "/nas/client/user/login/pwd":
                return setPassword(user, form.get("new_password"));
            case "/nas/client/update/user/nickname":
                return setNickname(user, form.get("nickname"));
            case "/nas/client/update/user/edit/phone":
                return changePhone(user, form);
            case "/nas/client/user/login/client/list":
                return loginClients(user);
            case "/nas/client/user/login/set/master":
                return setMainClient(user, form);
            case "/nas/client/user/remove/login":
                return removeClient(user, form);
            case "/nas/client/user/logout":
                return cancelAccount(user, form.get("code"));
            case "/nas/client/user/qr/code/apply":
                return loginPc(user, form.get("qr_code"));
            case "/nas/client/update/user/profile":
                return setAvatar(user, form, base);
            case "/nas/client/user/opinion/add":
                return addFeedback(user, form);
            case "/nas/client/first/host/binding":
                return bindHost(user, form);
            case "/nas/client/first/host/ordinary/binding":
                return bindOrdinary(user, form.get("sn_id"));
            case "/nas/client/remove/sub/users":
                return removeSubUser(user, form);
            case "/nas/client/transference/admin":
                return switchHost(user, form);
            case "/nas/client/device/user/unbinding":
                return unbind(user, form);
            case "/nas/client/invite/user/code":
                return inviteCode(user, form.get("sn_id"));
            case "/nas/client/invite/user/code/used":
                return useInviteCode(user, form.get("code"));
            case "/nas/client/query/device/p2pId":
                return p2pId(form.get("sn_id"));
            case "/nas/client/query/device/Binding/State":
                return bindingState(form.get("sn_id"));
            case "/nas/client/query/user/deviceInfo/All":
                return deviceList(user);
            case "/nas/client/query/device/userInfo/All":
                return deviceUsers(user, form.get("sn_id"));
            case "/nas/client/device/user/prohibit/login/status":
                return setUserLimit(user, form, "prohibit_login_status");
            case "/nas/client/device/user/out/usb/status":
                return setUserLimit(user, form, "out_usb_status");
            case "/nas/client/set/device/alias":
                return setAlias(user, form);
            case "/nas/client/device/message/list":
                return deviceMessages(user, form);
            case "/nas/client/app/message/list":
                return appMessages(user, form);
            default:
                return null;
        }
    }

    private JsonObject sendSmsCode(String phone) {
        if (phone.isEmpty()) {
            return fail("Enter a phone number");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return withData(ok("Code sent"), data);
    }

    private JsonObject loginByCode(Form form) {
        String phone = form.get("phone");
        if (!codeMatches(phone, form.get("code"))) {
            return wrongCode();
        }
        User user = users.get(phone);
        if (user == null) {
            user = addUser(phone, null);
        }
        return login(user, form);
    }

    private JsonObject loginByPassword(Form form) {
        User user = users.get(form.get("phone"));
        if (user == null || user.password == null || !user.password.equals(form.get("password"))) {
            return fail("Wrong phone number or password");
        }
        return login(user, form);
    }

    private JsonObject register(Form form) {
        String phone = form.get("phone");
        if (!codeMatches(phone, form.get("code"))) {
            return wrongCode();
        }
        if (users.containsKey(phone)) {
            return fail("This phone number is already registered");
        }
        return login(addUser(phone, null), form);
    }

    /** Signs the user in on the form's client, with a new token; a new client is told to the others. */
    private JsonObject login(User user, Form form) {
        String clientId = form.get("client_id");
        if (clientId.isEmpty()) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Client client = clientOf(user, clientId);
        if (client == null) {
            if (!user.clients.isEmpty()) {
                addLoginNotice(user, form.get("login_device"));
            }
            client = new Client();
            client.user = user;
            client.clientId = clientId;
            client.main = user.clients.isEmpty();
            user.clients.add(client);
        }
        client.loginDevice = form.get("login_device");
        client.loginClient = form.get("login_client");
        issueToken(client);
        user.loginTime = System.currentTimeMillis();

        JsonObject data = new JsonObject();
        data.addProperty("token", client.token);
        data.addProperty("refresh_token", client.refreshToken);
        data.addProperty("client_id", client.clientId);
        data.addProperty("setPwd", user.password == null ? 0 : 1);
        data.addProperty("type", 1);
        return withData(ok("Logged in"), data);
    }

    private void issueToken(Client client) {
        if (client.token != null) {
            clientsByToken.remove(client.token);
        }
        client.token = UUID.randomUUID().toString().replace("-", "");
        client.refreshToken = UUID.randomUUID().toString().replace("-", "");
        client.time = System.currentTimeMillis() / 1000;
        clientsByToken.put(client.token, client);
    }

    private void addLoginNotice(User user, String loginDevice) {
        Message message = new Message();
        message.id = ++lastMessageId;
        message.user = user;
        message.type = 3;
        message.loginDevice = loginDevice;
        message.time = System.currentTimeMillis() / 1000;
        messages.add(message);
    }

    private JsonObject resetPassword(Form form) {
        String phone = form.get("phone");
        if (!codeMatches(phone, form.get("code"))) {
            return wrongCode();
        }
        User user = users.get(phone);
        if (user == null) {
            return fail("This phone number is not registered");
        }
        if (form.get("password").isEmpty()) {
            return fail("Enter a password");
        }
        user.password = form.get("password");
        return ok("Password reset");
    }

    private JsonObject userInfo(User user, String sn) {
        JsonObject data = new JsonObject();
        data.addProperty("userUuid", user.uuid);
        data.addProperty("userName", user.nick);
        data.addProperty("phone", user.phone);
        data.addProperty("userProfile", user.avatarUrl);
        data.addProperty("avatar", user.avatarUrl);
        data.addProperty("loginTime", formatTime(user.loginTime));
        Device device = devices.get(sn);
        Binding binding = device == null ? null : bindingOf(device, user);
        if (binding != null) {
            JsonObject bound = new JsonObject();
            bound.addProperty("status", binding.status);
            bound.addProperty("prohibitLoginStatus", binding.prohibitLogin);
            bound.addProperty("outUsbStatus", binding.outUsb);
            data.add("device", bound);
        }
        return withData(ok("Success"), data);
    }

    private JsonObject setPassword(User user, String password) {
        if (password.isEmpty()) {
            return fail("Enter a password");
        }
        user.password = password;
        return ok("Password set");
    }

    private JsonObject setNickname(User user, String nickname) {
        if (nickname.trim().isEmpty()) {
            return fail("Enter a nickname");
        }
        user.nick = nickname;
        return ok("Nickname changed");
    }

    private JsonObject changePhone(User user, Form form) {
        String newPhone = form.get("new_phone");
        if (!codeMatches(user.phone, form.get("code")) || !codeMatches(newPhone, form.get("new_code"))) {
            return wrongCode();
        }
        if (users.containsKey(newPhone)) {
            return fail("This phone number is already registered");
        }
        users.remove(user.phone);
        user.phone = newPhone;
        users.put(newPhone, user);
        return ok("Phone number changed");
    }

    private JsonObject loginClients(User user) {
        JsonArray rows = new JsonArray();
        for (Client client : user.clients) {
            JsonObject row = new JsonObject();
            row.addProperty("client_id", client.clientId);
            row.addProperty("login_device", client.loginDevice);
            row.addProperty("login_client", client.loginClient);
            row.addProperty("type", client.main ? 1 : 0);
            row.addProperty("time", client.time);
            row.addProperty("country", CLIENT_AREA);
            row.addProperty("province", "");
            row.addProperty("city", "");
            rows.add(row);
        }
        return withRows(rows);
    }

    private JsonObject setMainClient(User user, Form form) {
        if (!codeMatches(user.phone, form.get("code"))) {
            return wrongCode();
        }
        Client next = clientOf(user, form.get("new_client_id"));
        if (next == null) {
            return fail("No such login device");
        }
        for (Client client : user.clients) {
            client.main = client == next;
        }
        return ok("Main device set");
    }

    private JsonObject removeClient(User user, Form form) {
        if (!codeMatches(user.phone, form.get("code"))) {
            return wrongCode();
        }
        Client removed = clientOf(user, form.get("remove_client_id"));
        if (removed == null) {
            return fail("No such login device");
        }
        user.clients.remove(removed);
        clientsByToken.remove(removed.token);
        if (removed.main && !user.clients.isEmpty()) {
            user.clients.get(0).main = true;
        }
        return ok("Signed out");
    }

    private JsonObject cancelAccount(User user, String code) {
        if (!codeMatches(user.phone, code)) {
            return wrongCode();
        }
        for (Device device : devices.values()) {
            Binding binding = bindingOf(device, user);
            if (binding != null) {
                leave(device, binding);
            }
        }
        for (Client client : user.clients) {
            clientsByToken.remove(client.token);
        }
        messages.removeIf(message -> message.user == user);
        users.remove(user.phone);
        return ok("Account cancelled");
    }

    /** A PC shows "pc####-<its id>" as a QR code; applying it signs that PC in to this account. */
    private JsonObject loginPc(User user, String qrCode) {
        if (!qrCode.startsWith("pc####-") || qrCode.length() == "pc####-".length()) {
            return fail("Invalid QR code");
        }
        String clientId = qrCode.substring("pc####-".length());
        Client client = clientOf(user, clientId);
        if (client == null) {
            addLoginNotice(user, "PC");
            client = new Client();
            client.user = user;
            client.clientId = clientId;
            client.main = user.clients.isEmpty();
            user.clients.add(client);
        }
        client.loginDevice = "PC";
        client.loginClient = "PC";
        issueToken(client);
        return ok("Logged in on the PC");
    }

    private JsonObject setAvatar(User user, Form form, String base) {
        if (form.files.isEmpty()) {
            return fail("No picture");
        }
        Upload picture = form.files.get(0);
        user.avatar = picture.bytes;
        user.avatarType = picture.type;
        user.avatarVersion++;
        user.avatarUrl = base + "/avatar/" + user.uuid + "?v=" + user.avatarVersion;
        JsonObject reply = ok("Avatar changed");
        reply.addProperty("data", user.avatarUrl);
        return reply;
    }

    private JsonObject feedbackTypes() {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> type : feedbackTypes.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("uuid", type.getKey());
            row.addProperty("user_type", type.getValue());
            rows.add(row);
        }
        return withRows(rows);
    }

    /** FeedbackPresenter counts a reply holding "error" as a failure. */
    private JsonObject addFeedback(User user, Form form) {
        String problem = !feedbackTypes.containsKey(form.get("type_uuid")) ? "unknown feedback type"
                : form.get("body").trim().isEmpty() ? "empty feedback" : null;
        if (problem != null) {
            JsonObject reply = fail(problem);
            reply.addProperty("error", problem);
            return reply;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user", user.phone);
        entry.addProperty("type", feedbackTypes.get(form.get("type_uuid")));
        entry.addProperty("body", form.get("body"));
        entry.addProperty("phone", form.get("phone"));
        entry.addProperty("pictures", form.files.size());
        feedback.add(entry);
        return ok("Thank you for your feedback");
    }

    private JsonObject bindHost(User user, Form form) {
        Device device = devices.get(form.get("sn_id"));
        if (device == null) {
            return fail("Device not found");
        }
        Binding host = hostOf(device);
        if (host != null) {
            return fail(host.user == user ? ALREADY_BOUND : HAS_HOST);
        }
        if (!form.get("cpu_id").isEmpty()) {
            device.cpuId = form.get("cpu_id");
        }
        Binding binding = bindingOf(device, user);
        if (binding != null) {
            device.bindings.remove(binding);
        }
        bind(device, user, 1);
        JsonObject reply = ok("Device bound");
        reply.addProperty("p2p_id", device.p2pId);
        return reply;
    }

    /** A user joins a device with an invite code; this only confirms an existing binding. */
    private JsonObject bindOrdinary(User user, String sn) {
        Device device = devices.get(sn);
        if (device == null) {
            return fail("Device not found");
        }
        if (bindingOf(device, user) != null) {
            return fail(ALREADY_BOUND);
        }
        return fail("Ask the device's host for an invite code");
    }

    private JsonObject removeSubUser(User user, Form form) {
        Device device = devices.get(form.get("sn_id"));
        JsonObject refusal = refuseUnlessHost(device, user);
        if (refusal != null) {
            return refusal;
        }
        Binding target = bindingOf(device, userByUuid(form.get("user_id")));
        if (target == null || target.status != 2) {
            return fail("No such user on this device");
        }
        device.bindings.remove(target);
        return ok("User removed");
    }

    private JsonObject switchHost(User user, Form form) {
        Device device = devices.get(form.get("sn_id"));
        JsonObject refusal = refuseUnlessHost(device, user);
        if (refusal != null) {
            return refusal;
        }
        Binding target = bindingOf(device, userByUuid(form.get("user_id")));
        if (target == null || target.status != 2) {
            return fail("No such user on this device");
        }
        bindingOf(device, user).status = 2;
        target.status = 1;
        return ok("Host changed");
    }

    private JsonObject unbind(User user, Form form) {
        if (!codeMatches(user.phone, form.get("code"))) {
            return wrongCode();
        }
        Device device = devices.get(form.get("sn_id"));
        Binding binding = device == null ? null : bindingOf(device, user);
        if (binding == null) {
            return fail("Not bound to this device");
        }
        leave(device, binding);
        return ok("Device unbound");
    }

    private JsonObject inviteCode(User user, String sn) {
        Device device = devices.get(sn);
        JsonObject refusal = refuseUnlessHost(device, user);
        if (refusal != null) {
            return refusal;
        }
        String code;
        do {
            code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        } while (invites.containsKey(code));
        Invite invite = new Invite();
        invite.device = device;
        invite.created = System.currentTimeMillis();
        invites.put(code, invite);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("device_id", device.sn);
        return withData(ok("Invite code created"), data);
    }

    private JsonObject useInviteCode(User user, String code) {
        Invite invite = invites.get(code);
        if (invite == null || hostOf(invite.device) == null) {
            return fail("Invalid invite code");
        }
        if (System.currentTimeMillis() - invite.created > INVITE_LIFETIME) {
            invites.remove(code);
            return fail("The invite code has expired");
        }
        Device device = invite.device;
        if (bindingOf(device, user) != null) {
            return fail(ALREADY_BOUND);
        }
        invites.remove(code);
        bind(device, user, 2);
        JsonObject data = new JsonObject();
        data.addProperty("device_id", device.sn);
        data.addProperty("model_id", device.model);
        data.addProperty("p2p_id", device.p2pId);
        data.addProperty("user_id", user.uuid);
        data.addProperty("user_name", user.nick);
        data.addProperty("phone", user.phone);
        data.addProperty("user_profile", user.avatarUrl);
        return withData(ok("Device bound"), data);
    }

    private JsonObject p2pId(String sn) {
        Device device = devices.get(sn);
        if (device == null) {
            return fail("Device not found");
        }
        JsonObject reply = ok("Success");
        reply.addProperty("p2p_id", device.p2pId);
        return reply;
    }

    /** "YES" while the device has no host (a first binding may start), "NOT" once it has one. */
    private JsonObject bindingState(String sn) {
        Device device = devices.get(sn);
        if (device == null) {
            return fail("Device not found");
        }
        JsonObject reply = ok("Success");
        reply.addProperty("binding_type", hostOf(device) == null ? "YES" : "NOT");
        return reply;
    }

    private JsonObject deviceList(User user) {
        JsonArray rows = new JsonArray();
        for (Device device : devices.values()) {
            Binding binding = bindingOf(device, user);
            if (binding == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("device_id", device.sn);
            row.addProperty("p2pid", device.p2pId);
            row.addProperty("cpu_id", device.cpuId);
            row.addProperty("model_name", device.model);
            if (!device.alias.isEmpty()) {
                row.addProperty("byname", device.alias);
            }
            row.addProperty("online", device.online ? 1 : 0);
            row.addProperty("status", binding.status);
            row.addProperty("prohibit_login_status", binding.prohibitLogin);
            row.addProperty("out_usb_status", binding.outUsb);
            row.addProperty("user_id", user.uuid);
            rows.add(row);
        }
        return withRows(rows);
    }

    private JsonObject deviceUsers(User user, String sn) {
        Device device = devices.get(sn);
        if (device == null || bindingOf(device, user) == null) {
            return fail("Not bound to this device");
        }
        List<Binding> ordered = new ArrayList<>(device.bindings);
        ordered.sort((a, b) -> a.status != b.status ? a.status - b.status : Long.compare(a.time, b.time));
        JsonArray rows = new JsonArray();
        for (Binding binding : ordered) {
            JsonObject row = new JsonObject();
            row.addProperty("user_uuid", binding.user.uuid);
            row.addProperty("phone", binding.user.phone);
            row.addProperty("user_name", binding.user.nick);
            row.addProperty("user_profile", binding.user.avatarUrl);
            row.addProperty("status", binding.status);
            row.addProperty("time", binding.time);
            row.addProperty("login_time", formatTime(binding.user.loginTime));
            row.addProperty("prohibit_login_status", binding.prohibitLogin);
            row.addProperty("out_usb_status", binding.outUsb);
            rows.add(row);
        }
        return withRows(rows);
    }

    /** Sets a user's login ban or outside-device limit on the device: 1 allows, 2 bans. */
    private JsonObject setUserLimit(User user, Form form, String field) {
        Device device = devices.get(form.get("sn_id"));
        JsonObject refusal = refuseUnlessHost(device, user);
        if (refusal != null) {
            return refusal;
        }
        Binding target = bindingOf(device, userByUuid(form.get("prohibit_user_uuid")));
        if (target == null) {
            return fail("No such user on this device");
        }
        String value = form.get(field);
        if (!value.equals("1") && !value.equals("2")) {
            return fail("Invalid " + field);
        }
        if (field.equals("prohibit_login_status")) {
            target.prohibitLogin = Integer.parseInt(value);
        } else {
            target.outUsb = Integer.parseInt(value);
        }
        return ok("Saved");
    }

    private JsonObject setAlias(User user, Form form) {
        Device device = devices.get(form.get("sn_id"));
        if (device == null || bindingOf(device, user) == null) {
            return fail("Not bound to this device");
        }
        if (form.get("byname").trim().isEmpty()) {
            return fail("Enter a name");
        }
        device.alias = form.get("byname");
        return ok("Device renamed");
    }

    /** The messages of a device the user is bound to (none for any other device). */
    private JsonObject deviceMessages(User user, Form form) {
        Device device = devices.get(form.get("device_id"));
        List<Message> list = new ArrayList<>();
        if (device != null && bindingOf(device, user) != null) {
            for (Message message : messages) {
                if (device.sn.equals(message.deviceSn)) {
                    list.add(message);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (Message message : page(list, form)) {
            JsonObject row = messageRow(message);
            row.addProperty("device_id", message.deviceSn);
            rows.add(row);
        }
        return withRows(rows);
    }

    /** The app messages to everyone and to this user, login notices among them. */
    private JsonObject appMessages(User user, Form form) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.deviceSn == null && (message.user == null || message.user == user)) {
                list.add(message);
            }
        }
        JsonArray rows = new JsonArray();
        for (Message message : page(list, form)) {
            JsonObject row = messageRow(message);
            if (message.loginDevice != null) {
                row.addProperty("ip", CLIENT_IP);
                row.addProperty("address", CLIENT_AREA);
                row.addProperty("login_device", message.loginDevice);
            }
            rows.add(row);
        }
        return withRows(rows);
    }

    /** Newest first, only those older than the form's time (seconds) when it is set, at most limit. */
    private static List<Message> page(List<Message> list, Form form) {
        long before = parseLong(form.get("time"));
        long limit = parseLong(form.get("limit"));
        List<Message> page = new ArrayList<>();
        list.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        for (Message message : list) {
            if ((before <= 0 || message.time < before) && (limit <= 0 || page.size() < limit)) {
                page.add(message);
            }
        }
        return page;
    }

    private static JsonObject messageRow(Message message) {
        JsonObject row = new JsonObject();
        row.addProperty("id", message.id);
        row.addProperty("type_message", message.type);
        if (message.title != null) {
            row.addProperty("title", message.title);
            row.addProperty("content", message.content);
        }
        row.addProperty("time", message.time);
        return row;
    }

    private JsonObject appVersion(String base) {
        if (appRelease == null) {
            return fail("No release published");
        }
        JsonObject data = new JsonObject();
        data.addProperty("appVersion", appRelease.code);
        data.addProperty("versionName", appRelease.name);
        data.addProperty("comment", appRelease.comment);
        data.addProperty("time", appRelease.time);
        try {
            data.addProperty("apkPath", URLEncoder.encode(base + "/app/" + appRelease.name + ".apk", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return withData(ok("Success"), data);
    }

    private JsonObject firmwareVersion(Form form) {
        String[] release = firmware.get(form.get("model"));
        Device device = devices.get(form.get("sn_id"));
        if (release == null && device != null) {
            release = firmware.get(device.model);
        }
        if (release == null) {
            return fail("No firmware release for this model");
        }
        JsonObject data = new JsonObject();
        data.addProperty("versionName", release[0]);
        data.addProperty("comment", release[1]);
        return withData(ok("Success"), data);
    }

    // ---- helpers ----

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    private JsonObject refuseUnlessHost(Device device, User user) {
        if (device == null) {
            return fail("Device not found");
        }
        Binding binding = bindingOf(device, user);
        return binding != null && binding.status == 1 ? null : fail("Only the device's host can do this");
    }

    /** A host leaving unbinds the device from everyone; a user leaving takes only their binding. */
    private void leave(Device device, Binding binding) {
        if (binding.status == 1) {
            device.bindings.clear();
            invites.values().removeIf(invite -> invite.device == device);
        } else {
            device.bindings.remove(binding);
        }
    }

    private void bind(Device device, User user, int status) {
        Binding binding = new Binding();
        binding.user = user;
        binding.status = status;
        binding.outUsb = status == 1 ? 1 : 2;
        binding.time = System.currentTimeMillis();
        device.bindings.add(binding);
    }

    private static Binding bindingOf(Device device, User user) {
        for (Binding binding : device.bindings) {
            if (binding.user == user) {
                return binding;
            }
        }
        return null;
    }

    private static Binding hostOf(Device device) {
        for (Binding binding : device.bindings) {
            if (binding.status == 1) {
                return binding;
            }
        }
        return null;
    }

    private static Client clientOf(User user, String clientId) {
        for (Client client : user.clients) {
            if (client.clientId.equals(clientId)) {
                return client;
            }
        }
        return null;
    }

    private static String formatTime(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", 1);
        reply.addProperty("result_message", message);
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", 0);
        reply.addProperty("result_message", message);
        return reply;
    }

    private static JsonObject wrongCode() {
        return fail("Wrong verification code");
    }

    private static JsonObject withData(JsonObject reply, JsonObject data) {
        reply.add("data", data);
        return reply;
    }

    private static JsonObject withRows(JsonArray rows) {
        JsonObject reply = ok("Success");
        reply.add("rows", rows);
        return reply;
    }
}
