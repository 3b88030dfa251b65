package android.app.wallpaper;

/**
 * Stand-in for a class of Android 16 that Robolectric 4.18.1's WallpaperManager shadow names in a
 * method signature; the SDK 35 runtime lacks it, and without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
