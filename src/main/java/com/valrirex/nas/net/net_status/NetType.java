/*
 * Network kinds that NetStatus carries, including an unknown value.
 */
package com.valrirex.nas.net.net_status;

public enum NetType {

    NET_UNKNOW,
    NET_4G,
    NET_3G,
    NET_2G,
    WIFI,
    NOME
}
