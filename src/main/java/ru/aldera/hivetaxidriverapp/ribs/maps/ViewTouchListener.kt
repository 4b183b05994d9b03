/*
 * Touch listener with two modes: 0 treats the layout as an OsmMapView and sends the touched view's
 * order id to its free-order listener; any other mode hides OrderWorkView overlays and leaves the
 * touch unconsumed.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

class ViewTouchListener(
    private val layout: FrameLayout,
    private val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val mapView = layout as OsmMapView
                try {
                    // A tag that is not a Long throws ClassCastException, which is only printed;
                    // the touch still counts as consumed.
                    val orderId = view.tag as Long
                    mapView
                        .freeOrderClickListener
                        ?.onFreeOrderClick(orderId)
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
            else -> {
                OrderWorkView.hideOverlays(layout as OrderWorkView, view)
                return false
            }
        }
        return true
    }
}
