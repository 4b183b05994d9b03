/*
 * Supplies the reshoot button's label as composable row content. It uses the success colour when
 * enabled and the disabled text colour otherwise.
 */
package app.avatarpreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.colorSuccess
import app.ui.compose.colorTextDisabled
import app.ui.compose.dpToSp
import app.ui.compose.robotoBold
import com.hivetaxi.driver.mayshahrisabz.R

/**
 * The returned lambda has a RowScope receiver, which matches the content slot of a Material
 * Button. The text fills the row and is centred, and its size comes from a dimension resource
 * converted to sp.
 */
fun reshootButtonContent(enabled: Boolean): @Composable RowScope.() -> Unit = {
                Text(
                    text = stringResource(id = R.string.avatar_preview_reshoot),
                    modifier = Modifier.fillMaxSize(),
                    color = if (enabled) colorSuccess() else colorTextDisabled(),
                    fontSize = dimensionResource(id = com.intuit.sdp.R.dimen._14sdp).dpToSp(),
                    fontFamily = robotoBold(),
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
    }
