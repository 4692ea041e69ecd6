/*
 * Carries a phone state change as an event type plus either battery and network values or a
 * message.
 */
package com.valrirex.nas.bean;

public class PhoneStateEvent {
    private int batteryLevel, netState;
    private String eventType,msg;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getNetState() {
        return netState;
    }

    public void setNetState(int netState) {
        this.netState = netState;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Leaves msg null.
     */
    public PhoneStateEvent(String eventType, int batteryLevel, int netState) {
        this.eventType = eventType;
        this.batteryLevel = batteryLevel;
        this.netState = netState;
    }

    /**
     * Leaves batteryLevel and netState at 0, so a 0 from their getters can't be told apart from a
     * real 0 reading.
     */
    public PhoneStateEvent(String eventType,String  msg) {
        this.eventType = eventType;
        this.msg = msg;
    }
}
