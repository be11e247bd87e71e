/*
 * Lets a scrollable child sit inside a ViewPager2 without the pager taking its swipes. On every
 * touch event the host sees, it finds the nearest ViewPager2 ancestor and checks whether its first
 * child can scroll along the pager's axis. On touch down it blocks parent interception. Once a
 * move passes the touch slop, it either keeps that block or hands the gesture back, based on the
 * drag's direction and whether the child can still scroll that way. The start coordinates recorded
 * on touch down are shared with the later move events.
 */
package com.norroria.wallPaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Distance in pixels a finger must travel before a move is treated as a drag.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var startX: Float = 0f
    private var startY: Float = 0f

    /**
     * Only the first child is checked for scrollability; with no children every scroll check is
     * false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain until a ViewPager2 is found, returning null if the root is reached
     * first.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The content scrolls opposite to the finger: a drag with delta 12f checks direction -1,
        // and a delta of 0 checks direction 0.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleParentIntercept(ev: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // A child that can't scroll either way along the pager's axis needs no special handling,
        // so the pager intercepts as usual.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // Blocks interception at touch down so the pager can't take the gesture before its
                // direction is known; the request is passed up through each ancestor.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts half, so a gesture must lean clearly
                // toward that axis to be treated as one. Horizontal pager example: dx=40, dy=15
                // gives 20 against 15, so it counts as horizontal; with dy=25, 25 beats 20 and it
                // counts as vertical.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                // Below the slop in both directions, the block from touch down stays in place.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // A gesture across the pager's axis is released to the parent chain; one along
                    // the axis stays with the child only while the child can still scroll that
                    // way.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the intercept logic on every event, then returns FrameLayout's default result, so the
     * host itself doesn't claim the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
