/*
 * Fills the inspection screen body with the photo list, choosing a portrait or landscape layout
 * from the current orientation. Both layouts get the items from the observed PhotoState, the
 * shared LazyListState and a click callback that turns a photo type into a list action for the
 * presenter. Reading state.value here ties recomposition to changes in that state.
 */
package inspection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.compose.isPortrait
import photos.ListItem
import photos.PhotoItem.PhotoType
import photos.PhotoState

internal class InspectionListContent2(
    private val state: State<PhotoState>,
    private val listState: LazyListState,
    private val presenter: InspectionPresenter
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // The body is skipped only when the masked changed bits equal 0b10000 and the composer is
        // skipping.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    507108854,
                    changed,
                    -1,
                    "ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionScreen.<anonymous> (InspectionView.kt:66)"
                )
            }


            if (isPortrait(composer)){
                // Each orientation has its own group key, so a rotation swaps one group for the
                // other instead of reusing its slots.
                composer.startReplaceableGroup(955427112)
                portraitContent(
                    state.value.items,
                    listState,
                    {
                        // The send-photo button type is dispatched as SpacerItem; every other type
                        // is wrapped in PhotoTypeItem. The landscape branch maps the same way.
                        if(it == PhotoType.BUTTON_SEND_PHOTO){
                            presenter.dispatchAction(ListItem.SpacerItem)
                        }else presenter.dispatchAction(ListItem.PhotoTypeItem(it))
                    }
                )
                composer.endReplaceableGroup()}
            else{
                composer.startReplaceableGroup(955427221)
                LandscapeContent(
                    state.value.items,
                    listState,
                    {
                    if(it == PhotoType.BUTTON_SEND_PHOTO){
                        presenter.dispatchAction(ListItem.SpacerItem)
                    }else presenter.dispatchAction(ListItem.PhotoTypeItem(it))
                })
                composer.endReplaceableGroup()}

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
