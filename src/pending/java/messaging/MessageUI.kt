package messaging

import androidx.compose.animation.e
import androidx.compose.animation.f_2

data class MessageUI(
    val id: Long, val owner: Int, val text: String,
    val printableTime: String?, var state: Int = 1, var wasRead: Boolean = false
) {
    fun markSent() {
        state = 3
    }

    fun markRead() {
        wasRead = true
    }

    // owner and state are rendered by name rather than as raw numbers
    override fun toString(): String {
        return "MessageUI(id=" + id + ", owner=" + e.f(owner) + ", text=" + text + ", printableTime=" +
            printableTime + ", state=" + f_2.g(state) + ", wasRead=" + wasRead + ")"
    }
}
