/*
 * Builds the framed view that wraps a bottom sheet. It creates a full-width, wrap-content
 * FrameLayout with a cornered background, holding the sheet's binding root and a small drag pin.
 * The class is called like a function, and each call creates new views. The sheet's root must not
 * already have a parent, or addView throws.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.hivetaxi.driver.mayshahrisabz.R
import app.rib.api.BaseContract
import kotlin.math.roundToInt

class BottomSheetContainerFactory(
    private val context: Context,
    private val sheet: BaseBottomSheet<ViewBinding, BaseContract>
): () -> FrameLayout {
    override fun invoke() : FrameLayout {
        val resource = sheet.resources
        val container = FrameLayout(context).apply {
            // These are CoordinatorLayout params, so the container fits straight into a
            // CoordinatorLayout such as the one from CoordinatorLayoutFactory.
            layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(sheet.binding.root)
            background = ContextCompat.getDrawable(context, R.drawable.bg_cornered_dialog)
        }

        // Sizes come from sdp dimensions and are rounded to whole pixels, since layout params take
        // ints; for example, 27.6px becomes 28.
        val widthPin = resource.getDimension(com.intuit.sdp.R.dimen._28sdp).roundToInt()
        val heightPin = resource.getDimension(com.intuit.sdp.R.dimen._5sdp).roundToInt()
        val topMargin = resource.getDimension(com.intuit.sdp.R.dimen._6sdp).roundToInt()
        val bottomMargin = resource.getDimension(com.intuit.sdp.R.dimen._13sdp).roundToInt()

        // The pin is added after the sheet root, so FrameLayout draws it on top of the root's
        // upper edge instead of pushing the content down.
        container.addView(
            View(context).apply {
                background = ContextCompat.getDrawable(context, R.drawable.bottom_sheet_drag_pin)
            },
            android.widget.FrameLayout.LayoutParams(widthPin, heightPin).apply {
                setMargins(0, topMargin, 0, bottomMargin)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        )
        return container
    }
}
