package app.model3

// Order filter: templates of conditions (minimal cost, maximal distance, payment type); the selected one applies while the filter is on.
data class Filter(
    val templates: List<Template>,
    val isFilterEnabled: Boolean
) {

    fun findSelectedTemplate(): Template? = templates.firstOrNull { it.isSelected }

    data class Template(
        val id: Long,
        val name: String,
        val isSelected: Boolean,
        @get:JvmName("isMinCostEnabled") val minCostEnabled: Boolean,
        val minCost: Int,
        @get:JvmName("isMaxDistanceEnabled") val maxDistanceEnabled: Boolean,
        val maxDistance: Double,
        @get:JvmName("isPaymentTypeEnabled") val paymentTypeEnabled: Boolean,
        val paymentType: String
    )
}
