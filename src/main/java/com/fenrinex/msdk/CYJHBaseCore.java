/*
 * Holds one platform per core. init builds it through the subclass's getPlatform from the
 * CalrezoJHPlatformConfigPro properties asset, then calls initSdk on it at once. Every other
 * public call checks the field for null before passing the call on, so calls before init or after
 * tgreleaseResource are dropped with no error and no callback. The game's listener goes straight
 * to the platform, which reports results to it.
 */
package com.fenrinex.msdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.CYJHSdkInterface;
import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.toolspublic.CYJHToolClass;

import java.util.HashMap;

/**
 * The game's entry to the SDK: init makes the platform from the config asset, and every later
 * call is handed to it. Until init, and after tgreleaseResource, those calls do nothing.
 */
public abstract class CYJHBaseCore {
    protected static CYJHPlatformCore instance;
    protected static final Object lock = new Object();

    /**
     * Null until init and again after tgreleaseResource; each forwarding method checks it first.
     */
    private CYJHSdkInterface platform;

    /**
     * Writes to the debug log under tag CYJHSDK; CYJHSdkPlatform sends its game-info calls here.
     */
    public static void sendLog(String msg) {
        Log.d("CYJHSDK", msg);
    }

    public abstract CYJHSdkInterface getPlatform(Context context, CYJHConfigBean cyjhConfigBean, CYJHPlatFormCallBackListener cyjhPlatFormCallBackListener);

    /**
     * The properties come from the asset named here and are parsed by CYJHConfigBean; being
     * protected, this can be overridden to supply the config another way.
     */
    protected CYJHConfigBean readConfig(Context context) {
        return CYJHConfigBean.inflactBean(context, CYJHToolClass.readPropertites(context, "CalrezoJHPlatformConfigPro"));
    }

    /**
     * extra is not used by this SDK.
     */
    public void init(Context context, String extra, CYJHPlatFormCallBackListener listener) {
        // Calling init again builds a new platform and drops the old one; initSdk runs right away,
        // so its result arrives through listener.
        platform = getPlatform(context, readConfig(context), listener);
        platform.initSdk();
    }

    public void tgreleaseResource(Context context) {
        // This only drops the reference; the platform gets no onDestroy or any other call first.
        platform = null;
    }

    public void login(Context context) {
        // Before init this does nothing, and the game's listener gets no LoginCallback.
        if (platform != null) platform.login(context);
    }

    public void changeAccount(Context context) {
        if (platform != null) platform.changeAccount(context);
    }

    public void pay(Context context, HashMap<String, String> payParams) {
        // Dropped before init; once initialised, CYJHSdkPlatform still refuses the payment until
        // login.
        if (platform != null) platform.pay(context, payParams);
    }

    public void loginOut(Context context) {
        if (platform != null) platform.loginOut(context);
    }

    public void sendInfoAboutGame(String scene, HashMap<String, String> infos) {
        if (platform != null) platform.sendInfoAboutGame(scene, infos);
    }

    public void sendInfoInGame(String scene, HashMap<String, String> infos, int type) {
        if (platform != null) platform.sendInfoInGame(scene, infos, type);
    }

    public void exitGame(HashMap<String, String> map, Context context) {
        // Before init no ExitCallback arrives, so a game that waits for it to quit keeps waiting.
        if (platform != null) platform.exitGame(map, context);
    }

    public void RealName(Context context, HashMap<String, String> infos, ConfigResultCallBackListener resultListener) {
        if (platform != null) platform.RealName(context, infos, resultListener);
    }

    public void onStart() {
        if (platform != null) platform.onStart();
    }

    public void onRestart() {
        if (platform != null) platform.onRestart();
    }

    public void onResume() {
        if (platform != null) platform.onResume();
    }

    public void onPause() {
        if (platform != null) platform.onPause();
    }

    public void onStop() {
        if (platform != null) platform.onStop();
    }

    public void onDestroy() {
        if (platform != null) platform.onDestroy();
    }

    /**
     * These hooks reach the platform only when the game's activity passes each event on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (platform != null) platform.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        if (platform != null) platform.onNewIntent(intent);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (platform != null) platform.onWindowFocusChanged(hasFocus);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (platform != null) platform.onConfigurationChanged(newConfig);
    }
}
