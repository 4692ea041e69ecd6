package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * One entry of an hdd_manager set_storage list: the most a user may store on disk, in bytes,
 * named total_size as in the get_storage reply.
 */
public class SetSpaceBean implements Serializable {
    private String disk;
    private long total_size;

    public SetSpaceBean(String disk, long total_size) {
        this.disk = disk;
        this.total_size = total_size;
    }
}
