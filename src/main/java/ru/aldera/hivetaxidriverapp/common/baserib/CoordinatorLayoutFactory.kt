/*
 * Returns a new, empty CoordinatorLayout for the stored context on each call, with no layout
 * params set.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CoordinatorLayoutFactory(
    private val context: Context
): () -> CoordinatorLayout {
    override fun invoke() : CoordinatorLayout {
        return CoordinatorLayout(context)
    }
}
