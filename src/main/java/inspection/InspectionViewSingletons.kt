/*
 * Holds a shared composable lambda that draws the back-arrow icon, tinted with the secondary text
 * colour and sized from an sdp dimension.
 */
package inspection

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import app.ui.compose.colorTextSecondary
import com.hivetaxi.driver.mayshahrisabz.R

internal object InspectionViewSingletons {
  /**
   * Created once per object, so every caller gets the same lambda. The empty contentDescription
   * gives the icon no accessibility label.
   */
  val backArrowIcon: @Composable () -> Unit = {
      Icon(
          imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
          contentDescription = "",
          tint = colorTextSecondary(),
          modifier = Modifier.size(dimensionResource(com.intuit.sdp.R.dimen._20sdp))
      )
  }
}
