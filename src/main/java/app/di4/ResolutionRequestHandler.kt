/*
 * Launches the resolution intent of a location-settings exception through the activity's
 * intentSenderLauncher.
 */
package app.di4

import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ResolvableApiException
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

internal class ResolutionRequestHandler(private val activity: AppCompatActivity) :
    (ResolvableApiException) -> Unit {
    override fun invoke(ex: ResolvableApiException) {
        // Any other activity type drops the exception without launching anything.
        if (activity is MainActivity) {
            val intent = IntentSenderRequest.Builder(ex.resolution).build()
            activity.intentSenderLauncher.launch(intent)
        }
    }
}
