// Stand-in for the NAS device's HTTP file server on :61010: streams real files from the disk
// folders with Range support (resumed downloads, video) and takes uploads as raw bodies, written
// at the request's range offset. Which real file a request means is decided by the locators
// registered for its file_type (data and cover by the core; others by the areas).
package stand.device;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class FileServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    /** Maps a request to the real file it means, or returns null to leave it to the next locator. */
    public interface Locator {
        File locate(FileRequest request) throws IOException;
    }

    /** Told of every upload that has arrived whole (its file holds filesize bytes). */
    public interface UploadListener {
        void uploaded(FileRequest request, File file) throws IOException;
    }

    private final NasDevice device;
    private final Map<String, Deque<Locator>> locators = new ConcurrentHashMap<>();
    private final List<UploadListener> uploadListeners = new CopyOnWriteArrayList<>();

    FileServer(NasDevice device) {
        this.device = device;
    }

    /** The newest locator of a file type is asked first. */
    void addLocator(String fileType, Locator locator) {
        locators.computeIfAbsent(fileType, type -> new ConcurrentLinkedDeque<>()).addFirst(locator);
    }

    void addUploadListener(UploadListener listener) {
        uploadListeners.add(listener);
    }

    MockResponse answer(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        boolean upload = "POST".equals(recorded.getMethod());
        String path = upload ? params.getOrDefault("path", "") : String.join("/", nonEmpty(url.pathSegments()));
        FileRequest request = new FileRequest(upload, path, params);
        try {
            synchronized (device) {
                if (upload) {
                    return "upload".equals(String.join("/", nonEmpty(url.pathSegments())))
                            ? upload(request, recorded.getBody()) : status(404, "no_such_path");
                }
                if (!"GET".equals(recorded.getMethod())) {
                    return status(405, "operate_fail");
                }
                File file = locate(request);
                return file == null || !file.isFile() ? status(404, "no_such_file")
                        : serve(file, recorded.getHeader("Range"));
            }
        } catch (IllegalArgumentException e) {
            return status(403, "operate_fail");
        } catch (IOException e) {
            return status(500, "operate_fail");
        }
    }

    private File locate(FileRequest request) throws IOException {
        Deque<Locator> chain = locators.get(request.fileType());
        if (chain != null) {
            for (Locator locator : chain) {
                File file = locator.locate(request);
                if (file != null) {
                    return file;
                }
            }
        }
        return null;
    }

    /** The whole file, or the part a "Range: bytes=a-b" header asks for (206). */
    private static MockResponse serve(File file, String range) throws IOException {
        long length = file.length();
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MockResponse response = new MockResponse()
                .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setHeader("Accept-Ranges", "bytes");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher == null || !matcher.matches() || matcher.group(1).isEmpty() && matcher.group(2).isEmpty()) {
            return response.setBody(read(file, 0, length));
        }
        long start, end;
        if (matcher.group(1).isEmpty()) {
            start = Math.max(0, length - Long.parseLong(matcher.group(2)));
            end = length - 1;
        } else {
            start = Long.parseLong(matcher.group(1));
            end = matcher.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(matcher.group(2)), length - 1);
        }
        if (start >= length || start > end) {
            return response.setResponseCode(416).setHeader("Content-Range", "bytes */" + length);
        }
        return response.setResponseCode(206)
                .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + length)
                .setBody(read(file, start, end - start + 1));
    }

    private static Buffer read(File file, long start, long count) throws IOException {
        Buffer buffer = new Buffer();
        try (InputStream in = new FileInputStream(file)) {
            in.skipNBytes(start);
            buffer.readFrom(in, count);
        }
        return buffer;
    }

    /**
     * Writes the body to the located file: from the range offset for a resume, else as a new file
     * under the same-name rule of skip_mode. A body cut short (the app paused) is kept as far as
     * it came, so a later resume starts there.
     */
    private MockResponse upload(FileRequest request, Buffer body) throws IOException {
        File target = locate(request);
        if (target == null || target.isDirectory()) {
            return status(404, "no_such_path");
        }
        long offset = request.offset();
        if (offset > 0) {
            if (!target.isFile() || target.length() < offset) {
                return status(416, "range_error");
            }
        } else if (target.exists()) {
            target = NasDevice.sameName(target, Integer.parseInt(request.param("skip_mode", "1")));
            if (target == null) {
                return status(200, "already_exist");
            }
        }
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (RandomAccessFile file = new RandomAccessFile(target, "rw")) {
            file.setLength(offset);
            file.seek(offset);
            file.write(body.readByteArray());
        }
        long size = request.fileSize();
        if (size < 0 || target.length() >= size) {
            for (UploadListener listener : uploadListeners) {
                listener.uploaded(request, target);
            }
        }
        return status(200, "operate_success");
    }

    private static List<String> nonEmpty(List<String> segments) {
        List<String> result = new ArrayList<>();
        for (String segment : segments) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    private static MockResponse status(int code, String status) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("status", status);
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
