/*
 * Both answers are fixed at compile time: the constant is false, so neither storage nor the
 * wallpaper is ever reported as blocked.
 */
package com.ixlerel.dev1001397.app1206454;

/**
 * Whether the app may write to shared storage; setting the wallpaper needs that too.
 */
public final class PermissionUtils {

    private static final boolean STORAGE_DISABLED = false;

    private PermissionUtils() {
    }

    public static boolean isStorageDisabled() {
        return STORAGE_DISABLED;
    }

    public static boolean isWallpaperBlocked() {
        return isStorageDisabled();
    }
}
