/*
 * Fits a bitmap to the wallpaper size that WallpaperManager reports and applies it to the home or
 * lock screen. setWallpaper runs on the IO dispatcher and asks getDesiredMetrics for the target
 * size. scaleAndCrop then scales the image to cover that size and crops it around the center. The
 * outcome goes to onResult on the main dispatcher.
 */
package app.media

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.math.roundToInt

/**
 * @param bitmap source
 * @param screenMetrics desired size
 */
fun scaleAndCrop(bitmap: Bitmap, screenMetrics: DisplayMetrics): Bitmap {
    // Scaling runs first so that one side already matches the target and only the other side needs
    // cropping.
    return cropCenter(scaleBitmap(bitmap, screenMetrics), screenMetrics)
}

/**
 * Remove edges if bitmap bigger than desired size
 */
fun cropCenter(bitmap: Bitmap, screenMetrics: DisplayMetrics): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val screenHeight = screenMetrics.heightPixels
    val screenWidth = screenMetrics.widthPixels

    // Image is wider than the screen: crop left and right edges
    return if (width > screenWidth) {
        // The x offset splits the excess width evenly, so equal strips are dropped from the left
        // and right.
        Bitmap.createBitmap(bitmap, (width - screenWidth) / 2, 0, screenWidth, screenHeight)
    } else { // Otherwise crop top and bottom edges
        Bitmap.createBitmap(bitmap, 0, (height - screenHeight) / 2, screenWidth, screenHeight)
    }
}

/**
 * Get image scaled to match desired size
 */
fun scaleBitmap(bitmap: Bitmap, screenMetrics: DisplayMetrics): Bitmap {
    var screenHeight = screenMetrics.heightPixels
    var screenWidth = screenMetrics.widthPixels
    // Proportions are height divided by width, so a larger value means a taller shape.
    val screenProportion = screenHeight.toDouble() / screenWidth

    // Scale
    val bitmapProportion = bitmap.height.toDouble() / bitmap.width

    val screenHeightD = screenHeight.toDouble()
    val screenWidthD = screenWidth.toDouble()

    val scaledWidth: Int
    val scaledHeight: Int
    // Example: a 1080x2340 target gives about 2.17 and a 1000x1000 bitmap gives 1.0, so the bitmap
    // scales to 2340x2340 and cropping starts at x = 630.
    if (bitmapProportion < screenProportion) {
        scaledWidth = (screenHeightD / bitmapProportion).toInt()
        scaledHeight = screenHeight
    } else {
        scaledWidth = screenWidth
        scaledHeight = (screenWidthD * bitmapProportion).roundToInt()
    }

    return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
}

suspend fun setWallpaper(
    context: Context, wallpaper: Bitmap,
    home: Boolean,
    onResult: (Boolean) -> Unit
) {
    withContext(Dispatchers.IO) {
        try {
            val wm = WallpaperManager.getInstance(context)
            val screenMetrics = getDesiredMetrics(context)
            val bitmap = scaleAndCrop(wallpaper, screenMetrics)
            // FLAG_SYSTEM targets the home screen and FLAG_LOCK targets the lock screen.
            if (home) {
                wm.setBitmap(
                    bitmap,
                    null,
                    true,
                    WallpaperManager.FLAG_SYSTEM
                )
            } else {
                wm.setBitmap(
                    bitmap,
                    null,
                    true,
                    WallpaperManager.FLAG_LOCK
                )
            }
            withContext(Dispatchers.Main) {
                onResult.invoke(true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                onResult.invoke(false)
            }
        }

    }

}

/**
 * Returns the desired size for the current device
 */
fun getDesiredMetrics(context: Context): DisplayMetrics {
    val screenMetrics = DisplayMetrics()

    val metrics = context.resources.displayMetrics
    var height = metrics.heightPixels
    var width = metrics.widthPixels

    println("heigth : $height")
    println("width : $width")

    val wm = WallpaperManager.getInstance(context)
    // The size is read back from WallpaperManager after this suggestion, so it can differ from the
    // display size.
    wm.suggestDesiredDimensions(width, height)

    screenMetrics.widthPixels = wm.desiredMinimumWidth
    screenMetrics.heightPixels = wm.desiredMinimumHeight

    return screenMetrics
}
