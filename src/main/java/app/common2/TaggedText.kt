/*
 * Immutable holder pairing a numeric code with a text and a label.
 */
package app.common2

class TaggedText(
    val code: Int,
    val text: String,
    val label: String
)
