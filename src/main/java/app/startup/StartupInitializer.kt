/*
 * Initializes the default Firebase app for the context, but only when no Firebase app exists yet,
 * so repeated calls do nothing.
 */
package app.startup

import android.content.Context
import com.google.firebase.FirebaseApp

object StartupInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
