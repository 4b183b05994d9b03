/*
 * Shows the paid amount and the phone after a payment; the toolbar back button and the finish
 * button both call onAction on the listener, so they lead to the same result.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwisuccess

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.binding.QiwiSuccessBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.callback.AddressActionListener
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@SuppressLint("ViewConstructor")
class QiwiSuccessView(
    private val digits: String,
    private val phone: String,
    binding: QiwiSuccessBinding,
    viewModel: AddressActionListener,
    context: Context,
) : BaseFrameLayout<QiwiSuccessBinding, AddressActionListener>(binding, viewModel, context) {

    @BindView(R.id.qiwi_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.f_fpfinish_money_text_summa)
    lateinit var textViewSumma: TextView

    @BindView(R.id.f_fpfinish_money_text_phone)
    lateinit var textViewPhone: TextView

    private fun onToolbarBack() {
        viewModel.onAction()
    }

    @OnClick(2131362131)
    fun onFinishClick() {
        viewModel.onAction()
    }

    override fun onCreate() {
        super.onCreate()
        // ButterKnife must bind the lateinit toolbar and text views before onCreate uses them
        // below.
        ButterKnife.bind(this)

        toolbar.setTitle(context.getString(R.string.pay_qiwi_header))

        toolbar.setLeftClickListener { onToolbarBack() }

        // The amount gets a space and the so’m suffix, so digits "250" shows as "250 so’m".
        val s = String.format("%s %s", digits, "so\u2019m")

        textViewSumma.text = s

        textViewPhone.text = phone
    }

}
