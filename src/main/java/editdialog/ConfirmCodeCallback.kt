/*
 * Contract giving an edit dialog's parameters and its OK, cancel and dismiss handlers.
 */
package editdialog

import app.rib.api.BaseContract

interface ConfirmCodeCallback : BaseContract {
    val params: EditDialog

    fun onOkClicked(text: String)

    fun onCancel()

    fun onDismiss()
}
