/*
 * Declares what a chat screen can ask of its logic: sending and resending text, reading message
 * and failure state, navigation and read tracking.
 */
package app.chat.factory

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import messaging.MessageUi

interface ChatActions : BaseContract {
    fun sendText(text: String)

    fun resendMessage(messageUI: MessageUi)

    fun getMessages(): StateFlow<List<MessageUi>>

    fun navigateBack()

    fun getFailedIndices(): StateFlow<List<Int>>

    fun onMessageVisible(index: Int)
}
