/*
 * Dialog confirm action that opens the system app-details settings screen for the package of
 * Navigation.activity. It launches through MainActivity's locationSettingsLauncher, so that
 * activity receives the result.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

internal class AppSettingsOpener(private val activity: AppCompatActivity) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        // Does nothing when Navigation.activity is null.
        Navigation.activity?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${it.packageName}"))
            (activity as MainActivity).locationSettingsLauncher.launch(intent)
        }
    }
}
