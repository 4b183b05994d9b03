package ui.filter

internal enum class SelectionAction {
    SELECT, CLEAR
}
