package util

import java.io.File
import java.io.InputStream

/**
 * Writes a stream to a file, replacing what was there, and closes the stream.
 */
object FileSaver {
    fun save(input: InputStream, file: File) {
        input.use { source ->
            file.outputStream().use { source.copyTo(it) }
        }
    }
}
