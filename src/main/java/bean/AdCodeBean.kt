package bean

/**
 * An ad slot picked from the switch config: the network's name ("百度", "快手", any other for
 * CSJ/GroMore) and the slot code on that network.
 */
data class AdCodeBean(val platform: String, val adCode: String) {
    val code: String get() = adCode

    /** The Kuaishou position id (numeric): the slot code of a 快手 entry, null if not a number. */
    val ksCode: String? get() = adCode.takeIf { it.toLongOrNull() != null }
}
