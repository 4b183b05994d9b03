/*
 * Shows a filter template in a bottom sheet and forwards taps to the contract. onCreate wires the
 * click listeners, sets the three option switches from the current uiState, then observes uiState.
 * On every change bindFilterState redraws the name, max distance, min cost and payment type rows.
 * A row whose enabled flag is null has its title, value, switch and edit icon hidden, and its
 * switch gets no click listener. Hiding the sheet calls contract.close.
 */
package ru.aldera.hivetaxidriverapp.ribs.filtereditor

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.FilterEditorBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import app.template.Template
import app.ui.util.isPortrait

@SuppressLint("ViewConstructor")
class FilterEditorView(binding: FilterEditorBinding, private val contract: filtereditor.FilterEditorView, context: Context) : BaseBottomSheet<FilterEditorBinding, filtereditor.FilterEditorView>(binding, contract, context), View.OnClickListener {

    companion object {
        /**
         * Each nullable enabled flag chooses between filling a row and hiding it. For example,
         * maxDistance 30 with the flag false shows 30, a space and the km string, with the switch
         * unchecked.
         */
        internal fun bindFilterState(view: FilterEditorView, filterState: Template) {
            val maxDistance:String = view.context.getString(R.string.km)
            // Payment type 0 maps to the cash label; any other byte value maps to cashless.
            val paymentTypeId:Int = if (filterState.paymentType == 0.toByte()) R.string.view_filters_edit_template_payment_type_cash else R.string.view_filters_edit_template_payment_type_cashless
            val binding = view.binding

            // A blank name, including one made only of spaces, falls back to the no-name string.
            binding.name.text = if (filterState.name.isNotBlank()) {
                filterState.name
            } else {
                view.resources.getString(R.string.view_filters_editor_no_name)
            }

            filterState.maxDistanceEnabled?.let {
                binding.maxDistance.text = "${filterState.maxDistance.toString()} ${maxDistance}"
                binding.maxDistanceSwitch.setCheckedNoEvent(it)
            } ?: run {
                // This method only sets rows to GONE; nothing here sets them back to visible.
                binding.maxDistanceTitle.visibility = View.GONE
                binding.maxDistance.visibility = View.GONE
                binding.maxDistanceSwitch.visibility = View.GONE
                binding.maxDistanceEdit.visibility = View.GONE
            }

            filterState.minCostEnabled?.let {
                binding.cost.text = filterState.minCost
                binding.minCostSwitch.setCheckedNoEvent(it)
            } ?: run {
                binding.costTitle.visibility = View.GONE
                binding.cost.visibility = View.GONE
                binding.minCostSwitch.visibility = View.GONE
                binding.minCostEdit.visibility = View.GONE
            }

            filterState.paymentTypeEnabled?.let {
                binding.paymentType.text = view.resources.getString(paymentTypeId)
                binding.paymentTypeSwitch.setCheckedNoEvent(it)
            } ?: run {
                binding.paymentTypeTitle.visibility = View.GONE
                binding.paymentType.visibility = View.GONE
                binding.paymentTypeSwitch.visibility = View.GONE
                binding.paymentTypeEdit.visibility = View.GONE
            }
        }
    }

    override fun getTopMargin(): Int {
        return if(isPortrait()) resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp) else resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }


    override fun onClick(view: View?) {
        // The three switches call toggleOptionOne, Two and Three, for distance, cost and payment
        // type in that order. The payment type edit icon calls togglePaymentType. Any other id, or
        // a null view, is ignored.
        when(view?.id){
            R.id.iv_filter_editor_template_name_edit -> { contract.editName() }
            R.id.iv_filter_editor_template_min_cost_edit -> { contract.editMinimalCost() }
            R.id.iv_filter_editor_template_max_distance_edit -> { contract.editRadius() }
            R.id.iv_filter_editor_template_payment_type_edit -> { contract.togglePaymentType() }
            R.id.sb_filter_editor_template_max_distance -> { contract.toggleOptionOne() }
            R.id.sb_filter_editor_template_min_cost -> { contract.toggleOptionTwo() }
            R.id.sb_filter_editor_template_payment_type -> { contract.toggleOptionThree() }
            R.id.btn_filter_editor_save -> { contract.save() }
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding.apply {
            title.setText(if (contract.isEditable) R.string.view_filters_editor_create_template else R.string.view_filters_editor_edit_template)

            nameEdit.setOnClickListener(this@FilterEditorView)
            minCostEdit.setOnClickListener(this@FilterEditorView)
            maxDistanceEdit.setOnClickListener(this@FilterEditorView)
            paymentTypeEdit.setOnClickListener(this@FilterEditorView)
            saveButton.setOnClickListener(this@FilterEditorView)

            // Each switch is set once from the value at creation time. A null flag leaves that
            // switch with no listener, which matches the row that bindFilterState hides.
            contract.uiState.value.maxDistanceEnabled?.let {
                maxDistanceSwitch.setCheckedImmediatelyNoEvent(it)
                maxDistanceSwitch.setOnClickListener(this@FilterEditorView)
            }

            contract.uiState.value.minCostEnabled?.let {
                minCostSwitch.setCheckedImmediatelyNoEvent(it)
                minCostSwitch.setOnClickListener(this@FilterEditorView)
            }

            contract.uiState.value.paymentTypeEnabled?.let {
                paymentTypeSwitch.setCheckedImmediatelyNoEvent(it)
                paymentTypeSwitch.setOnClickListener(this@FilterEditorView)
            }

            // Every emitted Template redraws all rows through bindFilterState, not only the fields
            // that changed.
            observe(contract.uiState) { filterState -> bindFilterState(this@FilterEditorView, filterState) }
        }
    }

    override fun onSheetHidden() {
        contract.close()
    }
}
