package util

import java.util.Locale

/** Formats a position or length in milliseconds as "mm:ss" (minutes grow past 59: 75:03). */
fun formatDuration(ms: Long): String {
    val totalSeconds = ms / 1000
    return String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}
