/*
 * Reports one result as an integer code together with a message.
 */
package com.calrezo.platformsdk.interfaces;

public interface CYPlatformSdkPlatCommonListener {
    void onCallBack(int code, String msg);
}
