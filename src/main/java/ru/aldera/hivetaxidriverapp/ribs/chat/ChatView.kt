/*
 * Drives the chat screen. Messages from the presenter fill a RecyclerView through ChatAdapter,
 * which reports visible positions and resend requests back to the presenter. The send button
 * passes the typed text to sendText, and the keyboard opens shortly after creation and closes on
 * destroy. Failed-message updates redraw only the affected rows.
 */
package ru.aldera.hivetaxidriverapp.ribs.chat

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatBinding
import app.chat.factory.ChatActions
import app.orderaddress2.AddressItemDecoration
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard
import com.hivetaxi.driver.mayshahrisabz.R
import chatlist.ChatAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class ChatView(
    binding: ChatBinding,
    viewModel: ChatActions,
    context: Context,
) : BaseFrameLayout<ChatBinding, ChatActions>(
    binding,
    viewModel,
    context,
) {

    private val adapter = ChatAdapter()

    private val presenter: ChatActions
        get() = viewModel

    override fun onCreate() {

        super.onCreate()

        // A local copy of the binding, captured by the listeners and the coroutine below.
        val binding = binding


        binding.tbViewChat.setTitleRes(

            R.string.view_chat_toolbar_title,

            )


        // The toolbar's left button goes back through the presenter via onClearHistory.
        binding.tbViewChat.setLeftClickListener { onClearHistory() }


        val chatRecycler = binding.rvViewChat

        chatRecycler.adapter = adapter

        // With no item animator, rows appear and change without animation.
        chatRecycler.itemAnimator= null

        chatRecycler.layoutManager = LinearLayoutManager(

            chatRecycler.context,

            )

        chatRecycler.addItemDecoration(AddressItemDecoration(

                com.intuit.sdp.R.dimen._20sdp,

                com.intuit.sdp.R.dimen._20sdp,

                com.intuit.sdp.R.dimen._11sdp,

                chatRecycler.context,

                true,

            ))

        // автоматически прокручиваем вниз

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            // Any insert scrolls to the last item, not only an insert at the end, so new messages
            // stay in view.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {

                binding.rvViewChat.scrollToPosition(

                    adapter.itemCount - 1,

                )

            }

        })


        // сообщаем о том, какие позиции видны

        observe(adapter.visiblePositions()) { visibleMessage ->

            presenter.onMessageVisible(visibleMessage.toInt())

        }


        // передаём сообщение, чтобы переотправить

        observe(adapter.resendRequests()) { message ->

            presenter.resendMessage(

                message,

                )

        }


        // отправляем сообщение при клике на кнопку

        binding.fabViewChatSend.setOnClickListener {

            sendMessage(

                binding,

            )

        }


        // показываем клавиатуру

        scope.launch {

            // The keyboard is requested 200 ms after onCreate, in a coroutine launched on the base
            // class's scope, rather than right away.
            delay(200)

            binding.etViewChatMessage.showKeyboard()

        }

        observe(presenter.getMessages()) { messages ->

            adapter.submitList(messages)

        }

        observe(presenter.getFailedIndices()) { failedIndices ->

            // перерисовываем затронутые сообщения

            if (failedIndices.isNotEmpty()) {

                // The failed indices are treated as one contiguous range built from the first
                // index and the count, so [3, 4, 5] redraws positions 3 to 5.
                val failedPosition = failedIndices.first()

                val messagesCount = failedIndices.size

                adapter.notifyItemRangeChanged(

                    failedPosition,

                    messagesCount,

                    )

            }

        }

    }

    override fun onDestroy() {

        super.onDestroy()

        // Closes the keyboard that was opened in onCreate when the view goes away.
        hideKeyboard()

    }

    /**
     * The text is read before the field is cleared. Swapping the two steps would lose the typed
     * message.
     */
    fun sendMessage(
        binding: ChatBinding,
    ) {

        presenter.sendText(

            binding.etViewChatMessage.text.toString(),

            )

        binding.etViewChatMessage.text?.clear()

    }

    private fun onClearHistory() {

        presenter.navigateBack()

    }

}
