/*
 * Keeps one OkHttp WebSocket for JSON-RPC chat traffic and turns frames into typed messages in
 * both directions. connect builds a client whose TLS checks server certificates against the
 * platform trust store, then opens a socket with this object as listener. The send overloads wrap
 * params in envelopes with ids and serialize them through a Moshi adapter keyed on "method".
 * Incoming frames are decoded the same way and emitted on chatChanel. A failure or server close on
 * the current socket triggers reconnect: the client is torn down, WSFailed is emitted, and connect
 * runs again with the last URL after a pause.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessageSent
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesFound
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesRead
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Suppress("unused")
class WsChatConnector : WebSocketListener() {

    companion object {
        private const val LOG_TAG = "WSC_Chat"
        /**
         * Code 1000 is the WebSocket normal-closure status.
         */
        private const val STATUS_CODE_OK = 1000
        private const val RECONNECT_PERIOD = 5000L

        const val METHOD_SEND_MESSAGE = "chat.sendMessage"
        const val METHOD_MESSAGE_SENT = "chat.messageSent"
        const val METHOD_MESSAGE_RECEIVED = "chat.messageReceived"
        const val METHOD_READ_MESSAGES = "chat.readMessages"
        const val METHOD_MESSAGES_FOUND = "chat.messagesFound"
        const val METHOD_MESSAGES_READ = "chat.messagesRead"
        const val METHOD_GET_ALL_MESSAGES = "chat.getAllMessages"

        /**
         * Lives in the companion, so all instances share it. Each send without an explicit id
         * takes the current value and then increments it, so ids run 1, 2, 3 and so on.
         */
        var idCounter = 1L
    }

    /**
     * No replay or extra buffer is configured, so emit suspends until current collectors take a
     * message, and messages emitted with no collectors are dropped.
     */
    val chatChanel = MutableSharedFlow<WsChatMessage>()
    /**
     * Set only when connect actually opens a new socket, and reused by reconnect.
     */
    private var lastUrl: String? = null
    private val wsChatScope: CoroutineScope = CoroutineScope(Dispatchers.Default + Job())
    private var reconnectJob: Job? = null
    /**
     * The "method" field selects the subtype in both directions, and an unrecognised method value
     * decodes to WSFailed instead of throwing.
     */
    private val moshi =
        Moshi.Builder()
            .add(DateTimeAdapter())
            .add(
                PolymorphicJsonAdapterFactory
                    .of(WsChatMessage::class.java, "method")
                    .withSubtype(WSMessage::class.java, METHOD_MESSAGE_RECEIVED)
                    .withSubtype(WSMessageSent::class.java, METHOD_MESSAGE_SENT)
                    .withSubtype(WSMessagesFound::class.java, METHOD_MESSAGES_FOUND)
                    .withSubtype(WSMessagesRead::class.java, METHOD_MESSAGES_READ)
                    .withSubtype(WSReadMessages::class.java, METHOD_READ_MESSAGES)
                    .withSubtype(WSSendMessage::class.java, METHOD_SEND_MESSAGE)
                    .withDefaultValue(WSFailed())
            )
            .build()

    private var webSocket: WebSocket? = null
    private var okHttpClient: OkHttpClient? = null
    /**
     * True only between onOpen and the next close or failure callback.
     */
    private var isConnectionOpened = false

    @Throws(NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class)
    private fun getSslSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is presented.
        sslContext.init(null, arrayOf<TrustManager>(getTrustManager()), SecureRandom())
        return sslContext.socketFactory
    }

    // Trust manager backed by the platform's default trust store, so server certificates are verified
    @Throws(NoSuchAlgorithmException::class, KeyStoreException::class)
    private fun getTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        return trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    fun close() {
        reconnectJob?.cancel()
        wsChatScope.coroutineContext.cancelChildren()
        // Once the scope is cancelled it launches nothing more, so neither reconnects nor incoming
        // messages reach chatChanel afterwards. The socket itself is closed only by disconnect.
        wsChatScope.cancel()
    }

    fun connect(url: String) {
        // The client is built once and reused until disconnect clears it. If SSL setup throws, the
        // client keeps OkHttp's default TLS settings.
        if (okHttpClient == null) {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(5, TimeUnit.SECONDS)
            builder.readTimeout(10, TimeUnit.SECONDS)
            builder.writeTimeout(15, TimeUnit.SECONDS)
            try {
                builder.sslSocketFactory(getSslSocketFactory(), getTrustManager())
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e)
            } catch (e: KeyManagementException) {
                Timber.e(e)
            } catch (e: KeyStoreException) {
                Timber.e(e)
            }
            okHttpClient = builder.build()
        }
        // Calling connect while a socket exists does nothing, even with a different URL.
        if (webSocket == null) {
            val builder = Request.Builder()
            builder.url(url)
            val request = builder.build()
            webSocket = okHttpClient!!.newWebSocket(request, this)
            lastUrl = url
        }
    }

    fun disconnect() {
        reconnectJob?.cancel()
        val socket = webSocket
        // Clearing the field before closing makes the old socket's later callbacks fail the
        // identity checks in onClosing and onFailure, so they don't start another reconnect.
        webSocket = null
        socket?.apply {
            close(STATUS_CODE_OK, null)
            // cancel after close drops the socket at once instead of waiting for the closing
            // handshake.
            cancel()
        }
        okHttpClient?.apply {
            // After shutdownNow this client cannot run calls again, so it is discarded and the
            // next connect builds a new one.
            dispatcher.cancelAll()
            dispatcher.executorService.shutdownNow()
        }
        okHttpClient = null
    }

    fun send(message: SendMessage, id: Long? = null) {
        send(
            WSSendMessage(
                id = id ?: idCounter++,
                params = message
            )
        )
    }

    fun send(message: Message) {
        send(
            WSMessage(
                id = idCounter++,
                params = MessageParams(
                    message = message
                )
            )
        )
    }

    fun send(message: MessageSent) {
        send(
            WSMessageSent(
                id = idCounter++,
                params = message
            )
        )
    }

    fun send(message: MessagesFound) {
        send(
            WSMessagesFound(
                id = idCounter++,
                params = message
            )
        )
    }

    fun send(message: MessagesRead) {
        send(
            WSMessagesRead(
                id = idCounter++,
                params = message
            )
        )
    }

    fun send(message: ReadMessages) {
        send(
            WSReadMessages(
                id = idCounter++,
                params = message
            )
        )
    }

    private fun send(message: WsChatMessage) {
        val adapter = moshi.adapter(WsChatMessage::class.java)
        // The polymorphic adapter writes the "method" label for the subtype.
        val json = adapter.toJson(message) ?: return

        // With no socket, the message is dropped without error. OkHttp queues it if the socket is
        // not yet open.
        if (webSocket != null) {
            Timber.tag(LOG_TAG).d("Sending: %s", json)
            webSocket!!.send(json)
        }
    }

    fun isConnectionOpened(): Boolean = isConnectionOpened

    override fun onClosed(
        webSocket: WebSocket,
        code: Int,
        reason: String,
    ) {
        super.onClosed(webSocket, code, reason)
        isConnectionOpened = false
        log("Closed. Reason: $reason")
    }

    override fun onClosing(
        webSocket: WebSocket,
        code: Int,
        reason: String,
    ) {
        super.onClosing(webSocket, code, reason)
        isConnectionOpened = false
        log("Closing. Reason: $reason")
        // Only the current socket triggers a reconnect. Callbacks from sockets already discarded
        // by disconnect are ignored.
        if (webSocket === this.webSocket) reconnect()
    }

    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?,
    ) {
        super.onFailure(webSocket, t, response)
        isConnectionOpened = false
        Timber.tag(LOG_TAG).e(t, response.toString())
        if (webSocket === this.webSocket) reconnect()
    }

    override fun onMessage(
        webSocket: WebSocket,
        bytes: ByteString,
    ) {
        super.onMessage(webSocket, bytes)
        // Binary frames are decoded as UTF-8 and handled exactly like text frames.
        onMessage(webSocket, bytes.utf8())
    }

    override fun onMessage(
        webSocket: WebSocket,
        text: String,
    ) {
        super.onMessage(webSocket, text)

        log("OnChatMessage::: %s", text)

        val message = moshi.adapter(WsChatMessage::class.java).fromJson(text) ?: return
        // Listener callbacks are not coroutines, so emission is launched in the scope, where emit
        // can suspend until collectors take the message.
        wsChatScope.launch {
            chatChanel.emit(message)
        }
    }

    override fun onOpen(
        webSocket: WebSocket,
        response: Response,
    ) {
        super.onOpen(webSocket, response)
        // A successful open ends any pending reconnect wait.
        reconnectJob?.cancel()
        reconnectJob = null
        isConnectionOpened = true
        log("Connected to Chat WS")
    }

    // Reports the failure to subscribers, then tries the last URL again after a pause
    private fun reconnect() {
        // Prevents a second reconnect while one is pending, for example when onClosing is followed
        // by onFailure on the same socket.
        if (reconnectJob?.isActive == true) return

        // Discards the socket and client so that connect, after the delay, builds both afresh.
        disconnect()

        reconnectJob = wsChatScope.launch {
            chatChanel.emit(WSFailed())
            delay(RECONNECT_PERIOD)
            // Skips reconnecting if a connection opened during the delay.
            if (!isConnectionOpened()) {
                lastUrl.apply {
                    if (this == null) {
                        Timber.tag(LOG_TAG).w("No URL for reconnecting. Call connect() again.")
                    } else {
                        Timber.tag(LOG_TAG).w("Reconnecting. URL: $this")
                        connect(this)
                    }
                }
            }
        }
    }

    private fun log(message: String, vararg args: Any) {
        // Arguments are passed through as Timber format arguments.
        Timber.tag(LOG_TAG).d(message, *args)
    }
}
