/*
 * Lets an implementer supply the builder used to create FontDialogComponent instances.
 */
package fontdialog

interface FontDialogBuilderProvider {
    val componentBuilder: FontDialogComponent.FontDialogComponentBuilder
}
