package app.event

/**
 * Posted on the EventBus when the live wallpaper could not be set; the player screens then ask
 * for the live-wallpaper permission.
 */
data class LiveWallpaperEvent(val urlLocalPath: String?, val type: Int)
