package app.chat.factory

import app.rib.api.Component

/**
 * Компонент чата, предоставляющий ChatInteractor.
 */
interface ChatComponent :  Component<ChatInteractor> {

    /**
     * Билдер компонента: принимает id заказа и url.
     */
    interface  ChatSessionBuilder {
        /**
         * Each setter returns the builder type, so calls chain before build().
         */
        fun orderId(orderId: Long): ChatSessionBuilder

        fun connectionUrl(url: String): ChatSessionBuilder


        fun build(): ChatComponent
    }
}
