/*
 * Mutable pair of a NetType and whether a network is available; the two are set independently, and
 * nothing checks that they agree.
 */
package com.valrirex.nas.net.net_status;

public class NetStatus {
    private NetType netType;
    private boolean hasNet;

    public NetStatus(NetType netType, boolean hasNet) {
        this.netType = netType;
        this.hasNet = hasNet;
    }

    public NetType getNetType() {
        return netType;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public boolean isHasNet() {
        return hasNet;
    }

    public void setHasNet(boolean hasNet) {
        this.hasNet = hasNet;
    }

}
