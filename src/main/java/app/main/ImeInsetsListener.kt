package app.main

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class ImeInsetsListener(val activity: MainActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Skipped only when the activity is both changing configuration and destroyed.
        if (!activity.isChangingConfigurations || !activity.isDestroyed) {
            // The keyboard counts as shown while it takes up space at the bottom
            activity.mutableGrantedFlow.value = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0
        }
        // The same insets are returned, so child views still receive them.
        return insets
    }
}
