/*
 * Holds one chat message for display; its state and read flag are changed in place by the two mark
 * methods.
 */
package messaging

data class MessageUi(
    val messageId: Long, val owner: Int, val text: String,
    val printableTime: String?, var state: Int = 1, var wasRead: Boolean = false
) {
    fun markFailed() {
        // Overwrites the state, which starts at 1; nothing here sets it back.
        state = 3
    }

    fun markRead() {
        wasRead = true
    }

    override fun toString(): String {
        return "MessageUi(messageId=" + messageId + ", owner=" + owner + ", text=" + text + ", printableTime=" +
            printableTime + ", state=" + state + ", wasRead=" + wasRead + ")"
    }
}
