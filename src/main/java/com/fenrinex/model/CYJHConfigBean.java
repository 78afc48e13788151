/*
 * Fills its three fields from a Properties object; missing keys give an empty server URL, an empty
 * channel and exit false.
 */
package com.fenrinex.model;

import android.content.Context;

import java.util.Properties;

/**
 * Settings read from the SDK's config asset: the platform server, the channel and whether the
 * game should exit through the SDK.
 */
public class CYJHConfigBean {
    private String serverUrl;
    private String ChenYouChannel;
    private boolean exit;

    public static CYJHConfigBean inflactBean(Context context, Properties prop) {
        return fill(new CYJHConfigBean(), prop);
    }

    /**
     * The method is generic so a subclass bean can have the common fields filled and come back as
     * its own type. isExit is true only for "true" in any case: "TRUE" gives true, "yes" gives
     * false.
     */
    protected static <T extends CYJHConfigBean> T fill(T bean, Properties prop) {
        CYJHConfigBean common = bean;
        common.serverUrl = prop.getProperty("serverUrl", "");
        // The key read is ChenYouYouChannel, which differs from the field's name.
        common.ChenYouChannel = prop.getProperty("ChenYouYouChannel", "");
        common.exit = Boolean.parseBoolean(prop.getProperty("isExit", "false"));
        return bean;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getChenYouChannel() {
        return ChenYouChannel;
    }

    public void setChenYouChannel(String chenYouChannel) {
        ChenYouChannel = chenYouChannel;
    }

    public boolean isExit() {
        return exit;
    }
}
