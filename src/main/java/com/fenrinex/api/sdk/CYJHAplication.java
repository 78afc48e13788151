/*
 * Android Application subclass whose startup only defers to JuheApplication's onCreate.
 */
package com.fenrinex.api.sdk;

import sdk.newsdk.com.juhesdk.JuheApplication;

public class CYJHAplication extends JuheApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
