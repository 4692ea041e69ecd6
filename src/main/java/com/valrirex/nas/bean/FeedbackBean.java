package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * A feedback type: its name (type) and the uuid sent back as type_uuid.
 */
public class FeedbackBean implements Serializable {
    private String type;
    private String uuid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
