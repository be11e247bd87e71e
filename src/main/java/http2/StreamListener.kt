/*
 * Callbacks for per-stream HTTP/2 events, using okhttp3's ErrorCode and Header types.
 * DefaultListener accepts every request, header block and data chunk, and ignores resets.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {

    fun onReset(streamId: Int, errorCode: ErrorCode)

    fun onRequest(streamId: Int,requestHeaders: List<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean
    
    companion object {
        class DefaultListener : StreamListener{
            override fun onReset(streamId: Int, errorCode: ErrorCode) = Unit

            override fun onRequest(streamId: Int,requestHeaders: List<Header>): Boolean = true

            override fun onHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                last: Boolean
            ): Boolean = true

            /**
             * The data bytes must be consumed from source; skipping byteCount means later reads
             * start after this chunk.
             */
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                source.skip(byteCount.toLong())
                return true
            }
        }
        
        @JvmField
        val defaultListener: StreamListener = DefaultListener()
    }
}
