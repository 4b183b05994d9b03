/*
 * Bottom sheet that lists the payment methods offered by the interactor as tappable rows. Once
 * onCreate has run, it observes the method list and builds one row for each QIWI or Visa entry,
 * forwarding each click to the matching interactor callback. Hiding the sheet reports the
 * dismissal back to the interactor.
 */
package ru.aldera.hivetaxidriverapp.ribs.payments

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.binding.PaymentRowBinding
import app.binding.PaymentsBinding
import app.interactor.PaymentsInteractor
import app.payment.PaymentItemViewData
import app.payment.PaymentMethod
import com.hivetaxi.driver.mayshahrisabz.R
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class PaymentsView(
    binding: PaymentsBinding,
    viewModel: PaymentsInteractor,
    context: Context
) : BaseBottomSheet<PaymentsBinding, PaymentsInteractor>(binding, viewModel, context) {

    /**
     * Methods other than QIWI_MONEY and VISA_CARD produce no row. Each call inflates a fresh row
     * and earlier rows are never cleared here, so a repeated emission or a duplicate method leads
     * to extra rows.
     */
    internal fun onPaymentMethodChanged(method: PaymentMethod) {
        when (method) {
            PaymentMethod.QIWI_MONEY -> {
                addPaymentItem(
                    PaymentItemViewData(resources.getString(R.string.pay_qiwi_header), R.drawable.ic_qiwi_logo),
                    onClick = { viewModel.onQiwiClick() }
                )
            }
            PaymentMethod.VISA_CARD -> {
                addPaymentItem(
                    PaymentItemViewData(resources.getString(R.string.pay_visa_card), R.drawable.ic_card),
                    onClick = { viewModel.onVisaCardClick() }
                )
            }
            else -> {}
        }
    }

    private fun addPaymentItem(item: PaymentItemViewData, onClick: () -> Unit) {
        // The row is inflated with rootLinearLayout as its parent, and its name, icon and click
        // action come from the arguments.
        PaymentRowBinding.inflate(LayoutInflater.from(context), binding.rootLinearLayout).run {
            name.text = item.name
            icon.setImageResource(item.imageRes)
            rootLayout.setOnClickListener { onClick() }
        }
    }

    /**
     * super.onCreate runs first, and the observation is then registered through BaseView.observe
     * with this view as its owner.
     */
    override fun onCreate() {
        super.onCreate()
        BaseView.observe(this, viewModel.observePaymentMethods()) { methods ->
            methods.forEach { onPaymentMethodChanged(it) }
        }
    }

    override fun onSheetHidden() {
        viewModel.onDismiss()
    }

}
