/*
 * Keeps the logged-in account as a uid and session pair: loginGetCallBack stores them from the
 * server's login answer, changeAccountPlatform clears them, and pay and RealName refuse while
 * session is null. Requests go through one CYJHRequestManager with the config passed along, and
 * their answers arrive on the main thread. From there they reach the game's listener as
 * LoginCallback, ChangeAccountCallback or payCallback, or reach the caller's listener for real
 * name. Subclasses supply channel init, login, pay extras and the channel payment; the lifecycle
 * hooks are empty here for them to override.
 */
package com.fenrinex.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fenrinex.http.CYJHRequestManager;
import com.fenrinex.http.RequestParams;
import com.fenrinex.http.core.CYJHRequestCallBack;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.CYJHSdkInterface;
import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.model.CYJHPayInfo;
import com.fenrinex.msdk.CYJHBaseCore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The platform side of a channel: a channel adapter signs in, pays and exits through its channel,
 * and this class checks the channel login with the platform server, creates the order before a
 * channel pay, and answers real-name requests from the server's word on the logged-in account.
 */
public abstract class CYJHSdkPlatform implements CYJHSdkInterface {
    protected Context context;
    protected CYJHConfigBean init;
    protected CYJHPlatFormCallBackListener initListener;
    /** Whether the game should leave through exitGame; from the config's isExit. */
    protected boolean exit;
    /**
     * Each request runs on its own thread and answers on the main looper, so the callbacks below
     * may touch uid and session without locking.
     */
    protected CYJHRequestManager requestManager = new CYJHRequestManager();
    /**
     * PlatformPlay is an inner class, so it reports through this instance's initListener.
     */
    protected PlatformPlay platformPlay = new PlatformPlay();
    /**
     * Null before login and again after a change of account; each order and real-name request
     * carries both.
     */
    private String uid;
    private String session;

    public CYJHSdkPlatform(Context context, CYJHConfigBean init, CYJHPlatFormCallBackListener initListener) {
        this.context = context;
        this.init = init;
        this.initListener = initListener;
        // Read once here; the bean has no setter for it.
        this.exit = init.isExit();
    }

    /**
     * initSdk passes true.
     */
    protected abstract void initPaltform(CYJHPlatFormCallBackListener listener, boolean isProductServer);

    /**
     * login passes type 1, which loginGetCallBack answers with LoginCallback; any other type is
     * answered with ChangeAccountCallback.
     */
    protected abstract void loginPaltform(int type);

    /**
     * Runs before payParams is copied into the request, so any values it adds to infos, or a pay
     * extra string it sets, go into this same order.
     */
    protected abstract void setPayExtraString(Context context, HashMap<String, String> infos);

    /**
     * Receives the values that were sent, the game's original pay values and the server's data
     * object for the order it created.
     */
    protected abstract void payPaltform(RequestParams params, Context context, HashMap<String, String> payParams, JSONObject orderInfo);

    /**
     * This build talks to the production platform server.
     */
    @Override
    public void initSdk() {
        initPaltform(initListener, true);
    }

    @Override
    public void login(Context context) {
        loginPaltform(1);
    }

    @Override
    public void changeAccount(Context context) {
        changeAccountPlatform(context);
    }

    /**
     * The account in use is dropped; the adapter signs the new one in.
     */
    public void changeAccountPlatform(Context context) {
        // With both cleared, pay and RealName refuse until loginGetCallBack stores a new pair.
        uid = null;
        session = null;
    }

    /**
     * The server's answer to a login check: type 1 answers LoginCallback, any other
     * ChangeAccountCallback.
     */
    public void loginGetCallBack(String content, int type, String uid, String session) {
        Bundle bundle = new Bundle();
        int code = 0;
        try {
            // If content does not parse, the steps below are skipped and code becomes -1: the
            // bundle carries only errorMessage, and the previous uid and session stay. A parsed
            // answer with no ext stores an empty string.
            bundle.putString("ChenYouPlatformExt", new JSONObject(content).optString("ext"));
            bundle.putString("ChenYouPlatformUid", uid);
            bundle.putString("ChenYouPlatformSession", session);
            bundle.putString("ChenYouYouChannel", init.getChenYouChannel());
            // These are stored only after the bundle is filled, so a failed parse never marks the
            // account as logged in.
            this.uid = uid;
            this.session = session;
        } catch (JSONException e) {
            code = -1;
            bundle.putString("errorMessage", e.toString());
        }
        if (type == 1) {
            initListener.LoginCallback(code, bundle);
        } else {
            initListener.ChangeAccountCallback(code, bundle);
        }
    }

    /**
     * Refused before login; otherwise the server makes the order and the adapter pays it.
     */
    @Override
    public void pay(final Context cxt, final HashMap<String, String> payParams) {
        // Checked first, so paying before login gives payCallback -1 at once and sends no request.
        if (session == null) {
            payFailed("请先登录");
            return;
        }
        setPayExtraString(cxt, payParams);
        final RequestParams params = new RequestParams();
        // The game's values go in first, so uid, session and ext put afterwards replace any the
        // game passed under those keys.
        params.putAll(payParams);
        params.put("uid", uid);
        params.put("session", session);
        // The extra string is static and shared, so the last value set is what gets sent; if none
        // was ever set, that is the empty default.
        params.put("ext", CYJHPayInfo.getPayExtString());
        requestManager.request("order", params.toJson(), new CYJHRequestCallBack() {
            @Override
            public void onRequestSuccess(String content, String uid, String session) {
                try {
                    // The callback's uid and session parameters shadow the fields and are not used
                    // here; params still hold the pair that was sent.
                    payPaltform(params, cxt, payParams, new JSONObject(content));
                } catch (JSONException e) {
                    payFailed(e.toString());
                }
            }

            @Override
            public void onRequestError(String errorMsg) {
                payFailed(errorMsg);
            }

            @Override
            public void onRequestTimeout(String errorMsg) {
                payFailed(errorMsg);
            }
        }, init);
    }

    /**
     * Every pay failure, the login refusal included, reaches the game as payCallback -1 with the
     * message under errorMessage.
     */
    private void payFailed(String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", errorMsg);
        initListener.payCallback(-1, bundle);
    }

    @Override
    public void RealName(Context context, HashMap<String, String> infos, final ConfigResultCallBackListener resultListener) {
        // Same login guard as pay, but the refusal goes to the caller's listener rather than the
        // game's.
        if (session == null) {
            resultListener.onFailture("请先登录");
            return;
        }
        RequestParams params = new RequestParams();
        params.putAll(infos);
        params.put("uid", uid);
        params.put("session", session);
        requestManager.request("realname", params.toJson(), new CYJHRequestCallBack() {
            @Override
            public void onRequestSuccess(String content, String uid, String session) {
                Bundle bundle = new Bundle();
                try {
                    // A missing isAdult reads as false, because optBoolean defaults to false.
                    bundle.putBoolean("isAdult", new JSONObject(content).optBoolean("isAdult"));
                    resultListener.onSuccess(bundle);
                } catch (JSONException e) {
                    resultListener.onFailture(e.toString());
                }
            }

            @Override
            public void onRequestError(String errorMsg) {
                resultListener.onFailture(errorMsg);
            }

            @Override
            public void onRequestTimeout(String errorMsg) {
                resultListener.onFailture(errorMsg);
            }
        }, init);
    }

    @Override
    public void exitGame(HashMap<String, String> map, Context context) {
        // The exit is reported as done at once whatever map holds, and nothing is sent to the
        // server.
        platformPlay.exitGameSucess();
    }

    @Override
    public void sendInfoAboutGame(String scene, HashMap<String, String> infos) {
        // Goes only to the debug log; for example scene "login" with {a=1} logs "login: {a=1}".
        CYJHBaseCore.sendLog(scene + ": " + infos);
    }

    @Override
    public void sendInfoInGame(String scene, HashMap<String, String> infos, int type) {
        // Logged as scene(type): infos; for example scene "enter", type 2 and {role=1} log
        // "enter(2): {role=1}".
        CYJHBaseCore.sendLog(scene + "(" + type + "): " + infos);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * This method is not in CYJHSdkInterface, so CYJHBaseCore never forwards it.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Tells the game that the channel's exit went through.
     */
    public class PlatformPlay {
        public void exitGameSucess() {
            initListener.ExitCallback(0, new Bundle());
        }
    }
}
