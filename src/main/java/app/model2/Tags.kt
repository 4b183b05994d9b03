/*
 * Three independent flags, so any combination, including all false, can be expressed.
 */
package app.model2

data class Tags(
    val isPassenger: Boolean,
    val isCargo: Boolean,
    val isPackage: Boolean,
)
