package http2

import java.io.IOException

/**
 * Keeps the reset's error code as a field and puts it in the message text.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
