/*
 * Interactor that handles the DebugListener callback by casting its attached router to DebugRouter
 * and popping it from Navigation.
 */
package app.debug

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.debug.DebugRouter

class DebugInteractor : BaseInteractor(), DebugListener {

	override fun showDebug() {
		Navigation.popRouter(debugRouter, true)
	}

	private val debugRouter get() = router as DebugRouter
}
