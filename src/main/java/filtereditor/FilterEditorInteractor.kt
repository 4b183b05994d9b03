/*
 * Drives the filter template editor. A Filter.Template held in templateState is changed by the
 * option toggles, the payment picker result and values from three edit dialogs, and each change is
 * mapped through toViewModel into uiState. That mapping runs only after startObserving launches
 * its collector in the interactor's scope; until then uiState keeps the view model built from the
 * constructor template. Saving hands the template to the Callback and pops this router, while
 * close and a session config bus event pop it without saving.
 */
package filtereditor

import android.text.InputFilter
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import app.common.AppConfig
import editdialog.DialogComponent
import editdialog.EditDialog
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.model3.Filter
import app.template.Template
import app.ui.util.formatPrice
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter

class FilterEditorInteractor(
    override val isEditable: Boolean,
    template: Filter.Template,
    private val callback: Callback,
    private val config: AppConfig
) : BaseInteractor(), FilterEditorView {

    /**
     * Seeded from the constructor template; mutableUiState points at this same flow object, so
     * writes through either name reach the view.
     */
    override val uiState = MutableStateFlow<Template>(template.toViewModel(config))
    val mutableUiState: MutableStateFlow<Template> = uiState

    /**
     * Source of truth for edits; every setter replaces it with a copy so the startObserving
     * collector sees a new value.
     */
    private val templateState = MutableStateFlow<Filter.Template>(template)

    override val router get() = attachedRouter as FilterEditorRouter

    /**
     * Option one flips the max distance flag, option two the min cost flag and option three the
     * payment type flag.
     */
    override fun toggleOptionOne() {
        val value = templateState.value
        templateState.value = value.copy(isMaxDistanceEnabled = !value.isMaxDistanceEnabled)
    }

    override fun toggleOptionTwo() {
        val value = templateState.value
        templateState.value = value.copy(isMinCostEnabled = !value.isMinCostEnabled)
    }

    override fun toggleOptionThree() {
        val value = templateState.value
        templateState.value = value.copy(isPaymentTypeEnabled = !value.isPaymentTypeEnabled)
    }

    override fun save() {
        val template = templateState.value

        // At least one of the three criteria must be enabled; with all of them off the toast is
        // shown, nothing is sent and the editor stays open.
        if (!(template.isMinCostEnabled || template.isMaxDistanceEnabled || template.isPaymentTypeEnabled)) {
            Navigation.showToast(R.string.alert_error_cost_and_km, 1)
            return
        }

        callback.onTemplateSaved(template)

        Navigation.popRouter(router, true)
    }

    override fun editMinimalCost() {
        val value = templateState.value.minCost.toString()
        val filterRouter = router
        val title = Navigation.appContext.getString(R.string.view_filters_edit_template_minimal_cost)
        // The dialog starts from the current integer cost as text, and its listener routes the
        // accepted text back to updateMinimalCost.
        val dialog = EditDialog.create(
            title = title,
            // numeric input with the decimal flag
            inputType = 8194,
            value = value,
            filters = arrayOf<InputFilter>(CostInputFilter()),
            listener = IntValueCallback(filterRouter)
        )
        // Each edit dialog is built from this router's component, then tagged, linked to its own
        // interactor and pushed on top of the editor.
        val component = (filterRouter.component as DialogComponent).editDialogBuilder().params(dialog).build()
        val editRouter = EditDialogRouter(component)
        editRouter.setTag("edit_template_cost_dialog")
        editRouter.interactor.setRouter(editRouter)
        Navigation.push(editRouter, false)
    }

    override fun editName() {
        val value = templateState.value.name
        val filterRouter = router
        val title = Navigation.appContext.getString(R.string.view_filters_edit_template_name)
        val dialog = EditDialog.create(
            title = title,
            value = value,
            listener = NameCallback(filterRouter)
        )
        val component = (filterRouter.component as DialogComponent).editDialogBuilder().params(dialog).build()
        val editRouter = EditDialogRouter(component)
        editRouter.setTag("edit_template_name_dialog")
        editRouter.interactor.setRouter(editRouter)
        Navigation.push(editRouter, false)
    }

    /**
     * Same dialog flow as the cost editor, but starting from the Double distance and returning
     * through updateDistance.
     */
    override fun editRadius() {
        val value = templateState.value.maxDistance.toString()
        val filterRouter = router
        val title = Navigation.appContext.getString(R.string.view_filters_edit_template_receiver_radius)
        val dialog = EditDialog.create(
            title = title,
            // numeric input with the decimal flag
            inputType = 8194,
            value = value,
            filters = arrayOf<InputFilter>(DistanceInputFilter()),
            listener = DoubleValueCallback(filterRouter)
        )
        val component = (filterRouter.component as DialogComponent).editDialogBuilder().params(dialog).build()
        val editRouter = EditDialogRouter(component)
        editRouter.setTag("edit_template_distance_dialog")
        editRouter.interactor.setRouter(editRouter)
        Navigation.push(editRouter, false)
    }

    override fun togglePaymentType() {
        // The picker gets index 0 for "cash" and 1 for any other string; setPaymentType maps the
        // chosen index back.
        router.showPaymentTypePicker(if (templateState.value.paymentType == "cash") 0 else 1)
    }

    /**
     * Each templateState value, starting with the current one when collection begins, is converted
     * and written to uiState.
     */
    fun startObserving() {
        templateState
            .onEach {
                mutableUiState.value = it.toViewModel(config)
            }
            .launchIn(scope)
    }

    /**
     * Inverse of the picker index: 0 gives "cash" and any other number "cashless", so a stored
     * "card" shown as 1 comes back as "cashless".
     */
    fun setPaymentType(type: Int) {
        val paymentType = if (type == 0) "cash" else "cashless"
        templateState.value = templateState.value.copy(paymentType = paymentType)
    }

    /**
     * Only the empty string is refused, so a name made of spaces passes; the Boolean goes back to
     * the dialog listener.
     */
    fun updateName(value: String): Boolean {
        return if (value.isNotEmpty()) {
            templateState.value = templateState.value.copy(name = value)
            true
        } else {
            Navigation.showToast(R.string.view_filters_edit_template_error_name, 0)
            false
        }
    }

    /**
     * Parses with toInt, so "250" stores 250, while "12.5" or an empty field fails, shows the
     * wrong number toast and returns false with the template unchanged.
     */
    fun updateMinimalCost(value: String): Boolean {
        val minCost: Int
        try {
            minCost = value.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            Navigation.showToast(R.string.view_filters_edit_template_wrong_number, 0)
            return false
        }
        templateState.value = templateState.value.copy(minCost = minCost)

        return true
    }

    fun updateDistance(value: String): Boolean {
        val distance: Double
        try {
            distance = value.toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            Navigation.showToast(R.string.view_filters_edit_template_wrong_number, 0)
            return false
        }
        templateState.value = templateState.value.copy(maxDistance = distance)

        return true
    }

    override fun close() {
        Navigation.popRouter(router, true)
    }

    @Subscribe
    fun onBusUpdateSessionConfig(event: BusUpdateSessionConfig) {
        Navigation.popRouter(router, true)
    }

    /**
     * Each enabled flag becomes null when config hides that option, e.g. showMinCost() returning
     * false gives minCostEnabled null; min cost is formatted as a price in config.currency.
     */
    private fun Filter.Template.toViewModel(config: AppConfig) = Template(
        name = name,
        maxDistanceEnabled = isMaxDistanceEnabled.takeIf { config.showMaxDistance() },
        maxDistance = maxDistance.toString(),
        minCostEnabled = isMinCostEnabled.takeIf { config.showMinCost() },
        minCost = formatPrice(config.currency, BigDecimal(minCost.toString())),
        paymentTypeEnabled = isPaymentTypeEnabled.takeIf { config.showPaymentType() },
        paymentType = if (paymentType == "cash") 0 else 1
    )

    interface Callback {
        fun onTemplateSaved(template: Filter.Template)
    }
}
