package com.calrezo.platformsdk.interfaces;

/**
 * The outcome of one permission.
 */
public interface GrantCallback {
    void onGranted(String permission);

    void onGrantNoSupport(String permission);

    void onGrantDeny(String permission);
}
