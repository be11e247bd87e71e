package app

import wallpaper.server.WallpaperServer

/** The server stand-in on the port the app's server_base_url names, started once for all tests. */
object TestServer {
    val server: WallpaperServer by lazy { WallpaperServer(WallpaperServer.DEFAULT_PORT).apply { start() } }
}
