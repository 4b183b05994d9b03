/*
 * On each value from the collected flow, whose value is ignored, rereads whether the driver has
 * joined this order's chat and stores it in chatJoinedState.
 */
package app.di4

import kotlinx.coroutines.flow.FlowCollector

internal class ChatJoinedCollector(private val interactor: QuanetroHiveInteractor) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val actualJoinState: Boolean = interactor.driverData.isJoinedChat(interactor.getOrderId())
        // Оповещаем view только в том случае, если состояние изменилось
        if (interactor.chatJoinedState.value != actualJoinState) {
            interactor.chatJoinedState.value = actualJoinState
        }
    }
}
