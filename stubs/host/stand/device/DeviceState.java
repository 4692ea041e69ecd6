// Stand-in for the NAS device's own settings store: a small JSON file (state.json beside the disk
// folders) holding what is not a file on a disk: users, disks' labels and sizes, albums,
// favourites, shares, recycle bin, settings. Each area keeps its part under a key of its own.
package stand.device;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class DeviceState {
    private final File file;
    private final JsonObject root;

    DeviceState(File file) throws IOException {
        this.file = file;
        root = file.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
    }

    public File file() {
        return file;
    }

    public JsonObject root() {
        return root;
    }

    /** The object under key, created empty when missing. */
    public JsonObject object(String key) {
        return object(root, key);
    }

    /** The array under key, created empty when missing. */
    public JsonArray array(String key) {
        return array(root, key);
    }

    public static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent.get(key);
        if (value == null || !value.isJsonObject()) {
            value = new JsonObject();
            parent.add(key, value);
        }
        return value.getAsJsonObject();
    }

    public static JsonArray array(JsonObject parent, String key) {
        JsonElement value = parent.get(key);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            parent.add(key, value);
        }
        return value.getAsJsonArray();
    }

    /** Writes the file whole (through a temporary file, so a reader never sees half of it). */
    public synchronized void save() throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        Files.write(temp.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(root)
                .getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
