/*
 * Static helpers for the game SDK: loading a properties asset, ending the game's process, and
 * looking up a resource id by name in a given package.
 */
package com.fenrinex.toolspublic;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class CYJHToolClass {

    /**
     * Reads the asset of that name as properties; a missing asset gives empty properties.
     */
    public static Properties readPropertites(Context context, String name) {
        Properties prop = new Properties();
        try (InputStream in = context.getAssets().open(name)) {
            prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return prop;
    }

    /**
     * Finishes the activity first when the context is one, then kills the current process by its
     * own pid; any other context goes straight to the kill.
     */
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static int getIdByName(String name, String type, String packageName, Context context) {
        // Gives 0 when no resource of that name and type exists in packageName.
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
