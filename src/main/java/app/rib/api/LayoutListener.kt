/*
 * Global layout listener that passes its sheet to BaseBottomSheet.onLayoutHidden on each layout
 * pass while it stays registered.
 */
package app.rib.api

import android.view.ViewTreeObserver
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

class LayoutListener(private val sheet: BaseBottomSheet<*, *>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        BaseBottomSheet.onLayoutHidden(sheet)
    }
}
