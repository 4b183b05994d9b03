/*
 * Renders the withdrawal history screen in Compose from a WithdrawalHistoryState and sends every
 * user action to one onItemClick callback as a WithdrawalHistoryIntent. WithdrawalHistoryScreen
 * puts a toolbar above a pull-to-refresh list, and HistoryItem draws one withdrawal entry as a
 * column of single-line texts. The screen keeps no data of its own beyond the swipe indicator, so
 * the caller must pass new state before loading or list changes can appear.
 */
package withdrawalhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import app.ui.compose.Toolbar
import app.ui.compose.colorBackground
import app.ui.compose.colorError
import app.ui.compose.colorTextSecondary
import app.ui.compose.dpToSp
import app.ui.compose.robotoRegular
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR
import withdrawalhistory.model.WithdrawalHistoryIntent
import withdrawalhistory.model.WithdrawalHistoryItem
import withdrawalhistory.model.WithdrawalHistoryState

/**
 * Both the toolbar back press and pull-to-refresh become intents given to onItemClick, so
 * navigation and reloading are decided by whoever supplies the callback.
 */
@Composable
internal fun WithdrawalHistoryScreen(
    state: WithdrawalHistoryState,
    onItemClick: (WithdrawalHistoryIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorBackground())
    ) {
        Toolbar(
            title = stringResource(R.string.withdrawal_history_title),
            onBackPressedAction = { onItemClick(WithdrawalHistoryIntent.Back) }
        )

        // The indicator follows state.isLoading, and swiping is turned off while loading, so a
        // second Retry cannot be sent before the current load reports it has finished.
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.isLoading),
            modifier = Modifier.fillMaxSize(),
            swipeEnabled = !state.isLoading,
            onRefresh = {
                onItemClick(WithdrawalHistoryIntent.Retry)
            },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(dimensionResource(SdpR.dimen._13sdp)),
                    content = LazyColumnContent(state, onItemClick))
            }
        )
    }
}

/**
 * Each text is limited to one line and ellipsized, so a long amount, date or card number cannot
 * make the row taller.
 */
@Composable
internal fun HistoryItem(item: WithdrawalHistoryItem) {
    // The type label is the card string for every item, because no field of item is read to choose
    // it.
    val typeText = R.string.withdrawal_history_type_card
    Column {
        // The amount is the largest text, at 18sdp converted to sp, and uses the error colour.
        Text(
            text = item.amount,
            fontSize = dimensionResource(id = com.intuit.sdp.R.dimen._18sdp).dpToSp(),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            color = colorError(),
            letterSpacing = 0.sp,
            maxLines = 1
        )
        Text(
            text = item.date,
            color = colorTextSecondary(),
            fontSize = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp).dpToSp(),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            letterSpacing = 0.sp,
            maxLines = 1
        )
        Text(
            text = stringResource(id = typeText),
            color = colorTextSecondary(),
            fontSize = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp).dpToSp(),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = dimensionResource(id = com.intuit.sdp.R.dimen._6sdp)),
            letterSpacing = 0.sp,
            maxLines = 1
        )
        // An empty pan skips this line, so the row has three lines instead of four.
        if (item.pan.isNotEmpty()) {
            Text(
                text = item.pan,
                color = colorTextSecondary(),
                fontSize = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp).dpToSp(),
                fontFamily = robotoRegular(),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = dimensionResource(id = com.intuit.sdp.R.dimen._6sdp)),
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }
    }
}
