/*
 * Reads the permission list and the request code from its intent, asks Android for those
 * permissions, and passes the answer on with the same code. An intent with no request code uses 0.
 */
package com.calrezo.platformsdk.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.calrezo.platformsdk.tool.CYPlatrormSdkGrantManager;

import java.util.ArrayList;

/**
 * Asks Android for the permissions it is started with, hands the answer to
 * CYPlatrormSdkGrantManager and closes.
 */
public class CYPlatrormSdkGrantActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry the REQUEST_PREMISSIONS list; without it permissions is null and
        // onCreate throws on toArray.
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(CYPlatrormSdkGrantManager.REQUEST_PREMISSIONS);
        int requestCode = getIntent().getIntExtra(CYPlatrormSdkGrantManager.REQUEST_CODE, 0);
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager is called before finish, so it gets this activity while it is still alive,
        // with results in the same order as the permissions array.
        CYPlatrormSdkGrantManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        finish();
    }
}
