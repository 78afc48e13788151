/*
 * Supplies the platform implementation to the base core: a lazily created singleton whose
 * getPlatform builds a new M5144 on every call from the given context, config and callback
 * listener.
 */
package com.fenrinex.msdk;

import android.content.Context;

import com.fenrinex.api.sdk.M5144;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.CYJHSdkInterface;
import com.fenrinex.model.CYJHConfigBean;

public class CYJHPlatformCore extends CYJHBaseCore {

    private CYJHPlatformCore() {
    }

    public static CYJHPlatformCore getInstance() {
        // Checks the inherited instance field again inside the inherited lock, so a thread that
        // waited for the lock does not replace an object another thread already built.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CYJHPlatformCore();
                }
            }
        }
        return instance;
    }

    @Override
    public CYJHSdkInterface getPlatform(Context context, CYJHConfigBean cyjhConfigBean, CYJHPlatFormCallBackListener cyjhPlatFormCallBackListener) {

        return new M5144(context, cyjhConfigBean, cyjhPlatFormCallBackListener);
    }
}
