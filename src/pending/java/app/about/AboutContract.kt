package app.about

import app.rib.api.BaseContract
import policy.PolicyInfo
import policy.ScreenState

interface AboutContract : BaseContract {

    fun onAction(action: ScreenState)

    fun getState(): PolicyInfo

    fun close()

}
