/*
 * A component holding a SingleChoiceDialogPresenter; setArgs returns the builder, so a
 * ChoiceConfig is set and then build is called.
 */
package app.singlechoice

import app.choice.ChoiceConfig
import app.rib.api.Component

interface SingleChoiceDialog: Component<SingleChoiceDialogPresenter> {
    interface Builder {
        fun setArgs(args: ChoiceConfig): SingleChoiceDialog.Builder
        fun build(): SingleChoiceDialog
    }
}
