/*
 * Bundles a button's type, icon, title, font and three colours into one value; as a data class,
 * equal fields compare equal and copy() changes single fields.
 */
package money

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import wallet.balance.ButtonType

data class ButtonUiState(
    val type: ButtonType,
    val icon: ImageVector,
    val title: String,
    val fontFamily: FontFamily,
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
)
