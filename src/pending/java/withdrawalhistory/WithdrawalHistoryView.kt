package withdrawalhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import withdrawalmodel.SettingType
import withdrawalmodel.WithdrawalHistoryIntent
import withdrawalmodel.WithdrawalHistoryItem
import withdrawalmodel.WithdrawalHistoryState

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
            onBackClicked = { onItemClick(WithdrawalHistoryIntent.BackClicked) }
        )

        SwipeRefresh(
            state = rememberSwipeRefreshState(state.isRefreshing),
            modifier = Modifier.fillMaxSize(),
            swipeEnabled = !state.isRefreshing,
            onRefresh = {
                onItemClick(WithdrawalHistoryIntent.Retry)
            },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(dimensionResource(SdpR.dimen._13sdp))) {
                    if (state.isContentVisible) {
                        items(
                            items = state.items,
                            key = WithdrawalHistoryItem::id
                        ) { item ->
                            HistoryItem(item = item)
                        }
                    }
                }
            }
        )
    }
}

@Composable
internal fun HistoryItem(item: WithdrawalHistoryItem) {
    val typeText = when (item.type) {
        SettingType.Card -> R.string.withdrawal_history_type_card
        SettingType.Balance -> R.string.withdrawal_history_type_balance
    }
    Column {
        Text(
            text = item.title,
            fontSize = dpToSp(dp = dimensionResource(id = com.intuit.sdp.R.dimen._18sdp)),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            color = colorError(),
            letterSpacing = 0.sp,
            maxLines = 1
        )
        Text(
            text = item.subtitle,
            color = colorTextSecondary(),
            fontSize = dpToSp(dp = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp)),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            letterSpacing = 0.sp,
            maxLines = 1
        )
        Text(
            text = stringResource(id = typeText),
            color = colorTextSecondary(),
            fontSize = dpToSp(dp = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp)),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = dimensionResource(id = com.intuit.sdp.R.dimen._6sdp)),
            letterSpacing = 0.sp,
            maxLines = 1
        )
        if (item.description != null) {
            Text(
                text = item.description,
                color = colorTextSecondary(),
                fontSize = dpToSp(dp = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp)),
                fontFamily = robotoRegular(),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = dimensionResource(id = com.intuit.sdp.R.dimen._6sdp)),
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }
    }
}
