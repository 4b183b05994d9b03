/*
 * Supplies the builder that creates SingleChoiceDialog components.
 */
package app.singlechoice

interface SingleChoiceBuilderProvider {
    fun getSingleChoiceDialogBuilder(): SingleChoiceDialog.Builder
}
