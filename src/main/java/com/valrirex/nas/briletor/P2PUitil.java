/*
 * Drives the native pgJniTunnel library through one shared instance: it builds a tunnel
 * configuration, starts the tunnel with a device description, and maps a remote peer's ports onto
 * local addresses. TunnelStart chooses the configuration by two flags, either a file in app
 * storage seeded once from the asset demoTunnel.cfg or one of two in-code templates, and swaps the
 * default server host for the one given. ConnectAdd records each mapped local address per peer in
 * m_mapClientAddr so that ConnectDelete can later remove them all. Native events reach m_eventCB
 * and are passed on as Messages to the Handler given through setHandler.
 */
package com.valrirex.nas.briletor;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.briletor.tunnel.android.pgJniTunnel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class P2PUitil {
    private static final String TAG = "p2p";
    private String m_sPeerID = "";
    // One peer is mapped once per port (61002 and 61010), so every client address is kept.
    private final Map<String, List<String>> m_mapClientAddr = new HashMap<>();
    /**
     * When true, TunnelStart hands the native Start a config file path and never calls
     * SetCfgParam; when false, a template string is pushed through SetCfgParam and Start gets an
     * empty path.
     */
    private boolean m_bCfgParamFromFile = true;
    /**
     * Read only when m_bCfgParamFromFile is false: true picks m_sCfgParamCode, and false picks
     * m_sCfgParamPass and also replaces its user name and password.
     */
    private boolean m_bCfgParamModeCode = true;

    /**
     * Default server host, used by TunnelStart when it is given an empty address, and passed in
     * directly by ReconnectUtil.
     */
    public static final String m_sSvrAddrDef = "tunnel.nas-service.example";

    private String m_sSvrAddrDefRegex = "tunnel\\.nas-service\\.example";
    private String m_sUsernameDef = "_DEV_user1234@pptun.com";
    /**
     * Regex forms of the default user name and password, with the dot escaped, which
     * CfgFileReplaceUserInfo searches for in m_sCfgParamPass.
     */
    private String m_sUsernameDefRegex = "_DEV_user1234@pptun\\.com";
    private String m_sPasswordDef = "PASSWORD_PLACEHOLDER";
    private String m_sPasswordDefRegex = "PASSWORD_PLACEHOLDER";
    /**
     * Configuration in the library's nested (Key){Value} form, concatenated with no line breaks.
     * It has one relay on port 443, a client-only node whose server is on port 7885, and an
     * AccountCode section that gives a prefix and domain instead of a user and password.
     */
    private String m_sCfgParamCode =
            "(RelayList){" +
                    "  (Relay0){" +
                    "    (Type){0}" +
                    "    (Addr){tunnel.nas-service.example:443}" +
                    "  }" +
                    "}" +
                    "(ModeClient){" +
                    "  (Base){" +
                    "    (MaxSess){128}" +
                    "    (MaxHttp){8}" +
                    "    (MaxTunnel){128}" +
                    "    (ConnectTimeout){30}" +
                    "    (SessBufSize){256}" +
                    "    (P2PTryTime){1}" +
                    "    (LoginDelayInterval){1}" +
                    "    (LoginDelayMax){30}" +
                    "  }" +
                    "  (Node){" +
                    "    (SvrAddr){tunnel.nas-service.example:7885}" +
                    "    (CltAddr){0:0:0:127.0.0.1:0:0}" +
                    "    (SvrName){pgTunnelSvr0}" +
                    "    (ClientOnly){1}" +
                    "  }" +
                    "  (AccountCode){" +
                    "    (Prefix){_DEV_}" +
                    "    (Domain){pptun.com}" +
                    "    (Comment){tunnel client for Android}" +
                    "  }" +
                    "  (Log){" +
                    "    (Level0){1}" +
                    "    (Level1){1}" +
                    "    (Level2){1}" +
                    "    (Level3){1}" +
                    "    (Debug){1}" +
                    "  }" +
                    "  (Utilize){" +
                    "    (ForwardSpeed){0}" +
                    "    (DirectTunnelEnable){1}" +
                    "  }" +
                    "}";

    /**
     * Same tree as m_sCfgParamCode but with an AccountPass section. It concatenates m_sUsernameDef
     * and m_sPasswordDef, which works only because field initializers run in declaration order and
     * those two are declared above; otherwise the text would contain null.
     */
    private String m_sCfgParamPass =
            "(RelayList){" +
                    "  (Relay0){" +
                    "    (Type){0}" +
                    "    (Addr){tunnel.nas-service.example:443}" +
                    "  }" +
                    "}" +
                    "(ModeClient){" +
                    "  (Base){" +
                    "    (MaxSess){128}" +
                    "    (MaxHttp){8}" +
                    "    (MaxTunnel){128}" +
                    "    (ConnectTimeout){30}" +
                    "    (SessBufSize){256}" +
                    "    (P2PTryTime){1}" +
                    "    (LoginDelayInterval){1}" +
                    "    (LoginDelayMax){30}" +
                    "  }" +
                    "  (Node){" +
                    "    (SvrAddr){tunnel.nas-service.example:7885}" +
                    "    (CltAddr){0:0:0:127.0.0.1:0:0}" +
                    "    (SvrName){pgTunnelSvr0}" +
                    "    (ClientOnly){1}" +
                    "  }" +
                    "  (AccountPass){" +
                    "    (User){" + m_sUsernameDef + "}" +
                    "    (Pass){" + m_sPasswordDef + "}" +
                    "    (Comment){tunnel client for Android}" +
                    "  }" +
                    "  (Log){" +
                    "    (Level0){1}" +
                    "    (Level1){1}" +
                    "    (Level2){1}" +
                    "    (Level3){1}" +
                    "    (Debug){1}" +
                    "  }" +
                    "  (Utilize){" +
                    "    (ForwardSpeed){0}" +
                    "    (DirectTunnelEnable){1}" +
                    "  }" +
                    "}";

    private static P2PUitil instance;

    private P2PUitil() {
    }

    /**
     * Created lazily; the second check inside the class lock keeps two threads that both saw null
     * from building two instances.
     */
    public static P2PUitil getInstance() {
        if (instance == null) {
            synchronized (P2PUitil.class) {
                if (instance != null) {
                    return instance;
                }
                instance = new P2PUitil();
            }
        }
        return instance;
    }

    /**
     * Target for native events forwarded by m_eventCB; stays null until setHandler is called.
     */
    private Handler mHandler;

    public void setHandler(Handler handle) {
        this.mHandler = handle;
    }

    /**
     * Returns the asset demoTunnel.cfg as one string, or an empty string if it cannot be opened or
     * read. readLine drops line breaks and the lines are joined with nothing between them, so the
     * format must not rely on newlines.
     */
    private String CfgFileLoadDef() {
        String result = "";
        do {
            AssetManager assetManager = MyApplication.getContext().getAssets();
            try {
                String sBuffer = "";
                InputStream oInputStream = assetManager.open("demoTunnel.cfg");
                BufferedReader oBufferedReader = new BufferedReader(new InputStreamReader(oInputStream));
                String sLine;
                while ((sLine = oBufferedReader.readLine()) != null) {
                    sBuffer += sLine;
                }
                oInputStream.close();
                result = sBuffer;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);

        return result;
    }

    /**
     * Writes the text to demoTunnel.cfg in the app's files directory, replacing any earlier
     * content, and returns that path. An empty return means the write threw, which TunnelStart
     * treats as failure.
     */
    private String CfgFileSave(String sCfgParam) {
        String result = "";
        do {
            try {
                String sPath = MyApplication.getContext().getFilesDir().getAbsolutePath() + "/demoTunnel.cfg";
                FileWriter oFileWriter = new FileWriter(sPath);
                oFileWriter.write(sCfgParam);
                oFileWriter.close();
                result = sPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return result;
    }

    /**
     * Returns an empty string if replaceAll throws. The new address is also read as a replacement
     * pattern, so a '$' or backslash in it is treated specially and can throw, which ends up as
     * the empty result.
     */
    private String CfgFileReplaceSvrAddr(String sCfgParam, String sSvrAddr) {
        String result = "";
        do {
            try {
                result = sCfgParam.replaceAll(m_sSvrAddrDefRegex, sSvrAddr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return result;
    }

    /**
     * Replaces the default user name first, then the default password, each by regex; any
     * exception gives an empty string, which TunnelStart checks for.
     */
    private String CfgFileReplaceUserInfo(String sCfgParam, String sUsername, String sPassword) {
        String result = "";
        do {
            String sRet;
            try {
                sRet = sCfgParam.replaceAll(m_sUsernameDefRegex, sUsername);
                sRet = sRet.replaceAll(m_sPasswordDefRegex, sPassword);
                result = sRet;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return result;
    }

    public void TunnelStart(String sSvrAddr) {
        do {
            // An empty address falls back to m_sSvrAddrDef; sSvrAddr must not be null, since
            // equals is called on it.
            if (sSvrAddr.equals("")) {
                sSvrAddr = m_sSvrAddrDef;
            }
            Log.d(TAG, "sSvrAddr: " + sSvrAddr);

            String sCfgParam;
            String sCfgPath = "";
            // The file is built only when it does not exist yet. An existing file is passed on
            // unchanged, so in this mode a different sSvrAddr on a later call has no effect until
            // the file is removed.
            if (m_bCfgParamFromFile) {
                sCfgPath = MyApplication.getContext().getFilesDir().getAbsolutePath() + "/demoTunnel.cfg";
                File oFile = new File(sCfgPath);
                if (!oFile.exists()) {
                    sCfgParam = CfgFileLoadDef();
                    sCfgParam = CfgFileReplaceSvrAddr(sCfgParam, sSvrAddr);
                    sCfgPath = CfgFileSave(sCfgParam);
                    Log.d(TAG, "sCfgParam: " + sCfgParam);
                }
                // sCfgPath already holds the path here unless CfgFileSave ran and failed, so an
                // empty value means the save failed.
                if (sCfgPath.equals("")) {
                    LogUtil.showLog(TAG,"Save config param to file failed");
                    break;
                }
            } else {
                if (m_bCfgParamModeCode) {
                    sCfgParam = m_sCfgParamCode;
                    sCfgParam = CfgFileReplaceSvrAddr(sCfgParam, sSvrAddr);
                    if (sCfgParam.equals("")) {
                        LogUtil.showLog(TAG,"Replace server address failed");
                        break;
                    }
                    // A nonzero result stops TunnelStart before Start is called.
                    int iError = pgJniTunnel.SetCfgParam(sCfgParam);
                    if (iError != 0) {
                        LogUtil.showLog(TAG,"Set config param failed");
                        break;
                    }
                    Log.d("demoTunnel", "sCfgParam: " + sCfgParam);
                } else {
                    sCfgParam = m_sCfgParamPass;
                    sCfgParam = CfgFileReplaceSvrAddr(sCfgParam, sSvrAddr);
                    if (sCfgParam.equals("")) {
                        LogUtil.showLog(TAG,"Replace server address failed");
                        break;
                    }
                    // set username and password
                    String sUsername = "_DEV_00000@pptun.com";
                    String sPassword = "CLIENT_PASSWORD_PLACEHOLDER";
                    // The fixed values above replace the defaults taken from m_sCfgParamPass
                    // before the text goes to SetCfgParam.
                    sCfgParam = CfgFileReplaceUserInfo(sCfgParam, sUsername, sPassword);
                    if (sCfgParam.equals("")) {
                        LogUtil.showLog(TAG,"Replace user info failed");
                        break;
                    }
                    int iError = pgJniTunnel.SetCfgParam(sCfgParam);
                    if (iError != 0) {
                        LogUtil.showLog(TAG,"Set config param failed");
                        break;
                    }
                    Log.d(TAG, "sCfgParam: " + sCfgParam);
                }
            }


            // The device id is stored under local_dev_id and reused across starts. On first use it
            // is 100000 plus nextInt(900000), a value from 100000 to 999999, so a draw of 23456
            // gives 123456.
            String client_id = MMKVUtil.getInstance().getString("local_dev_id", "");
            if (TextUtils.isEmpty(client_id)) {
                client_id = (100000 + new Random().nextInt(900000) + "").trim();
                MMKVUtil.getInstance().putString("local_dev_id", client_id);
            }

            String sDevID = client_id;
            if (sDevID.equals("")) {
                LogUtil.showLog(TAG,"Local device id is empty");
                break;
            }
            String sMacAddr = MyConstants.client_id;
            String sCpuMHz = "0";
            String sMemSize = "0";
            String sBrwVer = "";
            String sOSVer = "";
            String sOSSpk = "";
            String sOSType = "Android";
            // Device description in the same (Key){Value} form; CPU speed and memory are reported
            // as 0 and the version fields are left empty.
            String sSysInfo =
                    "(DevID){" + sDevID + "}" +
                            "(MacAddr){" + sMacAddr + "}" +
                            "(CpuMHz){" + sCpuMHz + "}" +
                            "(MemSize){" + sMemSize + "}" +
                            "(BrwVer){" + sBrwVer + "}" +
                            "(OSVer){" + sOSVer + "}" +
                            "(OSSpk){" + sOSSpk + "}" +
                            "(OSType){" + sOSType + "}";
            Log.d(TAG, "sCfgPath:" + sCfgPath + ", sSysInfo:" + sSysInfo);
            // register event callback
            pgJniTunnel.CallbackSet(m_eventCB);
            // The callback is registered just before this, so events raised while starting reach
            // m_eventCB. In file mode sCfgPath points at the saved file; in the template modes it
            // is empty, because the configuration was already set through SetCfgParam. A nonzero
            // result skips the version and comment queries.
            int iError = pgJniTunnel.Start(sCfgPath, sSysInfo);
            if (iError != 0) {
                Log.d(TAG, "pgJniTunnel.Start: iError=" + iError);
                break;
            }
            LogUtil.showLog(TAG,"Tunnel is running.");
            // Version and comment are only read and logged. A failed VersionGet is logged and the
            // comment is still tried, while a failed CommentGet leaves only this inner block; the
            // tunnel keeps running either way.
            do {
                {
                    pgJniTunnel.OutVersion oOutVersion = new pgJniTunnel.OutVersion();
                    iError = pgJniTunnel.VersionGet(oOutVersion);
                    if (iError != 0) {
                        LogUtil.showLog(TAG,"VersionGet, iError=" + iError);
                    } else {
                        LogUtil.showLog(TAG,oOutVersion.sVersion);
                    }
                }
                {
                    pgJniTunnel.OutComment oOutComment = new pgJniTunnel.OutComment();
                    iError = pgJniTunnel.CommentGet(oOutComment);
                    if (iError != 0) {
                        LogUtil.showLog(TAG,"CommentGet, iError=" + iError);
                        break;
                    }
                    LogUtil.showLog(TAG,oOutComment.sComment);
                }
            } while (false);
        } while (false);
    }

    /**
     * Stops the native tunnel but leaves m_mapClientAddr as it is, so addresses recorded before a
     * restart are still the ones ConnectDelete will try to remove.
     */
    public void TunnelStop() {
        do {
            pgJniTunnel.Stop();
            LogUtil.showLog(TAG,"Tunnel is stop.");
        } while (false);
    }

    public void ConnectAdd(String remoteId, int loalPort) {
        do {
            String sClientTag = "";
            int iLocalPort = 0;
            int iRemotePort = 0;

            if (remoteId.equals("")) {
                LogUtil.showLog(TAG,"Remote device id is empty");
                break;
            }
            String sServerAddr = "127.0.0.1:" + loalPort;
            if (sServerAddr.equals("")) {
                LogUtil.showLog(TAG,"Remote listen address is empty");
                break;
            }
            int iCheckColon = sServerAddr.indexOf(':');
            if (iCheckColon < 0) {
                LogUtil.showLog(TAG,"Invalid listen address! Format is 'x.x.x.x:y'");
                break;
            }
            String sClientAddr = "127.0.0.1:" + loalPort;

            if (!sClientAddr.equals("")) {
                iCheckColon = sClientAddr.indexOf(':');
                if (iCheckColon < 0) {
                    LogUtil.showLog(TAG,"Invalid client address! Format is 'x.x.x.x:y'");
                    break;
                }
            }

            int iError = 0;
            pgJniTunnel.OutClientAddr oOutClientAddr = new pgJniTunnel.OutClientAddr();
            iError = pgJniTunnel.ConnectAdd(sClientTag, remoteId, iLocalPort, iRemotePort, sServerAddr, sClientAddr, oOutClientAddr);
            if (iError != 0) {
                LogUtil.showLog(TAG,"ConnectAdd, iError=" + iError);
            } else {
                LogUtil.showLog(TAG,oOutClientAddr.sClientAddr);
                LogUtil.showLog(TAG,"Connect success");
                // The address is recorded only when the native add succeeded, and the contains
                // check keeps a repeated add of the same port from listing it twice.
                List<String> addrs = m_mapClientAddr.get(remoteId);
                if (addrs == null) {
                    addrs = new ArrayList<>();
                    m_mapClientAddr.put(remoteId, addrs);
                }
                if (!addrs.contains(sClientAddr)) {
                    addrs.add(sClientAddr);
                }
            }

            // The query runs whether or not the add succeeded, and its result is only logged.
            pgJniTunnel.OutConnectInfo oOutConnectInfo = new pgJniTunnel.OutConnectInfo();
            iError = pgJniTunnel.ConnectLocalQuery(sClientAddr, oOutConnectInfo);
            if (iError != 0) {
                LogUtil.showLog(TAG,"ConnectLocalQuery, iError=" + iError);
            } else {
                LogUtil.showLog(TAG,"ConnectLocalQuery, sClientAddr=" + oOutConnectInfo.sClientAddr);
            }

        } while (false);
    }

    public void ConnectDelete(String remoteId) {
        List<String> addrs = m_mapClientAddr.get(remoteId);
        if (addrs == null || addrs.isEmpty()) {
            ConnectDelete(remoteId, "127.0.0.1:31001");
            return;
        }
        // Loops over a copy because each successful delete removes the address from this same
        // list, which would otherwise break iteration with a ConcurrentModificationException.
        for (String sClientAddr : new ArrayList<>(addrs)) {
            ConnectDelete(remoteId, sClientAddr);
        }
    }

    /**
     * The native delete needs only the client address; remoteId is used for the empty check and to
     * find the list to update. An address is dropped from the list only when the delete succeeded,
     * so failed ones stay for a later attempt, and an emptied list stays in the map.
     */
    private void ConnectDelete(String remoteId, String sClientAddr) {
        do {
            String sClientTag = "";

            if (remoteId.equals("")) {
                LogUtil.showLog(TAG,"Remote device id is empty");
                return;
            }

            int iError = 0;

            iError = pgJniTunnel.ConnectLocalDelete(sClientTag, sClientAddr);
            if (iError != 0) {
                LogUtil.showLog(TAG,"ConnectLocalDelete, iError=" + iError);
            } else {
                LogUtil.showLog(TAG,"No connect");
                List<String> addrs = m_mapClientAddr.get(remoteId);
                if (addrs != null) {
                    addrs.remove(sClientAddr);
                }
            }

            pgJniTunnel.OutConnectInfo oOutConnectInfo = new pgJniTunnel.OutConnectInfo();
            iError = pgJniTunnel.ConnectLocalQuery(sClientAddr, oOutConnectInfo);
            if (iError != 0) {
                Log.d("demoTunnel", "ConnectLocalQuery, iError=" + iError);
            } else {
                Log.d("demoTunnel", "ConnectLocalQuery, sClientAddr=" + oOutConnectInfo.sClientAddr);
            }

        } while (false);
    }

    /**
     * Asks for the status of server type 0 and only logs the status code; nothing is returned to
     * the caller.
     */
    public void LoginStatusGet() {
        do {
            pgJniTunnel.OutStatus oOutStatus = new pgJniTunnel.OutStatus();
            int iError = pgJniTunnel.StatusGet(0, oOutStatus);
            if (iError != 0) {
                LogUtil.showLog(TAG,"StatusGet, iError=" + iError);
                break;
            }
            LogUtil.showLog(TAG,"Login Status: " + oOutStatus.iStatus);
        } while (false);
    }

    /**
     * Calls Control with server type 0 and an empty parameter, which the log reports as a login
     * request.
     */
    public void LoginNow() {
        do {
            int iSvrType;
            iSvrType = 0;
            int iError = pgJniTunnel.Control(iSvrType, "");
            if (iError != 0) {
                LogUtil.showLog(TAG,"Control, iError=" + iError);
                break;
            }
            LogUtil.showLog(TAG,"Send login request success");
        } while (false);
    }

    /**
     * Calls ChannelSet with mode 0, which the log calls auto mode, and an empty parameter.
     */
    private void ChannelSetAuto(String sPeerID) {
        do {
            int iError = pgJniTunnel.ChannelSet(sPeerID, 0, "");
            if (iError != 0) {
                LogUtil.showLog(TAG,"ChannelSet, iError=" + iError);
                break;
            }
            LogUtil.showLog(TAG,"Channel set to auto mode");
        } while (false);
    }

    /**
     * Same as ChannelSetAuto but with mode 2, which the log calls relay mode.
     */
    private void ChannelSetRelay(String sPeerID) {
        do {
            int iError = pgJniTunnel.ChannelSet(sPeerID, 2, "");
            if (iError != 0) {
                LogUtil.showLog(TAG,"ChannelSet, iError=" + iError);
                break;
            }
            LogUtil.showLog(TAG,"Channel set to relay mode");
        } while (false);
    }

    /**
     * Returns the peer's details as one text of key=value lines separated by CR LF, or the literal
     * "error" if PeerInfoGet fails.
     */
    private String PeerInfoGet(String sPeerID) {
        String sRet = "error";
        do {
            pgJniTunnel.OutPeerInfo pOutPeerInfo = new pgJniTunnel.OutPeerInfo();
            int iError = pgJniTunnel.PeerInfoGet(sPeerID, pOutPeerInfo);
            if (iError != 0) {
                LogUtil.showLog(TAG,"PeerInfoGet, iError=" + iError);
                break;
            }
            String sInfo =
                    "PeerInfoGet: \r\n" +
                            "PeerID=" + pOutPeerInfo.sPeerID + "\r\n" +
                            "Type=" + pOutPeerInfo.iType + "\r\n" +
                            "AddrLocal=" + pOutPeerInfo.sAddrLocal + "\r\n" +
                            "AddrRemote=" + pOutPeerInfo.sAddrRemote + "\r\n" +
                            "TunnelLocal=" + pOutPeerInfo.sTunnelLocal + "\r\n" +
                            "TunnelRemote=" + pOutPeerInfo.sTunnelRemote + "\r\n" +
                            "PrivateRemote=" + pOutPeerInfo.sPrivateRemote;
            LogUtil.showLog(TAG,"PeerInfoGet, info=" + sInfo);
            sRet = sInfo;
        } while (false);
        return sRet;
    }

    /**
     * Runs on whatever thread the native library calls from. objHandle becomes msg.what and the
     * event text becomes msg.obj, and the Handler delivers them on its own looper thread. If
     * setHandler was never called, the send throws, the catch prints the error and the event is
     * lost.
     */
    private pgJniTunnel.OnCallback m_eventCB = new pgJniTunnel.OnCallback() {
        @Override
        public void EventProc(int objHandle, String sParamEvent) {
            do {
                try {
                    // forward tunnel events to the registered handler
                    Message msg = new Message();
                    msg.what = objHandle;
                    msg.obj = sParamEvent;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (false);
        }
    };
}
