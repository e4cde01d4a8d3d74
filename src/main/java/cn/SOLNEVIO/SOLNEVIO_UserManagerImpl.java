/*
 * Connects a channel SDK's login, payment and exit flows to the proxy framework's user listener
 * and pay callback through one lazily created singleton. After SDK login succeeds, the uid, name
 * and token go into a shared user-info object, a progress dialog opens, and an inner request task
 * posts them to the app server. When the server replies, the task copies the user id back and
 * reports a WXUser to the listener. Payment reuses that task with an empty token, which turns the
 * request into an order request; a successful reply stores the order ids and opens the SDK pay
 * screen. initSolneVioAppInfo must run before login, pay or exit, since all three use the static
 * pjApi it builds, and role data from setExtData feeds the exit dialog.
 */
package cn.SOLNEVIO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.ExitInterface;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.bean.RoleInfo;
import com.solnevio.sdk.widget.MyFloatView;
import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.SdkAccountListener;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WXUtils;
import com.wx.onekeysdk.proxy.WX_PayInfo;
import com.wx.onekeysdk.proxy.WX_UserInfoListener;
import com.wx.onekeysdk.proxy.WX_UserInfoParser;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;
import com.wx.onekeysdk.proxy.WX_UserManagerBase;
import com.wx.onekeysdk.proxy.utils.CallBackResult;
import com.wx.onekeysdk.proxy.utils.DataFromAssets;
import com.wx.onekeysdk.proxy.utils.HttpUtils;
import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.JsonGenerator;
import com.wx.onekeysdk.proxy.utils.MLog;
import com.wx.onekeysdk.proxy.utils.ProgressUtil;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;
import com.wx.onekeysdk.proxy.utils.TRANSTYPE;
import com.wx.onekeysdk.proxy.utils.ToastUtils;
import com.wx.onekeysdk.proxy.utils.UrlRequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the SolneVio SDK to the WX proxy. Login runs SDK dialog, then onGotTokenInfo, then a
 * server CREATE_USER reply, then onGotUserInfo, then onLoginSuccess. Payment runs doStartPay, then
 * a server CREATE_ORDER reply, then getPayIntent.
 */
public class SOLNEVIO_UserManagerImpl extends WX_UserManagerBase implements
		SdkAccountListener, WX_UserInfoListener {
	/**
	 * Params object from the latest doLogin, handed back unchanged with every later login success
	 * or failure report.
	 */
	private static Object customParams;
	private static SOLNEVIO_UserManagerImpl instance;
	/**
	 * mPayParams and mPayCallBack are set by doStartPay and read only when the order reply
	 * arrives, so a second payment started before that reply replaces both.
	 */
	private WXPayParams mPayParams;
	private WX_PayInfo mSolneVioPayInfo;
	private PayCallBack mPayCallBack;
	/**
	 * Shared across login and pay: SDK login fills channel id, name and token, the CREATE_USER
	 * reply adds the user id, and the CREATE_ORDER reply adds the order ids; onGotUserInfo
	 * replaces it and clearLoginResult sets it to null.
	 */
	private WX_UserInfoVo mSolneVioUserInfo = new WX_UserInfoVo();
	private static PJApi pjApi;
	private SolneVio_GameRole mGameRole;
	private static final String TAG = "WX";
	/**
	 * Created once per login by onGotTokenInfo; doStartPay treats null as not logged in, and
	 * cancelling the login progress dialog sets it back to null.
	 */
	private WX_SolneVioLoginUserInfoTask mUserInfoTask;
	private Activity mActivity;
	/**
	 * Set by doLogout and cleared by SDK login success; while true, doStartPay refuses to pay.
	 */
	private boolean isLogout = false;
	/**
	 * Login progress dialog; every end of a request dismisses it and resets the field to null.
	 */
	private ProgressDialog mProgress;
	private WXUser localXMUser;
	private DataFromAssets dataFromAssets;
	protected static boolean isAccessTokenValid = true;
	/**
	 * Read from assets in initSolneVioData; in this class it is only logged.
	 */
	protected boolean mIsLandscape;

	private SOLNEVIO_UserManagerImpl() {
	}

	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static SOLNEVIO_UserManagerImpl getInstance() {
		if (instance == null)
			instance = new SOLNEVIO_UserManagerImpl();
		return instance;
	}

	/**
	 * After this, doStartPay shows the connection-failure toast instead of sending an order.
	 */
	private void clearLoginResult() {
		this.mSolneVioUserInfo = null;
	}

	/**
	 * mActivity is stored first because initSolneVioData builds DataFromAssets from the field, not
	 * from the parameter.
	 */
	public void applicationInit(final Activity context) {
		this.mActivity = context;
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->applicationInit");
		initSolneVioData(context);
	}

	public void onCreate(final Activity context) {
		this.mActivity = context;
		MLog.i(TAG, "已经调用泡椒sdk的Matrix.init");
		initSolneVioAppInfo(context);
	}

	private void initSolneVioData(Activity context) {
		// Assigned before the try, so the object stays available for getSolneVioPay's exchange
		// rate, product name and notify uri even if reading the orientation throws.
		dataFromAssets = new DataFromAssets(mActivity);
		try {
			mIsLandscape = dataFromAssets.ismIsLandscape();
			MLog.d(TAG, "mIsLandscape:" + mIsLandscape);
			MLog.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			MLog.d(TAG, "初始化参数不能为空");
		}
	}

	public static void initSolneVioAppInfo(Activity context) {
		// Integer.valueOf throws NumberFormatException when the meta-data is missing or not
		// numeric; nothing here catches it.
		int appid = Integer.valueOf(WXUtils.getManifestMeta(context,
				"SOLNEVIO_SDK_APPID"));
		String appkey = WXUtils.getManifestMeta(context, "SOLNEVIO_SDK_APPKEY");
		MLog.d(TAG, "appid:" + appid);
		// Only a mask is logged, never the key itself.
		MLog.d(TAG, "appkey:" + (TextUtils.isEmpty(appkey) ? "" : "***"));
		pjApi = PJApi.newInstance(context, appid, appkey, true, false);
	}

	public void solneVioLogin(final Activity activity) {
		// On success, bundle read failures are only logged and the server exchange still starts,
		// possibly with null fields.
		pjApi.openLoginDialog(new CallbackListener(activity) {
			@Override
			public void onError(Throwable t) {
				super.onError(t);
				MLog.e(TAG, t.getMessage());
			}

			@Override
			public void onLoginSuccess(Bundle bundle) {
				super.onLoginSuccess(bundle);
				isLogout = false;
				// 显示浮层按钮
				PJApi.showFloat(activity);
				PJApi.showSimpleDialog(activity);
				MLog.d(TAG, "SDK登录成功,开始进行网络交互");
				try {
					String uid = bundle.getString("com.solnevio.sdk.UID");
					String token = bundle.getString("com.solnevio.sdk.TOKEN");
					String userName = bundle.getString("com.solnevio.sdk.userName");
					mSolneVioUserInfo.setChannelUserId(uid);
					mSolneVioUserInfo.setChannelUserName(userName);
					mSolneVioUserInfo.setToken(token);
					MLog.d(TAG, "userID:" + uid + "#userName:" + userName
							+ "#token:***");
				} catch (Exception e) {
					MLog.e(TAG, "用户信息设置失败");
				}
				// Continues the login chain with the server request; the listener is told only
				// after the server replies.
				onGotTokenInfo(activity);
			}

			@Override
			public void onLoginError(PJError error) {
				super.onLoginError(error);
				MLog.e(TAG, "错误消息:" + error.getMErrorMessage() + "#错误代码:"
						+ error.getMErrorCode());
				// Code 513 returns without telling the listener; every other code reports
				// onLoginFailed with the saved customParams.
				switch (error.getMErrorCode()) {
				case 513:
					break;
				default:
					// 获取用户监听登录失败
					getUserListener().onLoginFailed("登录失败", customParams);
				}
			}
		});
	}

	@Override
	public void onGotAuthorizationCode(WXUser localXMUser) {
		if (localXMUser == null) {
			MLog.i(TAG, "localXMUser:null");
		} else {
			MLog.i(TAG, "localXMUser=" + localXMUser);
			getUserListener().onLoginSuccess(localXMUser, customParams);
		}
	}

	@Override
	public void doLogin(final Activity activity, Object params) {
		this.mActivity = activity;
		customParams = params;
		MLog.i(TAG, "doLogin-->mIsLandscape=" + mIsLandscape);
		solneVioLogin(activity);

	}

	@Override
	public void doLogout(Activity activity, Object params) {
		isLogout = true;

		MLog.d(TAG, "已经logout");
		getUserListener().onLogout(params);
		MyFloatView.newInstance().hide();

	}

	@Override
	protected void doStartPay(Activity activity, WXPayParams params) {
		mActivity = activity;
		mPayParams = params;
		this.mPayCallBack = this.mPayParams.getPayCallBack();

		if (isLogout) {
			MLog.d(TAG, "用户已经登出");
			ToastUtils.show(activity, "用户没有登录，请重新登录后再支付");
		} else if (this.mUserInfoTask != null) {
			MLog.d(TAG, ".....请求应用服务器，开始pay支付");
			if (mSolneVioUserInfo == null) {
				MLog.d(TAG, "V5服务器连接失败。。。  ");
				ToastUtils.show(mActivity, "V5服务器连接失败。。。");
			} else if (!TextUtils.isEmpty(mSolneVioUserInfo.getUserId())) {
				mUserInfoTask.startWork(activity, "", this);
			} else {
				MLog.d(TAG, "V5账号登录失败。。。  ");
				ToastUtils.show(mActivity, "V5账号登录失败。。。  ");
			}
		} else {
			MLog.d(TAG, "用户没有登录，请重新登录后再支付");
			ToastUtils.show(activity, "用户没有登录，请重新登录后再支付");
		}
	}

	private void startPayAfterGetOrder(Activity activity) {
		// Uses the params saved by doStartPay, since the order reply carries none.
		getPayIntent(activity, this.mPayParams);
	}

	/**
	 * The amount is divided by 100 for the SDK. With an amount of 600 and an asset exchange rate
	 * "10", payAmount is 6.0 and the subject starts with 60.0 followed by the product name. A
	 * non-integer rate string makes parseInt throw, and when the call comes from urlRequestEnd
	 * that catch reports it to the pay callback.
	 */
	public void getPayIntent(Activity activity, WXPayParams params) {
		mActivity = activity;
		mSolneVioPayInfo = getSolneVioPay(params.getAmount());
		float payAmount = Integer.parseInt(mSolneVioPayInfo.getMoneyAmount())/100.0F;
		int exchangeRate = Integer.parseInt(mSolneVioPayInfo.getExchangeRate());

		MLog.d(TAG, "支付金额为:" + payAmount);
		MLog.d(TAG, "充值比例为:" + exchangeRate);


		String appTradeNo = mSolneVioUserInfo.getV5OrderId();
		MLog.d(TAG, "订单号:" + appTradeNo);
		String subject = "购买" + exchangeRate * payAmount
				+ mSolneVioPayInfo.getProductName();
		MLog.d(TAG, "商品名称:" + subject);
		String body = "充值成功后即可获得" + exchangeRate * payAmount
				+ mSolneVioPayInfo.getProductName();
		// The callback maps SDK results to pay codes: 0 for success, -1 for cancel, 1 for error.
		pjApi.openPayActivity(subject, payAmount, body, appTradeNo, new CallbackListener(
				activity) {

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				MLog.e(TAG, "支付失败:" + t);
				mPayCallBack.onPayCallback(1, "支付失败");
			}

			@Override
			public void onPaymentCancel(Bundle bundle) {
				super.onPaymentCancel(bundle);
				MLog.i(TAG, "支付取消:" + bundle);
				mPayCallBack.onPayCallback(-1, "支付取消");

			}

			@Override
			public void onPaymentSuccess(String s) {
				super.onPaymentSuccess(s);
				MLog.d(TAG, "支付成功:" + s);
				mPayCallBack.onPayCallback(0, "支付成功");
			}

		});
		MLog.d(TAG, "mSolneVioPayInfo-->pay参数：" + mSolneVioPayInfo.toString());
	}

	/**
	 * Requires mSolneVioUserInfo to be non-null. The order id read here was stored by the
	 * CREATE_ORDER branch of urlRequestEnd.
	 */
	private WX_PayInfo getSolneVioPay(int productPrice) {

		// The amount is stored as a decimal string, which getPayIntent parses back with
		// Integer.parseInt.
		WX_PayInfo solneVioPay = new WX_PayInfo();
		updateTokenUi();
		solneVioPay.setQihooUserId(mSolneVioUserInfo.getChannelUserId());
		solneVioPay.setMoneyAmount(String.valueOf(productPrice));
		solneVioPay.setExchangeRate(dataFromAssets.getExchangeRate());
		solneVioPay.setProductName(dataFromAssets.getProductName());// 游戏币名称
		solneVioPay.setProductId("100");// 道具信息
		solneVioPay.setNotifyUri(dataFromAssets.getNotifyUri());
		solneVioPay.setAppName(WXUtils.getAppName(mActivity));
		solneVioPay.setAppUserName(mSolneVioUserInfo.getChannelUserName());
		solneVioPay.setAppUserId(mSolneVioUserInfo.getChannelUserId());
		solneVioPay.setAppOrderId(mSolneVioUserInfo.getV5OrderId());
		return solneVioPay;
	}

	/**
	 * Replaces the shared object with the one given; the request task passes that same object
	 * after setting its user id. Null or invalid info is only logged, and updateUserInfoUi then
	 * reports nothing.
	 */
	@Override
	public void onGotUserInfo(WX_UserInfoVo userInfo) {

		// 杀掉loading
		ProgressUtil.dismiss(mProgress);
		
		mSolneVioUserInfo = userInfo;
		if (userInfo == null) {
			MLog.d(TAG, "未获取到NDuo UserInfo");
		} else if (!userInfo.isValid()) {
			if (TextUtils.isEmpty(userInfo.getErrorMessage())) {
				MLog.d(TAG, "未获取到NDuo UserInfo");
			} else
				MLog.d(TAG, "getError:" + userInfo.getErrorMessage());
		}
		updateUserInfoUi();
	}

	private void updateUserInfoUi() {
		MLog.d(TAG, "updateUserInfoUi.....");
		// The WXUser carries the server user id together with the channel id, name and token from
		// SDK login.
		if (mSolneVioUserInfo != null&& mSolneVioUserInfo.isValid()){
			localXMUser = new WXUser(mSolneVioUserInfo.getUserId(),mSolneVioUserInfo.getChannelUserId(),
					mSolneVioUserInfo.getChannelUserName(),mSolneVioUserInfo.getToken());
			onGotAuthorizationCode(localXMUser);
		}
	}

	@Override
	public void onGotError(int errorCode) {
		MLog.d(TAG, "onGotError,..... ");
		// Clears the shared info, so a later doStartPay fails its null check.
		this.clearLoginResult();
	}


	/**
	 * Only logs, with the token masked.
	 */
	private void updateTokenUi() {
		String result = "";
		if (mSolneVioUserInfo.getToken() != null) {
			result = "access_token=***";
			MLog.d(TAG, "access_token: ***");
		}
		MLog.d(TAG, "updateTokenUi, result: " + result);
	}

	public void onGotTokenInfo(final Activity activity) {
		// Each login makes a new task, so the isRunning guard never spans two logins.
		mUserInfoTask = new WX_SolneVioLoginUserInfoTask();

		// Cancelling nulls the task, which makes later payments refuse, but a request already sent
		// still gets its reply handled.
		mProgress = ProgressUtil.showByString(mActivity, "登录验证信息",
				"正在请求V5应用服务器，请稍候……", new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});

		if (mUserInfoTask != null) {
			MLog.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
			mUserInfoTask.startWork(activity, mSolneVioUserInfo.getToken(), this);
		}
	}

	//SDK退出
	protected void doSdkQuit(Activity activity, final WXExitCallback exitCallback) {
		this.mActivity = activity;
		// 调用渠道SDK的退出接口
		if (PJApi.isLogin()) {
			// Before the game's first setExtData, the role gets setExtData's defaults.
			if (mGameRole == null) {
				// setExtData also falls back to the channel user fields, so a logged-in session is
				// needed here.
				setExtData(activity, "{}");
			}
			// Builds the role JSON only for the log.
			getCPUserInfo();
			// The zone id must parse as an int, or parseInt throws out of this method.
			int zoneId = Integer.parseInt(mGameRole.getZoneId());
			MLog.d(TAG, "服务器id:"+zoneId);
			String zoneName = mGameRole.getZoneName();
			MLog.d(TAG, "服务器名:"+zoneName);
		
			// Role level and balance are stored as strings and parsed to ints for RoleInfo.
			RoleInfo role = new RoleInfo(mGameRole.roleName,
					Integer.valueOf(mGameRole.roleLevel),
					zoneName, Integer.valueOf(mGameRole.balance));
			
			pjApi.exitGame(role, true, new ExitInterface() {
				@Override
				public void onExit() {
					MLog.d(TAG, "渠道SDK退出成功");
					exitCallback.onExit();
					// The process is killed right after the game's exit callback, so nothing
					// queued after onExit runs.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

		} else {
			// With no SDK session, the game is told to use its own exit.
			exitCallback.onNo3rdExiterProvide();
		}
	}

	/**
	 * These lifecycle hooks only log.
	 */
	public void onStop(Activity activity) {
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->onStop");

	}

	public void onResume(Activity activity) {
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->onStop");
	}

	public void onPause(Activity activity) {
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->onPause");
	}

	public void onRestart(Activity activity) {
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->onRestart");

	}

	public void applicationDestroy(Activity activity) {
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->applicationDestroy");
	}

	public void onDestroy(Activity activity) {
		MLog.d(TAG, "onDestroy-->Matrix.destroy.....");
		// Removes the SDK float view tied to this activity.
		PJApi.removeFloatSecondActivity(activity);
	}

	public void setExtData(Activity activity, String extData) {
		MLog.d(TAG, "SOLNEVIO_UserManagerImpl-->setExtData-->");
		//返回的extData参数为Json格式
		//需按规定好的Json进行解析各项数据
		mGameRole = new SolneVio_GameRole();
		try {
			
			mGameRole.parseJson(new JSONObject(extData));
			//若用户没有设定，使用默认值
			if (mGameRole.getRoleId() == null) {
				// The defaults read mSolneVioUserInfo, so it must be non-null at this point.
				mGameRole.setRoleId(mSolneVioUserInfo.getChannelUserId());
			}
			if (mGameRole.getRoleName() == null) {
				// For example, app name "Game" and channel name "user1" give the role name
				// "Gameuser1".
				mGameRole.setRoleName(WXUtils.getAppName(mActivity)
						+ mSolneVioUserInfo.getChannelUserName());
			}

			if (mGameRole.getZoneName() == null) {
				// For example, app name "Game" and zone id "3" give the zone name "Game3".
				mGameRole.setZoneName(WXUtils.getAppName(mActivity)
						+ mGameRole.getZoneId());
			}
			
			MLog.d(TAG, "Json解析格式success：" + mGameRole.toString());

		} catch (JSONException e) {
			MLog.e(TAG, "Json解析格式fail：" + extData);
		}

	}

	private void getCPUserInfo() {
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", mGameRole.getRoleId());
			jsonExData.put("roleName", mGameRole.getRoleName());
			jsonExData.put("roleLevel", mGameRole.getRoleLevel());
			jsonExData.put("zoneId", mGameRole.getZoneId());
			jsonExData.put("zoneName", mGameRole.getZoneName());
			
			MLog.d(TAG, "提交游戏扩展数据功能调用成功-->jsonExData:"+jsonExData.toString());
			
		} catch (Exception e) {
			MLog.d(TAG, "提交游戏扩展数据功能调用fail");
		}

	}
	

	/**
	 * Inner class, so it reads and writes the outer user info, pay params, callback and progress
	 * dialog.
	 */
	class WX_SolneVioLoginUserInfoTask implements UrlRequestCallBack {
		private static final String TAG = "WX";
		private Activity mContext;

		private String access_token;

		private WX_UserInfoListener userInfo_listener;
		/**
		 * Set by urlRequestStart and cleared when a request ends or fails, so startWork on the
		 * same task ignores calls while a request is in flight.
		 */
		public boolean isRunning = false;

		private JSONObject paramsJson;

		private HttpUtils mHttpUtils = new HttpUtils();

		public WX_SolneVioLoginUserInfoTask() {
		}

		/**
		 * The token chooses the request type and later decides whether failures go to the pay
		 * callback or the login listener.
		 */
		public void startWork(Activity mActivity, String accessToken,
				WX_UserInfoListener listener) {
			if (!isRunning) {
				mContext = mActivity;
				access_token = accessToken;
				userInfo_listener = listener;
				IJsonParse xiaomi_parser = new WX_UserInfoParser();
				JsonGenerator jsonObject;
				// 有token时请求登录信息，否则请求创建订单
				if (!TextUtils.isEmpty(access_token)) {
					jsonObject = HttpUtils.getLoginInfoRequest(mSolneVioUserInfo);
				}else {
					jsonObject = HttpUtils
							.getPayInfoRequest(mPayParams, mSolneVioUserInfo);
				}
				try {
					// A JSONException here is only logged: no listener or callback fires, and
					// mProgress stays open.
					paramsJson = new JSONObject(jsonObject.toString());
					mHttpUtils.doPost(mContext, "https://sdk-service.example/sdk_service/process", paramsJson,
							this, xiaomi_parser);
				} catch (JSONException e) {
					MLog.e(TAG, "WX_LoginUserInfoTask-->JSONException:"
							+ e.toString());
				}

			} else {
				MLog.e("TAG", "登录重新获取工作正在进行");
			}
		}

		public void urlRequestStart(CallBackResult mCallBackResult) {
			isRunning = true;
		}

		/**
		 * Dispatches on transType. CREATE_USER finishes login and CREATE_ORDER starts the SDK pay
		 * screen.
		 */
		public void urlRequestEnd(CallBackResult mCallBackResult) {
			isRunning = false;
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}

			try {
				if (mCallBackResult != null && mCallBackResult.obj != null) {
					ResponseResultVO resultVO = (ResponseResultVO) mCallBackResult.obj;
					if (resultVO.transType.equals(TRANSTYPE.CREATE_USER.toString())) {
						// Only "0000" counts as success, and a success reply whose obj is not a
						// WX_UserInfoVo is dropped without any callback.
						if (resultVO.responseCode.equals("0000")) {
							if (resultVO.obj != null && resultVO.obj instanceof WX_UserInfoVo) {
								MLog.d(TAG, "登录接口返回success：" + resultVO.message);
								final WX_UserInfoVo serverUserInfo = (WX_UserInfoVo) resultVO.obj;

								// Only the user id is copied, so the token and channel fields from
								// SDK login stay in place.
								mSolneVioUserInfo.setUserId(serverUserInfo.getUserId());
								userInfo_listener.onGotUserInfo(mSolneVioUserInfo);

							}
						} else {
							MLog.d(TAG, "登录接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							getUserListener().onLoginFailed(resultVO.message,customParams);
						}
					} else if (resultVO.transType.equals(TRANSTYPE.CREATE_ORDER.toString())) {
						if (resultVO.responseCode.equals("0000")) {
							if (resultVO.obj != null && resultVO.obj instanceof WX_UserInfoVo) {
								MLog.d(TAG, "支付接口返回success：" + resultVO.message);
								final WX_UserInfoVo orderInfo = (WX_UserInfoVo) resultVO.obj;
								MLog.d(TAG, "v5订单号：" + orderInfo.getV5OrderId()
										+ "游戏订单号：" + orderInfo.getGameOrderId()+"渠道账号："+mSolneVioUserInfo.getChannelUserId());
								if (TextUtils.isEmpty(orderInfo.getV5OrderId())) {
									MLog.d(TAG, "创建订单成功后-->V5服务端返回的游戏订单V5OrderId不成功订单成功，可能为null");
								}
								if (TextUtils.isEmpty(orderInfo.getGameOrderId())) {
									MLog.d(TAG, "创建订单成功后-->V5服务端返回的游戏订单GameOrderId不成功订单成功，可能为null");
								}
								// Stored before startPayAfterGetOrder, because getSolneVioPay and
								// getPayIntent read the order id from the shared object.
								mSolneVioUserInfo.setV5OrderId(orderInfo.getV5OrderId());
								mSolneVioUserInfo.setGameOrderId(orderInfo.getGameOrderId());
								MLog.d(TAG, "创建订单成功后-->mQihooUserInfo：" + mSolneVioUserInfo.toString());
								// Runs inside this try, so exceptions while opening the pay screen
								// reach the catch below.
								startPayAfterGetOrder(mContext);
							}
						} else {
							MLog.d(TAG, "支付接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							mPayCallBack.onPayCallback(1, resultVO.message);
						}
					} else {
						MLog.d(TAG, "接口传输不对，既不是登录也不是支付："+ resultVO.message);
					}
				}
			} catch (Exception e) {
				// Catches failures in parsing, casting and payment setup as well as in the reply
				// itself.
				MLog.e(TAG, "网络异常，请稍后再试" + e.toString());
				// An empty token marks an order request, whose failure goes to the pay callback.
				if (TextUtils.isEmpty(access_token)) {
					mPayCallBack.onPayCallback(1, "网络异常，请稍后再试");
				} else {
					getUserListener().onLoginFailed("网络异常，请稍后再试",customParams);
				}
				ToastUtils.show(mActivity, "网络异常，请稍后再试");
			}
		}

		/**
		 * Transport failures of an order request go to the pay callback, and all others are
		 * reported as login failures.
		 */
		public void urlRequestException(CallBackResult mCallBackResult) {
			isRunning = false;
			MLog.e(TAG, "urlRequestException" + mCallBackResult.url + ","
					+ mCallBackResult.param + "," + mCallBackResult.backString);
			ToastUtils.show(mActivity, "网络异常,请稍后再试");
			if (TextUtils.isEmpty(access_token)) {
				mPayCallBack.onPayCallback(1, "网络异常,请稍后再试");
			} else {
				getUserListener().onLoginFailed("亲，网络异常，请重新登录",customParams);
			}
			// Dismissed last, after the callback and listener have been told.
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}
	}
}
