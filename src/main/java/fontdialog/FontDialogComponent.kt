/*
 * Component for the font-size dialog. Its builder takes the FontScaleCallback that the presenter
 * notifies with each new scale.
 */
package fontdialog

import app.rib.api.Component

interface FontDialogComponent : Component<FontDialogPresenter> {
    interface FontDialogComponentBuilder {
        fun callback(callback: FontDialogPresenter.FontScaleCallback): FontDialogComponentBuilder
        fun build(): FontDialogComponent
    }
}
