/*
 * Deferred sheet action for the end of an animation: action 0 toggles the sheet, and any other
 * value calls showContentIfHidden.
 */
package app.rib.api

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

class SheetHideRunnable(private val sheet: BaseBottomSheet<*, *>, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            TOGGLE -> sheet.toggleSheet()
            else -> BaseBottomSheet.showContentIfHidden(sheet)
        }
    }

    companion object {
        private const val TOGGLE = 0
    }
}
