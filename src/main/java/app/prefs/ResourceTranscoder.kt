package app.prefs

import com.google.gson.Gson

/**
 * The app's shared Gson.
 */
object ResourceTranscoder {
    val gson = Gson()
}
