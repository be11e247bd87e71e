package app.config

/**
 * Player settings shared by the video screens.
 */
object VideoConfig {
    /** The tag a VideoController registers its player under in DKPlayer's VideoViewManager. */
    const val defaultTag = "video_controller"
}
