/*
 * Singleton core that gives the framework a Calrezo platform built from this SDK's config and
 * listener types.
 */
package com.teltario.msdk;

import android.content.Context;

import com.fenrinex.listener.CYJHSdkInterface;
import com.teltario.api.sdk.Calrezo;
import com.teltario.listener.CYJHPlatFormCallBackListener;
import com.teltario.model.CYJHConfigBean;

public class CYJHPlatformCore extends CYJHBaseCore {

    private CYJHPlatformCore() {
    }

    /**
     * Double-checked creation under the shared lock, so concurrent first calls build only one
     * core.
     */
    public static CYJHPlatformCore getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CYJHPlatformCore();
                }
            }
        }
        return instance;
    }

    /**
     * The config comes from readConfig and the listener from the game, so both are this SDK's own.
     */
    @Override
    public CYJHSdkInterface getPlatform(Context context, com.fenrinex.model.CYJHConfigBean cyjhConfigBean, com.fenrinex.listener.CYJHPlatFormCallBackListener cyjhPlatFormCallBackListener) {
        // Each call builds a new Calrezo; the casts throw if the arguments are the inner types
        // only.
        return new Calrezo(context, (CYJHConfigBean) cyjhConfigBean, (CYJHPlatFormCallBackListener) cyjhPlatFormCallBackListener);
    }
}
