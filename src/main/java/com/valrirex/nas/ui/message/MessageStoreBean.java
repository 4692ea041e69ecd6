package com.valrirex.nas.ui.message;

/**
 * One entry of the message store kept on the device (msg_manager): the message id ("dev_" or
 * "app_" followed by the server id), its time, and type 1 for read or 0 for deleted.
 */
public class MessageStoreBean {
    private String id;
    private String time;
    private int type;

    public MessageStoreBean() {
    }

    public MessageStoreBean(int type, String time, String id) {
        this.type = type;
        this.time = time;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
