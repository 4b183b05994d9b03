/*
 * Draws the inspection toolbar with the localized title and a back action that sends BackItem to
 * the presenter, unless the composer can skip this group.
 */
package inspection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.hivetaxi.driver.mayshahrisabz.R
import photos.ListItem

internal class InspectionTitleContent(private val presenter: InspectionPresenter) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the masked changed bits equal 0b0010 and the composer is skipping; any other
        // pattern redraws.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -636263683,
                    changed,
                    -1,

                    "ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionScreen.<anonymous> (InspectionView.kt:65)"
                )
            }
            // A new onBack lambda that captures the presenter is created on each run of this body.
            toolbar(

                stringResource(R.string.inspection_title, composer, 0),

                onBack = { presenter.dispatchAction(
                    ListItem.BackItem
                ) }, composer, 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()

        }
    }


}
