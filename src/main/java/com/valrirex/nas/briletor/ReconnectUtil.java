/*
 * Restarts the tunnel through P2PUitil in order: stop, start on the default server, request login,
 * then map the stored p2p_id, or 0001 if none is stored, to ports 61002 and 61010. Ten seconds
 * later the main thread calls WebSocketUtils init.
 */
package com.valrirex.nas.briletor;

import android.os.Handler;
import android.os.Looper;

import com.valrirex.nas.utils.MMKVUtil;

public class ReconnectUtil {
    public static void reconnect() {
        P2PUitil.getInstance().TunnelStop();
        P2PUitil.getInstance().TunnelStart(P2PUitil.m_sSvrAddrDef);
        P2PUitil.getInstance().LoginNow();
        P2PUitil.getInstance().ConnectAdd(MMKVUtil.getInstance().getString("p2p_id","0001"),61002);
        P2PUitil.getInstance().ConnectAdd(MMKVUtil.getInstance().getString("p2p_id","0001"),61010);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WebSocketUtils.getInstance().init();
            }
        },10000);
    }
}
