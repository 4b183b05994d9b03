/*
 * Component typed on WithdrawalHistoryInteractor, with instances made through the nested Builder.
 */
package withdrawalhistory

import app.rib.api.Component

interface WithdrawalHistoryComponent : Component<WithdrawalHistoryInteractor> {
    interface Builder {
        fun build(): WithdrawalHistoryComponent
    }
}
