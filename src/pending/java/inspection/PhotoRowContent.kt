/*
 * Captures the items, list state and click callback of a photoRow call so that it can be
 * re-invoked with a fresh composer.
 */
package inspection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import photos.PhotoItem

/**
 * Повторно вызывает [photoRow] с сохранёнными аргументами при перекомпоновке.
 */
class PhotoRowContent(
    private val items: List<PhotoItem>,
    private val state: LazyListState,
    private val onItemClick: (PhotoItem.PhotoType) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forwards the stored flags with the lowest bit set, so 0 becomes 1 and 1 stays 1.
     */
    override fun invoke(composer: Composer, changed: Int) {
        photoRow(items, state, onItemClick, composer, changedFlags or 1)
    }
}
