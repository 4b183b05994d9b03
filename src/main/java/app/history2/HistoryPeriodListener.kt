/*
 * Callbacks for dismissing the period choice or reporting a chosen period as a Byte.
 */
package app.history2

import app.rib.api.BaseContract

interface HistoryPeriodListener : BaseContract {
	fun onDismiss()
	fun onPeriodChosen(period: Byte)
}
