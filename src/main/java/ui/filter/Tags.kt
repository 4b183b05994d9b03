/*
 * Holds three independent flags, so several kinds may be set together.
 */
package ui.filter

data class Tags(val isPassenger: Boolean, val isCargo: Boolean, val isPackage: Boolean)
