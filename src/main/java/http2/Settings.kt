/*
 * Holds HTTP/2 settings in an IntArray indexed by setting id, with a bitmask recording which ids
 * have been assigned, so the getters can tell an explicit value from a default. set, merge and the
 * typed getters all consult that mask.
 */
package http2

class Settings {
    /** Bitfield of which flags that values contains. */
    var flags: Int = 0
        private set
    private val values = IntArray(COUNT)

    operator fun get(id: Int): Int = values[id]

    fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }

        // For example set(4, 100) sets bit 16, so flags becomes 16 and size() returns 1; setting
        // id 4 again leaves size() at 1.
        flags  =  flags or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int = flags.countOneBits()

    /**
     * An unset value means no limit, reported as Integer.MAX_VALUE.
     */
    fun getMaxConcurrentStreams(): Int = if ((flags and FLAG_MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE


    fun isSet(id: Int): Boolean = (flags and (1 shl id)) != 0

    /**
     * Copies only the ids set in other, overwriting ours; ids unset there keep their current
     * values here.
     */
    fun merge(other: Settings) {
        for(id in 0 until COUNT) {
            if (!other.isSet(id)) continue
            set(id, other[id])
        }
    }

    fun getHeaderTableSize() = if ((flags and FLAG_HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1
    fun getInitialWindowSize() = if ((flags and FLAG_INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else 65535
    fun getMaxFrameSize(defaultValue: Int) = if ((flags and FLAG_MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else defaultValue

    companion object {
        const val HEADER_TABLE_SIZE = 1        // 设置 HPACK 解码器使用的最大头部表大小
        const val MAX_CONCURRENT_STREAMS = 4   // 设置每个连接上允许的最大并发流数。
        const val INITIAL_WINDOW_SIZE = 7      // 设置发送者的初始流窗口大小
        const val MAX_FRAME_SIZE = 5           // 设置对端可以发送的最大帧数据负载的大小(字节)
        const val COUNT = 10

        private const val FLAG_HEADER_TABLE_SIZE = 1 shl HEADER_TABLE_SIZE
        private const val FLAG_MAX_CONCURRENT_STREAMS =  1 shl MAX_CONCURRENT_STREAMS
        private const val FLAG_MAX_FRAME_SIZE = 1 shl MAX_FRAME_SIZE
        private const val FLAG_INITIAL_WINDOW_SIZE = 1 shl INITIAL_WINDOW_SIZE
    }
}
