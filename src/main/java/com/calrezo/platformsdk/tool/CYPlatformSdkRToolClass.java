/*
 * Ends the game: finishes the context when it is an Activity, then kills the app's own process, so
 * code after the call does not run.
 */
package com.calrezo.platformsdk.tool;

import android.app.Activity;
import android.content.Context;

public class CYPlatformSdkRToolClass {

    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
