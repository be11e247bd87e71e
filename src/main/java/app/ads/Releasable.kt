/*
 * Handle returned for every ad, giving callers one release call whatever the ad type.
 */
package app.ads

interface Releasable {
    fun release()
}
