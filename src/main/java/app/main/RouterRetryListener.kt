/*
 * Dialog confirm action; confirming exits the app through the main router, the same as
 * RouterCancelListener.
 */
package app.main

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

internal class RouterRetryListener(private val router: MainRouter) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        router.exitApp()
    }
}
