// Stand-in for one storage space of the NAS device (an internal disk, or an outside USB device when
// build_in is 0): a real folder under the device's data directory. Its used size is what the
// folder holds; label, build_in, total size, dev, file system type and mounted come from the
// state's "disks" entry of that name.
package stand.device;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.UUID;
import java.util.stream.Stream;

public final class Disk {
    private final String name;
    private final File dir;
    private final JsonObject state;
    private final long defaultTotal;
    private final int index;

    Disk(String name, File dir, JsonObject state, long defaultTotal, int index) {
        this.name = name;
        this.dir = dir;
        this.state = state;
        this.defaultTotal = defaultTotal;
        this.index = index;
    }

    /** The folder's name: what the app sends as "disk" (hdd_info's path, a space's disk). */
    public String name() {
        return name;
    }

    public File dir() {
        return dir;
    }

    /** This disk's entry in the state's "disks"; areas may keep more of its fields there. */
    public JsonObject state() {
        return state;
    }

    public String label() {
        return state.has("label") ? state.get("label").getAsString() : name;
    }

    /** True for an internal disk (build_in 1), false for an outside device. */
    public boolean buildIn() {
        return !state.has("build_in") || state.get("build_in").getAsInt() == 1;
    }

    public boolean mounted() {
        return !state.has("mounted") || state.get("mounted").getAsInt() == 1;
    }

    /** hdd_index: 1, 2... among the mounted internal disks in name order; 0 for outside devices. */
    public int index() {
        return index;
    }

    /** The whole disk's device name, e.g. "sda" for the folder "sda1". */
    public String dev() {
        if (state.has("dev")) {
            return state.get("dev").getAsString();
        }
        String dev = name.replaceAll("\\d+$", "");
        return dev.isEmpty() ? name : dev;
    }

    /** File system type, e.g. "ext4". */
    public String type() {
        return state.has("type") ? state.get("type").getAsString() : "ext4";
    }

    public String uuid() {
        return state.has("uuid") ? state.get("uuid").getAsString()
                : UUID.nameUUIDFromBytes(name.getBytes()).toString();
    }

    /** Capacity in bytes: the state's total_size, else the device's default. */
    public long totalSize() {
        return state.has("total_size") ? state.get("total_size").getAsLong() : defaultTotal;
    }

    /** Bytes held by the folder's files. */
    public long usedSize() {
        return sizeOf(dir);
    }

    public long freeSize() {
        return Math.max(0, totalSize() - usedSize());
    }

    /** Bytes held by the regular files under a file or folder. */
    public static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        try (Stream<java.nio.file.Path> paths = Files.walk(file.toPath())) {
            return paths.filter(Files::isRegularFile).mapToLong(path -> path.toFile().length()).sum();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
