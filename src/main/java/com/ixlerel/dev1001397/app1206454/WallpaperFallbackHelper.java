/*
 * Gives answers fixed at compile time: the chooser is always reported as supported and a fallback
 * handler never is, and each paired method only forwards to its partner.
 */
package com.ixlerel.dev1001397.app1206454;

import android.app.Activity;
import android.content.Intent;

/**
 * How the wallpaper is set: the "Set as" chooser is used wherever the device has one, and this app
 * has no fallback handler of its own, so where no app takes the chooser the photo goes straight to
 * WallpaperManager.
 */
public final class WallpaperFallbackHelper {

    private static final boolean CHOOSER_SUPPORTED = true;
    private static final boolean FALLBACK_HANDLER = false;

    private WallpaperFallbackHelper() {
    }

    public static boolean supportsChooser() {
        return CHOOSER_SUPPORTED;
    }

    public static boolean prefersChooser() {
        return supportsChooser();
    }

    public static boolean hasFallbackHandler() {
        return FALLBACK_HANDLER;
    }

    public static boolean hasFallback() {
        return hasFallbackHandler();
    }

    /**
     * Opens the system's wallpaper picker.
     */
    public static void handleFallback(Activity activity) {
        // Callers must be ready for ActivityNotFoundException when no app on the device handles
        // ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void runFallback(Activity activity) {
        handleFallback(activity);
    }
}
