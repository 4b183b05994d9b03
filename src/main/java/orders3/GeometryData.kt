/*
 * Immutable value type pairing triply nested Double coordinate lists with a type string, a
 * standQueue string and an active flag.
 */
package orders3

data class GeometryData(
    val coordinates: List<List<List<Double>>>,
    val type: String,
    val standQueue: String,
    val active: Boolean
)
