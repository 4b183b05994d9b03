/*
 * Defines the add-card component, which exposes an AddCardInteractor and also acts as a
 * dialog-builder parent, together with its Builder.
 */
package app.addcard

import defaultdialog.DefaultDialogBuilderParent
import app.rib.api.Component
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardInteractor

interface AddCardRib: Component<AddCardInteractor>, DefaultDialogBuilderParent {

    interface Builder {
        fun build(): AddCardRib
    }
}
