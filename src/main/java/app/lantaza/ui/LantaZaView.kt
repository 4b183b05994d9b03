/*
 * Renders the payment waiting overlay in Compose: lantaZaScreen picks a screen from the state's
 * waitingState and crossfades between them. Both screens draw a full-size backdrop in the dialog
 * background color with a centered card of secondary-colored text. The Idle case shows a fixed
 * bank waiting message, and the Time case adds a countdown line built from minutes and seconds.
 * Only Idle and Time are matched, so any other waiting state class renders nothing inside the
 * crossfade.
 */
package app.lantaza.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.hivetaxi.driver.mayshahrisabz.R
import app.ui.compose.colorBackground
import app.ui.compose.colorTextSecondary
import app.ui.compose.dpToSp
import com.intuit.sdp.R as SdpR
import ui.payment.LantaZaState
import ui.payment.WaitingState

/**
 * Takes no arguments; the message comes entirely from string resources.
 */
@Composable
fun bankWaiting() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.color_background_dialog))
    ) {
        // Padding comes before background, so the 34sdp inset lies outside the card's colored area
        // and shows the backdrop instead.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(id = SdpR.dimen._34sdp))
                .wrapContentSize()
                .background(colorBackground()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.order_payment_waiting_bank_message),
                modifier = Modifier
                    .padding(dimensionResource(id = SdpR.dimen._20sdp)),
                color = colorTextSecondary(),
                fontSize = dimensionResource(id = SdpR.dimen._15sdp).dpToSp(),
                letterSpacing = 0.sp
            )
        }
    }
}

/**
 * Minutes may be null, and then only the seconds part is shown; for minutes "2" and seconds "05"
 * the line is 2, the min string, 05, the sec string, each followed by a space.
 */
@Composable
fun timeWaiting(minutes: String?, seconds: String) {
    var text = StringBuilder()
    if (minutes != null) {
        text.append(minutes).append(" ").append(stringResource(id = R.string.min)).append(" ")
    }
    text.append(seconds).append(" ").append(stringResource(id = R.string.sec)).append(" ")

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.color_background_dialog))
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(id = SdpR.dimen._34sdp))
                .wrapContentSize()
                .background(colorBackground()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // No bottom padding here: the countdown text below supplies the bottom edge, leaving a
            // 13sdp gap between the two lines.
            Text(
                text = stringResource(id = R.string.order_payment_waiting_time_message),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = SdpR.dimen._20sdp),
                        top = dimensionResource(id = SdpR.dimen._20sdp),
                        end = dimensionResource(id = SdpR.dimen._20sdp)
                    ),
                color = colorTextSecondary(),
                fontSize = dimensionResource(id = SdpR.dimen._15sdp).dpToSp(),
                letterSpacing = 0.sp
            )
            Text(
                text = text.toString(),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = SdpR.dimen._20sdp),
                        top = dimensionResource(id = SdpR.dimen._13sdp),
                        end = dimensionResource(id = SdpR.dimen._20sdp),
                        bottom = dimensionResource(id = SdpR.dimen._20sdp)
                    ),
                color = colorTextSecondary(),
                fontSize = dimensionResource(id = SdpR.dimen._15sdp).dpToSp(),
                letterSpacing = 0.sp
            )
        }
    }
}

@Composable
fun lantaZaScreen(state: LantaZaState) {
    // Crossfades between screens keyed on the waiting state's class
    Crossfade(state.waitingState::class) { screen ->
        when (screen) {
            // Keying on the class means a new Time value with different numbers updates in place;
            // only a switch between Idle and Time crossfades.
            WaitingState.Idle::class -> {
                // The screen key can belong to the outgoing screen during a crossfade while state
                // is already the new value, so this check leaves a mismatched screen blank.
                if (state.waitingState is WaitingState.Idle){
                    bankWaiting()
                }
            }
            WaitingState.Time::class -> {
                if (state.waitingState is WaitingState.Time){
                    val time = state.waitingState as WaitingState.Time
                    timeWaiting(time.minutes, time.seconds)
                }

            }
        }
    }
}
