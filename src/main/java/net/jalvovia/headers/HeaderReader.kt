/*
 * Reads header lines from a buffered source until a blank line, adding each leniently to an OkHttp
 * Headers builder; every line read shares one 256 KiB budget, cut after each line.
 */
package net.jalvovia.headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

class HeaderReader(
    private val source: BufferedSource
) {
    private var bytesRemaining = HEADER_LIMIT.toLong()
    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            addHeaderLenient(builder, line)
        }
        return builder.build()
    }

    fun readLine(): String {
        // Throws an EOFException when no newline appears within the remaining budget.
        val result = source.readUtf8LineStrict(bytesRemaining)
        bytesRemaining -= result.length.toLong()
        return result
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
