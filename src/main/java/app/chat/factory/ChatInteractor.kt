/*
 * Runs one chat conversation over a websocket connector and keeps its messages in a state flow for
 * the view. Outgoing text is added locally with a random id and sent with that id. Socket events
 * from the connector's channel later confirm, fail or extend the list. Each change goes through
 * updateMessages. Indices reported visible are batched into read receipts. init must be called
 * after construction to register on the bus, start collecting socket events, connect and start
 * sending receipts. onDetach undoes the bus registration and shuts the connector down.
 */
package app.chat.factory

import app.rib.api.BaseInteractor
import app.domain.store.DriverState
import com.squareup.otto.Subscribe
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messaging.MessageUi
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSError
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSFailed
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessageSent
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessagesFound
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSMessagesRead
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSReadMessages
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WSSendMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import sound2.SoundPlayer

class ChatInteractor(
    private val chatId: Long,
    private val channel: String,
    private val chatTracker: DriverState,
    private val soundPlayer: SoundPlayer,
    private val connector: WsChatConnector,
    private val bus: HiveBus,
) : BaseInteractor(), ChatActions {
    //region messages
    private val messagesState: MutableStateFlow<List<MessageUi>> = MutableStateFlow(emptyList())
    /**
     * Read-only view of messagesState handed out by getMessages.
     */
    private val messagesFlow: StateFlow<List<MessageUi>> = messagesState

    /**
     * Copies the current list, lets the caller edit the copy, then assigns it, so collectors
     * receive a new list instance; the edited copy is also returned.
     */
    private fun updateMessages(update: (MutableList<MessageUi>) -> Unit) =
        messagesState.value.toMutableList().apply {
            update(this)
            messagesState.value = this
        }

    /**
     * Maps a socket message to the UI model: source "Passenger" gives owner 3, "Driver" gives 2,
     * anything else 1, and the creation time is printed as hour and minute.
     */
    private fun Message.toMessageUI(): MessageUi =
        MessageUi(
            messageId = this.id.toLong(),
            owner = when (source) {
                "Passenger" -> 3
                "Driver" -> 2
                else -> 1
            },
            text = text,
            printableTime = ISODateTimeFormat.hourMinute().print(createdAt)
        )
    //endregion

    //region Failed message
    private val failedIndicesState: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    /**
     * Read-only view of failedIndicesState handed out by getFailedIndices.
     */
    private val failedIndicesFlow: StateFlow<List<Int>> = failedIndicesState
    //endregion

    //region visible messages
    private val visibleIds: MutableSet<Int> = mutableSetOf()
    /**
     * Sets of visible indices flow through here to the read-receipt collector started in init.
     */
    private val visibleIdsFlow: MutableSharedFlow<Set<Int>> = MutableSharedFlow()
    //endregion

    //region wsChatEvents
    private fun onWsChatMessage(message: WsChatMessage) {
        when (message) {
            is WSMessage -> {
                // A notification is shown unless the tracker's counter is exactly 1; the sound
                // plays in every case.
                if (chatTracker.counter != 1) {
                    ChatRouter.showNewMessageNotification(chatId)
                }
                soundPlayer.play("push_sound", false)
                updateMessages {
                    // A message with no params or no payload still triggers the sound but leaves
                    // the list unchanged.
                    message.params?.message?.let { message ->
                        it.add(message.toMessageUI())
                    }
                }
            }

            is WSMessageSent -> {
                // The event's id is the local id passed to connector.send in sendText or
                // resendMessage; it is used to find the pending entry.
                message.id?.let { id ->
                    message.params?.messageId?.let { recieverId ->
                        messagesState.value.find { it.messageId == id }?.also {
                            // The confirmed copy takes the server's id, the current time and state
                            // 1.
                            val newItem = it.copy(
                                messageId = recieverId.toLong(),
                                printableTime = ISODateTimeFormat.hourMinute()
                                    .print(LocalDateTime.now()),
                                state = 1
                            )
                            // Removing and re-adding moves the confirmed message to the end of the
                            // list.
                            updateMessages { lst ->
                                lst.removeAll { it.messageId == id }
                                lst.add(newItem)
                            }
                        }
                    }
                }
            }

            is WSMessagesFound -> {
                // Only ids not already in the list are appended, in the order received, so a
                // repeated history reply adds no duplicates.
                message.params?.messages?.let { messages ->
                    updateMessages { list ->
                        messages.forEach { message: Message ->
                            if (!list.any { it.messageId == message.id.toLong() }) {
                                list.add(message.toMessageUI())
                            }
                        }
                    }
                }
            }

            is WSFailed -> {
                // Collects list positions, not ids, of every entry still in state 2 when the
                // failure arrives.
                val failedIndices: MutableList<Int> = mutableListOf()
                updateMessages {
                    it.forEachIndexed { index, item ->
                        if (item.state == 2) {
                            item.markFailed()
                            failedIndices.add(index)
                        }
                    }
                }

                // Replaces, not merges, the previously published failed indices.
                failedIndicesState.value = failedIndices
            }

            is WSMessagesRead -> {}
            is WSSendMessage -> {}
            is WSError -> {}
            is WSReadMessages -> {}
        }
    }
    //endregion

    override fun sendText(text: String) {
        // Blank input, such as "  ", adds nothing and sends nothing.
        if (text.isBlank()) return
        // This local id lets WSMessageSent find the entry later.
        val messageId: Long = Random.nextLong()
        val message = MessageUi(
            messageId = messageId,
            owner = 2,
            text = text,
            printableTime = null,
            state = 2
        )

        // The open check happens before any reconnect, so the branch below is chosen by the state
        // at call time.
        var active = connector.isConnectionOpened()
        if (!active) {
            connector.disconnect()
            connector.connect(channel)
        }

        // On an open connection the entry is added in state 2 and sent; otherwise it is added in
        // state 3 and not sent.
        if (active) {
            updateMessages {
                it.add(message)
                connector.send(SendMessage(text), messageId)
            }
        } else {
            updateMessages {
                it.add(message.copy(state = 3))
            }
        }
    }

    override fun resendMessage(messageUI: MessageUi) {
        // Only an already open connection resends; a closed one is reconnected and the message's
        // state is left unchanged.
        var active = connector.isConnectionOpened()
        if (!active) {
            connector.disconnect()
            connector.connect(channel)
        }
        if (active) {
            val oldMessageId = messageUI.messageId
            updateMessages {
                // A message no longer in the list is still sent below, but no entry changes state.
                val index = it.indexOfFirst { it.messageId == oldMessageId }
                if (index != -1) {
                    it[index] = it[index].copy(state = 2)
                }
            }
            // Reusing the old id lets a later WSMessageSent replace this same entry.
            connector.send(SendMessage(messageUI.text), messageUI.messageId)
        }
    }

    override fun getMessages(): StateFlow<List<MessageUi>> {
        return messagesFlow
    }

    /**
     * Fails with ClassCastException if the router is not a ChatRouter.
     */
    override fun navigateBack() {
        (router as ChatRouter).keepsState()
    }

    override fun getFailedIndices(): StateFlow<List<Int>> {
        return failedIndicesFlow
    }

    /**
     * Bus and connector are released before the base class detaches.
     */
    override fun onDetach() {
        bus.unregister(this)
        connector.disconnect()
        connector.close()
        super.onDetach()
    }

    fun init() {
        // Registration lets Otto deliver BusOrderRemoved to onBusOrderRemoved.
        bus.register(this)
        chatTracker.removeJoinedChat(chatId)

        // The event collector is launched before connecting and runs in the interactor's scope.
        connector.chatChanel.onEach { message ->
            onWsChatMessage(message)
        }.launchIn(scope)

        connector.connect(channel)

        // Empty sets are skipped, and conflate keeps only the newest set while a send is in
        // progress.
        visibleIdsFlow.filter { it.isNotEmpty() }.conflate().onEach {
            connector.send(ReadMessages(it.toList()))
            visibleIds.clear()
        }.launchIn(scope)
    }

    /**
     * Closes the chat the same way as navigateBack when an order removal is posted.
     */
    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        (router as ChatRouter).keepsState()
    }

    override fun onMessageVisible(index: Int) {
        // Emission runs in a coroutine because emit can suspend until the receipt collector takes
        // the set.
        scope.launch {
            visibleIds.add(index)
            visibleIdsFlow.emit(visibleIds)
        }
    }
}
