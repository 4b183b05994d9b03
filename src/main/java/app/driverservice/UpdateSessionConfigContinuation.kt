/*
 * Turns the radar filter off when no template is selected, or when the selected template enables
 * none of the options the order settings show; otherwise the saved model is left as it is.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import app.model3.Filter

internal class UpdateSessionConfigContinuation(
    private val filter: Filter,
    private val interactor: DriverServiceInteractor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = filter.findSelectedTemplate()
        if (model == null) {
            interactor.settings.saveRadarModel(filter.withFilterEnabled(false))
            return
        }
        // An option counts only if the settings show it and the template enables it; for example,
        // max distance shown but disabled in the template gives false.
        val maxDistance = interactor.orderSettings.showMaxDistance() && model.isMaxDistanceEnabled
        val minCost = interactor.orderSettings.showMinCost() && model.isMinCostEnabled
        val paymentType = interactor.orderSettings.showPaymentType() && model.isPaymentTypeEnabled
        // The filter is switched off when none of the selected template's options is supported
        if (!maxDistance && !minCost && !paymentType) {
            interactor.settings.saveRadarModel(filter.withFilterEnabled(false))
        }
    }
}
