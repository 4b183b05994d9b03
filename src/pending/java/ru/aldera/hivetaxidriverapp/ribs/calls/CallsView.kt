package ru.aldera.hivetaxidriverapp.ribs.calls

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.binding.CallsBinding
import app.binding.ContactItemBinding
import app.rib.api.BaseView
import app.ui.status.StatusMessage
import app.ui.util.AppUiHelper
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
        BaseView.observe(this, viewModel.modelFlow) { contacts ->
            if (contacts != null) {
                populateCalls(contacts)
            }
        }
    }

    private fun populateCalls(contacts: List<StatusMessage>) {
        binding.contactsContainer.removeAllViews()
        contacts.forEach { item ->
            when (item) {
                is StatusMessage.Info -> addCallOption(
                    iconRes = R.drawable.ic_item_call_client,
                    title = if (item.isEnabled()) {
                        item.getMessage()?.takeIf { it.isBlank().not() } ?: resources.getString(R.string.dialog_call_request_call)
                    } else {
                        resources.getString(R.string.unavailable)
                    },
                    subtitle = resources.getString(R.string.tt_option_call_client_button_value),
                    enabled = item.isEnabled(),
                    onClick = { viewModel.onCallClicked() }
                )

                is StatusMessage.Warning -> addCallOption(
                    iconRes = R.drawable.ic_item_call_dispatcher,
                    title = if (item.isEnabled()) {
                        item.getMessage()?.takeIf { it.isBlank().not() } ?: resources.getString(R.string.dialog_call_request_call)
                    } else {
                        resources.getString(R.string.unavailable)
                    },
                    subtitle = resources.getString(R.string.tt_option_call_disp_button_value),
                    enabled = item.isEnabled(),
                    onClick = { viewModel.onDispatcherCallClicked() }
                )
            }
        }
    }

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
        val item = ContactItemBinding.inflate(LayoutInflater.from(context), binding.contactsContainer)
        item.contactIcon.setImageResource(iconRes)
        item.contactTitle.setText(title)
        item.contactText.setText(subtitle)
        item.itemContainer.apply {
            isActivated = enabled
            setOnClickListener { onClick() }
        }
        if (enabled) {
            val textPrimaryColor = AppUiHelper.getThemeColor(R.attr.color_text_primary, context)
            val textSecondaryColor = AppUiHelper.getThemeColor(R.attr.color_text_secondary, context)
            item.contactTitle.setTextColor(textPrimaryColor)
            item.contactText.setTextColor(textSecondaryColor)
            item.contactIcon.clearColorFilter()
        } else {
            val disabledColor = AppUiHelper.getThemeColor(R.attr.color_text_disabled, context);
            item.contactTitle.setTextColor(disabledColor)
            item.contactText.setTextColor(disabledColor)
            item.contactIcon.setColorFilter(disabledColor)
        }
    }
}
