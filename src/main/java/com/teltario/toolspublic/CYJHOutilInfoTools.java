/*
 * Reads device values for the game page from the stored context and from system constants: the
 * Android ID, IMEI, screen size in pixels, device model and OS release.
 */
package com.teltario.toolspublic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device values for the game page.
 */
public class CYJHOutilInfoTools {
    /**
     * getImei takes its own context argument, which shadows this field.
     */
    private final Context context;

    public CYJHOutilInfoTools(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Empty where Android gives no IMEI: without READ_PHONE_STATE, and to ordinary apps from
     * Android 10 on.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // A null id becomes empty, so callers always get a string.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public int getScreenWidth() {
        // Taken in pixels, not dp, from the resources' current display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeith() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public String getDevName() {
        // The device model and release come from Build constants and need no context.
        return Build.MODEL;
    }

    public String getSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
