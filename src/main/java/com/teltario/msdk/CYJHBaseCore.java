package com.teltario.msdk;

import android.content.Context;

import com.teltario.model.CYJHConfigBean;
import com.teltario.toolspublic.CYJHToolClass;

/**
 * The outer SDK's core: the same framework as the inner one, a singleton of its own, with its own
 * config asset.
 */
public abstract class CYJHBaseCore extends com.fenrinex.msdk.CYJHBaseCore {
    protected static CYJHPlatformCore instance;
    protected static final Object lock = new Object();

    @Override
    protected CYJHConfigBean readConfig(Context context) {
        return CYJHConfigBean.inflactBean(context, CYJHToolClass.readPropertites(context, "ChenyouJHPlatformConfigPro"));
    }
}
