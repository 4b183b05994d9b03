/*
 * Holds one chart point: a text label with float x and y coordinates.
 */
package app.history

class ChartItem(
    val label: String,
    val x: Float,
    val y: Float,
)
