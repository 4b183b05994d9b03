/*
 * Lets the user pick one of the given phone numbers for a payment and hands the choice to the
 * interactor. onCreate binds the toolbar and spinner with ButterKnife, titles the toolbar, routes
 * its left button to onBack and fills the spinner from values through PhoneNumberAdapter. The
 * select button sends the chosen number to selectPhone together with requestId and the full list.
 * The tutorial button passes a URL taken from a string resource to showTutorial.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwiphone

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import app.binding.PayQiwiPhoneBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import qiwipay.QiwiPhoneInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.ui.util.ThemeColors

@SuppressLint("ViewConstructor")
class QiwiPhoneView(
    private val values: List<String>,
    private val requestId: Long,
    binding: PayQiwiPhoneBinding,
    viewModel: QiwiPhoneInteractor,
    context: Context,
) : BaseFrameLayout<PayQiwiPhoneBinding, QiwiPhoneInteractor>(binding, viewModel, context) {

    @BindView(R.id.qiwi_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.select_phone_spinner)
    lateinit var spinner: Spinner

    private fun onToolbarBack() {
        viewModel.onBack()
    }

    @OnClick(2131363036)
    fun onClickButtonSelectPhone() {
        val phone = spinner.selectedItem.toString()
        viewModel.selectPhone(phone, requestId, values)
    }

    override fun onCreate() {
        super.onCreate()
        // Binding has to run before toolbar and spinner are touched below; both are lateinit and
        // would throw if read first.
        ButterKnife.bind(this)

        toolbar.setTitle(context.getString(R.string.pay_qiwi_header))

        toolbar.setLeftClickListener { onToolbarBack() }

        val adapter: ArrayAdapter<String?> = PhoneNumberAdapter(context, values.toTypedArray())
        spinner.adapter = adapter
    }

    /**
     * One row layout serves both the closed spinner and its drop-down, since getView and
     * getDropDownView both delegate to getRowView; a null context throws at construction.
     */
    private class PhoneNumberAdapter(
        context: Context?,
        private val phoneNumbers: Array<String>,
    ) : ArrayAdapter<String?>(
        context!!,
        R.layout.phone_row,
        phoneNumbers
    ) {

        fun getRowView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused and only get new text; inflation happens only when no
            // convertView is offered.
            val rowView = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.phone_row, parent, false)
            val number = rowView.findViewById<TextView>(R.id.phone_number)
            number.text = phoneNumbers[position]
            // Each row request also repaints the parent with the theme background color.
            parent.setBackgroundColor(ThemeColors.resolveThemeColor(R.attr.color_background, parent.context))
            return rowView
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getRowView(position, convertView, parent)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getRowView(position, convertView, parent)
        }
    }

    @OnClick(2131362892)
    fun onShowTutorial() {
        val url: String = context.getString(R.string.youtube_pay_qiwi_showtutorial)
        viewModel.showTutorial(url)
    }
}
