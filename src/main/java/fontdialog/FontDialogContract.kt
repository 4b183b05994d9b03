/*
 * Actions the font dialog view sends to its presenter, plus the current scale it reads.
 */
package fontdialog

import app.rib.api.BaseContract

interface FontDialogContract : BaseContract {
    fun onCloseClick()
    fun onDismiss()
    fun onProgressChanged(progress: Int)
    val fontScale: Float
}
