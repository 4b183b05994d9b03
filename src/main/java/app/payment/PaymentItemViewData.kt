/*
 * Pairs a display name with a drawable resource id; equality compares both fields.
 */
package app.payment

import androidx.annotation.DrawableRes

data class PaymentItemViewData(
    val name: String,
    @DrawableRes val imageRes: Int
)
