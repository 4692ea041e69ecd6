// Stand-in for one client connection to the NAS device: the WebSocket at :61002/websocket that an
// app opens (briletor/WebSocketUtils), its websocket_id and the user and app it logged in as.
package stand.device;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

public final class Session {
    /** The id the login reply hands out; the app sends it back as websocket_id in file URLs. */
    public final String id;
    /** Per-session values of the areas, e.g. a secret space's encrypt id. */
    public final Map<String, Object> data = new ConcurrentHashMap<>();
    volatile WebSocket socket;
    volatile String userId;
    volatile String appId = "";
    volatile String appType = "";
    volatile String appName = "";
    volatile boolean offline;
    volatile long loginTime;
    volatile long lastSeen = System.currentTimeMillis();

    Session(String id) {
        this.id = id;
    }

    public boolean loggedIn() {
        return userId != null;
    }

    /** The user id it logged in as, or null before login. */
    public String userId() {
        return userId;
    }

    /** The login's app_id: the app's client id on the account server. */
    public String appId() {
        return appId;
    }

    public String appType() {
        return appType;
    }

    public String appName() {
        return appName;
    }

    /** True for a login with the device's local account or its token (offline:1). */
    public boolean offline() {
        return offline;
    }

    /** Login time in seconds. */
    public long loginTime() {
        return loginTime;
    }

    /** Closes the connection from the device's side, as a device going away does. */
    public void close() {
        WebSocket ws = socket;
        if (ws != null) {
            ws.close(1001, "going away");
        }
    }

    public void send(JsonObject message) {
        send(message.toString());
    }

    public void send(String text) {
        WebSocket ws = socket;
        if (ws != null) {
            ws.send(text);
        }
    }
}
