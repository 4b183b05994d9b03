package app.debug

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.ribs.debug.DebugRouter

class DebugInteractor : BaseInteractor(), DebugListener {

	override fun showDebug() {
		debugRouter.close()
	}

	private val debugRouter get() = router as DebugRouter
}
