// Stand-in for the XT SDK (sign-in and billing service), which no registry serves.
package com.xiantu.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * One SDK per activity, answering each call at once. Sign-in works once registered and gives a guest
 * account a new token;
 * pay answers 1 when paid, which only a test's own setPaid(true) makes it, and else -1. logout() and
 * exitGame() play the user's taps on the SDK's own logout and exit buttons.
 */
public class XTApiManager {
    private static final Map<Activity, XTApiManager> managers = new WeakHashMap<>();
    private static boolean paid;

    /** What reached the SDK, in order. */
    public final List<String> events = new ArrayList<>();
    public Option option;
    public OrderInfo lastOrder;
    public UpdateRoleInfo lastRole;
    private Activity activity;
    private boolean loggedIn;
    private XTApiCallbacks.OnLogoutCallback logoutCallback;
    private XTApiCallbacks.OnExitGameCallback exitGameCallback;

    public static synchronized XTApiManager with(Activity activity) {
        XTApiManager manager = managers.get(activity);
        if (manager == null) {
            manager = new XTApiManager();
            manager.activity = activity;
            managers.put(activity, manager);
        }
        return manager;
    }

    /** For a test's own call only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void register(Option option, XTApiCallbacks.OnRegisterCallback callback) {
        this.option = option;
        callback.onSuccess();
    }

    public void setOnLogoutCallback(XTApiCallbacks.OnLogoutCallback callback) {
        logoutCallback = callback;
    }

    public void setOnlineTimeCallbacks(XTApiCallbacks.OnOnlineTimeCallbacks callbacks) {
    }

    public void setOnAuthenticationCallbacks(XTApiCallbacks.OnAuthenticationCallbacks callbacks) {
    }

    public void setOnExitGameCallback(XTApiCallbacks.OnExitGameCallback callback) {
        exitGameCallback = callback;
    }

    public XTApiManager auth() {
        return this;
    }

    public XTApiManager pay() {
        return this;
    }

    public void login(XTApiCallbacks.OnAuthCallbacks callbacks) {
        loggedIn = option != null;
        if (loggedIn) {
            callbacks.onAuthSuccess(new AuthResult(1, "xt" + option.getGameId(), UUID.randomUUID().toString()));
        } else {
            callbacks.onAuthFailure();
        }
    }

    public void setUserPlayerCharacters(UpdateRoleInfo roleInfo, XTApiCallbacks.OnUserPlayerCharactersCallbacks callbacks) {
        lastRole = roleInfo;
        if (loggedIn && roleInfo.getRoleId() != null && !roleInfo.getRoleId().isEmpty()) {
            callbacks.onSuccess();
        } else {
            callbacks.onFailure();
        }
    }

    public void goods(OrderInfo orderInfo, XTApiCallbacks.OnPayCallback callback) {
        lastOrder = orderInfo;
        callback.onPay(paid ? 1 : -1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult " + requestCode);
    }

    /** The user logs out in the SDK: 1 when someone was logged in, else -1. */
    public void logout() {
        logoutCallback.onLogout(loggedIn ? 1 : -1);
        loggedIn = false;
    }

    /** The user confirms the SDK's exit dialog. */
    public void exitGame() {
        exitGameCallback.onExitGame();
    }

    public void exitGameProgress() {
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
