// Stand-in for the NAS device's album messages: album_list (get, add, modify, delete, recycle,
// get_sort, sort) and album_file (get, add, recycle, delete), the album covers over HTTP
// (file_type=cover: uploaded, or one of the album's files) and the uploads that land in albums.
// Albums live in the state ("albums"); an album's own files are the photos and videos of its
// folder "Albums/<name>" in its owner's area of its disk, plus NAS files added to it, which the
// state lists by path. A backup album gathers what one phone (app_id) backed up.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AlbumMessages implements MessageArea {
    /** The folder of a user's area holding one folder per album. */
    static final String ALBUMS_DIR = "Albums";
    private static final Set<String> IMAGES = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));
    private static final Set<String> VIDEOS = new HashSet<>(Arrays.asList(
            "mp4", "mov", "avi", "mkv", "3gp", "wmv", "flv", "m4v", "ts", "webm"));
    /** The file_type values of album_file/get (as the app's file type lists): 1 video, 3 image. */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 3;

    @Override
    public void register(NasDevice device) {
        device.handle("album_list", "get", AlbumMessages::albumList);
        device.handle("album_list", "add", AlbumMessages::add);
        device.handle("album_list", "modify", AlbumMessages::modify);
        device.handle("album_list", "delete", AlbumMessages::delete);
        device.handle("album_list", "recycle", AlbumMessages::delete);
        device.handle("album_list", "get_sort", AlbumMessages::getSort);
        device.handle("album_list", "sort", AlbumMessages::sort);
        device.handle("album_file", "get", AlbumMessages::files);
        device.handle("album_file", "add", AlbumMessages::addFiles);
        device.handle("album_file", "recycle", AlbumMessages::removeFiles);
        device.handle("album_file", "delete", AlbumMessages::removeFiles);
        device.locate("data", request -> uploadTarget(device, request));
        device.locate("cover", request -> fileCover(device, request));
        device.onUpload((request, file) -> uploaded(device, request, file));
    }

    // ---- album_list ----

    /** The albums the user may see: own ones, shared with all (1) or with them (2); own backups. */
    private static JsonObject albumList(MessageRequest request) {
        JsonArray own = new JsonArray();
        JsonArray shared = new JsonArray();
        JsonArray backup = new JsonArray();
        for (JsonElement element : albums(request.device)) {
            JsonObject album = element.getAsJsonObject();
            if (!visible(album, request.user())) {
                continue;
            }
            JsonObject item = item(request.device, album);
            if (number(album, "backup_mode") == 1) {
                backup.add(item);
            } else if (number(album, "share_mode") == 0) {
                own.add(item);
            } else {
                shared.add(item);
            }
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("count", own.size() + shared.size() + backup.size());
        reply.add("list_private", own);
        reply.add("list_share", shared);
        reply.add("list_backup", backup);
        return reply;
    }

    /** A new album of the user on an internal disk; its name is unique among the user's albums. */
    private static JsonObject add(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        Disk disk = device.disk(request.string("disk"));
        String name = request.string("name").trim();
        if (disk == null || !disk.buildIn() || !validName(name)) {
            return request.reply("operate_fail");
        }
        if (named(device, request.user(), name) != null) {
            return request.reply("already_exist");
        }
        JsonObject album = new JsonObject();
        album.addProperty("album_id", nextId(device));
        album.addProperty("name", name);
        album.addProperty("disk", disk.name());
        album.addProperty("owner", request.user());
        int shareMode = request.integer("share_mode", 0);
        album.addProperty("share_mode", shareMode);
        JsonArray shareUsers = new JsonArray();
        if (shareMode == 2) {
            for (JsonElement user : request.array("share_user")) {
                if (!user.isJsonNull()) {
                    shareUsers.add(user.getAsString());
                }
            }
        }
        album.add("share_user", shareUsers);
        album.addProperty("operation", shareMode == 0 ? 0 : request.integer("operation", 0));
        album.addProperty("hint", 0);
        if (request.integer("hint", 0) == 1) {
            hide(album, request.user());
        }
        album.addProperty("backup_mode", 0);
        album.addProperty("cover", 0);
        album.addProperty("mtime", System.currentTimeMillis() / 1000);
        album.add("files", new JsonArray());
        File folder = folder(device, album);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        albums(device).add(album);
        JsonObject reply = request.reply("operate_success");
        JsonObject item = item(device, album);
        for (String key : item.keySet()) {
            reply.add(key, item.get(key));
        }
        return reply;
    }

    /**
     * Changes albums as the app's AlbumBean list gives them: an empty name keeps the name; hint
     * hides the album for the sender (1) or shows it again (0); cover 2 makes one of the album's
     * files its cover. Name, sharing and cover are the owner's to change.
     */
    private static JsonObject modify(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        JsonArray changed = new JsonArray();
        for (JsonElement element : request.array("list")) {
            JsonObject bean = element.getAsJsonObject();
            JsonObject album = album(device, text(bean, "album_id"));
            if (album == null || !visible(album, request.user())) {
                return request.reply("operate_fail");
            }
            boolean owner = text(album, "owner").equals(request.user());
            String name = text(bean, "name").trim();
            if (!name.isEmpty() && !name.equals(text(album, "name"))) {
                if (!owner || number(album, "backup_mode") == 1 || !validName(name)) {
                    return request.reply("operate_fail");
                }
                if (named(device, request.user(), name) != null) {
                    return request.reply("already_exist");
                }
                String oldName = text(album, "name");
                File from = folder(device, album);
                album.addProperty("name", name);
                File to = folder(device, album);
                if (from.isDirectory() && (to.exists() || !from.renameTo(to))) {
                    album.addProperty("name", oldName);
                    return request.reply("already_exist");
                }
            }
            if (owner && number(album, "backup_mode") == 0 && bean.has("share_mode")) {
                int shareMode = bean.get("share_mode").getAsInt();
                album.addProperty("share_mode", shareMode);
                album.addProperty("operation", shareMode == 0 ? 0 : number(bean, "operation"));
            }
            if (number(bean, "hint") == 1) {
                hide(album, request.user());
            } else {
                album.addProperty("hint", 0);
                album.remove("hint_user");
            }
            if (number(bean, "cover") == 2) {
                String coverDisk = text(bean, "cover_disk").isEmpty() ? text(album, "disk") : text(bean, "cover_disk");
                String coverOwner = text(bean, "file_owner").isEmpty() ? request.user() : text(bean, "file_owner");
                if (!owner || !device.userFile(coverDisk, coverOwner, text(bean, "cover_path")).isFile()) {
                    return request.reply("operate_fail");
                }
                album.addProperty("cover", 2);
                album.addProperty("cover_path", text(bean, "cover_path"));
                album.addProperty("cover_disk", coverDisk);
                album.addProperty("cover_owner", coverOwner);
            }
            changed.add(item(device, album));
        }
        return request.reply("operate_success", "list", changed);
    }

    /**
     * Removes the sender's albums with their cover. What happens to the sender's own files of an
     * album is given by mode: 0 deletes them for good, 1 moves them to the recycle bin (through
     * file_manager/recycle); without a mode, recycle recycles and delete deletes.
     */
    private static JsonObject delete(MessageRequest request) throws Exception {
        NasDevice device = request.device;
        boolean recycle = request.has("mode") ? request.integer("mode", 0) == 1 : "recycle".equals(request.cmd());
        for (JsonElement element : request.array("list")) {
            JsonObject album = album(device, text(element.getAsJsonObject(), "album_id"));
            if (album == null || !text(album, "owner").equals(request.user())) {
                return request.reply("operate_fail");
            }
            List<AlbumFile> own = new ArrayList<>();
            for (AlbumFile file : files(device, album)) {
                if (file.owner.equals(request.user())) {
                    own.add(file);
                }
            }
            String status = removeFromDisk(request, own, recycle);
            if (!"operate_success".equals(status)) {
                return request.reply(status);
            }
            if (number(album, "backup_mode") == 0) {
                File folder = folder(device, album);
                String[] left = folder.list();
                if (left != null && left.length == 0) {
                    folder.delete();
                }
            }
            NasDevice.inside(new File(device.systemDir("covers"), text(album, "disk")),
                    text(album, "album_id") + ".jpg").delete();
            albums(device).remove(album);
        }
        return request.reply("operate_success");
    }

    /** The user's order of the album sections (1 personal, 2 shared, 3 backup), "1,2,3" at first. */
    private static JsonObject getSort(MessageRequest request) {
        JsonObject sorts = request.device.state().object("album_sort");
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("item_value", sorts.has(request.user()) ? sorts.get(request.user()).getAsString() : "1,2,3");
        return reply;
    }

    private static JsonObject sort(MessageRequest request) {
        String value = request.string("item_value");
        String[] items = value.split(",");
        Arrays.sort(items);
        if (!Arrays.equals(items, new String[]{"1", "2", "3"})) {
            return request.reply("operate_fail");
        }
        request.device.state().object("album_sort").addProperty(request.user(), value);
        return request.reply("operate_success");
    }

    // ---- album_file ----

    /**
     * A page (start, max; all without max) of the album's photos and videos of file_type (0 all,
     * 1 videos, 3 photos) in time_mode order: 0 newest taken first, 1 oldest taken first, 2 newest
     * added first, 3 oldest added first. The counts are the whole album's.
     */
    private static JsonObject files(MessageRequest request) throws Exception {
        NasDevice device = request.device;
        JsonObject album = album(device, request.string("album_id"));
        if (album == null || !visible(album, request.user())) {
            return request.reply("operate_fail");
        }
        List<AlbumFile> all = files(device, album);
        int pictures = 0;
        int videos = 0;
        for (AlbumFile file : all) {
            if (file.video) {
                videos++;
            } else {
                pictures++;
            }
        }
        int type = request.integer("file_type", 0);
        List<AlbumFile> chosen = new ArrayList<>();
        for (AlbumFile file : all) {
            if (type == 0 || type == TYPE_VIDEO && file.video || type == TYPE_IMAGE && !file.video) {
                chosen.add(file);
            }
        }
        int mode = request.integer("time_mode", 0);
        Comparator<AlbumFile> order = mode >= 2 ? Comparator.comparingLong(file -> file.added)
                : Comparator.comparingLong(file -> file.taken);
        chosen.sort(mode == 0 || mode == 2 ? order.reversed() : order);
        int start = Math.max(0, request.integer("start", 0));
        int end = request.has("max") ? Math.min(chosen.size(), start + Math.max(0, request.integer("max", 0))) : chosen.size();
        JsonArray list = new JsonArray();
        for (AlbumFile file : chosen.subList(Math.min(start, end), end)) {
            JsonObject item = new JsonObject();
            item.addProperty("disk", file.disk);
            item.addProperty("path", file.path);
            item.addProperty("mtime", file.taken);
            item.addProperty("filesize", file.file.length());
            item.addProperty("fav", favourite(request, file) ? 1 : 0);
            item.addProperty("share_mode", file.owner.equals(request.user()) ? 0 : 1);
            item.addProperty("owner", file.owner);
            list.add(item);
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("disk", text(album, "disk"));
        reply.add("list", list);
        reply.addProperty("pic_count", pictures);
        reply.addProperty("video_count", videos);
        return reply;
    }

    /** Adds the sender's NAS photos and videos to an album; already_exist when none was new. */
    private static JsonObject addFiles(MessageRequest request) {
        NasDevice device = request.device;
        JsonObject album = album(device, request.string("album_id"));
        if (album == null || !mayChange(album, request.user())) {
            return request.reply("operate_fail");
        }
        Set<String> present = new HashSet<>();
        for (AlbumFile file : files(device, album)) {
            present.add(file.file.getPath());
        }
        int added = 0;
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            String disk = text(item, "disk").isEmpty() ? request.string("disk") : text(item, "disk");
            File file = device.userFile(disk, request.user(), text(item, "path"));
            if (!file.isFile() || kind(file.getName()) == null) {
                return request.reply("operate_fail");
            }
            if (present.add(file.getPath())) {
                addRef(device, album, disk, request.user(), file);
                added++;
            }
        }
        return request.reply(added == 0 ? "already_exist" : "operate_success");
    }

    /**
     * Takes files out of an album: the sender's own files go to the recycle bin (recycle) or are
     * deleted for good (delete); other users' files only leave the album.
     */
    private static JsonObject removeFiles(MessageRequest request) throws Exception {
        NasDevice device = request.device;
        JsonObject album = album(device, request.string("album_id"));
        if (album == null || !mayChange(album, request.user())) {
            return request.reply("operate_fail");
        }
        List<AlbumFile> all = files(device, album);
        List<AlbumFile> own = new ArrayList<>();
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            String disk = text(item, "disk").isEmpty() ? request.string("disk") : text(item, "disk");
            AlbumFile found = null;
            for (AlbumFile file : all) {
                if (file.disk.equals(disk) && file.path.equals(text(item, "path"))) {
                    found = file;
                }
            }
            if (found == null) {
                return request.reply("operate_fail");
            }
            if (found.owner.equals(request.user())) {
                own.add(found);
            } else {
                dropRef(album, found);
            }
        }
        String status = removeFromDisk(request, own, "recycle".equals(request.cmd()));
        if ("operate_success".equals(status)) {
            for (AlbumFile file : own) {
                dropRef(album, file);
            }
        }
        return request.reply(status);
    }

    // ---- HTTP: uploads into albums, covers ----

    /** An upload with the album_id of the sender's own album goes into the album's folder. */
    private static File uploadTarget(NasDevice device, FileRequest request) {
        JsonObject album = request.upload ? album(device, request.param("album_id")) : null;
        if (album == null || number(album, "backup_mode") == 1 || !text(album, "owner").equals(request.user())) {
            return null;
        }
        return NasDevice.inside(folder(device, album), request.path);
    }

    /** The cover of an album whose cover is one of its files (cover 2); else the uploaded one. */
    private static File fileCover(NasDevice device, FileRequest request) {
        String id = request.path.endsWith(".jpg") ? request.path.substring(0, request.path.length() - 4) : "";
        JsonObject album = request.upload ? null : album(device, id);
        if (album == null || number(album, "cover") != 2) {
            return null;
        }
        File file = device.userFile(text(album, "cover_disk"), text(album, "cover_owner"), text(album, "cover_path"));
        return file.isFile() ? file : null;
    }

    /**
     * An uploaded cover becomes its album's cover; a file uploaded with an album_id outside the
     * album's folder joins the album by path; a phone's backup joins that phone's backup album.
     */
    private static void uploaded(NasDevice device, FileRequest request, File file) throws IOException {
        String type = request.fileType();
        JsonObject album = album(device, request.param("album_id"));
        if ("cover".equals(type)) {
            if (album == null) {
                return;
            }
            album.addProperty("cover", 1);
        } else if ("data".equals(type)) {
            if (album == null || kind(file.getName()) == null
                    || number(album, "backup_mode") == 0 && isIn(folder(device, album), file)) {
                return;
            }
            addRef(device, album, request.disk(), request.user(), file);
        } else if ("backup".equals(type)) {
            Disk disk = device.disk(request.disk());
            if (disk == null || !disk.buildIn() || kind(file.getName()) == null
                    || !isIn(device.home(disk.name(), request.user()), file)) {
                return;
            }
            addRef(device, backupAlbum(device, disk.name(), request.user(), request.param("app_id")),
                    disk.name(), request.user(), file);
        } else {
            return;
        }
        device.state().save();
    }

    // ---- the albums in the state ----

    private static JsonArray albums(NasDevice device) {
        return device.state().array("albums");
    }

    private static JsonObject album(NasDevice device, String albumId) {
        for (JsonElement element : albums(device)) {
            if (text(element.getAsJsonObject(), "album_id").equals(albumId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's own (not backup) album of that name, or null. */
    private static JsonObject named(NasDevice device, String userId, String name) {
        for (JsonElement element : albums(device)) {
            JsonObject album = element.getAsJsonObject();
            if (number(album, "backup_mode") == 0 && text(album, "owner").equals(userId)
                    && text(album, "name").equalsIgnoreCase(name)) {
                return album;
            }
        }
        return null;
    }

    private static JsonObject backupAlbum(NasDevice device, String disk, String userId, String appId) {
        for (JsonElement element : albums(device)) {
            JsonObject album = element.getAsJsonObject();
            if (number(album, "backup_mode") == 1 && text(album, "owner").equals(userId)
                    && text(album, "disk").equals(disk) && text(album, "app_id").equals(appId)) {
                return album;
            }
        }
        JsonObject album = new JsonObject();
        album.addProperty("album_id", nextId(device));
        album.addProperty("name", appId.isEmpty() ? "Backup" : appId);
        album.addProperty("disk", disk);
        album.addProperty("owner", userId);
        album.addProperty("share_mode", 0);
        album.add("share_user", new JsonArray());
        album.addProperty("operation", 0);
        album.addProperty("hint", 0);
        album.addProperty("backup_mode", 1);
        album.addProperty("app_id", appId);
        album.addProperty("cover", 0);
        album.addProperty("mtime", System.currentTimeMillis() / 1000);
        album.add("files", new JsonArray());
        albums(device).add(album);
        return album;
    }

    private static String nextId(NasDevice device) {
        JsonObject ids = device.state().object("album_ids");
        long next = ids.has("next") ? ids.get("next").getAsLong() : 1;
        ids.addProperty("next", next + 1);
        return String.valueOf(next);
    }

    /** The album as album_list items give it (and add and modify replies). */
    private static JsonObject item(NasDevice device, JsonObject album) {
        JsonObject item = new JsonObject();
        item.addProperty("name", text(album, "name"));
        item.addProperty("album_id", text(album, "album_id"));
        item.addProperty("disk", text(album, "disk"));
        item.addProperty("mtime", text(album, "mtime"));
        item.addProperty("owner", text(album, "owner"));
        item.addProperty("hint", number(album, "hint"));
        if (number(album, "hint") == 1) {
            item.addProperty("hint_user", text(album, "hint_user"));
        }
        item.addProperty("share_mode", number(album, "share_mode"));
        if (number(album, "share_mode") != 0) {
            item.addProperty("operation", number(album, "operation"));
            item.add("share_user", album.get("share_user").deepCopy());
        }
        item.addProperty("total", files(device, album).size());
        if (number(album, "cover") == 2) {
            item.addProperty("cover", text(album, "cover_path"));
        }
        if (number(album, "backup_mode") == 1) {
            item.addProperty("app_id", text(album, "app_id"));
        }
        item.addProperty("backup_mode", number(album, "backup_mode"));
        return item;
    }

    private static void hide(JsonObject album, String userId) {
        album.addProperty("hint", 1);
        album.addProperty("hint_user", userId);
    }

    private static boolean visible(JsonObject album, String userId) {
        if (text(album, "owner").equals(userId)) {
            return true;
        }
        if (number(album, "backup_mode") == 1) {
            return false;
        }
        int shareMode = number(album, "share_mode");
        return shareMode == 1 || shareMode == 2 && album.get("share_user").getAsJsonArray().contains(
                new JsonPrimitive(userId));
    }

    /** The owner, or a user it is shared with when the owner let them manage its files (operation 1). */
    private static boolean mayChange(JsonObject album, String userId) {
        return text(album, "owner").equals(userId) || visible(album, userId) && number(album, "operation") == 1;
    }

    private static boolean validName(String name) {
        return !name.isEmpty() && !name.startsWith(".") && !name.contains("/") && !name.contains("\\");
    }

    /** The album's folder in its owner's area: Albums/<name>. */
    private static File folder(NasDevice device, JsonObject album) {
        return device.userFile(text(album, "disk"), text(album, "owner"), ALBUMS_DIR + "/" + text(album, "name"));
    }

    // ---- the files of an album ----

    /** One photo or video of an album: the real file, its owner and its path in the owner's area. */
    private static final class AlbumFile {
        final String disk;
        final String path;
        final String owner;
        final File file;
        final boolean video;
        /** Seconds: when it was taken (the file's time) and when it joined the album. */
        final long taken;
        final long added;

        AlbumFile(String disk, String path, String owner, File file, long added) {
            this.disk = disk;
            this.path = path;
            this.owner = owner;
            this.file = file;
            this.video = "video".equals(kind(file.getName()));
            this.taken = file.lastModified() / 1000;
            this.added = added;
        }
    }

    /**
     * The photos and videos of the album's folder, then the files added to it by path; an added
     * file that is gone is forgotten.
     */
    private static List<AlbumFile> files(NasDevice device, JsonObject album) {
        List<AlbumFile> result = new ArrayList<>();
        String disk = text(album, "disk");
        if (number(album, "backup_mode") == 0 && device.disk(disk) != null) {
            File[] inFolder = folder(device, album).listFiles(file -> file.isFile() && kind(file.getName()) != null);
            if (inFolder != null) {
                Arrays.sort(inFolder);
                String owner = text(album, "owner");
                File home = device.home(disk, owner);
                for (File file : inFolder) {
                    result.add(new AlbumFile(disk, "/" + NasDevice.relative(home, file), owner, file, file.lastModified() / 1000));
                }
            }
        }
        JsonArray refs = album.get("files").getAsJsonArray();
        for (int i = refs.size() - 1; i >= 0; i--) {
            JsonObject ref = refs.get(i).getAsJsonObject();
            File file = device.disk(text(ref, "disk")) == null ? null
                    : device.userFile(text(ref, "disk"), text(ref, "owner"), text(ref, "path"));
            if (file == null || !file.isFile()) {
                refs.remove(i);
            }
        }
        for (JsonElement element : refs) {
            JsonObject ref = element.getAsJsonObject();
            File file = device.userFile(text(ref, "disk"), text(ref, "owner"), text(ref, "path"));
            result.add(new AlbumFile(text(ref, "disk"), text(ref, "path"), text(ref, "owner"), file, ref.get("added").getAsLong()));
        }
        return result;
    }

    private static void addRef(NasDevice device, JsonObject album, String disk, String owner, File file) {
        JsonObject ref = new JsonObject();
        ref.addProperty("disk", disk);
        ref.addProperty("path", "/" + NasDevice.relative(device.home(disk, owner), file));
        ref.addProperty("owner", owner);
        ref.addProperty("added", System.currentTimeMillis() / 1000);
        album.get("files").getAsJsonArray().add(ref);
    }

    private static void dropRef(JsonObject album, AlbumFile file) {
        JsonArray refs = album.get("files").getAsJsonArray();
        for (int i = refs.size() - 1; i >= 0; i--) {
            JsonObject ref = refs.get(i).getAsJsonObject();
            if (text(ref, "disk").equals(file.disk) && text(ref, "path").equals(file.path)
                    && text(ref, "owner").equals(file.owner)) {
                refs.remove(i);
            }
        }
    }

    /** Deletes the sender's files for good, or has the files area move them to the recycle bin. */
    private static String removeFromDisk(MessageRequest request, List<AlbumFile> files, boolean recycle) throws Exception {
        if (files.isEmpty()) {
            return "operate_success";
        }
        if (!recycle) {
            for (AlbumFile file : files) {
                if (!file.file.delete()) {
                    return "operate_fail";
                }
            }
            return "operate_success";
        }
        JsonArray list = new JsonArray();
        for (AlbumFile file : files) {
            JsonObject item = new JsonObject();
            item.addProperty("disk", file.disk);
            item.addProperty("path", file.path);
            item.addProperty("file_type", "data");
            list.add(item);
        }
        JsonObject message = new JsonObject();
        message.addProperty("msg_type", "file_manager");
        message.addProperty("user", request.user());
        message.addProperty("device_id", request.device.deviceId());
        message.addProperty("cmd", "recycle");
        message.add("list", list);
        JsonObject reply = request.device.call(request.session, message);
        String status = reply == null ? "operate_fail" : text(reply, "status");
        return status.endsWith("_success") ? "operate_success" : status;
    }

    /** Whether the files area counts the sender's own file as a favourite (fav/check). */
    private static boolean favourite(MessageRequest request, AlbumFile file) throws Exception {
        if (!file.owner.equals(request.user())) {
            return false;
        }
        JsonObject message = new JsonObject();
        message.addProperty("msg_type", "fav");
        message.addProperty("user", request.user());
        message.addProperty("device_id", request.device.deviceId());
        message.addProperty("cmd", "check");
        message.addProperty("disk", file.disk);
        message.addProperty("path", file.path);
        JsonObject reply = request.device.call(request.session, message);
        return reply != null && "already_exist".equals(text(reply, "status"));
    }

    /** "image", "video", or null for other files, by the name's extension. */
    private static String kind(String name) {
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return IMAGES.contains(extension) ? "image" : VIDEOS.contains(extension) ? "video" : null;
    }

    private static boolean isIn(File folder, File file) {
        String relative = NasDevice.relative(folder, file);
        return !relative.isEmpty() && !relative.startsWith("..");
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static int number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }
}
