/*
 * A component holding a WithdrawalInteractor. It also supplies builders for withdrawal history,
 * adding a card and default dialogs, and the withdrawal error dialogs cast to the last of these.
 */
package app.withdrawal

import app.addcard.AddCardBuilderProvider
import defaultdialog.DefaultDialogBuilderParent
import app.rib.api.Component
import withdrawalhistory.WithdrawalHistoryBuilderProvider
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor

interface WithdrawalComponent: Component<WithdrawalInteractor>,
        WithdrawalHistoryBuilderProvider,
        AddCardBuilderProvider,
        DefaultDialogBuilderParent {
    interface Builder {
        fun build(): WithdrawalComponent
    }
}
