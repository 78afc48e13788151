/*
 * Holds login action codes plus dialog, layout and timing fields, and exposes a permission check.
 * That check turns the grant delegate's batch result into a listener callback: code 0 when the
 * permission is granted. When it is denied, the check shows a toast, calls
 * CYPlatformSdkRToolClass.exitGameProcess and reports code -1.
 */
package com.calrezo.platformsdk.tool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calrezo.platformsdk.interfaces.CYPlatformSdkPlatCommonListener;

/**
 * Singleton. Its permission check asks only for READ_PHONE_STATE.
 */
public class CYPlatrormSdkInitManager {
    private static final String TAG = "LoginManager";

    /**
     * 登录 -- 自定义登陆
     */
    public static final int ACTION_LOGIN_NAME = 1;
    /**
     * 登录 -- 快速登录
     */
    public static final int ACTION_LOGIN_AUTO = 3;
    /**
     * 登录 -- 自定义注册
     */
    public static final int ACTION_REG_NAME = 4;

    /**
     * 3 * 1000 = 3000, that is, three seconds in milliseconds.
     */
    private static final int AUTO_DISMISS_WELCOME_TIME = 3 * 1000;

    private static CYPlatrormSdkInitManager instance = null;

    private CYPlatrormSdkInitManager() {
    }

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * creating another instance.
     */
    public static CYPlatrormSdkInitManager getInstance() {
        if (instance == null) {
            synchronized (CYPlatrormSdkInitManager.class) {
                if (instance == null) {
                    instance = new CYPlatrormSdkInitManager();
                }
            }
        }
        return instance;
    }

    private Context mApplicationContext;

    /**
     * 上次获取登录的开始时间
     */
    private long mLastLoginTime = 0;
    /**
     * 上次点击返回按钮的时间
     */
    private long mLastClickBackTime = 0;

    /**
     * 对话框实体
     */
    private Dialog mDialog = null;

    /**
     * 其操作上下文对象。
     */
    private Context mContext = null;
    /**
     * 主布局
     */
    private FrameLayout mLayoutAll = null;

    /**
     * 背景布局对象
     */
    private ViewGroup mLayoutBackGround = null;

    /**
     * 用户界面布局流程控制对象
     */
    private FrameLayout mLayoutPop = null;

    /**
     * 弹出窗口对话框布局
     */
    private FrameLayout mLayoutDialog = null;

    private boolean mHasCancelLogin = false;

    /**
     * 查看权限
     */
    public void checkPermission(final Activity context, final CYPlatformSdkPlatCommonListener listener) {
        // A fresh delegate per call gives each check its own pending and deny lists and its own
        // callback.
        CYPlatrormSdkGrantDelegate deleg = new CYPlatrormSdkGrantDelegate();
        deleg.checkPermission(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new CYPlatrormSdkGrantDelegate.Callback() {
            @Override
            public void onGranted() {
                // With a null listener, a grant has no visible effect.
                if (listener != null) {
                    listener.onCallBack(0, "获取权限成功");
                }
            }

            @Override
            public void onGrantDeny() {
                // The toast is shown before the exit call, and the listener gets -1 only after
                // exitGameProcess returns.
                Toast.makeText(context, "初始化失败，为确保游戏功能正常，请您开启游戏应用设置里的\"电话\"权限", Toast.LENGTH_LONG).show();

                //退出应用程序
                CYPlatformSdkRToolClass.exitGameProcess(context);
                if (listener != null) {
                    listener.onCallBack(-1, "初始化失败，请开启游戏应用的\"电话\"权限！");
                }
            }
        });
    }
}
