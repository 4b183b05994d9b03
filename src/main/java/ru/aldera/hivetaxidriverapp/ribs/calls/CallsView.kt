/*
 * Shows a bottom sheet of call options built from the contract's modelFlow. Each Info message
 * becomes a row that calls the client through onCallClicked. Each Warning message becomes a row
 * that calls the dispatcher through onDispatcherCallClicked. The list is rebuilt from scratch on
 * every non-null emission, and hiding the sheet calls the contract's onBack.
 */
package ru.aldera.hivetaxidriverapp.ribs.calls

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.binding.CallsBinding
import app.binding.ContactItemBinding
import app.ui.status.StatusMessage
import app.ui.util.getThemeColor
import calls.CallsContract
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class CallsView(
    binding: CallsBinding,
    contract: CallsContract,
    context: Context
) : BaseBottomSheet<CallsBinding, CallsContract>(binding, contract, context) {

    override fun onCreate() {
        super.onCreate()
        // Rebuild the call options whenever the presenter publishes a new list
        observe(viewModel.modelFlow) { contacts ->
            if (contacts != null) {
                populateCalls(contacts)
            }
        }
    }

    private fun populateCalls(contacts: List<StatusMessage>) {
        // Clearing first stops rows from piling up across emissions, so a two-item list always
        // leaves exactly two rows.
        binding.contactsContainer.removeAllViews()
        // Only Info and Warning messages produce a row, and the rows keep the list's order.
        contacts.forEach { item ->
            when (item) {
                is StatusMessage.Info -> addCallOption(
                    iconRes = R.drawable.ic_item_call_client,
                    title = if (item.enabled) {
                        // A null or blank message falls back to the generic request-call text, so
                        // "  " shows dialog_call_request_call. A disabled row shows "unavailable"
                        // whatever its message is.
                        item.message?.takeIf { it.isBlank().not() } ?: resources.getString(R.string.dialog_call_request_call)
                    } else {
                        resources.getString(R.string.unavailable)
                    },
                    subtitle = resources.getString(R.string.tt_option_call_client_button_value),
                    enabled = item.enabled,
                    onClick = { viewModel.onCallClicked() }
                )

                is StatusMessage.Warning -> addCallOption(
                    iconRes = R.drawable.ic_item_call_dispatcher,
                    title = if (item.enabled) {
                        item.message?.takeIf { it.isBlank().not() } ?: resources.getString(R.string.dialog_call_request_call)
                    } else {
                        resources.getString(R.string.unavailable)
                    },
                    subtitle = resources.getString(R.string.tt_option_call_disp_button_value),
                    enabled = item.enabled,
                    onClick = { viewModel.onDispatcherCallClicked() }
                )
            }
        }
    }

    /**
     * Hiding the sheet is routed back through the contract, so the sheet is closed through the
     * contract's onBack.
     */
    override fun onSheetHidden() {
        (viewModel as CallsContract).onBack()
    }

    private fun addCallOption(
        iconRes: Int,
        title: String,
        subtitle: String,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        // Each row is inflated against contactsContainer with a fresh binding, so no state carries
        // over between rebuilds.
        val item = ContactItemBinding.inflate(LayoutInflater.from(context), binding.contactsContainer)
        item.ivItemContact.setImageResource(iconRes)
        item.tvItemContactTitle.setText(title)
        item.tvItemContactText.setText(subtitle)
        item.flItemContainer.apply {
            // The enabled flag is kept only as the activated state. The click listener below is
            // attached either way.
            isActivated = enabled
            setOnClickListener { onClick() }
        }
        // Enabled rows get the primary and secondary theme text colours with no icon tint.
        // Disabled rows tint the title, subtitle and icon with the one disabled colour.
        if (enabled) {
            val textPrimaryColor = getThemeColor(R.attr.color_text_primary, context)
            val textSecondaryColor = getThemeColor(R.attr.color_text_secondary, context)
            item.tvItemContactTitle.setTextColor(textPrimaryColor)
            item.tvItemContactText.setTextColor(textSecondaryColor)
            item.ivItemContact.clearColorFilter()
        } else {
            val disabledColor = getThemeColor(R.attr.color_text_disabled, context);
            item.tvItemContactTitle.setTextColor(disabledColor)
            item.tvItemContactText.setTextColor(disabledColor)
            item.ivItemContact.setColorFilter(disabledColor)
        }
    }
}
