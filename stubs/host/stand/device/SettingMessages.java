// Stand-in for the NAS device's settings firmware: run state (status), power and factory reset
// (system), the scheduled shutdown (task), the wired network (network), hard disks and storage
// spaces (hdd_manager get, detail, create, label, del, raid_add, raid_remove, get_storage,
// set_storage), a user's outside access and removal (user_config set_extern, unbind), the network
// services (net_service) and the firmware update (version check, download, progress, auto_upgrade,
// upgrade_now, update_ota, update_img).
//
// Hard disks: every internal storage space is a disk folder whose state "members" names the hard
// disks it is built on (by default the one its name gives, "sda" for "sda1"); the state's
// "hard_disks" holds the hard disks by dev with their size and health, those no space uses being
// free. A space of two members is a mirror, which syncs for a few seconds after it is made.
// What the screens set (network, tasks, services, quotas, firmware) is kept in the state file.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class SettingMessages implements MessageArea {
    /** How long a new mirror takes to sync. */
    static final long SYNC_MILLIS = 4000;
    /** How long the firmware download takes. */
    static final long DOWNLOAD_MILLIS = 3000;
    private static final long DEFAULT_PACKAGE_SIZE = 60_000_000L;
    private static final String[] SAMBA_VERSIONS = {"SMB 1", "SMB 2", "SMB 3"};
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern ACCOUNT = Pattern.compile("^[a-zA-Z0-9_]+$");
    private static final Set<String> IMAGES = extensions("jpg jpeg png gif bmp webp heic heif tif tiff");
    private static final Set<String> VIDEOS = extensions("mp4 mkv avi mov wmv flv 3gp rmvb rm m4v ts webm mpg mpeg");
    private static final Set<String> DOCUMENTS = extensions("doc docx xls xlsx ppt pptx pdf txt md rtf csv wps et dps");
    private static final Set<String> AUDIO = extensions("mp3 wav flac aac ogg m4a wma ape amr");

    @Override
    public void register(NasDevice device) {
        device.handle("status", null, SettingMessages::status);
        for (String cmd : new String[]{"reset_factory", "reboot", "poweroff"}) {
            device.handle("system", cmd, SettingMessages::system);
        }
        device.handle("task", "get", SettingMessages::tasks);
        device.handle("task", "set", request -> saveTask(request, null));
        device.handle("task", "modify", request -> saveTask(request, request.string("taskid")));
        device.handle("task", "del", SettingMessages::deleteTask);
        device.handle("network", "getnet", SettingMessages::network);
        device.handle("network", "setnet", SettingMessages::setNetwork);
        device.handle("hdd_manager", "get", SettingMessages::hddGet);
        device.handle("hdd_manager", "detail", SettingMessages::spaceDetail);
        device.handle("hdd_manager", "create", SettingMessages::createSpaces);
        device.handle("hdd_manager", "label", SettingMessages::labelSpace);
        device.handle("hdd_manager", "del", SettingMessages::deleteSpace);
        device.handle("hdd_manager", "raid_add", SettingMessages::addMirrorDisk);
        device.handle("hdd_manager", "raid_remove", SettingMessages::removeMirrorDisk);
        device.handle("hdd_manager", "get_storage", SettingMessages::storage);
        device.handle("hdd_manager", "set_storage", SettingMessages::setStorage);
        device.handle("user_config", "set_extern", SettingMessages::setExtern);
        device.handle("user_config", "unbind", SettingMessages::unbind);
        device.handle("net_service", "get_all", SettingMessages::services);
        device.handle("net_service", "get", SettingMessages::serviceSettings);
        device.handle("net_service", "settings", SettingMessages::setService);
        device.handle("net_service", "add_account", request -> setAccount(request, false));
        device.handle("net_service", "modify_account", request -> setAccount(request, true));
        device.handle("net_service", "verify_account", SettingMessages::verifyAccount);
        device.handle("net_service", "reset_service", SettingMessages::resetServices);
        device.handle("net_service", "reset_ftp", request -> {
            request.device.state().root().remove("ftp");
            return request.reply("operate_success");
        });
        device.handle("version", "check", SettingMessages::findPackage);
        device.handle("version", "download", SettingMessages::download);
        device.handle("version", "progress", SettingMessages::progress);
        device.handle("version", "auto_upgrade", SettingMessages::autoUpgrade);
        device.handle("version", "upgrade_now", SettingMessages::upgradeNow);
        device.handle("version", "update_ota", request -> installPackage(request, ".ota"));
        device.handle("version", "update_img", request -> installPackage(request, ".img"));
    }

    // ---- run state and power ----

    /**
     * The run state: CPU load and memory of the stand-in's process, temperatures, fan and traffic
     * from the state's "system", and one entry per hard disk with its space's use in MB.
     */
    private static JsonObject status(MessageRequest request) {
        JsonObject system = request.device.state().object("system");
        com.sun.management.OperatingSystemMXBean os =
                (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        Runtime runtime = Runtime.getRuntime();
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("cpu_usage", (int) (Math.max(0, os.getProcessCpuLoad()) * 100 * 1024));
        reply.addProperty("cpu_temp", integer(system, "cpu_temp", 0));
        reply.addProperty("mem_total", runtime.totalMemory() / 1024);
        reply.addProperty("mem_free", runtime.freeMemory() / 1024);
        reply.addProperty("net_tx", integer(system, "net_tx", 0));
        reply.addProperty("net_rx", integer(system, "net_rx", 0));
        reply.addProperty("eqt_fan", integer(system, "eqt_fan", 0));
        JsonArray hdd = new JsonArray();
        for (HardDisk disk : hardDisks(request.device).values()) {
            String health = text(disk.info, "health_status", "PASSED");
            JsonObject item = new JsonObject();
            item.addProperty("path", disk.space == null ? "" : disk.space.name());
            item.addProperty("use_size", disk.space == null ? 0 : disk.space.usedSize() / 1_000_000);
            item.addProperty("total_size", disk.size / 1_000_000);
            item.addProperty("temperature", text(disk.info, "temperature", ""));
            item.addProperty("product", text(disk.info, "product", ""));
            item.addProperty("serial_number", text(disk.info, "serial_number",
                    UUID.nameUUIDFromBytes((request.device.deviceId() + disk.dev).getBytes()).toString()
                            .substring(0, 8).toUpperCase(Locale.ROOT)));
            item.addProperty("accumulated_time", text(disk.info, "accumulated_time", ""));
            item.addProperty("health_status", health);
            item.addProperty("verify", "PASSED".equals(health) ? 1 : 0);
            item.addProperty("r_speed", integer(disk.info, "r_speed", 0));
            item.addProperty("w_speed", integer(disk.info, "w_speed", 0));
            item.addProperty("use_status", disk.space == null ? 0 : 1);
            hdd.add(item);
        }
        reply.add("hdd", hdd);
        return reply;
    }

    /**
     * Power commands of the host: reboot and poweroff are noted in the state's "system", and the
     * device then drops its connections (see NasDevice.goAway); reset_factory drops the settings
     * (network, services, tasks, automatic update) but keeps users and files.
     */
    private static JsonObject system(MessageRequest request) {
        if (!isHost(request)) {
            return request.reply("operate_fail");
        }
        DeviceState state = request.device.state();
        String cmd = request.cmd();
        if ("reset_factory".equals(cmd)) {
            for (String key : new String[]{"network", "net_service", "samba", "ftp", "tasks"}) {
                state.root().remove(key);
            }
            state.object("version").remove("auto_upgrade");
        }
        JsonObject system = state.object("system");
        system.addProperty("last_power", cmd);
        system.addProperty("last_power_time", System.currentTimeMillis() / 1000);
        if (!"reset_factory".equals(cmd)) {
            request.device.goAway("poweroff".equals(cmd));
        }
        return request.reply("operate_success");
    }

    // ---- scheduled tasks ----

    private static JsonObject tasks(MessageRequest request) {
        return request.reply("operate_success", "list", request.device.state().array("tasks").deepCopy());
    }

    /**
     * Adds a task (taskId null) or changes one. mode 1 runs once, mode 2 on the days of week
     * (bit 0 the first day of the week_day list); open 1 enables it.
     */
    private static JsonObject saveTask(MessageRequest request, String taskId) {
        int mode = request.integer("mode", -1);
        int open = request.integer("open", -1);
        int week = request.integer("week", -1);
        int hour = request.integer("hour", -1);
        int min = request.integer("min", -1);
        if (request.string("name").isEmpty() || (mode != 1 && mode != 2) || (open != 0 && open != 1)
                || week < 0 || week > 127 || (mode == 2 && week == 0)
                || hour < 0 || hour > 23 || min < 0 || min > 59) {
            return request.reply("operate_fail");
        }
        JsonArray tasks = request.device.state().array("tasks");
        JsonObject task;
        if (taskId == null) {
            int next = 1;
            for (JsonElement element : tasks) {
                next = Math.max(next, Integer.parseInt(element.getAsJsonObject().get("taskid").getAsString()) + 1);
            }
            task = new JsonObject();
            task.addProperty("taskid", String.valueOf(next));
        } else {
            task = find(tasks, "taskid", taskId);
            if (task == null) {
                return request.reply("operate_fail");
            }
        }
        task.addProperty("name", request.string("name"));
        task.addProperty("data", request.string("data"));
        task.addProperty("mode", mode);
        task.addProperty("open", open);
        task.addProperty("week", mode == 1 ? 0 : week);
        task.addProperty("hour", hour);
        task.addProperty("min", min);
        if (taskId == null) {
            tasks.add(task);
        }
        return request.reply("operate_success");
    }

    private static JsonObject deleteTask(MessageRequest request) {
        JsonArray tasks = request.device.state().array("tasks");
        JsonObject task = find(tasks, "taskid", request.string("taskid"));
        if (task == null) {
            return request.reply("operate_fail");
        }
        tasks.remove(task);
        return request.reply("operate_success");
    }

    // ---- wired network ----

    /** The wired port: its static address when one is set, else what DHCP gave (the loopback here). */
    private static JsonObject network(MessageRequest request) {
        JsonObject network = request.device.state().object("network");
        boolean fixed = integer(network, "mode", 0) == 1;
        JsonObject port = new JsonObject();
        port.addProperty("interface_name", text(network, "interface_name", "eth0"));
        port.addProperty("mode", fixed ? 1 : 0);
        port.addProperty("ip", fixed ? text(network, "ip", "") : "127.0.0.1");
        port.addProperty("mask", fixed ? text(network, "mask", "") : "255.0.0.0");
        port.addProperty("gateway", fixed ? text(network, "gateway", "") : "127.0.0.1");
        port.addProperty("dns", fixed ? text(network, "dns", "") : "127.0.0.1");
        JsonArray ports = new JsonArray();
        ports.add(port);
        return request.reply("operate_success", "network", ports);
    }

    /** mode 1 sets a static address (every field an IPv4 address); mode 0 goes back to DHCP. */
    private static JsonObject setNetwork(MessageRequest request) {
        if (!isHost(request)) {
            return request.reply("operate_fail");
        }
        JsonObject network = request.device.state().object("network");
        if (request.integer("mode", 0) != 1) {
            network.addProperty("mode", 0);
            return request.reply("operate_success");
        }
        for (String key : new String[]{"ip", "gateway", "mask", "dns"}) {
            if (!IPV4.matcher(request.string(key)).matches()) {
                return request.reply("operate_fail");
            }
        }
        network.addProperty("mode", 1);
        if (!request.string("interface").isEmpty()) {
            network.addProperty("interface_name", request.string("interface"));
        }
        for (String key : new String[]{"ip", "gateway", "mask", "dns"}) {
            network.addProperty(key, request.string(key));
        }
        return request.reply("operate_success");
    }

    // ---- hard disks and storage spaces ----

    /** One internal hard disk: its dev, size in bytes, index (1, 2...), state info and the space on it. */
    static final class HardDisk {
        String dev;
        long size;
        int index;
        JsonObject info = new JsonObject();
        Disk space;
    }

    /** The internal hard disks by dev: the members of the spaces and the free ones of "hard_disks". */
    static Map<String, HardDisk> hardDisks(NasDevice device) {
        Map<String, HardDisk> disks = new TreeMap<>();
        JsonObject known = device.state().object("hard_disks");
        for (Map.Entry<String, JsonElement> entry : known.entrySet()) {
            HardDisk disk = new HardDisk();
            disk.dev = entry.getKey();
            disk.info = entry.getValue().getAsJsonObject();
            disk.size = disk.info.has("size") ? disk.info.get("size").getAsLong() : 0;
            disks.put(disk.dev, disk);
        }
        for (Disk space : device.disks()) {
            if (!space.buildIn()) {
                continue;
            }
            for (String dev : members(space)) {
                HardDisk disk = disks.get(dev);
                if (disk == null) {
                    disk = new HardDisk();
                    disk.dev = dev;
                    disks.put(dev, disk);
                }
                if (disk.size == 0) {
                    disk.size = space.totalSize();
                }
                disk.space = space;
            }
        }
        int index = 0;
        for (HardDisk disk : disks.values()) {
            disk.index = ++index;
        }
        return disks;
    }

    /** The hard disks a space is built on. */
    static List<String> members(Disk space) {
        List<String> members = new ArrayList<>();
        JsonElement listed = space.state().get("members");
        if (listed != null && listed.isJsonArray()) {
            for (JsonElement dev : listed.getAsJsonArray()) {
                members.add(dev.getAsString());
            }
        } else {
            members.add(space.dev());
        }
        return members;
    }

    /** The sync of a new mirror: its percent while it runs, -1 once done. */
    private static int resyncStatus(Disk space) {
        JsonElement start = space.state().get("sync_start");
        if (start == null) {
            return -1;
        }
        long elapsed = System.currentTimeMillis() - start.getAsLong();
        if (elapsed >= SYNC_MILLIS) {
            space.state().remove("sync_start");
            return -1;
        }
        return (int) (elapsed * 100 / SYNC_MILLIS);
    }

    /**
     * The hard disks (sizes in 1 KB blocks; format 1 and raid_sub 1 on a mirror when a space uses
     * them, no partition when free) and the internal spaces with the hard disks they are built on.
     */
    private static JsonObject hddGet(MessageRequest request) {
        NasDevice device = request.device;
        Map<String, HardDisk> disks = hardDisks(device);
        JsonArray devices = new JsonArray();
        for (HardDisk disk : disks.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("dev", disk.dev);
            item.addProperty("blocks", disk.size / 1000);
            item.addProperty("hdd_index", disk.index);
            item.addProperty("label", disk.space == null ? "" : disk.space.label());
            item.addProperty("raid_sub", disk.space != null && members(disk.space).size() > 1 ? 1 : 0);
            JsonArray parts = new JsonArray();
            if (disk.space != null) {
                JsonObject part = new JsonObject();
                part.addProperty("type", disk.space.type());
                part.addProperty("total_size", disk.space.totalSize());
                part.addProperty("uuid", disk.space.uuid());
                part.addProperty("label", disk.space.label());
                part.addProperty("format", 1);
                parts.add(part);
            }
            item.add("part", parts);
            devices.add(item);
        }
        JsonArray spaces = new JsonArray();
        for (Disk space : device.disks()) {
            if (!space.buildIn()) {
                continue;
            }
            List<String> members = members(space);
            JsonArray parts = new JsonArray();
            for (String dev : members) {
                JsonObject part = new JsonObject();
                part.addProperty("dev", dev);
                part.addProperty("hdd_index", disks.get(dev).index);
                parts.add(part);
            }
            long used = space.usedSize();
            JsonObject item = new JsonObject();
            item.addProperty("build_in", 1);
            item.addProperty("dev", space.name());
            item.addProperty("disk", space.name());
            item.addProperty("label", space.label());
            item.addProperty("type", space.type());
            item.addProperty("total_part", members.size());
            // A mirror rebuilding onto a replaced disk: its percent, kept in the state; -1 otherwise.
            item.addProperty("rebuild_status", space.state().has("rebuild_status") ? space.state().get("rebuild_status").getAsInt() : -1);
            item.addProperty("resync_status", resyncStatus(space));
            item.add("part", parts);
            item.addProperty("total_size", space.totalSize());
            item.addProperty("hdd_index", disks.get(members.get(0)).index);
            item.addProperty("free_size", Math.max(0, space.totalSize() - used));
            item.addProperty("use_size", used);
            spaces.add(item);
        }
        JsonObject reply = request.reply("operate_success");
        reply.add("devices", devices);
        reply.add("spaces", spaces);
        return reply;
    }

    /** A space's use by kind of file (by extension), with what its recycle bin holds. */
    private static JsonObject spaceDetail(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        Disk space = device.disk(request.string("disk"));
        if (space == null) {
            return request.reply("operate_fail");
        }
        long[] sizes = new long[5];
        try (Stream<java.nio.file.Path> paths = Files.walk(space.dir().toPath())) {
            paths.filter(Files::isRegularFile).forEach(path -> {
                String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
                String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
                int kind = IMAGES.contains(extension) ? 0 : VIDEOS.contains(extension) ? 1
                        : DOCUMENTS.contains(extension) ? 2 : AUDIO.contains(extension) ? 3 : 4;
                sizes[kind] += path.toFile().length();
            });
        }
        long used = space.usedSize();
        JsonObject list = new JsonObject();
        list.addProperty("total_size", space.totalSize());
        list.addProperty("use_size", used);
        list.addProperty("free_size", Math.max(0, space.totalSize() - used));
        list.addProperty("image_size", sizes[0]);
        list.addProperty("video_size", sizes[1]);
        list.addProperty("document_size", sizes[2]);
        list.addProperty("audio_size", sizes[3]);
        list.addProperty("other_size", sizes[4]);
        list.addProperty("recycle_size", Disk.sizeOf(new File(new File(device.dataDir(), ".nas/recycle"), space.name())));
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("disk", space.name());
        reply.add("list", list);
        return reply;
    }

    /**
     * Makes a space of each list item: one free hard disk gives a single space (folder "sdb1" for
     * "sdb"), two a mirror ("md0", "md1"...) that then syncs. A label already in use is refused.
     */
    private static JsonObject createSpaces(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        if (!isHost(request)) {
            return request.reply("operate_fail");
        }
        Map<String, HardDisk> disks = hardDisks(device);
        Set<String> labels = new HashSet<>();
        for (Disk space : device.disks()) {
            labels.add(space.label());
        }
        Set<String> taken = new HashSet<>();
        JsonArray list = request.array("list");
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            JsonArray devs = item.has("dev") ? item.getAsJsonArray("dev") : new JsonArray();
            String label = text(item, "label", "");
            if (label.isEmpty() || devs.size() < 1 || devs.size() > 2) {
                return request.reply("operate_fail");
            }
            if (!labels.add(label)) {
                return request.reply("already_exist");
            }
            for (JsonElement dev : devs) {
                HardDisk disk = disks.get(dev.getAsString());
                if (disk == null || disk.space != null || !taken.add(disk.dev)) {
                    return request.reply("operate_fail");
                }
            }
        }
        if (list.size() == 0) {
            return request.reply("operate_fail");
        }
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            JsonArray devs = item.getAsJsonArray("dev");
            String name;
            if (devs.size() == 1) {
                name = devs.get(0).getAsString() + "1";
            } else {
                int n = 0;
                while (new File(device.dataDir(), "md" + n).exists()) {
                    n++;
                }
                name = "md" + n;
            }
            long size = Long.MAX_VALUE;
            for (JsonElement dev : devs) {
                size = Math.min(size, disks.get(dev.getAsString()).size);
            }
            File dir = NasDevice.inside(device.dataDir(), name);
            if (!dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            JsonObject state = DeviceState.object(device.state().object("disks"), name);
            state.addProperty("label", text(item, "label", name));
            state.addProperty("build_in", 1);
            state.addProperty("total_size", size);
            state.add("members", devs.deepCopy());
            if (devs.size() > 1) {
                state.addProperty("sync_start", System.currentTimeMillis());
            }
        }
        return request.reply("operate_success");
    }

    private static JsonObject labelSpace(MessageRequest request) {
        Disk space = internalSpace(request);
        String label = request.string("label");
        if (space == null || !isHost(request) || label.trim().isEmpty()) {
            return request.reply("operate_fail");
        }
        for (Disk other : request.device.disks()) {
            if (other.label().equals(label) && !other.name().equals(space.name())) {
                return request.reply("already_exist");
            }
        }
        space.state().addProperty("label", label);
        return request.reply("operate_success");
    }

    /** Deletes a space and all it holds; its hard disks become free. */
    private static JsonObject deleteSpace(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        Disk space = internalSpace(request);
        if (space == null || !isHost(request)) {
            return request.reply("operate_fail");
        }
        freeMembers(device, space, members(space));
        deleteTree(space.dir());
        device.state().object("disks").remove(space.name());
        return request.reply("operate_success");
    }

    /** Adds a free hard disk to a single space (disk: its dev), making it a mirror that then syncs. */
    private static JsonObject addMirrorDisk(MessageRequest request) {
        Disk space = internalSpace(request);
        HardDisk disk = hardDisks(request.device).get(request.string("disk"));
        if (space == null || !isHost(request) || members(space).size() != 1 || disk == null || disk.space != null
                || disk.size < space.usedSize()) {
            return request.reply("operate_fail");
        }
        List<String> members = members(space);
        members.add(disk.dev);
        JsonArray devs = new JsonArray();
        members.forEach(devs::add);
        space.state().add("members", devs);
        space.state().addProperty("total_size", Math.min(space.totalSize(), disk.size));
        space.state().addProperty("sync_start", System.currentTimeMillis());
        return request.reply("operate_success");
    }

    /** Takes one hard disk (disk: its dev) out of a mirror; the space goes on on the other. */
    private static JsonObject removeMirrorDisk(MessageRequest request) {
        Disk space = internalSpace(request);
        String dev = request.string("disk");
        List<String> members = space == null ? new ArrayList<>() : members(space);
        if (space == null || !isHost(request) || members.size() < 2 || !members.contains(dev)) {
            return request.reply("operate_fail");
        }
        freeMembers(request.device, space, Arrays.asList(dev));
        members.remove(dev);
        JsonArray devs = new JsonArray();
        members.forEach(devs::add);
        space.state().add("members", devs);
        space.state().remove("sync_start");
        return request.reply("operate_success");
    }

    /** Keeps the hard disks leaving a space among the device's hard disks, as free ones. */
    private static void freeMembers(NasDevice device, Disk space, List<String> devs) {
        Map<String, HardDisk> disks = hardDisks(device);
        JsonObject known = device.state().object("hard_disks");
        for (String dev : devs) {
            JsonObject info = DeviceState.object(known, dev);
            if (!info.has("size")) {
                info.addProperty("size", disks.containsKey(dev) ? disks.get(dev).size : space.totalSize());
            }
        }
    }

    /** The internal space named by the request's dev. */
    private static Disk internalSpace(MessageRequest request) {
        Disk space = request.device.disk(request.string("dev"));
        return space != null && space.buildIn() ? space : null;
    }

    /**
     * A user's room on each internal space: disk_size the space's capacity, total_size the user's
     * quota (the whole space unless set), use_size what the user's folder there holds.
     */
    private static JsonObject storage(MessageRequest request) {
        NasDevice device = request.device;
        String target = request.string("target_user");
        JsonObject user = device.user(target);
        JsonObject quota = user != null && user.has("quota") ? user.getAsJsonObject("quota") : new JsonObject();
        JsonArray list = new JsonArray();
        for (Disk space : device.disks()) {
            if (!space.buildIn()) {
                continue;
            }
            File home = new File(space.dir(), target);
            JsonObject item = new JsonObject();
            item.addProperty("disk", space.name());
            item.addProperty("disk_size", space.totalSize());
            item.addProperty("total_size", quota.has(space.name()) ? quota.get(space.name()).getAsLong() : space.totalSize());
            item.addProperty("use_size", target.isEmpty() || !home.getParentFile().equals(space.dir()) ? 0 : Disk.sizeOf(home));
            list.add(item);
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("target_user", target);
        reply.add("list", list);
        return reply;
    }

    /** The host sets a user's quota per space: more than 0 and at most the space's capacity. */
    private static JsonObject setStorage(MessageRequest request) {
        NasDevice device = request.device;
        JsonObject user = device.user(request.string("target_user"));
        JsonArray list = request.array("list");
        if (user == null || !isHost(request) || list.size() == 0) {
            return request.reply("operate_fail");
        }
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            Disk space = device.disk(text(item, "disk", ""));
            long size = item.has("total_size") ? item.get("total_size").getAsLong() : 0;
            if (space == null || !space.buildIn() || size <= 0 || size > space.totalSize()) {
                return request.reply("operate_fail");
            }
        }
        JsonObject quota = DeviceState.object(user, "quota");
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            quota.addProperty(item.get("disk").getAsString(), item.get("total_size").getAsLong());
        }
        return request.reply("operate_success");
    }

    // ---- users ----

    /** The host allows (authority 1) or bars (0) reaching a user's data from outside devices. */
    private static JsonObject setExtern(MessageRequest request) {
        JsonObject user = request.device.user(request.string("target_user"));
        int authority = request.integer("authority", -1);
        if (user == null || !isHost(request) || (authority != 0 && authority != 1)) {
            return request.reply("operate_fail");
        }
        user.addProperty("authority", authority);
        return request.reply("operate_success");
    }

    /**
     * A user leaves the device (themselves, or removed by the host): mode 1 deletes their folders
     * on the internal spaces too.
     */
    private static JsonObject unbind(MessageRequest request) throws IOException {
        NasDevice device = request.device;
        String target = request.string("target_user");
        JsonObject user = device.user(target);
        if (user == null || (!target.equals(request.user()) && !isHost(request))) {
            return request.reply("operate_fail");
        }
        if (request.integer("mode", 0) == 1) {
            for (Disk space : device.disks()) {
                if (space.buildIn()) {
                    File home = new File(space.dir(), target);
                    if (home.getParentFile().equals(space.dir())) {
                        deleteTree(home);
                    }
                }
            }
        }
        device.users().remove(user);
        return request.reply("operate_success");
    }

    // ---- network services ----

    /** The service account and the states of Samba, FTP, AFP, WebDAV and local login (1 open). */
    private static JsonObject services(MessageRequest request) {
        JsonObject service = request.device.state().object("net_service");
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("account", text(service, "account", ""));
        reply.addProperty("passwd", text(service, "passwd", ""));
        for (String key : new String[]{"Samba", "FTP", "AFP", "WebDAV", "Local"}) {
            reply.addProperty(key, integer(service, key, 0));
        }
        return reply;
    }

    /** The settings of one service (type Samba or FTP) under data. */
    private static JsonObject serviceSettings(MessageRequest request) {
        String type = request.string("type");
        JsonObject data;
        if ("Samba".equals(type)) {
            data = samba(request.device.state());
        } else if ("FTP".equals(type)) {
            data = ftp(request.device.state());
        } else {
            return request.reply("operate_fail");
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("type", type);
        reply.add("data", data.deepCopy());
        return reply;
    }

    /**
     * Opens or closes a service (open), with Samba's versions, oplocks and outside access, or
     * FTP's folder, ports and limits. Samba's lowest version may not be above its highest; local
     * login needs the service account.
     */
    private static JsonObject setService(MessageRequest request) {
        DeviceState state = request.device.state();
        JsonObject service = state.object("net_service");
        String type = request.string("type");
        String key = "WebDav".equals(type) ? "WebDAV" : type;
        JsonObject reply = request.reply();
        reply.addProperty("type", type);
        if (request.has("open")) {
            reply.addProperty("open", request.integer("open", 0));
        }
        String status = "operate_success";
        if (!Arrays.asList("Samba", "FTP", "AFP", "WebDAV", "Local").contains(key) || !isHost(request)) {
            status = "operate_fail";
        } else if ("Samba".equals(key) && request.has("max_version")) {
            int max = sambaVersion(request.string("max_version"));
            int min = sambaVersion(request.string("min_version"));
            if (max < 0 || min < 0 || min > max) {
                status = "operate_fail";
            } else {
                JsonObject samba = samba(state);
                samba.addProperty("max_version", SAMBA_VERSIONS[max]);
                samba.addProperty("min_version", SAMBA_VERSIONS[min]);
                samba.addProperty("oplocks_open", request.integer("oplocks_open", 0) == 1 ? 1 : 0);
                samba.addProperty("storage_open", request.integer("storage_open", 0) == 1 ? 1 : 0);
            }
        } else if ("FTP".equals(key) && request.has("port")) {
            JsonObject ftp = ftp(state);
            for (String field : new String[]{"disk", "path_sub", "pasv_address"}) {
                ftp.addProperty(field, request.string(field));
            }
            for (String field : new String[]{"port", "pasv_min", "pasv_max", "pasv_open", "login_timeout",
                    "idle_timeout", "max_per_ip", "max_rate"}) {
                ftp.addProperty(field, request.integer(field, 0));
            }
        } else if (request.has("open")) {
            int open = request.integer("open", -1);
            if ((open != 0 && open != 1) || ("Local".equals(key) && open == 1 && text(service, "account", "").isEmpty())) {
                status = "operate_fail";
            } else {
                service.addProperty(key, open);
            }
        } else {
            status = "operate_fail";
        }
        reply.addProperty("status", status);
        return reply;
    }

    /** Sets the service account (letters, digits, _; not root; a password of 6 or more). */
    private static JsonObject setAccount(MessageRequest request, boolean modify) {
        JsonObject service = request.device.state().object("net_service");
        String account = request.string("account");
        String passwd = request.string("passwd");
        boolean exists = !text(service, "account", "").isEmpty();
        JsonObject reply = request.reply();
        String status;
        if (!isHost(request) || !ACCOUNT.matcher(account).matches() || "root".equals(account)
                || passwd.length() < 6 || !ACCOUNT.matcher(passwd).matches() || (modify && !exists)) {
            status = "operate_fail";
        } else if (!modify && exists) {
            status = "account_exist";
        } else {
            service.addProperty("account", account);
            service.addProperty("passwd", passwd);
            status = "operate_success";
        }
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject verifyAccount(MessageRequest request) {
        JsonObject service = request.device.state().object("net_service");
        String account = text(service, "account", "");
        boolean matches = !account.isEmpty() && account.equals(request.string("account"))
                && text(service, "passwd", "").equals(request.string("passwd"));
        return request.reply(matches ? "operate_success" : "account_passwd_error");
    }

    /** Drops the service account and closes every service; Samba and FTP go back to their defaults. */
    private static JsonObject resetServices(MessageRequest request) {
        if (!isHost(request)) {
            return request.reply("operate_fail");
        }
        DeviceState state = request.device.state();
        state.root().remove("net_service");
        state.root().remove("samba");
        state.root().remove("ftp");
        return request.reply("operate_success");
    }

    private static JsonObject samba(DeviceState state) {
        JsonObject samba = state.object("samba");
        defaults(samba, "max_version", "SMB 3");
        defaults(samba, "min_version", "SMB 2");
        defaults(samba, "oplocks_open", 0);
        defaults(samba, "storage_open", 0);
        return samba;
    }

    private static JsonObject ftp(DeviceState state) {
        JsonObject ftp = state.object("ftp");
        defaults(ftp, "disk", "");
        defaults(ftp, "path_sub", "");
        defaults(ftp, "port", 21);
        defaults(ftp, "pasv_min", 55536);
        defaults(ftp, "pasv_max", 56559);
        defaults(ftp, "pasv_open", 0);
        defaults(ftp, "pasv_address", "");
        defaults(ftp, "default_pasv", "127.0.0.1");
        defaults(ftp, "login_timeout", 60);
        defaults(ftp, "idle_timeout", 300);
        defaults(ftp, "max_per_ip", 5);
        defaults(ftp, "max_rate", 0);
        return ftp;
    }

    /** 0, 1, 2 for "SMB 1", "SMB 2", "SMB 3" (trailing text ignored), -1 for anything else. */
    private static int sambaVersion(String version) {
        for (int i = 0; i < SAMBA_VERSIONS.length; i++) {
            if (version.trim().equals(SAMBA_VERSIONS[i])) {
                return i;
            }
        }
        return -1;
    }

    // ---- firmware ----

    /**
     * Looks for an offline package at the top of a disk or of a user's folder on it: a "*.ota"
     * update (update_ota 1) before a "*.img" system image (update_img 1), with its disk and path.
     */
    private static JsonObject findPackage(MessageRequest request) {
        JsonObject reply = request.reply("operate_success");
        for (String extension : new String[]{".ota", ".img"}) {
            for (Disk disk : request.device.disks()) {
                File found = findPackage(disk.dir(), extension);
                if (found != null) {
                    reply.addProperty(".ota".equals(extension) ? "update_ota" : "update_img", 1);
                    reply.addProperty("disk", disk.name());
                    reply.addProperty("path", NasDevice.relative(disk.dir(), found));
                    return reply;
                }
            }
        }
        return reply;
    }

    private static File findPackage(File dir, String extension) {
        File[] top = dir.listFiles();
        if (top == null) {
            return null;
        }
        Arrays.sort(top);
        for (File file : top) {
            if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(extension)) {
                return file;
            }
        }
        for (File folder : top) {
            File[] files = folder.isDirectory() ? folder.listFiles() : null;
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(extension)) {
                    return file;
                }
            }
        }
        return null;
    }

    /** Starts downloading the online version (upgrade_step 2); a running or finished one goes on. */
    private static JsonObject download(MessageRequest request) {
        JsonObject version = request.device.state().object("version");
        String online = text(version, "online_version", "");
        if (!isHost(request) || online.isEmpty() || online.equals(text(version, "cur_version", "1.0.0"))) {
            return request.reply("operate_fail");
        }
        int step = integer(version, "upgrade_step", 0);
        if (step != 2 && step != 3) {
            version.addProperty("upgrade_step", 2);
            version.addProperty("download_start", System.currentTimeMillis());
        }
        return request.reply("operate_success");
    }

    /** How far the download is: all_size, cur_size and upgrade_step (2 running, 3 done). */
    private static JsonObject progress(MessageRequest request) {
        JsonObject version = request.device.state().object("version");
        long all = version.has("package_size") ? version.get("package_size").getAsLong() : DEFAULT_PACKAGE_SIZE;
        int step = integer(version, "upgrade_step", 0);
        long current = step == 3 ? all : 0;
        if (step == 2) {
            // No package is fetched here: progress comes only from the time since download_start,
            // rising linearly from 0 to all over DOWNLOAD_MILLIS (for the 60,000,000-byte default,
            // 1500 ms gives cur_size 30,000,000). The step changes to 3 only when progress is
            // polled. A real firmware download instead reports the bytes it has actually received.
            long elapsed = System.currentTimeMillis() - version.get("download_start").getAsLong();
            current = Math.min(all, elapsed * all / DOWNLOAD_MILLIS);
            if (current >= all) {
                step = 3;
                version.addProperty("upgrade_step", 3);
                version.remove("download_start");
            }
        }
        JsonObject reply = request.reply("operate_success");
        reply.addProperty("all_size", step == 0 ? 0 : all);
        reply.addProperty("cur_size", current);
        reply.addProperty("upgrade_step", step);
        return reply;
    }

    private static JsonObject autoUpgrade(MessageRequest request) {
        int value = request.integer("value", -1);
        if (!isHost(request) || (value != 0 && value != 1)) {
            return request.reply("operate_fail");
        }
        request.device.state().object("version").addProperty("auto_upgrade", value);
        return request.reply("operate_success");
    }

    /** Installs the downloaded version: it becomes the current one. */
    private static JsonObject upgradeNow(MessageRequest request) {
        JsonObject version = request.device.state().object("version");
        if (!isHost(request) || integer(version, "upgrade_step", 0) != 3) {
            return request.reply("operate_fail");
        }
        version.addProperty("cur_version", text(version, "online_version", ""));
        version.remove("upgrade_step");
        return request.reply("operate_success");
    }

    /** Installs an offline package (disk, path): the device takes it off the disk and notes it. */
    private static JsonObject installPackage(MessageRequest request, String extension) throws IOException {
        File file = request.device.resolve(request.string("disk"), request.string("path"));
        if (!isHost(request) || !file.isFile() || !file.getName().toLowerCase(Locale.ROOT).endsWith(extension)) {
            return request.reply("operate_fail");
        }
        JsonObject installed = new JsonObject();
        installed.addProperty("cmd", request.cmd());
        installed.addProperty("file", file.getName());
        installed.addProperty("time", System.currentTimeMillis() / 1000);
        request.device.state().object("version").add("offline_update", installed);
        Files.delete(file.toPath());
        return request.reply("operate_success");
    }

    // ---- helpers ----

    /** True when the sender is the device's host (user type 1). */
    private static boolean isHost(MessageRequest request) {
        JsonObject user = request.device.user(request.user());
        return user != null && user.get("type").getAsInt() == 1;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static int integer(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? fallback : value.getAsInt();
    }

    private static void defaults(JsonObject object, String key, Object value) {
        if (!object.has(key)) {
            if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else {
                object.addProperty(key, (String) value);
            }
        }
    }

    private static void deleteTree(File root) throws IOException {
        if (!root.exists()) {
            return;
        }
        try (Stream<java.nio.file.Path> paths = Files.walk(root.toPath())) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }

    private static Set<String> extensions(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }
}
