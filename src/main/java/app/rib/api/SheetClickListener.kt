/*
 * Click handler for a bottom sheet that toggles it right away unless it is hidden.
 */
package app.rib.api

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

class SheetClickListener(
    private val sheet: BaseBottomSheet<*, *>,
    private val content: FrameLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        // When the sheet is hidden it calls markReady and fades the content to alpha 0 over 190
        // ms, and SheetHideRunnable with action 0 toggles the sheet once the fade ends.
        when (BaseBottomSheet.getBehavior(sheet).state) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                BaseBottomSheet.markReady(sheet)

                val slideDown = content
                    .animate()
                    .alpha(0f)
                    .setDuration(190)

                slideDown.withEndAction(SheetHideRunnable(sheet, 0))
                slideDown.start()
            }

            else -> {
                sheet.toggleSheet()
            }
        }
    }
}
