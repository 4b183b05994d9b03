/*
 * Holds one reusable composable item lambda that draws a centred, single-line message.
 * LazyColumnContent passes it to LazyListScope.item when loading has ended with no history.
 */
package withdrawalhistory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.compose.colorTextPrimary
import app.ui.compose.dpToSp
import app.ui.compose.robotoRegular
import com.hivetaxi.driver.mayshahrisabz.R

/**
 * List item shown when the withdrawal history is empty.
 */
object ComposableSingletons {
    /**
     * This is a val in an object, so every empty-state item call gets the same lambda instance
     * instead of a new one per composition.
     */
    val emptyListItemLambda: @Composable LazyItemScope.() -> Unit = EmptyListItemContent.instance

    private object EmptyListItemContent {
        /**
         * The text is cut to one line with an ellipsis. Its font size comes from a dimension
         * resource converted by dpToSp, and a large top padding moves the message down the screen.
         */
        val instance: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.withdrawal_history_empty),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(com.intuit.sdp.R.dimen._170sdp)
                    ),
                color = colorTextPrimary(),
                fontSize = dimensionResource(com.intuit.sdp.R.dimen._18sdp).dpToSp(),
                fontFamily = robotoRegular(),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
