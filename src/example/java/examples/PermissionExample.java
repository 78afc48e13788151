/*
 * Runs a PermissionCaller under Robolectric and answers the permission request it raises, the way
 * a user at the system dialog would. answer takes the intent the caller started and builds the
 * grant activity from it. It then reads the permissions that activity asked for, marks them held
 * on the shadow application when granting, and delivers one result per permission. Last it idles
 * the main looper so callbacks posted during result handling run before it returns.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calrezo.platformsdk.ui.view.CYPlatrormSdkGrantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays a game screen that checks the phone permission, with the user granting it when asked.
 * Run: mvn -q test -Dtest=PermissionExample
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionExample {

    /** Answers the grant activity that the caller started, as the user would. */
    public static void answer(PermissionCaller caller, boolean grant) {
        // getNextStartedActivity removes the intent from the shadow's queue as it returns it, so
        // each call to answer uses up one started request.
        Intent ask = shadowOf(caller).getNextStartedActivity();
        CYPlatrormSdkGrantActivity grantActivity = Robolectric.buildActivity(CYPlatrormSdkGrantActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(grantActivity).getLastRequestedPermission();
        System.out.println("Android asks for " + String.join(", ", request.requestedPermissions));
        if (grant) {
            // Granting on the shadow application before the result is delivered means any later
            // checkSelfPermission sees the permission as held, in line with the granted result
            // passed below.
            shadowOf(caller.getApplication()).grantPermissions(request.requestedPermissions);
        }
        grantActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Idling runs the work that result handling posted to the main looper, including any
        // answer to the caller, before answer returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userGrantsPhonePermission() {
        PermissionCaller caller = Robolectric.buildActivity(PermissionCaller.class).setup().get();
        // This is printed before answer runs, so it shows the state the check started from.
        System.out.println("READ_PHONE_STATE held: " + (caller.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED));
        answer(caller, true);
    }
}
