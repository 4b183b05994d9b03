package ru.aldera.hivetaxidriverapp.ribs.chat

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatBinding
import app.chat.factory.ChatActions
import app.orderaddress2.AddressItemDecoration
import app.ui.util.UiUtils
import com.hivetaxi.driver.mayshahrisabz.R
import chatlist.ChatAdapter
import kotlin.collections.s_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
internal class ChatView(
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

        val binding = binding


        binding.toolbar.setTitleRes(

            R.string.view_chat_toolbar_title,

            )


        binding.toolbar.setLeftClickListener { onClearHistory() }


        val chatRecycler = binding.chatRecycler

        chatRecycler.adapter = adapter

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

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {

                binding.chatRecycler.scrollToPosition(

                    adapter.itemCount - 1,

                )

            }

        })


        // сообщаем о том, какие позиции видны

        adapter.visiblePositions().observe { visibleMessage ->

            presenter.onMessageVisible(visibleMessage.toInt())

        }


        // передаём сообщение, чтобы переотправить

        adapter.resendRequests().observe { message ->

            presenter.resendMessage(

                message,

                )

        }


        // отправляем сообщение при клике на кнопку

        binding.sendButton.setOnClickListener {

            sendMessage(

                binding,

            )

        }


        // показываем клавиатуру

        scope.launch {

            delay(200)

            UiUtils.showKeyboard(
                binding.chatMessageInput,
            )

        }

        presenter.messages.observe { messages ->

            adapter.submitList(messages)

        }

        presenter.failedIndices.observe { failedIndices ->

            // перерисовываем затронутые сообщения

            if (failedIndices.isNotEmpty()) {

                val failedPosition = s_2.x(failedIndices)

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

        UiUtils.hideKeyboard(
            this,
        )

    }

    private fun sendMessage(
        binding: ChatBinding,
    ) {

        presenter.sendText(

            binding.chatMessageInput.text.toString(),

            )

        binding.chatMessageInput.text?.clear()

    }

    private fun onClearHistory() {

        presenter.navigateBack()

    }

}
