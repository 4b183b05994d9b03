/*
 * Contract with a single callback, showDebug, which DebugInteractor implements.
 */
package app.debug

import app.rib.api.BaseContract

interface DebugListener : BaseContract {
	fun showDebug()
}
