/*
 * Contract of the About screen: handle a ScreenState action, expose the PolicyInfo state, close.
 */
package app.about

import app.rib.api.BaseContract
import policy.PolicyInfo
import policy.ScreenState

interface AboutInteractor : BaseContract {

    fun onAction(action: ScreenState)

    fun getState(): PolicyInfo

    fun close()

}
