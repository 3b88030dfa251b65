/*
 * Stand-in for the ad network, which is not rebuilt here: it loads and shows no ad and leaves the
 * ad layout empty.
 */
package com.ixlerel.dev1001397.app1206454;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdHelper {

    private AdHelper() {
    }

    public static void loadAds(Activity activity, LinearLayout adLayout) {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdConstants.AdPlacement placement) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
