// Stand-in for the Juhe SDK (sign-in and billing service), which no registry serves.
package sdk.newsdk.com.juhesdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/**
 * Answers each call at once through its listener. Sign-in gives one guest account a new token each
 * time; billing answers unpaid (CallBack_PayExit) unless a test has called setPaid(true).
 */
public class juhexykjsdk {
    private static juhexykjsdk instance;
    private static boolean paid;

    /** What reached the SDK, in order: startup, lifecycle events and calls. */
    public final List<String> events = new ArrayList<>();
    public JuhePayModel lastPay;
    public JuheCreatRoleModel lastRole;
    private final String guestUid = "guest" + UUID.randomUUID().toString().substring(0, 8);
    private boolean inited;
    private boolean loggedIn;

    public static synchronized juhexykjsdk getInstance(Context context) {
        if (instance == null) {
            instance = new juhexykjsdk();
        }
        return instance;
    }

    /** A new process starts with a new SDK: called by JuheApplication's startup. */
    static synchronized void restart() {
        instance = null;
        paid = false;
    }

    /** For a test's own call only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(JuheIninModel model, JuheXinyouListener listener) {
        events.add("init");
        inited = !isEmpty(model.getXy_pid()) && !isEmpty(model.getXy_gid());
        listener.onSuccess(inited ? JuheXinyouCallBackNumber.CallBack_Start : JuheXinyouCallBackNumber.CallBack_StartFail, "");
    }

    public void login(JuheXinyouListener listener) {
        events.add("login");
        loggedIn = inited;
        if (loggedIn) {
            listener.onSuccess(JuheXinyouCallBackNumber.CallBack_Login, new JuheLoginback(guestUid, UUID.randomUUID().toString()));
        } else {
            listener.onSuccess(JuheXinyouCallBackNumber.CallBack_LoginFail, "not initialised");
        }
    }

    public void loginout(JuheXinyouListener listener) {
        events.add("loginout");
        listener.onSuccess(loggedIn ? JuheXinyouCallBackNumber.CallBack_LoginExit : JuheXinyouCallBackNumber.CallBack_LoginExitFail, "");
        loggedIn = false;
    }

    public void loginoutGame(JuheXinyouListener listener) {
        events.add("loginoutGame");
        listener.onSuccess(JuheXinyouCallBackNumber.CallBack_LoginExitGame, "");
    }

    public void Pay(JuhePayModel model, JuheXinyouListener listener) {
        events.add("Pay");
        lastPay = model;
        listener.onSuccess(paid ? JuheXinyouCallBackNumber.CallBack_PaySuccess : JuheXinyouCallBackNumber.CallBack_PayExit, model.getOther());
    }

    public void creatRole(JuheCreatRoleModel model, JuheXinyouListener listener) {
        events.add("creatRole");
        lastRole = model;
        listener.onSuccess(JuheXinyouCallBackNumber.CallBack_CreatRole, "");
    }

    public void upRole(JuheCreatRoleModel model, JuheXinyouListener listener) {
        events.add("upRole");
        lastRole = model;
        listener.onSuccess(JuheXinyouCallBackNumber.CallBack_Role, "");
    }

    public void realname(JuheXinyouListener listener) {
        events.add("realname");
        listener.onSuccess(JuheXinyouCallBackNumber.CallBack_Renzheng, "");
    }

    public void juheonCreate() {
        events.add("onCreate");
    }

    public void juheonStart() {
        events.add("onStart");
    }

    public void juheonRestart() {
        events.add("onRestart");
    }

    public void juheonResume() {
        events.add("onResume");
    }

    public void juheonPause() {
        events.add("onPause");
    }

    public void juheonStop() {
        events.add("onStop");
    }

    public void juheonDestroy() {
        events.add("onDestroy");
    }

    public void juheonActivityResult(int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult");
    }

    public void juheonNewIntent(Intent intent) {
        events.add("onNewIntent");
    }

    public void juheonWindowFocusChanged(boolean hasFocus) {
        events.add("onWindowFocusChanged");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
