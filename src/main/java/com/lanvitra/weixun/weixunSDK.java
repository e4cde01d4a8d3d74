/*
 * Wraps the WX_GameProxy channel SDK for Unity. The request methods login, logOut, pay, exit and
 * setExtData pack their arguments into a Message and post it to a Handler, and dispatchMsg then
 * calls the proxy on the handler's thread. Results flow back to the Unity object "Platform"
 * through UnitySendMessage, from the user listener, the exit callback and the pay callback. Init
 * must run first, since it creates the handler and reads the channel id used in login results. The
 * lifecycle methods forward the activity's events to the proxy.
 */
package com.lanvitra.weixun;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WX_GameProxy;
import com.wx.onekeysdk.proxy.WX_UserListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 游戏GIL使用类
 * 将所有的渠道操作封装到直接使用的类中。
 * <p/>
 */
public class weixunSDK {
	/**
	 * Channel id read from manifest meta-data in Init and appended to every login result sent to
	 * Unity.
	 */
	private static String         mstrChannelId     = "";
	public static final String UNITY_OBJ = "Platform";
	public static final String TAG = "WeixunSDK";
	/**
	 * Created in Init. Every request method dereferences it, so calling one before Init throws
	 * NullPointerException.
	 */
	private static Handler        handler           = null;

	/**
	 * Message codes that dispatchMsg switches on; any other code is ignored.
	 */
	private static final int      MSG_LOGIN         = 1;
	private static final int      MSG_LOGOUT        = 2;
	private static final int      MSG_PAY           = 3;
	private static final int      MSG_EXIT          = 4;
	private static final int      MSG_EXTDATA          = 5;
	
	private static WX_UserListener mUserListener = new WX_UserListener() {
		
		
		@Override
		public void onLogout(Object customObject) {
			UnityPlayer.UnitySendMessage(UNITY_OBJ, "UserCenterCallBack","Logout");
			Log.i(TAG, "onLogout");
			UnityPlayer.UnitySendMessage(UNITY_OBJ, "ShowLog", "onLogout");
		}
		
		@Override
		public void onLoginSuccess(WXUser user, Object customObject) {
	        String strInfo = "onLoginSuccess info =";
	        strInfo += " userId:" + user.getUserId();
	        strInfo += " channelUserId:" + user.getChannelUserId();
	        strInfo += " channelUserName:" + user.getChannelUserName();
	        strInfo += " token:" + user.getToken();
	        Log.i(TAG, strInfo) ;
	        // Unity receives "token userId|channelId". For example, token abc, user 42 and channel
	        // 7 give "abc 42|7".
	        String strSendMsg = user.getToken() + " "  +user.getUserId() + "|" + mstrChannelId;
	        UnityPlayer.UnitySendMessage(UNITY_OBJ, "LoginCallback",strSendMsg);
	        UnityPlayer.UnitySendMessage(UNITY_OBJ, "ShowLog", strSendMsg);
		}
		
		@Override
		public void onLoginFailed(String retCode, Object customObject) {
	        // A failed login is only logged and echoed to ShowLog; no LoginCallback is sent.
	        Log.i(TAG, "onLoginFailed " + "RetCode = " + retCode) ;
	        UnityPlayer.UnitySendMessage(UNITY_OBJ, "ShowLog", "onLoginFailed " + "RetCode = " + retCode);
		}
	};
	
	/**
	 * 初始化渠道SDK操作。
	 * <p/>
	 */
	public static void Init(Activity activity)
	{
    	// 渠道必须的
		WX_GameProxy.getInstance().applicationInit(activity);

    	WX_GameProxy.getInstance().onCreate(activity);
    	
    	WX_GameProxy.getInstance().setUserListener(activity, mUserListener);
    	// The no-argument Handler binds to the looper of the thread running Init, which is the
    	// main thread when called from MainActivity.onCreate, so requests made on other threads
    	// are carried out there.
    	handler = new Handler() {
			public void handleMessage(Message msg) {
				dispatchMsg(msg);
			}
		};
		mstrChannelId = getChannelId(activity);
		Log.i(TAG, "wenxunSDK Init");
	}
	
	public static void onStop(Activity activity){
		WX_GameProxy.getInstance().onStop(activity) ;
		Log.d(TAG, "wenxunSDK onStop");
	}
	
	public static void onDestroy(Activity activity){
		WX_GameProxy.getInstance().onDestroy(activity) ;
		
		// Application-level teardown follows activity teardown, the reverse of the applicationInit
		// then onCreate order in Init.
		WX_GameProxy.getInstance().applicationDestroy(activity);
		Log.d(TAG, "wenxunSDK onDestroy");
	}
	
	public static void onResume(Activity activity) {
		WX_GameProxy.getInstance().onResume(activity);
		Log.d(TAG, "wenxunSDK onResume");
	}
	
	public static void onPause(Activity activity){
		WX_GameProxy.getInstance().onPause(activity) ;
		Log.d(TAG, "wenxunSDK onPause");
	}
	
	 public static void onRestart(Activity activity){
		 WX_GameProxy.getInstance().onRestart(activity) ;
	     Log.d(TAG, "wenxunSDK onRestart");
	}
	 
	 public static void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data){
		 WX_GameProxy.getInstance().onActivityResult(activity,requestCode,resultCode,data) ;
		 Log.d(TAG, "wenxunSDK onActivityResult");
	 }
	 
	/**
	 * msg.obj always carries the calling activity. Pay and ext-data requests also read their
	 * arguments from the message's data bundle.
	 */
	private static void dispatchMsg(Message msg){
		switch (msg.what) {
		case MSG_LOGIN:
			callLogin((Activity) msg.obj);
			break;
		case MSG_LOGOUT:
			callLogout((Activity) msg.obj);
			break;
		case MSG_PAY:
			callPay((Activity) msg.obj, msg.getData());
			break;
		case MSG_EXIT:
			callExit((Activity) msg.obj);
			break;
		case MSG_EXTDATA:
			callSetExtData((Activity) msg.obj, msg.getData());
			break;
		default:
			break;
		}
	}
	
	/**
	 * login, logOut and exit only enqueue a message. Their results arrive later through
	 * mUserListener or the exit callback.
	 */
	public static void login(Activity activity){
		Message msg = handler.obtainMessage();
		msg.what = MSG_LOGIN;
		msg.obj = activity;
		handler.sendMessage(msg);
		Log.d(TAG, "wenxunSDK login");
	}
	
	public static void logOut(Activity activity){
		Message msg = handler.obtainMessage();
		msg.what = MSG_LOGOUT;
		msg.obj = activity;
		handler.sendMessage(msg);
		Log.d(TAG, "wenxunSDK logOut");
	}
	
	public static void exit(Activity activity){
		Message msg = handler.obtainMessage();
		msg.what = MSG_EXIT;
		msg.obj = activity;
		handler.sendMessage(msg);
		Log.d(TAG, "wenxunSDK exit");
	}
	
	public static void pay(Activity activity,int nAmount,String strOrderId,String strExtInfo,String strCallbackUrl) {
		// These bundle keys, including the spelling "Mount", must match the ones callPay reads
		// back.
		Bundle payInfo = new Bundle(4);
		payInfo.putInt("Mount", nAmount);
		payInfo.putString("OrderID", strOrderId);
		payInfo.putString("ExtInfo", strExtInfo);
		payInfo.putString("CallBackURL", strCallbackUrl);
		
		Message msg = handler.obtainMessage();
		msg.what = MSG_PAY;
		msg.obj = activity;
		msg.setData(payInfo);
		handler.sendMessage(msg);
		Log.d(TAG, "wenxunSDK pay");
	}
	
	/**
	 * Serialises the role fields to JSON under the same keys that SolneVio_GameRole.parseJson
	 * looks up, plus "_id", and passes the string to the proxy on the handler thread.
	 */
	public static void setExtData(Activity activity,String strId,String strRoleId,String strRoleName,String strRoleLv,
								String strZoneID,String strZoneName,String strBalance,String strVip,String strPartyName) {
		 Map<String, String> datas = new HashMap<String, String>();
		 datas.put("_id", strId);
		 datas.put("roleId", strRoleId);
		 datas.put("roleName", strRoleName);
		 datas.put("roleLevel", strRoleLv);
		 datas.put("zoneId", strZoneID);
		 datas.put("zoneName", strZoneName);
		 datas.put("balance", strBalance);
		 datas.put("vip", strVip);
		 datas.put("partyName", strPartyName);
		
		JSONObject obj = new JSONObject(datas);
		String strExtData = obj.toString();
		
		Message msg = handler.obtainMessage();
		msg.what = MSG_EXTDATA;
		msg.obj = activity;
		
		Bundle bundle = new Bundle(1);
		bundle.putString("ExtData", strExtData) ;
		msg.setData(bundle);
		
		handler.sendMessage(msg);
		Log.i(TAG, "wenxunSDK setExtData" + strExtData);
	}
	
	/**
	 * The ExtData string built in setExtData is handed to the proxy unchanged.
	 */
	private static void callSetExtData(Activity activity, Bundle bundle){
		String strExtData = bundle.getString("ExtData");
		WX_GameProxy.getInstance().setExtData(activity,strExtData);
	}
	
   private static void callLogin(Activity activity){
	   WX_GameProxy.getInstance().login(activity,"Login");
    }
  
  private static void callLogout(Activity activity){
      WX_GameProxy.getInstance().logout(activity, "Logout");
  }
  
  private static void callExit(Activity activity){
	  WX_GameProxy.getInstance().exit(activity, new WXExitCallback() {
          
          @Override
          public void onNo3rdExiterProvide() {
              // Unity gets "0" from onNo3rdExiterProvide and "1" from onExit.
              UnityPlayer.UnitySendMessage(UNITY_OBJ, "ExitCallBack", "0");
          }
          
          @Override
          public void onExit() {
              UnityPlayer.UnitySendMessage(UNITY_OBJ, "ExitCallBack", "1");
          }
      });
  }
  
  private static void callPay(Activity activity,Bundle bundle){
      int iAmount = bundle.getInt("Mount"); // 计费点对应的金额
	  String strOrderId = bundle.getString("OrderID");
	  String strExtInfo = bundle.getString("ExtInfo");
	  String strCallBackUrl = bundle.getString("CallBackURL");
	  WX_GameProxy.getInstance().startPay(activity,iAmount,strOrderId,strExtInfo,strCallBackUrl,new PayCallBack() {

          @Override
		public void onPayCallback(int retCode, String paramString) {
              String strResult;
			// Return codes map to Unity strings: 0 gives "0 SUCCESS", -1 gives "1 CANCEL", -2
			// gives "3 SUBMIT", and any other code, such as 5, gives "2 FAIL". The leading digit
			// does not follow retCode.
			if (retCode == 0) {
				strResult = "0 SUCCESS";
			} else if (retCode == -1) {
				strResult = "1 CANCEL";
			} else if (retCode == -2) {
				strResult = "3 SUBMIT";
			} else {
				strResult = "2 FAIL" ;
			}
			
			//日志记录 
	        Log.i(TAG, "calllPay callBack RetCode = " + strResult) ;
	        UnityPlayer.UnitySendMessage(UNITY_OBJ, "PayCallback", strResult);
	        UnityPlayer.UnitySendMessage(UNITY_OBJ, "ShowLog", "calllPay callBack RetCode = " + retCode + " : " + strResult);
		}
      });
  	}
  
	private static String getChannelId(Activity activity) {
		String channelId = "";
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when the key is missing or not stored as an int, so in that
			// case the channel id becomes "0" rather than empty.
			channelId = String.valueOf(appInfo.metaData
					.getInt("WX_ONEKEY_CHANNEL_ID"));
		} catch (PackageManager.NameNotFoundException e) {
			// On lookup failure the id stays empty, and the error is also sent to Unity's ShowLog.
			Log.e(TAG, "getChannelId err!!!");
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "ShowLog", "getChannelId err!!!");
		}
		return channelId;
	}
}
