/*
 * Describes the contents of a lazy list. Given a LazyListScope, it registers one entry per element
 * of items, whatever its subtype, and computes the key and content type per index.
 */
package inspection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import photos.PhotoItem

/*
 * Наполняет `LazyRow`: по одному элементу на каждое фото из [items].
 */
class PhotoRowBuilder(
    private val items: List<PhotoItem>,
    private val itemContent: (PhotoItem.PhotoType) -> Unit,
    private val changedFlags: Int,
) : (LazyListScope) -> Unit {
    /**
     * Each index from 0 to items.size - 1 is mapped through ItemKeySelector and
     * NullContentTypeSelector for that element. LazyList requires the resulting keys to be
     * distinct. All entries render through one tracked composable lambda that wraps
     * InspectionItemsContent with the same list, callback and flags.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = { index -> ItemKeySelector(items[index]) },
            contentType = { index -> NullContentTypeSelector(items[index]) },
            itemContent = composableLambdaInstance(
                key = -632812321,
                tracked = true,
                block = InspectionItemsContent(items, itemContent, changedFlags)
            )
        )
    }
}
