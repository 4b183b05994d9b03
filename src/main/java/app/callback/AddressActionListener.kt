/*
 * Declares a single-callback contract extending BaseContract, with one parameterless action.
 */
package app.callback

import app.rib.api.BaseContract

interface AddressActionListener : BaseContract {

    fun onAction()
}
