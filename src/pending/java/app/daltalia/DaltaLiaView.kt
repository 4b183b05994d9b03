package app.daltalia

import app.rib.api.BaseContract

interface DaltaLiaView : BaseContract {

    fun requestLateArrival(minutes: Int)

    fun dismiss()
}
