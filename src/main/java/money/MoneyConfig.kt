/*
 * Immutable display settings for one money button: its ButtonType, icon, title and text styling,
 * held as Long values.
 */
package money

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import wallet.balance.ButtonType

class MoneyConfig(
    val type: ButtonType,
    val icon: ImageVector,
    val title: String,
    val fontFamily: FontFamily,
    val textSize: Long,
    val lineHeight: Long,
    val letterSpacing: Long
)
