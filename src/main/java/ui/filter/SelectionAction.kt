/*
 * Tells whether a selection is being made or cleared.
 */
package ui.filter

enum class SelectionAction {
    SELECT, CLEAR
}
