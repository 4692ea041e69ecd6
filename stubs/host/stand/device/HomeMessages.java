// Stand-in for the NAS device's home-screen messages: the recent uploads of a user
// (recently_uploaded get, clean), the recycle bin (recycle get, restore, delete, clean, detail)
// and the display folders of the file type lists (user_config get_dir, add_dir, delete_dir).
// A recent upload is recorded when a data upload arrives whole; the recycle bin (filled by
// file_manager recycle) holds real files under the device's own folder
// .nas/recycle/<disk>/<user>/<extstamp>/<name>, each with an entry in the state's "recycle";
// display folders are the state's "display_dirs". Every listing is computed from what the
// folders hold now.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public final class HomeMessages implements MessageArea {
    /** Days a recycled file is kept (the remain_time the app shows counts down from it). */
    private static final int RECYCLE_DAYS = 30;

    @Override
    public void register(NasDevice device) {
        device.handle("recently_uploaded", "get", HomeMessages::recentUploads);
        device.handle("recently_uploaded", "clean", HomeMessages::cleanRecentUploads);
        device.handle("recycle", "get", HomeMessages::recycleList);
        device.handle("recycle", "restore", request -> changeRecycle(request, true));
        device.handle("recycle", "delete", request -> changeRecycle(request, false));
        device.handle("recycle", "clean", HomeMessages::cleanRecycle);
        device.handle("recycle", "detail", HomeMessages::recycleDetail);
        device.handle("user_config", "get_dir", HomeMessages::displayDirs);
        device.handle("user_config", "add_dir", request -> changeDisplayDirs(request, true));
        device.handle("user_config", "delete_dir", request -> changeDisplayDirs(request, false));
        device.onUpload((request, file) -> uploaded(device, request, file));
    }

    // ---- recent uploads ----

    /** Records a data upload that arrived whole (not a secret-space one) as the user's newest. */
    private static void uploaded(NasDevice device, FileRequest request, File file) throws IOException {
        if (!"data".equals(request.fileType()) || !request.param("encrypt_id").isEmpty()) {
            return;
        }
        String disk = request.disk();
        String path = NasDevice.relative(device.home(disk, request.user()), file);
        device.edit(state -> {
            JsonArray uploads = state.array("recent_uploads");
            uploads.remove(find(uploads, request.user(), disk, "path", path));
            JsonObject entry = new JsonObject();
            entry.addProperty("user", request.user());
            entry.addProperty("disk", disk);
            entry.addProperty("path", path);
            entry.addProperty("upload_time", System.currentTimeMillis() / 1000);
            uploads.add(entry);
        });
    }

    /** The user's recorded uploads whose files are still there, newest first. */
    private static JsonObject recentUploads(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : device.state().array("recent_uploads")) {
            JsonObject entry = element.getAsJsonObject();
            if (!entry.get("user").getAsString().equals(request.user())) {
                continue;
            }
            String disk = entry.get("disk").getAsString();
            String path = entry.get("path").getAsString();
            File file = device.disk(disk) == null ? null : device.userFile(disk, request.user(), path);
            if (file == null || !file.isFile()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("disk", disk);
            item.addProperty("path", path);
            item.addProperty("type", 0);
            addTimes(item, file);
            item.addProperty("upload_time", entry.get("upload_time").getAsLong());
            item.addProperty("filesize", file.length());
            items.add(item);
        }
        items.sort(Comparator.comparingLong((JsonObject item) -> item.get("upload_time").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return request.reply("operate_success", "list", list);
    }

    /** Forgets the user's upload records; the files stay. */
    private static JsonObject cleanRecentUploads(MessageRequest request) {
        JsonArray uploads = request.device.state().array("recent_uploads");
        for (Iterator<JsonElement> it = uploads.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("user").getAsString().equals(request.user())) {
                it.remove();
            }
        }
        return request.reply("operate_success");
    }

    // ---- recycle bin ----

    /** The user's recycled items that are still in the bin, newest first. */
    private static JsonObject recycleList(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> entries = recycled(request);
        entries.sort(Comparator.comparingLong((JsonObject entry) -> entry.get("time").getAsLong()).reversed());
        for (JsonObject entry : entries) {
            File file = recycledFile(device, entry);
            JsonObject item = new JsonObject();
            item.addProperty("disk", entry.get("disk").getAsString());
            item.addProperty("path_src", entry.get("path_src").getAsString());
            item.addProperty("path_recycle", entry.get("path_recycle").getAsString());
            item.addProperty("extstamp", entry.get("extstamp").getAsString());
            addTimes(item, file);
            if (file.isFile()) {
                item.addProperty("file_size", file.length());
            }
            long days = TimeUnit.SECONDS.toDays(now - entry.get("time").getAsLong());
            item.addProperty("remain_time", Math.max(0, RECYCLE_DAYS - days));
            list.add(item);
        }
        return request.reply("operate_success", "list", list);
    }

    /**
     * Puts the listed items back at their source paths (restore), or removes them for good. A
     * restore onto a name that is taken again is refused with already_exist.
     */
    private static JsonObject changeRecycle(MessageRequest request, boolean restore) throws IOException {
        NasDevice device = request.device;
        JsonArray recycle = device.state().array("recycle");
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject entry = find(recycle, request.user(), text(item, "disk"), "extstamp", text(item, "extstamp"));
            File file = entry == null ? null : recycledFile(device, entry);
            if (file == null || !file.exists()) {
                return request.reply("file_not_exist");
            }
            if (restore) {
                File target = device.userFile(entry.get("disk").getAsString(), request.user(),
                        entry.get("path_src").getAsString());
                if (target.exists()) {
                    return request.reply("already_exist");
                }
                target.getParentFile().mkdirs();
                Files.move(file.toPath(), target.toPath());
            } else {
                delete(file);
            }
            delete(file.getParentFile());
            recycle.remove(entry);
        }
        return request.reply("operate_success");
    }

    /** Empties the user's recycle bin. */
    private static JsonObject cleanRecycle(MessageRequest request) throws IOException {
        JsonArray recycle = request.device.state().array("recycle");
        for (JsonObject entry : recycled(request)) {
            delete(recycledFile(request.device, entry).getParentFile());
            recycle.remove(entry);
        }
        return request.reply("operate_success");
    }

    /** A recycled item's details, as file_manager detail gives them, with its source path. */
    private static JsonObject recycleDetail(MessageRequest request) throws IOException {
        JsonObject entry = find(request.device.state().array("recycle"), request.user(), request.string("disk"),
                "extstamp", request.string("extstamp"));
        File file = entry == null ? null : recycledFile(request.device, entry);
        if (file == null || !file.exists()) {
            return request.reply("detail_fail");
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("disk", entry.get("disk").getAsString());
        reply.addProperty("path_src", entry.get("path_src").getAsString());
        reply.addProperty("path_recycle", entry.get("path_recycle").getAsString());
        reply.addProperty("filesize", Disk.sizeOf(file));
        addTimes(reply, file);
        reply.addProperty("type", file.isDirectory() ? 1 : 0);
        if (file.isDirectory()) {
            String[] names = file.list();
            reply.addProperty("file_count", names == null ? 0 : names.length);
        }
        return reply;
    }

    /** The user's recycle entries whose files are still in the bin. */
    private static List<JsonObject> recycled(MessageRequest request) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : request.device.state().array("recycle")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("user").getAsString().equals(request.user()) && request.device.disk(text(entry, "disk")) != null
                    && recycledFile(request.device, entry).exists()) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private static File recycleDir(NasDevice device, String disk, String userId) {
        return NasDevice.inside(NasDevice.inside(device.systemDir("recycle"), disk), userId);
    }

    private static File recycledFile(NasDevice device, JsonObject entry) {
        return NasDevice.inside(recycleDir(device, entry.get("disk").getAsString(), entry.get("user").getAsString()),
                entry.get("path_recycle").getAsString());
    }

    // ---- display folders ----

    /** The user's display folders that still exist. */
    private static JsonObject displayDirs(MessageRequest request) {
        NasDevice device = request.device;
        JsonArray list = new JsonArray();
        for (JsonElement element : device.state().array("display_dirs")) {
            JsonObject entry = element.getAsJsonObject();
            String disk = text(entry, "disk");
            if (entry.get("user_id").getAsString().equals(request.user()) && device.disk(disk) != null
                    && device.userFile(disk, request.user(), text(entry, "path")).isDirectory()) {
                list.add(entry.deepCopy());
            }
        }
        return request.reply("operate_success", "list", list);
    }

    /** Adds (folders that exist, once each) or removes the listed display folders of a file type. */
    private static JsonObject changeDisplayDirs(MessageRequest request, boolean add) {
        NasDevice device = request.device;
        JsonArray dirs = device.state().array("display_dirs");
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            String disk = text(item, "disk");
            String path = trimSlashes(text(item, "path"));
            int fileType = item.has("file_type") ? item.get("file_type").getAsInt() : 1;
            JsonObject entry = null;
            for (JsonElement stored : dirs) {
                JsonObject dir = stored.getAsJsonObject();
                if (dir.get("user_id").getAsString().equals(request.user()) && text(dir, "disk").equals(disk)
                        && text(dir, "path").equals(path) && dir.get("file_type").getAsInt() == fileType) {
                    entry = dir;
                }
            }
            if (!add) {
                dirs.remove(entry);
                continue;
            }
            if (device.disk(disk) == null || !device.userFile(disk, request.user(), path).isDirectory()) {
                return request.reply("operate_fail");
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("user_id", request.user());
                entry.addProperty("disk", disk);
                entry.addProperty("path", path);
                entry.addProperty("file_type", fileType);
                dirs.add(entry);
            }
        }
        return request.reply("operate_success");
    }

    // ---- helpers ----

    /** The user's entry of a disk whose key has that value, or null. */
    private static JsonObject find(JsonArray entries, String user, String disk, String key, String value) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (text(entry, "user").equals(user) && text(entry, "disk").equals(disk) && text(entry, key).equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /** create_time, access_time and modify_time of a file in seconds. */
    private static void addTimes(JsonObject item, File file) throws IOException {
        BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        item.addProperty("create_time", attributes.creationTime().to(TimeUnit.SECONDS));
        item.addProperty("access_time", attributes.lastAccessTime().to(TimeUnit.SECONDS));
        item.addProperty("modify_time", attributes.lastModifiedTime().to(TimeUnit.SECONDS));
    }

    private static void delete(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        try (Stream<java.nio.file.Path> paths = Files.walk(file.toPath())) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }

    private static String trimSlashes(String path) {
        return path.replaceAll("^(\\./|/)+", "").replaceAll("/+$", "");
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
