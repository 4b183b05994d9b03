/*
 * List adapter for chat messages that builds its rows in code, with DiffUtil matching items by
 * messageId. Binding an unread message whose owner is not 2 marks it read and emits its id on
 * visiblePositions. Clicking a message in state 3 emits it on resendRequests. Both flows use
 * tryEmit with no replay, so events that arrive while no collector is active are lost.
 */
package chatlist

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import messaging.MessageUi

class ChatAdapter : ListAdapter<MessageUi, ChatAdapter.MessageViewHolder>(MessageDiff) {

    /**
     * The 64-slot buffer lets tryEmit succeed without suspending while collectors lag. Once the
     * buffer is full, tryEmit returns false and the id is dropped.
     */
    private val visiblePositions = MutableSharedFlow<Long>(extraBufferCapacity = 64)
    /**
     * Only one pending resend fits in the buffer; further clicks before collection are dropped.
     */
    private val resendRequests = MutableSharedFlow<MessageUi>(extraBufferCapacity = 1)

    fun visiblePositions(): Flow<Long> = visiblePositions

    fun resendRequests(): Flow<MessageUi> = resendRequests

    fun onMessageClick(message: MessageUi) {
        // State 3 is the same state that bind colours red, so only those rows react to a click.
        if (message.state == 3) {
            resendRequests.tryEmit(message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        // viewType is ignored, so every row gets a new vertical LinearLayout holding two
        // TextViews.
        return MessageViewHolder(container, TextView(parent.context), TextView(parent.context))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        // messages of the driver (owner 2) stand on the right
        holder.container.gravity = if (message.owner == 2) Gravity.END else Gravity.START
        holder.text.text = message.text
        holder.time.text = message.printableTime.orEmpty()
        holder.time.setTextColor(if (message.state == 3) Color.RED else Color.GRAY)
        holder.container.setOnClickListener { onMessageClick(message) }
        // This runs on bind, so a message counts as seen as soon as its row is bound. RecyclerView
        // may bind rows slightly off screen during prefetch.
        if (message.owner != 2 && !message.wasRead) {
            message.markRead()
            visiblePositions.tryEmit(message.messageId)
        }
    }

    class MessageViewHolder(
        val container: LinearLayout,
        val text: TextView,
        val time: TextView,
    ) : RecyclerView.ViewHolder(container) {
        init {
            container.addView(text)
            container.addView(time)
        }
    }

    private object MessageDiff : DiffUtil.ItemCallback<MessageUi>() {
        /**
         * Items match by messageId, and contents compare with MessageUi.equals. A change that
         * equals detects triggers a rebind of that row.
         */
        override fun areItemsTheSame(oldItem: MessageUi, newItem: MessageUi) = oldItem.messageId == newItem.messageId

        override fun areContentsTheSame(oldItem: MessageUi, newItem: MessageUi) = oldItem == newItem
    }
}
