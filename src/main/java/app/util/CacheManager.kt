package app.util

import android.content.Context
import java.io.File
import java.util.Locale

/** The app's cache directories (internal and external): their total size, and clearing them. */
object CacheManager {
    val instance get() = this

    /** The size as text, e.g. "0.00 KB", "3.25 MB". */
    fun getTotalCacheSize(context: Context): String {
        val size = context.cacheDir.sizeOf() + (context.externalCacheDir?.sizeOf() ?: 0L)
        val kb = size / 1024.0
        return when {
            kb < 1024 -> String.format(Locale.US, "%.2f KB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2f MB", kb / 1024)
            else -> String.format(Locale.US, "%.2f GB", kb / 1024 / 1024)
        }
    }

    /** Deletes what the cache directories hold; the directories stay. */
    fun clearCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun File.sizeOf(): Long = walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
