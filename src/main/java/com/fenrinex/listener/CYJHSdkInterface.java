/*
 * Lists every call CYJHBaseCore forwards to its platform: account, pay, real-name, logging and
 * exit calls, plus the activity lifecycle and result hooks the game must pass on from its own
 * activity.
 */
package com.fenrinex.listener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

/**
 * What the core hands on to its platform.
 */
public interface CYJHSdkInterface {
    void initSdk();

    void login(Context context);

    void changeAccount(Context context);

    void pay(Context context, HashMap<String, String> payParams);

    /**
     * CYJHSdkPlatform gives this no body, so each concrete platform supplies it.
     */
    void loginOut(Context context);

    void sendInfoAboutGame(String scene, HashMap<String, String> infos);

    void sendInfoInGame(String scene, HashMap<String, String> infos, int type);

    void exitGame(HashMap<String, String> map, Context context);

    void RealName(Context context, HashMap<String, String> infos, ConfigResultCallBackListener resultListener);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration newConfig);
}
