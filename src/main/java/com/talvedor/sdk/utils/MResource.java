/*
 * Resolves layout, view-id and drawable names to resource ids in the current application's
 * package, finding that application by reflection so callers need no Context.
 */
package com.talvedor.sdk.utils;

import android.app.Application;

/**
 * Looks resources up by name in the running app's package.
 */
public class MResource {

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    private static int getId(String name, String type) {
        Application app = currentApplication();
        // getIdentifier gives 0 when no resource of that name and type exists.
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    /**
     * Any reflective failure becomes an IllegalStateException, so a lookup fails loudly instead of
     * giving an id.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
