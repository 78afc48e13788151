/*
 * Connects the shared platform base class to the juhexykjsdk singleton. initPaltform reads a
 * properties file, builds the one JuheXinyouListener, and hands it to init. Login, logout, pay,
 * role reports, exit and real-name calls all reuse that listener, which turns each result code
 * into a call on initCallback, initListener or platformPlay. A successful SDK login is first
 * posted to the platform server by loginToMy, and only then passed to loginGetCallBack.
 * initPaltform has to run before any other SDK call here, because the listener and appid are set
 * only there.
 */
package com.fenrinex.api.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrinex.http.RequestParams;
import com.fenrinex.http.core.CYJHRequestCallBack;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.model.CYJHPayInfo;
import com.fenrinex.msdk.CYJHBaseCore;
import com.fenrinex.toolspublic.CYJHToolClass;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.newsdk.com.juhesdk.JuheXinyouCallBackNumber;
import sdk.newsdk.com.juhesdk.JuheXinyouListener;
import sdk.newsdk.com.juhesdk.juhexykjsdk;
import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

public class M5144 extends CYJHSdkPlatform {
    /**
     * Set from the "pid" property in initPaltform. It stays empty before then, so pay extras or
     * login requests made earlier send an empty app_id.
     */
    private String appid = "";
    /**
     * Created once in initPaltform and passed to every juhexykjsdk call; it is null until init has
     * run.
     */
    private JuheXinyouListener juheXinyouListener;
    /**
     * Read later by the listener's login-fail branch. Any value other than 1 is treated as an
     * account switch, so the failure goes to ChangeAccountCallback.
     */
    private int type;//1登入，2切换账号
    /**
     * Holds the role map from the most recent createRoleInfo, enterGameView or in-game report.
     */
    private HashMap<String, String> infoMap;


    // 使用SDK需要用到的权限
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public M5144(Context context, CYJHConfigBean configBean, CYJHPlatFormCallBackListener listener) {
        super(context, configBean, listener);
    }

    /**
     * The server order number travels as the "other" field, and the money, goods and role fields
     * come from loginMap; a missing key passes null. The outcome arrives later on the listener as
     * CallBack_PaySuccess (payCallback 0) or CallBack_PayExit (payCallback -1). The SDK is fetched
     * with the field this.context, not the context parameter.
     */
    @Override
    protected void payPaltform(RequestParams param, Context context, HashMap<String, String> loginMap, JSONObject order) {
        JuhePayModel juhePayModel = new JuhePayModel();
        juhePayModel.setOther(order.optString("order_no"));
        juhePayModel.setMoney(loginMap.get("money"));
        juhePayModel.setGoodid(loginMap.get("goodsId"));
        juhePayModel.setGoodname(loginMap.get("goodName"));
        juhePayModel.setRoleid(loginMap.get("roleId"));
        juhePayModel.setRolename(loginMap.get("roleName"));
        juhePayModel.setCurcode("");
        juhexykjsdk.getInstance(this.context).Pay(juhePayModel, juheXinyouListener);

    }

    /**
     * Reuses the normal login flow with type 2, so SDK or server login failures are reported
     * through ChangeAccountCallback rather than LoginCallback.
     */
    @Override
    public void changeAccountPlatform(Context context) {

        type = 2;
        loginPaltform(2);

    }

    /**
     * Only createRoleInfo (sent to creatRole) and enterGameView (sent to upRole) reach the SDK.
     * loginServer and postRoleLevel do nothing beyond the super call. Fields the map does not
     * carry are sent as empty strings.
     */
    @Override
    public void sendInfoAboutGame(String scene, HashMap<String, String> map) {
        super.sendInfoAboutGame(scene, map);

        if ("loginServer".equals(scene)) {//检测到为登陆界面
        } else if ("createRoleInfo".equals(scene)) {//检测到为创角界面
            infoMap = map;
            JuheCreatRoleModel juheCreatRoleModel = new JuheCreatRoleModel();
            // The map's "transmigration" value is what fills the SDK's conversion field.
            juheCreatRoleModel.setConversion(map.get("transmigration"));
            juheCreatRoleModel.setLevel(map.get("roleLevel"));
            juheCreatRoleModel.setExperience("");
            juheCreatRoleModel.setFighting("");
            juheCreatRoleModel.setRoleid(map.get("roleId"));
            juheCreatRoleModel.setRolename(map.get("roleName"));
            juheCreatRoleModel.setProfessional("");
            juheCreatRoleModel.setSid(map.get("serverId"));
            juheCreatRoleModel.setSname(map.get("serverName"));
            juheCreatRoleModel.setSex("");
            juheCreatRoleModel.setCoins("");
            juheCreatRoleModel.setRoleData("");
            juheCreatRoleModel.setCreateTime(map.get("roleCTime"));
            juhexykjsdk.getInstance(context).creatRole(juheCreatRoleModel, juheXinyouListener);


        } else if ("postRoleLevel".equals(scene)) {//检测到为升级界面

        } else if ("enterGameView".equals(scene)) {//检测到为进入游戏
            infoMap = map;
            JuheCreatRoleModel juheCreatRoleModel = new JuheCreatRoleModel();
            juheCreatRoleModel.setConversion(map.get("transmigration"));
            juheCreatRoleModel.setLevel(map.get("roleLevel"));
            juheCreatRoleModel.setExperience("");
            juheCreatRoleModel.setFighting("");
            juheCreatRoleModel.setRoleid(map.get("roleId"));
            juheCreatRoleModel.setRolename(map.get("roleName"));
            juheCreatRoleModel.setProfessional("");
            juheCreatRoleModel.setSid(map.get("serverId"));
            juheCreatRoleModel.setSname(map.get("serverName"));
            juheCreatRoleModel.setSex("");
            juheCreatRoleModel.setCoins("");
            juheCreatRoleModel.setRoleData("");
            juheCreatRoleModel.setCreateTime(map.get("roleCTime"));
            juhexykjsdk.getInstance(context).upRole(juheCreatRoleModel, juheXinyouListener);
        }
    }

    @Override
    public void sendInfoInGame(String scene, HashMap<String, String> map, int dateType) {
        // Every in-game report goes to upRole, whatever scene and dateType are.
        super.sendInfoInGame(scene, map, dateType);
        infoMap = map;
        JuheCreatRoleModel juheCreatRoleModel = new JuheCreatRoleModel();
        juheCreatRoleModel.setConversion(map.get("transmigration"));
        juheCreatRoleModel.setLevel(map.get("roleLevel"));
        juheCreatRoleModel.setExperience("");
        juheCreatRoleModel.setFighting("");
        juheCreatRoleModel.setRoleid(map.get("roleId"));
        juheCreatRoleModel.setRolename(map.get("roleName"));
        juheCreatRoleModel.setProfessional("");
        juheCreatRoleModel.setSid(map.get("serverId"));
        juheCreatRoleModel.setSname(map.get("serverName"));
        juheCreatRoleModel.setSex("");
        juheCreatRoleModel.setCoins("");
        juheCreatRoleModel.setRoleData("");
        juheCreatRoleModel.setCreateTime(map.get("roleCTime"));
        juhexykjsdk.getInstance(context).upRole(juheCreatRoleModel, juheXinyouListener);
    }

    /**
     * Each lifecycle method here runs the super method first and then the matching juheon method
     * on the same SDK instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        juhexykjsdk.getInstance(context).juheonStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        juhexykjsdk.getInstance(context).juheonRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        juhexykjsdk.getInstance(context).juheonResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        juhexykjsdk.getInstance(context).juheonPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        juhexykjsdk.getInstance(context).juheonStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        juhexykjsdk.getInstance(context).juheonDestroy();
    }

    /**
     * The request and result codes and the Intent are forwarded unchanged, so the SDK sees results
     * for its own activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        juhexykjsdk.getInstance(context).juheonActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        juhexykjsdk.getInstance(context).juheonNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        juhexykjsdk.getInstance(context).juheonWindowFocusChanged(hasFocus);
    }


    /**
     * Both parameters are ignored; the extra string depends only on appid. For example, appid
     * "123" gives {"app_id":"123"}, which is URL-encoded to %7B%22app_id%22%3A%22123%22%7D before
     * CYJHPayInfo stores it.
     */
    @Override
    protected void setPayExtraString(Context context, HashMap<String, String> infoMap) {

        //            Attach 支付拓展信息
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appid);
            CYJHBaseCore.sendLog("支付拓展参数：  " + json);
            try {
                CYJHPayInfo.setPayExtString(URLEncoder.encode(json.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * juheonCreate runs first. The listener must exist before init because init receives it and
     * reports CallBack_Start or CallBack_StartFail through it. The isExit flag sent to
     * initCallback comes from the exit field, not the exit parameter.
     */
    @Override
    protected void initPaltform(final CYJHPlatFormCallBackListener initCallback, boolean exit) {
        juhexykjsdk.getInstance(context).juheonCreate();
        juheXinyouListener = new JuheXinyouListener() {
            @Override
            public void onSuccess(int code, Object data) {
                // The codes are tested one after another rather than as else-ifs, so each branch
                // decides on code alone.
                System.out.println("i: " + "  " + code + "   " + data);
                // A successful init reports 0 to initCallback, and a failed one reports -1 further
                // down; both carry the same isExit bundle.
                if (code == JuheXinyouCallBackNumber.CallBack_Start) {//初始化
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isExit", M5144.this.exit);
                    initCallback.InitCallback(0, mBundle);

                }
                if (code == JuheXinyouCallBackNumber.CallBack_Login) {//登入
                    // The data is cast to JuheLoginback for this code. type is read when the
                    // callback fires, so it reflects the latest loginPaltform call.
                    JuheLoginback juheLoginback = (JuheLoginback) data;
                    loginToMy(juheLoginback.getUid(), juheLoginback.getToken(), appid, type);
                }
                if (code == JuheXinyouCallBackNumber.CallBack_PaySuccess) {//支付
                    // Pay, logout and login results go to initListener; only the init results use
                    // initCallback.
                    initListener.payCallback(0, new Bundle());
                }
                if (code == JuheXinyouCallBackNumber.CallBack_CreatRole) {//创角色
                    CYJHBaseCore.sendLog("创角角色成功");
                }
                if (code == JuheXinyouCallBackNumber.CallBack_Role) {//更新角色
                    CYJHBaseCore.sendLog("更新角色成功");
                }
                if (code == JuheXinyouCallBackNumber.CallBack_Renzheng) {
                }
                if (code == JuheXinyouCallBackNumber.CallBack_LoginExit) {//登出
                    initListener.LoginOutCallback(0, new Bundle());
                }
                if (code == JuheXinyouCallBackNumber.CallBack_LoginExitGame) {//退出游戏
                    // Exit confirmation goes to platformPlay, answering the loginoutGame call made
                    // in exitGame.
                    platformPlay.exitGameSucess();
                }
                if (code == JuheXinyouCallBackNumber.CallBack_StartFail) {//初始化失败
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isExit", M5144.this.exit);
                    initCallback.InitCallback(-1, mBundle);
                }
                if (code == JuheXinyouCallBackNumber.CallBack_LoginFail) {//登陆失败
                    // type 1 means a plain login and anything else an account switch, the same
                    // split loginToMy uses for server errors.
                    if (type == 1) {
                        initListener.LoginCallback(-1, new Bundle());
                    } else {
                        initListener.ChangeAccountCallback(-1, new Bundle());
                    }
                }
                if (code == JuheXinyouCallBackNumber.CallBack_LoginExitFail) {//登出失败

                }
                if (code == JuheXinyouCallBackNumber.CallBack_CreatRoleFail) {//创角色失败
                    CYJHBaseCore.sendLog("创角角色失败");
                }
                if (code == JuheXinyouCallBackNumber.CallBack_RoleFail) {//更新角色失败
                    CYJHBaseCore.sendLog("更新角色失败");
                }
                // A pay exit is reported the same way as a pay failure, with code -1.
                if (code == JuheXinyouCallBackNumber.CallBack_PayExit) {//支付失败
                    initListener.payCallback(-1, new Bundle());
                }
            }
        };

        //用于初始化的对象
        final JuheIninModel juheIninModel = new JuheIninModel();
        // The "pid" value becomes appid and the "gid" value the game id; either key, if missing,
        // defaults to an empty string.
        Properties properties = CYJHToolClass.readPropertites(context, "CalrezoJHPlatformConfigPro");

        appid = properties.getProperty("pid", "");

        juheIninModel.setXy_gid(properties.getProperty("gid", ""));
        juheIninModel.setXy_pid(appid);
        juhexykjsdk.getInstance(context).init(juheIninModel, juheXinyouListener);
        System.out.println("dsafdsfasfasfas");
    }

    /**
     * type is stored before login starts, so the asynchronous login-fail branch and loginToMy see
     * which flow started the login.
     */
    @Override
    protected void loginPaltform(int type) {
        this.type = type;
        juhexykjsdk.getInstance(context).login(juheXinyouListener);
    }

    /**
     * Success comes back as CallBack_LoginExit, sent as LoginOutCallback 0; the
     * CallBack_LoginExitFail branch does nothing.
     */
    @Override
    public void loginOut(Context context) {
        juhexykjsdk.getInstance(context).loginout(juheXinyouListener);
    }

    /**
     * type is captured as a final parameter, so the server callbacks use the value from when the
     * request started even if this.type changes later. A server success hands content, assistdid
     * and token to loginGetCallBack; an error or timeout reports -1 to LoginCallback or
     * ChangeAccountCallback.
     */
    private void loginToMy(String uid, String access_token, String app_id, final int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null uid or token leaves
            // that field out of the request body instead of failing.
            jsonObject.put("uid", uid);
            jsonObject.put("access_token", access_token);
            jsonObject.put("app_id", app_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.loginPlatformRequst(jsonObject.toString(), new CYJHRequestCallBack() {
            @Override
            public void onRequestSuccess(String content, String assistdid, String token) {

                loginGetCallBack(content, type, assistdid, token);
            }

            @Override
            public void onRequestError(String msg) {
                if (type == 1) {
                    initListener.LoginCallback(-1, new Bundle());
                } else {
                    initListener.ChangeAccountCallback(-1, new Bundle());
                }
            }

            @Override
            public void onRequestTimeout(String msg) {
                if (type == 1) {
                    initListener.LoginCallback(-1, new Bundle());
                } else {
                    initListener.ChangeAccountCallback(-1, new Bundle());
                }
            }
        }, init);
    }

    /**
     * The map is not used; the SDK result arrives as CallBack_LoginExitGame.
     */
    @Override
    public void exitGame(HashMap<String, String> map, Context context) {
        juhexykjsdk.getInstance(context).loginoutGame(juheXinyouListener);
    }

    /**
     * super runs before the SDK's realname call. The listener's CallBack_Renzheng branch is empty,
     * so this class passes nothing to configResultCallBackListener itself.
     */
    @Override
    public void RealName(Context context, HashMap<String, String> map, final ConfigResultCallBackListener configResultCallBackListener) {
        super.RealName(context, map, configResultCallBackListener);
        juhexykjsdk.getInstance(context).realname(juheXinyouListener);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
