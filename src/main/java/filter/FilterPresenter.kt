/*
 * Keeps the current Filter in a state flow and exposes its templates as list items. Every change
 * builds a new Filter with copy and goes through save, which updates the flow, persists the filter
 * and sends a WSOrderViewApply request; the filter editor reports back through onTemplateSaved.
 */
package filter

import app.common.AppConfig
import app.domain.store.DriverPreferences
import app.model3.Filter
import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import filtereditor.FilterEditorInteractor
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterRouter
import template.TemplateItem

// Order filter sheet: the filter switch and the list of templates (edit, delete, select, add).
class FilterPresenter(
    private val settingsDriver: DriverPreferences,
    private val config: AppConfig
) : BaseInteractor(), BaseContract, FilterEditorInteractor.Callback {

    /**
     * Read from settingsDriver once at construction; changes made elsewhere to the stored filter
     * are not picked up.
     */
    private val filterState = MutableStateFlow(settingsDriver.filter)

    fun observeItems(): Flow<List<TemplateItem>> =
        filterState.map { filter -> filter.templates.map { it.toItem() } + TemplateItem.Placeholder }

    fun isFilterEnabled(): Boolean = filterState.value.isFilterEnabled

    fun onFilterSwitchClicked() {
        val filter = filterState.value
        save(filter.copy(isFilterEnabled = !filter.isFilterEnabled))
    }

    // edit the template
    fun onPrimaryValueChanged(id: Long) {
        // An unknown id returns without opening the editor.
        val template = filterState.value.templates.firstOrNull { it.id == id } ?: return
        (router as FilterRouter).showFilterEditor(false, template)
    }

    // delete the template
    fun onSecondaryValueChanged(id: Long) {
        val filter = filterState.value
        // An unknown id leaves the list as is but still saves and sends the request.
        save(filter.copy(templates = filter.templates.filter { it.id != id }))
    }

    // select the template
    fun onTertiaryValueChanged(id: Long) {
        val filter = filterState.value
        // Only the matching template ends up selected; with an unknown id every template is
        // deselected.
        save(filter.copy(templates = filter.templates.map { it.copy(isSelected = it.id == id) }))
    }

    // new template
    fun onActionClicked() {
        // Masking with Long.MAX_VALUE clears the sign bit, so the id lies in 0..Long.MAX_VALUE;
        // bits 0x8000000000000005 become 5. The new template starts with an empty name, payment
        // type "cash" and false or zero elsewhere.
        val id = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
        (router as FilterRouter).showFilterEditor(true, Filter.Template(id, "", false, false, 0, false, 0.0, false, "cash"))
    }

    fun onSheetDismissed() {
        Navigation.popRouter(router as FilterRouter, true)
    }

    override fun onTemplateSaved(template: Filter.Template) {
        val filter = filterState.value
        // A known id replaces the template in place, keeping its position; a new id is appended at
        // the end.
        val templates = if (filter.templates.any { it.id == template.id }) {
            filter.templates.map { if (it.id == template.id) template else it }
        } else {
            filter.templates + template
        }
        save(filter.copy(templates = templates))
    }

    private fun save(filter: Filter) {
        filterState.value = filter
        settingsDriver.saveRadarModel(filter)
        WSOrderViewApply.request(WSOrderViewApply.TYPE_CURRENT)
    }

    /**
     * Each optional field is null unless both the template's flag and the matching config switch
     * are on; payment type "cash" maps to 0 and any other string to 1.
     */
    private fun Filter.Template.toItem() = TemplateItem.Template(
        id = id,
        name = name,
        distance = maxDistance.toString().takeIf { isMaxDistanceEnabled && config.showMaxDistance() },
        cost = formatPrice(config.currency, BigDecimal(minCost)).takeIf { isMinCostEnabled && config.showMinCost() },
        paymentType = (if (paymentType == "cash") 0 else 1).toByte().takeIf { isPaymentTypeEnabled && config.showPaymentType() },
        isSelected = isSelected
    )
}
