// Stand-in for one request to the NAS device's HTTP file server (:61010): a download, stream,
// preview or cover GET (`<path>?disk=..&user=..&file_type=..`) or an upload POST
// (`upload?disk=..&path=..&user=..&filesize=..[&range=..]`), as the app's URLs build them.
package stand.device;

import java.util.Map;

public final class FileRequest {
    public final boolean upload;
    /** A GET's URL path, or an upload's path parameter: decoded, without a leading "/". */
    public final String path;
    /** The query parameters, decoded. */
    public final Map<String, String> params;

    FileRequest(boolean upload, String path, Map<String, String> params) {
        this.upload = upload;
        this.path = path;
        this.params = params;
    }

    public String param(String key, String fallback) {
        String value = params.get(key);
        return value == null ? fallback : value;
    }

    public String param(String key) {
        return param(key, "");
    }

    public String disk() {
        return param("disk");
    }

    /** The owner whose files are meant (the app sends the sharing user for shared files). */
    public String user() {
        return param("user");
    }

    /** file_type, or its other spelling filetype, else "data". */
    public String fileType() {
        return param("file_type", param("filetype", "data"));
    }

    /** An upload's resume offset (range), else 0. */
    public long offset() {
        return Long.parseLong(param("range", "0"));
    }

    /** An upload's whole size (filesize), or -1 when not given. */
    public long fileSize() {
        return Long.parseLong(param("filesize", "-1"));
    }
}
