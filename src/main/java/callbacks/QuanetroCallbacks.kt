/*
 * Contract for showing a titled error message and for dismissing.
 */
package callbacks

import app.rib.api.BaseContract

interface QuanetroCallbacks : BaseContract {
    fun showError(title: String, message: String)

    fun dismiss()
}
