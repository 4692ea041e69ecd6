package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * Batch argument naming one path, optionally with a file type given as text, e.g. "backup".
 * Without one, file_type stays null and Gson leaves it out of the message.
 */
public class BatchArgBean2 implements Serializable {
    private String disk, path, file_type;

    public BatchArgBean2(String disk, String path) {
        this.disk = disk;
        this.path = path;
    }

    public BatchArgBean2(String disk, String path, String file_type) {
        this.disk = disk;
        this.path = path;
        this.file_type = file_type;
    }
}
