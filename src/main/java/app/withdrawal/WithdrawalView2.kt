/*
 * Draws a Jetpack Compose withdrawal screen from a WithdrawalState and sends user actions back
 * through one onAction callback that takes AmountAction values. WithdrawalScreen puts a toolbar
 * above a SwipeRefresh container and crossfades between three bodies chosen by screenState: an
 * error message for Empty, a pulsing placeholder for Loading, and the balance form for Loaded.
 * Loaded stacks the balance, an input card, limit and commission lines, then one ButtonItem row
 * per entry in buttons. Nothing is stored here beyond scroll and animation state that Compose
 * remembers, so the screen changes only when the caller passes in a new state.
 */
package app.withdrawal

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.hivetaxi.driver.mayshahrisabz.R
import app.ui.compose.Toolbar
import app.ui.compose.colorBackground
import app.ui.compose.colorBackgroundToolbar
import app.ui.compose.colorDisabled
import app.ui.compose.colorSuccess
import app.ui.compose.colorTextPrimary
import app.ui.compose.colorTextSecondary
import app.ui.compose.dpToSp
import app.ui.compose.robotoBold
import app.ui.compose.robotoRegular
import app.withdrawal2.AmountAction
import app.withdrawal2.CardAction
import app.withdrawal2.WithdrawalScreenState
import app.withdrawal2.WithdrawalState

/**
 * Root of the screen; it reads screenState once per composition and routes every toolbar,
 * pull-to-refresh and row interaction into onAction without handling any of them itself.
 */
@Composable
fun WithdrawalScreen(
    withdrawalState: WithdrawalState,
    onAction: (AmountAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorBackground()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The history icon dispatches AmountAction.Confirm and the back arrow dispatches
        // AmountAction.Back, so whatever handles onAction decides what each of them does.
        Toolbar(
            title = stringResource(R.string.withdrawal_title),
            actions = {
                IconButton(onClick = { onAction(AmountAction.Confirm) }) {
                    Icon(ImageVector.vectorResource(R.drawable.ic_history), "history", tint = colorTextSecondary())
                }
            },
            onBackPressedAction = {
                onAction(AmountAction.Back)
            }
        )
        val screenState = withdrawalState.screenState
        // Loading is the only state treated as busy; it drives both the refresh spinner and
        // whether swiping is allowed.
        val isLoading = screenState == WithdrawalScreenState.Loading

        // The remembered refresh state is handed the current isLoading on each composition, so the
        // spinner appears and disappears with the Loading state and not with the gesture alone.
        val state = rememberSwipeRefreshState(
            isRefreshing = isLoading
        )

        // A pull sends AmountAction.Retry, and swipeEnabled is false while loading so a second
        // Retry cannot be started in the middle of a load.
        SwipeRefresh(
            state = state,
            onRefresh = {
                onAction(AmountAction.Retry)
            },
            modifier = Modifier.fillMaxSize(),
            swipeEnabled = !isLoading
        ) {
            // Any change of screenState that compares unequal starts a 200 ms fade; the body reads
            // the lambda's screen rather than screenState so the outgoing content keeps drawing
            // its own state while it fades out.
            Crossfade(targetState = screenState, animationSpec = tween(200)) { screen ->

                when (screen) {

                    // Empty is shown with the same message as a load failure, and the user can
                    // pull down to retry from it.
                    WithdrawalScreenState.Empty -> {
                        Error()
                    }

                    WithdrawalScreenState.Loading -> {
                        Shimmer()
                    }

                    is WithdrawalScreenState.Loaded -> {
                        // The smart cast to Loaded gives the form typed access to balance, limits
                        // and the button list.
                        Loaded(screen, onAction)
                    }

                }
            }
        }
    }
}

/**
 * Error text centred in a full-size box; the vertical scroll makes the box a scrollable child,
 * which lets the surrounding SwipeRefresh receive the pull gesture even though the text never
 * overflows.
 */
@Composable
fun Error() {
    val state = rememberScrollState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state),
    ) {

        // Two string resources are joined with a blank line between them so they show as two
        // centred paragraphs.
        Text(
            text = "${stringResource(R.string.idk)}\n\n${stringResource(R.string.load_data_error)}",
            modifier = Modifier.align(Alignment.Center),
            color = colorTextPrimary(),
            fontSize = dimensionResource(R.dimen._18sdp).dpToSp(),
            fontFamily = robotoRegular(),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The opt-in is needed because the software keyboard controller is read from an experimental
 * composition local; the controller is only passed on to the input card.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Loaded(
    screenState: WithdrawalScreenState.Loaded,
    onAction: (AmountAction) -> Unit
) {
    val state = rememberScrollState()

    val keyboard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The balance string is shown exactly as supplied, on one line, and is cut with an
        // ellipsis if it is too wide.
        Text(
            text = screenState.balance,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._13sdp)
            ),
            color = colorSuccess(),
            fontSize = dimensionResource(R.dimen._25sdp).dpToSp(),
            fontFamily = robotoBold(),
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Text(
            text = stringResource(R.string.withdrawal_available),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._6sdp)
            ),
            color = colorTextSecondary(),
            fontSize = dimensionResource(R.dimen._14sdp).dpToSp(),
            fontFamily = robotoRegular(),
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The card's content gets the same keyboard controller, state and onAction, so actions
        // raised inside the input card go to the same handler as the rest of the screen.
        Card(
            modifier = Modifier
                .padding(dimensionResource(R.dimen._13sdp))
                .fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)),
            backgroundColor = colorBackgroundToolbar(),
            content = { WithdrawalInputContent(keyboard, screenState, onAction) }
        )

        // minimalWithdrawal fills the single placeholder in the withdrawal_minimal format string.
        Text(
            text = stringResource(R.string.withdrawal_minimal, screenState.minimalWithdrawal),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._13sdp),
                end = dimensionResource(R.dimen._13sdp)
            ),
            color = colorTextSecondary(),
            fontSize = dimensionResource(R.dimen._15sdp).dpToSp(),
            fontFamily = robotoRegular(),
            letterSpacing = 0.sp,
        )

        // The two arguments are positional, so their order must match the placeholders in
        // withdrawal_commission: the percent first, then the minimal commission.
        Text(
            text = stringResource(R.string.withdrawal_commission, screenState.commissionPercent, screenState.minimalCommission),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._6sdp),
                end = dimensionResource(R.dimen._13sdp)
            ),
            color = colorTextSecondary(),
            fontSize = dimensionResource(R.dimen._15sdp).dpToSp(),
            fontFamily = robotoRegular(),
            letterSpacing = 0.sp,
        )

        Text(
            text = stringResource(R.string.withdrawal_where),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._27sdp),
                end = dimensionResource(R.dimen._13sdp)
            ),
            color = colorTextPrimary(),
            fontSize = dimensionResource(R.dimen._18sdp).dpToSp(),
            fontFamily = robotoRegular(),
            letterSpacing = 0.sp,
        )

        // One row is drawn per entry in buttons, in list order; a Dismiss entry becomes the
        // add-card row, and since it has no onButtonClick both its row and its arrow button send
        // Cancel, while a CardSelected entry sends SelectItem with its id from the row and
        // RemoveItem with the same id from its delete button.
        screenState.buttons.forEach { action ->
            when (action) {
                is CardAction.Dismiss -> ButtonItem(
                    title = stringResource(R.string.text_button_add_card),
                    subtitle = null,
                    iconRes = R.drawable.ic_plus,
                    buttonIconRes = R.drawable.ic_arrow_mini_right,
                    onClick = {
                        onAction(AmountAction.Cancel)
                    },
                    onButtonClick = null
                )

                is CardAction.CardSelected -> ButtonItem(
                    title = stringResource(R.string.withdrawal_to_card),
                    subtitle = action.cardNumber,
                    iconRes = R.drawable.ic_card,
                    buttonIconRes = R.drawable.ic_delete,
                    onClick = {
                        onAction(AmountAction.SelectItem(action.id))
                    },
                    onButtonClick = {
                        onAction(AmountAction.RemoveItem(action.id))
                    }
                )
            }
        }

    }

}

/**
 * Placeholder shown while loading; its boxes roughly follow the loaded layout (balance, caption,
 * input card, two text lines) and are painted with an animated gradient.
 */
@Composable
fun Shimmer() {

    // Both colours come from one infinite transition, so they advance on the same clock and stay
    // in step.
    val infiniteTransition = rememberInfiniteTransition()

    // Goes from background to disabled in 600 ms, then back again because of Reverse, so one full
    // pulse takes 1200 ms.
    val color1 = infiniteTransition.animateColor(
        initialValue = colorBackground(),
        targetValue = colorDisabled(),
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Runs on the same 600 ms timing from secondary text colour to background, so the gradient
    // starts as background to secondary and after 600 ms has become disabled to background.
    val color2 = infiniteTransition.animateColor(
        initialValue = colorTextSecondary(),
        targetValue = colorBackground(),
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Reading .value here during composition makes Shimmer recompose on every animation frame,
    // which rebuilds each box's brush with the current colours.
    val gradient1 = listOf(
        color1.value,
        color2.value
    )

    Column(
        modifier = Modifier
            .background(colorBackground()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Small block in place of the balance figure; linearGradient with default start and end
        // runs diagonally from the top-left to the bottom-right corner of each box.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen._13sdp),
                    top = dimensionResource(R.dimen._20sdp)
                )
                .height(dimensionResource(R.dimen._20sdp))
                .width(dimensionResource(R.dimen._50sdp))
                .background(
                    brush = Brush.linearGradient(
                        colors = gradient1, tileMode = TileMode.Repeated
                    )
                )
        )

        // Thin full-width bar in place of the "available" caption.
        Box(
            modifier = Modifier
                .padding(dimensionResource(R.dimen._13sdp))
                .height(dimensionResource(R.dimen._13sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = gradient1, tileMode = TileMode.Repeated
                    )
                )
        )

        // Tall block where the input card appears in the loaded form.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen._13sdp),
                    end = dimensionResource(R.dimen._13sdp),
                    bottom = dimensionResource(R.dimen._13sdp)
                )
                .height(dimensionResource(R.dimen._60sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = gradient1, tileMode = TileMode.Repeated
                    )
                )
        )

        // Two thin bars standing in for the minimal withdrawal and commission lines; the second
        // has no vertical padding and sits directly under the first bar's padding.
        Box(
            modifier = Modifier
                .padding(dimensionResource(R.dimen._13sdp))
                .height(dimensionResource(R.dimen._13sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = gradient1, tileMode = TileMode.Repeated
                    )
                )
        )

        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen._13sdp),
                    end = dimensionResource(R.dimen._13sdp)
                )
                .height(dimensionResource(R.dimen._13sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = gradient1, tileMode = TileMode.Repeated
                    )
                )
        )
    }
}

/**
 * Full-width flat row with a tinted icon at the start, one or two lines of text, and a round
 * trailing button at the end; with a subtitle the title uses the smaller size.
 */
@Composable
private fun ButtonItem(
    title: String,
    subtitle: String?,
    @DrawableRes iconRes: Int,
    @DrawableRes buttonIconRes: Int,
    onClick: () -> Unit,
    onButtonClick: (() -> Unit)?,
) {
    // Zero content padding lets the inner Box reach the button's edges so its children can be
    // placed against them, and a null elevation removes the button's shadow.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._13sdp),
                end = dimensionResource(R.dimen._13sdp)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = null,
        shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorBackgroundToolbar()
        ),
    ) {

        // A Box overlays icon, text and trailing button by alignment, and the minimum height keeps
        // single-line rows as tall as the round button area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = dimensionResource(R.dimen._47sdp)
                ),
        ) {

            // The icon is forced to a fixed square and tinted with the success colour, whatever
            // colours the drawable itself uses.
            Image(
                imageVector = ImageVector.vectorResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = dimensionResource(R.dimen._13sdp)
                    )
                    .width(dimensionResource(R.dimen._20sdp))
                    .height(dimensionResource(R.dimen._20sdp)),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorSuccess()),
            )

            // The same horizontal padding on both sides clears the icon at the start and keeps the
            // text away from the trailing button at the end.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        horizontal = dimensionResource(R.dimen._47sdp),
                        vertical = dimensionResource(R.dimen._13sdp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = title,
                    color = colorTextPrimary(),
                    // The title is larger when it stands alone
                    fontSize = if (subtitle == null) {
                        dimensionResource(R.dimen._16sdp).dpToSp()
                    } else {
                        dimensionResource(R.dimen._14sdp).dpToSp()
                    },
                    fontFamily = robotoRegular(),
                    letterSpacing = 0.sp,
                    maxLines = 1,
                )

                // The subtitle appears only when it is not null, and it uses the larger size, so
                // on a card row the card number is bigger than the title above it.
                when (subtitle) {
                    null -> Unit
                    else -> Text(
                        text = subtitle,
                        color = colorTextPrimary(),
                        fontSize = dimensionResource(R.dimen._16sdp).dpToSp(),
                        fontFamily = robotoRegular(),
                        letterSpacing = 0.sp,
                        maxLines = 1,
                    )
                }
            }

            // This button sits inside the row's button and takes its own taps, so tapping it does
            // not also fire the row's onClick.
            Button(
                // Without its own action the round button repeats the row's click
                onClick = onButtonClick ?: onClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(dimensionResource(R.dimen._52sdp)),
                elevation = null,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorBackgroundToolbar())
            ) {
                // The trailing icon is drawn untinted and has no content description, just like
                // the leading icon.
                Image(imageVector = ImageVector.vectorResource(id = buttonIconRes), contentDescription = null)
            }
        }
    }
}
