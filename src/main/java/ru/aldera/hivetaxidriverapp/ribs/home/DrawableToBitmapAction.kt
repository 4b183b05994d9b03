/*
 * Converts the held Drawable with toBitmapOrNull when run and passes the result, possibly null, to
 * the callback; the CoroutineScope argument goes unused.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull
import kotlinx.coroutines.CoroutineScope

internal class DrawableToBitmapAction(private val callback: (bitmap: Bitmap?) -> Unit,
                                      private val drawable: Drawable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback(drawable.toBitmapOrNull())
}
