package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * A module tile of the home screen. The home layout is saved with Gson as {"list":[{name, resId,
 * index, type}]}, so the field names are part of the saved format. type identifies the module.
 */
public class HomeModuleBean implements Serializable {
    private String name;
    private int resId;
    private int index;
    private int type;

    public HomeModuleBean(String name, int resId, int index, int type) {
        this.name = name;
        this.resId = resId;
        this.index = index;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }
}
