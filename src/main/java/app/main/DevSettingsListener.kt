/*
 * Dialog confirm action that opens the developer options screen and then exits the app through the
 * router.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.provider.Settings
import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

internal class DevSettingsListener(private val context: Context, private val router: MainRouter) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        // If the settings screen fails to start, the error is only logged, so exitApp still runs.
        try {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        } catch(e: Exception) { e.printStackTrace() }

        router.exitApp()
    }
}
