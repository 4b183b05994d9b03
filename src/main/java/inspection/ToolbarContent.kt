/*
 * Builds a composable lambda that shows the given title as bold, primary-coloured text, sized from
 * a scalable dimension resource converted to sp.
 */
package inspection

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import app.ui.compose.colorTextPrimary
import app.ui.compose.dpToSp
import app.ui.compose.robotoBold
import com.intuit.sdp.R

internal fun ToolbarContent(
	title: String
): @Composable () -> Unit = {
	Text(
		text = title,
		color = colorTextPrimary(),
		fontSize = dimensionResource(id = R.dimen._15sdp).dpToSp(),
		fontFamily = robotoBold(),
	)
}
