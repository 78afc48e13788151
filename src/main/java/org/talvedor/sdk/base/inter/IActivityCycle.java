/*
 * Lifecycle hooks, each taking the activity, plus onActivityResult and onNewIntent with their
 * usual arguments, so a plug-in can follow the game activity.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;
import android.content.Intent;

/**
 * The game activity's lifecycle, handed on to a channel plug-in.
 */
public interface IActivityCycle {
    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);
}
