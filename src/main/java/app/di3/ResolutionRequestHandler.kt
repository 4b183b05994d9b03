/*
 * Function object used as the failure handler of the location-settings check in the order screen.
 * It launches the exception's resolution through MainActivity's intentSenderLauncher. When the
 * activity is not a MainActivity, it does nothing.
 */
package app.di3

import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.api.ResolvableApiException

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class ResolutionRequestHandler(
    private val activity: AppCompatActivity
) : (ResolvableApiException) -> Unit {

    override fun invoke(exception: ResolvableApiException) {
        val mainActivity = activity as? MainActivity
        if (mainActivity == null) {
            return
        }

        val senderRequest = IntentSenderRequest
            .Builder(exception.resolution)
            .build()

        val launcher = mainActivity.intentSenderLauncher
        launcher.launch(senderRequest)
    }
}
