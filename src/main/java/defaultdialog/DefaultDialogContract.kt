/*
 * Contract the dialog view reads: four nullable texts and three user-action handlers for positive,
 * negative and dismiss.
 */
package defaultdialog

import app.rib.api.BaseContract

interface DefaultDialogContract : BaseContract {

    val title: String?
    val message: String?
    val positiveButtonText: String?
    val negativeButtonText: String?

    fun onPositiveClick()
    fun onNegativeClick()
    fun onDismiss()
}
