package fontdialog

internal interface FontDialogBuilderProvider {
    val componentBuilder: FontDialogComponent.FontDialogComponentBuilder
}
