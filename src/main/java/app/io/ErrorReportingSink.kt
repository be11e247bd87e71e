package app.io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Forwards to the delegate until the first I/O error. That error is passed to [onException] once;
 * after that, writes are discarded and flush/close do nothing.
 */
open class ErrorReportingSink(
    delegate: Sink,
    val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    /**
     * Never reset, so one failure silences this sink for the rest of its life.
     */
    var hasFailed = false

    override fun close() {
        if (hasFailed) {
            return
        }

        try {
            super.close()
        } catch (error: IOException) {
            hasFailed = true
            onException(error)
        }
    }

    override fun flush() {
        if (hasFailed) {
            return
        }

        try {
            super.flush()
        } catch (error: IOException) {
            hasFailed = true
            onException(error)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Consume the bytes so the caller's buffer drains as if the write succeeded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (error: IOException) {
            hasFailed = true
            onException(error)
        }
    }
}
