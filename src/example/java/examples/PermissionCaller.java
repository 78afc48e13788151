package examples;

import android.app.Activity;
import android.os.Bundle;

import com.calrezo.platformsdk.tool.CYPlatrormSdkGrantDelegate;
import com.calrezo.platformsdk.tool.CYPlatrormSdkInitManager;

/**
 * A caller of the permission check, as a game screen uses it: it checks at start and forwards its
 * onResume, so that a trip to the settings page is checked again on return.
 */
public class PermissionCaller extends Activity {
    public Integer code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CYPlatrormSdkInitManager.getInstance().checkPermission(this, (code, msg) -> {
            this.code = code;
            System.out.println("checkPermission answered " + code + ": " + msg);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        CYPlatrormSdkGrantDelegate.onResume();
    }
}
