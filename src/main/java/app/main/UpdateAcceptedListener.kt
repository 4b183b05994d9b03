/*
 * Update confirm listener that exits the app only when the update is mandatory. Otherwise,
 * confirming does nothing.
 */
package app.main

import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.utils.UpdateManager

internal class UpdateAcceptedListener(private val mandatory: Boolean, private val router: MainRouter) : UpdateManager.Listener {

    override fun onConfirm() {
        if (mandatory) {
            router.exitApp()
        }
    }
}
