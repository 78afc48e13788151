/*
 * Adapts the aggregation layer's CommonInterface and activity lifecycle calls onto the
 * XTApiManager channel SDK. init reads channel keys from manifest meta-data, registers them, and
 * installs logout, anti-addiction, real-name and exit callbacks; login, charge and the role
 * methods then call the channel SDK and report back through the PolyListener. Every result,
 * failures included, goes through PolyListener.onSuccess and is told apart only by its
 * CallbackCode. The listener and activity are kept in fields set by privateauthorization or init,
 * so one of those must run before login, charge or any role call, whose callbacks use the stored
 * listener.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.xiantu.sdk.AuthResult;
import com.xiantu.sdk.Option;
import com.xiantu.sdk.OrderInfo;
import com.xiantu.sdk.UpdateRoleInfo;
import com.xiantu.sdk.XTApiCallbacks;
import com.xiantu.sdk.XTApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.base.util.MyUtil;

public class SdkImpl3011 implements CommonInterface, IActivityCycle {

    private String TAG = "SdkImpl3011";
    /**
     * sdkUserId is written only by setUserId; the login callback does not set it.
     */
    private String pid, gid, sdkUserId;
    private PolyListener mPolyListener;
    /**
     * mActivity is reused by sendRoleInfo and by every callback registered in init.
     */
    private Activity mActivity;

    @Override
    public void privateauthorization(Activity activity, PolyListener polyListener) {
        // Stores the listener and activity for later channel callbacks, then reports authorization
        // success at once without showing anything to the user.
        mPolyListener = polyListener;
        mActivity = activity;
        polyListener.onSuccess(CallbackCode.CallBack_PrivateauthorizationSuccess, "授权成功");
    }

    @Override
    public void init(Activity activity, InitModel model, PolyListener polyListener) {
        mPolyListener = polyListener;
        mActivity = activity;
        /* ====================渠道SDK的初始化代码开始==================== */
        String gameName = MyUtil.getAppName(activity);
        // Integer meta-data is turned into a string by concatenation, so a GameId of 12 becomes
        // "12".
        String promoteId = "" + MetaDataUtil.getMetaDataIntValue(activity, "PromoteId");
        String promoteAccount = "" + MetaDataUtil.getMetaDataValue(activity, "PromoteAccount");
        String gameId = "" + MetaDataUtil.getMetaDataIntValue(activity, "GameId");
        // AccessKey and IpAddress are read directly as strings, with no int conversion.
        String accessKey = MetaDataUtil.getMetaDataValue(activity, "AccessKey");
        String ipAddress = MetaDataUtil.getMetaDataValue(activity, "IpAddress");

        // Registers the channel with debug output switched on; its completion callback sends
        // CallBack_Start with an empty message.
        XTApiManager.with(mActivity).register(
                Option.newBuilder()
                        .setPromoteId(promoteId)//分配的promoteId
                        .setPromoteAccount(promoteAccount)//分配的promoteAccount
                        .setGameId(gameId)//给专用游戏分配的gameId
                        .setGameName(gameName)//游戏名
                        .setAccessKey(accessKey)//分配的accessKey
                        .setIpAddress(ipAddress)//ip地址链接
                        .setDebug(true)//是否打印debug信息
                        .build(),
                () -> {
                    //成功调起回调
                    mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
                }
        );
        /**
         * 设置登出回调
         * -1.执行SDK注销登录失败
         * 1.SDK注销成功
         */
        XTApiManager.with(mActivity).setOnLogoutCallback(logoutCode -> {
            // Only logout codes -1 and 1 reach the listener; any other code is ignored.
            switch (logoutCode) {
                case -1:
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "执行SDK注销登录失败");
                    break;

                case 1:
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
                    break;

            }

        });

        /*
        防沉迷时间回调
         */
        XTApiManager.with(mActivity).setOnlineTimeCallbacks(onlineCode -> {
            // Anti-addiction codes are only logged; the game is not notified and nothing is shut
            // down here.
            switch (onlineCode) {
                case 1:
                    Log.w(TAG, "防沉迷回调：限制用户游戏收益");
                    break;
                case 2:
                    Log.w(TAG, "防沉迷回调：超过限定防沉迷时间，用户下线");
                    break;
                case 3:
                    Log.w(TAG, "防沉迷回调：疲劳时间，用户下线！");
                    break;
                case 0:
                    Log.w(TAG, "防沉迷回调：用户满足防沉迷限制不做处理");
                    break;
            }
        });

        /*
        实名认证回调
         */
        XTApiManager.with(mActivity).setOnAuthenticationCallbacks(result -> {

            // Real-name results are only logged; no code in this switch sends anything to the
            // listener.
            switch (result.getCode()) {
                case 0:
                    Log.w(TAG, "实名认证回调：未实名认证");
                    break;
                case 1:
                    String token = result.getToken();
                    String uid = result.getUid();

                    String idCard = result.getIdCard();//实名用户身份证号码
                    String realName = result.getRealName();//实名用户真实名称

                    Map<String, String> map = new HashMap<>();
                    map.put("realName", realName);
                    map.put("idCard", idCard);

                    Map<String, String> userMap = new HashMap<>();
                    userMap.put("user_id", uid);
                    userMap.put("token", token);
                    Log.w(TAG, "实名认证回调：实名成功userid = " + uid);
                    break;
                case 2:
                    Log.w(TAG, "实名认证回调：实名完成，但达到防沉迷限制");
                    break;
                case -1:
                    Log.w(TAG, "实名认证回调：实名失败");
                    break;
            }

        });

        //游戏退出放在这里
        XTApiManager.with(mActivity).setOnExitGameCallback(() -> {
            // When the channel signals game exit, the process is ended through the channel SDK,
            // not through the listener.
            Log.w(TAG, "进程结束回调：结束游戏");
            //关闭进程
            XTApiManager.with(mActivity).exitGameProgress();
        });
        /* ====================渠道SDK的初始化代码结束==================== */
    }


    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        // Reports that there is no channel exit view; showExitView does nothing.
        return false;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(Activity activity, LoginModel model) {
        // Login runs inside the channel SDK; success sends a map of user_id and token under
        // CallBack_Login, and failure sends CallBack_LoginFail, also through onSuccess.
        XTApiManager.with(activity).auth().login
                (
                        //回调
                        new XTApiCallbacks.OnAuthCallbacks() {
                            @Override
                            public void onAuthSuccess(AuthResult data) {
                                // Only uid and token reach the listener.
                                String uid = data.getUid();
                                //获取TOKEN
                                String token = data.getToken();

                                data.getIdCard();//实名用户身份证号码
                                data.getRealName();//实名用户真实名称

                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", uid);
                                map.put("token", token);
                                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
                            }

                            @Override
                            public void onAuthFailure() {
                                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败");
                            }
                        }
                );
    }

    @Override
    public void reLogin(Activity activity, LoginModel model) {

        // Re-login opens the same channel login again; the model is not read.
        login(activity, model);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void charge(Activity activity, PayModel model, JSONObject data) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(model.productName);
        orderInfo.setProductDesc(model.productDes);

        // Price and order number come from the JSON data, not from the model; if either key is
        // missing or cannot be converted, neither setter runs, the trace is printed and the order
        // is still sent.
        try {

            int productPrice = data.getInt("ProductPrice");
            String cpNumber = data.getString("CpNumber");
            orderInfo.setProductPrice(productPrice);//产品金额 单位分 如：141 —〉 1.41元
            orderInfo.setCpNumber(cpNumber);//订单号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderInfo.setGameServerId(model.serverId);//游戏所在服务器编号
        orderInfo.setGameServerName(model.serverName);//游戏所在服务器名称
        orderInfo.setGameUserId(model.roleId);//游戏账号对应的用户ID
        orderInfo.setGameUserName(model.roleName);//游戏账号对应的用户名称

        XTApiManager.with(activity).pay()
                .goods(orderInfo, code -> {
                    // Only code 1 counts as paid; every other code is reported as
                    // CallBack_PayFail.
                    if (code == 1) {
                        mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "支付成功");
                    } else {
                        mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "支付失败");
                    }
                });


    }

    @Override
    public void roleLogin(Activity activity, RoleModel model) {
        // Role login, creation and upgrade all send the same role report, so the listener gets
        // CallBack_CreatRole or CallBack_CreatRoleFail in each case.
        sendRoleInfo(activity, model);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel model) {
        sendRoleInfo(activity, model);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel model) {
        sendRoleInfo(activity, model);
    }


    /**
     * Precondition: model.profession and model.fighting must not be null, since isEmpty is called
     * on them. Empty values get defaults. Diamond and reincarnation level are always "0", and
     * extend is always empty.
     */
    private void sendRoleInfo(Activity context, RoleModel model) {
        UpdateRoleInfo roleInfo = new UpdateRoleInfo();
        roleInfo.setServerId(model.serverId);
        roleInfo.setServerName(model.serverName);
        roleInfo.setRoleId(model.roleId);
        roleInfo.setRoleName(model.roleName);
        roleInfo.setRoleLevel(model.roleLevel);
        roleInfo.setRoleVipLevel(model.vipLevel);
        roleInfo.setRoleGold(model.roleLastMoney);
        roleInfo.setRoleDiamond("0");
        if (model.profession.isEmpty()) {
            roleInfo.setRoleProfession("角色职业");
        } else {
            roleInfo.setRoleProfession(model.profession);
        }
        roleInfo.setReincarnationLevel("0");
        if (model.fighting.isEmpty()) {
            roleInfo.setCombat("0");
        } else {
            roleInfo.setCombat(model.fighting);
        }
        roleInfo.setExtend("");
        // Uses the activity stored by init or privateauthorization, not the one passed in, so one
        // of those must have run first.
        XTApiManager.with(mActivity).auth().setUserPlayerCharacters(roleInfo, new XTApiCallbacks.OnUserPlayerCharactersCallbacks() {
            @Override
            public void onSuccess() {
                // Success is reported as CallBack_CreatRole with an empty message, whichever role
                // method started the report.
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, "");
            }

            @Override
            public void onFailure() {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, "");
            }
        });

    }


    @Override
    public void controlFlow(Activity activity, boolean isCreate) {

    }

    @Override
    public String getUserId() {

        // Returns null until setUserId has been called.
        return sdkUserId;
    }

    @Override
    public void setUserId(String id) {
        sdkUserId = id;

    }

    @Override
    public String getChannelVersion() {
        // Yields "2.0.5.1.1".
        return "2.0.5" + "." + "1" + "." + "1";//渠道SDK版本号 + （.） + 聚合SDK版本 + （.） + 聚合SDK编译号
    }

    @Override
    public String getChannelName() {//聚合对接时的参数之一
        return "3011";
    }


    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This is the only lifecycle hook that does work: activity results are forwarded to the
        // channel SDK, and the other hooks are empty.
        XTApiManager.with(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
}
