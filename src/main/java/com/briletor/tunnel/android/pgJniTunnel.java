package com.briletor.tunnel.android;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Static JNI bindings whose bodies live in the library loaded by the static block at the end.
 * Every int-returning call reports a PG_TUNNEL_ERROR_xxx code.
 */
@SuppressWarnings({"JniMissingFunction", "WeakerAccess", "unused"})
public class pgJniTunnel {
	/* System Error */
	public static final int PG_TUNNEL_ERROR_UNKNOWN = -255;
	// NOIMP is -256, below UNKNOWN and outside the -1 to -24 range of normal errors.
	public static final int PG_TUNNEL_ERROR_NOIMP = -256;

	/* Normal error */
	public static final int PG_TUNNEL_ERROR_SYSTEM = -1;
	// Zero is the only success value and every error is negative, so a result below zero means
	// failure.
	public static final int PG_TUNNEL_ERROR_OK = 0;
	public static final int PG_TUNNEL_ERROR_BADPARAM = -2;
	public static final int PG_TUNNEL_ERROR_BADCLASS = -3;
	public static final int PG_TUNNEL_ERROR_BADMETHOD = -4;
	public static final int PG_TUNNEL_ERROR_BADOBJECT = -5;
	public static final int PG_TUNNEL_ERROR_BADSTATUS = -6;
	public static final int PG_TUNNEL_ERROR_BADFILE = -7;
	public static final int PG_TUNNEL_ERROR_BADUSER = -8;
	public static final int PG_TUNNEL_ERROR_BADPASS = -9;
	public static final int PG_TUNNEL_ERROR_NOLOGIN = -10;
	public static final int PG_TUNNEL_ERROR_NETWORK = -11;
	public static final int PG_TUNNEL_ERROR_TIMEOUT = -12;
	public static final int PG_TUNNEL_ERROR_REJECT = -13;
	public static final int PG_TUNNEL_ERROR_BUSY = -14;
	public static final int PG_TUNNEL_ERROR_OPENED = -15;
	public static final int PG_TUNNEL_ERROR_CLOSED = -16;
	public static final int PG_TUNNEL_ERROR_EXIST = -17;
	public static final int PG_TUNNEL_ERROR_NOEXIST = -18;
	public static final int PG_TUNNEL_ERROR_NOSPACE = -19;
	public static final int PG_TUNNEL_ERROR_BADTYPE = -20;
	public static final int PG_TUNNEL_ERROR_CHECKERR = -21;
	public static final int PG_TUNNEL_ERROR_BADSERVER = -22;
	public static final int PG_TUNNEL_ERROR_BADDOMAIN = -23;
	public static final int PG_TUNNEL_ERROR_NODATA = -24;

	/* Connect Type */
	public static final int PG_TUNNEL_CNNT_Unknown = 0;
	public static final int PG_TUNNEL_CNNT_IPV4_Pub = 4;
	public static final int PG_TUNNEL_CNNT_IPV4_NATConeFull = 5;
	public static final int PG_TUNNEL_CNNT_IPV4_NATConeHost = 6;
	public static final int PG_TUNNEL_CNNT_IPV4_NATConePort = 7;
	public static final int PG_TUNNEL_CNNT_IPV4_NATSymmet = 8;
	public static final int PG_TUNNEL_CNNT_IPV4_Private = 12;
	public static final int PG_TUNNEL_CNNT_IPV4_NATLoop = 13;
	public static final int PG_TUNNEL_CNNT_IPV6_Pub = 32;
	public static final int PG_TUNNEL_CNNT_IPV6_Local = 36;
	// Connect types are declared out of numeric order and have gaps. Match them by constant, never
	// by range or array index.
	public static final int PG_TUNNEL_CNNT_IPV4_TunnelTCP = 16;
	public static final int PG_TUNNEL_CNNT_IPV4_TunnelHTTP = 17;
	public static final int PG_TUNNEL_CNNT_IPV6_TunnelTCP = 40;
	public static final int PG_TUNNEL_CNNT_IPV6_TunnelHTTP = 41;
	public static final int PG_TUNNEL_CNNT_P2P = 128;
	public static final int PG_TUNNEL_CNNT_Local = 129;
	public static final int PG_TUNNEL_CNNT_PeerForward = 130;
	public static final int PG_TUNNEL_CNNT_RelayForward = 131;
	public static final int PG_TUNNEL_CNNT_IPV4_PeerFwd = 24;
	public static final int PG_TUNNEL_CNNT_Offline = 0xFFFF;


	/**
	 * 启动Start
	 *
	 * @param path
	 * @param cfg
	 * @return PG_TUNNEL_ERROR_xxx, 0=OK, others are error code
	 */
	public static native int Start(String path, String cfg);

	/**
	 * 停止stop
	 */
	public static native void Stop();

	/**
	 * 控制命令Control Command.
	 *
	 * @param command
	 * @param param
	 * @return
	 */
	public static native int Control(int command, String param);


	/**
	 * 事件回调
	 */
	@SuppressWarnings("Convert2Lambda")
	public interface OnCallback {
		// Callback function.
		void EventProc(int iEvent, String sValue);
	}


	/**
	 * 注册事件回调Callback Registration
	 *
	 * @param onCallback
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int CallbackSet(OnCallback onCallback);

	/**
	 * 设置配置Set Config.
	 *
	 * @param cfg
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int SetCfgParam(String cfg);

	/**
	 * 自定义comment信息Custom Comment of info
	 *
	 * @param comment
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int CommentSet(String comment);

	/**
	 * 注册通道Channel Registration
	 *
	 * @param channel
	 * @param fwdsvr
	 * @param cfg
	 * @return
	 */
	public static native int ChannelSet(String channel, int fwdsvr, String cfg);

	/**
	 * get status信息get status info.
	 *
	 * @param type
	 * @param outStatus
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int StatusGet(int type, OutStatus outStatus);

	/**
	 * 获取本地信息Get Local Info.
	 *
	 * @param outSelf
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int SelfGet(OutSelf outSelf);

	/**
	 * 获取版本信息Get version info.
	 *
	 * @param outVersion
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int VersionGet(OutVersion outVersion);

	/**
	 * 设置域SetDomain.
	 *
	 * @param domain
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int DomainSet(String domain);

	/**
	 * 获取域Get domain
	 *
	 * @param outDomain
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int DomainGet(OutDomain outDomain);

	/**
	 * 获取注释Get comment.
	 *
	 * @param outComment
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int CommentGet(OutComment outComment);

	/**
	 * 获取推送的数据Get pushed data.
	 *
	 * @param outData
	 * @param flag
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int PushGet(OutData outData, int flag);

	/**
	 * Get peer info
	 *
	 * @param peer
	 * @param outPeerInfo
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int PeerInfoGet(String peer, OutPeerInfo outPeerInfo);

	/**
	 * 设置隧道Set tunnel
	 *
	 * @param peerId
	 * @param path
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int TunnelSet(String peerId, String path);

	/**
	 * 服务器扩展API，接收和发送extend服务器API extension API. Receive and send data with server.
	 *
	 * @param interval
	 * @param outData
	 * @param flag
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int UserExtend(String interval, OutData outData, int flag);

	/**
	 * Query connection information
	 *
	 * @param index
	 * @param outConnectInfo
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int ConnectEnum(int index, OutConnectInfo outConnectInfo);

	/**
	 * Deleting connection information
	 *
	 * @param peerId
	 * @param file
	 * @param type
	 * @param encrypt
	 * @param clientAddr
	 * @param param
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int ConnectDelete(String peerId, String file, int type, int encrypt, String clientAddr, String param);

	/**
	 * 删除指定新连接Delete specify new connection
	 *
	 * @param peerId
	 * @param client
	 * @return PG_TUNNEL_ERROR_xxx code
	 */
	public static native int ConnectLocalDelete(String peerId, String client);

	/**
	 * 查询新连接Query local connection
	 *
	 * @param peerId
	 * @param outConnectInfo
	 * @return
	 */
	public static native int ConnectLocalQuery(String peerId, OutConnectInfo outConnectInfo);

	/**
	 * 查询连接对应的对端ID
	 *
	 * @param peerId
	 * @param type
	 * @param encrypt
	 * @param client
	 * @param outClientAddr
	 * @return
	 */
	public static native int ConnectQuery(String peerId, int type, int encrypt, String client, OutClientAddr outClientAddr);

	/**
	 * 添加连接
	 *
	 * @param peerId
	 * @param fwdsvr
	 * @param type
	 * @param encrypt
	 * @param client
	 * @param param
	 * @param clientAddr
	 * @return
	 */
	public static native int ConnectAdd(String peerId, String fwdsvr, int type, int encrypt, String client, String param, OutClientAddr clientAddr);

	/**
	 * 设置转发模式的相关参数
	 *
	 * @param type
	 * @param flag
	 * @param on
	 * @param param
	 * @param peerId
	 * @return
	 */
	public static native int PeerFwdCfg(int type, int flag, int on, int param, String peerId);

	/**
	 * 获取系统信息Get system info
	 *
	 * @param param
	 * @param outSysInfo
	 * @return
	 */
	public static native int SysInfo(String param, OutSysInfo outSysInfo);


	// Holder passed to StatusGet. iStatus defaults to 0, the same value as
	// PG_TUNNEL_STA_LOGIN_SUCCESS, so check for a PG_TUNNEL_ERROR_OK return before trusting the
	// field.
	public static class OutStatus {
		/* Fields */
		public int iStatus;
	}


	// This holder and OutDomain, OutComment, OutData and OutClientAddr start as empty strings
	// instead of null.
	public static class OutSelf {
		/* Fields */
		public String sSelf = "";
	}


	// sVersion has no initializer and stays null until assigned.
	public static class OutVersion {
		/* Fields */
		// version
		public String sVersion;
	}


	public static class OutDomain {
		/* Fields */
		public String sDomain = "";
	}


	public static class OutComment {
		/* Fields */
		public String sComment = "";
	}


	public static class OutData {
		/* Fields */
		public String sData = "";
	}


	// All fields start as 0 or null until assigned.
	public static class OutPeerInfo {
		/* Fields */
		// Peer info
		public int iType;
		public String sPeerID;
		public String sAddrLocal;
		public String sAddrRemote;
		public String sPrivateRemote;
		public String sTunnelLocal;
		public String sTunnelRemote;
	}


	public static class OutConnectInfo {
		/* Fields */
		// Connection information
		public String sPeerID;
		public String sListenAddr;
		public int iType;
		public int iEncrypt;
		public String sClientAddr;
	}


	public static class OutClientAddr {
		/* Fields */
		public String sClientAddr = "";
	}


	public static class OutSysInfo {
		/* Fields */
		// System Info
		public String SysInfo;
	}


	/**
	 * Native library name
	 */
	public static final String PG_MODE_LIB = "pgJniTunnel";
	/**
	 * 通道Channel
	 */
	public static final int PG_TUNNEL_CHANNEL_AUTO = 0;// auto
	public static final int PG_TUNNEL_CHANNEL_P2P = 1;// P2P
	public static final int PG_TUNNEL_CHANNEL_RELAY = 2;// Relay
	/**
	 * 事件回调
	 */
	public static final int PG_TUNNEL_EVENT_EXIT = 0;//Exit
	// The cause uses the PG_TUNNEL_EVENT_ERROR_xxx codes below. They run 0 to 9 and overlap the
	// event numbers, so read them only in the context of this event.
	public static final int PG_TUNNEL_EVENT_ERROR = 1;//Error, refer: PG_TUNNEL_EVENT_ERROR_xxx
	public static final int PG_TUNNEL_EVENT_LOGIN = 2;//Login
	public static final int PG_TUNNEL_EVENT_LOGOUT = 3;//Logout
	public static final int PG_TUNNEL_EVENT_KICKOUT = 4;//kickout
	public static final int PG_TUNNEL_EVENT_PEER_UP = 5;//Peer Up
	public static final int PG_TUNNEL_EVENT_PEER_DOWN = 6;//Peer Down
	public static final int PG_TUNNEL_EVENT_PEER_OFFLINE = 7;//Peer offline
	public static final int PG_TUNNEL_EVENT_CONNECT_ADD = 8;//Connection has been added
	public static final int PG_TUNNEL_EVENT_CONNECT_DELETE = 9;//Connection has been deleted.

	public static final int PG_TUNNEL_EVENT_CONNECT_UP = 10;//Connection Up
	public static final int PG_TUNNEL_EVENT_CONNECT_DOWN = 11;//Connection  Down
	public static final int PG_TUNNEL_EVENT_SERVER_PUSH = 12;//Server push
	public static final int PG_TUNNEL_EVENT_PEER_INFO = 13;
	public static final int PG_TUNNEL_EVENT_CONNECT_USED = 14;//Connection has been used
	public static final int PG_TUNNEL_EVENT_PEER_FWD_STATUS = 15;
	public static final int PG_TUNNEL_EVENT_PEER_FWD_STATISTIC = 16;
	public static final int PG_TUNNEL_EVENT_PEER_FWD_STAT_USED = 17;
	// Highest event number. Events run from 0 to 18 without gaps.
	public static final int PG_TUNNEL_EVENT_SESSION_FAILED = 18;


	/**
	 * Error
	 */
	public static final int PG_TUNNEL_EVENT_ERROR_OK = 0;
	public static final int PG_TUNNEL_EVENT_ERROR_MEMORY_ALLOC = 1;
	public static final int PG_TUNNEL_EVENT_ERROR_SOCKET_ACCEPT = 2;
	public static final int PG_TUNNEL_EVENT_ERROR_SOCKET_CREATE = 3;
	public static final int PG_TUNNEL_EVENT_ERROR_SOCKET_OPTION = 4;
	public static final int PG_TUNNEL_EVENT_ERROR_SOCKET_CONNECT = 5;
	public static final int PG_TUNNEL_EVENT_ERROR_SOCKET_GETADDR = 6;
	public static final int PG_TUNNEL_EVENT_ERROR_SESSION_LIMIT = 7;
	public static final int PG_TUNNEL_EVENT_ERROR_SESSION_RESOLUTION = 8;
	public static final int PG_TUNNEL_EVENT_ERROR_SESSION_FILTER = 9;

	/**
	 * 控制命令Control Command
	 */
	public static final int PG_TUNNEL_CONTROL_LOGIN_NOW = 0;// login now


	/**
	 * 状态类型type
	 */
	public static final int PG_TUNNEL_GET_STA_LOGIN = 0;// 登录状态 login status
	/**
	 * 通用登录状态general login status
	 */
	public static final int PG_TUNNEL_STA_LOGIN_SUCCESS = 0;// Success to login.
	// Login states are listed out of order and have gaps. Switch on the constants rather than
	// comparing ranges.
	public static final int PG_TUNNEL_STA_LOGIN_RESOLUTION = 6;// Begin to login/Resolution node
	public static final int PG_TUNNEL_STA_LOGIN_SYSINFO = 5;// Get system info
	public static final int PG_TUNNEL_STA_LOGIN_CONFIG = 4;// Get system config
	public static final int PG_TUNNEL_STA_LOGIN_BUILDACCOUNT = 7;// login when build account
	public static final int PG_TUNNEL_STA_LOGIN_INITNODE = 8;// init node
	public static final int PG_TUNNEL_STA_LOGIN_INITFAILED = 9;// init node failed
	public static final int PG_TUNNEL_STA_LOGIN_LOGINFAILED = 10;// login failed
	public static final int PG_TUNNEL_STA_LOGIN_LOGOUTED = 11;// logouted
	public static final int PG_TUNNEL_STA_LOGIN_REQUESTING = 16;
	/**
	 * 错误描述Error description
	 */
	public static final int PG_TUNNEL_STA_LOGIN_NETWORK = 18;// Network error
	public static final int PG_TUNNEL_STA_LOGIN_TIMEOUT = 17;// Network timeout
	public static final int PG_TUNNEL_STA_LOGIN_REJECT = 21;// Server reject.
	public static final int PG_TUNNEL_STA_LOGIN_BUSY = 22;// Server busy.
	public static final int PG_TUNNEL_STA_LOGIN_FAILED = 23;// Fail to login.
	public static final int PG_TUNNEL_STA_LOGIN_BADUSER = 19;// Bad user.
	public static final int PG_TUNNEL_STA_LOGIN_BADPASS = 20;// Bad password.
	public static final int PG_TUNNEL_STA_LOGIN_KICKOUT = 32;


	public static final int PG_TUNNEL_STA_LOGIN_UNKNOWN = 256;// Unknown status


	/**
	 * 转发服务状况Transfer service condition
	 */
	public static final int PG_TUNNEL_PEER_FWD_STA_DISABLE = 0;// 禁用转发服务disabled
	public static final int PG_TUNNEL_PEER_FWD_STA_PAUSE = 1;// 暂停转发服务pause
	public static final int PG_TUNNEL_PEER_FWD_STA_IDLE = 2;// 空闲转发服务idle
	public static final int PG_TUNNEL_PEER_FWD_STA_USED = 3;// 正在使用转发服务in use


	/* Methods */
	// Lists local IPv4 addresses (iIPv4 != 0) or IPv6 addresses without zone id, one per line
	public static String getIPAddress(int iIPv4) {
		String sList = "";

		try {
			// getNetworkInterfaces returns null when no interface exists. Collections.list then
			// throws, and the catch below yields an empty string.
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrList = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrList) {
					String sAddr = addr.getHostAddress();
					// IPv6 text always contains ':' and dotted IPv4 never does, so the colon alone
					// decides the family. Loopback addresses are not filtered out.
					boolean ipv4 = sAddr.indexOf(':') < 0;
					if (iIPv4 != 0) {
						if (ipv4) {
							// Every address is followed by CRLF, so a non-empty result has one
							// line per address and always ends in "\r\n".
							sList += sAddr + "\r\n";
						}
					} else {
						if (!ipv4) {
							// Strips the zone id, so "fe80::1%wlan0" becomes "fe80::1". A '%' at
							// index 0 is left in place.
							int iPos = sAddr.indexOf('%');
							if (iPos > 0) {
								sAddr = sAddr.substring(0, iPos);
							}
							sList += sAddr + "\r\n";
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure discards the addresses gathered so far and returns an empty string
			// rather than a partial list.
			ex.printStackTrace();
			sList = "";
		}

		return sList;
	}

	/* Load Lib */
	static {
		try {
			// Runs once when the class is initialized, before any native method can be called.
			// Android maps the name to libpgJniTunnel.so.
			System.loadLibrary(PG_MODE_LIB);
		} catch (Exception ex) {
			System.out.println("Load " + PG_MODE_LIB + ": " + ex.toString());
		}
	}
}
