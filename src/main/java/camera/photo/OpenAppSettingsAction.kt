/*
 * Handles confirm in the camera permission dialog: it calls keepsState on the camera router, then
 * opens the system details screen for this app through the activity's launcher.
 */
package camera.photo

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class OpenAppSettingsAction constructor(
    private val router: CameraPhotoRouter, private val activity: AppCompatActivity
) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        router.keepsState()
        // The package: URI names this app's package, so the settings screen opens its details
        // page. The casts hold because onCameraPermission builds this action only with a
        // MainActivity.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + (activity as MainActivity).packageName)
        )
        (activity as MainActivity).activityLauncher.launch(intent)
    }
}
