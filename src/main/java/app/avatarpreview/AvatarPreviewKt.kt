/*
 * Draws a full-screen avatar preview and reports the user's choice to the caller. The screen shows
 * a circular, cropped photo decoded from state.photoPath above two stacked buttons. Each button
 * sends a fixed AvatarPreview value through callback. state.isButtonsEnabled enables or disables
 * both buttons together. Apart from the remembered painter, the composable holds no state, so the
 * caller owns the state and decides how to react to each event.
 */
package app.avatarpreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import android.graphics.BitmapFactory
import com.hivetaxi.driver.mayshahrisabz.R as AppR

import avatarpreview.AvatarPreview
import avatarpreview.AvatarPreviewState

import com.intuit.sdp.R

import app.ui.compose.colorBackground
import app.ui.compose.colorDisabled
import app.ui.compose.colorSuccess

@Composable
fun AvatarPreviewScreen(state: AvatarPreviewState, callback: (AvatarPreview) -> Unit) {

    Box(
        Modifier
            .fillMaxSize()
            .background(colorBackground())
    ) {
        // Painter for the photo file at state.photoPath
        val imagePainter = remember(state.photoPath) {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded;
            // the transparent painter then lets the background show through the circle. Keying
            // remember on photoPath means the file is decoded again only when the path changes,
            // not on every recomposition.
            BitmapFactory.decodeFile(state.photoPath)?.let { BitmapPainter(it.asImageBitmap()) }
                ?: ColorPainter(Color.Transparent)
        }

        // The modifiers run in order: bottom padding first, then clip and size. The centered box
        // is therefore 276sdp + 70sdp = 346sdp tall, and the photo fills its top 276sdp, so the
        // circle's center sits 35sdp above the screen's center. ContentScale.Crop fills the square
        // without stretching the picture.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(bottom = dimensionResource(id = R.dimen._70sdp))
                .clip(CircleShape)
                .width(dimensionResource(id = R.dimen._276sdp))
                .height(dimensionResource(id = R.dimen._276sdp)),
            contentScale = ContentScale.Crop
        )

        // Both buttons are bottom-center aligned in the same Box, and only their bottom padding
        // keeps them apart. This button starts at 67sdp and the lower one ends at 29sdp + 34sdp =
        // 63sdp, which leaves a 4sdp gap. Changing a padding or height can make them overlap.
        Button(
            onClick = { callback(AvatarPreview.AlternatePreview) },
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(bottom = dimensionResource(id = R.dimen._67sdp))
                .width(dimensionResource(id = R.dimen._262sdp))
                .height(dimensionResource(id = R.dimen._34sdp)),
            enabled = state.isButtonsEnabled,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._4sdp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorSuccess(),
                disabledBackgroundColor = colorDisabled()
            )
        ) {
            Text(
                text = stringResource(id = AppR.string.default_slogan_16sdp_white_address_field_info),
                style = MaterialTheme.typography.body1,
                color = Color.White
            )
        }

        // Both enabled and disabled states use the background color and no elevation, so this
        // button looks like plain text on the screen. When disabled, its background does not
        // change.
        Button(
            onClick = { callback(AvatarPreview.DefaultPreview) },
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(bottom = dimensionResource(id = R.dimen._29sdp))
                .width(dimensionResource(id = R.dimen._262sdp))
                .height(dimensionResource(id = R.dimen._34sdp)),
            enabled = state.isButtonsEnabled,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._4sdp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorBackground(),
                disabledBackgroundColor = colorBackground()
            )
        ) {
            Text(
                text = stringResource(id = AppR.string.default_slogan_16sdp_primary_reshoot),
                style = MaterialTheme.typography.h1,
                color = MaterialTheme.colors.primary
            )
        }
    }
}
