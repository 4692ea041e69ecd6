package com.valrirex.nas.base.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * An image to upload as the form part "file", under the given file name.
 */
public class UpLoadRequest extends BaseRequest {
    private final String name;
    private final String path;

    public UpLoadRequest(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public MultipartBody.Part getFilePart() {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), new File(path));
        return MultipartBody.Part.createFormData("file", name, body);
    }
}
