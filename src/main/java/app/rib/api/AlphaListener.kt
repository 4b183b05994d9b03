/*
 * Global layout listener that passes its sheet to BaseBottomSheet.fadeInContent on each layout
 * pass while it stays registered.
 */
package app.rib.api

import android.view.ViewTreeObserver
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

class AlphaListener(private val sheet: BaseBottomSheet<*, *>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        BaseBottomSheet.fadeInContent(sheet)
    }
}
