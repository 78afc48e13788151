/*
 * Runs one batch of runtime permission checks for an activity and reduces the per-permission
 * reports from CYPlatrormSdkGrantManager to a single onGranted or onGrantDeny on the supplied
 * Callback. Each delegate tracks its pending, denied and sent-to-settings permissions in three
 * lists. A denial shows a blocking dialog that either closes the permission out or opens the app's
 * settings page. Delegates waiting on that page are parked in a static list, and the host must
 * call the static onResume on resume so that onSettingBack re-checks them. The result is posted to
 * the main thread and the callback is cleared after use.
 */
package com.calrezo.platformsdk.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.calrezo.platformsdk.interfaces.GrantCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class CYPlatrormSdkGrantDelegate {
    /**
     * Permissions from the current batch that still await a final answer; the batch result is sent
     * only once this list becomes empty.
     */
    private ArrayList<String> mCheckPermissions = new ArrayList<String>();
    /**
     * Permissions reported denied; one leaves this list only when onSettingBack finds it granted.
     */
    private ArrayList<String> mDenyPermissions = new ArrayList<String>();
    /**
     * Denied permissions whose settings page was opened; onSettingBack re-checks and then empties
     * this list.
     */
    private ArrayList<String> mGoSettingPermissions = new ArrayList<String>();
    private Callback mCallback = null;
    /**
     * Shared by all delegates and created lazily: each delegate that opened the settings page is
     * added here, and onResume then hands it onSettingBack.
     */
    private static ArrayList<CYPlatrormSdkGrantDelegate> mWaitResumeDelegate = null;
    /**
     * Activity used for the settings re-check; it is set when the settings page opens and cleared
     * once the batch finishes.
     */
    private Context mActContext = null;

    /**
     * Posts to the main looper so the list is walked on the main thread, the same thread the
     * dialog buttons add to it from. Clearing the list after the loop gives each parked entry one
     * re-check per resume.
     */
    public static void onResume() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWaitResumeDelegate != null) {
                    Iterator<CYPlatrormSdkGrantDelegate> iter =  mWaitResumeDelegate.iterator();
                    while (iter.hasNext()) {
                        CYPlatrormSdkGrantDelegate deleg = iter.next();
                        deleg.onSettingBack();
                    }
                    mWaitResumeDelegate.clear();
                }
            }
        });
    }

    /**
     * Batch-level result, delivered on the main thread once every permission in the batch is
     * settled.
     */
    public interface Callback {
        void onGranted();
        void onGrantDeny();
    }

    /**
     * Empty implementations of all three GrantCallback methods; checkPermission subclasses it
     * anonymously.
     */
    public static class MyGrantCallback implements GrantCallback {
        @Override
        public void onGranted(String permission) {
            // do nothing
        }
        @Override
        public void onGrantNoSupport(String permission) {
            // do nothing
        }
        @Override
        public void onGrantDeny(String permission) {
            // do nothing
        }
    }

    /**
     * True on API 23 and later, where dangerous permissions are granted at run time.
     */
    private static boolean isVersion23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE get their own dialog-title labels; any other
     * permission gets the default label.
     */
    private static String getPermissionTitle(String permission) {
        String strPermissionTitle = "手机";
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            strPermissionTitle = "设备号";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            strPermissionTitle = "存储";
        }
        return strPermissionTitle;
    }

    /**
     * Lead-in sentence of the denial message; READ_PHONE_STATE shares the default text, and only
     * WRITE_EXTERNAL_STORAGE gets its own.
     */
    private static String getPermissionPromptingMessage(String permission) {
        String strPromptingMessage = "为保证游戏正常体验";
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            strPromptingMessage = "为保证游戏正常体验";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            strPromptingMessage = "为保证用户信息不遗忘丢失";
        }
        return strPromptingMessage;
    }

    /**
     * Permission name used in the message body and in the settings path; for READ_PHONE_STATE it
     * differs from the title label.
     */
    private static String getPermissionMessage(String permission) {
        String strPermissionMessage = "手机";
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            strPermissionMessage = "电话";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            strPermissionMessage = "存储";
        }
        return strPermissionMessage;
    }

    /**
     * Reads the app's label from its own package info; if the lookup throws NameNotFoundException,
     * the fixed fallback name is returned.
     */
    private static String getAppName(Context context) {
        String strAppName = "游戏名";
        try {
            PackageInfo packCur = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            ApplicationInfo appCur = packCur.applicationInfo;
            strAppName = appCur.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strAppName;
    }

    /**
     * Stores the callback, then lets the grant manager report on each permission when runtime
     * permissions apply and ActivityCompat.requestPermissions exists. Example: for [A, B] with A
     * already granted and B denied, A's report shrinks the list to [B], and B's dialog opens.
     * Pressing the close button then empties the list and sends onGrantDeny.
     */
    public void checkPermission(final Activity activity, String[] permissions, Callback callback) {
        this.mCallback = callback;
        if (isVersion23() && checkRequestPermissionMethod()) {
            // Every permission is queued before the manager runs, because the manager can report
            // already-granted ones synchronously, and the empty check must not fire early.
            for (String strPermission : permissions) {
                mCheckPermissions.add(strPermission);
            }
            final MyGrantCallback grantCallback = new MyGrantCallback() {
                @Override
                public void onGranted(String permission) {
                    // ArrayList.remove(Object) drops only one occurrence, so a permission listed
                    // twice needs two reports.
                    mCheckPermissions.remove(permission);
                    if (mCheckPermissions.size() == 0) {
                        // A batch with any recorded denial ends as denied, even when this last
                        // permission was granted.
                        if (mDenyPermissions.size() == 0) {
                            onUIThreadGranted();
                        } else {
                            onUIThreadDeny();
                        }
                    }
                }
                @Override
                public void onGrantNoSupport(String permission) {
                    // An unsupported permission fails the whole batch, whatever the deny list
                    // holds.
                    mCheckPermissions.remove(permission);
                    if (mCheckPermissions.size() == 0) {
                        onUIThreadDeny();
                    }
                }
                @Override
                public void onGrantDeny(final String permission) {
                    // The permission stays pending here and is removed only when the user picks a
                    // button, so the batch cannot finish while the dialog is open.
                    mDenyPermissions.add(permission);
                    String strPermissionTitle = getPermissionTitle(permission);
                    String strTitle = "获取"+strPermissionTitle+"权限";
                    String strAppName = getAppName(activity);
                    String strPromptingMessage = getPermissionPromptingMessage(permission);
                    String strPermissionMessage = getPermissionMessage(permission);
                    // The body text joins the prompt, the permission name and the app label into a
                    // path to the app's permission page.
                    String strMessage = strPromptingMessage+",请开启"+strPermissionMessage+"权限。\n设置路径：设置->应用->{"+strAppName+"}->权限->"+strPermissionMessage;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(strTitle);
                    builder.setMessage(strMessage);
                    builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCheckPermissions.remove(permission);
                            if (mCheckPermissions.size() == 0) {
                                onUIThreadDeny();
                            }
                        }
                    });
                    // Opens this app's detail settings page; the permission stays in
                    // mCheckPermissions, so the batch stays open until onResume triggers
                    // onSettingBack.
                    builder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intentGoSetting = new Intent();
                                intentGoSetting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intentGoSetting.setData(uri);
                                activity.startActivity(intentGoSetting);
                                // These steps run only after startActivity returns, so a failed
                                // launch never parks this delegate.
                                mGoSettingPermissions.add(permission);
                                mActContext = activity;
                                if (mWaitResumeDelegate == null) {
                                    mWaitResumeDelegate = new ArrayList<CYPlatrormSdkGrantDelegate>();
                                }
                                mWaitResumeDelegate.add(CYPlatrormSdkGrantDelegate.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mCheckPermissions.remove(permission);
                                if (mCheckPermissions.size() == 0) {
                                    onUIThreadDeny();
                                }
                            }
                        }
                    });
                    // Not cancelable, so the back key or an outside tap cannot dismiss the dialog
                    // without settling the permission.
                    builder.setCancelable(false);
                    builder.show();
                }
            };
            CYPlatrormSdkGrantManager manager = CYPlatrormSdkGrantManager.getInstance();
            manager.checkPermissions(activity, permissions, grantCallback);
        } else {
            // Below API 23, or without the support-library method, the batch is reported granted
            // without asking.
            onUIThreadGranted();
        }
    }

    /**
     * Re-checks the permissions the user went to settings for. check starts as PERMISSION_GRANTED,
     * so a check that throws counts as granted. A permission granted in settings leaves
     * mDenyPermissions, which lets the batch still end as granted.
     */
    public void onSettingBack() {
        for (String permission : mGoSettingPermissions) {
            int check = PackageManager.PERMISSION_GRANTED;
            try {
                check = ActivityCompat.checkSelfPermission(mActContext, permission);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mCheckPermissions.remove(permission);
            if (check == PackageManager.PERMISSION_GRANTED) {
                mDenyPermissions.remove(permission);
            }
        }
        mGoSettingPermissions.clear();

        // The batch completes here only if nothing else is pending; for example, another
        // permission's dialog that is still open keeps it waiting.
        if (mCheckPermissions.size() == 0) {
            if (mDenyPermissions.size() == 0) {
                onUIThreadGranted();
            } else {
                onUIThreadDeny();
            }
            mCheckPermissions.clear();
            mActContext = null;
        }
    }

    /**
     * Posts to the main looper, so the callback runs on the main thread whatever thread reported.
     * Nulling mCallback after use means only the first posted result reaches it.
     */
    private void onUIThreadGranted() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onGranted();
                    mCallback = null;
                }
            }
        });
    }

    /**
     * Same posting and one-shot clearing as onUIThreadGranted, for the denied result.
     */
    private void onUIThreadDeny() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onGrantDeny();
                    mCallback = null;
                }
            }
        });
    }

    /**
     * Looks up ActivityCompat.requestPermissions(Activity, String[], int) by reflection. A missing
     * support library or method throws, which is caught and yields false.
     */
    public static boolean checkRequestPermissionMethod() {
        boolean hasMethod = false;
        try {
            Class actCompat = Class.forName("android.support.v4.app.ActivityCompat");
            if (actCompat != null) {
                Method method = actCompat.getDeclaredMethod("requestPermissions", Activity.class, String[].class, int.class);
                if (method != null) {
                    hasMethod = true;
                }
            }
        }catch (Exception e) {
            hasMethod = false;
            e.printStackTrace();
        }
        return hasMethod;
    }

}
