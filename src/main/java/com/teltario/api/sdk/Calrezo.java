/*
 * Connects one channel SDK, reached through the CYJHPlatformCore singleton, to the CYJHSdkPlatform
 * base class. Lifecycle, account and reporting calls mostly run the base handling first and then
 * forward to the channel. Login runs in two stages: loginPaltform opens the channel login, and the
 * channel's LoginCallback passes uid, session and ext to loginToMy, which has the game server
 * verify them before loginGetCallBack reports the result. The appid field is set in initPaltform
 * and read by setPayExtraString and loginToMy, so both send a null appid if they run before
 * initialisation.
 */
package com.teltario.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.teltario.http.RequestParams;
import com.teltario.http.core.CYJHRequestCallBack;
import com.teltario.listener.CYJHPlatFormCallBackListener;
import com.teltario.listener.ConfigResultCallBackListener;
import com.teltario.model.CYJHConfigBean;
import com.teltario.model.CYJHPayInfo;
import com.teltario.msdk.CYJHBaseCore;
import com.teltario.toolspublic.CYJHToolClass;
import com.fenrinex.msdk.CYJHPlatformCore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Calrezo extends CYJHSdkPlatform {

	/**
	 * Null until initPaltform reads it from the properties file, and an empty string if that file
	 * has no appid key.
	 */
	private String appid;

	/**
	 * 自定义类继承抽象类初始化
	 */
	public Calrezo(Context cxt, CYJHConfigBean init, CYJHPlatFormCallBackListener initListener) {
		super(cxt, init, initListener);
	}

	@Override
	protected void payPaltform(RequestParams requestParams, Context cxt, HashMap<String, String> payParams, JSONObject orderInfo) {
		System.out.println(orderInfo);
		HashMap<String, String> payInfos = new HashMap<String, String>();
		// The order number comes from the server's order JSON and becomes an empty string if
		// order_no is missing; every other key is copied from payParams, so a key the caller left
		// out is passed to the channel as null.
		payInfos.put("gameOrder", orderInfo.optString("order_no"));
		payInfos.put("serverId", payParams.get("serverId"));
		payInfos.put("money", payParams.get("money"));
		payInfos.put("goodsId", payParams.get("goodsId"));
		payInfos.put("goodName", payParams.get("goodName"));
		payInfos.put("goodDescribe", payParams.get("goodDescribe"));
		payInfos.put("goodsNum", payParams.get("goodsNum"));
		payInfos.put("roleLevel", payParams.get("roleLevel"));
		payInfos.put("roleName", payParams.get("roleName"));
		payInfos.put("roleId", payParams.get("roleId"));
		payInfos.put("serverName", payParams.get("serverName"));
		payInfos.put("transmigration", payParams.get("transmigration"));
		payInfos.put("partName", payParams.get("partName"));
		payInfos.put("pext", payParams.get("pext"));
		payInfos.put("notifyUrl", payParams.get("notifyUrl"));
		payInfos.put("gameNoin", payParams.get("gameNoin"));
		payInfos.put("vipLevel", payParams.get("vipLevel"));
		// Passes the inherited context field, not the cxt parameter, to the channel pay call.
		CYJHPlatformCore.getInstance().pay(this.context, payInfos);
	}

	@Override
	public void changeAccountPlatform(Context context) {
		super.changeAccountPlatform(context);
		// The channel then reports the logout through LoginOutCallback, which passes only a
		// successful logout on to initListener.
		CYJHPlatformCore.getInstance().loginOut(context);
	}

	@Override
	public void sendInfoAboutGame(String scene, HashMap<String, String> infos) {
		super.sendInfoAboutGame(scene, infos);
		// Only these three scenes reach the channel; postRoleLevel and any other scene stop after
		// the base handling.
		if ("loginServer".equals(scene)) {
			CYJHPlatformCore.getInstance().sendInfoAboutGame("loginServer", infos);
		} else if ("createRoleInfo".equals(scene)) {
			CYJHPlatformCore.getInstance().sendInfoAboutGame("createRoleInfo", infos);
		} else if ("postRoleLevel".equals(scene)) {
		} else if ("enterGameView".equals(scene)) {
			CYJHPlatformCore.getInstance().sendInfoAboutGame("enterGameView", infos);
		}

	}

	@Override
	public void sendInfoInGame(String scene, HashMap<String, String> infos, int type) {
		super.sendInfoInGame(scene, infos, type);
		CYJHPlatformCore.getInstance().sendInfoInGame(scene, infos, type);
	}

	@Override
	public void onStart() {
		super.onStart();
		CYJHPlatformCore.getInstance().onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		CYJHPlatformCore.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		CYJHPlatformCore.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		CYJHPlatformCore.getInstance().onPause();
	}

	@Override
	public void onStop() {
		CYJHPlatformCore.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CYJHPlatformCore.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CYJHPlatformCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CYJHPlatformCore.getInstance().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		CYJHPlatformCore.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CYJHPlatformCore.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void setPayExtraString(Context cxt, HashMap<String, String> infos) {
		// 支付拓展字段：包名和 appid，URL 编码后保存
		JSONObject json = new JSONObject();
		try {
			// Reads the inherited context field rather than the cxt parameter.
			json.put("package", context.getPackageName());
			json.put("appid", appid);
			CYJHBaseCore.sendLog("支付拓展参数：  " + json);

			try {
				// The JSON is URL-encoded before it is stored, so braces and quotes become %7B and
				// %22. UTF-8 is a charset every Java platform must support, so this catch does not
				// run in practice.
				CYJHPayInfo.setPayExtString(URLEncoder.encode(json.toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initPaltform(CYJHPlatFormCallBackListener listener, boolean isProductServer) {

		// The appid key is read from the ChenyouJHPlatformConfigPro properties file; the empty
		// default keeps appid non-null after this line even when the key is absent.
		appid = CYJHToolClass.readPropertites(context, "ChenyouJHPlatformConfigPro").getProperty("appid", "");

		CYJHPlatformCore.getInstance().init(this.context, "", new com.fenrinex.listener.CYJHPlatFormCallBackListener() {
			@Override
			public void InitCallback(int resultCode, Bundle bundle) {
				// A result code of 0 means success. On success the listener gets a new bundle
				// holding only the inherited exit flag under isExit; the channel's own bundle is
				// not passed on.
				if (resultCode == 0) {
					Bundle b = new Bundle();
					b.putBoolean("isExit", exit);
					initListener.InitCallback(0, b);
				} else {
					System.out.println("初始化失败");
					initListener.InitCallback(-1, new Bundle());
				}
			}

			@Override
			public void LoginCallback(int resultCode, Bundle bundle) {
				if (resultCode == 0) {
					System.out.println("登陆成功: uid:  " + bundle.getString("ChenYouPlatformUid"));
					System.out.println("登陆成功: channal:  " + bundle.getString("ChenYouYouChannel"));
					System.out.println("登陆成功:  ext:  " + bundle.getString("ChenYouPlatformExt"));

					// A successful channel login does not notify initListener here; the listener
					// hears about it only after the server check that loginToMy starts, which
					// always uses type 1.
					loginToMy(bundle.getString("ChenYouPlatformUid"), bundle.getString("ChenYouPlatformSession"),
							bundle.getString("ChenYouPlatformExt"), init, 1);
				} else {
					System.out.println("登陆失败：  " + bundle.getString("errorMessage"));
					// On failure the channel's result code and bundle go to the listener
					// unchanged.
					initListener.LoginCallback(resultCode, bundle);
				}
			}

			@Override
			public void ChangeAccountCallback(int resultCode, Bundle bundle) {
				// An account switch is only logged, so initListener never hears about it from this
				// callback.
				if (resultCode == 0) {
					System.out.println("切换账号成功: uid:  " + bundle.getString("ChenYouPlatformUid"));
					System.out.println("切换账号成功: channal:  " + bundle.getString("ChenYouYouChannel"));
					System.out.println("切换账号成功: ext:  " + bundle.getString("ChenYouPlatformExt"));
				} else {
					System.out.println("切换账号失败");
				}
			}

			@Override
			public void payCallback(int resultCode, Bundle bundle) {
				if (resultCode == 0) {
					System.out.println("支付成功");
				} else {
					System.out.println("支付失败");
					bundle.getString("errorMessage", "支付失败");
				}
				// Every pay result, success or failure, reaches the listener with the channel's
				// original bundle.
				initListener.payCallback(resultCode, bundle);
			}

			@Override
			public void ExitCallback(int resultCode, Bundle bundle) {
				if (resultCode == 0) {
					System.out.println("退出成功");
				} else {
					System.out.println("退出失败");
				}
				initListener.ExitCallback(resultCode, bundle);
			}

			// 回调获取渠道登出状态
			@Override
			public void LoginOutCallback(int resultCode, Bundle bundle) {
				// Only a successful logout reaches the listener, and it gets an empty bundle; a
				// failed logout is only logged.
				if (resultCode == 0) {
					initListener.LoginOutCallback(0, new Bundle());
				} else
					System.out.println("注销失败");
			}
		});
	}

	@Override
	protected void loginPaltform(int type) {
		System.out.println("ddddddddd");
		CYJHPlatformCore.getInstance().login(this.context);

	}

	@Override
	public void loginOut(Context context) {
		CYJHPlatformCore.getInstance().loginOut(context);
	}

	@Override
	public void exitGame(HashMap<String, String> map, Context context) {
		CYJHPlatformCore.getInstance().exitGame(map, context);
	}

	@Override
	public void RealName(Context context, HashMap<String, String> infos, ConfigResultCallBackListener resultListener) {
		// Wraps the caller's listener in the channel's listener type, forwarding the success
		// bundle and the failure string unchanged.
		CYJHPlatformCore.getInstance().RealName(context, infos, new com.fenrinex.listener.ConfigResultCallBackListener() {

			@Override
			public void onSuccess(Bundle bundle) {
				bundle.getBoolean("isAdult", false);
				resultListener.onSuccess(bundle);
			}

			@Override
			public void onFailture(String str) {
				resultListener.onFailture(str);
			}
		});
	}

	/*********************************
	 * 渠道登录成功后，向服务器校验登录信息
	 *********************************/
	private void loginToMy(String uid, String session, String ext, CYJHConfigBean init, final int type) {
		// With Android's JSONObject, putting a null value removes the key, so a null uid, session,
		// ext or appid is left out of the request body instead of being sent as null.
		JSONObject json = new JSONObject();
		try {
			json.put("player_uid", uid);
			json.put("session", session);
			json.put("ext", ext);
			json.put("app_id", appid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// A successful response and its two keys go to loginGetCallBack together with the login
		// type. An error and a timeout are handled the same way: each reports -1 with the message
		// under errorMessage.
		this.requestManager.loginPlatformRequst(json.toString(), new CYJHRequestCallBack() {
			@Override
			public void onRequestSuccess(String content, String randomKey, String key) {
				loginGetCallBack(content, type, randomKey, key);
			}

			@Override
			public void onRequestError(String errorMsg) {
				Bundle bundle = new Bundle();
				bundle.putString("errorMessage", errorMsg);
				initListener.LoginCallback(-1, bundle);

			}
			@Override
			public void onRequestTimeout(String errorMsg) {
				Bundle bundle = new Bundle();
				bundle.putString("errorMessage", errorMsg);
				initListener.LoginCallback(-1, bundle);
			}

		},init);
	}

}
