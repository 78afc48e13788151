/*
 * Config bean that extends the inner one with four string game fields. inflactBean builds a fresh
 * bean on each call and hands it, with the properties, to the inherited fill helper.
 */
package com.teltario.model;

import android.content.Context;

import java.util.Properties;

/**
 * The inner SDK's settings plus the game values that CYJHConfig reads.
 */
public class CYJHConfigBean extends com.fenrinex.model.CYJHConfigBean {
    private String TeltaRioVersion;
    private String ChenYouGameId;
    private String ChenYouBigAd;
    private String ChenYouGameVersion;

    /**
     * Returns whatever fill gives back for the new bean; the context is passed in but not used
     * here.
     */
    public static CYJHConfigBean inflactBean(Context context, Properties prop) {
        return fill(new CYJHConfigBean(), prop);
    }

    public String getTeltaRioVersion() {
        return TeltaRioVersion;
    }

    public void setTeltaRioVersion(String teltaRioVersion) {
        TeltaRioVersion = teltaRioVersion;
    }

    public String getChenYouGameId() {
        return ChenYouGameId;
    }

    public void setChenYouGameId(String chenYouGameId) {
        ChenYouGameId = chenYouGameId;
    }

    public String getChenYouBigAd() {
        return ChenYouBigAd;
    }

    public void setChenYouBigAd(String chenYouBigAd) {
        ChenYouBigAd = chenYouBigAd;
    }

    /**
     * ChenYouGameVersion has a setter but no getter in this class, so it is read only through the
     * inherited code.
     */
    public void setChenYouGameVersion(String chenYouGameVersion) {
        ChenYouGameVersion = chenYouGameVersion;
    }
}
