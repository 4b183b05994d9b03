/*
 * Value holding a named template's distance, cost and payment settings, each with a nullable
 * enable flag.
 */
package app.template

data class Template(
    val name: String,
    val maxDistanceEnabled: Boolean?,
    val maxDistance: String,
    val minCostEnabled: Boolean?,
    val minCost: String,
    val paymentTypeEnabled: Boolean?,
    val paymentType: Byte
) {
}
