/*
 * Dialog confirm action that exits the app through the main router.
 */
package app.main

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

internal class RouterCancelListener(private val router: MainRouter) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        router.exitApp()
    }
}
