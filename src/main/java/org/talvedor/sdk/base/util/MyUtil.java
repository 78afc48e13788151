/*
 * Returns the application's manifest label as a plain string.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;

public class MyUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
