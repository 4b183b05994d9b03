/*
 * View actions: request a late arrival in minutes, or dismiss.
 */
package app.daltalia

import app.rib.api.BaseContract

interface OrderLateArrivalContract : BaseContract {

    fun requestLateArrival(minutes: Int)

    fun dismiss()
}
