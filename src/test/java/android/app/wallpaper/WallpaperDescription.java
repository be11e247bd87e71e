package android.app.wallpaper;

/**
 * Test configuration, not the app: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * type in its method signatures, and the SDK 35 jar the tests run on lacks it, so every
 * WallpaperManager call failed with NoClassDefFoundError. An empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
