/*
 * Callbacks for page selection, scroll progress and scroll-state changes.
 */
package app.callback

interface OnPageChangeListener {
    fun onPageSelected(position: Int)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageScrollStateChanged(state: Int)
}
