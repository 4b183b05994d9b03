/*
 * Declares a source of EditDialogComponent builders for opening edit dialogs.
 */
package editdialog

interface DialogComponent {
    fun editDialogBuilder(): EditDialogComponent.Builder
}
