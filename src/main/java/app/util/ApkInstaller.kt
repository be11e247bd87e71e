package app.util

import android.content.Context
import java.io.File
import utils.FileUtils

/**
 * Hands a downloaded APK to the system installer through the app's FileProvider
 * (com.norroria.wallPaper.fileprovider).
 */
object ApkInstaller {
    fun install(context: Context, file: File) {
        context.startActivity(FileUtils.getOpenIntent(context, file.path))
    }
}
