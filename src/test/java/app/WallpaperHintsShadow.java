package app;

import android.app.WallpaperManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Test configuration, not the app (named in robolectric.properties): Robolectric's wallpaper service
 * keeps no size hints and answers 0, so a wallpaper scaled to the desired size failed. As a device's
 * wallpaper service does, the hints suggested last are the desired minimum size; the rest is Robolectric's.
 */
@Implements(WallpaperManager.class)
public class WallpaperHintsShadow extends ShadowWallpaperManager {
    private static int width;
    private static int height;

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
        width = minimumWidth;
        height = minimumHeight;
    }

    @Implementation
    protected int getDesiredMinimumWidth() {
        return width;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return height;
    }
}
