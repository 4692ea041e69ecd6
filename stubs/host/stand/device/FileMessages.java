// Stand-in for the NAS device's file messages: file_manager (get in all its variants, detail,
// rename, delete, recycle, mkdir, copy, move, move_in, move_out, check_share), fav, share_file,
// the secret space (enc_space), user_config get_extern and hdd_manager umount, and the file
// server's secret-space locator. A user's files are the folder <disk>/<user id> (a whole outside
// device); the secret space is <disk>/.enc_space/<user id> of an internal disk; recycled files
// go to .nas/recycle/<disk>/<user>/<extstamp>/<name> with an entry in the state's "recycle".
// Favourites ("fav"), shares ("shares") and secret-space passwords ("enc_space") live in the
// state; every listing is computed from what the folders hold now.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class FileMessages implements MessageArea {
    private static final String SECRET_DIR = ".enc_space";
    /** The session value holding the encrypt id a verified secret space handed out. */
    private static final String ENCRYPT_ID = "encrypt_id";
    private static final AtomicLong LAST_STAMP = new AtomicLong();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> IMAGE = extensions("jpg jpeg png gif bmp webp heic heif");
    private static final Set<String> VIDEO = extensions("mp4 mkv avi mov wmv flv 3gp m4v ts rmvb webm mpg mpeg");
    private static final Set<String> AUDIO = extensions("mp3 flac ogg wav aac wma amr m4a ape");
    private static final Set<String> DOCUMENT = extensions("txt doc docx ppt pptx pdf xls xlsx");

    @Override
    public void register(NasDevice device) {
        for (String type : new String[]{"file_manager", "enc_space"}) {
            device.handle(type, "get", FileMessages::list);
            device.handle(type, "detail", FileMessages::detail);
            device.handle(type, "rename", FileMessages::rename);
            device.handle(type, "delete", FileMessages::delete);
            device.handle(type, "mkdir", FileMessages::mkdir);
            for (String cmd : new String[]{"copy", "move", "move_in", "move_out"}) {
                device.handle(type, cmd, FileMessages::transfer);
            }
        }
        device.handle("file_manager", "recycle", FileMessages::recycle);
        device.handle("file_manager", "check_share", FileMessages::checkShare);
        device.handle("enc_space", "add_passwd", request -> password(request, "add_passwd"));
        device.handle("enc_space", "verify", request -> password(request, "verify"));
        device.handle("enc_space", "set_passwd", request -> password(request, "set_passwd"));
        device.handle("enc_space", "get_status", FileMessages::secretStatus);
        device.handle("enc_space", "get_storage", FileMessages::secretStorage);
        device.handle("enc_space", "exit", request -> {
            request.session.data.remove(ENCRYPT_ID);
            return request.reply("operate_success");
        });
        device.handle("fav", "get", FileMessages::favList);
        device.handle("fav", "add", request -> changeFav(request, true));
        device.handle("fav", "delete", request -> changeFav(request, false));
        device.handle("fav", "check", FileMessages::favCheck);
        device.handle("share_file", "get", FileMessages::shareList);
        device.handle("share_file", "add", request -> changeShare(request, false));
        device.handle("share_file", "modify", request -> changeShare(request, true));
        device.handle("share_file", "delete", FileMessages::deleteShare);
        device.handle("share_file", "check", FileMessages::shareCheck);
        device.handle("user_config", "get_extern", FileMessages::externAuthority);
        device.handle("hdd_manager", "umount", FileMessages::umount);
        FileServer.Locator secret = request -> secretFile(device, request);
        device.locate("data", secret);
        device.locate("enc_space", secret);
    }

    // ---- listings ----

    /**
     * A folder listing of each list entry (every internal disk's top when there is none): the
     * user's own files, an owner's shared files (owner, share:1) or the secret space; file_type
     * keeps one kind, cycle:1 goes down every subfolder, search_key keeps the names holding it;
     * sorted by sort_mode, folders first, then paged by start and max.
     */
    private static JsonObject list(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        boolean secret = secret(request);
        if (secret && !active(request)) {
            return request.reply("not_active");
        }
        String owner = sharedOwner(request);
        String treeUser = owner == null ? request.user() : owner;
        String key = request.string("search_key", "").toLowerCase(Locale.ROOT);
        boolean deep = request.integer("cycle", 0) == 1;
        int fileType = request.integer("file_type", 0);
        List<Found> found = new ArrayList<>();
        for (JsonObject target : targets(request)) {
            String disk = text(target, "disk");
            String path = clean(text(target, "path"));
            if (device.disk(disk) == null || secret && !device.disk(disk).buildIn()
                    || owner != null && !visible(device, request.user(), owner, disk, path)) {
                continue;
            }
            File root = secret ? secretRoot(device, disk, treeUser) : device.home(disk, treeUser);
            File dir = NasDevice.inside(root, path);
            if (dir.isDirectory()) {
                collect(found, disk, root, dir, deep, key, fileType);
            }
        }
        found.sort(order(request.integer("sort_mode", 0)));
        Set<String> favs = treeUser.equals(request.user()) && !secret ? favPaths(device, request.user()) : new HashSet<>();
        JsonArray list = new JsonArray();
        for (Found item : page(found, request)) {
            String path = NasDevice.relative(item.root, item.file);
            JsonObject entry = new JsonObject();
            entry.addProperty("disk", item.disk);
            entry.addProperty("path", NasDevice.relative(item.root, item.file.getParentFile()));
            entry.addProperty("file_name", item.file.getName());
            entry.addProperty("type", item.file.isDirectory() ? 1 : 0);
            addTimes(entry, item.file);
            entry.addProperty("fav", favs.contains(item.disk + "/" + path) ? 1 : 0);
            if (item.file.isFile()) {
                entry.addProperty("filesize", item.file.length());
            }
            if (owner != null) {
                entry.addProperty("user", owner);
            }
            list.add(entry);
        }
        JsonObject reply = request.reply("operate_success");
        if (owner != null) {
            reply.addProperty("owner", owner);
            reply.addProperty("share", 1);
        }
        reply.add("list", list);
        return reply;
    }

    /** The request's list entries, or one "" entry per internal disk. */
    private static List<JsonObject> targets(MessageRequest request) {
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement element : request.array("list")) {
            targets.add(element.getAsJsonObject());
        }
        if (targets.isEmpty()) {
            for (Disk disk : request.device.disks()) {
                if (disk.buildIn()) {
                    JsonObject target = new JsonObject();
                    target.addProperty("disk", disk.name());
                    target.addProperty("path", "");
                    targets.add(target);
                }
            }
        }
        return targets;
    }

    private static void collect(List<Found> found, String disk, File root, File dir, boolean deep, String key,
                                int fileType) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (ofType(child, fileType) && child.getName().toLowerCase(Locale.ROOT).contains(key)) {
                found.add(new Found(disk, root, child));
            }
            if (deep && child.isDirectory()) {
                collect(found, disk, root, child, true, key, fileType);
            }
        }
    }

    /** file_type: 0 all, 1 videos, 2 audio, 3 pictures, 4 documents, 5 folders, 7 other files. */
    private static boolean ofType(File file, int fileType) {
        if (fileType == 0) {
            return true;
        }
        if (file.isDirectory()) {
            return fileType == 5;
        }
        String extension = extension(file.getName());
        switch (fileType) {
            case 1:
                return VIDEO.contains(extension);
            case 2:
                return AUDIO.contains(extension);
            case 3:
                return IMAGE.contains(extension);
            case 4:
                return DOCUMENT.contains(extension);
            case 7:
                return !VIDEO.contains(extension) && !AUDIO.contains(extension) && !IMAGE.contains(extension)
                        && !DOCUMENT.contains(extension);
            default:
                return false;
        }
    }

    /** sort_mode: 0 name A-Z, 1 name Z-A, 2 size up, 3 size down, 4 newest first, 5 oldest first. */
    private static Comparator<Found> order(int sortMode) {
        Comparator<Found> byName = Comparator.comparing(found -> found.file.getName().toLowerCase(Locale.ROOT));
        Comparator<Found> bySize = Comparator.comparingLong(found -> Disk.sizeOf(found.file));
        Comparator<Found> byTime = Comparator.comparingLong(found -> found.file.lastModified());
        Comparator<Found> order;
        switch (sortMode) {
            case 1:
                order = byName.reversed();
                break;
            case 2:
                order = bySize.thenComparing(byName);
                break;
            case 3:
                order = bySize.reversed().thenComparing(byName);
                break;
            case 4:
                order = byTime.reversed().thenComparing(byName);
                break;
            case 5:
                order = byTime.thenComparing(byName);
                break;
            default:
                order = byName;
                break;
        }
        return Comparator.<Found>comparingInt(found -> found.file.isDirectory() ? 0 : 1).thenComparing(order);
    }

    private static <T> List<T> page(List<T> items, MessageRequest request) {
        int start = Math.max(0, request.integer("start", 0));
        int max = request.integer("max", 0);
        int end = max > 0 ? Math.min(items.size(), start + max) : items.size();
        return start >= end ? new ArrayList<>() : items.subList(start, end);
    }

    /** The details of one file or folder; pictures add their size and EXIF tags. */
    private static JsonObject detail(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        String disk = request.string("disk");
        String path = clean(request.string("path"));
        String owner = sharedOwner(request);
        if (device.disk(disk) == null || secret(request) && !active(request)
                || owner != null && !visible(device, request.user(), owner, disk, path)) {
            return request.reply("detail_fail");
        }
        File file = NasDevice.inside(root(request, disk, owner), path);
        if (!file.exists()) {
            return request.reply("detail_fail");
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("disk", disk);
        reply.addProperty("path", path);
        reply.addProperty("filesize", Disk.sizeOf(file));
        addTimes(reply, file);
        reply.addProperty("type", file.isDirectory() ? 1 : 0);
        if (file.isDirectory()) {
            String[] children = file.list();
            reply.addProperty("file_count", children == null ? 0 : children.length);
        } else if (IMAGE.contains(extension(file.getName()))) {
            int[] size = imageSize(file);
            if (size != null) {
                reply.addProperty("width", size[0]);
                reply.addProperty("height", size[1]);
            }
            JsonObject exif = ExifReader.read(file);
            if (exif != null) {
                reply.add("exif", exif);
            }
        }
        return reply;
    }

    private static int[] imageSize(File file) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    // ---- changes ----

    private static JsonObject rename(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        String disk = request.string("disk");
        if (device.disk(disk) == null) {
            return request.reply("operate_fail");
        }
        if (secret(request) && !active(request)) {
            return request.reply("not_active");
        }
        File root = root(request, disk, null);
        String from = clean(request.string("path_src"));
        String to = clean(request.string("path_dst"));
        File source = NasDevice.inside(root, from);
        File target = NasDevice.inside(root, to);
        if (!source.exists() || source.equals(root) || target.equals(root) || !target.getParentFile().isDirectory()) {
            return request.reply("operate_fail");
        }
        if (target.exists()) {
            return request.reply("already_exist");
        }
        Files.move(source.toPath(), target.toPath());
        if (!secret(request)) {
            movePaths(device, request.user(), disk, from, disk, to);
        }
        return request.reply("operate_success");
    }

    private static JsonObject mkdir(MessageRequest request) {
        String disk = request.string("disk");
        if (request.device.disk(disk) == null) {
            return request.reply("operate_fail");
        }
        if (secret(request) && !active(request)) {
            return request.reply("not_active");
        }
        File dir = NasDevice.inside(root(request, disk, null), clean(request.string("path")));
        if (dir.exists()) {
            return request.reply("already_exist");
        }
        return request.reply(dir.mkdirs() ? "create_success" : "operate_fail");
    }

    /** Deletes the listed files and folders for good. */
    private static JsonObject delete(MessageRequest request) throws IOException {
        if (secret(request) && !active(request)) {
            return request.reply("not_active");
        }
        return eachItem(request, "operate_success", (item, disk, path) -> {
            File root = root(request, disk, null);
            File file = NasDevice.inside(root, path);
            if (!file.exists() || file.equals(root)) {
                return "operate_fail";
            }
            deleteTree(file);
            if (!secret(request)) {
                dropPaths(request.device, request.user(), disk, path);
            }
            return null;
        });
    }

    /** Moves the listed files and folders of the user's own area into the recycle bin. */
    private static JsonObject recycle(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        return eachItem(request, "recycle_success", (item, disk, path) -> {
            File home = device.home(disk, request.user());
            File source = NasDevice.inside(home, path);
            if (!source.exists() || source.equals(home)) {
                return "operate_fail";
            }
            String stamp = String.valueOf(LAST_STAMP.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis())));
            String pathRecycle = stamp + "/" + source.getName();
            File target = NasDevice.inside(NasDevice.inside(NasDevice.inside(device.systemDir("recycle"), disk),
                    request.user()), pathRecycle);
            target.getParentFile().mkdirs();
            Files.move(source.toPath(), target.toPath());
            JsonObject entry = new JsonObject();
            entry.addProperty("user", request.user());
            entry.addProperty("disk", disk);
            entry.addProperty("path_src", path);
            entry.addProperty("path_recycle", pathRecycle);
            entry.addProperty("extstamp", stamp);
            entry.addProperty("time", System.currentTimeMillis() / 1000);
            device.state().array("recycle").add(entry);
            dropPaths(device, request.user(), disk, path);
            return null;
        });
    }

    /**
     * copy and move between folders (file_manager: the user's own files, or copies out of an
     * owner's share; enc_space: inside the secret space), move_in into and move_out of the secret
     * space. skip_mode decides a taken name: 0 keep both, 1 replace, 2 skip.
     */
    private static JsonObject transfer(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        String cmd = request.cmd();
        boolean secret = secret(request);
        boolean fromSecret = secret && !"move_in".equals(cmd);
        boolean toSecret = secret && !"move_out".equals(cmd);
        boolean move = !"copy".equals(cmd);
        int skipMode = request.integer("skip_mode", 0);
        String diskTo = request.string("disk_dst");
        if (device.disk(diskTo) == null) {
            return request.reply("operate_fail");
        }
        if (secret && !active(request)) {
            return request.reply("not_active");
        }
        String pathTo = clean(request.string("path_dst"));
        File rootTo = toSecret ? secretRoot(device, diskTo, request.user()) : device.home(diskTo, request.user());
        File dirTo = NasDevice.inside(rootTo, pathTo);
        if (!dirTo.isDirectory()) {
            return request.reply("operate_fail");
        }
        String done = "move_in".equals(cmd) ? "move_in_success" : "move_out".equals(cmd) ? "move_out_success" : "operate_success";
        return eachItem(request, done, "disk_src", "path_src", (item, disk, path) -> {
            String owner = fromSecret || text(item, "owner").isEmpty() ? request.user() : text(item, "owner");
            if (!owner.equals(request.user()) && (move || !visible(device, request.user(), owner, disk, path))) {
                return "operate_fail";
            }
            File rootFrom = fromSecret ? secretRoot(device, disk, owner) : device.home(disk, owner);
            File[] placed = new File[1];
            String result = transferOne(NasDevice.inside(rootFrom, path), rootFrom, dirTo, move, skipMode, placed);
            if (result == null && move && !fromSecret) {
                if (toSecret) {
                    dropPaths(device, owner, disk, path);
                } else {
                    movePaths(device, owner, disk, path, diskTo, NasDevice.relative(rootTo, placed[0]));
                }
            }
            return result;
        });
    }

    /**
     * Copies or moves one file or folder into a folder (placed[0]: where it went); null when done,
     * else the failure status.
     */
    private static String transferOne(File source, File rootFrom, File dirTo, boolean move, int skipMode,
                                      File[] placed) throws IOException {
        if (!source.exists() || source.equals(rootFrom)) {
            return "operate_fail";
        }
        File target = new File(dirTo, source.getName());
        if (dirTo.toPath().startsWith(source.toPath()) || target.equals(source) && (move || skipMode != 0)) {
            return "same_path";
        }
        target = NasDevice.sameName(target, skipMode);
        if (target == null) {
            return "already_exist";
        }
        deleteTree(target);
        if (move) {
            Files.move(source.toPath(), target.toPath());
        } else {
            copyTree(source.toPath(), target.toPath());
        }
        placed[0] = target;
        return null;
    }

    private interface ItemAction {
        /** Acts on one list item, its disk and path given; null when done, else its failure status. */
        String act(JsonObject item, String disk, String path) throws IOException;
    }

    /** Runs the action on each {disk, path} of the list: per item code 0 or 2 with its status. */
    private static JsonObject eachItem(MessageRequest request, String done, ItemAction action) throws IOException {
        return eachItem(request, done, "disk", "path", action);
    }

    /** As above, for a list that names each item's disk and path under those keys. */
    private static JsonObject eachItem(MessageRequest request, String done, String diskKey, String pathKey,
                                       ItemAction action) throws IOException {
        JsonArray results = new JsonArray();
        String status = done;
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            String disk = text(item, diskKey);
            String path = clean(text(item, pathKey));
            String result = request.device.disk(disk) == null ? "operate_fail" : action.act(item, disk, path);
            JsonObject entry = new JsonObject();
            entry.addProperty("disk", disk);
            entry.addProperty("path", path);
            entry.addProperty("code", result == null ? 0 : 2);
            entry.addProperty("status", result == null ? done : result);
            results.add(entry);
            if (result != null && status.equals(done)) {
                status = result;
            }
        }
        return request.reply(status, "list", results);
    }

    // ---- favourites ----

    private static JsonArray favs(NasDevice device) {
        return device.state().array("fav");
    }

    /** "disk/path" of the user's favourites. */
    private static Set<String> favPaths(NasDevice device, String userId) {
        Set<String> paths = new HashSet<>();
        for (JsonElement element : favs(device)) {
            JsonObject fav = element.getAsJsonObject();
            if (text(fav, "user").equals(userId)) {
                paths.add(text(fav, "disk") + "/" + text(fav, "path"));
            }
        }
        return paths;
    }

    private static JsonObject findFav(NasDevice device, String userId, String disk, String path) {
        for (JsonElement element : favs(device)) {
            JsonObject fav = element.getAsJsonObject();
            if (text(fav, "user").equals(userId) && text(fav, "disk").equals(disk) && text(fav, "path").equals(path)) {
                return fav;
            }
        }
        return null;
    }

    /** The user's favourites whose files still exist, sorted and paged like a folder. */
    private static JsonObject favList(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        List<Found> found = new ArrayList<>();
        for (JsonElement element : favs(device)) {
            JsonObject fav = element.getAsJsonObject();
            String disk = text(fav, "disk");
            if (text(fav, "user").equals(request.user()) && device.disk(disk) != null) {
                File home = device.home(disk, request.user());
                File file = NasDevice.inside(home, text(fav, "path"));
                if (file.exists()) {
                    found.add(new Found(disk, home, file));
                }
            }
        }
        found.sort(order(request.integer("sort_mode", 0)));
        JsonArray list = new JsonArray();
        for (Found item : page(found, request)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("disk", item.disk);
            entry.addProperty("path", NasDevice.relative(item.root, item.file));
            entry.addProperty("mtime", item.file.lastModified() / 1000);
            entry.addProperty("file_name", item.file.getName());
            if (item.file.isFile()) {
                entry.addProperty("filesize", item.file.length());
            }
            entry.addProperty("type", item.file.isDirectory() ? 1 : 0);
            list.add(entry);
        }
        return request.reply("operate_success", "list", list);
    }

    private static JsonObject changeFav(MessageRequest request, boolean add) throws IOException {
        NasDevice device = request.device;
        return eachItem(request, "operate_success", (item, disk, path) -> {
            JsonObject fav = findFav(device, request.user(), disk, path);
            if (!add) {
                return fav != null && favs(device).remove(fav) ? null : "operate_fail";
            }
            if (fav != null) {
                return "already_exist";
            }
            if (path.isEmpty() || !NasDevice.inside(device.home(disk, request.user()), path).exists()) {
                return "operate_fail";
            }
            fav = new JsonObject();
            fav.addProperty("user", request.user());
            fav.addProperty("disk", disk);
            fav.addProperty("path", path);
            fav.addProperty("time", System.currentTimeMillis() / 1000);
            favs(device).add(fav);
            return null;
        });
    }

    private static JsonObject favCheck(MessageRequest request) {
        return request.reply(findFav(request.device, request.user(), request.string("disk"),
                clean(request.string("path"))) != null ? "already_exist" : "operate_success");
    }

    // ---- shares ----

    private static JsonArray shares(NasDevice device) {
        return device.state().array("shares");
    }

    private static JsonObject findShare(NasDevice device, String owner, String disk, String path) {
        for (JsonElement element : shares(device)) {
            JsonObject share = element.getAsJsonObject();
            if (text(share, "owner").equals(owner) && text(share, "disk").equals(disk) && text(share, "path").equals(path)) {
                return share;
            }
        }
        return null;
    }

    /** share_mode 1 shares with every user of the device, 2 with the users of share_user. */
    private static boolean sharedWith(JsonObject share, String userId) {
        if (text(share, "owner").equals(userId) || share.get("share_mode").getAsInt() == 1) {
            return true;
        }
        for (JsonElement user : DeviceState.array(share, "share_user")) {
            if (user.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The share of the owner that holds path and that the viewer may see, or null. */
    private static JsonObject shareHolding(NasDevice device, String viewer, String owner, String disk, String path) {
        for (JsonElement element : shares(device)) {
            JsonObject share = element.getAsJsonObject();
            String shared = text(share, "path");
            if (text(share, "owner").equals(owner) && text(share, "disk").equals(disk)
                    && (path.equals(shared) || path.startsWith(shared + "/")) && sharedWith(share, viewer)) {
                return share;
            }
        }
        return null;
    }

    private static boolean visible(NasDevice device, String viewer, String owner, String disk, String path) {
        return owner.equals(viewer) || shareHolding(device, viewer, owner, disk, path) != null;
    }

    /**
     * The shares the user may see (all, or one owner's), or with share:1, disk and path, what a
     * shared folder holds; each with its owner as user.
     */
    private static JsonObject shareList(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        String owner = request.string("owner");
        String path = clean(request.string("path"));
        JsonArray list = new JsonArray();
        if (request.integer("share", 0) == 1 && !path.isEmpty()) {
            String disk = request.string("disk");
            JsonObject share = device.disk(disk) == null ? null : shareHolding(device, request.user(), owner, disk, path);
            File root = share == null ? null : device.home(disk, owner);
            File[] children = root == null ? null : NasDevice.inside(root, path).listFiles();
            for (File child : children == null ? new File[0] : children) {
                list.add(shareItem(device, request.user(), share, disk, NasDevice.relative(root, child), child));
            }
        } else {
            for (JsonElement element : shares(device)) {
                JsonObject share = element.getAsJsonObject();
                String disk = text(share, "disk");
                if ((owner.isEmpty() || text(share, "owner").equals(owner)) && sharedWith(share, request.user())
                        && device.disk(disk) != null) {
                    File file = NasDevice.inside(device.home(disk, text(share, "owner")), text(share, "path"));
                    if (file.exists()) {
                        list.add(shareItem(device, request.user(), share, disk, text(share, "path"), file));
                    }
                }
            }
        }
        return request.reply("operate_success", "list", list);
    }

    private static JsonObject shareItem(NasDevice device, String viewer, JsonObject share, String disk, String path,
                                        File file) throws IOException {
        String owner = text(share, "owner");
        JsonObject item = new JsonObject();
        item.addProperty("disk", disk);
        item.addProperty("path", path);
        item.addProperty("create_time", share.get("create_time").getAsLong());
        item.addProperty("share_mode", share.get("share_mode").getAsInt());
        item.addProperty("user", owner);
        item.addProperty("fav", owner.equals(viewer) && favPaths(device, viewer).contains(disk + "/" + path) ? 1 : 0);
        item.add("share_user", DeviceState.array(share, "share_user").deepCopy());
        item.addProperty("type", file.isDirectory() ? 1 : 0);
        if (file.isFile()) {
            item.addProperty("filesize", file.length());
        }
        return item;
    }

    /** add shares files not shared yet ("already_exist" for the others); modify sets them anew. */
    private static JsonObject changeShare(MessageRequest request, boolean modify) throws IOException {
        NasDevice device = request.device;
        int mode = request.integer("share_mode", 1);
        JsonArray users = mode == 2 ? request.array("share_user") : new JsonArray();
        JsonObject reply = eachItem(request, "operate_success", (item, disk, path) -> {
            JsonObject share = findShare(device, request.user(), disk, path);
            if (share != null && !modify) {
                return "already_exist";
            }
            if (path.isEmpty() || !NasDevice.inside(device.home(disk, request.user()), path).exists()) {
                return "operate_fail";
            }
            if (share == null) {
                share = new JsonObject();
                share.addProperty("owner", request.user());
                share.addProperty("disk", disk);
                share.addProperty("path", path);
                share.addProperty("create_time", System.currentTimeMillis() / 1000);
                shares(device).add(share);
            }
            share.addProperty("share_mode", mode);
            share.add("share_user", users.deepCopy());
            return null;
        });
        if (!"operate_success".equals(reply.get("status").getAsString())) {
            reply.addProperty("status", "operate_fail");
        }
        return reply;
    }

    private static JsonObject deleteShare(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        return eachItem(request, "operate_success", (item, disk, path) -> {
            JsonObject share = findShare(device, request.user(), disk, path);
            return share != null && shares(device).remove(share) ? null : "operate_fail";
        });
    }

    /** "already_exist" when the user shares one of the listed files already. */
    private static JsonObject shareCheck(MessageRequest request) {
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            if (findShare(request.device, request.user(), text(item, "disk"), clean(text(item, "path"))) != null) {
                return request.reply("already_exist");
            }
        }
        return request.reply("operate_success");
    }

    /** How each listed file is shared: its mode and users, with their names from the device's users. */
    private static JsonObject checkShare(MessageRequest request) {
        NasDevice device = request.device;
        JsonArray list = new JsonArray();
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject share = findShare(device, request.user(), text(item, "disk"), clean(text(item, "path")));
            JsonObject entry = new JsonObject();
            entry.addProperty("disk", text(item, "disk"));
            entry.addProperty("path", clean(text(item, "path")));
            entry.addProperty("share_mode", share == null ? 0 : share.get("share_mode").getAsInt());
            JsonArray users = share == null ? new JsonArray() : DeviceState.array(share, "share_user").deepCopy();
            JsonArray named = new JsonArray();
            for (JsonElement user : users) {
                JsonObject known = device.user(user.getAsString());
                JsonObject person = new JsonObject();
                person.addProperty("user", user.getAsString());
                person.addProperty("phone", known == null ? "" : text(known, "phone"));
                person.addProperty("user_name", known == null ? "" : text(known, "user_name"));
                person.addProperty("head_icon", known == null ? "" : text(known, "head_icon"));
                named.add(person);
            }
            entry.add("share_user", users);
            entry.add("list_share", named);
            list.add(entry);
        }
        return request.reply("operate_success", "list", list);
    }

    /** Follows a moved or renamed file in the owner's favourites and shares. */
    private static void movePaths(NasDevice device, String owner, String disk, String from, String diskTo, String to) {
        for (JsonArray entries : Arrays.asList(favs(device), shares(device))) {
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                String path = text(entry, "path");
                if (text(entry, entry.has("owner") ? "owner" : "user").equals(owner) && text(entry, "disk").equals(disk)
                        && (path.equals(from) || path.startsWith(from + "/"))) {
                    entry.addProperty("disk", diskTo);
                    entry.addProperty("path", to + path.substring(from.length()));
                }
            }
        }
    }

    /** Forgets the favourites and shares of a file that left the owner's area. */
    private static void dropPaths(NasDevice device, String owner, String disk, String from) {
        for (JsonArray entries : Arrays.asList(favs(device), shares(device))) {
            for (Iterator<JsonElement> it = entries.iterator(); it.hasNext(); ) {
                JsonObject entry = it.next().getAsJsonObject();
                String path = text(entry, "path");
                if (text(entry, entry.has("owner") ? "owner" : "user").equals(owner) && text(entry, "disk").equals(disk)
                        && (path.equals(from) || path.startsWith(from + "/"))) {
                    it.remove();
                }
            }
        }
    }

    // ---- secret space ----

    private static boolean secret(MessageRequest request) {
        return "enc_space".equals(request.msgType());
    }

    private static JsonObject secretState(MessageRequest request) {
        return DeviceState.object(request.device.state().object("enc_space"), request.user());
    }

    /** True once the user has set a secret-space password. */
    private static boolean active(MessageRequest request) {
        return secretState(request).has("passwd");
    }

    /** The user's secret space on an internal disk. */
    private static File secretRoot(NasDevice device, String disk, String userId) {
        Disk found = device.disk(disk);
        if (found == null || !found.buildIn() || userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("no secret space on " + disk);
        }
        File root = NasDevice.inside(NasDevice.inside(found.dir(), SECRET_DIR), userId);
        root.mkdirs();
        return root;
    }

    /**
     * add_passwd sets the first password, verify checks it, set_passwd changes it (checking
     * old_passwd when given; without it, as after an SMS check). Success opens the space for the
     * session: encrypt_flag is the encrypt id its file URLs carry.
     */
    private static JsonObject password(MessageRequest request, String cmd) {
        JsonObject state = secretState(request);
        String given = hash(request.string("passwd"));
        String status;
        if ("add_passwd".equals(cmd)) {
            status = state.has("passwd") ? "already_exist" : "operate_success";
        } else if (!state.has("passwd")) {
            status = "not_active";
        } else if ("verify".equals(cmd)) {
            status = given.equals(state.get("passwd").getAsString()) ? "check_success" : "check_failed";
        } else {
            status = request.has("old_passwd") && !hash(request.string("old_passwd")).equals(state.get("passwd").getAsString())
                    ? "check_error" : "modify_success";
        }
        if (request.string("passwd").isEmpty() && !"verify".equals(cmd)) {
            status = "operate_fail";
        }
        JsonObject reply = request.reply(status);
        if (status.endsWith("_success")) {
            if (!"verify".equals(cmd)) {
                state.addProperty("passwd", given);
            }
            String encryptId = new BigInteger(64, RANDOM).toString(16);
            request.session.data.put(ENCRYPT_ID, encryptId);
            reply.addProperty("encrypt_flag", encryptId);
        }
        return reply;
    }

    private static JsonObject secretStatus(MessageRequest request) {
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("active_status", active(request) ? 1 : 0);
        return reply;
    }

    /** The user's secret-space usage on each internal disk, in the order of hdd_manager get's spaces. */
    private static JsonObject secretStorage(MessageRequest request) {
        JsonArray list = new JsonArray();
        for (Disk disk : request.device.disks()) {
            if (disk.buildIn()) {
                JsonObject item = new JsonObject();
                item.addProperty("disk", disk.name());
                item.addProperty("enc_space_size", Disk.sizeOf(secretRoot(request.device, disk.name(), request.user())));
                item.addProperty("total_size", disk.totalSize());
                list.add(item);
            }
        }
        return request.reply("operate_success", "list", list);
    }

    /**
     * A file URL carrying an encrypt_id means the secret space of the session (websocket_id)
     * that was handed that id; a wrong id is refused.
     */
    private static File secretFile(NasDevice device, FileRequest request) {
        String encryptId = request.param("encrypt_id");
        if (encryptId.isEmpty() && !"enc_space".equals(request.fileType())) {
            return null;
        }
        for (Session session : device.sessions()) {
            if (session.id.equals(request.param("websocket_id")) && session.loggedIn()
                    && !encryptId.isEmpty() && encryptId.equals(session.data.get(ENCRYPT_ID))) {
                return NasDevice.inside(secretRoot(device, request.disk(), session.userId()), request.path);
            }
        }
        throw new IllegalArgumentException("secret space not open");
    }

    // ---- other ----

    /** Whether the target user may use outside devices: the host always, others by their authority. */
    private static JsonObject externAuthority(MessageRequest request) {
        JsonObject user = request.device.user(request.string("target_user"));
        JsonObject reply = request.reply(user == null ? "operate_fail" : "operate_success");
        reply.addProperty("target_user", request.string("target_user"));
        reply.addProperty("authority", user == null ? 0 : user.get("type").getAsInt() == 1 ? 1
                : user.has("authority") ? user.get("authority").getAsInt() : 0);
        return reply;
    }

    /** Ejects an outside device: it is no longer mounted, so it leaves hdd_info and the listings. */
    private static JsonObject umount(MessageRequest request) {
        Disk disk = request.device.disk(request.string("dev"));
        if (disk == null || disk.buildIn()) {
            return request.reply("operate_fail");
        }
        disk.state().addProperty("mounted", 0);
        return request.reply("operate_success");
    }

    // ---- helpers ----

    private static final class Found {
        final String disk;
        final File root;
        final File file;

        Found(String disk, File root, File file) {
            this.disk = disk;
            this.root = root;
            this.file = file;
        }
    }

    /** owner of a share:1 request (for shared files, the user's own among them), else null. */
    private static String sharedOwner(MessageRequest request) {
        String owner = request.string("owner");
        return request.integer("share", 0) == 1 && !owner.isEmpty() ? owner : null;
    }

    /** The area a request means on a disk: the secret space, an owner's files or the user's own. */
    private static File root(MessageRequest request, String disk, String owner) {
        if (secret(request)) {
            return secretRoot(request.device, disk, request.user());
        }
        return request.device.home(disk, owner == null ? request.user() : owner);
    }

    /** A path as the app sends it ("/", "./a", "/a/b/") made relative: "", "a", "a/b". */
    private static String clean(String path) {
        return path.replace('\\', '/').replaceAll("^(\\./|/)+", "").replaceAll("/+$", "").replaceAll("^\\.$", "");
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static Set<String> extensions(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }

    private static void addTimes(JsonObject item, File file) throws IOException {
        BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        item.addProperty("create_time", attributes.creationTime().to(TimeUnit.SECONDS));
        item.addProperty("access_time", attributes.lastAccessTime().to(TimeUnit.SECONDS));
        item.addProperty("modify_time", attributes.lastModifiedTime().to(TimeUnit.SECONDS));
    }

    private static void copyTree(Path source, Path target) throws IOException {
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, target.resolve(source.relativize(path).toString()), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    private static void deleteTree(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        try (Stream<Path> paths = Files.walk(file.toPath())) {
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }

    private static String hash(String text) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                    .toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
