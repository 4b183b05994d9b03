/*
 * Lists a button's four display states: hidden, loading, visible, error.
 */
package uistate

enum class ButtonUiState {
    Hidden,
    Loading,
    Visible,
    Error
}
