/*
 * Carries one timed task as mutable fields that are set and read one by one; the int fields
 * default to 0 until set, so an unset open reads as not enabled and an unset hour and min as 0:00.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * A timed task of the device (task/get): open 1 when enabled, mode and week the repeat, hour and
 * min the time of day.
 */
public class TimeTaskBean implements Serializable {
    private String taskid;
    private String name;
    private int mode;
    private int open;
    private int week;
    private int hour;
    private int min;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    /**
     * name has a setter but no getter, so it is only written here; taskid is the only String read
     * back.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
