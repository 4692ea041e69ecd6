// Stand-in for the NAS device that the app drives: its WebSocket message server on
// 127.0.0.1:61002/websocket, its HTTP file server on :61010 and its LAN discovery responder on UDP
// :61300. Its disks are the folders of a data directory given at its start; what is not a file
// (users, settings, albums...) lives in state.json beside them. The messages are answered by the
// MessageArea classes of this package, each registering its own handlers.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.net.ServerSocketFactory;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class NasDevice implements Closeable {
    public static final int WEBSOCKET_PORT = 61002;
    public static final int HTTP_PORT = 61010;
    public static final int DISCOVERY_PORT = 61300;
    /** Messages a session may send before it has logged in; others are answered "no_login". */
    private static final Set<String> BEFORE_LOGIN = new HashSet<>(Arrays.asList("login", "ping", "pong"));
    private static final String PACKAGE = "stand.device";

    private final File dataDir;
    private final String deviceId;
    private final DeviceState state;
    private final FileServer files = new FileServer(this);
    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicInteger lastSessionId = new AtomicInteger();
    /** The connections the WebSocket server took; a device going away drops them. */
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final MockWebServer webSocketServer = new MockWebServer();
    private final MockWebServer httpServer = new MockWebServer();
    private DatagramSocket discovery;
    private volatile long defaultDiskSize = 2_000_000_000_000L;
    private volatile long transferRate;
    private volatile boolean discoverable = true;
    private volatile boolean poweredOff;

    private NasDevice(File dataDir, String deviceId) throws IOException {
        this.dataDir = dataDir;
        this.deviceId = deviceId;
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("cannot create " + dataDir);
        }
        state = new DeviceState(new File(dataDir, "state.json"));
        JsonObject device = state.object("device");
        device.addProperty("device_id", deviceId);
        if (!device.has("model")) {
            device.addProperty("model", "N20");
        }
        state.save();
    }

    /** Starts the device on 127.0.0.1 at the ports the app names. */
    public static NasDevice start(File dataDir, String deviceId) throws IOException {
        return start(dataDir, deviceId, WEBSOCKET_PORT, HTTP_PORT, DISCOVERY_PORT);
    }

    public static NasDevice start(File dataDir, String deviceId, int webSocketPort, int httpPort, int discoveryPort)
            throws IOException {
        NasDevice device = new NasDevice(dataDir, deviceId);
        device.locate("data", request -> device.userFile(request.disk(), request.user(), request.path));
        device.locate("cover", request -> inside(new File(device.systemDir("covers"), request.disk()), request.path));
        device.registerAreas();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        device.webSocketServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (device.poweredOff) {
                    return device.unanswered();
                }
                return "/websocket".equals(request.getRequestUrl().encodedPath())
                        ? new MockResponse().withWebSocketUpgrade(device.newSession())
                        : new MockResponse().setResponseCode(404);
            }
        });
        device.httpServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // MockWebServer keeps every request it took; drop them, bodies and all.
                while (device.httpServer.takeRequest(0, TimeUnit.NANOSECONDS) != null) {
                    continue;
                }
                return device.poweredOff ? device.unanswered() : device.throttled(device.files.answer(request));
            }

            @Override
            public MockResponse peek() {
                return device.throttled(super.peek());
            }
        });
        device.webSocketServer.setServerSocketFactory(new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket connection = super.accept();
                        device.connections.removeIf(Socket::isClosed);
                        device.connections.add(connection);
                        return connection;
                    }
                };
            }

            // MockWebServer makes its socket unbound, through the method above.
            @Override
            public ServerSocket createServerSocket(int port) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) {
                throw new UnsupportedOperationException();
            }
        });
        device.webSocketServer.start(loopback, webSocketPort);
        device.httpServer.start(loopback, httpPort);
        device.discovery = new DatagramSocket(new InetSocketAddress(loopback, discoveryPort));
        Thread discovery = new Thread(device::answerDiscovery, "nas-device-discovery");
        discovery.setDaemon(true);
        discovery.start();
        return device;
    }

    /** Stops the three servers; the open WebSockets break off. */
    public void stop() throws IOException {
        discovery.close();
        webSocketServer.shutdown();
        httpServer.shutdown();
    }

    @Override
    public void close() throws IOException {
        stop();
    }

    // ---- settings of its start (for tests) ----

    /** Applies a change to the state and saves it. */
    public synchronized void edit(Consumer<DeviceState> change) throws IOException {
        change.accept(state);
        state.save();
    }

    public void setModel(String model) throws IOException {
        edit(s -> s.object("device").addProperty("model", model));
    }

    /** The device's local account (net_service account/passwd) and whether local login is open. */
    public void setLocalLogin(String account, String passwd, boolean open) throws IOException {
        edit(s -> {
            JsonObject service = s.object("net_service");
            service.addProperty("account", account);
            service.addProperty("passwd", passwd);
            service.addProperty("Local", open ? 1 : 0);
        });
    }

    /** Creates (or keeps) the disk folder and sets its label, kind and capacity in bytes. */
    public void setDisk(String name, String label, boolean buildIn, long totalSize) throws IOException {
        File dir = inside(dataDir, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        edit(s -> {
            JsonObject disk = DeviceState.object(s.object("disks"), name);
            disk.addProperty("label", label);
            disk.addProperty("build_in", buildIn ? 1 : 0);
            disk.addProperty("total_size", totalSize);
        });
    }

    /**
     * Slows the file server to about this many bytes a second each way, uploads and downloads
     * (0: full speed), so that a test can pause a transfer midway.
     */
    public void setTransferRate(long bytesPerSecond) {
        transferRate = bytesPerSecond;
    }

    private MockResponse throttled(MockResponse response) {
        long rate = transferRate;
        return rate > 0 ? response.throttleBody(Math.max(1, rate / 10), 100, TimeUnit.MILLISECONDS) : response;
    }

    /** A switched-off device's answer to a request: the connection closes with no HTTP answer. */
    private MockResponse unanswered() {
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
    }

    /** Its power button: a device that was powered off takes connections and discovery again. */
    public void switchOn() {
        poweredOff = false;
    }

    /** Whether it answers the LAN discovery broadcast; a device away from the phone's LAN does not. */
    public void setDiscoverable(boolean answer) {
        discoverable = answer;
    }

    /** Capacity of the disks whose state gives no total_size. */
    public void setDefaultDiskSize(long bytes) {
        defaultDiskSize = bytes;
    }

    /** Adds or updates a user of the device; type 1 is the host, 2 a sub-user. */
    public synchronized JsonObject addUser(String userId, String userName, String phone, int type) throws IOException {
        JsonObject user = user(userId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", userId);
            users().add(user);
        }
        user.addProperty("user_name", userName);
        user.addProperty("phone", phone);
        user.addProperty("type", type);
        state.save();
        return user;
    }

    // ---- what the areas use ----

    /**
     * Registers the handler of a msg_type and cmd; a null cmd answers the messages without a cmd
     * and every cmd of that msg_type that has no handler of its own.
     */
    public void handle(String msgType, String cmd, MessageHandler handler) {
        String key = cmd == null ? msgType : msgType + "/" + cmd;
        if (handlers.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException("two handlers for " + key);
        }
    }

    /**
     * Answers a message through the handler another area registered for it, as if the session had
     * sent it (e.g. albums recycling files through file_manager/recycle); null when none is registered.
     */
    public JsonObject call(Session session, JsonObject message) throws Exception {
        MessageRequest request = new MessageRequest(this, session, message);
        MessageHandler handler = request.cmd() == null ? null : handlers.get(request.msgType() + "/" + request.cmd());
        if (handler == null) {
            handler = handlers.get(request.msgType());
        }
        return handler == null ? null : handler.handle(request);
    }

    /** Registers a locator of the file server for a file_type (data, cover, backup...). */
    public void locate(String fileType, FileServer.Locator locator) {
        files.addLocator(fileType, locator);
    }

    public void onUpload(FileServer.UploadListener listener) {
        files.addUploadListener(listener);
    }

    public File dataDir() {
        return dataDir;
    }

    public String deviceId() {
        return deviceId;
    }

    public String model() {
        return state.object("device").get("model").getAsString();
    }

    /** The state; read and change it only while holding this device's lock (handlers do). */
    public DeviceState state() {
        return state;
    }

    /** The mounted disks in name order: every folder of the data directory not starting with ".". */
    public synchronized List<Disk> disks() {
        File[] dirs = dataDir.listFiles(file -> file.isDirectory() && !file.getName().startsWith("."));
        List<Disk> disks = new ArrayList<>();
        if (dirs == null) {
            return disks;
        }
        Arrays.sort(dirs);
        JsonObject states = state.object("disks");
        int index = 0;
        for (File dir : dirs) {
            JsonObject diskState = DeviceState.object(states, dir.getName());
            Disk probe = new Disk(dir.getName(), dir, diskState, defaultDiskSize, 0);
            if (probe.mounted()) {
                disks.add(probe.buildIn() ? new Disk(dir.getName(), dir, diskState, defaultDiskSize, ++index) : probe);
            }
        }
        return disks;
    }

    /** The mounted disk of that name, or null. */
    public Disk disk(String name) {
        for (Disk disk : disks()) {
            if (disk.name().equals(name)) {
                return disk;
            }
        }
        return null;
    }

    /** A path of a disk, relative to the disk's folder; refuses an unknown disk or a path out of it. */
    public File resolve(String disk, String path) {
        return inside(diskDir(disk), path);
    }

    /**
     * A user's own area of a disk: the folder named by the user id on an internal disk (created
     * when first asked for), the whole folder of an outside device.
     */
    public File home(String disk, String userId) {
        Disk found = disk(disk);
        if (found == null) {
            throw new IllegalArgumentException("no such disk: " + disk);
        }
        if (!found.buildIn()) {
            return found.dir();
        }
        if (userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("no user");
        }
        File home = inside(found.dir(), userId);
        if (!home.getParentFile().equals(inside(found.dir(), ""))) {
            throw new IllegalArgumentException("bad user: " + userId);
        }
        home.mkdirs();
        return home;
    }

    /** A path of a user's area of a disk (see {@link #home}): what file paths of the app mean. */
    public File userFile(String disk, String userId, String path) {
        return inside(home(disk, userId), path);
    }

    /** A folder of the device's own (e.g. "covers") under the data directory, out of every disk. */
    public File systemDir(String name) {
        File dir = inside(new File(dataDir, ".nas"), name);
        dir.mkdirs();
        return dir;
    }

    private File diskDir(String disk) {
        Disk found = disk(disk);
        if (found == null) {
            throw new IllegalArgumentException("no such disk: " + disk);
        }
        return found.dir();
    }

    /** root/path ("/" separated, "" or "/" meaning root itself), refused when it leaves root. */
    public static File inside(File root, String path) {
        try {
            File base = root.getCanonicalFile();
            String clean = path == null ? "" : path.replace('\\', '/');
            File file = clean.replace("/", "").isEmpty() ? base : new File(base, clean).getCanonicalFile();
            if (!file.equals(base) && !file.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IllegalArgumentException("path outside " + root + ": " + path);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The "/" separated path of file below root ("" for root itself). */
    public static String relative(File root, File file) {
        try {
            return root.getCanonicalFile().toPath().relativize(file.getCanonicalFile().toPath()).toString()
                    .replace(File.separatorChar, '/');
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Where a file goes when its name is taken, by the app's same-name choice (skip_mode):
     * 0 keeps both (a free name "a(1).jpg"), 1 replaces, 2 skips (null).
     */
    public static File sameName(File target, int skipMode) {
        if (!target.exists() || skipMode == 1) {
            return target;
        }
        if (skipMode == 2) {
            return null;
        }
        String name = target.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File free = target;
        for (int i = 1; free.exists(); i++) {
            free = new File(target.getParentFile(), stem + "(" + i + ")" + extension);
        }
        return free;
    }

    /** The device's users (state "users": user_id, user_name, phone, type and the areas' flags). */
    public JsonArray users() {
        return state.array("users");
    }

    public JsonObject user(String userId) {
        for (JsonElement element : users()) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("user_id").getAsString().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The open sessions, oldest first. */
    public List<Session> sessions() {
        synchronized (sessions) {
            return new ArrayList<>(sessions.values());
        }
    }

    public List<Session> sessionsOf(String userId) {
        List<Session> result = new ArrayList<>();
        for (Session session : sessions()) {
            if (session.loggedIn() && session.userId.equals(userId)) {
                result.add(session);
            }
        }
        return result;
    }

    /** Sends a message to every logged-in session. */
    public void push(String json) {
        for (Session session : sessions()) {
            if (session.loggedIn()) {
                session.send(json);
            }
        }
    }

    public void push(JsonObject message) {
        push(message.toString());
    }

    /** Sends a message to the sessions of one user. */
    public void pushTo(String userId, JsonObject message) {
        for (Session session : sessionsOf(userId)) {
            session.send(message);
        }
    }

    /**
     * Forgets a session's login: it no longer counts as online and its next messages are answered
     * "no_login". (The connection stays open.)
     */
    public void logOut(Session session) {
        session.userId = null;
        session.offline = false;
    }

    /**
     * Goes away as a reboot or power-off does, a moment after the reply to it has gone out: every
     * connection is dropped, with no close handshake (the sessions end as their sockets close).
     * Rebooted, the device takes new connections at once; powered off, it drops every new request
     * unanswered and keeps silent to discovery until it is switched on again.
     */
    void goAway(boolean powerOff) {
        Thread away = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            poweredOff = powerOff;
            sessions.clear();
            for (Socket connection : connections) {
                connections.remove(connection);
                try {
                    connection.close();
                } catch (IOException ignored) {
                    // already gone
                }
            }
        }, "nas-device-power");
        away.setDaemon(true);
        away.start();
    }

    // ---- the servers ----

    private WebSocketListener newSession() {
        Session session = new Session(String.valueOf(lastSessionId.incrementAndGet()));
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                session.socket = webSocket;
                sessions.put(session.id, session);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                receive(session, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sessions.remove(session.id);
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                sessions.remove(session.id);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sessions.remove(session.id);
            }
        };
    }

    private void receive(Session session, String text) {
        JsonObject json;
        try {
            json = JsonParser.parseString(text.substring(Math.max(0, text.indexOf('{')))).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        session.lastSeen = System.currentTimeMillis();
        MessageRequest request = new MessageRequest(this, session, json);
        String type = request.msgType();
        String cmd = request.cmd();
        JsonObject reply;
        synchronized (this) {
            if (!session.loggedIn() && !BEFORE_LOGIN.contains(type)) {
                reply = request.reply("no_login");
            } else {
                MessageHandler handler = cmd == null ? null : handlers.get(type + "/" + cmd);
                if (handler == null) {
                    handler = handlers.get(type);
                }
                if (handler == null) {
                    System.err.println("NasDevice: no handler for " + type + (cmd == null ? "" : "/" + cmd));
                    reply = request.reply("operate_fail");
                } else {
                    try {
                        reply = handler.handle(request);
                    } catch (Exception e) {
                        System.err.println("NasDevice: " + type + "/" + cmd + " failed: " + e);
                        reply = request.reply("operate_fail");
                    }
                }
                try {
                    state.save();
                } catch (IOException e) {
                    System.err.println("NasDevice: state not saved: " + e);
                }
            }
        }
        if (reply != null) {
            session.send(reply);
        }
    }

    /** Answers a server_detect datagram with the device's id and model, to its sender. */
    private void answerDiscovery() {
        byte[] buffer = new byte[2048];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.receive(packet);
                JsonObject message = JsonParser.parseString(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (poweredOff || !discoverable || !message.has("msg_type") || !"server_detect".equals(message.get("msg_type").getAsString())) {
                    continue;
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("msg_type", "server_detect");
                reply.addProperty("device_id", deviceId);
                reply.addProperty("model", model());
                if (message.has("sn")) {
                    reply.add("sn", message.get("sn"));
                }
                byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                discovery.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (IOException | RuntimeException e) {
                if (discovery.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Registers every MessageArea class of this package, in name order. */
    private void registerAreas() throws IOException {
        List<String> names = new ArrayList<>();
        String folder = PACKAGE.replace('.', '/') + "/";
        URL self = NasDevice.class.getClassLoader().getResource(folder + "NasDevice.class");
        if (self == null) {
            throw new IOException("cannot find the classes of " + PACKAGE);
        }
        if ("jar".equals(self.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) self.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(folder) && entry.indexOf('/', folder.length()) < 0) {
                        names.add(entry.substring(folder.length()));
                    }
                }
            }
        } else {
            try {
                String[] files = new File(self.toURI()).getParentFile().list();
                names.addAll(Arrays.asList(files == null ? new String[0] : files));
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        Collections.sort(names);
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            try {
                Class<?> type = Class.forName(PACKAGE + "." + name.substring(0, name.length() - ".class".length()),
                        true, NasDevice.class.getClassLoader());
                if (MessageArea.class.isAssignableFrom(type) && !type.isInterface()
                        && !Modifier.isAbstract(type.getModifiers())) {
                    ((MessageArea) type.getConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot register " + name, e);
            }
        }
    }
}
