package app.model3

// Order filter: templates of conditions (minimal cost, maximal distance, payment type); the selected one applies while the filter is on.
data class Filter(
    val templates: List<Template>,
    val isFilterEnabled: Boolean
) {

    /**
     * The first selected template wins; null when none is selected.
     */
    fun findSelectedTemplate(): Template? = templates.firstOrNull { it.isSelected }

    /**
     * Returns a copy that shares the same templates list.
     */
    fun withFilterEnabled(enabled: Boolean): Filter = copy(isFilterEnabled = enabled)

    data class Template(
        val id: Long,
        val name: String,
        val isSelected: Boolean,
        val isMinCostEnabled: Boolean,
        val minCost: Int,
        val isMaxDistanceEnabled: Boolean,
        val maxDistance: Double,
        val isPaymentTypeEnabled: Boolean,
        val paymentType: String
    )
}
