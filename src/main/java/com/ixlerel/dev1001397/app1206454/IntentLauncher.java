/*
 * Starts the given intent from the given activity, adding no checks or flags of its own.
 */
package com.ixlerel.dev1001397.app1206454;

import android.app.Activity;
import android.content.Intent;

public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
