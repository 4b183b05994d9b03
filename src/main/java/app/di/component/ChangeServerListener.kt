/*
 * Confirm callback for the change-server dialog that calls changeServer on the settings router's
 * interactor, cast to SettingsPresenter.
 */
package app.di.component

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter

internal class ChangeServerListener(val router: SettingsRouter) : DefaultDialogPresenter.ConfirmCallback {
    override fun onConfirm() {
        (router.interactor as SettingsPresenter).changeServer()
    }
}
