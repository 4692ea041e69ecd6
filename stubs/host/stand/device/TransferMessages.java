// Stand-in for the NAS device's transfer part: the upload state message (file_manager/upload),
// which tells the app whether an upload arrived whole (mode 1) or where a resume must start
// (mode 0 with the bytes the device holds), and the `backup` file type of the file server: a
// phone's album backups go to the user's area of the chosen disk, folder backup/<phone model>,
// and each one that arrives whole is listed in the state ("backups") beside the upload sizes.
package stand.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class TransferMessages implements MessageArea {
    /** The folder of a user's area that holds the backups, one folder per phone. */
    public static final String BACKUP_FOLDER = "backup";

    @Override
    public void register(NasDevice device) {
        device.locate("backup", request -> backupFile(device, request.disk(), request.user(),
                request.param("app_id"), request.path));
        device.onUpload((request, file) -> uploaded(device, request, file));
        device.handle("file_manager", "upload", TransferMessages::uploadState);
    }

    /** Where the backup of a phone (its model, the app's app_id or login app_name) keeps a file. */
    public static File backupFile(NasDevice device, String disk, String userId, String phone, String path) {
        File dir = NasDevice.inside(device.home(disk, userId), BACKUP_FOLDER + "/" + phone);
        return NasDevice.inside(dir, path);
    }

    /** Keeps the size of every upload that arrived whole, and lists the backups. */
    private static void uploaded(NasDevice device, FileRequest request, File file) throws IOException {
        device.edit(state -> {
            uploads(state).addProperty(NasDevice.relative(device.dataDir(), file), file.length());
            if (!"backup".equals(request.fileType())) {
                return;
            }
            String path = NasDevice.relative(device.home(request.disk(), request.user()), file);
            JsonArray backups = state.array("backups");
            for (int i = backups.size() - 1; i >= 0; i--) {
                JsonObject old = backups.get(i).getAsJsonObject();
                if (old.get("disk").getAsString().equals(request.disk()) && old.get("user").getAsString().equals(request.user())
                        && old.get("path").getAsString().equals(path)) {
                    backups.remove(i);
                }
            }
            JsonObject backup = new JsonObject();
            backup.addProperty("user", request.user());
            backup.addProperty("disk", request.disk());
            backup.addProperty("path", path);
            backup.addProperty("app_id", request.param("app_id"));
            backup.addProperty("filesize", file.length());
            backup.addProperty("upload_time", System.currentTimeMillis() / 1000);
            backups.add(backup);
        });
    }

    private static JsonObject uploads(DeviceState state) {
        return DeviceState.object(state.object("transfers"), "uploaded");
    }

    /**
     * For each {disk, path[, file_type]} of the list (path as the upload URL carries it, encoded):
     * mode 1 when the file arrived whole, else mode 0 and filesize, the bytes held, where the app
     * resumes. An upload that left an empty file behind is forgotten, so it starts afresh.
     */
    private static JsonObject uploadState(MessageRequest request) {
        NasDevice device = request.device;
        JsonObject uploads = uploads(device.state());
        JsonArray list = new JsonArray();
        for (JsonElement element : request.array("list")) {
            JsonObject item = element.getAsJsonObject();
            String disk = item.get("disk").getAsString();
            String path = item.get("path").getAsString();
            String name = URLDecoder.decode(path, StandardCharsets.UTF_8);
            boolean backup = item.has("file_type") && "backup".equals(item.get("file_type").getAsString());
            File file = backup ? backupFile(device, disk, request.user(), request.session.appName(), name)
                    : device.userFile(disk, request.user(), name);
            String key = NasDevice.relative(device.dataDir(), file);
            boolean whole = file.isFile() && uploads.has(key) && uploads.get(key).getAsLong() == file.length();
            if (!whole && file.isFile() && file.length() == 0) {
                file.delete();
            }
            JsonObject state = new JsonObject();
            state.addProperty("disk", disk);
            state.addProperty("path", path);
            state.addProperty("mode", whole ? 1 : 0);
            state.addProperty("filesize", file.isFile() ? file.length() : 0);
            list.add(state);
        }
        return request.reply("operate_success", "list", list);
    }
}
