/*
 * Builds the withdrawal view from an inflated binding and handles navigation and error display for
 * that screen. keepsState pops this router off the navigation stack and always reports true.
 * showMinWithdrawalError shows a long snackbar naming the minimum amount, colored for the current
 * theme, and does nothing when no WithdrawalView is attached.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.WithdrawalBinding
import com.google.android.material.snackbar.Snackbar
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.ui.util.isLightTheme
import app.withdrawal.WithdrawalComponent
import app.withdrawal.WithdrawalViewContract

class WithdrawalRouter(
    component: WithdrawalComponent,
) : BaseViewRouter<WithdrawalView, WithdrawalViewContract, WithdrawalInteractor, WithdrawalComponent>(component) {

    override fun createView(viewGroup: ViewGroup): WithdrawalView {
        val binding = WithdrawalBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup
        )
        return WithdrawalView(binding, viewModel, viewGroup.context)
    }

    override fun keepsState(): Boolean {
        // Popping is a side effect of this query, so any caller asking whether state is kept also
        // removes the screen; the Back action relies on this.
        Navigation.popRouter(this, true)
        return true
    }

    fun showMinWithdrawalError(minWithdrawal: String) {
        (currentView as? WithdrawalView)?.let {
            // The amount is passed already formatted into the string resource.
            val error = it.resources.getString(R.string.withdrawal_error_message, minWithdrawal)
            val context = it.context
            // Text and background colors are taken from the same theme pair so they contrast: dark
            // theme uses the dark text and toolbar colors, light theme the light ones.
            val isDarkTheme = !isLightTheme(context)
            val textColor = if (isDarkTheme) ContextCompat.getColor(
                context,
                R.color.color_text_primary_dark_theme
            )
            else ContextCompat.getColor(
                context,
                R.color.color_text_primary_light_theme
            )
            val backgroundColor =
                if (isDarkTheme) ContextCompat.getColor(
                    context,
                    R.color.color_background_toolbar_dark_theme
                )
                else ContextCompat.getColor(
                    context,
                    R.color.color_background_toolbar_light_theme
                )

            Snackbar.make(it, error, Snackbar.LENGTH_LONG)
                .setTextColor(textColor)
                .setBackgroundTint(backgroundColor)
                .show()
        }
    }
}
