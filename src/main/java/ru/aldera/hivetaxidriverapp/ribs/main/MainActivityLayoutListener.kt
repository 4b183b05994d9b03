/*
 * Waits for the first global layout of the activity's screens container, then installs an
 * ImeInsetsListener on it.
 */
package ru.aldera.hivetaxidriverapp.ribs.main

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import app.main.ImeInsetsListener

class MainActivityLayoutListener internal constructor(private val activity: MainActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        ViewCompat.setOnApplyWindowInsetsListener(
            activity.screensContainer,
            ImeInsetsListener(activity)
        )
        // Unregistering here keeps later layout passes from installing the insets listener again.
        activity.screensContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
