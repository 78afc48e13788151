/*
 * Both getters read the application's manifest meta-data Bundle afresh on each call.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The application's manifest meta-data; null or 0 where a name is missing.
 */
public class MetaDataUtil {

    public static String getMetaDataValue(Context context, String name) {
        Object value = metaData(context).get(name);
        // Non-string values are turned into text, so an integer 42 comes back as "42".
        return value == null ? null : String.valueOf(value);
    }

    public static int getMetaDataIntValue(Context context, String name) {
        // Bundle.getInt gives 0 for a missing key or for a value of another type.
        return metaData(context).getInt(name);
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing Bundle or package becomes an empty one, so lookups never hit null.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
