/*
 * Pairs a label with an array of device strings.
 */
package com.valrirex.nas.bean;

public class CreateRaidBean {
    private String label;
    /**
     * The constructor and setDevs keep the caller's array itself, not a copy, so later changes to
     * that array show through getDevs.
     */
    private String[] dev;

    public CreateRaidBean(String label, String[] dev) {
        this.label = label;
        this.dev = dev;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String[] getDevs() {
        return dev;
    }

    public void setDevs(String[] dev) {
        this.dev = dev;
    }
}
