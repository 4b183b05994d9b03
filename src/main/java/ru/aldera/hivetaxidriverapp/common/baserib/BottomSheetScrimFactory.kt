/*
 * Builds the dimming scrim behind a bottom sheet. It is a focusable, clickable FrameLayout with a
 * translucent black fill, and taps on it go to a SheetClickListener for the sheet. It starts fully
 * transparent, so it stays invisible until its alpha is raised.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.rib.api.BaseContract
import app.rib.api.SheetClickListener

class BottomSheetScrimFactory(
    private val context: Context,
    private val sheet: BaseBottomSheet<ViewBinding, BaseContract>
): () -> FrameLayout {
    override fun invoke() : FrameLayout {
        return FrameLayout(context).apply {
            apply {
                isFocusable = true
                isClickable = true
                alpha = 0f
                // A tap that dismisses or handles the sheet plays no click sound.
                isSoundEffectsEnabled = false
                background = ColorDrawable(Color.parseColor("#99000000"))
                setOnClickListener(SheetClickListener(sheet, this))
                // The sheet may have no overlay, in which case nothing is added; an overlay that
                // exists starts out GONE.
                sheet.getOverlayView()?.apply {
                    visibility = View.GONE
                    addView(this)
                }
            }
        }
    }
}
