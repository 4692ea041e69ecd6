// Stand-in for one message that the NAS device received on a WebSocket session: the JSON the
// app's briletor/JsonUtils built, with helpers to read its fields and to start the reply.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class MessageRequest {
    public final NasDevice device;
    public final Session session;
    public final JsonObject json;

    MessageRequest(NasDevice device, Session session, JsonObject json) {
        this.device = device;
        this.session = session;
        this.json = json;
    }

    public String msgType() {
        return string("msg_type", "");
    }

    /** The message's cmd, or null when it has none (login, ping, pong, status). */
    public String cmd() {
        return string("cmd", null);
    }

    /** The user the session logged in as (an offline login's user too), or "" before login. */
    public String user() {
        return session.userId == null ? "" : session.userId;
    }

    public boolean has(String key) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    public String string(String key, String fallback) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? fallback
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public String string(String key) {
        return string(key, "");
    }

    public int integer(String key, int fallback) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public long number(String key, long fallback) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return value.getAsLong();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The array under key, or an empty one. */
    public JsonArray array(String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** A reply carrying the request's msg_type, cmd (when it has one) and sn (when it has one). */
    public JsonObject reply() {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg_type", msgType());
        if (has("cmd")) {
            reply.add("cmd", json.get("cmd"));
        }
        if (has("sn")) {
            reply.add("sn", json.get("sn"));
        }
        return reply;
    }

    /** {@link #reply()} with a status, e.g. "operate_success". */
    public JsonObject reply(String status) {
        JsonObject reply = reply();
        reply.addProperty("status", status);
        return reply;
    }

    /** A reply with that status carrying the value (a list, mostly) under the key. */
    public JsonObject reply(String status, String key, JsonElement value) {
        JsonObject reply = reply(status);
        reply.add(key, value);
        return reply;
    }
}
