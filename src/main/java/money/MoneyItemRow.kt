/*
 * Shows the wallet balance in a lazy-list row, with the purse value beside it when one is given.
 * Both texts take weight 1f, so with a purse they split the row width equally.
 */
package money

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR
import app.ui.compose.colorCostModifier
import app.ui.compose.colorSuccess
import wallet.balance.WalletScreenState

@Composable
internal fun LazyItemScope.MoneyItemRow(state: WalletScreenState, purse: String?){
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The balance always gets 20sdp bottom padding. Its end padding is 7sdp only when a purse
        // follows, so with the purse's 7sdp start padding the two texts sit 14sdp apart.
        MoneyValueText(
            value = state.balance,
            label = stringResource(R.string.money_balance),
            color = colorCostModifier(),
            modifier = Modifier
                .weight(1f)
                .padding(
                    end = if (purse != null) dimensionResource(id = SdpR.dimen._7sdp) else 0.dp,
                    bottom = dimensionResource(id = SdpR.dimen._20sdp)
                )
        )
        // A null purse skips this text, so the balance's weight fills the whole row.
        if (purse != null) {
            MoneyValueText(
                value = purse, label = stringResource(R.string.money_purse),
                color = colorSuccess(), modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(id = SdpR.dimen._7sdp))
            )
        }
    }
}
