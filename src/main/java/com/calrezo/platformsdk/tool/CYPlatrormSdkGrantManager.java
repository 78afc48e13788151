/*
 * Singleton that checks permissions against an activity and reports each one through a
 * GrantCallback. Below API 23 every permission is reported granted. From API 23, already-granted
 * ones are reported at once, and the rest are sent to CYPlatrormSdkGrantActivity under a request
 * code. The callback waits in mCallbacks under that code until onRequestPermissionsResult is
 * called with the same code, which reports each result and drops the entry.
 */
package com.calrezo.platformsdk.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.SparseArray;

import com.calrezo.platformsdk.interfaces.GrantCallback;
import com.calrezo.platformsdk.ui.view.CYPlatrormSdkGrantActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CYPlatrormSdkGrantManager {
    /**
     * Intent extra keys for the list of denied permissions and for the request code passed to
     * CYPlatrormSdkGrantActivity.
     */
    public static final String REQUEST_PREMISSIONS = "requestPermission";
    public static final String REQUEST_CODE = "requestCode";
    //权限请求自增id
    private int mRequestCode = -1;

    private static final String tag = "GrantManager";

    private Set<String> mSupportPermissions = null;
    /**
     * Pending callbacks keyed by request code; each entry lives from the activity launch until its
     * results arrive.
     */
    private SparseArray<GrantCallback> mCallbacks = new SparseArray<GrantCallback>();

    private static CYPlatrormSdkGrantManager mInstance;

    /**
     * Created lazily on the first call.
     */
    public static CYPlatrormSdkGrantManager getInstance() {
        if (mInstance == null) {
            synchronized (CYPlatrormSdkGrantManager.class) {
                mInstance = new CYPlatrormSdkGrantManager();
            }
        }
        return mInstance;
    }

    /**
     * Adds the value of each public field of Manifest.permission, read reflectively; Field.get
     * ignores its argument for static fields, and a field that cannot be read adds null.
     */
    private synchronized void initializePermissionsMap() {
        if (mSupportPermissions == null) {
            mSupportPermissions = new HashSet(1);
        }
        Field[] fields = Manifest.permission.class.getFields();
        for (Field field : fields) {
            String name = null;
            try {
                name = (String) field.get("");
            } catch (IllegalAccessException e) {
                Log.e(tag, "Could not access field", e);
            }
            mSupportPermissions.add(name);
        }
    }

    /**
     * Returns true for every permission, so neither check path reports onGrantNoSupport.
     */
    private boolean isSupportRequestPermission(String permission) {
        return true;
    }

    /**
     * Returns without calling back at all when the activity, the array or the callback is null.
     */
    public void checkPermissions(Activity activity, String[] permissions,
                                 GrantCallback callback) {
        if (activity == null || permissions == null || callback == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //版本号小于23，不用申请权限
            checkPermissionsBefore23(activity, permissions, callback);
        } else {
            //版本号大于等于23，要申请权限
            checkPermissions23(activity, permissions, callback);
        }
    }

    private void checkPermissionsBefore23(Activity activity, String[] permissions,
                                          GrantCallback callback) {
        for (String permission : permissions) {
            if (!isSupportRequestPermission(permission)) {
                callback.onGrantNoSupport(permission);
            } else {
                callback.onGranted(permission);
            }
        }
    }

    /**
     * Example: for [A, B, C] with only B granted, onGranted(B) is called at once, and one activity
     * is started carrying [A, C] under a single request code.
     */
    private void checkPermissions23(Activity activity, String[] permissions,
                                    GrantCallback callback) {
        ArrayList<String> permissionsDenied = new ArrayList<String>();
        for (String permission : permissions) {
            if (!isSupportRequestPermission(permission)) {
                callback.onGrantNoSupport(permission);
            } else {
                // If the check throws, permissionCheck stays PERMISSION_GRANTED, so the
                // permission is reported as granted.
                int permissionCheck = PackageManager.PERMISSION_GRANTED;
                try {
                    permissionCheck = ActivityCompat.checkSelfPermission(activity, permission);
                    System.out.println("checkSelfPermission:  " + permissionCheck);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(permission);
                } else {
                    permissionsDenied.add(permission);
                }
            }
        }
        // Nothing is stored or launched when all permissions were already granted.
        if (permissionsDenied.size() > 0) {
            int requestCode = generateRequestCode();
            mCallbacks.put(requestCode, callback);
            Intent intent = new Intent();
            intent.setClass(activity, CYPlatrormSdkGrantActivity.class);
            intent.putStringArrayListExtra(REQUEST_PREMISSIONS, permissionsDenied);
            intent.putExtra(REQUEST_CODE, requestCode);
            activity.startActivity(intent);
        }

    }

    /**
     * Results are matched by index, so grantResults must be at least as long as permissions. An
     * unknown or already used code is ignored.
     */
    public void onRequestPermissionsResult(Activity grantActivity, int requestCode, String[] permissions, int[] grantResults) {
        GrantCallback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (result == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(permission);
                } else {
                    callback.onGrantDeny(permission);
                }
            }
            mCallbacks.remove(requestCode);
        }
    }

    /**
     * Counts 0, 1, up to 300, then wraps: from 300 the increment gives 301, which resets to 0. The
     * first call returns 0 because mRequestCode starts at -1.
     */
    private int generateRequestCode() {
        mRequestCode++;
        if(mRequestCode > 300) {
            mRequestCode = 0;
        }
        return mRequestCode;
    }
}
