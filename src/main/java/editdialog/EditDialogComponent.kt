/*
 * Component exposing an EditDialogInteractor, built from one EditDialog via its Builder.
 */
package editdialog

import app.rib.api.Component
import editing.EditDialogInteractor

interface EditDialogComponent : Component<EditDialogInteractor> {

    interface Builder {
        fun params(params: EditDialog): Builder
        fun build(): EditDialogComponent
    }
}
