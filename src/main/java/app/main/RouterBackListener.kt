/*
 * Dialog cancel action that exits the app through the main router.
 */
package app.main

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

internal class RouterBackListener(private val router: MainRouter) : DefaultDialogPresenter.CancelCallback {

    override fun onCancel() {
        router.exitApp()
    }
}
