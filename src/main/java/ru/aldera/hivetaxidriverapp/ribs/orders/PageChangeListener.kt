/*
 * Detects an overscroll at either end of the pager and jumps to the opposite end. onPageScrolled
 * marks a wrap as pending when a drag rests on the first or last page with zero offset.
 * onPageScrollStateChanged makes the jump once scrolling goes idle and records the target page,
 * and onPageScrolled clears that target when the pager reaches it. While a target is recorded,
 * onPageSelected does not sync the tabs.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import androidx.viewpager2.widget.ViewPager2

// Wraps the pager around when it is dragged past the first or the last page.
class PageChangeListener internal constructor(
    private val ordersView: OrdersView,
) : ViewPager2.OnPageChangeCallback() {

    private var scrollState: Int =
        ViewPager2.SCROLL_STATE_IDLE

    private var wrapPending: Boolean =
        false

    /**
     * -1 means no wrap jump is in flight.
     */
    private var wrapTargetPage: Int =
        -1

    override fun onPageScrollStateChanged(
        state: Int,
    ) {
        scrollState = state

        if (
            state == ViewPager2.SCROLL_STATE_IDLE &&
            wrapPending
        ) {
            wrapPending =
                false

            val lastIndex =
                ordersView.pageAdapter.itemCount - 1

            // With 3 pages, a drag past page 0 ends idle on 0, so the pager animates to page 2 and
            // 2 becomes the target.
            if (ordersView.pager.currentItem == 0) {
                ordersView.pager.setCurrentItem(
                    lastIndex,
                    true,
                )

                wrapTargetPage =
                    lastIndex

                return
            }

            if (ordersView.pager.currentItem ==
                lastIndex
            ) {
                ordersView.pager.setCurrentItem(
                    0,
                    true,
                )

                wrapTargetPage =
                    0
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        if (
            position == 0 &&
            positionOffsetPixels == 0 &&
            wrapPending.not() &&
            scrollState == ViewPager2.SCROLL_STATE_DRAGGING
        ) {
            wrapPending =
                true
        }

        if (
            position ==
            ordersView.pageAdapter.itemCount - 1 &&
            positionOffsetPixels == 0 &&
            wrapPending.not() &&
            scrollState == ViewPager2.SCROLL_STATE_DRAGGING
        ) {
            wrapPending =
                true
        }

        if (wrapTargetPage == position) {
            wrapTargetPage =
                -1
        }
    }

    override fun onPageSelected(
        position: Int,
    ) {
        if (wrapTargetPage != -1) {
            return
        }

        // Only pages 0 to 2 have tabs; any other position leaves the tabs as they are.
        when (position) {
            0 -> {
                ordersView.selectFirstTab(false)
            }

            1 -> {
                ordersView.selectSecondTab(false)
            }

            2 -> {
                ordersView.selectThirdTab(false)
            }
        }
    }
}
