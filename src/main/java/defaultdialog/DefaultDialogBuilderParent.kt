/*
 * Lets a parent supply a Builder for the default dialog component.
 */
package defaultdialog

interface DefaultDialogBuilderParent {
    fun builder(): DefaultDialogBuilder.Builder
}
