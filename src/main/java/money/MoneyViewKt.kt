/*
 * Renders the wallet money screen with Compose from a WalletScreenState and reports user input as
 * WalletAction values. MoneyScreen hosts a toolbar whose callback emits CloseAction, then picks
 * PortraitList or LandscapeList by orientation. Both lists show the purse row first, then one
 * button for each ButtonType in state.buttonItems. createButtonUi turns each ButtonType into a
 * ButtonUiState with its string, icon, font and theme colours. ListItem draws that state and
 * returns the type on click, which MoneyScreen wraps in ButtonAction. MoneyValueText is a separate
 * block that shows a value above a caption.
 */
package money

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.res.ResourcesCompat
import com.intuit.sdp.R
import com.hivetaxi.driver.mayshahrisabz.R as AppR
import wallet.balance.ButtonType
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState
import app.ui.compose.Toolbar
import app.ui.compose.colorBackground
import app.ui.compose.colorBackgroundToolbar
import app.ui.compose.colorTextPrimary
import app.ui.compose.colorTextSecondary
import app.ui.compose.dpToSp
import app.ui.compose.robotoBold
import app.ui.compose.robotoRegular
import app.ui.compose.isPortrait

/**
 * Title and icon are vals assigned in every branch, so the when must cover every ButtonType to
 * compile, and a new enum entry needs its own branch here.
 */
@Composable
fun createButtonUi(type: ButtonType): ButtonUiState {
    // The font is loaded from the current Context on each call; if getFont returns null, the !! on
    // the next line throws.
    val font = ResourcesCompat.getFont(LocalContext.current, AppR.font.roboto_regular)
    val fontFamily = FontFamily(font!!)
    val title: String
    val icon: ImageVector
    when (type) {
        ButtonType.ADD_BALANCE -> {
            title = stringResource(AppR.string.money_top_up_balance)
            icon = ImageVector.vectorResource(AppR.drawable.ic_plus)
        }
        ButtonType.SEND_MONEY -> {
            title = stringResource(AppR.string.money_transfer)
            icon = ImageVector.vectorResource(AppR.drawable.ic_balance_transfer)
        }
        ButtonType.HISTORY -> {
            title = stringResource(AppR.string.money_history)
            icon = ImageVector.vectorResource(AppR.drawable.ic_graphic)
        }
        ButtonType.TRANSACTIONS -> {
            title = stringResource(AppR.string.money_transactions)
            icon = ImageVector.vectorResource(AppR.drawable.ic_money)
        }
        ButtonType.WITHDRAWAL -> {
            title = stringResource(AppR.string.money_withdrawal)
            icon = ImageVector.vectorResource(AppR.drawable.ic_withdraw)
        }
    }
    // The arguments are positional, so their order must match the ButtonUiState constructor; the
    // three colours come from theme helpers and do not depend on type.
    return ButtonUiState(
        type,
        icon,
        title,
        fontFamily,
        colorBackgroundToolbar(),
        colorTextPrimary(),
        colorTextSecondary()
    )
}

/**
 * One column: the purse row, then one full-width button per entry of state.buttonItems in list
 * order; with an empty list only the purse row appears.
 */
@Composable
fun PortraitList(state: WalletScreenState, onItemClick: (ButtonType) -> Unit) {
    LazyColumn(
        modifier = Modifier.background(Color.Transparent).fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(dimensionResource(R.dimen._13sdp)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._6sdp))
    ) {
        // In both layouts this is the first item, placed ahead of every button.
        item { MoneyItemRow(state, state.purse) }
        items(state.buttonItems) {
            ListItem(createButtonUi(it), onItemClick = onItemClick)
        }
    }
}

@Composable
fun MoneyToolbar(onAction: (WalletAction) -> Unit) {
    Toolbar(stringResource(AppR.string.money_title)) { onAction(WalletAction.CloseAction) }
}

/**
 * Every button tap in either orientation reaches onAction as WalletAction.ButtonAction(type), so
 * one action shape covers all buttons.
 */
@Composable
fun MoneyScreen(state: WalletScreenState, onAction: (WalletAction) -> Unit) {
    Scaffold(
        backgroundColor = colorBackground(),
        topBar = { MoneyToolbar(onAction) }
    ) { _ ->
        if (isPortrait()) {
            PortraitList(state) { onAction(WalletAction.ButtonAction(it)) }
        } else {
            LandscapeList(state) { onAction(WalletAction.ButtonAction(it)) }
        }
    }
}

/**
 * Same content as PortraitList, but the buttons are grouped two per row below the purse row.
 */
@Composable
fun LandscapeList(state: WalletScreenState, onItemClick: (ButtonType) -> Unit) {
    val buttons = state.buttonItems
    // Buttons are laid out two per row; the last row may have only one.
    val rows = ArrayList<Pair<ButtonType?, ButtonType?>>()
    // Stepping by two pairs each button with its neighbour: with five buttons, index takes 0, 2
    // and 4, giving (b0,b1), (b2,b3) and (b4,null); getOrNull returns null for index 5 instead of
    // throwing.
    for (index in buttons.indices step 2) {
        rows.add(Pair(buttons.getOrNull(index), buttons.getOrNull(index + 1)))
    }
    val buttonRows = rows.toList()
    LazyColumn(
        modifier = Modifier.background(Color.Transparent).fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(dimensionResource(R.dimen._13sdp)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._6sdp))
    ) {
        item { MoneyItemRow(state, state.purse) }
        // Each Pair is split into its two cells, and each cell gets weight 1f, so both halves of
        // the row are equal width.
        items(buttonRows) { (first, second) ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._6sdp))
            ) {
                if (first != null) {
                    ListItem(createButtonUi(first), Modifier.weight(1f), onItemClick)
                } else {
                    Spacer(Modifier.weight(1f))
                }
                if (second != null) {
                    ListItem(createButtonUi(second), Modifier.weight(1f), onItemClick)
                } else {
                    // A weighted Spacer fills an empty half, so a lone last button stays half
                    // width and lines up with the buttons above instead of stretching across the
                    // row.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws one ButtonUiState as a Material Button with the icon followed by the title; a click
 * reports only buttonUi.type. The caller's modifier comes first, so a weight set by a Row is kept
 * ahead of fillMaxWidth.
 */
@Composable
fun ListItem(
    buttonUi: ButtonUiState,
    modifier: Modifier = Modifier,
    onItemClick: (ButtonType) -> Unit
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = buttonUi.backgroundColor)
    Button(
        onClick = { onItemClick(buttonUi.type) },
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        colors = colors
    ) {
        Icon(
            imageVector = buttonUi.icon,
            contentDescription = null,
            tint = buttonUi.iconColor
        )
        Text(
            text = buttonUi.title,
            color = buttonUi.textColor,
            fontFamily = buttonUi.fontFamily
        )
    }
}

/**
 * Stacks a large bold value over a smaller caption; only the value uses the given color, and the
 * caption always uses the secondary text colour.
 */
@Composable
fun MoneyValueText(
    value: String,
    label: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        // maxLines = 1 with Ellipsis keeps a long amount on one line, truncated, instead of
        // wrapping and pushing the caption down.
        Text(
            text = value,
            color = color,
            fontSize = dimensionResource(R.dimen._25sdp).dpToSp(),
            fontFamily = robotoBold(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = label,
            color = colorTextSecondary(),
            fontSize = dimensionResource(R.dimen._14sdp).dpToSp(),
            fontFamily = robotoRegular(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
