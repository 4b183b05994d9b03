/*
 * Reacts to state changes of a sliding-up panel by showing or hiding the overlay of an
 * OrderWorkView; slide progress itself is ignored.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class OrderWorkPanelListener internal constructor(
    private val orderWorkView: OrderWorkView
) : SlidingUpPanelLayout.PanelSlideListener {

    override fun onPanelSlide(panel: View, slideOffset: Float) {

    }

    override fun onPanelStateChanged(
        panel: View,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) {
        // Only COLLAPSED and EXPANDED change anything, and other states such as DRAGGING leave the
        // overlay as it is. The overlay is visible while collapsed and gone while expanded, and in
        // both states touch dragging of the panel is switched off.
        when (newState) {
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                orderWorkView.overlay!!.visibility = View.VISIBLE
                orderWorkView.slidingPanel!!.setTouchEnabled(false)
            }
            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                orderWorkView.overlay!!.visibility = View.GONE
                orderWorkView.slidingPanel!!.setTouchEnabled(false)
            }
            else -> {}
        }
    }
}
