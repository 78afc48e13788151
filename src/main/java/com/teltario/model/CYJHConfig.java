package com.teltario.model;

import android.content.Context;
import android.os.Bundle;

import com.teltario.listener.ConfigResultCallBackListener;
import com.teltario.toolspublic.CYJHToolClass;

import java.util.Properties;

/**
 * Reads the game values from the config asset and answers at once: onSuccess with them, or
 * onFailture when the asset names no game.
 */
public class CYJHConfig {
    private static final String[] KEYS = {"TeltaRioVersion", "ChenYouGameId", "ChenYouYouChannel", "ChenYouBigAd", "ChenYouGameVersion"};

    public CYJHConfig(Context context, ConfigResultCallBackListener listener) {
        Properties prop = CYJHToolClass.readPropertites(context, "ChenyouJHPlatformConfigPro");
        if (prop.getProperty("ChenYouGameId", "").isEmpty()) {
            listener.onFailture("ChenYouGameId is missing");
            return;
        }
        Bundle bundle = new Bundle();
        for (String key : KEYS) {
            bundle.putString(key, prop.getProperty(key, ""));
        }
        listener.onSuccess(bundle);
    }
}
