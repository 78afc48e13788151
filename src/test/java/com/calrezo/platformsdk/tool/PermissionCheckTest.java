/*
 * Robolectric tests of PermissionCaller asking for READ_PHONE_STATE, where code 0 means granted,
 * -1 means refused and null means no answer yet. A refusal raises a dialog. Its positive button
 * ends the game with a toast. Its negative button opens the app's settings page, and the
 * permission is checked again when the activity resumes.
 */
package com.calrezo.platformsdk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import examples.PermissionCaller;
import examples.PermissionExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckTest {
    /**
     * JUnit makes a new test instance per test, so each test drives its own activity.
     */
    private final ActivityController<PermissionCaller> controller = Robolectric.buildActivity(PermissionCaller.class);

    private PermissionCaller start() {
        PermissionCaller caller = controller.setup().get();
        // Idles the main looper so that work posted during startup has run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return caller;
    }

    /**
     * Clicks that button on the newest dialog, then runs whatever the click posted.
     */
    private void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heldPermissionAnswersAtOnce() {
        // Granting before start makes the check answer 0 at once, with no settings trip.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionCaller caller = start();
        assertEquals(Integer.valueOf(0), caller.code);
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void grantedWhenAskedAnswersZero() {
        PermissionCaller caller = start();
        // Without the permission there is no answer until the request result arrives.
        assertNull(caller.code);
        PermissionExample.answer(caller, true);
        assertEquals(Integer.valueOf(0), caller.code);
    }

    @Test
    public void deniedThenCloseEndsTheGame() {
        PermissionCaller caller = start();
        PermissionExample.answer(caller, false);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Integer.valueOf(-1), caller.code);
        // The toast names the phone permission before the process is killed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("电话"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsTripIsCheckedOnReturn() {
        PermissionCaller caller = start();
        PermissionExample.answer(caller, false);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(caller).getNextStartedActivity().getAction());
        // Coming back from settings with the permission still refused gives -1.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(-1), caller.code);

        // A second activity repeats the trip but gets the permission granted while it is away, so
        // its resume answers 0.
        ActivityController<PermissionCaller> again = Robolectric.buildActivity(PermissionCaller.class).setup();
        PermissionExample.answer(again.get(), false);
        press(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        again.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), again.get().code);
    }
}
