package app.chat.factory

/**
 * Предоставляет билдер компонента чата.
 */
interface Tracker2 {
    /**
     * The returned builder takes orderId and connectionUrl, then build() gives ChatComponent.
     */
    fun chatBuilder(): ChatComponent.ChatSessionBuilder
}
